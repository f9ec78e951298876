/*
 * Immutable call-to-action whose type must be non-null while its text and action may be null.
 * equals compares the text and action null-safely and the type by reference. hashCode combines the
 * same three fields in the same order.
 */
package app.inbox.model;

import java.util.Objects;
import com.telverix.hydra.inbox.core.model.CTATYPE;

/**
 * Call-to-action of an inbox message: its text, its CTA type and its action value.
 */
public final class InboxAction {
    public final String actionText;
    public final CTATYPE type;
    public final String action;

    public InboxAction(String actionText, CTATYPE type, String action){
        // Rejected here because hashCode calls type.hashCode() without a null check.
        Objects.requireNonNull(type, "type");
        this.actionText = actionText;
        this.type = type;
        this.action = action;
    }

    @Override
    public boolean equals(Object other){
        if (this == other) {
            return true;
        } else if (!(other instanceof InboxAction)) {
            return false;
        } else {
            InboxAction that = (InboxAction)other;
            if (!Objects.equals(this.actionText, that.actionText)) {
                return false;
            } else if (this.type != that.type) {
                return false;
            } else {
                return Objects.equals(this.action, that.action);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.actionText == null ? 0 : this.actionText.hashCode();
        // With null text and action the hash is 31 * type.hashCode(): (0 * 31 + h) * 31, plus 0.
        result = (result * 31 + this.type.hashCode()) * 31;
        String actionValue = this.action;
        result += actionValue != null ? actionValue.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "Action(actionText=" + this.actionText + ", type=" + this.type + ", action=" + this.action + ')';
    }
}
