package window;

/** A screen that shows one popup window of a gateway page. */
public interface PopupView {
}
