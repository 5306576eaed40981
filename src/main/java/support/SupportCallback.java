package support;

/**
 * Marker interface that BitmapRenderer implements; it has no members.
 */
public interface SupportCallback {
}
