/*
 * Stand-in for the ERP server that cannot be had: the reply body the app parses
 * (app.api.result.ApiResult): {resultCode, message, resultValue, dataset:{Table, Table1, ...}}.
 * The app takes a table's columns from its first row and reads every later row by those names,
 * lower-cases column names (so no two may differ only in case) and reads JSON null as the text
 * "null": so every row of a table carries the same keys, no value is null, flags are 1/0,
 * decimals are plain numeric text and dates are "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd".
 */
package erp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class Reply {

    private static final Gson GSON = new Gson();

    int code;
    String message = "";
    String value = "";
    final List<List<Map<String, Object>>> tables = new ArrayList<>();

    static Reply ok() {
        return new Reply();
    }

    static Reply fail(String message) {
        return fail(1, message);
    }

    static Reply fail(int code, String message) {
        Reply r = new Reply();
        r.code = code;
        r.message = message;
        return r;
    }

    Reply msg(String m) {
        message = m;
        return this;
    }

    /** resultValue: text as is; maps, lists and JSON as JSON text (flags there stay true/false). */
    Reply val(Object v) {
        if (v == null) {
            value = "";
        } else if (v instanceof String) {
            value = (String) v;
        } else if (v instanceof JsonElement) {
            value = v.toString();
        } else if (v instanceof Map || v instanceof Collection) {
            value = GSON.toJson(v);
        } else if (v instanceof Boolean) {
            value = (Boolean) v ? "1" : "0";
        } else {
            value = String.valueOf(v);
        }
        return this;
    }

    Reply table(List<Map<String, Object>> rows) {
        tables.add(rows);
        return this;
    }

    /** A row from key/value pairs, in order. */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    String json() {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("message", message == null ? "" : message);
        o.addProperty("resultValue", value == null ? "" : value);
        JsonObject ds = new JsonObject();
        List<List<Map<String, Object>>> all = new ArrayList<>(tables);
        if (all.isEmpty()) {
            all.add(new ArrayList<>());
        }
        for (int i = 0; i < all.size(); i++) {
            ds.add(i == 0 ? "Table" : "Table" + i, jsonTable(all.get(i)));
        }
        o.add("dataset", ds);
        return o.toString();
    }

    private static JsonArray jsonTable(List<Map<String, Object>> rows) {
        // The union of the rows' columns, first spelling wins, compared without case.
        Map<String, String> columns = new LinkedHashMap<>();
        for (Map<String, Object> r : rows) {
            for (String k : r.keySet()) {
                columns.putIfAbsent(k.toLowerCase(Locale.ROOT), k);
            }
        }
        JsonArray a = new JsonArray();
        for (Map<String, Object> r : rows) {
            Map<String, Object> lower = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : r.entrySet()) {
                lower.putIfAbsent(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            }
            JsonObject jo = new JsonObject();
            for (Map.Entry<String, String> c : columns.entrySet()) {
                jo.add(c.getValue(), cell(lower.get(c.getKey())));
            }
            a.add(jo);
        }
        return a;
    }

    static JsonElement cell(Object v) {
        if (v == null) {
            return new JsonPrimitive("");
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v ? 1 : 0);
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof BigDecimal) {
            return new JsonPrimitive(((BigDecimal) v).stripTrailingZeros().toPlainString());
        }
        if (v instanceof Number) {
            return new JsonPrimitive(new BigDecimal(v.toString()).stripTrailingZeros().toPlainString());
        }
        return new JsonPrimitive(v.toString());
    }
}
