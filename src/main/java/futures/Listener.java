package futures;

/**
 * Type named only in BitmapRenderer's abstract methods; it has no members.
 */
public class Listener {
}
