/*
 * Stand-in for the ERP server that cannot be had: one API handler, and the call it serves
 * (the decrypted parameter plus the envelope fields yhid, dlyhm, mobileId).
 */
package erp;

import java.util.Map;

interface Api {

    Reply call(Call c) throws Exception;

    final class Call {
        final ErpServer server;
        final Store db;
        final String api;
        final Params p;
        final String envYhid;
        final String dlyhm;
        final String mobileId;

        Call(ErpServer server, Store db, String api, Params p, String envYhid, String dlyhm, String mobileId) {
            this.server = server;
            this.db = db;
            this.api = api;
            this.p = p;
            this.envYhid = envYhid == null ? "" : envYhid;
            this.dlyhm = dlyhm == null ? "" : dlyhm;
            this.mobileId = mobileId == null ? "" : mobileId;
        }

        /** The user: the parameter's yhid, else the envelope's. */
        String yhid() {
            String v = Params.id(p.o(), "yhid", "userId", "defaultId");
            return Store.isNil(v) ? (Store.isNil(envYhid) ? Store.NIL : envYhid.toLowerCase()) : v;
        }

        Map<String, Object> user() {
            return db.byId("XT_YH", yhid());
        }

        /** The user's display name (for CZR, SHR columns). */
        String userName() {
            Map<String, Object> u = user();
            return u == null ? dlyhm : Store.s(u, "YHMS");
        }
    }
}
