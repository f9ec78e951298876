package app.help;

/**
 * The screen a HelpAdapter reports its row taps to; the click listeners cast it back to
 * WebViewListActivity.
 */
public interface WebViewListContract {
}
