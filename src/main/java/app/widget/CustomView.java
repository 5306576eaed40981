package app.widget;

/**
 * Plain base class of BaseView, with only the default no-argument constructor.
 */
public class CustomView {
}
