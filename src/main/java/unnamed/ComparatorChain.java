/*
 * Orders RankedItem objects in one of two modes chosen by kind. Kind 0 asks the delegate first and
 * breaks its ties by node weight, then by node rank. Any other kind asks a nested ComparatorChain
 * and breaks its ties by item index.
 */
package unnamed;

import java.util.Comparator;

public final class ComparatorChain implements Comparator {

   public final byte kind;
   public final Comparator delegate;

   public ComparatorChain(Comparator delegate, byte kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
   public final int compare(Object first, Object second) {
      byte kind = this.kind;
      Comparator delegate = this.delegate;
      int result;
      PlacedNode firstNode;
      PlacedNode secondNode;
      // In kind 0, rank is read only when the two weights are equal. For example, weights 1.5 and
      // 2.0 give a negative result from Float.compare.
      switch (kind) {
         case 0:
            result = delegate.compare(first, second);
            if (result == 0) {
               firstNode = ((RankedItem) first).node;
               secondNode = ((RankedItem) second).node;
               if (firstNode.weight() == secondNode.weight()) {
                  result = CompareUtil.compareValues(firstNode.rank(), secondNode.rank());
               } else {
                  result = Float.compare(firstNode.weight(), secondNode.weight());
               }
            }

            return result;
         default:
            // Here the delegate must itself be a ComparatorChain, or the cast throws. Ties fall
            // back to ascending index, so index 3 sorts before index 5.
            result = ((ComparatorChain) delegate).compare(first, second);
            if (result == 0) {
               result = Integer.valueOf(((RankedItem) first).index).compareTo(Integer.valueOf(((RankedItem) second).index));
            }

            return result;
      }
   }
}
