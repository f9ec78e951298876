package request;

/** A GET whose answer is read as text: the listener gets the body, the error listener a failure. */
public final class TextRequest {

    public interface Listener {
        void onResponse(String body);
    }

    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    public final String url;
    public final Listener listener;
    public final ErrorListener errorListener;

    public TextRequest(String url, Listener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
