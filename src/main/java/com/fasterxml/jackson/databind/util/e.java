/*
 * Walks an array once in index order and refuses remove. Because iterator() returns this same
 * object, a second for-each over it sees only what is left.
 */
package com.fasterxml.jackson.databind.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class e implements Iterator, Iterable {
    public final Object[] c;
    public int d;

    public e(Object[] c) {
        this.c = c;
        d = 0;
    }

    @Override
    public final boolean hasNext() {
        return d < c.length;
    }

    @Override
    public final Object next() {
        int index = this.d;
        Object[] items = this.c;
        // Past the end it throws NoSuchElementException instead of an array index error.
        if (index >= items.length) {
            throw new NoSuchElementException();
        }
        this.d = index + 1;
        return items[index];
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Iterator iterator() {
        return this;
    }
}
