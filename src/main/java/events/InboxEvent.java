package events;

import payloads.JsonPayload;

/**
 * What the inbox reports about one of its messages (a deletion): the message's id, campaign,
 * text, gateway, the member's cuid, its title, payload, time and scope.
 */
public final class InboxEvent {
    public final String id;
    public final String campaignId;
    public final String body;
    public final String type;
    public final String senderId;
    public final String cuid;
    public final String title;
    public final String variationId;
    public final JsonPayload payload;
    public final String createdAt;
    public final String tag;

    public InboxEvent(String id, String campaignId, String body, String type, String senderId, String cuid,
                      String title, String variationId, JsonPayload payload, String createdAt, String tag) {
        this.id = id;
        this.campaignId = campaignId;
        this.body = body;
        this.type = type;
        this.senderId = senderId;
        this.cuid = cuid;
        this.title = title;
        this.variationId = variationId;
        this.payload = payload;
        this.createdAt = createdAt;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "InboxEvent(id=" + id + ", campaignId=" + campaignId + ", type=" + type + ", cuid=" + cuid
                + ", title=" + title + ", createdAt=" + createdAt + ", tag=" + tag + ", payload=" + payload + ")";
    }
}
