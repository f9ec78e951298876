/*
 * Declares package-level lookups: the fragments for a package name, a class descriptor by class
 * id, and whether a package has a top-level class with a given name.
 */
package classdescriptors;

import java.util.Collection;

import names.ClassId;
import names.Name;
import names.QualifiedName;

public interface PackageMemberProvider {
    Collection getPackageFragments(QualifiedName packageName);

    kotlin.reflect.jvm.internal.impl.descriptors.f getClassDescriptor(ClassId classId);

    boolean hasTopLevelClass(QualifiedName packageName, Name name);
}
