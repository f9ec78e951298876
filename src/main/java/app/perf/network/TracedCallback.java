/*
 * Wraps an OkHttp Callback so that each asynchronous call's outcome is written into an HttpMetric
 * before the wrapped callback runs. The metric is created from the PerfConfig at construction, and
 * the caller supplies the Timer and the request start time. Both paths record first and then pass
 * the same call and result straight through to the delegate.
 */
package app.perf.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import config.PerfConfig;
import unnamed.CommonHelpers;

import java.io.IOException;

import metrics.HttpMetric;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

public final class TracedCallback implements Callback {
    public final Callback delegate;
    public final HttpMetric metric;
    public final long requestStartMicros;
    public final Timer timer;

    public TracedCallback(Callback callback, PerfConfig perfConfig, Timer timer, long j) {
        this.delegate = callback;
        this.metric = new HttpMetric(perfConfig);
        this.requestStartMicros = j;
        this.timer = timer;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        // The cast needs the call to be OkHttp's RealCall. The URL and method are copied into the
        // metric only when they are present.
        Request request = ((RealCall) call).d;
        HttpMetric httpMetric = this.metric;
        if (request != null) {
            HttpUrl httpUrl = request.a;
            if (httpUrl != null) {
                httpMetric.setUrl(httpUrl.j().toString());
            }
            String str = request.b_2;
            if (str != null) {
                httpMetric.setHttpMethod(str);
            }
        }
        httpMetric.setRequestStartMicros(this.requestStartMicros);
        // The failure is recorded before delegating, so the wrapped callback sees the exception
        // only after the metric has been handed off.
        CommonHelpers.recordTimerAndRun(this.timer, httpMetric, httpMetric);
        this.delegate.onFailure(call, iOException);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        // Read from the timer before the delegate is called.
        long responseEnd = this.timer.a();
        FirebasePerfOkHttpClient.a(response, this.metric, this.requestStartMicros, responseEnd);
        this.delegate.onResponse(call, response);
    }
}
