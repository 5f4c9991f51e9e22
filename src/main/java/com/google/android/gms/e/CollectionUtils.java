/*
 * Builds small read-only maps and sets from explicit arguments. Sets of up to four elements come
 * from fixed-arity overloads: zero and one element use the JDK empty and singleton sets, and two
 * to four fill an ArrayMapSet sized to the count. The varargs form picks among those overloads by
 * array length. Every result is wrapped unmodifiable, so callers cannot add or remove through it.
 */
package com.google.android.gms.e;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class CollectionUtils {
    public static Map mapOf(Object key1, Object value1, Object key2, Object value2, Object key3, Object value3,
                        Object key4, Object value4, Object key5, Object value5, Object key6, Object value6) {
        // Sized for six entries, but duplicate keys are not rejected: a later put overwrites the
        // earlier value, so the map can hold fewer than six entries.
        Map map = new android.support.v4.util.ArrayMap(6);
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
        map.put(key5, value5);
        map.put(key6, value6);
        return Collections.unmodifiableMap(map);
    }

    public static Set setOf() {
        return Collections.emptySet();
    }

    public static Set setOf(Object element) {
        return Collections.singleton(element);
    }

    public static Set setOf(Object element1, Object element2) {
        // Duplicate arguments collapse, so setOf(a, a) yields a one-element set, because
        // ArrayMapSet.add returns false for a key it already holds.
        Set set = new ArrayMapSet(2);
        set.add(element1);
        set.add(element2);
        return Collections.unmodifiableSet(set);
    }

    public static Set setOf(Object element1, Object element2, Object element3) {
        Set set = new ArrayMapSet(3);
        set.add(element1);
        set.add(element2);
        set.add(element3);
        return Collections.unmodifiableSet(set);
    }

    public static Set setOf(Object element1, Object element2, Object element3, Object element4) {
        Set set = new ArrayMapSet(4);
        set.add(element1);
        set.add(element2);
        set.add(element3);
        set.add(element4);
        return Collections.unmodifiableSet(set);
    }

    public static Set setOf(Object... elements) {
        Set set;
        // Example: three elements go to the three-argument overload, while forty elements take the
        // default branch and end up in a HashSet.
        switch (elements.length) {
            case 0:
                set = setOf();
                break;
            case 1:
                set = setOf(elements[0]);
                break;
            case 2:
                set = setOf(elements[0], elements[1]);
                break;
            case 3:
                set = setOf(elements[0], elements[1], elements[2]);
                break;
            case 4:
                set = setOf(elements[0], elements[1], elements[2], elements[3]);
                break;
            default:
                // Small sets use the map-backed set, larger ones a HashSet
                set = Collections.unmodifiableSet(elements.length <= 32 ? new ArrayMapSet(Arrays.asList(elements)) : new HashSet(Arrays.asList(elements)));
        }

        return set;
    }
}
