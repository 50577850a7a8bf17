/*
 * Wraps a list of entries and searches it by class: a reports whether any entry is an instance of
 * the class (subclasses count), b returns the first entry whose runtime class matches exactly, and
 * c lists the distinct resource classes reachable from a data class through c_2 entries.
 */
package Ge;

import L.T_2;

import java.util.ArrayList;

public final class d {
    public final ArrayList a;

    public d(int mode) {
        switch (mode) {
            case 2:
                this.a = new ArrayList();
                return;
            default:
                this.a = new ArrayList();
                return;
        }
    }

    /**
     * Copies the given list, so later changes to the caller's list leave this one alone.
     */
    public d(ArrayList initialEntries) {
        this.a = new ArrayList(initialEntries);
    }

    public boolean a(Class clazz) {
        for (T_2 entry : (ArrayList<T_2>) this.a) {
            if (clazz.isAssignableFrom(entry.getClass())) {
                return true;
            }
        }
        return false;
    }

    public T_2 b(Class clazz) {
        for (T_2 entry : (ArrayList<T_2>) this.a) {
            if (entry.getClass() == clazz) {
                return entry;
            }
        }
        return null;
    }

    public synchronized ArrayList c(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList();
        // When the data class already is the requested class or a subtype of it, the list is not
        // searched; asking for (String, Object) returns just [Object].
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        for (c_2 entry : (ArrayList<c_2>) this.a) {
            // Skipping duplicates means two entries with the same resource class yield it once, in
            // first-seen order.
            if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !result.contains(entry.b)) {
                result.add(entry.b);
            }
        }
        return result;
    }
}
