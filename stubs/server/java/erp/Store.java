/*
 * Stand-in for the ERP server that cannot be had: its data store.
 * Tables of rows (maps with case-insensitive column names), loaded from the seed file
 * (stubs/server/seed.json) at start and changed by every save, audit, upload and red-flush API.
 * Table and column names follow the app's own local tables (XS_CPDA, XS_KC, XS_RKZB, XS_CKZB...).
 * Seed strings "@today", "@today-3", "@today+1 09:30:00" become dates relative to the start day.
 */
package erp;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

final class Store {

    static final String NIL = "00000000-0000-0000-0000-000000000000";
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final Pattern RELATIVE = Pattern.compile("@today([+-]\\d+)?( \\d{2}:\\d{2}(:\\d{2})?)?");

    final Map<String, List<Map<String, Object>>> tables = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    // ---------------------------------------------------------------- tables and rows

    static Map<String, Object> newRow() {
        return new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    }

    List<Map<String, Object>> t(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    List<Map<String, Object>> find(String table, Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    Map<String, Object> first(String table, Predicate<Map<String, Object>> p) {
        for (Map<String, Object> r : t(table)) {
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    Map<String, Object> byId(String table, String id) {
        if (isNil(id)) {
            return null;
        }
        return first(table, r -> sameId(s(r, "ID"), id));
    }

    /** Adds a row; gives it an ID and an update time when it has none. */
    Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> r = newRow();
        r.putAll(row);
        if (isNil(s(r, "ID"))) {
            r.put("ID", newId());
        }
        r.put("GXSJ", now());
        t(table).add(r);
        return r;
    }

    /** Marks a row changed, so incremental downloads send it again. */
    static void touch(Map<String, Object> r) {
        r.put("GXSJ", now());
    }

    // ---------------------------------------------------------------- values

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static boolean isNil(String id) {
        return id == null || id.isBlank() || id.trim().equalsIgnoreCase(NIL);
    }

    static boolean sameId(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    static String s(Map<String, Object> r, String k) {
        Object v = r == null ? null : r.get(k);
        return v == null ? "" : v.toString();
    }

    static String id(Map<String, Object> r, String k) {
        String v = s(r, k);
        return isNil(v) ? NIL : v.toLowerCase();
    }

    static BigDecimal d(Map<String, Object> r, String k) {
        String v = s(r, k).trim();
        if (v.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static int i(Map<String, Object> r, String k) {
        return d(r, k).intValue();
    }

    static boolean b(Map<String, Object> r, String k) {
        String v = s(r, k).trim().toLowerCase();
        return v.equals("1") || v.equals("true");
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static String today() {
        return LocalDate.now().format(D);
    }

    /** The day part of a date or date-time text ("" when it has none). */
    static String day(String s) {
        LocalDateTime t = parse(s);
        return t == null ? "" : t.toLocalDate().format(D);
    }

    /** Reads the date forms the app sends; null when it is no date. */
    static LocalDateTime parse(String s) {
        if (s == null) {
            return null;
        }
        String v = s.trim().replace('T', ' ').replace('/', '-');
        if (v.length() >= 19) {
            try {
                return LocalDateTime.parse(v.substring(0, 19), DT);
            } catch (RuntimeException ignored) {
                // try the date alone
            }
        }
        if (v.length() >= 10) {
            try {
                return LocalDate.parse(v.substring(0, 10), D).atStartOfDay();
            } catch (RuntimeException ignored) {
                // not a date
            }
        }
        return null;
    }

    /** Normalises a date-time text ("yyyy-MM-dd HH:mm:ss"); now when it is no date. */
    static String dateTime(String s) {
        LocalDateTime t = parse(s);
        return (t == null ? LocalDateTime.now() : t).format(DT);
    }

    /** Whether the row's date column falls between the two days (the end day included). */
    static boolean inDays(Map<String, Object> r, String col, String from, String to) {
        String d = day(s(r, col));
        if (d.isEmpty()) {
            return false;
        }
        String f = day(from);
        String e = day(to);
        return (f.isEmpty() || d.compareTo(f) >= 0) && (e.isEmpty() || d.compareTo(e) <= 0);
    }

    /** Whether the row's date column falls in [from, to) (the end day excluded unless equal to from). */
    static boolean inDaysHalfOpen(Map<String, Object> r, String col, String from, String to) {
        String d = day(s(r, col));
        String f = day(from);
        String e = day(to);
        if (d.isEmpty()) {
            return false;
        }
        if (!e.isEmpty() && e.equals(f)) {
            return d.equals(f);
        }
        return (f.isEmpty() || d.compareTo(f) >= 0) && (e.isEmpty() || d.compareTo(e) < 0);
    }

    static Comparator<Map<String, Object>> byDesc(String col) {
        return (a, b) -> s(b, col).compareTo(s(a, col));
    }

    static <T> List<T> page(List<T> all, int pageIndex, int size) {
        int p = Math.max(1, pageIndex);
        int from = (p - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---------------------------------------------------------------- master data

    String userName(String id) {
        Map<String, Object> u = byId("XT_YH", id);
        return u == null ? "" : s(u, "YHMS");
    }

    String whName(String id) {
        Map<String, Object> w = byId("XS_CK", id);
        return w == null ? "" : s(w, "CKMC");
    }

    String custName(String id) {
        Map<String, Object> c = byId("XS_KHDA", id);
        return c == null ? "" : s(c, "KHMC");
    }

    String suppName(String id) {
        Map<String, Object> g = byId("XS_GYS", id);
        return g == null ? "" : s(g, "GYSMC");
    }

    String salesmanName(String id) {
        Map<String, Object> y = byId("XS_YWYDA", id);
        return y == null ? "" : s(y, "YWYXM");
    }

    String unitName(String id) {
        Map<String, Object> u = byId("XS_JLDW", id);
        return u == null ? "" : s(u, "JLDWMC");
    }

    Map<String, Object> product(String id) {
        Map<String, Object> p = byId("XS_CPDA", id);
        return p == null ? newRow() : p;
    }

    /** Big-to-small ratio (at least 1). */
    static int bigRate(Map<String, Object> p) {
        return Math.max(1, i(p, "ZLHSBL"));
    }

    /** Middle-to-small ratio (0 when the product has no middle unit). */
    static int midRate(Map<String, Object> p) {
        return isNil(s(p, "ZJLDWID")) ? 0 : Math.max(0, i(p, "ZJHSBL"));
    }

    /** A quantity in the smallest unit as big/middle/small counts: {big, mid, small}. */
    static int[] split(Map<String, Object> p, int qty) {
        int sign = qty < 0 ? -1 : 1;
        int q = Math.abs(qty);
        int zl = bigRate(p);
        int zj = midRate(p);
        int big = zl > 1 ? q / zl : 0;
        int rest = q - big * zl;
        int mid = zj > 1 && zj < zl ? rest / zj : 0;
        int small = rest - mid * zj;
        return new int[] {sign * big, sign * mid, sign * small};
    }

    /** A quantity as text in the product's units, e.g. "2箱3瓶". */
    String qtyText(Map<String, Object> p, int qty) {
        int[] n = split(p, qty);
        StringBuilder sb = new StringBuilder();
        if (qty < 0) {
            sb.append('-');
        }
        if (n[0] != 0) {
            sb.append(Math.abs(n[0])).append(unitName(s(p, "ZJJLDWID")));
        }
        if (n[1] != 0) {
            sb.append(Math.abs(n[1])).append(unitName(s(p, "ZJLDWID")));
        }
        if (n[2] != 0 || sb.length() == 0 || sb.toString().equals("-")) {
            sb.append(Math.abs(n[2])).append(unitName(s(p, "LSJLDWID")));
        }
        return sb.toString();
    }

    /** The unit columns the app's line lists read, for one product. */
    void putUnits(Map<String, Object> row, Map<String, Object> p) {
        row.put("ProductConvertRate", bigRate(p));
        row.put("zjhsbl", i(p, "ZJHSBL"));
        row.put("ProductBigUnitName", unitName(s(p, "ZJJLDWID")));
        row.put("ProductSmallUnitName", unitName(s(p, "LSJLDWID")));
        row.put("ZJLDW", unitName(s(p, "ZJLDWID")));
    }

    // ---------------------------------------------------------------- stock (XS_KC)

    /** The stock row of a warehouse, product and production day; created empty when absent. */
    Map<String, Object> stockRow(String ckid, String cpid, String scrq) {
        String day = day(scrq).isEmpty() ? "2000-01-01" : day(scrq);
        Map<String, Object> r = first("XS_KC", k -> sameId(s(k, "CKID"), ckid) && sameId(s(k, "CPID"), cpid)
                && day(s(k, "SCRQ")).equals(day));
        if (r == null) {
            Map<String, Object> n = newRow();
            n.put("ID", newId());
            n.put("GSID", companyIdOf(ckid));
            n.put("CKID", ckid.toLowerCase());
            n.put("CPID", cpid.toLowerCase());
            n.put("SCRQ", day);
            for (String c : new String[] {"KYKC", "ZRKC", "RKSL", "CKSL", "TZSL", "YCKSL"}) {
                n.put(c, 0);
            }
            r = insert("XS_KC", n);
            refreshStock(r);
        }
        return r;
    }

    /** Adds qty (smallest unit) to one of RKSL (in), CKSL (out), TZSL (adjust), YCKSL (reserved). */
    void addStock(String ckid, String cpid, String scrq, int qty, String column) {
        if (isNil(ckid) || isNil(cpid) || qty == 0) {
            return;
        }
        Map<String, Object> r = stockRow(ckid, cpid, scrq);
        r.put(column, i(r, column) + qty);
        refreshStock(r);
    }

    /** Recomputes the available stock and the display texts of a stock row. */
    void refreshStock(Map<String, Object> r) {
        Map<String, Object> p = product(s(r, "CPID"));
        int kykc = i(r, "ZRKC") + i(r, "RKSL") - i(r, "CKSL") + i(r, "TZSL") - i(r, "YCKSL");
        r.put("KYKC", kykc);
        r.put("XSKYKC", qtyText(p, kykc));
        r.put("XSZRKC", qtyText(p, i(r, "ZRKC")));
        r.put("XSRKSL", qtyText(p, i(r, "RKSL")));
        r.put("XSCKSL", qtyText(p, i(r, "CKSL")));
        r.put("XSTZSL", qtyText(p, i(r, "TZSL")));
        r.put("RQ", now());
        touch(r);
    }

    /** Fills the available stock and display texts of every stock row (after loading the seed). */
    void refreshAllStock() {
        for (Map<String, Object> r : t("XS_KC")) {
            String rq = s(r, "RQ");
            String gxsj = s(r, "GXSJ");
            refreshStock(r);
            if (!rq.isEmpty()) {
                r.put("RQ", dateTime(rq));
            }
            r.put("GXSJ", gxsj);
        }
    }

    /** Available stock of a product in a warehouse, all production days. */
    int available(String ckid, String cpid) {
        int n = 0;
        for (Map<String, Object> r : find("XS_KC", k -> sameId(s(k, "CKID"), ckid) && sameId(s(k, "CPID"), cpid))) {
            n += i(r, "KYKC");
        }
        return n;
    }

    String companyIdOf(String ckid) {
        Map<String, Object> w = byId("XS_CK", ckid);
        if (w != null && !isNil(s(w, "GSID"))) {
            return id(w, "GSID");
        }
        List<Map<String, Object>> gs = t("XT_GS");
        return gs.isEmpty() ? NIL : id(gs.get(0), "ID");
    }

    // ---------------------------------------------------------------- bill numbers

    /** Next bill number: prefix + yyyyMMdd + 4-digit sequence, unique in the table's column. */
    String nextNo(String prefix, String table, String column) {
        String head = prefix + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        int n = 0;
        for (Map<String, Object> r : t(table)) {
            String no = s(r, column);
            if (no.startsWith(head)) {
                try {
                    n = Math.max(n, Integer.parseInt(no.substring(head.length())));
                } catch (NumberFormatException ignored) {
                    // other numbering
                }
            }
        }
        return head + String.format("%04d", n + 1);
    }

    // ---------------------------------------------------------------- seed and file

    static Store load(Reader reader) {
        Store store = new Store();
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        JsonObject tables = root.has("tables") ? root.getAsJsonObject("tables") : root;
        for (Map.Entry<String, JsonElement> t : tables.entrySet()) {
            if (!t.getValue().isJsonArray()) {
                continue;
            }
            List<Map<String, Object>> rows = store.t(t.getKey());
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                if (!e.isJsonObject()) {
                    continue;
                }
                Map<String, Object> r = newRow();
                for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                    r.put(c.getKey(), value(c.getValue()));
                }
                rows.add(r);
            }
        }
        return store;
    }

    private static Object value(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (!e.isJsonPrimitive()) {
            return e.toString();
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean() ? 1 : 0;
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            if (d.scale() <= 0 && d.abs().compareTo(BigDecimal.valueOf(Integer.MAX_VALUE)) < 0) {
                return d.intValue();
            }
            return d;
        }
        return relative(p.getAsString());
    }

    /** "@today[+-n][ HH:mm[:ss]]" becomes a date (or date-time) relative to today. */
    static String relative(String s) {
        Matcher m = RELATIVE.matcher(s);
        if (!m.matches()) {
            return s;
        }
        LocalDate d = LocalDate.now();
        if (m.group(1) != null) {
            d = d.plusDays(Integer.parseInt(m.group(1)));
        }
        if (m.group(2) == null) {
            return d.format(D);
        }
        String time = m.group(2).trim();
        if (time.length() == 5) {
            time += ":00";
        }
        return d.format(D) + " " + time;
    }

    synchronized String toJson() {
        JsonObject tablesJson = new JsonObject();
        for (Map.Entry<String, List<Map<String, Object>>> t : tables.entrySet()) {
            JsonArray a = new JsonArray();
            for (Map<String, Object> r : t.getValue()) {
                JsonObject o = new JsonObject();
                for (Map.Entry<String, Object> c : r.entrySet()) {
                    o.add(c.getKey(), Reply.cell(c.getValue()));
                }
                a.add(o);
            }
            tablesJson.add(t.getKey(), a);
        }
        JsonObject root = new JsonObject();
        root.add("tables", tablesJson);
        Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
        return gson.toJson(root);
    }

    void save(Path file) throws IOException {
        String json = toJson();
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
            w.write(json);
        }
        Files.move(tmp, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}
