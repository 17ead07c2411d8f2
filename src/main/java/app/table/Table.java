/*
 * Keeps a table's columns in two insertion-ordered maps, one by name and one by position, and
 * keeps its rows in a list. All columns must be registered before rows are made, since newRow
 * sizes each row's value array to the column count at that moment. Rows from other tables are
 * copied in by column name, and clone rebuilds the columns and rows the same way.
 */
package app.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import app.util.LocaleAwareComparator;

public final class Table implements Cloneable, Serializable {

    public ArrayList<Row> rows = new ArrayList<>();
    /**
     * Keys are the names as registered, but getColumnIndex lowercases its argument, so only
     * lower-case names can be found.
     */
    public LinkedHashMap columnsByName = new LinkedHashMap();
    public LinkedHashMap columnsByIndex = new LinkedHashMap();
    public Dataset dataset = null;
    /**
     * Cache used by clone; it stays null until the first clone.
     */
    public ArrayList columnList = null;
    public ArrayList columnNames = new ArrayList();

    /**
     * Indices follow registration order, so the first column gets 0 and the third gets 2; a name
     * that is already present throws.
     */
    public final void registerColumn(Column column) {
        if(columnsByName.containsKey(column.name))
            throw new RuntimeException("字段名【" + column.name + "】在表结构中重复。");
        column.index = columnsByName.size();
        columnsByName.put(column.name, column);
        columnsByIndex.put(column.index, column);
        columnNames.add(column.name);
    }

    /**
     * 添加一个泛型字段
     */
    public final void addColumn(String column_name) {
        Column column = new Column(0);
        column.name = column_name.toLowerCase();
        registerColumn(column);
    }

    /**
     * 添加一个指定数据类型的字段
     */
    public final Column addTypedColumn(String columnName, int columnType) {
        Column column = new Column(0);
        column.name = columnName.toLowerCase();
        column.type = columnType;
        registerColumn(column);
        return column;
    }

    /**
     * 添加一行
     */
    public final void addRow(Row row) {
        // A foreign row is copied using this table's column names, so it must have each of them or
        // getColumnIndex throws.
        if(row.table != this)//非本表格创建的行会自动转换。
            row = copyRow(row);
        rows.add(row);
    }

    /**
     * 表格深度克隆
     */
    public final Table clone() {
        Table nt = new Table();
        // The column list is built lazily and cached, and rebuilt when columns have been added
        // since it was built.
        if(columnList == null || columnList.size() != columnsByName.size()) {
            columnList = new ArrayList();
            columnList.addAll(columnsByName.values());
        }
        for(Object obj : columnList) {
            Column column = (Column) obj;
            // Column defaults are not carried over, but copyRow writes each cell's string form,
            // defaults included.
            nt.registerColumn(new Column(column.name, column.type, column.mode));
        }
        for(Object obj : rows) {
            Row row = (Row) obj;
            nt.addRow(nt.copyRow(row));
        }
        return nt;
    }

    /**
     * The source may belong to another table; only this table's column names are read from it.
     */
    public final Row copyRow(Row source) {
        Row newRow = newRow();
        for(Object _cn : newRow.table.columnNames) {
            String cn = (String) _cn;
            newRow.setString(cn, source.getString(cn));
        }
        return newRow;
    }

    /**
     * 获取字段序号
     */
    final public int getColumnIndex(String name) {
        name = name.toLowerCase();
        Column column = (Column) columnsByName.get(name.toLowerCase());
        if(column == null)
            throw new RuntimeException("未找到字段 " + name + "   的定义");
        return column.index;
    }

    final public Row newRow() {
        Row row = new Row();
        row.table = this;
        row.values = new Object[columnsByName.size()];
        return row;
    }

    final public Column getColumn(int idx) {
        return (Column) columnsByIndex.get(idx);
    }

    final public Row getRow(int idx) {
        return (Row) rows.get(idx);
    }

    final public int getRowCount() {
        return rows.size();
    }

    final public int indexOfRow(Row row) {
        return rows.indexOf(row);
    }

    /**
     * 查询表格里面的行,一次性加载到内存里面
     */
    final public ArrayList findRows(Object e, String columnName) {
        // Collects the same row objects whose cell text equals e.toString(), with null cells read
        // as empty.
        int i = getColumnIndex(columnName);
        ArrayList rows = new ArrayList();
        for(Object obj : this.rows) {
            Row row = (Row) obj;
            Object val = row.getValue(i);
            if(val == null)
                val = "";
            else if(!(val instanceof String))
                val = val.toString();

            if(((String) val).equals(e.toString()))
                rows.add(row);
        }

        return rows;
    }

    /**
     * 获取整行最大的rowId
     * 此函数仅限于rowId字段存在时使用
     */
    final public int getMaxRowId() {
        // Looks up "rowid" after lower-casing, and returns 0 for an empty table or when no id is
        // positive.
        int i = getColumnIndex("rowId");
        int max = 0;
        for(Object obj : rows) {
            Row row = (Row) obj;
            int rowId = row.getInt(i);
            if(rowId > max)
                max = rowId;
        }
        return max;
    }

    /**
     * 对行进行排序
     */
    final public Table sortRows(Column... columns) {
        try {
            // On failure the stack trace is printed and null is returned instead of this.
            Collections.sort(rows, new LocaleAwareComparator(columns));
            return this;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matching uses equals, which Row does not override, so only the same object is removed.
     */
    final public void removeRow(Row row) {
        rows.remove(row);
    }

    /**
     * Unlike addRow, this neither checks the row's owner nor copies the row.
     */
    final public void insertRow(int idx, Row row) {
        rows.add(idx, row);
    }

    final public void addRows(ArrayList _rows) {
        for(Object obj : _rows)
            addRow((Row) obj);
    }

}
