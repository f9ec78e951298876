/*
 * Immutable record of one session: its id, the id of the first session, the session's index and
 * its start timestamp. hashCode and equals both draw on the same four fields, and toString prints
 * each one by name.
 */
package com.google.firebase.sessions;

public final class SessionDetails {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long sessionStartTimestampUs;

    public SessionDetails(String sessionId, String firstSessionId, int sessionIndex, long sessionStartTimestampUs) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.sessionStartTimestampUs = sessionStartTimestampUs;
    }

    @Override
    public final int hashCode() {
        // Starts from sessionId's hash times 31 and passes it with firstSessionId to b.j. It then
        // adds sessionIndex and multiplies by 31, so a null sessionId throws NullPointerException
        // here.
        int j = (androidx.compose.foundation.text.b.j(this.firstSessionId, this.sessionId.hashCode() * 31, 31) + this.sessionIndex) * 31;
        long j2 = this.sessionStartTimestampUs;
        // Folds the 64-bit timestamp into an int by XORing its high half into its low half. For
        // example, 2^32 + 5 gives high 1 and low 5, contributing 1 XOR 5 = 4.
        return j + ((int) (j2 ^ (j2 >>> 32)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionDetails)) {
            return false;
        }
        SessionDetails sessionDetails = (SessionDetails) obj;
        // All four fields must match. The two strings go through f.c, and the index and timestamp
        // are compared with ==.
        return com.bumptech.glide.f.c(this.sessionId, sessionDetails.sessionId) && com.bumptech.glide.f.c(this.firstSessionId, sessionDetails.firstSessionId) && this.sessionIndex == sessionDetails.sessionIndex && this.sessionStartTimestampUs == sessionDetails.sessionStartTimestampUs;
    }

    @Override
    public final String toString() {
        String str = this.sessionId;
        String str2 = this.firstSessionId;
        int i = this.sessionIndex;
        long j = this.sessionStartTimestampUs;
        StringBuilder sb = new StringBuilder("SessionDetails(sessionId=");
        sb.append(str);
        sb.append(", firstSessionId=");
        sb.append(str2);
        sb.append(", sessionIndex=");
        sb.append(i);
        sb.append(", sessionStartTimestampUs=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }
}
