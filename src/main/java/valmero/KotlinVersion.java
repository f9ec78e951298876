/*
 * Version value made of integer components, with CURRENT set to 1.0.7. Components are copied, so
 * later changes to the caller's array do not affect the version.
 */
package valmero;

import com.bumptech.glide.f;

import java.util.Arrays;

import versioning.NumberedVersion;

public final class KotlinVersion extends NumberedVersion {
    public static final KotlinVersion CURRENT;

    public KotlinVersion(int... versionArray) {
        super(Arrays.copyOf(versionArray, versionArray.length));
        f.s(versionArray, "numbers");
    }

    static {
        CURRENT = new KotlinVersion(1, 0, 7);
        new KotlinVersion();
    }
}
