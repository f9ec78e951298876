/*
 * Options value built from an Item2's flag and text, with equality and hashing over enabled and
 * label.
 */
package auth.api;

import app.model.Item2;

import com.bumptech.glide.e;

import java.util.Arrays;

public final class AuthOptions implements com.google.android.gms.common.api.b {
    /**
     * DEFAULT is the value built from Item2(10).
     */
    public static final AuthOptions DEFAULT = new AuthOptions(new Item2(10));
    public final boolean enabled;
    public final String label;

    public AuthOptions(Item2 item2) {
        // Unboxing throws NullPointerException when flag is null, and the casts throw
        // ClassCastException for a non-Boolean flag or a non-String text.
        this.enabled = ((Boolean) item2.flag).booleanValue();
        this.label = (String) item2.text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthOptions)) {
            return false;
        }
        AuthOptions authOptions = (AuthOptions) obj;
        obj.getClass();
        return e.i(null, null) && this.enabled == authOptions.enabled && e.i(this.label, authOptions.label);
    }

    @Override
    public final int hashCode() {
        // The leading null slot matches the null pair compared first in equals, and
        // Arrays.hashCode hashes it as 0.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.label});
    }
}
