/*
 * Lets a two-argument function serve as a java.util.Comparator; compare passes both objects to it
 * and returns the result's intValue, so the function must return a Number.
 */
package com.cynovia.crm.common.views.activities;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class FunctionComparator implements Comparator {
    public final Function2 comparison;

    public FunctionComparator(Function2 binaryOperation) {
        this.comparison = binaryOperation;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        com.bumptech.glide.f.s(this.comparison, "$tmp0");
        return ((Number) this.comparison.invoke(obj, obj2)).intValue();
    }
}
