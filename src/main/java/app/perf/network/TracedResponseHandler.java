/*
 * Wraps an Apache HttpClient ResponseHandler so the HttpMetric is filled in and completed from the
 * response. The response is then handed to the wrapped handler, and that handler's result is
 * returned. The status code is always recorded, while the length and type are recorded only when
 * the response headers supply them.
 */
package app.perf.network;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;

import metrics.HttpMetric;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class TracedResponseHandler implements ResponseHandler {
    public final ResponseHandler handler;
    public final HttpMetric metric;
    public final Timer timer;

    public TracedResponseHandler(ResponseHandler responseHandler, Timer timer, HttpMetric httpMetric) {
        this.handler = responseHandler;
        this.metric = httpMetric;
        this.timer = timer;
    }

    @Override // org.apache.http.client.ResponseHandler
    public final Object handleResponse(HttpResponse httpResponse) throws IOException {
        HttpMetric httpMetric = this.metric;
        httpMetric.setResponseEndMicros(this.timer.a());
        httpMetric.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = ResponseHeaders.getContentLength(httpResponse);
        // A null from ResponseHeaders means the header is absent, and the metric field is left
        // unset.
        if (contentLength != null) {
            httpMetric.setResponseContentLength(contentLength);
        }
        String contentType = ResponseHeaders.getContentType(httpResponse);
        if (contentType != null) {
            httpMetric.setResponseContentType(contentType);
        }
        // The metric is completed before delegating, so the wrapped handler's work, and any
        // exception it throws, come after the metric is done.
        httpMetric.complete();
        return this.handler.handleResponse(httpResponse);
    }
}
