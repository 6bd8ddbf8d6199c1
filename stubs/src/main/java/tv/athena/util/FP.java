/* Stand-in for the Athena framework's helpers (stubs/, see README). */
package tv.athena.util;

public final class FP {

    private FP() {
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
