package app.textwatch

/**
 * Listener of CustomOtpView: called with the entered code after every change. A plain (not fun)
 * interface, so a Kotlin lambda given to CustomOtpView.setOtpCompletionListener takes the
 * completion overload (Function1), not this one.
 */
interface TextChangeCallback {
    fun onTextChanged(text: CharSequence?)
}
