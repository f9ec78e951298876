/*
 * Decides member visibility from the kotlin.internal.PlatformDependent name held in
 * PlatformDependentNames: a member counts as visible exactly when the annotation query on that
 * name returns false. The class descriptor does not affect the result, and callers share the one
 * static instance.
 */
package classdescriptors;

import com.bumptech.glide.f;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2;

public final class NonPlatformDependentFilter implements ClassVisibilityFilter {
    public static final NonPlatformDependentFilter instance = new NonPlatformDependentFilter();

    @Override
    public final boolean isVisibleClass(h_2 classDescriptor, o_2 memberDescriptor) {
        f.s(classDescriptor, "classDescriptor");
        // The member descriptor is dereferenced directly, so a null member throws here.
        return !memberDescriptor.getAnnotations().v(PlatformDependentNames.platformDependentFqName);
    }
}
