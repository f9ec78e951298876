package app.help;

/**
 * The screen a FilterListAdapter's section headers report to; FilterSelectAllListener casts it
 * back to the station FilterActivity.
 */
public interface FilterHeaderListener {
}
