package sorting

import java.util.Comparator

import kotlin.reflect.jvm.internal.impl.types.w_2

/**
 * Comparator whose ordering depends on [kind]: 0 orders [RankedItem]s by rank, 1 delegates to the
 * comparison function held in [target], and any other value compares the string forms of the keys
 * that the function in [target] selects for both types.
 */
@Suppress("UNCHECKED_CAST")
internal class KeyComparator<T>(val target: Any?, val kind: Int) : Comparator<T> {
    /**
     * A kind that does not match target or the elements throws ClassCastException when compared.
     */
    override fun compare(a: T, b: T): Int {
        return when (kind) {
            0 -> ((a as RankedItem).rank - (b as RankedItem).rank)
            1 -> (target as (T, T) -> Int).invoke(a, b)
            else -> ((target as (w_2) -> Any?).invoke(a as w_2)).toString().compareTo((target as (w_2) -> Any?).invoke(b as w_2).toString())
        }
    }
}
