package ui;

/**
 * Runs a screen's load again once the network is back.
 */
public interface RetryListener {
    void onRetry();
}
