/*
 * Reports whether the Conscrypt library is version 2.1 or later, and reads an availability flag
 * kept in MyCardFooterKt.
 */
package net.ralmero;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {
    public static boolean isConscryptVersionAtLeast2_1() {
        Conscrypt.Version version = Conscrypt.version();
        // Compares major, then minor, then patch: 2.0.9 fails at the minor check and 3.0.0 passes
        // at the major check.
        if (version.major() != 2) {
            return version.major() > 2;
        }
        if (version.minor() != 1) {
            return version.minor() > 1;
        }
        return version.patch() >= 0;
    }

    public static boolean isConscryptAvailable() {
        return MyCardFooterKt.conscryptAvailable;
    }
}
