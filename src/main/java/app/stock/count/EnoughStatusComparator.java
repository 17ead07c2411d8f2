/*
 * Orders detail rows by isEnough, highest first: 2, then 1, then 0, then -1.
 */
package app.stock.count;

import app.table.Row;

import java.util.Comparator;

public final class EnoughStatusComparator implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    Row row1 = (Row)first;
    Row row2 = (Row)second;
    int i = StockCountFragment.ZERO_FLAG;
    // isEnough only holds values from -1 to 2, so this subtraction cannot overflow.
    return row2.getInt("isEnough") - row1.getInt("isEnough");
  }
}
