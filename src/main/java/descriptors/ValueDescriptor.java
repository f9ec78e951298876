/*
 * Interface that extends f and adds no members of its own.
 */
package descriptors;

public interface ValueDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.f {
}
