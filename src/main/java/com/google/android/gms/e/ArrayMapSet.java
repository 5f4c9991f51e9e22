package com.google.android.gms.e;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

/**
 * A set kept as the keys of an ArrayMap. Each element is stored as both key and value, and membership is a
 * key lookup.
 */
public class ArrayMapSet extends AbstractSet {
    private final android.support.v4.util.ArrayMap map;

    public ArrayMapSet() {
        map = new android.support.v4.util.ArrayMap();
    }

    public ArrayMapSet(int initialCapacity) {
        map = new android.support.v4.util.ArrayMap(initialCapacity);
    }

    /**
     * Sized to the incoming collection before adding. Duplicates in it collapse to one element.
     */
    public ArrayMapSet(Collection collection) {
        this(collection.size());
        addAll(collection);
    }

    /**
     * Merges another ArrayMapSet's backing map directly. Returns true only when the size grew, so re-adding
     * existing elements gives false.
     */
    public boolean merge(ArrayMapSet other) {
        int sizeBefore = size();
        map.putAll((android.support.v4.util.SimpleArrayMap) other.map);
        return size() > sizeBefore;
    }

    @Override
    public boolean add(Object element) {
        boolean added;
        if (map.containsKey(element)) {
            added = false;
        } else {
            map.put(element, element);
            added = true;
        }

        return added;
    }

    @Override
    public boolean addAll(Collection collection) {
        // Takes the direct map merge when both sides are ArrayMapSets, and adds one by one otherwise.
        return collection instanceof ArrayMapSet ? merge((ArrayMapSet) collection) : super.addAll(collection);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public Iterator iterator() {
        return map.keySet().iterator();
    }

    @Override
    public boolean remove(Object element) {
        boolean removed;
        if (!map.containsKey(element)) {
            removed = false;
        } else {
            map.remove(element);
            removed = true;
        }

        return removed;
    }

    @Override
    public int size() {
        return map.size();
    }
}
