/*
 * Stand-in for the ERP server that cannot be had: out-bills (XS_CKZB/XS_CKCB). CKLXID 308
 * requisition and 301 transfer (vehicle requisitions / transfer requests await the keeper's audit),
 * 310 return request (audited into 311), 302 scrap. Audit lists, bill download, state and freeze
 * checks, the audit (kgClyhsh), transfers (saveCPDB), scrap (saveCPBF), searches, red-flush and
 * date marks. Stock moves on audit: SFSL (the confirmed quantity) out of CKCKID and into RKCKID.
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

final class OutBillApis {

    private OutBillApis() {
    }

    static void register(Map<String, Api> m) {
        m.put("api_KgDataUpload2_kgQueryClyhshList2", OutBillApis::requisitionsToAudit);
        m.put("api_KgDataUpload2_kgQueryClthshList", OutBillApis::returnsToAudit);
        m.put("api_XSCKD2_queryCkzbInfo", OutBillApis::billInfo);
        m.put("api_KgDataDownload2_kgCheckOrderState", OutBillApis::checkState);
        m.put("api_KgDataDownload2_queryOrderFreezeStore", OutBillApis::freezesStock);
        m.put("api_KgDataUpload2_kgClyhsh", OutBillApis::audit);
        m.put("api_KgDataUpload2_saveCPDB", c -> create(c, 301, "DB"));
        m.put("api_KgDataUpload2_saveCPBF", c -> create(c, 302, "BF"));
        m.put("api_KgDataUpload2_kgDiaoboQuery2", OutBillApis::searchAudited);
        m.put("api_KgDataUpload2_dbdhHongChong", OutBillApis::redFlush);
        m.put("api_KgDataDownload2_queryDiaoboRqList", OutBillApis::auditedDays);
        m.put("api_KgDataDownload2_kgQueryCpbfdList", OutBillApis::scrapList);
        m.put("api_KgDataDownload2_kgQueryCpbfdCbList", OutBillApis::lineList);
        m.put("api_KgDataDownload2_kgQueryCpbfdRqList", OutBillApis::scrapDays);
    }

    static List<Map<String, Object>> lines(Store db, String billId) {
        return db.find("XS_CKCB", r -> sameId(s(r, "CKZBID"), billId));
    }

    private static Map<String, Object> auditRow(Store db, Map<String, Object> r) {
        Map<String, Object> ckck = db.byId("XS_CK", s(r, "CKCKID"));
        return Reply.row("TYPE", 0, "ID", id(r, "ID"), "CKDH", s(r, "CKDH"), "RQ", Store.dateTime(s(r, "RQ")),
                "BZ", s(r, "BZ"), "KHID", id(r, "KHID"), "CZR", s(r, "CZR"), "khmc", db.custName(s(r, "KHID")),
                "RKCKID", id(r, "RKCKID"), "CKCKID", id(r, "CKCKID"), "CKMC", db.whName(s(r, "RKCKID")),
                "YXFKC", ckck != null && b(ckck, "YXFKC"),
                "CKCKMC", ckck == null ? "未指定出库仓库" : s(ckck, "CKMC"), "RKCKMC", db.whName(s(r, "RKCKID")),
                "CKLXID", i(r, "CKLXID"), "mxts", lines(db, s(r, "ID")).size(), "ywyid", id(r, "YWYID"),
                "ywymc", db.salesmanName(s(r, "YWYID")));
    }

    /** {sfsh ("0"), yhid, pageIndex}: requisition/transfer requests (308, 301) awaiting audit. */
    static Reply requisitionsToAudit(Api.Call c) {
        boolean audited = Params.b(c.p.o(), "sfsh");
        List<Map<String, Object>> all = c.db.find("XS_CKZB", r -> !b(r, "SFZF") && b(r, "IsExamine") == audited
                && (i(r, "CKLXID") == 301 || i(r, "CKLXID") == 308) && !s(r, "CKDH").isEmpty());
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : Store.page(all, c.p.i("pageIndex"), StockInApis.PAGE)) {
            t0.add(auditRow(c.db, r));
        }
        return Reply.ok().table(t0);
    }

    /** {yhid}: vehicle return requests (310) awaiting audit, newest first. */
    static Reply returnsToAudit(Api.Call c) {
        List<Map<String, Object>> all = c.db.find("XS_CKZB", r -> !b(r, "SFZF") && !b(r, "IsExamine")
                && i(r, "CKLXID") == 310);
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : all) {
            t0.add(auditRow(c.db, r));
        }
        return Reply.ok().table(t0);
    }

    /** Big/middle/small counts and unit names of a line's quantity. */
    private static void putSplit(Store db, Map<String, Object> row, Map<String, Object> p, int qty) {
        int[] n = Store.split(p, qty);
        row.put("DSL", n[0]);
        row.put("ZSL", n[1]);
        row.put("XSL", n[2]);
        row.put("DDW", db.unitName(s(p, "ZJJLDWID")));
        row.put("ZDW", db.unitName(s(p, "ZJLDWID")));
        row.put("XDW", db.unitName(s(p, "LSJLDWID")));
    }

    /** [ckzbid]: header (Table) and lines (Table1) of an out-bill. */
    static Reply billInfo(Api.Call c) {
        Map<String, Object> z = c.db.byId("XS_CKZB", Params.id(c.p.o(), "ckzbid", "id", "zbid"));
        if (z == null) {
            return Reply.fail("单据不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("id", id(z, "ID"), "GSID", id(z, "GSID"), "RKCKID", id(z, "RKCKID"),
                "ckckid", id(z, "CKCKID"), "khid", id(z, "KHID"), "ywyid", id(z, "YWYID"), "cklxid", i(z, "CKLXID"),
                "rq", Store.dateTime(s(z, "RQ")), "czr", s(z, "CZR"), "ddzbid", id(z, "DDZBID"),
                "ywycbje", d(z, "YWYCBJE"), "bz", s(z, "BZ"), "hjje", d(z, "HJJE"), "sjk", d(z, "SJK"),
                "ysk", d(z, "YSK"), "khjfxs", d(z, "KHJFXS"), "HCDID", id(z, "HCDID"), "SKSKFS", i(z, "SKSKFS"),
                "JF", d(z, "JF"), "skje", d(z, "SKJE"), "skfy", d(z, "SKFY"), "SFDJCLKC", b(z, "SFDJCLKC"),
                "ckdh", s(z, "CKDH"), "IsExamine", b(z, "IsExamine"), "SFZF", b(z, "SFZF"),
                "khmc", c.db.custName(s(z, "KHID")), "ckckmc", c.db.whName(s(z, "CKCKID")),
                "rkckmc", c.db.whName(s(z, "RKCKID")), "dycs", i(z, "DYCS")));
        List<Map<String, Object>> t1 = new ArrayList<>();
        for (Map<String, Object> l : lines(c.db, s(z, "ID"))) {
            Map<String, Object> p = c.db.product(s(l, "CPID"));
            Map<String, Object> r = Reply.row("ID", id(l, "ID"), "CKZBID", id(l, "CKZBID"), "cpid", id(l, "CPID"),
                    "scrq", StockInApis.dayOr(s(l, "SCRQ")), "sl", d(l, "SL"), "sfsl", sfsl(l), "dj", d(l, "DJ"),
                    "je", d(l, "JE"), "xslx", i(l, "XSLX"), "ppid", id(l, "PPID"),
                    "dyyscrq", StockInApis.dayOr(s(l, "DYYSCRQ").isEmpty() ? s(l, "SCRQ") : s(l, "DYYSCRQ")),
                    "ckckid", Store.isNil(s(l, "CKCKID")) ? id(z, "CKCKID") : id(l, "CKCKID"), "XTDJ", d(l, "XTDJ"),
                    "bjlx", id(l, "BJLX"), "bz", s(l, "BZ"), "ywycbj", d(l, "YWYCBJ"), "DDCBID", id(l, "DDCBID"),
                    "ddzbid", id(l, "DDZBID"), "cpmc", s(p, "CPMC"), "ggxh", s(p, "GGXH"));
            putSplit(c.db, r, p, d(l, "SL").intValue());
            t1.add(r);
        }
        return Reply.ok().table(t0).table(t1);
    }

    /** The confirmed quantity of a line (the requested one until audited). */
    private static int sfsl(Map<String, Object> l) {
        String v = s(l, "SFSL");
        return v.isEmpty() ? d(l, "SL").intValue() : i(l, "SFSL");
    }

    /** {tableName, zbid}: 0 while the bill may be audited, with resultValue {"mxts": line count}. */
    static Reply checkState(Api.Call c) {
        String table = c.p.s("tableName").trim();
        String zbid = Params.id(c.p.o(), "zbid");
        boolean order = table.equalsIgnoreCase("xs_ddzb");
        Map<String, Object> z = c.db.byId(order ? "XS_DDZB" : "XS_CKZB", zbid);
        if (z == null) {
            return Reply.fail("单据不存在或已被删除。");
        }
        if (b(z, "SFZF")) {
            return Reply.fail("单据已作废。");
        }
        if (order) {
            return Reply.ok().val(Reply.row("mxts", c.db.find("XS_DDCB", r -> sameId(s(r, "DDZBID"), zbid)).size()));
        }
        if (b(z, "IsExamine")) {
            return Reply.fail("单据已审核。");
        }
        return Reply.ok().val(Reply.row("mxts", lines(c.db, zbid).size()));
    }

    /** {djid}: "1" when the bill freezes the vehicle's stock. */
    static Reply freezesStock(Api.Call c) {
        Map<String, Object> z = c.db.byId("XS_CKZB", Params.id(c.p.o(), "djid"));
        if (z == null) {
            return Reply.fail("单据不存在。");
        }
        return Reply.ok().val(b(z, "SFDJCLKC") ? "1" : "0");
    }

    /** Moves an out-bill's confirmed quantities (sign -1 takes them back). */
    static void applyStock(Store db, Map<String, Object> z, List<Map<String, Object>> lines, int sign) {
        for (Map<String, Object> l : lines) {
            int q = sign * sfsl(l);
            String out = Store.isNil(s(l, "CKCKID")) ? s(z, "CKCKID") : s(l, "CKCKID");
            db.addStock(out, s(l, "CPID"), s(l, "SCRQ"), q, "CKSL");
            if (i(z, "CKLXID") != 302) {
                db.addStock(s(z, "RKCKID"), s(l, "CPID"), s(l, "SCRQ"), q, "RKSL");
            }
        }
    }

    /**
     * {id, qrr, ckckid, rkckid, bz, czrid, cklxid, ywycbje, ckcbs:[{id, cpid, sl, sfsl, dj, je, scrq,
     * xslx, dsl, zsl, xsl, bz, ywycbj}]}: audits a requisition/transfer (301) or return (311) bill;
     * the sent lines replace the bill's lines and their sfsl is moved.
     */
    static Reply audit(Api.Call c) {
        JsonObject o = c.p.o();
        Map<String, Object> z = c.db.byId("XS_CKZB", Params.id(o, "id", "ckzbid"));
        if (z == null) {
            return Reply.fail("单据不存在。");
        }
        if (b(z, "SFZF")) {
            return Reply.fail("单据已作废，不能审核。");
        }
        if (b(z, "IsExamine")) {
            return Reply.fail("单据已审核，不能重复审核。");
        }
        String ckck = Params.id(o, "ckckid");
        String rkck = Params.id(o, "rkckid");
        if (!Store.isNil(ckck)) {
            z.put("CKCKID", ckck);
        }
        if (!Store.isNil(rkck)) {
            z.put("RKCKID", rkck);
        }
        if (Store.isNil(s(z, "CKCKID"))) {
            return Reply.fail("请选择出库仓库。");
        }
        List<JsonObject> sent = Params.list(o, "ckcbs");
        List<Map<String, Object>> old = lines(c.db, s(z, "ID"));
        if (!sent.isEmpty()) {
            c.db.t("XS_CKCB").removeAll(old);
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject l : sent) {
                String cpid = Params.id(l, "cpid");
                Map<String, Object> was = null;
                for (Map<String, Object> x : old) {
                    if (sameId(s(x, "CPID"), cpid)) {
                        was = x;
                        break;
                    }
                }
                Map<String, Object> r = Store.newRow();
                if (was != null) {
                    r.putAll(was);
                }
                String lineId = Params.id(l, "id");
                r.put("ID", Store.isNil(lineId) ? Store.newId() : lineId);
                r.put("CKZBID", id(z, "ID"));
                r.put("CPID", cpid);
                r.put("SCRQ", StockInApis.dayOr(Params.s(l, "scrq")));
                r.put("SL", Params.dec(l, "sl"));
                int sfsl = Params.get(l, "sfsl") == null ? Params.i(l, "sl") : Params.i(l, "sfsl");
                r.put("SFSL", sfsl);
                r.put("DJ", Params.dec(l, "dj"));
                BigDecimal je = Params.dec(l, "je");
                if (je.signum() == 0) {
                    // the app's audit request sends no amount: the audited quantity at the line's price
                    je = Params.dec(l, "dj").multiply(BigDecimal.valueOf(sfsl));
                }
                r.put("JE", je);
                r.put("XSLX", Params.i(l, "xslx"));
                r.put("DSL", Params.dec(l, "dsl"));
                r.put("ZSL", Params.dec(l, "zsl"));
                r.put("XSL", Params.dec(l, "xsl"));
                r.put("BZ", Params.s(l, "bz"));
                r.put("YWYCBJ", Params.dec(l, "ywycbj"));
                r.put("CKCKID", id(z, "CKCKID"));
                total = total.add(je);
                c.db.insert("XS_CKCB", r);
            }
            z.put("HJJE", total);
        }
        int type = Params.i(o, "cklxid");
        if (type != 0) {
            z.put("CKLXID", type);
        } else if (i(z, "CKLXID") == 310) {
            z.put("CKLXID", 311);
        }
        applyStock(c.db, z, lines(c.db, s(z, "ID")), 1);
        z.put("IsExamine", 1);
        z.put("SHRQ", Store.now());
        String czrid = Params.id(o, "czrid");
        z.put("SHRID", Store.isNil(czrid) ? c.yhid() : czrid);
        z.put("QRR", Params.s(o, "qrr").isEmpty() ? c.userName() : Params.s(o, "qrr"));
        if (Params.get(o, "bz") != null) {
            z.put("BZ", Params.s(o, "bz"));
        }
        if (Params.get(o, "ywycbje") != null) {
            z.put("YWYCBJE", Params.dec(o, "ywycbje"));
        }
        Store.touch(z);
        return Reply.ok().val(s(z, "CKDH"));
    }

    /**
     * A transfer (301, saveCPDB) or scrap bill (302, saveCPBF) made on the keeper's device: a transfer is
     * stored audited with its stock moved at once, a scrap bill unaudited (its stock moves on audit);
     * the bill number in resultValue. The header and line keys
     * are read in the bill's own column names or in the names of the app's SalesOrder fields.
     */
    static Reply create(Api.Call c, int defaultType, String prefix) {
        JsonObject o = c.p.o();
        String billId = Params.id(o, "id", "ckzbid", "orderId");
        Map<String, Object> existing = c.db.byId("XS_CKZB", billId);
        if (existing != null) {
            return Reply.ok().val(s(existing, "CKDH"));
        }
        int type = Params.i(o, "cklxid", "orderType", "warehouseType");
        if (type == 0) {
            type = defaultType;
        }
        String ckck = Params.id(o, "ckckid", "warehouseId", "outWarehouseId");
        String rkck = type == 302 ? Store.NIL : Params.id(o, "rkckid", "storeId", "inWarehouseId");
        if (Store.isNil(ckck) || c.db.byId("XS_CK", ckck) == null) {
            return Reply.fail(type == 302 ? "请选择报废仓库。" : "请选择调出仓库。");
        }
        if (type != 302 && (Store.isNil(rkck) || c.db.byId("XS_CK", rkck) == null)) {
            return Reply.fail("请选择调入仓库。");
        }
        if (sameId(ckck, rkck)) {
            return Reply.fail("调出仓库与调入仓库不能相同。");
        }
        List<JsonObject> sent = Params.list(o, "ckcbs", "items", "records", "details", "lines");
        if (sent.isEmpty()) {
            return Reply.fail("单据没有明细。");
        }
        Map<String, Object> z = Store.newRow();
        z.put("ID", Store.isNil(billId) ? Store.newId() : billId);
        z.put("CKDH", c.db.nextNo(prefix, "XS_CKZB", "CKDH"));
        z.put("CKLXID", type);
        z.put("CKCKID", ckck);
        z.put("RKCKID", rkck);
        z.put("GSID", c.db.companyIdOf(ckck));
        z.put("KHID", Params.id(o, "khid", "customerId"));
        z.put("YWYID", Params.id(o, "ywyid", "salesmanId"));
        z.put("DDZBID", Params.id(o, "ddzbid"));
        z.put("RQ", Store.now());
        String czr = Params.s(o, "czr", "operatorName", "operator", "appKey").trim();
        z.put("CZR", czr.isEmpty() ? c.userName() : czr);
        z.put("BZ", Params.s(o, "bz", "remark"));
        z.put("YWYCBJE", Params.dec(o, "ywycbje"));
        boolean audited = type != 302;
        z.put("IsExamine", audited ? 1 : 0);
        z.put("SHRQ", audited ? Store.now() : "");
        z.put("SHRID", audited ? c.yhid() : Store.NIL);
        z.put("SFZF", 0);
        z.put("HCDID", Store.NIL);
        z.put("DYCS", 0);
        z.put("YHID", c.yhid());
        z.put("MOBILEID", c.mobileId);
        z = c.db.insert("XS_CKZB", z);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject l : sent) {
            String lineId = Store.NIL;
            for (String k : new String[] {"id", "orderId"}) {
                String v = Params.id(l, k);
                if (!Store.isNil(v) && !sameId(v, s(z, "ID"))) {
                    lineId = v;
                    break;
                }
            }
            String cpid = Params.id(l, "cpid", "productId", "warehouseId");
            BigDecimal sl = Params.dec(l, "sl", "quantity", "totalAmount");
            if (Store.isNil(cpid) || sl.signum() <= 0) {
                continue;
            }
            BigDecimal dj = Params.dec(l, "dj", "price", "discountAmount");
            BigDecimal je = Params.dec(l, "je", "amount", "taxAmount");
            if (je.signum() == 0) {
                je = sl.multiply(dj);
            }
            Map<String, Object> r = Store.newRow();
            r.put("ID", Store.isNil(lineId) ? Store.newId() : lineId);
            r.put("CKZBID", id(z, "ID"));
            r.put("CPID", cpid);
            r.put("PPID", Params.id(l, "ppid"));
            r.put("SCRQ", StockInApis.dayOr(Params.s(l, "scrq", "produceDate", "orderDate")));
            r.put("SL", sl);
            // A bill made on the device is moved as sent: an sfsl of 0 (the transfer cart's) means its sl.
            r.put("SFSL", Params.get(l, "sfsl") == null || Params.i(l, "sfsl") <= 0 ? sl.intValue() : Params.i(l, "sfsl"));
            r.put("YWYCBJ", Params.dec(l, "ywycbj"));
            r.put("DJ", dj);
            r.put("JE", je);
            r.put("XSLX", Params.i(l, "xslx", "saleType", "status"));
            r.put("BZ", Params.s(l, "bz", "remark"));
            r.put("CKCKID", ckck);
            r.put("DDZBID", Params.id(l, "ddzbid"));
            r.put("SFWC", 0);
            putSplit(c.db, r, c.db.product(cpid), sl.intValue());
            total = total.add(je);
            c.db.insert("XS_CKCB", r);
        }
        if (lines(c.db, s(z, "ID")).isEmpty()) {
            c.db.t("XS_CKZB").remove(z);
            return Reply.fail("单据没有数量大于0的明细。");
        }
        z.put("HJJE", total);
        if (audited) {
            applyStock(c.db, z, lines(c.db, s(z, "ID")), 1);
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("id", id(z, "ID"), "ckdh", s(z, "CKDH")));
        return Reply.ok().val(s(z, "CKDH")).table(t0);
    }

    private static Map<String, Object> searchRow(Store db, Map<String, Object> r) {
        return Reply.row("type", 0, "id", id(r, "ID"), "CKDH", s(r, "CKDH"), "CKCKMC", db.whName(s(r, "CKCKID")),
                "rkckmc", db.whName(s(r, "RKCKID")), "CZR", s(r, "CZR"), "bz", s(r, "BZ"),
                "shrq", Store.dateTime(s(r, "SHRQ").isEmpty() ? s(r, "RQ") : s(r, "SHRQ")),
                "rq", Store.dateTime(s(r, "RQ")), "hcdid", id(r, "HCDID"), "dycs", i(r, "DYCS"),
                "khmc", db.custName(s(r, "KHID")), "cklxid", i(r, "CKLXID"), "hjje", d(r, "HJJE"),
                "ckckid", id(r, "CKCKID"), "rkckid", id(r, "RKCKID"));
    }

    private static String auditDay(Map<String, Object> r) {
        return s(r, "SHRQ").isEmpty() ? s(r, "RQ") : s(r, "SHRQ");
    }

    /** {yhid, ksrq, jsrq, pageIndex, cklxid (311/301)}: audited bills, a day row (type 1, text in CKCKMC) per day. */
    static Reply searchAudited(Api.Call c) {
        int type = c.p.i("cklxid");
        String from = c.p.s("ksrq");
        String to = c.p.s("jsrq");
        List<Map<String, Object>> all = c.db.find("XS_CKZB", r -> !b(r, "SFZF") && b(r, "IsExamine")
                && (type == 0 || i(r, "CKLXID") == type) && Store.inDays(Reply.row("D", auditDay(r)), "D", from, to));
        all.sort((a, x) -> auditDay(x).compareTo(auditDay(a)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : Store.page(all, c.p.i("pageIndex"), StockInApis.PAGE)) {
            rows.add(searchRow(c.db, r));
        }
        return Reply.ok().table(StockInApis.withDayRows(rows, "shrq", "CKCKMC"));
    }

    /** {yhid, ksrq, jsrq, cklxid}: the days with audited bills of that type. */
    static Reply auditedDays(Api.Call c) {
        int type = c.p.i("cklxid");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : c.db.find("XS_CKZB", r -> !b(r, "SFZF") && b(r, "IsExamine")
                && (type == 0 || i(r, "CKLXID") == type))) {
            Map<String, Object> x = Reply.row("D", auditDay(r));
            if (Store.inDays(x, "D", c.p.s("ksrq"), c.p.s("jsrq"))) {
                rows.add(x);
            }
        }
        return SystemApis.days(rows, "D");
    }

    /** {ckzbid, yhid}: reverses an audited transfer/return with a red bill. */
    static Reply redFlush(Api.Call c) {
        Map<String, Object> z = c.db.byId("XS_CKZB", Params.id(c.p.o(), "ckzbid"));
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
        red.put("CKDH", c.db.nextNo("HC", "XS_CKZB", "CKDH"));
        red.put("RQ", Store.now());
        red.put("SHRQ", Store.now());
        red.put("SHRID", c.yhid());
        red.put("CZR", c.userName());
        red.put("HJJE", d(z, "HJJE").negate());
        red.put("HCDID", id(z, "ID"));
        red.put("BZ", "红冲" + s(z, "CKDH"));
        red.put("DYCS", 0);
        red = c.db.insert("XS_CKZB", red);
        List<Map<String, Object>> old = lines(c.db, s(z, "ID"));
        for (Map<String, Object> l : old) {
            Map<String, Object> n = Store.newRow();
            n.putAll(l);
            n.put("ID", Store.newId());
            n.put("CKZBID", id(red, "ID"));
            n.put("SL", d(l, "SL").negate());
            n.put("SFSL", -sfsl(l));
            n.put("JE", d(l, "JE").negate());
            c.db.insert("XS_CKCB", n);
        }
        applyStock(c.db, z, old, -1);
        z.put("HCDID", id(red, "ID"));
        Store.touch(z);
        return Reply.ok().val(s(red, "CKDH"));
    }

    // ---------------------------------------------------------------- scrap

    /** {yhid, ksrq, jsrq}: scrap bills (302), a day row (type 1, text in KHMC) per day. */
    static Reply scrapList(Api.Call c) {
        List<Map<String, Object>> all = c.db.find("XS_CKZB", r -> !b(r, "SFZF") && i(r, "CKLXID") == 302
                && Store.inDays(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq")));
        all.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : all) {
            rows.add(Reply.row("type", 0, "ID", id(r, "ID"), "KHMC", c.db.whName(s(r, "CKCKID")),
                    "ckdh", s(r, "CKDH"), "hjje", d(r, "HJJE"), "dycs", i(r, "DYCS"), "rq", Store.dateTime(s(r, "RQ")),
                    "bz", s(r, "BZ"), "ckckid", id(r, "CKCKID"), "czr", s(r, "CZR"), "hcdid", id(r, "HCDID")));
        }
        return Reply.ok().table(StockInApis.withDayRows(rows, "rq", "KHMC"));
    }

    /** {ckzbid}: the lines of an out-bill (scrap, transfer) for display and reprint. */
    static Reply lineList(Api.Call c) {
        String zbid = Params.id(c.p.o(), "ckzbid");
        Map<String, Object> z = c.db.byId("XS_CKZB", zbid);
        if (z == null) {
            return Reply.fail("单据不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> l : lines(c.db, zbid)) {
            Map<String, Object> p = c.db.product(s(l, "CPID"));
            int q = b(z, "IsExamine") ? sfsl(l) : d(l, "SL").intValue();
            Map<String, Object> r = Reply.row("ID", id(l, "ID"), "ProductId", id(l, "CPID"),
                    "ProductName", s(p, "CPMC"), "ProductModel", s(p, "GGXH"),
                    "ProduceDate", StockInApis.dayOr(s(l, "SCRQ")), "Quantity", q, "price", d(l, "DJ"),
                    "Amount", d(l, "JE"), "bz", s(l, "BZ"), "ppid", id(l, "PPID"));
            c.db.putUnits(r, p);
            t0.add(r);
        }
        return Reply.ok().table(t0);
    }

    /** {yhid, ksrq, jsrq}: the days with scrap bills. */
    static Reply scrapDays(Api.Call c) {
        return SystemApis.days(c.db.find("XS_CKZB", r -> !b(r, "SFZF") && i(r, "CKLXID") == 302
                && Store.inDays(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq"))), "RQ");
    }
}
