package com.bumptech.glide;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The app's provider checks, null-safe equality and the scope its background work runs in.
 */
public final class e {

    private e() {
    }

    /** A provided component must not be null. */
    public static void g(Object provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /** Equality that treats two nulls as equal. */
    public static boolean i(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /** A coroutine scope on context (CoroutineScope(context)). */
    public static CoroutineScope b(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
