/*
 * Stand-in for the ERP server that cannot be had: the decrypted request parameter.
 * The app sends a JSON object, or an array holding one object (or one object per bill/line);
 * keys are matched without case and values are coerced (strings, numbers, booleans "1"/"0").
 */
package erp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Params {

    final JsonElement root;
    final List<JsonObject> objects = new ArrayList<>();

    Params(String json) {
        JsonElement parsed;
        try {
            parsed = json == null || json.isBlank() ? new JsonObject() : JsonParser.parseString(json);
        } catch (RuntimeException e) {
            parsed = new JsonObject();
        }
        root = parsed;
        if (parsed.isJsonArray()) {
            for (JsonElement e : parsed.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    objects.add(e.getAsJsonObject());
                }
            }
        } else if (parsed.isJsonObject()) {
            objects.add(parsed.getAsJsonObject());
        }
    }

    /** The first (usually only) object. */
    JsonObject o() {
        return objects.isEmpty() ? new JsonObject() : objects.get(0);
    }

    String s(String... keys) {
        return s(o(), keys);
    }

    int i(String... keys) {
        return i(o(), keys);
    }

    boolean has(String key) {
        return get(o(), key) != null;
    }

    static JsonElement get(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) {
                return e.getValue();
            }
        }
        return null;
    }

    /** The first of the keys present, as text ("" when none). */
    static String s(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = get(o, k);
            if (e != null) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return "";
    }

    /** Like s, but skips keys whose value is empty or the nil id. */
    static String id(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = s(o, k).trim();
            if (!Store.isNil(v)) {
                return v.toLowerCase();
            }
        }
        return Store.NIL;
    }

    static int i(JsonObject o, String... keys) {
        return dec(o, keys).intValue();
    }

    static BigDecimal dec(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = s(o, k).trim();
            if (!v.isEmpty()) {
                try {
                    return new BigDecimal(v);
                } catch (NumberFormatException ignored) {
                    // next key
                }
            }
        }
        return BigDecimal.ZERO;
    }

    static boolean b(JsonObject o, String... keys) {
        String v = s(o, keys).trim().toLowerCase();
        return v.equals("1") || v.equals("true");
    }

    /** The first of the keys holding an array of objects. */
    static List<JsonObject> list(JsonObject o, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (String k : keys) {
            JsonElement e = get(o, k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ignored) {
                    continue;
                }
            }
            if (e != null && e.isJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                for (JsonElement x : a) {
                    if (x.isJsonObject()) {
                        out.add(x.getAsJsonObject());
                    }
                }
                return out;
            }
        }
        return out;
    }

    /** The first of the keys holding an object (or JSON text of one). */
    static JsonObject obj(JsonObject o, String... keys) {
        for (String k : keys) {
            JsonElement e = get(o, k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ignored) {
                    continue;
                }
            }
            if (e != null && e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return root.toString();
    }
}
