/*
 * Mutable holder for an expandable inbox entry: title, message, image and a list of actions, all
 * public and all nullable. equals and hashCode cover the same four fields null-safely, so two
 * items match when every field matches.
 */
package app.inbox.model;

import java.util.Objects;

import java.util.List;

public final class ExpandableInboxItem {

    public String title;

    public String message;

    public String image;

    /**
     * Compared with List.equals, so element order matters and elements match through
     * InboxAction.equals.
     */
    public List<InboxAction> actions;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ExpandableInboxItem)) {
            return false;
        } else {
            ExpandableInboxItem that = (ExpandableInboxItem) other;
            if (!Objects.equals(this.title, that.title)) {
                return false;
            } else if (!Objects.equals(this.message, that.message)) {
                return false;
            } else if (!Objects.equals(this.image, that.image)) {
                return false;
            } else {
                return Objects.equals(this.actions, that.actions);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.title == null ? 0 : this.title.hashCode();
        // With every field null, the hash is 0: 0 after this line, then (0 + 0) * 31 + 0 below.
        result = (result * 31 + (this.message == null ? 0 : this.message.hashCode())) * 31;
        String imageValue = this.image;
        // title, message, image and actions may be null.
        return (result + (imageValue != null ? imageValue.hashCode() : 0)) * 31 + (this.actions != null ? this.actions.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ExpandableInboxItem(title=" + this.title + ", message=" + this.message + ", image=" + this.image + ", actions=" + this.actions + ')';
    }
}
