/*
 * Implements MeasurementApi by forwarding every call to a single c0_2 delegate. The void methods
 * wrap their arguments in a task object and pass it to delegate.e. d, e and m call delegate
 * methods directly and return their results. Each string or long getter creates its own O_2
 * receiver and queues a j0_2 that carries a mode number from 0 to 4. It then reads the reply
 * through receiver.e and O_2.g as the expected type.
 */
package analytics.bridge;

import android.os.Bundle;

import app.home.util.MeasurementApi;

import com.google.android.gms.internal.measurement.O_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.o0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsBridge implements MeasurementApi {
    public final c0_2 delegate;

    public AnalyticsBridge(c0_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long a() {
        // Calling getClass here throws NullPointerException if delegate is null, so this happens
        // before any task is queued; the other methods use the same pattern.
        this.delegate.getClass();
        O_2 receiver = new O_2();
        this.delegate.e(new j0_2(this.delegate, receiver, 3));
        // A null result falls through to the locally built value below, so this method returns a
        // long even when no reply arrives.
        Long l = (Long) O_2.g(Long.class, receiver.e(500L));
        if (l != null) {
            return l.longValue();
        }
        // No answer in time: fall back to a locally generated id
        c0_2 sdk = this.delegate;
        long nanoTime = System.nanoTime();
        sdk.b_2.getClass();
        // The seed is nanoTime XORed with wall-clock milliseconds, so two calls made close
        // together are unlikely to get the same seed.
        long j = nanoTime ^ System.currentTimeMillis();
        // f_2 is incremented and written back to the delegate before it is added, so each fallback
        // adds a value one larger than the previous fallback did.
        return new Random(j).nextLong() + ++sdk.f_2;
    }

    @Override
    public final void b(String str, String str2, Bundle bundle) {
        c0_2 sdk = this.delegate;
        sdk.getClass();
        sdk.e(new g0_2(sdk, str, str2, bundle, 1));
    }

    @Override
    public final void c(String str) {
        c0_2 sdk = this.delegate;
        sdk.getClass();
        sdk.e(new i0_2(sdk, str, 1));
    }

    @Override
    public final int d(String str) {
        return this.delegate.a(str);
    }

    @Override
    public final Map e(String str, String str2, boolean z) {
        return this.delegate.d(str, str2, z);
    }

    @Override
    public final String f() {
        this.delegate.getClass();
        O_2 receiver = new O_2();
        this.delegate.e(new j0_2(this.delegate, receiver, 1));
        return (String) O_2.g(String.class, receiver.e(500L));
    }

    @Override
    public final void g(String str) {
        c0_2 sdk = this.delegate;
        sdk.getClass();
        sdk.e(new i0_2(sdk, str, 0));
    }

    @Override
    public final String h() {
        this.delegate.getClass();
        O_2 receiver = new O_2();
        this.delegate.e(new j0_2(this.delegate, receiver, 2));
        return (String) O_2.g(String.class, receiver.e(500L));
    }

    @Override
    public final String i() {
        this.delegate.getClass();
        O_2 receiver = new O_2();
        this.delegate.e(new j0_2(this.delegate, receiver, 0));
        // Unlike the other getters, this one passes 50 rather than 500 to receiver.e.
        return (String) O_2.g(String.class, receiver.e(50L));
    }

    @Override
    public final void j(Bundle bundle) {
        c0_2 sdk = this.delegate;
        sdk.getClass();
        sdk.e(new e0_2(sdk, bundle, 0));
    }

    @Override
    public final void k(String str, String str2, Bundle bundle) {
        c0_2 sdk = this.delegate;
        sdk.getClass();
        // k and b both forward two strings and a Bundle, but k uses o0_2 with true while b uses
        // g0_2 with 1.
        sdk.e(new o0_2(sdk, str, str2, bundle, true));
    }

    @Override
    public final String l() {
        this.delegate.getClass();
        O_2 receiver = new O_2();
        this.delegate.e(new j0_2(this.delegate, receiver, 4));
        return (String) O_2.g(String.class, receiver.e(500L));
    }

    @Override
    public final List m(String str, String str2) {
        return this.delegate.c(str, str2);
    }
}
