package app.textwatch;

/** Listener of CustomOtpView: called with the entered code after every change. */
public interface TextChangeCallback {
    void onTextChanged(CharSequence text);
}
