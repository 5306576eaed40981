package androidx.emoji2.text;

/**
 * Callback type named only in BitmapRenderer's abstract setInitCallback; it has no members.
 */
public class u_2 {
}
