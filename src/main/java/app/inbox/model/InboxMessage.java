/*
 * Model of one inbox message. The constructor rejects null scope, accountId, gateway and
 * createdAt, and allows null for every other field. All fields are final except isRead and
 * isExpanded, which can change after construction. equals compares all thirteen fields in
 * declaration order, null-safely except where the constructor guarantees a value. hashCode folds
 * the same fields in the same order with a factor of 31. Both mutable flags take part in equals
 * and hashCode, so toggling either one changes the hash. A message held in a HashSet or used as a
 * HashMap key must be removed before the change and re-added afterwards.
 */
package app.inbox.model;

import java.util.Objects;
import com.telverix.hydra.inbox.core.model.GATEWAY;

import org.json.JSONObject;

public final class InboxMessage {
    public final String scope;
    public final String accountId;
    public final String senderId;
    public final String messageId;
    public final GATEWAY gateway;
    public final TextContent textContent;
    public final InboxAction primaryAction;
    public final MediaContent mediaContent;
    /**
     * Mutable and part of equals and hashCode.
     */
    public boolean isRead;
    /**
     * Kept as a string and compared as text, not parsed as a time.
     */
    public final String createdAt;
    public final JSONObject payload;
    public final String validity;
    /**
     * Mutable and part of equals and hashCode, like isRead.
     */
    public boolean isExpanded;

    public InboxMessage(String scope, String accountId, String senderId, String messageId, GATEWAY gateway,
                        TextContent textContent, InboxAction primaryAction, MediaContent mediaContent, boolean isRead,
                        String createdAt, JSONObject payload, String validity,boolean isExpanded) {
        // The checks run in this order and throw NullPointerException with the field name. No
        // field is assigned unless all four pass.
        Objects.requireNonNull(scope, "scope");
        Objects.requireNonNull(accountId, "accountId");
        Objects.requireNonNull(gateway, "gateway");
        Objects.requireNonNull(createdAt, "createdAt");
        this.scope = scope;
        this.accountId = accountId;
        this.senderId = senderId;
        this.messageId = messageId;
        this.gateway = gateway;
        this.textContent = textContent;
        this.primaryAction = primaryAction;
        this.mediaContent = mediaContent;
        this.isRead = isRead;
        this.createdAt = createdAt;
        this.payload = payload;
        this.validity = validity;
        this.isExpanded = isExpanded;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof InboxMessage)) {
            return false;
        } else {
            InboxMessage that = (InboxMessage) other;
            if (!Objects.equals(this.scope, that.scope)) {
                return false;
            } else if (!Objects.equals(this.accountId, that.accountId)) {
                return false;
            } else if (!Objects.equals(this.senderId, that.senderId)) {
                return false;
            } else if (!Objects.equals(this.messageId, that.messageId)) {
                return false;
            } else if (this.gateway != that.gateway) {
                return false;
            } else if (!Objects.equals(this.textContent, that.textContent)) {
                return false;
            } else if (!Objects.equals(this.primaryAction, that.primaryAction)) {
                return false;
            } else if (!Objects.equals(this.mediaContent, that.mediaContent)) {
                return false;
            } else if (this.isRead != that.isRead) {
                return false;
            } else if (!Objects.equals(this.createdAt, that.createdAt)) {
                return false;
            } else if (!Objects.equals(this.payload, that.payload)) {
                return false;
            } else if (!Objects.equals(this.validity, that.validity)) {
                return false;
            } else {
                return this.isExpanded == that.isExpanded;
            }
        }
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order that equals compares them. scope and gateway
        // are hashed without a null check, so both must be non-null.
        int result = this.scope.hashCode() * 31;
        result = (result + this.accountId.hashCode()) * 31;
        result = (result + Objects.hashCode(this.senderId)) * 31;
        result = (result + Objects.hashCode(this.messageId)) * 31;
        result = (this.gateway.hashCode() + result) * 31;
        result = (Objects.hashCode(this.textContent) + result) * 31;
        InboxAction action = this.primaryAction;
        result = (result + (action == null ? 0 : action.hashCode())) * 31;
        MediaContent media = this.mediaContent;
        // image.hashCode() is the same value MediaContent.hashCode returns.
        result = (result + (media != null ? media.image.hashCode() : 0)) * 31;
        // isRead is multiplied by 31 four more times below, so flipping it changes the hash by
        // 31^4 = 923521.
        result = (result + (this.isRead ? 1 : 0)) * 31;
        result = (result + this.createdAt.hashCode()) * 31;
        result = (Objects.hashCode(this.payload) + result) * 31;
        result = (result + Objects.hashCode(this.validity)) * 31;
        // isExpanded is added last, so flipping it changes the hash by exactly 1.
        return result + (this.isExpanded ? 1 : 0);
    }

    @Override
    public String toString() {
        return "InboxMessage(scope=" + this.scope + ", accountId=" + this.accountId + ", senderId=" + this.senderId + ", messageId=" + this.messageId + ", gateway=" + this.gateway + ", textContent=" + this.textContent + ", primaryAction=" + this.primaryAction + ", mediaContent=" + this.mediaContent + ", isRead=" + this.isRead + ", createdAt=" + this.createdAt + ", payload=" + this.payload + ", validity=" + this.validity + ", isExpanded=" + isExpanded + ')';
    }
}
