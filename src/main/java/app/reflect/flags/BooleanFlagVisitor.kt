/*
 * Sets the shared flag to true when b receives a class identifier that f.c matches against
 * v_2.b_2. It never resets the flag and always returns null.
 */
package app.reflect.flags

import app.reflect.name.ClassIdentifier
import app.reflect.source.AnnotationSource
import com.bumptech.glide.f
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.load.java.v_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.y_2

class BooleanFlagVisitor(
    val flag: Ref.BooleanRef) : y_2 {

    /**
     * This does nothing, so the flag is left as it is.
     */
    override fun a() {

    }


    override fun b(classId: ClassIdentifier, context: AnnotationSource): w_2? {
        if (f.c(classId, v_2.b_2)) {
            flag.element = true
        }

        return null
    }
}
