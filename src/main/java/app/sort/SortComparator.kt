/*
 * Orders values of many unrelated types through one Comparator, with the rule chosen by the
 * integer kind fixed at construction. Each call to compare switches on kind, casts both arguments
 * to the type that branch expects, and returns the sign of a comparison. Most branches use
 * compareValues, so a null key sorts before any non-null one. Several kinds repeat the same logic,
 * and the rank kinds only split ranked items from unranked ones rather than ordering the ranks
 * themselves. The only state is kind, which must match the element type of the collection being
 * sorted.
 */
package app.sort

import android.os.Message
import com.cynovia.crm.common.crmModel.responseModel.WebViewData
import com.cynovia.crm.common.helper.CommonUtils
import com.cynovia.crm.common.model.response.CatalogueType
import com.cynovia.crm.common.model.response.FieldsItem
import com.cynovia.crm.common.model.response.OffersFilter
import com.cynovia.crm.common.model.response.country.info.CountryInformation
import com.cynovia.crm.common.model.response.partneroffers.CouponsItem
import com.cynovia.crm.common.model.response.promo.Promotion
import com.cynovia.crm.common.model.response.walk_through.WalkData
import com.google.android.gms.common.api.Scope
import java.lang.reflect.Method
import java.util.Comparator
import java.util.Date
import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

/** Comparator whose ordering is selected by [kind]. */
class SortComparator(@JvmField val kind: Int) : Comparator<Any?> {

    /**
     * The suppression is needed for the casts to Comparable<Any?> in kinds 2 and 23, which the
     * compiler cannot check because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(o1: Any?, o2: Any?): Int {
        // kind never changes, so every call on one instance takes the same branch; a value of
        // another type than the branch casts to throws ClassCastException.
        when (kind) {
            0 -> {
                // This is plain String.compareTo on the scope URIs, so the order is lexicographic
                // by UTF-16 code unit and case-sensitive: "Z..." sorts before "a...".
                return (o1 as Scope).scopeUri.compareTo((o2 as Scope).scopeUri)
            }

            1 -> {
                // Message.when is the delivery time in uptime milliseconds, so messages scheduled
                // earlier come first.
                return compareValues((o1 as Message).`when`, (o2 as Message).`when`)
            }

            2 -> {
                // Both arguments must implement Comparable; unlike kind 23, o2 is also cast, so a
                // null or non-Comparable o2 fails here before compareTo runs.
                return (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>)
            }

            // Promotions without a rank (or with rank 0) sort after ranked ones.
            3 -> {
                // compareValues on Booleans puts false before true, so a ranked promotion (false)
                // precedes an unranked one. A rank such as "abc" parses to null and counts as
                // unranked. Two ranked promotions compare as 0 whatever their ranks, so "5" and
                // "1" tie.
                val isEmpty1 = (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                val isEmpty2 = (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                return compareValues(isEmpty1, isEmpty2)
            }

            4 -> {
                // This is the same split as kind 3, but toInt is used instead of toIntOrNull, so a
                // non-numeric rank throws NumberFormatException rather than counting as unranked.
                val isEmpty1 = (o1 as Promotion).customFieldValues?.rank == null || (o1 as Promotion).customFieldValues?.rank?.toInt() == 0
                val isEmpty2 = (o2 as Promotion).customFieldValues?.rank == null || (o2 as Promotion).customFieldValues?.rank?.toInt() == 0
                return compareValues(isEmpty1, isEmpty2)
            }

            5 -> {
                // order is compared with compareValues, so if it is nullable a null order sorts
                // first; kind 6 repeats this rule exactly.
                val order1 = (o1 as WebViewData).order
                val order2 = (o2 as WebViewData).order
                return compareValues(order1, order2)
            }

            6 -> {
                val order1 = (o1 as WebViewData).order
                val order2 = (o2 as WebViewData).order
                return compareValues(order1, order2)
            }

            7 -> {
                // A null string sorts before any non-null one, and non-null strings compare by
                // String.compareTo; kinds 12 and 13 use the same rule.
                val valueString: String? = o1 as String?
                val valueString2: String? = o2 as String?
                return compareValues(valueString, valueString2)
            }

            8 -> {
                // A null CountryInformation and one with a null countryname both give null, so
                // they sort first and tie with each other.
                val countryName: String? =
                    (o1 as CountryInformation?)?.countryname
                val countryName2: String? =
                    (o2 as CountryInformation?)?.countryname
                return compareValues(countryName, countryName2)
            }

            9 -> {
                val order1 = (o1 as WalkData).order
                val order2 = (o2 as WalkData).order
                return compareValues(order1, order2)
            }

            10 -> {
                // This branch compares position rather than order, unlike kinds 5 and 6 on the
                // same type.
                val order1 = (o1 as WebViewData).position
                val order2 = (o2 as WebViewData).position
                return compareValues(order1, order2)
            }
            11 -> {
                // The element itself may be null; a null item or a null order sorts first.
                val order1 : Int? = (o1 as FieldsItem?)?.order
                val order2 : Int? = (o2 as FieldsItem?)?.order
                return compareValues(order1, order2)
            }
            12 -> {
                val valueString: String? = o1 as String?
                val valueString2: String? = o2 as String?
                return compareValues(valueString, valueString2)
            }
            13 -> {
                val valueString: String? = o1 as String?
                val valueString2: String? = o2 as String?
                return compareValues(valueString, valueString2)
            }
            14 -> {
                // This is the same rule as kind 11, applied to the FieldsItem class from the
                // regConfig package rather than the one imported above.
                val order1 : Int? = (o1 as com.cynovia.crm.common.model.response.regConfig.FieldsItem?)?.order
                val order2 : Int? = (o2 as com.cynovia.crm.common.model.response.regConfig.FieldsItem?)?.order
                return compareValues(order1, order2)
            }

            15 -> {
                // A promotion with no activeTargetDetails or no periodEndDate gets a null date and
                // sorts before every dated one. Dated promotions run from the earliest end date to
                // the latest.
                val date1: Date? = (o1 as Promotion).activeTargetDetails?.periodEndDate?.let {
                    CommonUtils.isoDateFormat.parse(it)
                }
                val date2: Date? = (o2 as Promotion).activeTargetDetails?.periodEndDate?.let {
                    CommonUtils.isoDateFormat.parse(it)
                }
                return compareValues(date1, date2)
            }
            16 -> {
                val order1 : Int? = (o1 as  CatalogueType?)?.order
                val order2 : Int? = (o2 as CatalogueType?)?.order
                return compareValues(order1, order2)
            }
            17 -> {
                // order is converted with toInt before comparing, so the keys compare as Ints. An
                // OffersFilter with a null order sorts first.
                val order1 : Int? = (o1 as OffersFilter).order?.toInt()
                val order2 : Int? = (o2 as OffersFilter).order?.toInt()
                return compareValues(order1, order2)
            }
            18 -> {
                // Kinds 18, 19 and 22 repeat the kind 3 test exactly.
                val isEmpty1 = (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                val isEmpty2 = (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                return compareValues(isEmpty1, isEmpty2)
            }
            19 -> {
                val isEmpty1 = (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                val isEmpty2 = (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                return compareValues(isEmpty1, isEmpty2)
            }
            // Coupons without a "rank" property (or with rank 0) sort after ranked ones.
            20 -> {
                // Only the first property named "rank" is read. A value that does not parse as an
                // Int gives null, just like a missing property.
                val rank1: Int? = (o1 as  CouponsItem).customProperty?.find { it?.name == "rank" }?.value?.toIntOrNull()
                val rank2: Int? = (o2 as CouponsItem).customProperty?.find { it?.name == "rank" }?.value?.toIntOrNull()
                val isEmpty1 = rank1 == null || rank1 == 0
                val isEmpty2 = rank2 == null || rank2 == 0
                // false sorts before true, so ranked coupons come first; kind 21 is identical.
                return compareValues(isEmpty1, isEmpty2)
            }
            21 -> {
                val rank1: Int? = (o1 as  CouponsItem).customProperty?.find { it?.name == "rank" }?.value?.toIntOrNull()
                val rank2: Int? = (o2 as CouponsItem).customProperty?.find { it?.name == "rank" }?.value?.toIntOrNull()
                val isEmpty1 = rank1 == null || rank1 == 0
                val isEmpty2 = rank2 == null || rank2 == 0
                return compareValues(isEmpty1, isEmpty2)
            }
            22 -> {
                val isEmpty1 = (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o1 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                val isEmpty2 = (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == null || (o2 as Promotion).customFieldValues?.rank?.toIntOrNull() == 0
                return compareValues(isEmpty1, isEmpty2)
            }
            23 -> {
                // Only o1 is cast, and o2 is passed to compareTo as is, so whether a null or
                // differently typed o2 is accepted depends on o1's own compareTo.
                return (o1 as Comparable<Any?>).compareTo(o2)
            }
            24 -> {
                // Methods are ordered by simple name only, so overloads tie at 0; kind 25 does the
                // same for KCallable.
                return compareValues((o1 as Method).name, (o2 as Method).name)
            }
            25 -> {
                return compareValues((o1 as KCallable<*>).name, (o2 as KCallable<*>).name)
            }
            26 -> {
                // Classes are ordered by the dotted string of their fully qualified name; kind 27
                // is identical.
                return compareValues(
                    DescriptorUtilsKt.getFqNameSafe(o1 as ClassDescriptor).asString(),
                    DescriptorUtilsKt.getFqNameSafe(o2 as ClassDescriptor).asString()
                )
            }
            27 -> {
                return compareValues(
                    DescriptorUtilsKt.getFqNameSafe(o1 as ClassDescriptor).asString(),
                    DescriptorUtilsKt.getFqNameSafe(o2 as ClassDescriptor).asString()
                )
            }
            // Compares the strings character by character, skipping the first four characters.
            28 -> {
                val a = o1 as String
                val b = o2 as String
                // Only positions 4 up to the end of the shorter string are compared, and strings
                // of length 4 or less skip the loop. For example, "abcdXY" and "wxyzXZ" match at
                // index 4 and differ at index 5 where Y < Z, giving -1, while "abcd" and "zzzz"
                // give 0.
                val limit = minOf(a.length, b.length)
                var index = 4
                while (index < limit) {
                    val charA = a[index]
                    val charB = b[index]
                    if (charA != charB) {
                        return if (charA < charB) -1 else 1
                    }
                    index++
                }
                // When all compared characters match, the shorter string comes first, so "abcdX"
                // sorts before "abcdXY".
                val lengthA = a.length
                val lengthB = b.length
                if (lengthA == lengthB) {
                    return 0
                }
                return if (lengthA < lengthB) -1 else 1
            }
            else -> {
                // Any kind outside 0..28 lands here, so an unknown kind fails with a
                // ClassCastException unless the elements are of this type.
                // okio's zip entries, ordered by canonical path; ZipEntry is internal to okio.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                return compareValues((o1 as okio.internal.ZipEntry).canonicalPath, (o2 as okio.internal.ZipEntry).canonicalPath)
            }
        }
    }
}
