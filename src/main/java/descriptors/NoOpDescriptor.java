/*
 * Final class that implements a_2 and declares no members of its own.
 */
package descriptors;

public final class NoOpDescriptor implements kotlin.reflect.jvm.internal.impl.descriptors.a_2 {
}
