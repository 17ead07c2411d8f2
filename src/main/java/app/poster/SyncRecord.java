/*
 * Holds one table's sync key and time as plain objects ready to send. A new record starts with an
 * empty key and the earliest time.
 */
package app.poster;

import java.util.Date;

import app.util.CommonUtils;

/**
 * The last download time of one master-data table (a row of sys_sjgx: id = key such as
 * "cplbGXSJ", gxsj = time). The time is sent as "gxsj" with the next download.
 */
public final class SyncRecord {

    public Object id;
    public Object syncTime;

    /** The int is a record kind the callers pass (4 = sys_sjgx row); it sets nothing. */
    public SyncRecord(int kind) {
        this.id = "";
        // This default is earlier than any real update time, so a table with no recorded time
        // sends the earliest possible date.
        this.syncTime = "1900-01-01";
    }

    public void setSyncTime(Date time) {
        this.syncTime = CommonUtils.formatDateTime(time);
    }
}
