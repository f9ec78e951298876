package countrylist;

/**
 * The screen that hosts the country list. It declares no methods: a row tap goes through
 * DispatchClickListener kind 2, which casts the callback to CountrySelectionActivity.
 */
public interface ActivityCallback {
}
