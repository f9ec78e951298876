package handlers;

/**
 * The push API handle that HydraInitializer hands out: one per process, created by
 * HydraInitializer.setUpPush once the push handlers are registered.
 */
public final class HandlerHolder {
    public static volatile HandlerHolder instance;
}
