/*
 * Wraps a localized tire type with a Context, so toString returns the type's translated label from
 * its resource id. An adapter can show it by toString and still hand back the type through
 * getLocalizedTireType.
 */
package pl.com.weltano.domain.component;

import android.content.Context;

import pl.com.weltano.enumerations.localized.LocalizedTireType;

/**
 * Contains tire type item for tire type view.
 *
 */
public class TireTypeViewItem {

	private Context context;
	private LocalizedTireType localizedTireType;

	public TireTypeViewItem(Context context, LocalizedTireType localizedTireType){
		super();
		this.context = context;
		this.localizedTireType = localizedTireType;
	}

    public LocalizedTireType getLocalizedTireType(){
        return localizedTireType;
    }

	@Override
	public String toString() {
		return this.context.getString(this.localizedTireType.getResourceId());
	}
}
