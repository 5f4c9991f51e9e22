package com.google.android.gms.e;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * A set kept as the keys of an ArrayMap. Each element is stored as both key and value, and membership is a
 * key lookup.
 */
public class vd extends AbstractSet {
    private final android.support.v4.util.ArrayMap a;

    public vd() {
        a = new android.support.v4.util.ArrayMap();
    }

    public vd(int initialCapacity) {
        a = new android.support.v4.util.ArrayMap(initialCapacity);
    }

    /**
     * Sized to the incoming collection before adding. Duplicates in it collapse to one element.
     */
    public vd(Collection collection) {
        this(collection.size());
        addAll(collection);
    }

    /**
     * Merges another vd's backing map directly. Returns true only when the size grew, so re-adding
     * existing elements gives false.
     */
    public boolean a(vd other) {
        int sizeBefore = size();
        a.putAll((android.support.v4.util.SimpleArrayMap) other.a);
        return size() > sizeBefore;
    }

    @Override
    public boolean add(Object element) {
        boolean added;
        if (a.containsKey(element)) {
            added = false;
        } else {
            a.put(element, element);
            added = true;
        }

        return added;
    }

    @Override
    public boolean addAll(Collection collection) {
        // Takes the direct map merge when both sides are vd, and adds one by one otherwise.
        return collection instanceof vd ? a((vd) collection) : super.addAll(collection);
    }

    @Override
    public void clear() {
        a.clear();
    }

    @Override
    public boolean contains(Object element) {
        return a.containsKey(element);
    }

    @Override
    public Iterator iterator() {
        return a.keySet().iterator();
    }

    @Override
    public boolean remove(Object element) {
        boolean removed;
        if (!a.containsKey(element)) {
            removed = false;
        } else {
            a.remove(element);
            removed = true;
        }

        return removed;
    }

    @Override
    public int size() {
        return a.size();
    }
}
