/*
 * Implements the member lookups and the visibility filter with fixed answers: each lookup returns
 * the same EmptyList.c value, whatever its arguments, and the filter returns true for every
 * member. The class holds no state, so its three static instances behave identically and a caller
 * may use any of them.
 */
package classdescriptors;

import java.util.Collection;

import com.bumptech.glide.f;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.o_2;

import names.Name;

public final class EmptyDescriptorProvider implements ClassMemberProvider, ClassVisibilityFilter, DescriptorExtension {
    /**
     * Three distinct instances of one stateless class, so none of them gives a result that differs
     * from the others.
     */
    public static final EmptyDescriptorProvider primary = new EmptyDescriptorProvider();
    public static final EmptyDescriptorProvider secondary = new EmptyDescriptorProvider();
    public static final EmptyDescriptorProvider tertiary = new EmptyDescriptorProvider();

    @Override
    public final Collection getConstructors(h_2 classDescriptor) {
        f.s(classDescriptor, "classDescriptor");
        return EmptyList.c;
    }

    @Override
    public final Collection getFunctions(Name name, h_2 classDescriptor) {
        f.s(name, "name");
        f.s(classDescriptor, "classDescriptor");
        return EmptyList.c;
    }

    @Override
    public final Collection getProperties(h_2 classDescriptor) {
        // Unlike the other lookups, this one does not pass its descriptor argument to f.s before
        // returning.
        return EmptyList.c;
    }

    @Override
    public final Collection getSupertypes(h_2 classDescriptor) {
        f.s(classDescriptor, "classDescriptor");
        return EmptyList.c;
    }

    @Override
    public final boolean isVisibleClass(h_2 classDescriptor, o_2 memberDescriptor) {
        f.s(classDescriptor, "classDescriptor");
        // The member descriptor is never read, so this filter hides nothing.
        return true;
    }
}
