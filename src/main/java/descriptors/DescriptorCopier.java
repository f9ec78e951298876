/*
 * Extends the c_2 descriptor type with one operation that returns a copy built from two types, a
 * value list and a pair.
 */
package descriptors;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.types.w_2;

public interface DescriptorCopier extends kotlin.reflect.jvm.internal.impl.descriptors.c_2 {
    DescriptorCopier copyWith(w_2 type, ArrayList values, w_2 resultType, Pair pair);
}
