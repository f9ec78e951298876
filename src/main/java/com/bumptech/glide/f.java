package com.bumptech.glide;

import android.view.View;

/**
 * The app's null and state checks (the Kotlin compiler's intrinsics and the Preconditions checks
 * the decompiled code calls), plus the show and hide helpers of the inbox screen.
 */
public final class f {

    private f() {
    }

    /** A parameter that Kotlin declares non-null was null. */
    public static void s(Object value, String paramName) {
        if (value == null) {
            StackTraceElement caller = Thread.currentThread().getStackTrace()[2];
            throw sanitize(new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName));
        }
    }

    /** An expression that must not be null was null; message names the expression. */
    public static void r(Object value, String expression) {
        if (value == null) {
            throw sanitize(new NullPointerException(expression + " must not be null"));
        }
    }

    /** Plain not-null check. */
    public static void p(Object value) {
        if (value == null) {
            throw sanitize(new NullPointerException());
        }
    }

    /** Same check as p, used where the value was read from a library. */
    public static void n(Object value) {
        p(value);
    }

    /** Not-null check with its own message. */
    public static void o(Object value, String message) {
        if (value == null) {
            throw sanitize(new NullPointerException(message));
        }
    }

    /** Argument check: a false condition throws IllegalArgumentException with message. */
    public static void e(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /** State check: a false condition throws IllegalStateException with message. */
    public static void v(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /** A lateinit property was read before it was set. Callers follow it with "throw null". */
    public static void J(String propertyName) {
        throw sanitize(new kotlin.UninitializedPropertyAccessException(
                "lateinit property " + propertyName + " has not been initialized"));
    }

    /** Equality that treats two nulls as equal. */
    public static boolean c(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** A boxed Double against a double, false for a null box. */
    public static boolean a(Double first, double second) {
        return first != null && first.doubleValue() == second;
    }

    /** Compares two ints: negative, zero or positive. */
    public static int x(int first, int second) {
        return Integer.compare(first, second);
    }

    /** String concatenation with the text first: H(value, prefix) gives prefix + value. */
    public static String H(Object value, Object prefix) {
        return String.valueOf(prefix) + value;
    }

    /** Hides every view given (GONE). */
    public static void F(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /** Shows every view given (VISIBLE). */
    public static void G(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Drops the frames of this class from the stack trace, so it starts at the caller. */
    private static <T extends Throwable> T sanitize(T throwable) {
        StackTraceElement[] trace = throwable.getStackTrace();
        String name = f.class.getName();
        int start = 0;
        while (start < trace.length && name.equals(trace[start].getClassName())) {
            start++;
        }
        StackTraceElement[] rest = new StackTraceElement[trace.length - start];
        System.arraycopy(trace, start, rest, 0, rest.length);
        throwable.setStackTrace(rest);
        return throwable;
    }
}
