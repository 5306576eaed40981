package app.popup;

/**
 * A popup that shows its items in a drop-down list.
 */
public class ListPopup {
    /**
     * Left unset here; whoever builds the popup assigns it.
     */
    public DropDownList dropDownList;
}
