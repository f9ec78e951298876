/*
 * Orders objects for sorting, with the constructor's kind fixing one of several orderings. The
 * orderings cover layout nodes by z-order, index pairs by span length, files by modification time,
 * name or name prefix, and RewardList entries by points, title or both. Because kind is final, an
 * instance applies the same ordering every time, so callers choose it once when creating the
 * comparator.
 */
package androidx.compose.ui.node;

import com.cynovia.crm.common.model.response.gift_catalogue.RewardList;
import com.cynovia.crm.common.views.activities.catalogue.CatalogueActivity;

import java.io.File;
import java.util.Comparator;

import kotlin.Pair;

/**
 * The kind value picks the ordering: 0 to 10 (but 3) select a case, and anything else uses the default.
 * Each case casts both arguments, so mixed element types throw ClassCastException.
 */
public final class SortComparator implements Comparator {

    /**
     * This value is read on every compare call to select the switch case.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 0:
                // Uses the z comparator from the LayoutNode companion, so the order here matches
                // that comparator's order.
                return LayoutNode.Companion.getZComparator$ui_release().compare((LayoutNode) o1, (LayoutNode) o2);
            // Example: pairs (2,5) and (0,4) have lengths 3 and 4, so (2,5) sorts first.
            // Integer.compare returns the sign without subtracting one length from the other.
            case 1:
                Pair pair1 = (Pair) o1;
                Pair pair2 = (Pair) o2;
                // Word bounds (start, end) ordered by length, end minus start.
                return Integer.compare((Integer) pair1.getSecond() - (Integer) pair1.getFirst(),
                        (Integer) pair2.getSecond() - (Integer) pair2.getFirst());
            case 2:
                File file1 = (File) o1;
                File file2 = (File) o2;
                // The arguments are swapped, so the newest file comes first. A file modified at
                // 2000 ms sorts before one modified at 1000 ms.
                return Long.compare(file2.lastModified(), file1.lastModified());
            case 4:
                File first = (File) o1;
                File second = (File) o2;
                // The swapped arguments give descending name order, so "b.log" sorts before
                // "a.log".
                return second.getName().compareTo(first.getName());
            case 5:
                File firstFile = (File) o1;
                File secondFile = (File) o2;
                // Event file names: "event" and a 10-digit counter.
                int prefixLength = "event".length() + 10;
                // Only the first prefixLength characters count. A shorter name makes substring throw
                // StringIndexOutOfBoundsException.
                String name1 = firstFile.getName().substring(0, prefixLength);
                String name2 =  secondFile.getName().substring(0, prefixLength);
                // prefixLength is 5 + 10 = 15. Names "event0000000042_a" and "event0000000042_b"
                // therefore compare as equal, because everything past character 15 is dropped.
                return name1.compareTo(name2);
            case 6:
                RewardList list1 = (RewardList) o1;
                RewardList list2 = (RewardList) o2;
                int companion = CatalogueActivity.instanceCount;
                // Ascending by points.
                return list1.getIntouchPoints().compareTo(list2.getIntouchPoints());
            case 7:
                list1 = (RewardList) o1;
                list2 = (RewardList) o2;
                companion = CatalogueActivity.instanceCount;
                // The operands are swapped here, which gives descending points.
                return list2.getIntouchPoints().compareTo(list1.getIntouchPoints());
            case 8:
                list1 = (RewardList) o1;
                list2 = (RewardList) o2;
                companion = CatalogueActivity.instanceCount;
                // Ascending by title.
                return list1.getTitle().compareTo(list2.getTitle());
            case 9:
                list1 = (RewardList) o1;
                list2 = (RewardList) o2;
                companion = CatalogueActivity.instanceCount;
                // Descending by title, through swapped operands.
                return list2.getTitle().compareTo(list1.getTitle());
            case 10:
                list1 = (RewardList) o1;
                list2 = (RewardList) o2;
                companion = CatalogueActivity.instanceCount;
                var value = list1.getIntouchPoints().compareTo(list2.getIntouchPoints());

                // Titles decide the order only when the points compare equal.
                if (value != 0) return value;
                return list1.getTitle().compareTo(list2.getTitle());
            // Gives the same ordering as case 10: points first, with the title breaking ties. Kind
            // 3 and every out-of-range kind land here.
            default:
                list1 = (RewardList) o1;
                list2 = (RewardList) o2;
                companion = CatalogueActivity.instanceCount;
                var comparison = list1.getIntouchPoints().compareTo(list2.getIntouchPoints());

                if (comparison != 0) return comparison;

                var desValue = list1.getTitle().compareTo(list2.getTitle());
                return desValue;
        }
    }
}
