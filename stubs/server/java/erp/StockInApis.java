/*
 * Stand-in for the ERP server that cannot be had: purchase orders (CG_CGDZB/CG_CGDCB) and stock-in
 * bills (XS_RKZB/XS_RKCB; RKLXID 201 purchase, 206 other, 208 opening stock, 205 purchase return):
 * lists, details, state checks, the audit download, saving/auditing (saveRKSH), red-flush, date marks.
 *
 * saveRKSH {"rkzb": {..., rkcbs:[...]}} (StockInDocument.toParams) audits a pending bill; for a bill
 * id the store does not hold yet it creates the bill (the app's hidden submit calls for 201/205/208
 * can post the same shape): IsExamine "1" moves the stock at once, "0" leaves it pending for audit.
 */
package erp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import static erp.Store.b;
import static erp.Store.d;
import static erp.Store.i;
import static erp.Store.id;
import static erp.Store.s;
import static erp.Store.sameId;

final class StockInApis {

    static final int PAGE = 20;

    private StockInApis() {
    }

    static void register(Map<String, Api> m) {
        m.put("api_KgDataDownload2_kgQueryCGDZBList", StockInApis::purchaseOrders);
        m.put("api_KgDataDownload2_kgQueryCGDZBinfo", StockInApis::purchaseOrder);
        m.put("api_KgDataDownload2_kgQueryRKSHList", StockInApis::pendingBills);
        m.put("api_KgDataDownload2_kgQueryRKDZT", StockInApis::billState);
        m.put("api_DataDownload2_downloadXsRkzbKg", StockInApis::downloadForAudit);
        m.put("api_KgDataUpload2_saveRKSH", StockInApis::save);
        m.put("api_KgDataDownload2_kgQueryRKZBList2", StockInApis::search);
        m.put("api_KgDataDownload2_kgQueryRKZBInfo", StockInApis::detail);
        m.put("api_KgDataDownload2_kgQueryRkzbRqList", StockInApis::days);
        m.put("api_KgDataUpload2_ruKuHongChong", StockInApis::redFlush);
    }

    static List<Map<String, Object>> lines(Store db, String billId) {
        return db.find("XS_RKCB", r -> sameId(s(r, "RKZBID"), billId));
    }

    // ---------------------------------------------------------------- purchase orders

    /** {yhid, pageIndex}: purchase orders still to receive (ZT 801 audited, 802 partly received). */
    static Reply purchaseOrders(Api.Call c) {
        List<Map<String, Object>> all = c.db.find("CG_CGDZB", r -> !b(r, "SFZF")
                && (i(r, "ZT") == 801 || i(r, "ZT") == 802));
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : Store.page(all, c.p.i("pageIndex"), PAGE)) {
            t0.add(Reply.row("type", 0, "id", id(r, "ID"), "sqdh", s(r, "SQDH"), "cjr", s(r, "CJR"),
                    "rq", Store.dateTime(s(r, "RQ")), "khmc", c.db.suppName(s(r, "GYSID")), "bz", s(r, "BZ"),
                    "gysid", id(r, "GYSID"), "ckid", id(r, "CKID"), "zt", i(r, "ZT"), "hjje", d(r, "HJJE")));
        }
        return Reply.ok().table(t0);
    }

    /** {cgdzbid}: header (ZT: 803 voided, 804 received) and lines of one purchase order. */
    static Reply purchaseOrder(Api.Call c) {
        Map<String, Object> z = c.db.byId("CG_CGDZB", Params.id(c.p.o(), "cgdzbid"));
        if (z == null) {
            return Reply.fail("采购单不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("ID", id(z, "ID"), "CJRID", id(z, "CJRID"), "ZT", b(z, "SFZF") ? 803 : i(z, "ZT"),
                "CKID", id(z, "CKID"), "GYSID", id(z, "GYSID"), "LX", i(z, "LX"), "RQ", Store.dateTime(s(z, "RQ")),
                "SHRQ", Store.dateTime(s(z, "SHRQ")), "SQDH", s(z, "SQDH"), "HJJE", d(z, "HJJE"), "JE", d(z, "HJJE"),
                "BZ", s(z, "BZ"), "SFSH", 1, "CJR", s(z, "CJR"), "GYSMC", c.db.suppName(s(z, "GYSID")),
                "CKMC", c.db.whName(s(z, "CKID"))));
        List<Map<String, Object>> t1 = new ArrayList<>();
        for (Map<String, Object> r : c.db.find("CG_CGDCB", x -> sameId(s(x, "ZBID"), s(z, "ID")))) {
            t1.add(Reply.row("ID", id(r, "ID"), "ZBID", id(r, "ZBID"), "CPID", id(r, "CPID"), "CGSL", i(r, "CGSL"),
                    "SSSL", i(r, "SSSL"), "SCRQ", dayOr(s(r, "SCRQ")), "DJ", d(r, "DJ"), "JE", d(r, "JE"),
                    "BZ", s(r, "BZ")));
        }
        return Reply.ok().table(t0).table(t1);
    }

    static String dayOr(String v) {
        String d = Store.day(v);
        return d.isEmpty() ? "2000-01-01" : d;
    }

    // ---------------------------------------------------------------- audit

    private static Map<String, Object> listRow(Store db, Map<String, Object> r) {
        return Reply.row("type", 0, "id", id(r, "ID"), "rkdh", s(r, "RKDH"), "rq", Store.dateTime(s(r, "RQ")),
                "ckmc", db.whName(s(r, "RKCKID")), "gysmc", db.suppName(s(r, "GYSID")), "rkckid", id(r, "RKCKID"),
                "gysid", id(r, "GYSID"), "rklxid", i(r, "RKLXID"), "HJJE", d(r, "HJJE"), "bz", s(r, "BZ"),
                "IsExamine", b(r, "IsExamine"), "czr", s(r, "CZR"), "hcdid", id(r, "HCDID"), "dycs", i(r, "DYCS"));
    }

    /** rklxid 0 = every stock-in type but purchase returns (205), which are searched apart. */
    private static boolean typeMatches(Map<String, Object> r, int rklxid) {
        int t = i(r, "RKLXID");
        return rklxid == 0 ? t != 205 : t == rklxid;
    }

    /** {yhid, rklxid (0 = all, purchase returns included), pageIndex}: stock-in bills awaiting audit. */
    static Reply pendingBills(Api.Call c) {
        int type = c.p.i("rklxid");
        List<Map<String, Object>> all = c.db.find("XS_RKZB", r -> !b(r, "SFZF") && !b(r, "IsExamine")
                && (type == 0 || i(r, "RKLXID") == type));
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : Store.page(all, c.p.i("pageIndex"), PAGE)) {
            t0.add(listRow(c.db, r));
        }
        return Reply.ok().table(t0);
    }

    /** {rkzbid}: 0 while the bill awaits audit; else resultValue "1" (audited) or "2" (voided/gone). */
    static Reply billState(Api.Call c) {
        Map<String, Object> r = c.db.byId("XS_RKZB", Params.id(c.p.o(), "rkzbid"));
        if (r == null) {
            return Reply.fail("单据不存在或已删除。").val("2");
        }
        if (b(r, "SFZF")) {
            return Reply.fail("单据已作废。").val("2");
        }
        if (b(r, "IsExamine")) {
            return Reply.fail("单据已审核。").val("1");
        }
        return Reply.ok();
    }

    /** [yhid, rkzbid, rq, pageIndex]: the bill (or the pending bills since rq) with its lines. */
    static Reply downloadForAudit(Api.Call c) {
        String rkzbid = Params.id(c.p.o(), "rkzbid");
        List<Map<String, Object>> bills;
        if (!Store.isNil(rkzbid)) {
            bills = c.db.find("XS_RKZB", r -> sameId(s(r, "ID"), rkzbid));
        } else {
            String since = c.p.s("rq");
            bills = c.db.find("XS_RKZB", r -> !b(r, "SFZF") && !b(r, "IsExamine")
                    && Store.inDays(r, "RQ", since, ""));
            bills.sort(Store.byDesc("RQ"));
            bills = Store.page(bills, c.p.i("pageIndex"), PAGE);
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        List<Map<String, Object>> t1 = new ArrayList<>();
        for (Map<String, Object> r : bills) {
            t0.add(Reply.row("Id", id(r, "ID"), "CGDID", id(r, "CGDID"), "CKCKID", id(r, "CKCKID"),
                    "RKCKID", id(r, "RKCKID"), "GYSID", id(r, "GYSID"), "RKLXID", i(r, "RKLXID"),
                    "RQ", Store.dateTime(s(r, "RQ")), "HJJE", d(r, "HJJE"), "SFK", d(r, "SFK"), "YFK", d(r, "YFK"),
                    "YH", d(r, "YH"), "BZ", s(r, "BZ"), "CZR", s(r, "CZR"), "IsExamine", b(r, "IsExamine"),
                    "SFSC", 1, "GSID", id(r, "GSID"), "SHSFSC", 1, "SHSJ", Store.dateTime(s(r, "SHSJ")),
                    "SHR", s(r, "SHR"), "SHRID", id(r, "SHRID"), "RKDH", s(r, "RKDH")));
            for (Map<String, Object> l : lines(c.db, s(r, "ID"))) {
                t1.add(Reply.row("Id", id(l, "ID"), "RKZBID", id(l, "RKZBID"), "RKCKID", id(l, "RKCKID"),
                        "CPID", id(l, "CPID"), "SCRQ", dayOr(s(l, "SCRQ")), "SL", d(l, "SL"), "DJ", d(l, "DJ"),
                        "CBDJ", d(l, "CBDJ"), "JE", d(l, "JE"), "SFSC", 1, "BZ", s(l, "BZ"),
                        "CGDCBID", id(l, "CGDCBID"), "CZRQ", Store.dateTime(s(l, "CZRQ"))));
            }
        }
        return Reply.ok().table(t0).table(t1);
    }

    /** The stock-in bill number prefix of a type. */
    static String prefix(int type) {
        switch (type) {
            case 201:
                return "CGRK";
            case 205:
                return "JHTH";
            case 208:
                return "QCRK";
            default:
                return "QTRK";
        }
    }

    /** {"rkzb": {ID, CGDID, CKCKID, RKCKID, GYSID, RKLXID, RQ, HJJE, ..., IsExamine, rkcbs:[...]}}. */
    static Reply save(Api.Call c) {
        JsonObject h = Params.obj(c.p.o(), "rkzb");
        if (h == null) {
            h = c.p.o();
        }
        String billId = Params.id(h, "ID");
        List<JsonObject> sent = Params.list(h, "rkcbs", "items", "details");
        boolean examine = Params.b(h, "IsExamine", "isExamine");
        Map<String, Object> bill = c.db.byId("XS_RKZB", billId);
        boolean created = false;
        if (bill != null) {
            if (b(bill, "SFZF")) {
                return Reply.fail("单据已作废，不能审核。").val("2");
            }
            if (b(bill, "IsExamine")) {
                return Reply.fail("单据已审核，不能重复审核。").val("1");
            }
        } else {
            if (sent.isEmpty()) {
                return Reply.fail("单据没有明细。");
            }
            int type = Params.i(h, "RKLXID", "rklxid");
            Map<String, Object> n = Store.newRow();
            n.put("ID", Store.isNil(billId) ? Store.newId() : billId);
            n.put("RKLXID", type == 0 ? 206 : type);
            String no = Params.s(h, "rkdh", "RKDH").trim();
            n.put("RKDH", no.isEmpty() ? c.db.nextNo(prefix(type), "XS_RKZB", "RKDH") : no);
            n.put("RQ", Store.now());
            n.put("CZR", Params.s(h, "CZR").isEmpty() ? c.userName() : Params.s(h, "CZR"));
            n.put("YHID", c.yhid());
            n.put("IsExamine", 0);
            n.put("SFZF", 0);
            n.put("HCDID", Store.NIL);
            n.put("DYCS", 0);
            n.put("SHSJ", "");
            n.put("SHR", "");
            n.put("SHRID", Store.NIL);
            bill = c.db.insert("XS_RKZB", n);
            created = true;
        }
        // header fields the app sends
        for (String col : new String[] {"CGDID", "CKCKID", "RKCKID", "GYSID", "GSID"}) {
            String v = Params.id(h, col);
            if (!Store.isNil(v) || created) {
                bill.put(col, v);
            }
        }
        if (Store.isNil(s(bill, "GSID"))) {
            bill.put("GSID", c.db.companyIdOf(s(bill, "RKCKID")));
        }
        for (String col : new String[] {"SFK", "YFK", "YH"}) {
            bill.put(col, Params.dec(h, col));
        }
        if (Params.get(h, "BZ") != null) {
            bill.put("BZ", Params.s(h, "BZ"));
        }
        bill.put("SFZGRK", Params.b(h, "SFZGRK") ? 1 : 0);
        if (!sent.isEmpty()) {
            List<Map<String, Object>> old = lines(c.db, s(bill, "ID"));
            c.db.t("XS_RKCB").removeAll(old);
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject l : sent) {
                Map<String, Object> r = Store.newRow();
                String lineId = Params.id(l, "ID");
                r.put("ID", Store.isNil(lineId) ? Store.newId() : lineId);
                r.put("RKZBID", id(bill, "ID"));
                String wh = Params.id(l, "RKCKID");
                r.put("RKCKID", Store.isNil(wh) ? id(bill, "RKCKID") : wh);
                r.put("CPID", Params.id(l, "CPID"));
                r.put("SCRQ", dayOr(Params.s(l, "SCRQ")));
                r.put("SL", Params.dec(l, "SL"));
                r.put("DJ", Params.dec(l, "DJ"));
                r.put("CBDJ", Params.dec(l, "CBDJ"));
                BigDecimal je = Params.dec(l, "JE");
                if (je.signum() == 0) {
                    je = Params.dec(l, "SL").multiply(Params.dec(l, "DJ"));
                }
                r.put("JE", je);
                r.put("BZ", Params.s(l, "BZ"));
                r.put("CGDCBID", Params.id(l, "CGDCBID"));
                r.put("CZRQ", Store.dateTime(Params.s(l, "CZRQ")));
                for (String col : new String[] {"DSL", "ZSL", "XSL"}) {
                    r.put(col, Params.dec(l, col));
                }
                for (String col : new String[] {"DDW", "ZDW", "XDW"}) {
                    r.put(col, Params.s(l, col));
                }
                total = total.add(je);
                c.db.insert("XS_RKCB", r);
            }
            bill.put("HJJE", total);
            if (created) {
                receivePurchase(c.db, bill, lines(c.db, s(bill, "ID")), 1);
            }
        } else if (Params.get(h, "HJJE") != null) {
            bill.put("HJJE", Params.dec(h, "HJJE"));
        }
        if (examine) {
            applyStock(c.db, bill, lines(c.db, s(bill, "ID")), 1);
            bill.put("IsExamine", 1);
            bill.put("SHSJ", Store.now());
            String shr = Params.s(h, "SHR").trim();
            bill.put("SHR", shr.isEmpty() ? c.userName() : shr);
            String shrid = Params.id(h, "SHRID");
            bill.put("SHRID", Store.isNil(shrid) ? c.yhid() : shrid);
        }
        Store.touch(bill);
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("id", id(bill, "ID"), "rkdh", s(bill, "RKDH")));
        return Reply.ok().val(s(bill, "RKDH")).table(t0);
    }

    /** Moves the stock of a stock-in bill's lines (sign -1 takes it back). */
    static void applyStock(Store db, Map<String, Object> bill, List<Map<String, Object>> lines, int sign) {
        for (Map<String, Object> l : lines) {
            // receipts count in RKSL, returns (negative lines) in CKSL; a reversal books the same column negative
            BigDecimal sl = d(l, "SL");
            String wh = Store.isNil(s(l, "RKCKID")) ? s(bill, "RKCKID") : s(l, "RKCKID");
            db.addStock(wh, s(l, "CPID"), s(l, "SCRQ"), sign * sl.abs().intValue(), sl.signum() >= 0 ? "RKSL" : "CKSL");
        }
    }

    /** Books received quantities on the purchase order the bill came from (sign -1 takes them back). */
    static void receivePurchase(Store db, Map<String, Object> bill, List<Map<String, Object>> lines, int sign) {
        Map<String, Object> order = db.byId("CG_CGDZB", s(bill, "CGDID"));
        if (order == null) {
            return;
        }
        for (Map<String, Object> l : lines) {
            Map<String, Object> ol = db.byId("CG_CGDCB", s(l, "CGDCBID"));
            if (ol == null) {
                ol = db.first("CG_CGDCB", x -> sameId(s(x, "ZBID"), s(order, "ID")) && sameId(s(x, "CPID"), s(l, "CPID")));
            }
            if (ol != null) {
                ol.put("SSSL", Math.max(0, i(ol, "SSSL") + sign * d(l, "SL").abs().intValue()));
                Store.touch(ol);
            }
        }
        boolean all = true;
        boolean any = false;
        for (Map<String, Object> ol : db.find("CG_CGDCB", x -> sameId(s(x, "ZBID"), s(order, "ID")))) {
            all &= i(ol, "SSSL") >= i(ol, "CGSL");
            any |= i(ol, "SSSL") > 0;
        }
        order.put("ZT", all ? 804 : any ? 802 : 801);
        Store.touch(order);
    }

    // ---------------------------------------------------------------- search

    /** {yhid, ksrq, jsrq, pageIndex, rklxid}: bills of the days, with a day row (type 1, text in ckmc) per day. */
    static Reply search(Api.Call c) {
        int type = c.p.i("rklxid");
        String from = c.p.s("ksrq");
        String to = c.p.s("jsrq");
        List<Map<String, Object>> all = c.db.find("XS_RKZB", r -> !b(r, "SFZF") && typeMatches(r, type)
                && Store.inDays(r, "RQ", from, to));
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : Store.page(all, c.p.i("pageIndex"), PAGE)) {
            rows.add(listRow(c.db, r));
        }
        return Reply.ok().table(withDayRows(rows, "rq", "ckmc"));
    }

    /** Inserts a row (type 1) before each day's rows, its text column holding the day. */
    static List<Map<String, Object>> withDayRows(List<Map<String, Object>> rows, String dateCol, String textCol) {
        List<Map<String, Object>> out = new ArrayList<>();
        String last = null;
        for (Map<String, Object> r : rows) {
            String day = Store.day(s(r, dateCol));
            if (!day.equals(last)) {
                Map<String, Object> head = new java.util.LinkedHashMap<>();
                for (String k : r.keySet()) {
                    Object v = r.get(k);
                    head.put(k, v instanceof Number || v instanceof Boolean ? (Object) 0
                            : k.toUpperCase().endsWith("ID") ? Store.NIL : "");
                }
                head.put("type", 1);
                head.put(textCol, day);
                head.put(dateCol, day);
                out.add(head);
                last = day;
            }
            out.add(r);
        }
        return out;
    }

    /** {rkzbid}: header (Table) and lines (Table1) of a stock-in bill. */
    static Reply detail(Api.Call c) {
        Map<String, Object> z = c.db.byId("XS_RKZB", Params.id(c.p.o(), "rkzbid"));
        if (z == null) {
            return Reply.fail("单据不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(listRow(c.db, z));
        List<Map<String, Object>> t1 = new ArrayList<>();
        for (Map<String, Object> l : lines(c.db, s(z, "ID"))) {
            Map<String, Object> p = c.db.product(s(l, "CPID"));
            Map<String, Object> r = Reply.row("ID", id(l, "ID"), "ProductId", id(l, "CPID"),
                    "ProductName", s(p, "CPMC"), "ProductModel", s(p, "GGXH"), "ProduceDate", dayOr(s(l, "SCRQ")),
                    "Quantity", d(l, "SL").abs().intValue(), "Price", d(l, "DJ"), "Amount", d(l, "JE").abs(),
                    "bz", s(l, "BZ"));
            c.db.putUnits(r, p);
            t1.add(r);
        }
        return Reply.ok().table(t0).table(t1);
    }

    /** {yhid, ksrq, jsrq, rklxid}: the days with stock-in bills. */
    static Reply days(Api.Call c) {
        int type = c.p.i("rklxid");
        return SystemApis.days(c.db.find("XS_RKZB", r -> !b(r, "SFZF") && typeMatches(r, type)
                && Store.inDays(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq"))), "RQ");
    }

    /** {rkzbid, yhid}: reverses an audited stock-in bill with a red bill (negative lines). */
    static Reply redFlush(Api.Call c) {
        Map<String, Object> z = c.db.byId("XS_RKZB", Params.id(c.p.o(), "rkzbid"));
        if (z == null) {
            return Reply.fail("单据不存在。");
        }
        if (b(z, "SFZF")) {
            return Reply.fail("单据已作废。");
        }
        if (!b(z, "IsExamine")) {
            return Reply.fail("单据未审核，不能红冲。");
        }
        if (!Store.isNil(s(z, "HCDID"))) {
            return Reply.fail("单据已红冲，不能重复红冲。");
        }
        Map<String, Object> red = Store.newRow();
        red.putAll(z);
        red.put("ID", Store.newId());
        red.put("RKDH", c.db.nextNo("HC", "XS_RKZB", "RKDH"));
        red.put("RQ", Store.now());
        red.put("SHSJ", Store.now());
        red.put("SHR", c.userName());
        red.put("SHRID", c.yhid());
        red.put("CZR", c.userName());
        red.put("HJJE", d(z, "HJJE").negate());
        red.put("HCDID", id(z, "ID"));
        red.put("BZ", "红冲" + s(z, "RKDH"));
        red.put("DYCS", 0);
        red = c.db.insert("XS_RKZB", red);
        List<Map<String, Object>> old = lines(c.db, s(z, "ID"));
        for (Map<String, Object> l : old) {
            Map<String, Object> n = Store.newRow();
            n.putAll(l);
            n.put("ID", Store.newId());
            n.put("RKZBID", id(red, "ID"));
            n.put("SL", d(l, "SL").negate());
            n.put("JE", d(l, "JE").negate());
            c.db.insert("XS_RKCB", n);
        }
        applyStock(c.db, z, old, -1);
        receivePurchase(c.db, z, old, -1);
        z.put("HCDID", id(red, "ID"));
        Store.touch(z);
        return Reply.ok().val(s(red, "RKDH"));
    }
}
