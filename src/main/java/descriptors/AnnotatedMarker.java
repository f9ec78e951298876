/*
 * Marker interface that declares nothing beyond the c_2 type it extends.
 */
package descriptors;

public interface AnnotatedMarker extends kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2 {
}
