/*
 * Adds nothing to CustomView; it is a final subclass with no members.
 */
package app.base;

import app.widget.CustomView;

public final class BaseView extends CustomView {
}
