/*
 * Runs each enqueued TextRequest as a default GET on one background thread, in the order the
 * requests were enqueued. It posts either the response body or the IOException to the request's
 * listeners on the main thread.
 */
package config;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import request.TextRequest;

/** The payment SDK's request queue: each request runs off the main thread, its answer comes back on it. */
public final class AppConfigHolder {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void enqueue(TextRequest request) {
        // The single-thread executor runs one request at a time, so a slow call delays every
        // request queued after it.
        worker.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                try {
                    int code = connection.getResponseCode();
                    // Any status outside 200–299 becomes an IOException. The try-with-resources
                    // closes the error stream before the exception leaves it, and a null error
                    // stream is skipped.
                    if (code < 200 || code >= 300) {
                        try (InputStream err = connection.getErrorStream()) {
                            throw new IOException("HTTP " + code);
                        }
                    }
                    try (InputStream in = connection.getInputStream()) {
                        // The body is decoded as UTF-8, whatever charset the server declares.
                        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                        main.post(() -> request.listener.onResponse(body));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                main.post(() -> request.errorListener.onErrorResponse(e));
            }
        });
    }
}
