/*
 * Used before making a dialog: a Context that isn't an Activity, such as null or an application
 * context, is rejected before any lifecycle check.
 */
package tv.athena.revenue.payui.utils;

import android.app.Activity;
import android.content.Context;

public class CheckActivityValidUtil {

    /**
     * True only for an activity that is neither finishing nor destroyed, so a dialog can be shown
     * on it.
     */
    public static boolean checkActivityValid(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
