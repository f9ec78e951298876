/*
 * Reports an outcome as status text, numeric code, message and success flag.
 */
package app.help;

public interface OnResultCallback {
    void onResult(String status, int statusCode, String message, boolean success);
}
