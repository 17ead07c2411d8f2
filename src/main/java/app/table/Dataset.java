/*
 * Reads every row of an Android cursor into a single Table held in a list of tables. Column types
 * are taken from the cursor's first row, and each cell is stored through one of Row's setters. Any
 * failure is rethrown as a RuntimeException, and the finally block closes the cursor.
 */
package app.table;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;

public final class Dataset implements Serializable {
    /**
     * Holds Table objects; the cursor constructor adds exactly one.
     */
    public ArrayList tables = new ArrayList();

    final public Table getTable(int idx) {
        return (Table) tables.get(idx);
    }

    final public int getTableCount() {
        return tables.size();
    }

    public Dataset() {
    }

    /**
     * 从@cursor构造一个数据集
     * 构造时会自动释放资源
     */
    public Dataset(Cursor cursor) {
        try {
            if(cursor == null)
                throw new NullPointerException("cursor为空引用。");
            Table table = new Table();
            table.dataset = this;
            tables.add(table);
            // Table.addColumn lower-cases the column names, so two cursor columns that differ only
            // in case fail as duplicates.
            int columnCount = cursor.getColumnCount();
            int rowCount = cursor.getCount();
            if(rowCount <= 0) {//空结果，只需要生成表结构
                for(int i = 0; i < columnCount; ++i)
                    table.addColumn(cursor.getColumnName(i));
                return;
            }
            cursor.moveToFirst();
            for(int i = 0; i < columnCount; ++i) {//生成表结构
                // Types come from the first row only, so a column whose first value is null gets
                // the generic column even if later rows hold numbers.
                switch(cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_BLOB:
                        table.addColumn(cursor.getColumnName(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        table.addTypedColumn(cursor.getColumnName(i), 7);
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        table.addTypedColumn(cursor.getColumnName(i), 1);
                        break;
                    default:
                        table.addColumn(cursor.getColumnName(i));
                        break;
                }
            }
            do {//生成各行
                Row row = table.newRow();
                table.addRow(row);
                for(int i = 0; i < columnCount; ++i) {
                    String val;
                    // A null cell is stored as an empty string passed through the column's
                    // formatting rather than left null, so it does not fall back to the column's
                    // default value.
                    if(cursor.isNull(i)) {
                        val = "";
                        row.setValueFormatted(i, val);
                    } else {
                        switch(cursor.getType(i)) {
                            case Cursor.FIELD_TYPE_INTEGER:
                                // Integers and doubles are kept as their decimal strings; for
                                // example, 42 becomes "42" and 1.5 becomes "1.5".
                                row.setLong(cursor.getLong(i), i);
                                break;
                            case Cursor.FIELD_TYPE_FLOAT:
                                row.setDouble(cursor.getDouble(i), i);
                                break;
                            case Cursor.FIELD_TYPE_BLOB:
                                row.setValueFormatted(i, cursor.getBlob(i));
                                break;
                            default:
                                val = cursor.getString(i);
                                row.setValueFormatted(i, val);
                                break;
                        }
                    }
                }
            } while(cursor.moveToNext());
        } catch(Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
    }
}
