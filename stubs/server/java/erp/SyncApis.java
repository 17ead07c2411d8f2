/*
 * Stand-in for the ERP server that cannot be had: the master-data downloads of the app's full sync
 * (DataSyncManager.runFullSync) and the stock queries. Each download answers Table with exactly
 * the columns the app copies into its local table. Tables the app upserts are sent incrementally
 * (rows changed after the "gxsj" the app sends); tables it replaces whole are always sent whole.
 */
package erp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiPredicate;

import com.google.gson.JsonObject;

import static erp.Store.b;
import static erp.Store.i;
import static erp.Store.id;
import static erp.Store.s;
import static erp.Store.sameId;

final class SyncApis {

    private SyncApis() {
    }

    private static final String[] PRODUCT = {"ID", "CPLBID", "CPBM", "CPBH", "CPMC", "GGXH", "TM", "ZJTM", "ZJM",
            "ZJJLDWID", "LSJLDWID", "ZLHSBL", "DWZL", "DWTJ", "DHBS", "PJZL", "JG", "CBJG", "BZQ", "TQYJTS", "SFJLCP",
            "SFZF", "SLJFXS", "JEJFXS", "DKWLX", "ZCPID", "ZDSJ", "ZJLDWID", "ZJHSBL", "SFXP", "SFZD", "SFBP", "ZDWTM",
            "spsx", "ywycbj", "sffkwglkc", "CFWZ", "SLV"};
    private static final String[] CUSTOMER = {"ID", "KHLBID", "CLID", "QYID", "KHBH", "KHMC", "ZJM", "LXR", "YZBM",
            "XXDZ", "DH", "CZ", "DZYJ", "BZ", "SFZF", "SPKH", "KHYE", "Latitude", "Longitude", "XLID", "KHJFXS",
            "YWYID", "KHJF", "khdwdz", "BaiDuLat", "BaiDuLng", "KHLXID"};
    private static final String[] STOCK = {"ID", "GSID", "CKID", "CPID", "SCRQ", "KYKC", "XSKYKC", "ZRKC", "XSZRKC",
            "RKSL", "XSRKSL", "CKSL", "XSCKSL", "TZSL", "XSTZSL", "RQ", "YCKSL"};
    private static final String[] RIGHTS = {"ID", "YHZID", "CDID", "CompanyGuid", "Field1", "Field2", "Field3",
            "Field4", "Field5", "Field6", "Field7", "Field8", "Field9", "Field10", "Field11", "Field12", "Field13",
            "Field14", "Field15", "Field16", "Field17", "Field18", "Field19", "Field20", "sfzf", "gxsj"};

    /** Columns sent as 0 when a row lacks them (flags, numbers); others as "" (or the nil id for *ID). */
    private static final Set<String> NUMERIC = new HashSet<>(Arrays.asList("SFZF", "SFZCK", "YXFKC", "QYXNK", "PX",
            "CKLX", "PSLX", "DW", "RJ", "ZLHSBL", "ZJHSBL", "DWZL", "DWTJ", "DHBS", "PJZL", "JG", "CBJG", "BZQ", "TQYJTS",
            "SFJLCP", "SLJFXS", "JEJFXS", "DKWLX", "SFXP", "SFZD", "SFBP", "SPSX", "YWYCBJ", "SFFKWGLKC", "SLV", "DJ",
            "JGB", "LX", "DQYE", "KHYE", "KHJFXS", "KHJF", "LATITUDE", "LONGITUDE", "BAIDULAT", "BAIDULNG", "KYKC",
            "ZRKC", "RKSL", "CKSL", "TZSL", "YCKSL", "FIELD1", "FIELD2", "FIELD3", "FIELD4", "FIELD5", "FIELD6",
            "FIELD7", "FIELD8", "FIELD9", "FIELD10", "FIELD11", "FIELD12", "FIELD13", "FIELD14", "FIELD15", "FIELD16",
            "FIELD17", "FIELD18", "FIELD19", "FIELD20"));

    static void register(Map<String, Api> m) {
        m.put("api_KgDataDownload2_kgDownloadJldw",
                c -> download(c, "XS_JLDW", new String[] {"ID", "JLDWMC", "PX", "SFZF"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadCplb",
                c -> download(c, "XS_CPLB", new String[] {"ID", "FLBID", "QTBM", "CPLBMC", "PX", "SFZF"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadPpda",
                c -> download(c, "XS_PP", new String[] {"id", "ppmc", "sfzf", "px"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadCPDA", c -> download(c, "XS_CPDA", PRODUCT, true, null));
        m.put("api_KgDataDownload2_kgDownloadCk", c -> download(c, "XS_CK", new String[] {"ID", "GSID", "CKMC",
                "SFZCK", "SFZF", "ZCCKID", "CKLX", "YWYID", "YXFKC", "qyxnk"}, false, null));
        m.put("api_KgDataDownload2_kgDownloadMjcs", c -> download(c, "XT_MJCS",
                new String[] {"ID", "FID", "MC", "XGDM", "BZ", "PX", "SFZF", "JGB", "LX"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadPpcpdy", c -> download(c, "XS_PPCPDY",
                new String[] {"Id", "GSID", "PPID", "CPID", "SFZF"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadKhda", c -> download(c, "XS_KHDA", CUSTOMER, true, null));
        m.put("api_KgDataDownload2_kgDownloadQyjg", c -> download(c, "XS_QYJG",
                new String[] {"ID", "QYID", "CPID", "DJ", "SFZF"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadQykhhf", c -> download(c, "XS_QYKHHF",
                new String[] {"ID", "QYID", "KHID", "PPID", "SFZF"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadQy", c -> download(c, "XS_QY", new String[] {"id", "qymc", "px"}, false,
                null));
        m.put("api_KgDataDownload2_kgDownloadGys", c -> download(c, "XS_GYS",
                new String[] {"ID", "GYSMC", "ZJM", "DQYE", "SFZF"}, true, null));
        m.put("api_KgDataDownload2_kgDownloadKC", SyncApis::downloadStock);
        m.put("api_DataDownload2_downloadXtYhzqxs", c -> download(c, "XT_YHZQXS", RIGHTS, true,
                (call, r) -> sameId(s(r, "YHZID"), call.yhid())));
        m.put("api_DataDownload2_downloadXsClda", c -> download(c, "XS_CLDA", new String[] {"id", "CH", "lxr", "LXDH",
                "CC", "dw", "PSLX", "BZ", "px", "SFZF", "ckid", "rj"}, false, null));
        m.put("api_DataDownload2_downloadXsYhckdy", c -> download(c, "XS_YHCKDY",
                new String[] {"id", "yhid", "ckid", "px", "companyGuid"}, false,
                (call, r) -> sameId(s(r, "YHID"), call.yhid())));
        m.put("api_DataDownload2_downloadXSYHPPDY", c -> download(c, "XS_YHPPDY",
                new String[] {"Id", "yhid", "PPID", "SFZF", "GXSJ", "CompanyGuid"}, false,
                (call, r) -> sameId(s(r, "YHID"), call.yhid())));
        m.put("api_KgDataDownload2_downloadXsYhywydy", c -> download(c, "XS_YHYWYDY",
                new String[] {"Id", "yhid", "ywyid", "px", "CompanyGuid"}, false,
                (call, r) -> sameId(s(r, "YHID"), call.yhid())));
        m.put("api_DataDownload2_getKhDAInfo", SyncApis::customerInfo);
        m.put("api_KgDataDownload2_queryCangKuKuCun", SyncApis::warehouseStock);
        m.put("api_KgDataDownload2_queryCangKuKuCunSingle", SyncApis::productStock);
        m.put("api_KgDataDownload2_QueryFirstCKDA", SyncApis::firstWarehouse);
    }

    /** Rows of a table as the listed columns; incremental = only rows changed after the sent gxsj. */
    static Reply download(Api.Call c, String table, String[] columns, boolean incremental,
            BiPredicate<Api.Call, Map<String, Object>> filter) {
        String since = Store.dateTime(c.p.s("gxsj"));
        boolean useSince = incremental && Store.parse(c.p.s("gxsj")) != null;
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : c.db.t(table)) {
            if (filter != null && !filter.test(c, r)) {
                continue;
            }
            if (useSince && Store.parse(s(r, "GXSJ")) != null && Store.dateTime(s(r, "GXSJ")).compareTo(since) <= 0) {
                continue;
            }
            t0.add(project(r, columns));
        }
        return Reply.ok().table(t0);
    }

    static Map<String, Object> project(Map<String, Object> r, String[] columns) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String col : columns) {
            Object v = r.get(col);
            if (v == null || v.toString().isEmpty()) {
                String u = col.toUpperCase(Locale.ROOT);
                if (NUMERIC.contains(u)) {
                    v = 0;
                } else if (u.endsWith("ID") && !u.equals("MOBILEID")) {
                    v = Store.NIL;
                } else if (u.equals("GXSJ")) {
                    v = Store.now();
                } else {
                    v = "";
                }
            }
            out.put(col, v);
        }
        return out;
    }

    /** {ckid (nil = every warehouse), yhid}. */
    static Reply downloadStock(Api.Call c) {
        String ckid = Params.id(c.p.o(), "ckid");
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : c.db.t("XS_KC")) {
            if (Store.isNil(ckid) || sameId(s(r, "CKID"), ckid)) {
                Map<String, Object> row = project(r, STOCK);
                // RQ is the stock's day: the app matches it with a yyyy-MM-dd day (RQ = ?).
                row.put("RQ", Store.day(s(r, "RQ")));
                t0.add(row);
            }
        }
        return Reply.ok().table(t0);
    }

    /** {khid}: {"KHID","KHMC"} in resultValue. */
    static Reply customerInfo(Api.Call c) {
        Map<String, Object> k = c.db.byId("XS_KHDA", Params.id(c.p.o(), "khid"));
        if (k == null) {
            return Reply.fail("客户不存在。");
        }
        return Reply.ok().val(Reply.row("KHID", id(k, "ID"), "KHMC", s(k, "KHMC")));
    }

    /** Whether a product matches the search text (name, codes, barcodes, spec, pinyin code). */
    static boolean matches(Map<String, Object> p, String query) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return true;
        }
        for (String col : new String[] {"CPMC", "CPBM", "CPBH", "ZJM", "TM", "ZJTM", "ZDWTM", "GGXH"}) {
            if (s(p, col).toLowerCase(Locale.ROOT).contains(q)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> unitColumns(Store db, Map<String, Object> p) {
        return Reply.row("zlhsbl", Store.bigRate(p), "zjhsbl", i(p, "ZJHSBL"),
                "ddwmc", db.unitName(s(p, "ZJJLDWID")), "zdwmc", db.unitName(s(p, "ZJLDWID")),
                "xdwmc", db.unitName(s(p, "LSJLDWID")));
    }

    /**
     * {bhscrq (split by production day), bh0kc (also zero stock), ckid, zcck, clck, thck (warehouse
     * types 2001/2002/2203 ticked, 0 = not), queryStr}: the stock of a warehouse (and of its vehicle
     * and return warehouses of the ticked types), summed per product (and production day).
     */
    static Reply warehouseStock(Api.Call c) {
        JsonObject o = c.p.o();
        boolean byDay = Params.b(o, "bhscrq");
        boolean zero = Params.b(o, "bh0kc");
        String ckid = Params.id(o, "ckid");
        Set<Integer> types = new HashSet<>();
        for (String k : new String[] {"zcck", "clck", "thck"}) {
            if (Params.i(o, k) != 0) {
                types.add(Params.i(o, k));
            }
        }
        // The chosen warehouse (left out only when it is a main warehouse and 2001 is unticked) and,
        // for a warehouse with virtual stock (QYXNK), its vehicle/return warehouses of the ticked types.
        Set<String> warehouses = new HashSet<>();
        for (Map<String, Object> w : c.db.t("XS_CK")) {
            boolean self = sameId(s(w, "ID"), ckid) && (i(w, "CKLX") != 2001 || types.contains(2001));
            boolean child = sameId(s(w, "ZCCKID"), ckid) && !Store.isNil(ckid) && types.contains(i(w, "CKLX"));
            boolean byType = Store.isNil(ckid) && types.contains(i(w, "CKLX"));
            if (self || child || byType) {
                warehouses.add(id(w, "ID"));
            }
        }
        String query = c.p.s("queryStr");
        // product id -> (day -> summed stock columns)
        Map<String, Map<String, int[]>> sums = new TreeMap<>();
        for (Map<String, Object> k : c.db.t("XS_KC")) {
            if (!warehouses.contains(id(k, "CKID"))) {
                continue;
            }
            Map<String, Object> p = c.db.byId("XS_CPDA", s(k, "CPID"));
            if (p == null || !matches(p, query)) {
                continue;
            }
            String day = byDay ? Store.day(s(k, "SCRQ")) : "";
            int[] v = sums.computeIfAbsent(id(p, "ID"), x -> new TreeMap<>()).computeIfAbsent(day, x -> new int[7]);
            v[0] += i(k, "KYKC");
            v[1] += i(k, "ZRKC");
            v[2] += i(k, "RKSL");
            v[3] += i(k, "CKSL");
            v[4] += i(k, "TZSL");
            v[5] += i(k, "YCKSL");
        }
        if (zero) {
            for (Map<String, Object> p : c.db.t("XS_CPDA")) {
                if (!b(p, "SFZF") && matches(p, query)) {
                    sums.computeIfAbsent(id(p, "ID"), x -> new TreeMap<>()).computeIfAbsent("", x -> new int[7]);
                }
            }
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map.Entry<String, Map<String, int[]>> e : sums.entrySet()) {
            Map<String, Object> p = c.db.product(e.getKey());
            if (zero && e.getValue().size() > 1) {
                e.getValue().remove("");
            }
            for (Map.Entry<String, int[]> d : e.getValue().entrySet()) {
                int[] v = d.getValue();
                if (!zero && v[0] == 0) {
                    continue;
                }
                String scrq = d.getKey().isEmpty() ? firstDay(c.db, warehouses, e.getKey()) : d.getKey();
                Map<String, Object> row = Reply.row("CPID", e.getKey(), "CPMC", s(p, "CPMC"), "GGXH", s(p, "GGXH"));
                row.putAll(unitColumns(c.db, p));
                row.put("scrq", scrq);
                row.put("kykc", v[0]);
                row.put("zrkc", v[1]);
                row.put("rksl", v[2]);
                row.put("cksl", v[3]);
                row.put("tzsl", v[4]);
                row.put("ycksl", v[5]);
                t0.add(row);
            }
        }
        t0.sort((a, x) -> (s(a, "CPMC") + s(a, "scrq")).compareTo(s(x, "CPMC") + s(x, "scrq")));
        return Reply.ok().table(t0);
    }

    private static String firstDay(Store db, Set<String> warehouses, String cpid) {
        String first = "";
        for (Map<String, Object> k : db.t("XS_KC")) {
            if (warehouses.contains(id(k, "CKID")) && sameId(s(k, "CPID"), cpid)) {
                String d = Store.day(s(k, "SCRQ"));
                if (first.isEmpty() || d.compareTo(first) < 0) {
                    first = d;
                }
            }
        }
        return first.isEmpty() ? Store.today() : first;
    }

    /**
     * {yhid, queryStr}: matching products' stock in every warehouse: a product row (type 1, total)
     * followed by its warehouse/production-day rows (type 0).
     */
    static Reply productStock(Api.Call c) {
        String query = c.p.s("queryStr");
        List<Map<String, Object>> t0 = new ArrayList<>();
        if (query.trim().isEmpty()) {
            return Reply.ok().table(t0);
        }
        for (Map<String, Object> p : c.db.t("XS_CPDA")) {
            if (b(p, "SFZF") || !matches(p, query)) {
                continue;
            }
            List<Map<String, Object>> subs = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> k : c.db.t("XS_KC")) {
                if (!sameId(s(k, "CPID"), s(p, "ID")) || i(k, "KYKC") == 0) {
                    continue;
                }
                Map<String, Object> w = c.db.byId("XS_CK", s(k, "CKID"));
                if (w == null || b(w, "SFZF")) {
                    continue;
                }
                total += i(k, "KYKC");
                Map<String, Object> row = Reply.row("type", 0, "cpid", id(p, "ID"), "cpmc", s(p, "CPMC"),
                        "ggxh", s(p, "GGXH"), "ckid", id(w, "ID"), "ckmc", s(w, "CKMC"),
                        "scrq", Store.day(s(k, "SCRQ")), "kcsl", i(k, "KYKC"));
                row.putAll(unitColumns(c.db, p));
                subs.add(row);
            }
            if (subs.isEmpty()) {
                continue;
            }
            subs.sort((a, x) -> (s(a, "ckmc") + s(a, "scrq")).compareTo(s(x, "ckmc") + s(x, "scrq")));
            Map<String, Object> head = Reply.row("type", 1, "cpid", id(p, "ID"), "cpmc", s(p, "CPMC"),
                    "ggxh", s(p, "GGXH"), "ckid", Store.NIL, "ckmc", "", "scrq", "", "kcsl", total);
            head.putAll(unitColumns(c.db, p));
            t0.add(head);
            t0.addAll(subs);
        }
        return Reply.ok().table(t0);
    }

    /** {yhid}: the user's first warehouse {"ID","CKMC","YXFKC","QYXNK"} in resultValue. */
    static Reply firstWarehouse(Api.Call c) {
        String yhid = c.yhid();
        List<Map<String, Object>> rights = c.db.find("XS_YHCKDY", r -> sameId(s(r, "YHID"), yhid));
        rights.sort((a, x) -> Integer.compare(i(a, "PX"), i(x, "PX")));
        Map<String, Object> w = null;
        for (Map<String, Object> r : rights) {
            Map<String, Object> k = c.db.byId("XS_CK", s(r, "CKID"));
            if (k != null && !b(k, "SFZF")) {
                w = k;
                break;
            }
        }
        if (w == null && rights.isEmpty()) {
            w = c.db.first("XS_CK", k -> !b(k, "SFZF") && i(k, "CKLX") == 2001);
        }
        if (w == null) {
            return Reply.fail("未找到可查看的仓库。");
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("ID", id(w, "ID"));
        v.put("CKMC", s(w, "CKMC"));
        v.put("YXFKC", b(w, "YXFKC"));
        v.put("QYXNK", b(w, "QYXNK"));
        return Reply.ok().val(v);
    }
}
