/*
 * Loads font files from the app's assets as Typeface objects and remembers them by asset path in
 * one static map shared by all callers. Each named getter passes a fixed asset path to get. A font
 * that loads successfully is read from assets only once per process, and every later call returns
 * the same Typeface instance.
 */
package pl.com.weltano.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Typefaces {

	private static final String TAG = "Typefaces";

	private static final String ARMIO_BOLD = "fonts/Arimo-Bold-Latin.ttf";
	private static final String ARMIO_BOLD_ITALIC = "fonts/Arimo-BoldItalic-Latin.ttf";
	private static final String ARMIO_ITALIC = "fonts/Arimo-Italic-Latin.ttf";
	private static final String ARMIO_REGULAR = "fonts/Arimo-Regular-Latin.ttf";

	private static final String LATO_REGULAR = "fonts/Lato-Regular.ttf";
	private static final String LATO_ITALIC = "fonts/Lato-Italic.ttf";
	private static final String LATO_BOLD = "fonts/Lato-Bold.ttf";
	private static final String LATO_SEMIBOLD = "fonts/Lato-Semibold.ttf";
	private static final String LATO_HEAVY = "fonts/Lato-Heavy.ttf";

	/**
	 * Guarded by synchronizing on the map itself in get, so concurrent callers neither load the
	 * same font twice nor corrupt the map.
	 */
	private static final Map<String, Typeface> cache = new HashMap<>();

	/**
	 * The context is used only to reach the asset manager on the first load of a name; cached
	 * fonts ignore it.
	 */
	public static Typeface get(Context c, String name) {
		synchronized (cache) {
			// A failed load is logged and not stored, so this call returns null and the next call
			// for the same name tries again.
			if (!cache.containsKey(name)) {
				try {
					Typeface tf = Typeface.createFromAsset(c.getAssets(), name);
					cache.put(name, tf);
				} catch (Exception e) {
					Log.e(TAG, "getTypeface", e);
				}
			}
			return cache.get(name);
		}
	}

	public static Typeface getArmioBoldTypeface(Context c) {
		return get(c, ARMIO_BOLD);
	}

	public static Typeface getArmioBoldItalicTypeface(Context c) {
		return get(c, ARMIO_BOLD_ITALIC);
	}

	public static Typeface getArmioItalicTypeface(Context c) {
		return get(c, ARMIO_ITALIC);
	}

	public static Typeface getArmioRegularTypeface(Context c) {
		return get(c, ARMIO_REGULAR);
	}

	public static Typeface getLatoRegularTypeface(Context c) {
		return get(c, LATO_REGULAR);
	}

	public static Typeface getLatoItalicTypeface(Context c) {
		return get(c, LATO_ITALIC);
	}

	public static Typeface getLatoBoldTypeface(Context c) {
		return get(c, LATO_BOLD);
	}

	public static Typeface getLatoSemiboldTypeface(Context c) {
		return get(c, LATO_SEMIBOLD);
	}

	public static Typeface getLatoHeavyTypeface(Context c) {
		return get(c, LATO_HEAVY);
	}
}
