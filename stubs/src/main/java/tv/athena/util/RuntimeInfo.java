/* Stand-in for the Athena framework's runtime info (stubs/, see README). */
package tv.athena.util;

import android.content.Context;

public final class RuntimeInfo {

    private static Context sAppContext;

    private RuntimeInfo() {
    }

    public static Context getSAppContext() {
        return sAppContext;
    }

    /** HOST: the app sets its context at start. */
    public static void setSAppContext(Context context) {
        sAppContext = context;
    }
}
