/*
 * Declares one predicate that decides whether a member descriptor is visible for a given class
 * descriptor.
 */
package classdescriptors;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2;

public interface ClassVisibilityFilter {
    boolean isVisibleClass(h_2 classDescriptor, o_2 memberDescriptor);
}
