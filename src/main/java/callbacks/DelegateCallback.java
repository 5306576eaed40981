package callbacks;

/**
 * Callback type named only in BitmapRenderer.getAccessibilityDelegate; it has no members.
 */
public class DelegateCallback {
}
