/*
 * Has two roles for the search fragment. As an Observable source it loads the list for tab 0 for
 * the selected day, with the same success and error split as the other loader. As a calendar state
 * listener it reloads counts for the visible dates.
 */
package app.orderdetail;

import app.api.result.ApiResult;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.enumeration.CalendarState;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.table.Table;

public final class PsbhDdsbLoader implements ObservableOnSubscribe<Table>, OnCalendarStateChangedListener {

    public final PsbhSearchFragment fragment;

    public PsbhDdsbLoader(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Table> emitter) {
        ApiResult result = android.support.v4.media.c_2.p("api_PSData2_psbhDdsbList", PsbhSearchFragment.buildRequestParams(fragment));

        if (result.resultCode == 0) {
            android.support.v4.media.c_2.t(result.dataSet, 0, emitter);
        } else {
            emitter.onError(new Throwable(result.message));
        }
    }

    @Override
    public void onCalendarStateChange(CalendarState calendarState) {
        // Uses the dates shown after the state change, read from the calendar's current page.
        fragment.loadCalendarRange();
    }
}
