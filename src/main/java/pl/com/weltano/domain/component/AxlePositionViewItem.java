/*
 * Wraps a localized axle position together with a Context, so toString gives the position's
 * translated label looked up by its resource id. An adapter that shows items by toString can use
 * it directly, and getLocalizedAxlePosition returns the underlying value after a pick.
 */
package pl.com.weltano.domain.component;

import android.content.Context;

import pl.com.weltano.enumerations.localized.LocalizedAxlePosition;

/**
 * Contains item for axle position view.
 *
 */
public class AxlePositionViewItem {

	private Context context;
	private LocalizedAxlePosition localizedAxlePosition;

	public AxlePositionViewItem(Context context, LocalizedAxlePosition localizedAxlePosition){
		super();
		this.context = context;
		this.localizedAxlePosition = localizedAxlePosition;
	}

	public LocalizedAxlePosition getLocalizedAxlePosition() {
		return localizedAxlePosition;
	}

	@Override
	public String toString() {
		return this.context.getString(this.localizedAxlePosition.getResourceId());
	}
}
