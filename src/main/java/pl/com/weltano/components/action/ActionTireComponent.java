/*
 * A LinearLayout that shows one tire on the action screen. It displays brand, model, size and a
 * tread-wear percentage with a profile image, or a two-line no-data message, plus an optional
 * action indicator. The constructor inflates action_component_layout into itself and then looks up
 * and styles the child views, and every setter relies on that lookup having run. Three flags track
 * selection, availability and whether a tire is present. Each method that changes them sets the
 * same background drawable on both the result panel and the no-data panel, so the two panels match
 * whichever one is visible.
 */
package pl.com.weltano.components.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pl.com.weltano.prod.R;
import pl.com.weltano.utils.Typefaces;

public class ActionTireComponent extends LinearLayout {
    /**
     * Two alternative panels: the result panel holds tread data and the no-data panel holds the
     * two-line message. Each show/hide method makes one visible and the other GONE.
     */
    protected RelativeLayout tireComponentResultLayout, tireComponentNoDataLayout;
    protected LinearLayout profileVisualisation;
    protected LinearLayout actionIndicatorLayout;
    protected ImageView tireProfileImageView;
    protected TextView treadWear, tireBrand, tireModel, tireSize, noDataFirst, noDataSecond;
    /**
     * Shadows the View's own selected state. It is changed only by the methods below and is never
     * passed to View.setSelected.
     */
    private boolean isSelected = false;
    protected TextView actionIndicatorDescription;
    /**
     * Starts true and becomes false only in setAlreadyChanged. Selecting or deselecting sets it
     * back to true.
     */
    private boolean isAvailable=true;
    /**
     * Starts false, so deselectComponent paints the unavailable background until setTireAvailable
     * is called.
     */
    private boolean isTireAvailable = false;

    public ActionTireComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.action_component_layout, this);

        // Finds the child views inside the layout just inflated, so it must come after inflate.
        getAttributeValues(context, attrs);
    }

    public boolean isTireAvailable() {
        return isTireAvailable;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Switches to the no-data panel with the lack/data labels. It is called by setTireUnavailable,
     * and by setAlreadyChanged when no tire is present.
     */
    public void hideTreadComponents() {
        tireComponentResultLayout.setVisibility(GONE);
        tireComponentNoDataLayout.setVisibility(VISIBLE);
        noDataFirst.setText(getContext().getString(R.string.label_lack));
        noDataSecond.setText(getContext().getString(R.string.label_data));
    }

    /**
     * Same panel swap as hideTreadComponents, but with the new/tire labels.
     */
    public void showNoDataTreadComponents() {
        tireComponentResultLayout.setVisibility(GONE);
        tireComponentNoDataLayout.setVisibility(VISIBLE);
        noDataFirst.setText(getContext().getString(R.string.label_new));
        noDataSecond.setText(getContext().getString(R.string.label_tire));
    }

    public void showTreadComponents() {
        tireComponentResultLayout.setVisibility(VISIBLE);
        tireComponentNoDataLayout.setVisibility(GONE);
    }

    /**
     * Paints both panels with the unavailable background and switches to the no-data message. It
     * leaves isSelected and isAvailable as they are.
     */
    public void setTireUnavailable() {
        this.isTireAvailable = false;
        tireComponentResultLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_tire_unavailable));
        tireComponentNoDataLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_tire_unavailable));
        hideTreadComponents();
    }

    /**
     * Only repaints and does not switch panels back, so the caller chooses showTreadComponents or
     * showNoDataTreadComponents itself.
     */
    public void setTireAvailable() {
        this.isTireAvailable = true;
        tireComponentResultLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_not_selected));
        tireComponentNoDataLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_not_selected));
    }

    /**
     * Selecting also makes the component available again, undoing setAlreadyChanged.
     */
    public void selectComponent() {
        this.isSelected = true;
        this.isAvailable = true;
        tireComponentResultLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_selected));
        tireComponentNoDataLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_selected));
    }

    /**
     * Both branches clear selection and restore availability. Only the background differs, showing
     * whether a tire is present.
     */
    public void deselectComponent() {
        if(isTireAvailable) {
            this.isSelected = false;
            this.isAvailable = true;
            tireComponentResultLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_not_selected));
            tireComponentNoDataLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_not_selected));
        } else {
            this.isSelected = false;
            this.isAvailable = true;
            tireComponentResultLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_tire_unavailable));
            tireComponentNoDataLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_tire_unavailable));
        }
    }

    /**
     * Marks the tire as not selected and not available, with the already-changed background.
     * Unlike the other paint methods, it also picks which panel is shown.
     */
    public void setAlreadyChanged() {
        this.isSelected = false;
        this.isAvailable = false;
        tireComponentResultLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_already_changed));
        tireComponentNoDataLayout.setBackground(getContext().getResources().getDrawable(R.drawable.action_completed_panel_already_changed));
        // A present tire shows its tread data, and a missing one shows the lack/data message.
        if(isTireAvailable()) {
            showTreadComponents();
        } else {
            hideTreadComponents();
        }
    }

    public void setTireProfileImage(int resourceId) {
        tireProfileImageView.setImageDrawable(getContext().getResources().getDrawable(resourceId));
        tireProfileImageView.refreshDrawableState();
    }

    /**
     * Formats the value as a whole percentage, so 42 becomes "42%". Null shows three question
     * marks.
     */
    public void setTreadWear(Integer measurement) {
        if (measurement != null) {
            treadWear.setText(String.format("%d%s", measurement, "%"));
        } else {
            treadWear.setText("???");
        }
    }

    /**
     * Each tire text setter also makes its view visible, and nothing in this class hides these
     * views again.
     */
    public void setTireBrand(String brand) {
        this.tireBrand.setText(brand);
        tireBrand.setVisibility(VISIBLE);
    }

    public void setTireModel(String model) {
        this.tireModel.setText(model);
        tireModel.setVisibility(VISIBLE);
    }

    public void setTireSize(String size) {
        this.tireSize.setText(size);
        this.tireSize.setVisibility(VISIBLE);
    }

    public void setTireActionIndicator(String value) {
        actionIndicatorLayout.setVisibility(VISIBLE);
        actionIndicatorDescription.setText(value);
    }

    /**
     * Clears the text as well as hiding the row, so no old description remains when it is shown
     * again.
     */
    public void hideTireActionIndicator() {
        actionIndicatorLayout.setVisibility(GONE);
        actionIndicatorDescription.setText("");
    }

    public void setTreadWearColor(int color) {
        treadWear.setTextColor(color);
    }

    /**
     * Looks up each child view by id and gives the text views the Lato regular typeface. The
     * image, the layouts and the action indicator text keep their layout styling.
     */
    protected void getAttributeValues(Context context, AttributeSet attrs) {
        tireBrand = (TextView) findViewById(R.id.action_component_tire_brand);
        tireBrand.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        tireModel = (TextView) findViewById(R.id.action_component_tire_model);
        tireModel.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        tireSize = (TextView) findViewById(R.id.action_component_tire_size);
        tireSize.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        noDataFirst = (TextView) findViewById(R.id.no_data_first);
        noDataFirst.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        noDataSecond = (TextView) findViewById(R.id.no_data_second);
        noDataSecond.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        tireProfileImageView = (ImageView) findViewById(R.id.tire_profile_visualisation);
        tireComponentResultLayout = (RelativeLayout) findViewById(R.id.tire_component_results_layout);
        tireComponentNoDataLayout = (RelativeLayout) findViewById(R.id.tire_component_no_data_layout);
        treadWear = (TextView) findViewById(R.id.treadAverageMeasurement);
        treadWear.setTypeface(Typefaces.getLatoRegularTypeface(getContext()));
        profileVisualisation = (LinearLayout) findViewById(R.id.tire_profile_linear_layout);
        actionIndicatorLayout = (LinearLayout) findViewById(R.id.action_indicator_layout);
        actionIndicatorDescription = (TextView) findViewById(R.id.action_indicator);
    }
}
