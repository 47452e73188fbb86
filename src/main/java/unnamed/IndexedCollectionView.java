/*
 * Presents the elements of a CompactArrayMap as a Collection, using the map's indexOf and
 * elementAt. Adding is refused, while clear, remove, removeAll and retainAll write through and
 * change the backing map. Size and the iterator also read the map, so the view reflects its
 * current contents.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class IndexedCollectionView implements Collection {

   public final CompactArrayMap backing;

   public IndexedCollectionView(CompactArrayMap backing) {
      this.backing = backing;
   }

   @Override
   public final boolean add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean addAll(Collection elements) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void clear() {
      this.backing.clear();
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      if (this.backing.indexOf(element) >= 0) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final boolean containsAll(Collection elements) {
      // Stops at the first element not found and returns false. An empty argument returns true.
      Iterator iterator = elements.iterator();

      boolean found;
      do {
         if (iterator.hasNext()) {
            found = this.contains(iterator.next());
            continue;
         }

         return true;
      } while (found);

      return false;
   }

   @Override
   public final boolean isEmpty() {
      return this.backing.isEmpty();
   }

   @Override
   public final Iterator iterator() {
      return new CompactMapIterator(this.backing, (byte) 1);
   }

   @Override
   public final boolean remove(Object element) {
      CompactMap map = this.backing;
      int index = map.indexOf(element);
      // Removes the single position indexOf reports, so a duplicate held elsewhere stays.
      if (index >= 0) {
         map.removeAt(index);
         return true;
      }

      return false;
   }

   @Override
   public final boolean removeAll(Collection elements) {
      CompactMap map = this.backing;
      int count = map.count;
      boolean changed = false;
      for (int index = 0; index < count; index++) {
         if (elements.contains(map.elementAt(index))) {
            map.removeAt(index);
            // removeAt shifts later elements down, so index and count step back to test the same
            // slot again. In [a, b, c], removing a at 0 moves b to 0, which is tested next.
            index--;
            count--;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final boolean retainAll(Collection elements) {
      CompactMap map = this.backing;
      int count = map.count;
      boolean changed = false;
      for (int index = 0; index < count; index++) {
         if (!elements.contains(map.elementAt(index))) {
            map.removeAt(index);
            // Uses the same step-back as removeAll, but keeps only the elements the argument
            // contains.
            index--;
            count--;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final int size() {
      return this.backing.count;
   }

   @Override
   public final Object[] toArray(Object[] target) {
      CompactMap map = this.backing;
      int count = map.count;
      if (target.length < count) {
         // A too-small array is replaced by a new one of the same component type, sized to count.
         target = (Object[]) Array.newInstance(target.getClass().getComponentType(), count);
      }

      int index;
      for (index = 0; index < count; ++index) {
         target[index] = map.elementAt(index);
      }

      if (target.length > count) {
         // A larger array gets null right after the last element, as the Collection.toArray
         // contract asks.
         target[count] = null;
      }

      return target;
   }

   @Override
   public final Object[] toArray() {
      CompactMap map = this.backing;
      int count = map.count;
      Object[] result = new Object[count];

      for (int index = 0; index < count; ++index) {
         result[index] = map.elementAt(index);
      }

      return result;
   }
}
