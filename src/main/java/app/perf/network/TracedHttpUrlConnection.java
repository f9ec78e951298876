/*
 * Wraps an HttpURLConnection and records the request's timing, method, response code, content type
 * and length into one HttpMetric as the caller uses the connection. Start times use -1 as an unset
 * marker, so the first call that sets them fixes them and later calls leave them alone. Body
 * streams are returned wrapped in TracedInputStream or TracedOutputStream with the same metric and
 * timer. On failure, each IOException is passed to CommonHelpers.recordTimerAndRun and then
 * rethrown. equals, hashCode and toString defer to the wrapped connection.
 */
package app.perf.network;

import com.google.firebase.perf.util.Timer;
import com.google.protobuf.n_2;
import unnamed.CommonHelpers;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import logging.PerfLogger;
import metrics.HttpMetric;
import protos.RequestMetric;

public final class TracedHttpUrlConnection {
    /**
     * A single logger shared by all instances. getErrorStream uses it when reading the response
     * code fails.
     */
    public static final PerfLogger logger = PerfLogger.getInstance();
    public final HttpURLConnection connection;
    public final HttpMetric metric;
    public final Timer timer;
    /**
     * -1 means not yet recorded. It is set once, by connect or prepareRequest.
     */
    public long requestStartMicros = -1;
    /**
     * -1 means not yet recorded. It is set once, by the first getResponseCode or
     * getResponseMessage call.
     */
    public long responseStartMicros = -1;

    public TracedHttpUrlConnection(HttpURLConnection connection, Timer timer, HttpMetric metric) {
        this.connection = connection;
        this.metric = metric;
        this.timer = timer;
        // The URL is recorded at construction, before any request is made.
        metric.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        long j = this.requestStartMicros;
        HttpMetric httpMetric = this.metric;
        Timer timer = this.timer;
        // Repeated connect calls keep the first start time.
        if (j == -1) {
            timer.d();
            long j2 = timer.c;
            this.requestStartMicros = j2;
            httpMetric.setRequestStartMicros(j2);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            // The failure is recorded, and then the original exception is rethrown to the caller.
            CommonHelpers.recordTimerAndRun(timer, httpMetric, httpMetric);
            throw e;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return this.connection.equals(obj);
    }

    public final Object getContent() throws IOException {
        Timer timer = this.timer;
        // prepareRequest runs first, so the start time and method are set before the response code
        // is read.
        prepareRequest();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetric httpMetric = this.metric;
        httpMetric.setHttpResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent();
            // A stream body is returned wrapped, so only the content type is set here and
            // TracedInputStream receives the metric and timer. Any other body completes the metric
            // here, with its type, length and end time.
            if (content instanceof InputStream) {
                httpMetric.setResponseContentType(httpURLConnection.getContentType());
                return new TracedInputStream((InputStream) content, httpMetric, timer);
            }
            httpMetric.setResponseContentType(httpURLConnection.getContentType());
            httpMetric.setResponseContentLength(httpURLConnection.getContentLength());
            httpMetric.setResponseEndMicros(timer.a());
            httpMetric.complete();
            return content;
        } catch (IOException e) {
            CommonHelpers.recordTimerAndRun(timer, httpMetric, httpMetric);
            throw e;
        }
    }

    /**
     * Same as getContent, but passes the requested classes to
     * HttpURLConnection.getContent(Class[]).
     */
    public final Object getContentWithTypes(Class[] clsArr) throws IOException {
        Timer timer = this.timer;
        prepareRequest();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetric httpMetric = this.metric;
        httpMetric.setHttpResponseCode(responseCode);
        try {
            Object content = httpURLConnection.getContent(clsArr);
            if (content instanceof InputStream) {
                httpMetric.setResponseContentType(httpURLConnection.getContentType());
                return new TracedInputStream((InputStream) content, httpMetric, timer);
            }
            httpMetric.setResponseContentType(httpURLConnection.getContentType());
            httpMetric.setResponseContentLength(httpURLConnection.getContentLength());
            httpMetric.setResponseEndMicros(timer.a());
            httpMetric.complete();
            return content;
        } catch (IOException e) {
            CommonHelpers.recordTimerAndRun(timer, httpMetric, httpMetric);
            throw e;
        }
    }

    public final InputStream getErrorStream() {
        HttpURLConnection httpURLConnection = this.connection;
        HttpMetric httpMetric = this.metric;
        prepareRequest();
        try {
            // A failure to read the code is only logged, so the error stream is still returned.
            httpMetric.setHttpResponseCode(httpURLConnection.getResponseCode());
        } catch (IOException e) {
            logger.logError();
        }
        InputStream errorStream = httpURLConnection.getErrorStream();
        // A null error stream is returned unwrapped.
        return errorStream != null ? new TracedInputStream(errorStream, httpMetric, this.timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        prepareRequest();
        HttpURLConnection httpURLConnection = this.connection;
        int responseCode = httpURLConnection.getResponseCode();
        HttpMetric httpMetric = this.metric;
        httpMetric.setHttpResponseCode(responseCode);
        // The content type is recorded before getInputStream, so it is set even when that call
        // throws.
        httpMetric.setResponseContentType(httpURLConnection.getContentType());
        try {
            InputStream inputStream = httpURLConnection.getInputStream();
            return inputStream != null ? new TracedInputStream(inputStream, httpMetric, timer) : inputStream;
        } catch (IOException e) {
            CommonHelpers.recordTimerAndRun(timer, httpMetric, httpMetric);
            throw e;
        }
    }

    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        HttpMetric httpMetric = this.metric;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            // A null output stream is returned unwrapped. Otherwise, writes go through
            // TracedOutputStream with the shared metric and timer.
            return outputStream != null ? new TracedOutputStream(outputStream, httpMetric, timer) : outputStream;
        } catch (IOException e) {
            CommonHelpers.recordTimerAndRun(timer, httpMetric, httpMetric);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        int responseCode;
        prepareRequest();
        long j = this.responseStartMicros;
        Timer timer = this.timer;
        HttpMetric httpMetric = this.metric;
        // The time to response is written into the metric's RequestMetric only on the first of
        // getResponseCode or getResponseMessage. Later calls keep that first value.
        if (j == -1) {
            long responseStart = timer.a();
            this.responseStartMicros = responseStart;
            n_2 builder = httpMetric.builder;
            builder.i();
            RequestMetric.setTimeToResponseInitiated((RequestMetric) builder.d, responseStart);
        }
        try {
            responseCode = this.connection.getResponseCode();
            httpMetric.setHttpResponseCode(responseCode);
        } catch (IOException e) {
            CommonHelpers.recordTimerAndRun(timer, httpMetric, httpMetric);
            throw e;
        }
        return responseCode;
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection httpURLConnection = this.connection;
        prepareRequest();
        long j = this.responseStartMicros;
        Timer timer = this.timer;
        HttpMetric httpMetric = this.metric;
        if (j == -1) {
            long responseStart = timer.a();
            this.responseStartMicros = responseStart;
            n_2 builder = httpMetric.builder;
            builder.i();
            RequestMetric.setTimeToResponseInitiated((RequestMetric) builder.d, responseStart);
        }
        try {
            String responseMessage = httpURLConnection.getResponseMessage();
            // The response code is read as well, so the metric gets it even when the caller asks
            // only for the message.
            httpMetric.setHttpResponseCode(httpURLConnection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            CommonHelpers.recordTimerAndRun(timer, httpMetric, httpMetric);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    /**
     * Called at the start of each read method before the response is touched. It sets the start
     * time if it is still unset. When the connection reports no request method, the method is
     * recorded as POST if doOutput is true and as GET otherwise.
     */
    public final void prepareRequest() {
        long j = this.requestStartMicros;
        HttpMetric httpMetric = this.metric;
        if (j == -1) {
            Timer timer = this.timer;
            timer.d();
            long j2 = timer.c;
            this.requestStartMicros = j2;
            httpMetric.setRequestStartMicros(j2);
        }
        HttpURLConnection httpURLConnection = this.connection;
        String requestMethod = httpURLConnection.getRequestMethod();
        if (requestMethod != null) {
            httpMetric.setHttpMethod(requestMethod);
        } else if (httpURLConnection.getDoOutput()) {
            httpMetric.setHttpMethod("POST");
        } else {
            httpMetric.setHttpMethod("GET");
        }
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
