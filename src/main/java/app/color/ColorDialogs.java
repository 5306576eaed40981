package app.color;

public final class ColorDialogs {
    public static ColorDialogBuilder newBuilder() {
        return new ColorDialogBuilder();
    }
}
