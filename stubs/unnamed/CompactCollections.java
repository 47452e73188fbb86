/*
 * Keeps entries in insertion order and finds them by a linear equals scan, unlike androidx
 * SimpleArrayMap, which orders them by key hash, so keyAt and elementAt indexes follow insertion
 * order here.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;

/*
 * Stand-ins for androidx.collection's SimpleArrayMap (CompactMap), ArrayMap (CompactArrayMap) and
 * ArrayMap's index-based key/value iterators (CompactMapIterator), under the names the app's code
 * calls them by.
 */
class CompactMap {
    Object[] keys = new Object[4];
    Object[] values = new Object[4];
    int count;

    Object put(Object key, Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(keys[i], key)) {
                Object old = values[i];
                values[i] = value;
                return old;
            }
        }
        if (count == keys.length) {
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        keys[count] = key;
        values[count++] = value;
        return null;
    }

    // SimpleArrayMap.indexOfValue
    int indexOf(Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(values[i], value)) {
                return i;
            }
        }
        return -1;
    }

    Object keyAt(int index) {
        return keys[index];
    }

    // SimpleArrayMap.valueAt
    Object elementAt(int index) {
        return values[index];
    }

    Object removeAt(int index) {
        Object old = values[index];
        int tail = count - index - 1;
        System.arraycopy(keys, index + 1, keys, index, tail);
        System.arraycopy(values, index + 1, values, index, tail);
        count--;
        keys[count] = null;
        values[count] = null;
        return old;
    }

    void clear() {
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        count = 0;
    }

    boolean isEmpty() {
        return count == 0;
    }
}

class CompactArrayMap extends CompactMap {
}

/* kind 0 walks the keys, kind 1 the values; remove() deletes the entry last returned. */
final class CompactMapIterator implements Iterator {
    private final CompactMap map;
    private final byte kind;
    private int index;

    CompactMapIterator(CompactMap map, byte kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.count;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return kind == 0 ? map.keyAt(index++) : map.elementAt(index++);
    }

    @Override
    public void remove() {
        map.removeAt(--index);
    }
}
