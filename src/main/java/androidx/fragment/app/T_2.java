package androidx.fragment.app;

/**
 * String helper.
 */
public final class T_2 {

    // joins the two strings, for example "antonio_bold" and ".ttf"
    public static String d(String a, String b) {
        return a + b;
    }
}
