/*
 * Describes one navigation drawer entry: an image resource id, a TextView for its label, and a
 * flag for entries meant only for connected use. The no-argument constructor leaves the id at 0,
 * the text null and the flag false until the setters fill them.
 */
package pl.com.weltano.domain.component;

import android.widget.TextView;

/**
 * Contains TextView for navigation drawer.
 *
 */
public class NavigationDrawerItem {
	private int imageId;
	private TextView text;
    private boolean isVisibleOnlyWhenConnected;

    public NavigationDrawerItem() {
	    super();
    }

	public NavigationDrawerItem(int imageId, TextView text) {
        // The two-argument form sets the only-when-connected flag to false.
        this(imageId, text, false);
	}

    public NavigationDrawerItem(int imageId, TextView text, boolean isOnlyWhenConnected) {
		super();
		this.imageId = imageId;
		this.text = text;
        this.isVisibleOnlyWhenConnected = isOnlyWhenConnected;
	}

	public int getImageId() {
		return this.imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public TextView getText() {
		return this.text;
	}

	public void setText(TextView text) {
		this.text = text;
	}

    public boolean isVisibleOnlyWhenConnected() {
        return this.isVisibleOnlyWhenConnected;
    }

    /**
     * Sets the same flag that isVisibleOnlyWhenConnected reads back.
     */
    public void setIsVisible(boolean isOnlyWhenConnected) {
        this.isVisibleOnlyWhenConnected = isOnlyWhenConnected;
    }
}
