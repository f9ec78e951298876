/*
 * Immutable pair of title and message text. equals compares both null-safely, but hashCode
 * dereferences both, so it throws NullPointerException if either is null.
 */
package app.inbox.model;

import java.util.Objects;

/**
 * Title and message text of an inbox message.
 */
public final class TextContent {
    public final String title;
    public final String message;

    public TextContent(String title, String message){
        this.title = title;
        this.message = message;
    }

    @Override
    public boolean equals(Object other){
        if (this == other) {
            return true;
        } else if (!(other instanceof TextContent)) {
            return false;
        } else {
            TextContent that = (TextContent)other;
            if (!Objects.equals(this.title, that.title)) {
                return false;
            } else {
                return Objects.equals(this.message, that.message);
            }
        }
    }

    @Override
    public int hashCode() {
        // For example, title "a" and message "b" give 97 * 31 + 98 = 3105.
        return this.title.hashCode() * 31 + this.message.hashCode();
    }

    @Override
    public String toString() {
        return "TextContent(title=" + this.title + ", message=" + this.message + ')';
    }
}
