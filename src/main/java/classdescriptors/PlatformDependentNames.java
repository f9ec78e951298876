/*
 * Holds the qualified name that NonPlatformDependentFilter checks on member annotations.
 */
package classdescriptors;

import names.QualifiedName;

public abstract class PlatformDependentNames {
    public static final QualifiedName platformDependentFqName = new QualifiedName("kotlin.internal.PlatformDependent");
}
