/*
 * Fetches the bill list for the day selected on the owner's calendar and emits it as a single
 * table for an RxJava stream. It also reloads the owner's dates whenever the calendar changes
 * state.
 */
package app.ui;

import app.api.result.ApiResult;
import app.melrozo.config.Globals;
import app.sync.DataSyncManager;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.necer.enumeration.CalendarState;
import com.necer.listener.OnCalendarStateChangedListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DataDownloadTask 
        implements ObservableOnSubscribe<app.table.Table>, OnCalendarStateChangedListener {
    public final OrderPrintInfoFragment owner;

    public DataDownloadTask(OrderPrintInfoFragment owner) { this.owner = owner; }

    @Override
    public void subscribe(ObservableEmitter<app.table.Table> emitter) throws JSONException {
        // The request carries the default user id, the selected day and a fixed type "2", and the
        // whole JSON text is DES-encrypted before sending.
        JSONObject st = new JSONObject();
        st.put("yhid", Globals.defaultId.toString());
        st.put("ksrq", CommonUtils.formatDay(owner.calendar.getTime()));
        st.put("type", "2");
        String msg = CommonUtils.encryptDes(st.toString());

        try {
            DataSyncManager api = new DataSyncManager();
        	ApiResult dt = api.callServiceApi("api_DataDownload2_listDjnr", msg);

            // Only resultCode 0 counts as success; the first table of the data set is emitted,
            // then the stream completes.
            if (dt.resultCode == 0) {
                emitter.onNext(dt.dataSet.getTable(0));
                emitter.onComplete();
            } else {
                emitter.onError(new Throwable(dt.message));
            }
        } catch (Exception ex) {
            // Failures are passed to the emitter rather than thrown, so subscribers see them in
            // onError.
            emitter.onError(ex);
        }
    }

    @Override
    public void onCalendarStateChange(CalendarState state) {
        owner.loadDates();
    }
}
