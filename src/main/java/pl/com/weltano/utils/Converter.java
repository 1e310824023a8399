/*
 * Turns a dp length into the nearest whole pixel count using the context's display metrics.
 */
package pl.com.weltano.utils;

import android.content.Context;
import android.util.TypedValue;

public class Converter {

	public static int convertDpToPixels(float dp, Context context) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
