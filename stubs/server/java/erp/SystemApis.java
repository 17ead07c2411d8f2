/*
 * Stand-in for the ERP server that cannot be had: user, system, company, attachment, printed-bill
 * text (DJNR) and feedback APIs.
 */
package erp;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static erp.Store.b;
import static erp.Store.d;
import static erp.Store.i;
import static erp.Store.id;
import static erp.Store.s;
import static erp.Store.sameId;

final class SystemApis {

    private SystemApis() {
    }

    static void register(Map<String, Api> m) {
        m.put("api_User2_kgUserLogin", SystemApis::login);
        m.put("api_User2_yhChangePassword", SystemApis::changePassword);
        m.put("api_User2_saveSysLog", SystemApis::saveSysLog);
        m.put("api_User2_queryYhYwyQx", SystemApis::salesmanRight);
        m.put("api_DataDownload2_queryCompany", SystemApis::queryCompany);
        m.put("api_DataDownload2_downloadGSDA", SystemApis::downloadCompany);
        m.put("api_KgDataDownload2_kgCountInfo", SystemApis::countInfo);
        m.put("api_KgDataDownload2_downloadAttachmentFirst", SystemApis::attachmentFirst);
        m.put("api_KgDataDownload2_downloadAttachmentList", SystemApis::attachmentList);
        m.put("api_DataDownload2_uploadDJNR", SystemApis::uploadPrintText);
        m.put("api_DataDownload2_getDJNR", SystemApis::getPrintText);
        m.put("api_DataDownload2_listDjnr", SystemApis::listPrintTexts);
        m.put("api_DataDownload2_listDjnrRq", SystemApis::printTextDays);
        m.put("api_KgDataUpload2_updateDjDycs", SystemApis::printTextPrinted);
        m.put("api_XSDD2_updateDjDycs", SystemApis::billPrinted);
        m.put("ServerFileUpload", SystemApis::fileUpload);
        m.put("saveUserSuggestion", SystemApis::userSuggestion);
    }

    // ---------------------------------------------------------------- user

    /**
     * userName, pwd, version, projectId, mobileId, phone. Returns the user's row; the app itself
     * compares mm with the typed password and checks sfzf, yhzclx (608) and ServerDate.
     */
    static Reply login(Api.Call c) {
        String name = c.p.s("userName", "yhm").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入用户名。");
        }
        Map<String, Object> u = c.db.first("XT_YH", r -> s(r, "YHM").equalsIgnoreCase(name));
        if (u == null) {
            return Reply.fail("用户不存在。");
        }
        u.put("DLSJ", Store.now());
        u.put("MOBILEID", c.p.s("mobileId"));
        u.put("VERSION", c.p.s("version"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("id", id(u, "ID"), "yhm", s(u, "YHM"), "mm", s(u, "MM"), "sfzf", b(u, "SFZF"),
                "yhzclx", i(u, "YHZCLX"), "ServerDate", c.server.clockNow(), "yhms", s(u, "YHMS"),
                "ywyid", id(u, "YWYID"), "gsid", id(u, "GSID"), "companyGuid", id(u, "COMPANYGUID"),
                "yhzid", id(u, "YHZID"), "iskz", b(u, "ISKZ"), "xgdj", b(u, "XGDJ"), "dh", s(u, "DH")));
        List<Map<String, Object>> t1 = new ArrayList<>();
        Map<String, Object> gs = c.db.byId("XT_GS", s(u, "GSID"));
        if (gs != null) {
            t1.add(Reply.row("gsid", id(gs, "ID"), "gsmc", s(gs, "GSMC"), "companyid", i(gs, "COMPANYID")));
        }
        return Reply.ok().table(t0).table(t1);
    }

    /** [yhid, ymm, xmm, mobileid]. */
    static Reply changePassword(Api.Call c) {
        Map<String, Object> u = c.user();
        if (u == null) {
            return Reply.fail("用户不存在。");
        }
        if (!s(u, "MM").equals(c.p.s("ymm"))) {
            return Reply.fail("原密码错误。");
        }
        String xmm = c.p.s("xmm");
        if (xmm.isEmpty()) {
            return Reply.fail("新密码不能为空。");
        }
        u.put("MM", xmm);
        Store.touch(u);
        return Reply.ok();
    }

    /** [{Id, Date, Logger, Message, Exception, IsUpLoad}]. */
    static Reply saveSysLog(Api.Call c) {
        for (JsonObject o : c.p.objects) {
            Map<String, Object> r = Store.newRow();
            r.put("ID", Params.id(o, "Id"));
            r.put("DATE", Store.dateTime(Params.s(o, "Date")));
            r.put("LOGGER", Params.s(o, "Logger"));
            r.put("MESSAGE", Params.s(o, "Message"));
            r.put("EXCEPTION", Params.s(o, "Exception"));
            r.put("MOBILEID", c.mobileId);
            r.put("YHID", c.yhid());
            c.db.insert("SYSLOG", r);
        }
        return Reply.ok();
    }

    /** {yhid, ywyid}: "1" when the user may see that salesman's bills. */
    static Reply salesmanRight(Api.Call c) {
        String yhid = c.yhid();
        String ywyid = Params.id(c.p.o(), "ywyid");
        boolean ok = Store.isNil(ywyid)
                || c.db.first("XS_YHYWYDY", r -> sameId(s(r, "YHID"), yhid) && sameId(s(r, "YWYID"), ywyid)) != null;
        Map<String, Object> u = c.user();
        if (u != null && sameId(s(u, "YWYID"), ywyid)) {
            ok = true;
        }
        return Reply.ok().val(ok ? "1" : "0");
    }

    // ---------------------------------------------------------------- company

    static Reply queryCompany(Api.Call c) {
        Map<String, Object> gs = c.db.byId("XT_GS", Params.id(c.p.o(), "companyGuid", "gsid"));
        if (gs == null) {
            return Reply.fail("公司不存在。");
        }
        return Reply.ok().val(Reply.row("Id", id(gs, "ID"), "gsmc", s(gs, "GSMC"), "companyid", i(gs, "COMPANYID"),
                "sfzgs", b(gs, "SFZGS"), "lxdh", s(gs, "LXDH"), "dz", s(gs, "DZ")));
    }

    /** {gsid}: the company record (the app sends the gsid it got at login). */
    static Reply downloadCompany(Api.Call c) {
        Map<String, Object> gs = c.db.byId("XT_GS", Params.id(c.p.o(), "gsid"));
        if (gs == null) {
            return Reply.fail("公司不存在。");
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("Id", id(gs, "ID"), "gsmc", s(gs, "GSMC"), "sfzgs", b(gs, "SFZGS"),
                "alilat", d(gs, "ALILAT"), "alilng", d(gs, "ALILNG"), "company_config", s(gs, "COMPANY_CONFIG"),
                "pzt_config", s(gs, "PZT_CONFIG")));
        return Reply.ok().table(t0);
    }

    /** {yhid, kssj, jssj}: the home menu's badge counts. */
    static Reply countInfo(Api.Call c) {
        Store db = c.db;
        String today = Store.today();
        String from = c.p.s("kssj");
        String to = c.p.s("jssj");
        Predicate<Map<String, Object>> live = r -> !b(r, "SFZF");
        Predicate<Map<String, Object>> inRange = r -> Store.inDays(r, "RQ", from, to);
        int dcgsl = db.find("CG_CGDZB", r -> live.test(r) && (i(r, "ZT") == 801 || i(r, "ZT") == 802)).size();
        int dshthsl = db.find("XS_CKZB", r -> live.test(r) && i(r, "CKLXID") == 310 && !b(r, "IsExamine")
                && inRange.test(r)).size();
        int dshrksl = db.find("XS_RKZB", r -> live.test(r) && !b(r, "IsExamine") && inRange.test(r)).size();
        int jrrksl = db.find("XS_RKZB", r -> live.test(r) && b(r, "IsExamine") && i(r, "RKLXID") != 205
                && Store.day(s(r, "SHSJ")).equals(today)).size();
        int jrthshsl = db.find("XS_CKZB", r -> live.test(r) && i(r, "CKLXID") == 311 && b(r, "IsExamine")
                && Store.day(s(r, "SHRQ")).equals(today)).size();
        int jrbhsl = db.find("XS_DDZB", r -> live.test(r) && Store.day(s(r, "RQ")).equals(today)).size();
        int jrdshyhsl = db.find("XS_CKZB", r -> live.test(r) && (i(r, "CKLXID") == 301 || i(r, "CKLXID") == 308)
                && !b(r, "IsExamine") && inRange.test(r)).size();
        int jryhshsl = db.find("XS_CKZB", r -> live.test(r) && (i(r, "CKLXID") == 301 || i(r, "CKLXID") == 308)
                && b(r, "IsExamine") && Store.day(s(r, "SHRQ")).equals(today)).size();
        int jrcpbfsl = db.find("XS_CKZB", r -> live.test(r) && i(r, "CKLXID") == 302
                && Store.day(s(r, "RQ")).equals(today)).size();
        int jrjhthsl = db.find("XS_RKZB", r -> live.test(r) && i(r, "RKLXID") == 205
                && Store.day(s(r, "RQ")).equals(today)).size();
        int dshpdsl = db.find("XS_PDZB", r -> live.test(r) && !b(r, "IsExamine") && inRange.test(r)).size();
        int jrpdsl = db.find("XS_PDZB", r -> live.test(r) && Store.day(s(r, "RQ")).equals(today)).size();
        List<Map<String, Object>> t0 = new ArrayList<>();
        t0.add(Reply.row("dcgsl", dcgsl, "dshthsl", dshthsl, "dshrksl", dshrksl, "jrrksl", jrrksl,
                "jrthshsl", jrthshsl, "jrbhsl", jrbhsl, "jrdshyhsl", jrdshyhsl, "jryhshsl", jryhshsl,
                "jrcpbfsl", jrcpbfsl, "jrjhthsl", jrjhthsl, "dshpdsl", dshpdsl, "jrpdsl", jrpdsl));
        return Reply.ok().table(t0);
    }

    // ---------------------------------------------------------------- attachments

    private static List<Map<String, Object>> attachments(Api.Call c) {
        String zbid = Params.id(c.p.o(), "zbid");
        String type = c.p.s("type").trim();
        List<Map<String, Object>> rows = c.db.find("ATTACHMENT", r -> sameId(s(r, "ZBID"), zbid) && !b(r, "SFZF")
                && (type.isEmpty() || s(r, "AttachmentTypeId").equals(type)));
        rows.sort((a, x) -> Integer.compare(i(a, "PX"), i(x, "PX")));
        return rows;
    }

    private static JsonObject attachmentJson(Map<String, Object> r) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id(r, "ID"));
        o.addProperty("ParentId", id(r, "ParentId"));
        o.addProperty("ZBID", id(r, "ZBID"));
        o.addProperty("WJLX", s(r, "WJLX"));
        o.addProperty("AttachmentTypeId", s(r, "AttachmentTypeId"));
        o.addProperty("FileName", s(r, "FileName"));
        o.addProperty("FileExtension", s(r, "FileExtension"));
        o.addProperty("FileSize", i(r, "FileSize"));
        o.addProperty("FileDisplaySize", s(r, "FileDisplaySize"));
        o.addProperty("Description", s(r, "Description"));
        o.addProperty("GXSJ", Store.dateTime(s(r, "GXSJ")));
        o.addProperty("FileAddress", s(r, "FileAddress"));
        return o;
    }

    /** {zbid, type}: the first picture's record in resultValue (image at https://host + FileAddress + FileName). */
    static Reply attachmentFirst(Api.Call c) {
        List<Map<String, Object>> rows = attachments(c);
        if (rows.isEmpty()) {
            return Reply.fail("没有图片。");
        }
        return Reply.ok().val(attachmentJson(rows.get(0)));
    }

    /** {zbid, type}: every picture's record, as a JSON array in resultValue. */
    static Reply attachmentList(Api.Call c) {
        JsonArray a = new JsonArray();
        for (Map<String, Object> r : attachments(c)) {
            a.add(attachmentJson(r));
        }
        return Reply.ok().val(a);
    }

    // ---------------------------------------------------------------- printed bill texts (XS_DJNR)

    /** {id, rq, khid, khmc, djnr, djlx, dycs, qm, printid, mobileid, yhid, sfsc}: kept per printid. */
    static Reply uploadPrintText(Api.Call c) {
        JsonObject o = c.p.o();
        String printid = Params.id(o, "printid");
        Map<String, Object> r = Store.isNil(printid) ? null
                : c.db.first("XS_DJNR", x -> sameId(s(x, "PRINTID"), printid));
        if (r == null) {
            Map<String, Object> n = Store.newRow();
            n.put("ID", Params.id(o, "id"));
            n.put("PRINTID", printid);
            r = c.db.insert("XS_DJNR", n);
        }
        r.put("RQ", Store.dateTime(Params.s(o, "rq")));
        r.put("KHID", Params.id(o, "khid"));
        r.put("KHMC", Params.s(o, "khmc"));
        r.put("DJNR", Params.s(o, "djnr"));
        r.put("DJLX", Params.s(o, "djlx"));
        r.put("DYCS", Math.max(i(r, "DYCS"), Params.i(o, "dycs")));
        r.put("QM", Params.s(o, "qm"));
        r.put("MOBILEID", Params.s(o, "mobileid"));
        r.put("YHID", c.yhid());
        r.put("SFSC", 1);
        Store.touch(r);
        return Reply.ok();
    }

    private static Map<String, Object> printTextRow(Map<String, Object> r) {
        return Reply.row("id", id(r, "ID"), "printid", id(r, "PRINTID"), "khid", id(r, "KHID"), "khmc", s(r, "KHMC"),
                "djlx", s(r, "DJLX"), "rq", Store.dateTime(s(r, "RQ")), "djnr", s(r, "DJNR"), "dycs", i(r, "DYCS"));
    }

    /** {printid}: the stored text of a printed bill (empty table when none). */
    static Reply getPrintText(Api.Call c) {
        String printid = Params.id(c.p.o(), "printid");
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : c.db.find("XS_DJNR", x -> sameId(s(x, "PRINTID"), printid))) {
            t0.add(printTextRow(r));
        }
        return Reply.ok().table(t0);
    }

    /** {yhid, ksrq, type}: the user's printed texts of that day, newest first. */
    static Reply listPrintTexts(Api.Call c) {
        String yhid = c.yhid();
        String day = c.p.s("ksrq");
        List<Map<String, Object>> rows = c.db.find("XS_DJNR", r -> sameId(s(r, "YHID"), yhid)
                && Store.inDays(r, "RQ", day, day));
        rows.sort(Store.byDesc("RQ"));
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            t0.add(printTextRow(r));
        }
        return Reply.ok().table(t0);
    }

    /** {yhid, ksrq, jsrq}: the days with printed texts. */
    static Reply printTextDays(Api.Call c) {
        String yhid = c.yhid();
        return days(c.db.find("XS_DJNR", r -> sameId(s(r, "YHID"), yhid)
                && Store.inDays(r, "RQ", c.p.s("ksrq"), c.p.s("jsrq"))), "RQ");
    }

    /** {djid}: one more print of a stored text. */
    static Reply printTextPrinted(Api.Call c) {
        String djid = Params.id(c.p.o(), "djid", "id", "printid");
        Map<String, Object> r = c.db.first("XS_DJNR", x -> sameId(s(x, "ID"), djid) || sameId(s(x, "PRINTID"), djid));
        if (r == null) {
            return Reply.fail("单据内容不存在。");
        }
        r.put("DYCS", i(r, "DYCS") + 1);
        Store.touch(r);
        return Reply.ok();
    }

    /** {zbid, table}: one more print of a bill (xs_ckzb, xs_ddzb, xs_rkzb). */
    static Reply billPrinted(Api.Call c) {
        String zbid = Params.id(c.p.o(), "zbid");
        String table = c.p.s("table").trim();
        for (String t : table.isEmpty() ? new String[] {"XS_CKZB", "XS_DDZB", "XS_RKZB"} : new String[] {table}) {
            Map<String, Object> r = c.db.byId(t, zbid);
            if (r != null) {
                r.put("DYCS", i(r, "DYCS") + 1);
                Store.touch(r);
                return Reply.ok();
            }
        }
        return Reply.fail("单据不存在。");
    }

    /** Distinct days of a date column, as rows {rq}. */
    static Reply days(List<Map<String, Object>> rows, String column) {
        TreeSet<String> set = new TreeSet<>();
        for (Map<String, Object> r : rows) {
            String d = Store.day(s(r, column));
            if (!d.isEmpty()) {
                set.add(d);
            }
        }
        List<Map<String, Object>> t0 = new ArrayList<>();
        for (String d : set) {
            t0.add(Reply.row("rq", d));
        }
        return Reply.ok().table(t0);
    }

    // ---------------------------------------------------------------- feedback

    /** {fileName, dlyhm, webSite, fileLength, position, data(Base64 chunk)}: returns the file's path. */
    static Reply fileUpload(Api.Call c) {
        JsonObject o = c.p.o();
        String fileName = Params.s(o, "fileName").trim();
        if (fileName.isEmpty()) {
            return Reply.fail("文件名为空。");
        }
        byte[] chunk;
        try {
            chunk = Base64.getMimeDecoder().decode(Params.s(o, "data"));
        } catch (IllegalArgumentException e) {
            return Reply.fail("数据格式错误。");
        }
        long position = Params.dec(o, "position").longValue();
        String path = c.server.storeFileChunk(fileName, position, chunk);
        Map<String, Object> r = c.db.first("SERVER_FILE", x -> s(x, "PATH").equals(path));
        if (r == null) {
            Map<String, Object> n = Store.newRow();
            n.put("PATH", path);
            r = c.db.insert("SERVER_FILE", n);
        }
        r.put("FILENAME", fileName);
        r.put("DLYHM", Params.s(o, "dlyhm"));
        r.put("WEBSITE", Params.s(o, "webSite"));
        r.put("LENGTH", c.server.fileLength(path));
        r.put("FILELENGTH", Params.dec(o, "fileLength").longValue()); // the length the app declares
        r.put("RQ", Store.now());
        return Reply.ok().val(path);
    }

    /** [{message, companyGuid, yhid, dlyhm, webSite, fileName, filePath, lxdh}]. */
    static Reply userSuggestion(Api.Call c) {
        JsonObject o = c.p.o();
        if (Params.s(o, "message").trim().isEmpty() && Params.s(o, "filePath").isEmpty()) {
            return Reply.fail("请输入问题或建议。");
        }
        Map<String, Object> r = Store.newRow();
        r.put("RQ", Store.now());
        r.put("MESSAGE", Params.s(o, "message"));
        r.put("COMPANYGUID", Params.id(o, "companyGuid"));
        r.put("YHID", Params.id(o, "yhid"));
        r.put("DLYHM", Params.s(o, "dlyhm"));
        r.put("WEBSITE", Params.s(o, "webSite"));
        r.put("FILENAME", Params.s(o, "fileName"));
        r.put("FILEPATH", Params.s(o, "filePath"));
        r.put("LXDH", Params.s(o, "lxdh"));
        c.db.insert("USER_SUGGESTION", r);
        return Reply.ok();
    }
}
