/*
 * Stand-in for the ERP server that cannot be had: sales orders for delivery (XS_DDZB/XS_DDCB;
 * ZT 101 awaiting allocation, 104 allocated to a vehicle, 105 shipped), cargo allocation and
 * vehicle loading lists, order detail and line edits, the vehicle list, and delivery stock
 * preparation (PSBH: prepared flags SFWC on order lines and on transfer lines).
 *
 * Allocation (psCheckDdphJckc / psDdphPh) sets the orders to 104 on the vehicle and reserves their
 * quantities in the sending warehouse (YCKSL); the dispatch variant (checkDdphJckcDiaodu) instead
 * makes a transfer request (301) from that warehouse to the vehicle's warehouse, for the keeper's
 * audit. Both answer two loading-list texts {title, message}.
 */
package erp;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static erp.Store.b;
import static erp.Store.d;
import static erp.Store.i;
import static erp.Store.id;
import static erp.Store.s;
import static erp.Store.sameId;

final class DeliveryApis {

    private DeliveryApis() {
    }

    static void register(Map<String, Api> m) {
        m.put("api_PSData2_queryPdywyListForMelrozo", DeliveryApis::salesmenWithOrders);
        m.put("api_PSData2_queryYfpclListForMelrozo", DeliveryApis::groups);
        m.put("api_PSData2_queryDfpddPageListForMelrozo", c -> orderPage(c, true));
        m.put("api_PSData2_queryClYfpddPageListForMelrozo", c -> orderPage(c, false));
        m.put("api_PSData2_queryDfpddByDdzbid", DeliveryApis::orderById);
        m.put("api_PSData2_listQueryDfcddRqForMelrozo", c -> orderDays(c, false));
        m.put("api_PSData2_listQueryClYfcddRqForMelrozo", c -> orderDays(c, true));
        m.put("api_PSData2_psCheckDdphJckc", c -> allocate(c, false, false));
        m.put("api_PSData2_checkDdphJckcDiaodu", c -> allocate(c, false, true));
        m.put("api_PSData2_psDdphPh", c -> allocate(c, true, false));
        m.put("api_PSData2_queryZhuangchedanCangkuhuizong", c -> Reply.ok().val("").msg(loadingList(c.db,
                requests(c), true)));
        m.put("api_PSData2_queryZhuangchedanKehuhuizong", c -> Reply.ok().val("").msg(loadingList(c.db,
                requests(c), false)));
        m.put("api_XSDD2_getDdzbInfo", DeliveryApis::orderInfo);
        m.put("api_XSDD2_editXsDdcbUpdate", DeliveryApis::editLines);
        m.put("api_DataDownload2_listXSClDAPage", DeliveryApis::vehicles);
        m.put("api_PSData2_psbhDdsbList", DeliveryApis::psbhOrders);
        m.put("api_PSData2_psbhDbzbList", DeliveryApis::psbhTransfers);
        m.put("api_PSData2_psbhDdsbDdcbList", DeliveryApis::psbhOrderLines);
        m.put("api_PSData2_psbhDbsbDdcbList", DeliveryApis::psbhTransferLines);
        m.put("api_PSData2_psbhKhsbDdcbList", DeliveryApis::psbhCustomerLines);
        m.put("api_PSData2_psbhckzbCkcbList", DeliveryApis::psbhBillLines);
        m.put("api_PSData2_savePsbh", DeliveryApis::savePsbh);
        m.put("api_KgDataDownload2_queryPeiSongBeiHuoRqList", DeliveryApis::psbhDays);
    }

    static List<Map<String, Object>> orderLines(Store db, String ddzbid) {
        return db.find("XS_DDCB", r -> sameId(s(r, "DDZBID"), ddzbid));
    }

    /** What a line ships: the shipped quantity saved on it (editXsDdcbUpdate), else the ordered one. */
    static int shipped(Map<String, Object> l) {
        return s(l, "FHSL").isEmpty() ? d(l, "SL").intValue() : i(l, "FHSL");
    }

    private static List<Map<String, Object>> orders(Api.Call c, String zt, boolean needVehicle) {
        JsonObject o = c.p.o();
        String from = Params.s(o, "ksrq");
        String to = Params.s(o, "jsrq");
        int state = zt.isEmpty() ? 0 : Integer.parseInt(zt.trim());
        List<Map<String, Object>> all = c.db.find("XS_DDZB", r -> !b(r, "SFZF") && (state == 0 || i(r, "ZT") == state)
                && Store.inDays(r, "RQ", from, to) && (!needVehicle || !Store.isNil(s(r, "CLID"))));
        all.sort(Store.byDesc("RQ"));
        return all;
    }

    private static String zt(Api.Call c, String dflt) {
        String v = c.p.s("zt").trim();
        return v.isEmpty() ? dflt : v;
    }

    /** [ksrq, jsrq, yhid, zt]: salesmen having orders in that state. */
    static Reply salesmenWithOrders(Api.Call c) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Map<String, Object> r : orders(c, zt(c, "101"), false)) {
            count.merge(id(r, "YWYID"), 1, Integer::sum);
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        int px = 0;
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            t0.add(Reply.row("ywyid", e.getKey(), "ywyxm", c.db.salesmanName(e.getKey()), "px", ++px,
                    "ddsl", e.getValue()));
        }
        return Reply.ok().table(t0);
    }

    /** [ksrq, jsrq, yhid, zt]: 101 = salesmen with orders to allocate; 104/105 = vehicles with allocated/shipped orders. */
    static Reply groups(Api.Call c) {
        String zt = zt(c, "101");
        boolean byVehicle = !zt.equals("101");
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Map<String, Object> r : orders(c, zt, byVehicle)) {
            count.merge(byVehicle ? id(r, "CLID") : id(r, "YWYID"), 1, Integer::sum);
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        int px = 0;
        for (Map.Entry<String, Integer> e : count.entrySet()) {
            Map<String, Object> v = byVehicle ? c.db.byId("XS_CLDA", e.getKey()) : null;
            t0.add(Reply.row("ywyid", byVehicle ? Store.NIL : e.getKey(),
                    "ywyxm", byVehicle ? "" : c.db.salesmanName(e.getKey()),
                    "clid", byVehicle ? e.getKey() : Store.NIL, "ch", v == null ? "" : s(v, "CH"),
                    "px", ++px, "ddsl", e.getValue()));
        }
        return Reply.ok().table(t0);
    }

    /** Totals of an order's lines: {big, mid, small counts, amount, weight, volume}. */
    private static BigDecimal[] totals(Store db, List<Map<String, Object>> lines) {
        BigDecimal[] t = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                BigDecimal.ZERO};
        for (Map<String, Object> l : lines) {
            Map<String, Object> p = db.product(s(l, "CPID"));
            int q = shipped(l);
            int[] n = Store.split(p, q);
            t[0] = t[0].add(BigDecimal.valueOf(n[0]));
            t[1] = t[1].add(BigDecimal.valueOf(n[1]));
            t[2] = t[2].add(BigDecimal.valueOf(n[2]));
            t[3] = t[3].add(d(l, "JE"));
            BigDecimal bigs = BigDecimal.valueOf(q).divide(BigDecimal.valueOf(Store.bigRate(p)), 4, RoundingMode.HALF_UP);
            t[4] = t[4].add(bigs.multiply(d(p, "DWZL")));
            t[5] = t[5].add(bigs.multiply(d(p, "DWTJ")));
        }
        t[4] = t[4].setScale(2, RoundingMode.HALF_UP);
        t[5] = t[5].setScale(3, RoundingMode.HALF_UP);
        return t;
    }

    private static Map<String, Object> orderRow(Store db, Map<String, Object> r, boolean withSalesman) {
        BigDecimal[] t = totals(db, orderLines(db, s(r, "ID")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", id(r, "ID"));
        row.put("rowType", 1);
        if (withSalesman) {
            row.put("ywyid", id(r, "YWYID"));
            row.put("ywyxm", db.salesmanName(s(r, "YWYID")));
        } else {
            Map<String, Object> v = db.byId("XS_CLDA", s(r, "CLID"));
            row.put("clid", id(r, "CLID"));
            row.put("ch", v == null ? "" : s(v, "CH"));
        }
        row.put("ddbh", s(r, "DDBH"));
        row.put("khmc", db.custName(s(r, "KHID")));
        row.put("ddlx", i(r, "DDLX"));
        row.put("zt", i(r, "ZT"));
        row.put("zje", d(r, "ZJE").setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("dsl", t[0]);
        row.put("zsl", t[1]);
        row.put("xsl", t[2]);
        row.put("cprj", t[5]);
        row.put("cpzl", t[4]);
        row.put("dycs", i(r, "DYCS"));
        row.put("bz", s(r, "BZ"));
        row.put("rq", Store.dateTime(s(r, "RQ")));
        row.put("khid", id(r, "KHID"));
        row.put("ckckid", id(r, "CKCKID"));
        return row;
    }

    /** The statistics row (rowType 0) heading a page: totals of every matching order. */
    private static Map<String, Object> statsRow(Store db, List<Map<String, Object>> all, boolean withSalesman,
            String label) {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO,
                BigDecimal.ZERO};
        for (Map<String, Object> r : all) {
            BigDecimal[] t = totals(db, orderLines(db, s(r, "ID")));
            for (int k = 0; k < sum.length; k++) {
                sum[k] = sum[k].add(t[k]);
            }
            sum[3] = sum[3].subtract(t[3]).add(d(r, "ZJE"));
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", Store.NIL);
        row.put("rowType", 0);
        if (withSalesman) {
            row.put("ywyid", Store.NIL);
            row.put("ywyxm", label);
        } else {
            row.put("clid", Store.NIL);
            row.put("ch", label);
        }
        row.put("ddbh", "");
        row.put("khmc", "");
        row.put("ddlx", 0);
        row.put("zt", 0);
        row.put("zje", sum[3].setScale(2, RoundingMode.HALF_UP).toPlainString());
        row.put("dsl", sum[0]);
        row.put("zsl", sum[1]);
        row.put("xsl", sum[2]);
        row.put("cprj", sum[5]);
        row.put("cpzl", sum[4]);
        row.put("dycs", 0);
        row.put("bz", "");
        row.put("rq", "");
        row.put("khid", Store.NIL);
        row.put("ckckid", Store.NIL);
        return row;
    }

    private static boolean matches(Store db, Map<String, Object> r, String q) {
        String t = q.trim().toLowerCase(Locale.ROOT);
        return t.isEmpty() || s(r, "DDBH").toLowerCase(Locale.ROOT).contains(t)
                || db.custName(s(r, "KHID")).toLowerCase(Locale.ROOT).contains(t);
    }

    /**
     * [ksrq, jsrq, yhid, ywyid, zt, clid, pageIndex, queryStr]: orders awaiting allocation (of a
     * salesman when ywyid is given), or [.., clid, zt 104/105, ..] a vehicle's orders; page 1 starts
     * with the statistics row. Vehicle rows carry clid/ch instead of ywyid/ywyxm (the app adds those).
     */
    static Reply orderPage(Api.Call c, boolean toAllocate) {
        String ywyid = Params.id(c.p.o(), "ywyid");
        String clid = Params.id(c.p.o(), "clid");
        String q = c.p.s("queryStr");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> r : orders(c, zt(c, toAllocate ? "101" : "104"), !toAllocate)) {
            if (toAllocate && !Store.isNil(ywyid) && !sameId(s(r, "YWYID"), ywyid)) {
                continue;
            }
            if (!toAllocate && !sameId(s(r, "CLID"), clid)) {
                continue;
            }
            if (matches(c.db, r, q)) {
                all.add(r);
            }
        }
        int page = Math.max(1, c.p.i("pageIndex"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        if (page == 1 && !all.isEmpty()) {
            String label = toAllocate ? (Store.isNil(ywyid) ? "合计" : c.db.salesmanName(ywyid))
                    : s(c.db.byId("XS_CLDA", clid), "CH");
            t0.add(statsRow(c.db, all, toAllocate, label));
        }
        for (Map<String, Object> r : Store.page(all, page, StockInApis.PAGE)) {
            t0.add(orderRow(c.db, r, toAllocate));
        }
        return Reply.ok().table(t0);
    }

    /** {ddzbid}: one order awaiting allocation (scanned), as an order row. */
    static Reply orderById(Api.Call c) {
        Map<String, Object> r = c.db.byId("XS_DDZB", Params.id(c.p.o(), "ddzbid"));
        if (r == null || b(r, "SFZF")) {
            return Reply.fail("订单不存在。");
        }
        if (i(r, "ZT") != 101) {
            return Reply.fail("订单" + s(r, "DDBH") + "不是待配货状态。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(orderRow(c.db, r, true));
        return Reply.ok().table(t0);
    }

    /** [ksrq, jsrq, yhid, zt]: days with orders in that state (on a vehicle for 104/105). */
    static Reply orderDays(Api.Call c, boolean onVehicle) {
        return SystemApis.days(orders(c, zt(c, onVehicle ? "104" : "101"), onVehicle), "RQ");
    }

    /** The allocation requests [{ddzbid, ckckid, clid, yhid, psywyid}...]. */
    private static List<JsonObject> requests(Api.Call c) {
        return c.p.objects;
    }

    /** [{ddzbid, ckckid, clid, yhid, psywyid}...]: allocates the orders to the vehicle. */
    static Reply allocate(Api.Call c, boolean force, boolean dispatch) {
        List<JsonObject> req = requests(c);
        if (req.isEmpty()) {
            return Reply.fail(2, "没有要配货的订单。");
        }
        String ckck = Params.id(req.get(0), "ckckid");
        String clid = Params.id(req.get(0), "clid");
        Map<String, Object> vehicle = c.db.byId("XS_CLDA", clid);
        if (c.db.byId("XS_CK", ckck) == null) {
            return Reply.fail(2, "请选择发货仓库。");
        }
        if (vehicle == null) {
            return Reply.fail(2, "请选择配送车辆。");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : req) {
            Map<String, Object> r = c.db.byId("XS_DDZB", Params.id(o, "ddzbid"));
            if (r == null || b(r, "SFZF")) {
                return Reply.fail(2, "订单不存在或已作废。");
            }
            // A dispatch (调度) moves orders already allocated (104, the app's 已配货 tab) to another vehicle.
            if (i(r, "ZT") != 101 && !(dispatch && i(r, "ZT") == 104)) {
                return Reply.fail(2, "订单" + s(r, "DDBH") + "已配货，不能重复配货。");
            }
            list.add(r);
        }
        Map<String, Integer> need = new TreeMap<>();
        for (Map<String, Object> r : list) {
            boolean reservedHere = i(r, "ZT") == 104 && sameId(s(r, "CKCKID"), ckck);
            for (Map<String, Object> l : orderLines(c.db, s(r, "ID"))) {
                // an allocated order's own reservation in this warehouse counts as available
                need.merge(id(l, "CPID"), reservedHere ? 0 : shipped(l), Integer::sum);
            }
        }
        if (!force) {
            StringBuilder lack = new StringBuilder();
            for (Map.Entry<String, Integer> e : need.entrySet()) {
                int have = c.db.available(ckck, e.getKey());
                if (have < e.getValue()) {
                    Map<String, Object> p = c.db.product(e.getKey());
                    lack.append(s(p, "CPMC")).append("：需要").append(c.db.qtyText(p, e.getValue()))
                            .append("，可用").append(c.db.qtyText(p, have)).append("\n");
                }
            }
            if (lack.length() > 0) {
                return Reply.fail(1, "以下商品库存不足：\n" + lack + "是否继续配货？");
            }
        }
        Map<String, Object> transfer = null;
        if (dispatch) {
            String target = id(vehicle, "CLCKID");
            if (Store.isNil(target)) {
                return Reply.fail(2, "车辆没有车辆仓库，不能调度。");
            }
            Map<String, Object> z = Store.newRow();
            z.put("CKDH", c.db.nextNo("DB", "XS_CKZB", "CKDH"));
            z.put("CKLXID", 301);
            z.put("CKCKID", ckck);
            z.put("RKCKID", target);
            z.put("GSID", c.db.companyIdOf(ckck));
            z.put("KHID", Store.NIL);
            z.put("YWYID", id(list.get(0), "YWYID"));
            z.put("RQ", Store.now());
            z.put("CZR", c.userName());
            z.put("BZ", "配货调度：" + s(vehicle, "CH"));
            z.put("IsExamine", 0);
            z.put("SFZF", 0);
            z.put("HCDID", Store.NIL);
            z.put("DYCS", 0);
            z.put("YHID", c.yhid());
            transfer = c.db.insert("XS_CKZB", z);
        }
        BigDecimal total = BigDecimal.ZERO;
        Map<String, Integer> used = new TreeMap<>();
        for (Map<String, Object> r : list) {
            if (i(r, "ZT") == 104) {
                // dispatched: its reservation is replaced by the transfer request's lines
                for (Map<String, Object> l : orderLines(c.db, s(r, "ID"))) {
                    String day = Store.day(s(l, "SCRQ")).isEmpty() ? "2000-01-01" : Store.day(s(l, "SCRQ"));
                    Map<String, Object> k = c.db.first("XS_KC", x -> sameId(s(x, "CKID"), s(r, "CKCKID"))
                            && sameId(s(x, "CPID"), s(l, "CPID")) && Store.day(s(x, "SCRQ")).equals(day));
                    if (k != null) { // only a reservation that was made (seeded 104 orders hold none)
                        k.put("YCKSL", Math.max(0, i(k, "YCKSL") - shipped(l)));
                        c.db.refreshStock(k);
                    }
                }
            }
            r.put("ZT", 104);
            r.put("CLID", clid);
            r.put("CKCKID", ckck);
            r.put("PHSJ", Store.now());
            r.put("PHR", c.userName());
            r.put("PSYWYID", Params.id(req.get(0), "psywyid"));
            Store.touch(r);
            for (Map<String, Object> l : orderLines(c.db, s(r, "ID"))) {
                if (transfer == null) {
                    c.db.addStock(ckck, s(l, "CPID"), s(l, "SCRQ"), shipped(l), "YCKSL");
                } else {
                    // the request takes the warehouse's batches, oldest production day first
                    for (Map.Entry<String, Integer> batch : batches(c.db, ckck, s(l, "CPID"),
                            StockInApis.dayOr(s(l, "SCRQ")), shipped(l), used).entrySet()) {
                        BigDecimal sl = BigDecimal.valueOf(batch.getValue());
                        Map<String, Object> n = Store.newRow();
                        n.put("CKZBID", id(transfer, "ID"));
                        n.put("CPID", id(l, "CPID"));
                        n.put("SCRQ", batch.getKey());
                        n.put("SL", sl);
                        n.put("SFSL", batch.getValue());
                        n.put("DJ", d(l, "DJ"));
                        n.put("JE", sl.multiply(d(l, "DJ")));
                        n.put("XSLX", i(l, "XSLX"));
                        n.put("DDZBID", id(r, "ID"));
                        n.put("DDCBID", id(l, "ID"));
                        n.put("CKCKID", ckck);
                        n.put("SFWC", 0);
                        c.db.insert("XS_CKCB", n);
                        total = total.add(sl.multiply(d(l, "DJ")));
                    }
                }
            }
        }
        if (transfer != null) {
            transfer.put("HJJE", total);
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("title", "装车单（仓库汇总）", "message", loadingList(c.db, req, true)));
        t0.add(Reply.row("title", "装车单（客户汇总）", "message", loadingList(c.db, req, false)));
        return Reply.ok().val(transfer == null ? "" : s(transfer, "CKDH")).table(t0);
    }

    /**
     * Splits a quantity over a warehouse's stock batches of a product, oldest production day first
     * (day -> quantity); what no batch holds stays on the fallback day. used: taken so far per product and day.
     */
    private static Map<String, Integer> batches(Store db, String ckck, String cpid, String fallback, int qty,
            Map<String, Integer> used) {
        Map<String, Integer> out = new LinkedHashMap<>();
        List<Map<String, Object>> rows = db.find("XS_KC", k -> sameId(s(k, "CKID"), ckck) && sameId(s(k, "CPID"), cpid));
        rows.sort((a, b) -> Store.day(s(a, "SCRQ")).compareTo(Store.day(s(b, "SCRQ"))));
        for (Map<String, Object> k : rows) {
            String day = Store.day(s(k, "SCRQ"));
            String key = cpid.toLowerCase(Locale.ROOT) + "|" + day;
            int take = Math.min(qty, i(k, "KYKC") - used.getOrDefault(key, 0));
            if (take > 0) {
                out.merge(day, take, Integer::sum);
                used.merge(key, take, Integer::sum);
                qty -= take;
            }
        }
        if (qty > 0) {
            out.merge(fallback, qty, Integer::sum);
        }
        return out;
    }

    /** The loading list text of the requested orders: product totals (by warehouse) or per customer. */
    static String loadingList(Store db, List<JsonObject> req, boolean byWarehouse) {
        StringBuilder sb = new StringBuilder();
        Map<String, Object> vehicle = req.isEmpty() ? null : db.byId("XS_CLDA", Params.id(req.get(0), "clid"));
        String ckck = req.isEmpty() ? Store.NIL : Params.id(req.get(0), "ckckid");
        sb.append(byWarehouse ? "装车单（仓库汇总）" : "装车单（客户汇总）").append("\r\n");
        sb.append("{打印次数}");
        sb.append("车辆：").append(vehicle == null ? "" : s(vehicle, "CH")).append("\r\n");
        sb.append("仓库：").append(db.whName(ckck)).append("\r\n");
        sb.append("日期：").append(Store.now()).append("\r\n");
        sb.append("--------------------------------\r\n");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : req) {
            Map<String, Object> r = db.byId("XS_DDZB", Params.id(o, "ddzbid"));
            if (r != null) {
                list.add(r);
            }
        }
        if (byWarehouse) {
            Map<String, Integer> sum = new TreeMap<>();
            for (Map<String, Object> r : list) {
                for (Map<String, Object> l : orderLines(db, s(r, "ID"))) {
                    if (shipped(l) > 0) {
                        sum.merge(id(l, "CPID"), shipped(l), Integer::sum);
                    }
                }
            }
            for (Map.Entry<String, Integer> e : sum.entrySet()) {
                Map<String, Object> p = db.product(e.getKey());
                sb.append(s(p, "CPMC")).append(' ').append(s(p, "GGXH")).append(' ')
                        .append(db.qtyText(p, e.getValue())).append("\r\n");
            }
        } else {
            for (Map<String, Object> r : list) {
                sb.append(db.custName(s(r, "KHID"))).append("（").append(s(r, "DDBH")).append("）\r\n");
                for (Map<String, Object> l : orderLines(db, s(r, "ID"))) {
                    Map<String, Object> p = db.product(s(l, "CPID"));
                    if (shipped(l) > 0) {
                        sb.append("  ").append(s(p, "CPMC")).append(' ').append(db.qtyText(p, shipped(l)))
                                .append("\r\n");
                    }
                }
            }
        }
        sb.append("--------------------------------\r\n");
        sb.append("订单数：").append(list.size()).append("\r\n");
        return sb.toString();
    }

    /** [ddzbid]: order header (Table) and lines (Table1). */
    static Reply orderInfo(Api.Call c) {
        Map<String, Object> r = c.db.byId("XS_DDZB", Params.id(c.p.o(), "ddzbid"));
        if (r == null) {
            return Reply.fail("订单不存在。");
        }
        Map<String, Object> k = c.db.byId("XS_KHDA", s(r, "KHID"));
        Map<String, Object> v = c.db.byId("XS_CLDA", s(r, "CLID"));
        List<Map<String, Object>> lines = orderLines(c.db, s(r, "ID"));
        BigDecimal hjje = BigDecimal.ZERO;
        for (Map<String, Object> l : lines) {
            hjje = hjje.add(d(l, "JE"));
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("id", id(r, "ID"), "ddbh", s(r, "DDBH"), "khid", id(r, "KHID"),
                "khmc", k == null ? "" : s(k, "KHMC"), "XXDZ", k == null ? "" : s(k, "XXDZ"),
                "lxdh", k == null ? "" : s(k, "DH"), "zje", d(r, "ZJE"), "hjje", hjje, "mlje", d(r, "MLJE"),
                "bz", s(r, "BZ"), "ddlx", i(r, "DDLX"), "ysk", d(r, "YSK").toPlainString(), "ysk1", d(r, "YSK"),
                "yisk", d(r, "YISK"), "skje", d(r, "SKJE"), "skfsmc", s(r, "SKFSMC"), "dycs", i(r, "DYCS"),
                "zt", i(r, "ZT"), "sfyck", !s(r, "CKDH").isEmpty(), "ckdh", s(r, "CKDH"),
                "rq", Store.dateTime(s(r, "RQ")), "czr", c.db.salesmanName(s(r, "YWYID")),
                "phsj", s(r, "PHSJ").isEmpty() ? "" : Store.dateTime(s(r, "PHSJ")), "phr", s(r, "PHR"),
                "fhsj", s(r, "FHSJ").isEmpty() ? "" : Store.dateTime(s(r, "FHSJ")), "fhr", s(r, "FHR"),
                "ywyid", id(r, "YWYID"), "ywyxm", c.db.salesmanName(s(r, "YWYID")),
                "clid", id(r, "CLID"), "ch", v == null ? "" : s(v, "CH"),
                "ckckid", id(r, "CKCKID"), "ckmc", c.db.whName(s(r, "CKCKID"))));
        List<Map<String, Object>> t1 = new ArrayList<>();
        for (Map<String, Object> l : lines) {
            Map<String, Object> p = c.db.product(s(l, "CPID"));
            int[] n = Store.split(p, d(l, "SL").intValue());
            t1.add(Reply.row("id", id(l, "ID"), "ddzbid", id(l, "DDZBID"), "cpid", id(l, "CPID"),
                    "cpmc", s(p, "CPMC"), "ggxh", s(p, "GGXH"), "sl", d(l, "SL").intValue(),
                    "fhsl", shipped(l),
                    "dj", d(l, "DJ"), "je", d(l, "JE"), "dsl", n[0], "zsl", n[1], "xsl", n[2],
                    "ddwmc", c.db.unitName(s(p, "ZJJLDWID")), "zdwmc", c.db.unitName(s(p, "ZJLDWID")),
                    "xdwmc", c.db.unitName(s(p, "LSJLDWID")), "zlhsbl", Store.bigRate(p), "zjhsbl", i(p, "ZJHSBL"),
                    "dwzl", d(p, "DWZL"), "dwtj", d(p, "DWTJ"), "xslx", i(l, "XSLX"),
                    "scrq", StockInApis.dayOr(s(l, "SCRQ")), "bz", s(l, "BZ"),
                    // the line row reads the promotion (none here) and the price level (1 standard)
                    "cxid", Store.NIL, "jgjb", 1,
                    // the system price the price-changed marker compares with: the line's, else the product's
                    "xtdj", s(l, "XTDJ").isEmpty() ? d(p, "JG") : d(l, "XTDJ")));
        }
        return Reply.ok().table(t0).table(t1);
    }

    /** [{id, fhsl, ...}, ...] (the detail's lines): stores the edited shipped quantities. */
    static Reply editLines(Api.Call c) {
        int n = 0;
        for (JsonObject o : c.p.objects) {
            Map<String, Object> l = c.db.byId("XS_DDCB", Params.id(o, "id"));
            if (l == null) {
                continue;
            }
            Map<String, Object> order = c.db.byId("XS_DDZB", s(l, "DDZBID"));
            if (order != null && i(order, "ZT") == 105) {
                return Reply.fail("订单已发货，不能修改。");
            }
            int fhsl = Params.i(o, "fhsl");
            if (fhsl < 0 || fhsl > d(l, "SL").intValue()) {
                return Reply.fail("发货数量不能小于0或大于订货数量。");
            }
            l.put("FHSL", fhsl);
            Store.touch(l);
            n++;
        }
        return n == 0 ? Reply.fail("没有要修改的明细。") : Reply.ok();
    }

    /** [yhid, pageIndex, queryStr]: vehicles with their warehouses. */
    static Reply vehicles(Api.Call c) {
        String q = c.p.s("queryStr").trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> all = c.db.find("XS_CLDA", v -> !b(v, "SFZF")
                && (q.isEmpty() || s(v, "CH").toLowerCase(Locale.ROOT).contains(q)));
        all.sort((a, x) -> Integer.compare(i(a, "PX"), i(x, "PX")));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> v : Store.page(all, c.p.i("pageIndex"), StockInApis.PAGE)) {
            Map<String, Object> w = c.db.byId("XS_CK", s(v, "CLCKID"));
            t0.add(Reply.row("id", id(v, "ID"), "ch", s(v, "CH"), "ckid", id(v, "CKID"), "clckid", id(v, "CLCKID"),
                    "thckid", id(v, "THCKID"), "qyxnk", w != null && b(w, "QYXNK"), "yxfkc", w != null && b(w, "YXFKC"),
                    "lxr", s(v, "LXR"), "lxdh", s(v, "LXDH"), "dw", d(v, "DW"), "rj", d(v, "RJ")));
        }
        return Reply.ok().table(t0);
    }

    // ---------------------------------------------------------------- PSBH

    /** 0 none, 1 some, 2 all of the lines prepared. */
    private static int progress(List<Map<String, Object>> lines) {
        int done = 0;
        for (Map<String, Object> l : lines) {
            if (b(l, "SFWC")) {
                done++;
            }
        }
        return done == 0 ? 0 : done == lines.size() ? 2 : 1;
    }

    /** {yhid, ksrq, jsrq (the next day)}: the day's orders to prepare. */
    static Reply psbhOrders(Api.Call c) {
        List<Map<String, Object>> t0 = new ArrayList<>();
        List<Map<String, Object>> all = c.db.find("XS_DDZB", r -> !b(r, "SFZF")
                && Store.inDaysHalfOpen(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq")));
        all.sort((a, x) -> c.db.custName(s(a, "KHID")).compareTo(c.db.custName(s(x, "KHID"))));
        for (Map<String, Object> r : all) {
            Map<String, Object> v = c.db.byId("XS_CLDA", s(r, "CLID"));
            t0.add(Reply.row("type", 0, "ids", id(r, "ID"), "ddbh", s(r, "DDBH"), "khmc", c.db.custName(s(r, "KHID")),
                    "ckckmc", c.db.whName(s(r, "CKCKID")), "rkckmc", v == null ? "" : c.db.whName(s(v, "CLCKID")),
                    "ywymc", c.db.salesmanName(s(r, "YWYID")), "sfwc", progress(orderLines(c.db, s(r, "ID"))),
                    "dbdh", "", "rq", Store.dateTime(s(r, "RQ")),
                    // the order tab's row shows the vehicle plate and the salesman under these names
                    "ch", v == null ? "" : s(v, "CH"), "ywyxm", c.db.salesmanName(s(r, "YWYID"))));
        }
        return Reply.ok().table(t0);
    }

    /** {yhid, ksrq, jsrq}: the day's transfers (301) to prepare, one row per transfer and customer. */
    static Reply psbhTransfers(Api.Call c) {
        List<Map<String, Object>> t0 = new ArrayList<>();
        List<Map<String, Object>> all = c.db.find("XS_CKZB", r -> !b(r, "SFZF") && i(r, "CKLXID") == 301
                && Store.inDaysHalfOpen(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq")));
        all.sort(Store.byDesc("RQ"));
        for (Map<String, Object> z : all) {
            Map<String, List<Map<String, Object>>> byCustomer = new LinkedHashMap<>();
            for (Map<String, Object> l : OutBillApis.lines(c.db, s(z, "ID"))) {
                Map<String, Object> order = c.db.byId("XS_DDZB", s(l, "DDZBID"));
                String khid = order == null ? id(z, "KHID") : id(order, "KHID");
                byCustomer.computeIfAbsent(khid, k -> new ArrayList<>()).add(l);
            }
            for (Map.Entry<String, List<Map<String, Object>>> e : byCustomer.entrySet()) {
                t0.add(Reply.row("type", 0, "dbdh", s(z, "CKDH"), "ids", e.getKey(),
                        "khmc", Store.isNil(e.getKey()) ? c.db.whName(s(z, "RKCKID")) : c.db.custName(e.getKey()),
                        "ckckmc", c.db.whName(s(z, "CKCKID")), "rkckmc", c.db.whName(s(z, "RKCKID")),
                        "ywymc", c.db.salesmanName(s(z, "YWYID")), "sfwc", progress(e.getValue()),
                        "ddbh", "", "rq", Store.dateTime(s(z, "RQ"))));
            }
        }
        return Reply.ok().table(t0);
    }

    private static Map<String, Object> psbhLine(Store db, Map<String, Object> l, String zbid, String bill) {
        Map<String, Object> p = db.product(s(l, "CPID"));
        return Reply.row("id", id(l, "ID"), "zbid", zbid, "cpid", id(l, "CPID"), "sl", d(l, "SL").intValue(),
                "zlhsbl", Store.bigRate(p), "zjhsbl", i(p, "ZJHSBL"), "sfwc", b(l, "SFWC"),
                "CPMC", s(p, "CPMC"), "GGXH", s(p, "GGXH"), "SCRQ", StockInApis.dayOr(s(l, "SCRQ")),
                "ZJJLDWMC", db.unitName(s(p, "ZJJLDWID")), "LSJLDWMC", db.unitName(s(p, "LSJLDWID")),
                "ZJLDW", db.unitName(s(p, "ZJLDWID")), "cfwz", s(p, "CFWZ"), "djh", bill);
    }

    /** {ddzbid}: an order's lines to prepare. */
    static Reply psbhOrderLines(Api.Call c) {
        Map<String, Object> r = c.db.byId("XS_DDZB", Params.id(c.p.o(), "ddzbid"));
        if (r == null) {
            return Reply.fail("订单不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> l : orderLines(c.db, s(r, "ID"))) {
            t0.add(psbhLine(c.db, l, id(r, "ID"), s(r, "DDBH")));
        }
        return Reply.ok().table(t0);
    }

    /** {yhid, ksrq, jsrq, dbdh}: a transfer's lines to prepare. */
    static Reply psbhTransferLines(Api.Call c) {
        String dbdh = c.p.s("dbdh").trim();
        Map<String, Object> z = c.db.first("XS_CKZB", r -> s(r, "CKDH").equalsIgnoreCase(dbdh));
        if (z == null) {
            return Reply.fail("调拨单不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> l : OutBillApis.lines(c.db, s(z, "ID"))) {
            t0.add(psbhLine(c.db, l, id(z, "ID"), s(z, "CKDH")));
        }
        return Reply.ok().table(t0);
    }

    /** {yhid, ksrq, jsrq, khid}: the lines of a customer's orders of those days. */
    static Reply psbhCustomerLines(Api.Call c) {
        String khid = Params.id(c.p.o(), "khid");
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : c.db.find("XS_DDZB", x -> !b(x, "SFZF") && sameId(s(x, "KHID"), khid)
                && Store.inDaysHalfOpen(x, "RQ", c.p.s("ksrq"), c.p.s("jsrq")))) {
            for (Map<String, Object> l : orderLines(c.db, s(r, "ID"))) {
                t0.add(psbhLine(c.db, l, id(r, "ID"), s(r, "DDBH")));
            }
        }
        return Reply.ok().table(t0);
    }

    /** {ckzbid}: an out-bill's lines to prepare. */
    static Reply psbhBillLines(Api.Call c) {
        Map<String, Object> z = c.db.byId("XS_CKZB", Params.id(c.p.o(), "ckzbid"));
        if (z == null) {
            return Reply.fail("单据不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> l : OutBillApis.lines(c.db, s(z, "ID"))) {
            t0.add(psbhLine(c.db, l, id(z, "ID"), s(z, "CKDH")));
        }
        return Reply.ok().table(t0);
    }

    /** Array of bill groups, each with its lines {id, zbid, status 1 prepared / 0} (or the lines themselves). */
    static Reply savePsbh(Api.Call c) {
        List<JsonObject> lines = new ArrayList<>();
        collectLines(c.p.root, lines);
        int n = 0;
        for (JsonObject o : lines) {
            String lineId = Params.id(o, "id", "cbid", "ddcbid", "ckcbid");
            int status = Params.i(o, "status", "sfwc", "zt");
            Map<String, Object> l = c.db.byId("XS_DDCB", lineId);
            if (l == null) {
                l = c.db.byId("XS_CKCB", lineId);
            }
            if (l != null) {
                l.put("SFWC", status == 1 ? 1 : 0);
                l.put("BHSJ", Store.now());
                l.put("BHR", c.userName());
                Store.touch(l);
                n++;
            }
        }
        return n == 0 ? Reply.fail("没有找到要保存的备货明细。") : Reply.ok();
    }

    private static void collectLines(JsonElement e, List<JsonObject> out) {
        if (e == null) {
            return;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectLines(x, out);
            }
            return;
        }
        if (!e.isJsonObject()) {
            return;
        }
        JsonObject o = e.getAsJsonObject();
        boolean group = false;
        for (Map.Entry<String, JsonElement> m : o.entrySet()) {
            if (m.getValue().isJsonArray()) {
                collectLines(m.getValue(), out);
                group = true;
            }
        }
        if (!group) {
            out.add(o);
        }
    }

    /** {yhid, type, ksrq, jsrq, cklxid}: days with orders to prepare (type 0: orders; else transfers of cklxid). */
    static Reply psbhDays(Api.Call c) {
        int type = c.p.i("type");
        int cklxid = c.p.i("cklxid");
        if (type == 0) {
            return SystemApis.days(c.db.find("XS_DDZB", r -> !b(r, "SFZF")
                    && Store.inDays(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq"))), "RQ");
        }
        return SystemApis.days(c.db.find("XS_CKZB", r -> !b(r, "SFZF") && i(r, "CKLXID") == (cklxid == 0 ? 301 : cklxid)
                && Store.inDays(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq"))), "RQ");
    }
}
