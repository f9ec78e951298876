package app.help;

/**
 * The screen that hosts the language list. It declares no methods: a row tap goes through
 * DispatchClickListener kind 3, which casts the listener to LanguageActivity.
 */
public interface LanguageSelectListener {
}
