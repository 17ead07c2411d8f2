/*
 * Singleton comparator that orders Comparable values by their natural order, rejecting null
 * arguments through Kotlin's parameter checks.
 */
package app.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class AscendingOrder implements Comparator {

   public static final AscendingOrder ASCENDING = new AscendingOrder();


   @Override
   public final int compare(Object o1, Object o2) {
      Comparable a1 = (Comparable) o1;
      Comparable a2 = (Comparable) o2;
      Intrinsics.checkNotNullParameter(a1, "a");
      Intrinsics.checkNotNullParameter(a2, "b");
      return a1.compareTo(a2);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>) (Comparator) DescendingOrder.DESCENDING;
   }
}
