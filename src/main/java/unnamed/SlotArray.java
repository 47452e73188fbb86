/*
 * Holds an owning CoroutineContext, a count starting at 0, and two arrays, values and entries,
 * created with the same capacity.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class SlotArray {
    public int count;
    public final CoroutineContext owner;
    public final Object[] values;
    public final ThreadContextElement<?>[] entries;

    public SlotArray(int capacity, CoroutineContext owner) {
        this.owner = owner;
        // Both arrays get the same length, so an index that fits one fits the other. A negative
        // capacity throws NegativeArraySizeException.
        this.values = new Object[capacity];
        this.entries = new ThreadContextElement<?>[capacity];
    }
}
