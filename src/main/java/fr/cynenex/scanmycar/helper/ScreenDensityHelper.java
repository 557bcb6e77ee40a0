package fr.cynenex.scanmycar.helper;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Picks between the normal and the double-resolution images of a documentation pack.
 */
public final class ScreenDensityHelper {

    private ScreenDensityHelper() {
    }

    /**
     * True from xhdpi screens (density 2) up.
     */
    public static boolean isRetina(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density >= 2f;
    }
}
