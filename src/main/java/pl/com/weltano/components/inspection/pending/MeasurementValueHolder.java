/*
 * Pairs a TextView with the numeric reading it shows. With rounding on, the view shows a whole
 * number while the full value is kept. Holders are ordered by value through compareTo, so lists of
 * them can be sorted.
 */
package pl.com.weltano.components.inspection.pending;

import android.widget.TextView;

import java.text.DecimalFormat;

public class MeasurementValueHolder implements Comparable<MeasurementValueHolder> {

    /**
     * With rounding on, 7.6 shows as "8" while the value stays 7.6.
     */
    private DecimalFormat formatter = new DecimalFormat("##");
    private boolean round;

    private TextView textView;

    private Double value;

    public MeasurementValueHolder(TextView textView) {
        this.textView = textView;
    }

    /**
     * Returns the stored number, not the displayed text, so setText("7") gives "7.0"; returns an
     * empty string when no value is set.
     */
    public String getText() {

        if (value != null) {
            return value.toString();
        }
        return "";
    }

    public boolean isEmpty(){
        return value == null;
    }

    /**
     * The text must parse as a double, or NumberFormatException is thrown.
     */
    public void setText(String text) {

        if (round) {

            textView.setText(formatter.format(Double.parseDouble(text)));
        } else {
            textView.setText(text);
        }
        value = Double.parseDouble(text);
    }

    public void clearMeasurement() {

        textView.setText("");
        value = null;
    }

    public void setBackgroundColor(int color) {
        textView.setBackgroundColor(color);
    }

    public void setTextSize(float textSize) {

        textView.setTextSize(textSize);
    }

    public boolean isRound() {
        return round;
    }

    public void setRound(boolean round) {
        this.round = round;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public Double getValue() {
        return value;
    }

    /**
     * Changes only the number; the TextView keeps its old text.
     */
    public void setValue(Double value) {
        this.value = value;
    }

    @Override
    public int compareTo(MeasurementValueHolder another) {

        if (this.getValue() < another.getValue()) {
            return -1;
        }

        if (this.getValue() > another.getValue()) {
            return 1;
        }

        return 0;
    }
}
