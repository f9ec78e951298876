/*
 * Declares lookups that give a class descriptor's constructors, its functions for a given name,
 * its properties and its supertypes, each as a raw Collection.
 */
package classdescriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;

import names.Name;

public interface ClassMemberProvider {
    Collection getConstructors(h_2 classDescriptor);

    Collection getFunctions(Name name, h_2 classDescriptor);

    Collection getProperties(h_2 classDescriptor);

    Collection getSupertypes(h_2 classDescriptor);
}
