/*
 * Declares one callback that turns an S4_2 input and a JSON object into a Snapshot.
 */
package app.telemetry;

import com.google.android.gms.internal.mlkit_vision_common.S4_2;

import org.json.JSONObject;

public interface Parser {
    public abstract Snapshot parse(S4_2 input, JSONObject json);
}
