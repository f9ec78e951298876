/*
 * Holds two strings in public final fields, set once by the constructor.
 */
package app.payload;

public final class StringPair {

    public final String first;

    public final String second;

    public StringPair(
        final String first,
        final String second) {
        this.first = first;
        this.second = second;
    }
}
