package callbacks;

/** Listener of CustomOtpView: called with the entered code after every change. */
public interface TextChangeCallback {
    void onOtpChanged(CharSequence text);
}
