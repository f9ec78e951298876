package payloads;

/** A message's stored payload as JSON text. */
public final class JsonPayload {
    public final String json;

    public JsonPayload(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json;
    }
}
