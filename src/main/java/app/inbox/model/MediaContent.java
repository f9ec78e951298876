/*
 * Immutable wrapper for one image string. equals handles a null image, but hashCode dereferences
 * it, so hashing a MediaContent built with null throws NullPointerException.
 */
package app.inbox.model;

import java.util.Objects;

/**
 * Image shown with an inbox message.
 */
public final class MediaContent {
    public final String image;

    public MediaContent(String image){
        this.image = image;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediaContent)) {
            return false;
        } else {
            MediaContent that = (MediaContent)other;
            return Objects.equals(this.image, that.image);
        }
    }

    @Override
    public int hashCode() {
        // Matches the value InboxMessage.hashCode folds in directly from image.
        return this.image.hashCode();
    }

    @Override
    public String toString() {
        return "MediaContent(image=" + this.image + ')';
    }
}
