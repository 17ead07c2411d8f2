/*
 * Singleton comparator that orders Comparable values by reversed natural order, comparing b to a,
 * with null arguments rejected by Kotlin's parameter checks.
 */
package app.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class DescendingOrder implements Comparator {

   public static final DescendingOrder DESCENDING = new DescendingOrder();

   @Override
   public final int compare(Object o1, Object o2) {
      Comparable a1 = (Comparable) o1;
      Comparable a2 = (Comparable) o2;
      Intrinsics.checkNotNullParameter(a1, "a");
      Intrinsics.checkNotNullParameter(a2, "b");
      return a2.compareTo(a1);
   }

   @Override
   public final Comparator<Comparable<Object>> reversed() {
      return (Comparator<Comparable<Object>>) (Comparator) AscendingOrder.ASCENDING;
   }
}
