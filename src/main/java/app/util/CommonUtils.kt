@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("CommonUtils")

package app.util

import android.content.Context

import android.os.Build

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeToObservable
import io.reactivex.rxjava3.internal.operators.single.SingleToObservable

import java.io.Closeable
import java.util.Objects

import kotlin.collections.builders.ListBuilder
import kotlin.experimental.xor

/** 暂存的 [Context] */
var cachedContext: Context? = null
/** 缓存的 [android.content.pm.PackageManager.isInstantApp] 结果 */
var cachedInstantApp: Boolean? = null

fun varargsToArrayList(vararg elements: Any?): ArrayList<Any?> {
    if (elements.isEmpty()) return ArrayList()
    return ArrayList<Any?>(elements.asList())
}

/**
 * The selector returns the element's sign against the key, over a range sorted by it. The result
 * is the index, or -(insertion point + 1), so insertion at 3 gives -4.
 */
fun <T> List<T>.binarySearchBy(fromIndex: Int, toIndex: Int, selector: (T) -> Int): Int {
    checkRangeBounds(size, fromIndex, toIndex)
    var low = fromIndex
    var high = toIndex - 1

    while (low <= high) {
        // low + high can exceed Int.MAX_VALUE; the unsigned shift still halves it correctly.
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = get(mid)
        val cmp = selector(midVal)

        if (cmp < 0)
            low = mid + 1
        else if (cmp > 0)
            high = mid - 1
        else
            return mid // key found
    }
    return -(low + 1)  // key not found
}

/**
 * compareValues orders null before any non-null value.
 */
inline fun <T : Comparable<T>> List<T?>.binarySearchComparable(element: T?): Int {
    val toIndex = size
    checkRangeBounds(size, 0, toIndex)
    var low = 0
    var high = toIndex - 1

    while (low <= high) {
        val mid = (low + high).ushr(1) // safe from overflows
        val midVal = get(mid)
        val cmp = compareValues(midVal, element)

        if (cmp < 0)
            low = mid + 1
        else if (cmp > 0)
            high = mid - 1
        else
            return mid // key found
    }
    return -(low + 1)  // key not found
}


/**
 * With a cause, a close() failure is added as suppressed so the original exception survives;
 * without one, it propagates.
 */
inline fun closeFinally(closeable: Closeable?, cause: Throwable?): Unit = when {
    closeable == null -> {}
    cause == null -> closeable.close()
    else ->
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}

/**
 * Clamps [capacity] to the range from [min] to 1073741823.
 */
fun clampCapacity(capacity: Int, min: Int): Int {
    require(min <= 1073741823) {
        "min ($min) must be less than or equal to max (1073741823)" }
    // For example, clampCapacity(5, 10) returns 10 and clampCapacity(Int.MAX_VALUE, 0) returns
    // 1073741823.
    return capacity.coerceAtLeast(min).coerceAtMost(1073741823)
}

/**
 * Creates a new [ListBuilder] with an initial capacity of 10.
 */
internal fun <T> createListBuilder(): ListBuilder<T> = ListBuilder(10)

/**
 * Shifts the 16-byte block left by one bit and, if the top bit of the block was set,
 * XORs 0x87 into the last byte.
 */
internal fun doubleBlock(value: ByteArray): ByteArray {
    // Other lengths throw IllegalArgumentException, and the input is left unchanged.
    require(value.size == 16) { "value must be a block." }
    val result = ByteArray(16)
    for (j in 0..15) {
        result[j] = (value[j].toInt() shl 1 and 0xFE).toByte()
        if (j < 15) {
            // Carries the next byte's top bit into bit 0. For example, 0x80 gives -1 after shr 7
            // and 1 after the mask.
            result[j] = (result[j].toInt() or value[j + 1].toInt().shr(7).and(1)).toByte()
        }
    }
    // value[0] sign-extends, so shr 7 gives -1 when its top bit is set and 0 otherwise; the mask
    // then yields 0x87 or 0. For example, 0x80 becomes -128, then -1, then 0x87.
    result[15] = (result[15] xor ((value[0].toInt().shr(7).and(0x87)).toByte()))
    return result
}
inline fun List<*>.lastIndexOf(): Int = size - 1


/** 判断 [context] 是否处于即时应用中运行 */
@Synchronized
fun isInstantApp2(context: Context): Boolean {
    val appContext = context.applicationContext
    // Recomputed when either cache is unset or the application context differs by identity.
    if (cachedContext == null || cachedInstantApp == null || cachedContext !== appContext) {
        // Cleared first so an exception from the probe leaves no stale answer and the next call
        // probes again.
        cachedInstantApp = null
        if (Build.VERSION.SDK_INT >= 26) {
            @Suppress("NewApi")
            cachedInstantApp = appContext.packageManager.isInstantApp
        } else {
            try {
                // Without the platform query, loading this class successfully is taken to mean an
                // instant app.
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                cachedInstantApp = true
            } catch (ignore: ClassNotFoundException) {
                cachedInstantApp = false
            }
        }
        cachedContext = appContext
    }
    // Non-null here, because each branch above assigns it or it was already set on entry.
    return cachedInstantApp!!
}

/**
 * Returns an immutable list containing only the specified object [element].
 * The returned list is serializable.
 */
public fun <T> singletonList2(element: T): List<T> = java.util.Collections.singletonList(element)

/**
 * Returns a read-only list with the specified list of [elements].
 * Elements of the list are added in the order they appear in the [elements] array.
 */
public fun <T> listOfVararg(vararg elements: T): List<T> =
    if (elements.isNotEmpty()) elements.asList() else emptyList()


/**
 * Returns a list containing the specified element, or an empty list if the specified element is null.
 * The returned list is serializable, as long as [element] is serializable.
 */
public fun <T : Any> listOfNotNull(element: T?): List<T> = element?.let { singletonList2(element) } ?: emptyList()

/**
 * Returns a list holding this value, or an empty list if it is null.
 */
public fun <T : Any> T?.singletonOrEmptyList2(): List<T> = listOfNotNull(this)

/**
 * Returns a new [ArrayList] with the specified list of [elements].
 * Elements of the list are added in the order they appear in the [elements] array.
 */
public fun <T> elementsToArrayList(vararg elements: T): ArrayList<T> =
    if (elements.isEmpty()) ArrayList() else ArrayList(elements.asList())

/**
 * Returns an empty list for an empty source, a singleton list for a one-element source,
 * and this list itself otherwise.
 */
@PublishedApi
internal inline fun <T> List<T>.optimizeReadOnlyList(): List<T> =
    when (size) {
        0 -> emptyList()
        1 -> singletonList2(this[0])
        else -> this
    }


/**
 * The range is half-open, so fromIndex == toIndex is an allowed empty range.
 */
fun checkRangeBounds(size: Int, fromIndex: Int, toIndex: Int) {
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
    }
    if (fromIndex < 0) {
        throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than zero.")
    }
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Nullifies the [index]-th element of the array.
 */
@PublishedApi
internal fun <T : Any> clearElement(index: Int, array: Array<out T?>) {
    if (array.size <= index) return
    (array as Array<Any?>)[index] = null
}

/**
 * Only these errors are rethrown; any other Throwable returns normally.
 */
fun Throwable.rethrowIfFatal() {
    when (this) {
        is VirtualMachineError,
        is ThreadDeath,
        is LinkageError -> throw this
    }
}


@Suppress("NOTHING_TO_INLINE")
inline fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")

/**
 * If this source is a scalar supplier, maps its value and subscribes [observer] to the result
 * directly, returning true; otherwise returns false.
 */
internal fun Observable<*>.tryScalarFlatMapCompletable(mapper: Function<Any, out CompletableSource>, observer: CompletableObserver): Boolean
{
    val empty = EmptyDisposable.INSTANCE

    // A true result means observer has been handed over, either signalled here or passed to the
    // mapped source, so the caller must not subscribe it again.
    if (this is Supplier<*>) {
        val m: CompletableSource?
        try {
            val scalar = this.get()
            m = if (scalar != null) {
                // A null mapper result throws here and reaches the observer through onError.
                Objects.requireNonNull(mapper.apply(scalar), "The mapper returned a null CompletableSource")
            } else {
                null
            }
        } catch (ex: Throwable) {
            Exceptions.throwIfFatal(ex)
            // The observer must receive onSubscribe before any terminal signal.
            observer.onSubscribe(empty)
            observer.onError(ex)
            return true
        }

        if (m == null) {
            observer.onSubscribe(empty)
            observer.onComplete()
        } else {
            m.subscribe(observer)
        }
        return true
    }

    return false
}

internal fun Observable<*>.tryScalarFlatMapMaybe(mapper: Function<Any, out MaybeSource<*>>, observer: Observer<Any>): Boolean {

    if (this is Supplier<*>) {
        val m: MaybeSource<*>?
        try {
            val scalar = this.get()
            m = if (scalar != null) {
                Objects.requireNonNull(mapper.apply(scalar), "The mapper returned a null MaybeSource")
            } else {
                null
            }
        } catch (ex: Throwable) {
            Exceptions.throwIfFatal(ex)
            EmptyDisposable.error(ex, observer)
            return true
        }

        if (m == null) {
            EmptyDisposable.complete(observer)
        } else {
            val w = MaybeToObservable.create(observer)
            @Suppress("UNCHECKED_CAST")
            (m as MaybeSource<Any>).subscribe(w)
        }
        return true
    }

    return false
}

internal fun Observable<*>.tryScalarFlatMapSingle(mapper: Function<Any, out SingleSource<*>>, observer: Observer<Any>): Boolean {

    if (this is Supplier<*>) {
        val m: SingleSource<*>?
        try {
            val scalar = this.get()
            m = if (scalar != null) {
                Objects.requireNonNull(mapper.apply(scalar), "The mapper returned a null SingleSource")
            } else {
                null
            }
        } catch (ex: Throwable) {
            Exceptions.throwIfFatal(ex)
            EmptyDisposable.error(ex, observer)
            return true
        }

        if (m == null) {
            EmptyDisposable.complete(observer)
        } else {
            val w = SingleToObservable.create(observer)
            @Suppress("UNCHECKED_CAST")
            (m as SingleSource<Any>).subscribe(w)
        }
        return true
    }

    return false
}
