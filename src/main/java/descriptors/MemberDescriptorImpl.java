/*
 * Final member descriptor that adds no fields or behaviour to MemberDescriptorBase; it only opens
 * a public constructor.
 */
package descriptors;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor$Kind;
import kotlin.reflect.jvm.internal.impl.descriptors.K;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.S_2;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.h_2;
import kotlin.reflect.jvm.internal.impl.descriptors.k;
import kotlin.reflect.jvm.internal.impl.descriptors.o_2;

import naming.Identifier;

public final class MemberDescriptorImpl extends MemberDescriptorBase {
    /**
     * Passes all eleven arguments to the base in the same order, so the two boolean flags and the
     * two kind-like values must keep their positions: swapping them still compiles.
     */
    public MemberDescriptorImpl(k owner, h_2 annotations, Modality modality, o_2 visibility, boolean flag, Identifier name, S_2 source, K original, CallableMemberDescriptor$Kind kind, boolean otherFlag, Pair pair) {
        super(owner, annotations, modality, visibility, flag, name, source, original, kind, otherFlag, pair);
    }
}
