/*
 * Stand-in for the ERP server that cannot be had: stocktakes (XS_PDZB/XS_PDCB): the warehouses to
 * count, bill searches and lines, the audit list and lines, the "not yet audited" check.
 *
 * The app's stocktake upload and audit calls are not in its code (their classes are missing); the
 * bill they would send is stock.model.PurchaseRequest.toParams(). This stand-in takes it at
 * api_KgDataUpload2_saveKCPD ({"pdzb": {...}} or the header itself): it stores the bill, and with
 * isExamine true audits it (the counted quantity, or spsl when given, less the book quantity zmsl
 * is booked as TZSL adjustment). Bill number in resultValue.
 */
package erp;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonObject;

import static erp.Store.b;
import static erp.Store.d;
import static erp.Store.i;
import static erp.Store.id;
import static erp.Store.s;
import static erp.Store.sameId;

final class StocktakeApis {

    private StocktakeApis() {
    }

    static void register(Map<String, Api> m) {
        m.put("api_KgDataDownload2_kgQueryPDCKList", StocktakeApis::warehouses);
        m.put("api_KgDataDownload2_kgQueryKCPDCXZBList", StocktakeApis::search);
        m.put("api_KgDataDownload2_kgQueryKCPDCXCBList", StocktakeApis::searchLines);
        m.put("api_KgDataDownload2_kgQueryCKPDZBList", StocktakeApis::toAudit);
        m.put("api_KgDataDownload2_kgQueryCKPDCBList", StocktakeApis::auditLines);
        m.put("api_KgDataDownload2_kgCheckKCPDDSFSH", StocktakeApis::checkPending);
        m.put("api_KgDataUpload2_saveKCPD", StocktakeApis::save);
    }

    static List<Map<String, Object>> lines(Store db, String billId) {
        return db.find("XS_PDCB", r -> sameId(s(r, "ZBID"), billId));
    }

    /** {yhid, queryStr}: the user's warehouses (all when the user has no warehouse rights) and their last stocktake day. */
    static Reply warehouses(Api.Call c) {
        String yhid = c.yhid();
        String q = c.p.s("queryStr").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> rights = c.db.find("XS_YHCKDY", r -> sameId(s(r, "YHID"), yhid));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> w : c.db.t("XS_CK")) {
            if (b(w, "SFZF") || !s(w, "CKMC").toLowerCase(Locale.ROOT).contains(q)) {
                continue;
            }
            if (!rights.isEmpty() && rights.stream().noneMatch(r -> sameId(s(r, "CKID"), s(w, "ID")))) {
                continue;
            }
            String last = "";
            for (Map<String, Object> z : c.db.find("XS_PDZB", x -> !b(x, "SFZF") && sameId(s(x, "CKID"), s(w, "ID")))) {
                String d = Store.day(s(z, "RQ"));
                if (d.compareTo(last) > 0) {
                    last = d;
                }
            }
            // The app reads 2000-01-01 as "never counted" (StockCheckRowView) and parses any other value as a day.
            t0.add(Reply.row("id", id(w, "ID"), "ckmc", s(w, "CKMC"), "zhpdrq", last.isEmpty() ? "2000-01-01" : last,
                    "cklx", i(w, "CKLX")));
        }
        return Reply.ok().table(t0);
    }

    private static Map<String, Object> billRow(Store db, Map<String, Object> z) {
        return Reply.row("type", 0, "ID", id(z, "ID"), "CKMC", db.whName(s(z, "CKID")), "ckid", id(z, "CKID"),
                "IsExamine", b(z, "IsExamine"), "rq", Store.dateTime(s(z, "RQ")), "pddh", s(z, "PDDH"),
                "bz", s(z, "BZ"), "zdr", s(z, "ZDR"), "pdr", s(z, "PDR"), "khmc", db.whName(s(z, "CKID")));
    }

    /** {yhid, kssj}: the stocktakes of that day. */
    static Reply search(Api.Call c) {
        String day = c.p.s("kssj");
        List<Map<String, Object>> all = c.db.find("XS_PDZB", r -> !b(r, "SFZF") && Store.inDays(r, "RQ", day, day));
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> z : all) {
            t0.add(billRow(c.db, z));
        }
        return Reply.ok().table(t0);
    }

    /** {pdzbid}: a stocktake's lines for viewing. */
    static Reply searchLines(Api.Call c) {
        String zbid = Params.id(c.p.o(), "pdzbid");
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> l : lines(c.db, zbid)) {
            Map<String, Object> p = c.db.product(s(l, "CPID"));
            t0.add(Reply.row("ID", id(l, "ID"), "cpid", id(l, "CPID"), "cpmc", s(p, "CPMC"), "ggxh", s(p, "GGXH"),
                    "scrq", StockInApis.dayOr(s(l, "SCRQ")), "zmsl", i(l, "ZMSL"), "PDSL", i(l, "PDSL"),
                    "spsl", i(l, "SPSL"), "sfpd", b(l, "SFPD"), "ZLHSBL", Store.bigRate(p), "ZJHSBL", i(p, "ZJHSBL"),
                    "zjjldwmc", c.db.unitName(s(p, "ZJJLDWID")), "LSJLDWMC", c.db.unitName(s(p, "LSJLDWID")),
                    "ZJLDW", c.db.unitName(s(p, "ZJLDWID")), "bz", s(l, "BZ")));
        }
        return Reply.ok().table(t0);
    }

    /** {yhid, kssj, jssj}: stocktakes awaiting audit. */
    static Reply toAudit(Api.Call c) {
        List<Map<String, Object>> all = c.db.find("XS_PDZB", r -> !b(r, "SFZF") && !b(r, "IsExamine")
                && Store.inDays(r, "RQ", c.p.s("kssj"), c.p.s("jssj")));
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> z : all) {
            t0.add(billRow(c.db, z));
        }
        return Reply.ok().table(t0);
    }

    /** {pdzbid}: a stocktake's lines for audit (rowid, isEnough: counted at least the reserved stock). */
    static Reply auditLines(Api.Call c) {
        String zbid = Params.id(c.p.o(), "pdzbid");
        Map<String, Object> z = c.db.byId("XS_PDZB", zbid);
        if (z == null) {
            return Reply.fail("盘点单不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        int n = 0;
        for (Map<String, Object> l : lines(c.db, zbid)) {
            Map<String, Object> p = c.db.product(s(l, "CPID"));
            Map<String, Object> k = c.db.first("XS_KC", x -> sameId(s(x, "CKID"), s(z, "CKID"))
                    && sameId(s(x, "CPID"), s(l, "CPID")) && Store.day(s(x, "SCRQ")).equals(Store.day(s(l, "SCRQ"))));
            int ycksl = k == null ? 0 : i(k, "YCKSL");
            Map<String, Object> r = Reply.row("ID", id(l, "ID"), "ProductId", id(l, "CPID"),
                    "ProductName", s(p, "CPMC"), "ProductModel", s(p, "GGXH"),
                    "ProduceDate", StockInApis.dayOr(s(l, "SCRQ")), "Quantity", i(l, "PDSL"), "zmsl", i(l, "ZMSL"),
                    "spsl", i(l, "SPSL"), "sfpd", b(l, "SFPD"), "ycksl", ycksl, "cplbid", id(p, "CPLBID"),
                    "zjldwid", id(p, "ZJLDWID"), "zlhsbl", Store.bigRate(p), "saleType", 0, "bz", s(l, "BZ"),
                    "rowid", n++, "isEnough", i(l, "PDSL") >= ycksl ? 1 : 0);
            c.db.putUnits(r, p);
            t0.add(r);
        }
        return Reply.ok().table(t0);
    }

    /** {pddzbid}: 0 when the stocktake exists and is not audited yet. */
    static Reply checkPending(Api.Call c) {
        Map<String, Object> z = c.db.byId("XS_PDZB", Params.id(c.p.o(), "pddzbid", "pdzbid"));
        if (z == null) {
            return Reply.fail("盘点单不存在。");
        }
        if (b(z, "SFZF")) {
            return Reply.fail("盘点单已作废。");
        }
        if (b(z, "IsExamine")) {
            return Reply.fail("盘点单已审核。");
        }
        return Reply.ok();
    }

    /** {"pdzb": PurchaseRequest.toParams()} (see the top of this file). */
    static Reply save(Api.Call c) {
        JsonObject h = Params.obj(c.p.o(), "pdzb");
        if (h == null) {
            h = c.p.o();
        }
        String billId = Params.id(h, "ID");
        Map<String, Object> z = c.db.byId("XS_PDZB", billId);
        if (z != null && b(z, "IsExamine")) {
            return Reply.fail("盘点单已审核。");
        }
        List<JsonObject> sent = Params.list(h, "pdcbs");
        // The app sends the current user as maker and counter with an audit too: a bill that exists
        // keeps who made and counted it (the audit sets qrr and the auditor).
        boolean created = z == null;
        if (z == null) {
            String ckid = Params.id(h, "ckid");
            if (c.db.byId("XS_CK", ckid) == null) {
                return Reply.fail("请选择盘点仓库。");
            }
            if (sent.isEmpty()) {
                return Reply.fail("盘点单没有明细。");
            }
            Map<String, Object> n = Store.newRow();
            n.put("ID", Store.isNil(billId) ? Store.newId() : billId);
            n.put("PDDH", c.db.nextNo("PD", "XS_PDZB", "PDDH"));
            n.put("CKID", ckid);
            n.put("GSID", c.db.companyIdOf(ckid));
            n.put("RQ", Store.dateTime(Params.s(h, "rq")));
            n.put("IsExamine", 0);
            n.put("SFZF", 0);
            n.put("YHID", c.yhid());
            z = c.db.insert("XS_PDZB", n);
        }
        z.put("YWYID", Params.id(h, "ywyid"));
        for (String col : new String[] {"zdr", "pdr", "bz", "qrr"}) {
            if (Params.get(h, col) != null && (created || col.equals("bz") || col.equals("qrr"))) {
                z.put(col.toUpperCase(Locale.ROOT), Params.s(h, col));
            }
        }
        z.put("DJLY", Params.i(h, "djly"));
        if (!sent.isEmpty()) {
            c.db.t("XS_PDCB").removeAll(lines(c.db, s(z, "ID")));
            for (JsonObject l : sent) {
                Map<String, Object> r = Store.newRow();
                String lineId = Params.id(l, "ID");
                r.put("ID", Store.isNil(lineId) ? Store.newId() : lineId);
                r.put("ZBID", id(z, "ID"));
                r.put("CPID", Params.id(l, "cpid"));
                r.put("RQ", Store.dateTime(Params.s(l, "rq")));
                r.put("SCRQ", StockInApis.dayOr(Params.s(l, "scrq")));
                r.put("ZMSL", Params.i(l, "zmsl"));
                r.put("PDSL", Params.i(l, "pdsl"));
                r.put("SPSL", Params.i(l, "spsl"));
                r.put("SFPD", Params.b(l, "sfpd") ? 1 : 0);
                r.put("BZ", Params.s(l, "bz"));
                c.db.insert("XS_PDCB", r);
            }
        }
        if (Params.b(h, "isExamine", "IsExamine")) {
            for (Map<String, Object> l : lines(c.db, s(z, "ID"))) {
                BigDecimal counted = s(l, "SPSL").isEmpty() || i(l, "SPSL") == 0 ? d(l, "PDSL") : d(l, "SPSL");
                int diff = counted.intValue() - i(l, "ZMSL");
                c.db.addStock(s(z, "CKID"), s(l, "CPID"), s(l, "SCRQ"), diff, "TZSL");
            }
            z.put("IsExamine", 1);
            z.put("SHRQ", Store.now());
            String shrid = Params.id(h, "shrid");
            z.put("SHRID", Store.isNil(shrid) ? c.yhid() : shrid);
        }
        Store.touch(z);
        return Reply.ok().val(s(z, "PDDH"));
    }
}
