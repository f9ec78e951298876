/*
 * Builds the function list for a class scope from its descriptor's function kind. Ordinal 0 calls
 * n with false and ordinal 1 calls n with true, each wrapped by singletonOrEmptyList2. Any other
 * kind gives an empty list.
 */
package app.reflect.scope

import app.repository.OTAPaymentRepository
import app.util2.singletonOrEmptyList2
import kotlin.reflect.jvm.internal.impl.descriptors.f
import kotlin.reflect.jvm.internal.impl.resolve.scopes.h_2

class FunctionClassScope(
    storage: OTAPaymentRepository,

    containingClass: f
) : h_2(storage, containingClass) {

    override fun h(): List<f> {
        // b must be a FunctionTypeDescriptor, or this cast throws.
        val descriptor = b as FunctionTypeDescriptor
        return when (descriptor.functionKind.ordinal) {
            0 ->  com.telverix.hydra.pushbase.a_2.n(descriptor, false).singletonOrEmptyList2()
            1 ->  com.telverix.hydra.pushbase.a_2.n(descriptor, true).singletonOrEmptyList2()
            else -> emptyList()
        }

    }
}
