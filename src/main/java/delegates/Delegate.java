package delegates;

/**
 * Delegate type returned by BitmapRenderer.getAccessibilityDelegate; it has no members.
 */
public class Delegate {
}
