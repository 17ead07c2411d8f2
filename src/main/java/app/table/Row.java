/*
 * Holds one table row as an array of cell values indexed by column position, plus a map of named
 * extras. The value getters read through getValue, which falls back to the column's default, and
 * convert text to numbers, booleans, dates or UUIDs. By-name access resolves the position through
 * Table.getColumnIndex. setObject normalizes input by the column's type code, while the other
 * setters store strings directly.
 */
package app.table;

import app.json.JsonUtil;

import androidx.fragment.app.u0_2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import types.FieldTypes;

import app.util.ConvertUtils;
import app.util.CommonUtils;
import app.util.IdGenerator;

public final class Row implements Cloneable, Serializable {

    /**
     * Every by-name access needs the owning table, and its column count sizes the value array, so
     * rows should come from Table.newRow.
     */
    public Table table = null;
    public Object[] values = null;
    /**
     * Neither clone nor Table.copyRow copies these.
     */
    public HashMap extras = new HashMap(1);

    /**
     * Returns a new row of the same table with every column copied as its string form, so defaults
     * are filled in and extras are dropped; the copy is not added to the table's rows.
     */
    public final Row clone() {
        return table.copyRow(this);
    }

    public final Object getValue(int index) {
        Object value = values[index];
        if(value == null)
            value = table.getColumn(index).value;
        return value;
    }

    /**
     * Code 5 turns anything but "0", "" or "false" (in any case) into "1", with null becoming "0".
     * Code 7 parses the value as a date and reformats it, dropping a time of exactly midnight.
     * Other codes store toString, with null stored as an empty string.
     */
    public final void setValueFormatted(int col, Object vals) {
        Column column = table.getColumn(col);
        switch(FieldTypes.code(column.type)) {
            case 5:
                if(vals == null)
                    vals = 0;
                String val = vals.toString().toLowerCase();
                vals =
                        (!val.equals("0") && !val.equals("") && !val.equals("false")) ? "1" :
                                "0";
                break;
            case 7:
                if(vals != null) {
                    Date date = (vals instanceof Date ? (Date) vals : CommonUtils.parseDateAuto(vals.toString().replace("T", " ").replace("+08:00", "")));
                    String dateTime = CommonUtils.formatDateTime(date);
                    if(dateTime.matches("\\d{4}-\\d{2}-\\d{2} 00:00:00"))
                        dateTime = dateTime.replace(" 00:00:00", "");
                    vals = dateTime;
                } else
                    vals = "";
                break;
            default:
                vals = vals == null ? "" : vals.toString();
                break;
        }
        values[col] = vals;
    }

    public final void setTextFromResource(int resId, String field) {
        values[table.getColumnIndex(field)] = u0_2.f(resId, "");
    }

    public final void putExtra(Object value, String name) {
        extras.put(name, value);
    }

    /**
     * A BigDecimal is rescaled with half-up rounding, anything else goes through getDouble, and
     * the text "null" or an empty value yields zero.
     */
    public final BigDecimal getDecimal(int i, int decimals) {
        Object value = getValue(i);
        if(!value.equals("null") && !value.toString().isEmpty()) {
            if(value instanceof BigDecimal)
                return ((BigDecimal) value).setScale(decimals, BigDecimal.ROUND_HALF_UP);
            return BigDecimal.valueOf(getDouble(i, decimals));
        }
        return BigDecimal.ZERO;
    }

    public final BigDecimal getDecimal(String column_name) {
        return getDecimal(table.getColumnIndex(column_name), -1);
    }

    public final boolean getBoolean(String column_name) {
        Object val = getValue(table.getColumnIndex(column_name));
        String str = val == null ? "0" : val.toString().toLowerCase();
        return !str.equals("") && !str.equals("0") && !str.equals("false");
    }

    /**
     * An empty or null cell falls back to a fixed default date string; other strings have each
     * lowercase 't' replaced with a space before parsing.
     */
    public final Date getDate(String column_name) {
        String fields = "2000-01-01";
        int ni = table.getColumnIndex(column_name);
        Object val = getValue(ni);
        if(val == null || val.toString().isEmpty())
            val = fields;
        else if(val instanceof Date) {
            return (Date) getValue(ni);
        } else if(val instanceof String) {
            val = ((String) val).replace("t", " ");
        }
        return CommonUtils.parseDateAuto(val.toString());
    }

    /**
     * @param i      列序号
     * @param digits 保留小数位数，默认保持原有不变
     * @return double的小数
     */
    public final double getDouble(int i, int digits) {
        // With digits 2, "3.14159" gives 3.14 by half-up rounding; a negative digits count parses
        // the text unchanged.
        if(getValue(i) == null || getValue(i).toString().isEmpty())
            return 0;
        else {
            if(digits < 0)
                return Double.parseDouble(getValue(i).toString());
            BigDecimal bg = new BigDecimal(getValue(i).toString());
            return bg.setScale(digits, RoundingMode.HALF_UP).doubleValue();
        }
    }

    public final double getDouble(String column_name) {
        return getDouble(table.getColumnIndex(column_name), -1);
    }

    /**
     * Rounds to two decimals first and then drops the fraction. So "12.7" gives 12, but "12.999"
     * gives 13 via "13.00", and "-0.4" becomes "-0", which parses as 0.
     */
    public final int getInt(int i) {
        Object str = getValue(i);
        if(str == null || str.toString().trim().isEmpty())
            return 0;
        double d = Double.parseDouble(str.toString());
        str = String.format(Locale.ROOT, "%.2f", d).replaceAll("\\..*", "");
        if(str.equals(""))
            return 0;
        return Integer.parseInt(str.toString());
    }

    public final int getInt(String column_name) {
        return getInt(table.getColumnIndex(column_name));
    }

    public final String getString(String column_name) {
        Object value = getValue(table.getColumnIndex(column_name));
        if(value == null)
            value = "";
        else if(!(value instanceof String))
            value = value.toString();
        return (String) value;
    }

    public final Object getExtra(String name) {
        if(extras.containsKey(name))
            return extras.get(name);
        return null;
    }

    /**
     * A null cell yields a new id from IdGenerator; any other non-UUID value is converted from its
     * text with ConvertUtils.toUuidOrNil.
     */
    public final UUID getUuid(String column_name) {
        Object val = getValue(table.getColumnIndex(column_name));
        if(val == null)
            val = IdGenerator.newId();
        else if(!(val instanceof UUID))
            val = ConvertUtils.toUuidOrNil(val.toString());
        return (UUID) val;
    }

    public final Object getObject(String column_name) {
        return getValue(table.getColumnIndex(column_name));
    }

    /**
     * Stores the string form, so 2.0 is stored as "2.0", bypassing column formatting.
     */
    public final void setDouble(double val, int i) {
        values[i] = val + "";
    }

    public final void setLong(long val, int i) {
        values[i] = val + "";
    }

    /**
     * This is the only by-name setter that applies the column's type formatting.
     */
    public final void setObject(Object val, String column_name) {
        setValueFormatted(table.getColumnIndex(column_name), val);
    }

    /**
     * Serializes the row as JSON; any failure gives an empty string.
     */
    public final String toString() {
        try {
            return JsonUtil.toJson(this);
        } catch(Exception e) {
            return "";
        }
    }

    public final void setDouble(String column_name, double val) {
        values[table.getColumnIndex(column_name)] = val + "";
    }

    public final void setString(String column_name, String val) {
        values[table.getColumnIndex(column_name)] = val;
    }

    public final void setDecimal(String column_name, BigDecimal val) {
        values[table.getColumnIndex(column_name)] = val.toPlainString();
    }

    public final void setUuid(String column_name, UUID val) {
        values[table.getColumnIndex(column_name)] = val.toString();
    }

    public final void setBoolean(String column_name, boolean val) {
        values[table.getColumnIndex(column_name)] = val ? "1" : "0";
    }

}
