package app.util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * List helpers for Java callers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    /**
     * Returns a new, modifiable ArrayList holding the elements in order.
     */
    @SafeVarargs
    public static <T> ArrayList<T> varargsToArrayList(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }
}
