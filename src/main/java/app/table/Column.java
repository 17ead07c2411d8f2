/*
 * Describes one table column: its name, a type code, a mode, a default value and its position,
 * which Table assigns when the column is registered.
 */
package app.table;

import java.io.Serializable;

import types.FieldTypes;

public final class Column implements Cloneable, Serializable {

    public String name = "";
    public int type = 5;
    /**
     * Row.getValue returns this for any cell in this column that holds null.
     */
    public Object value = null;
    /**
     * Table.registerColumn sets this to the column's order of registration, starting at 0.
     */
    public int index = 0;
    public int mode = 1;

    public Column() {
    }
    public Column(int i) {
    }
    public Column(String name) {
        this.name = name.trim();
    }
    public Column(String name, int type, int mode) {
        this.name = name.trim();
        this.type = type;
        this.mode = mode;
    }

    public final void setValue(Object value) {
        if(FieldTypes.code(type) == 5)
            this.value =
                    !value.toString().equals("0") && !value.toString().toLowerCase().equals("false") && !value.toString().equals("") ?
                            1 : 0;
        this.value = value;
    }

    /**
     * The copy is shallow, so the value object is shared with the original; null is returned if
     * cloning fails.
     */
    public final Object clone() {
        Column _clone = null;
        try {
            _clone = (Column) super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return _clone;
    }

    public final void setIntValue(int value) {
        this.value = value;
    }

    public final String toString() {
        return name;
    }
}
