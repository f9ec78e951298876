package app.help;

/**
 * The "select all" target a FilterAdapter header hands to its click listener (kind 15), which
 * casts it to OtpInputWatcher to reach the filter screen.
 */
public interface SelectAllListener {
}
