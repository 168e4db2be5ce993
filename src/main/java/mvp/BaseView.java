package mvp;

/**
 * The common base of the app's MVP view interfaces. It adds nothing of its own: each screen's view
 * interface extends it so presenters can be typed on "some view".
 */
public interface BaseView {
}
