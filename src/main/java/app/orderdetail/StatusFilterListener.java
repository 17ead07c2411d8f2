/*
 * Maps a checked radio button to its child index in host.tabGroup, stores that index as
 * host.tabType, then reloads the calendar range and the data.
 */
package app.orderdetail;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 状态过滤
 */
public final class StatusFilterListener implements RadioGroup.OnCheckedChangeListener {
    public final PsbhSearchFragment host;

    public StatusFilterListener(PsbhSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // 选中类型变化
        for (int i = 0; i < host.tabGroup.getChildCount(); i++) {
            RadioButton rb = (RadioButton) host.tabGroup.getChildAt(i);
            if (rb.getId() == checkedId) {
                // The child index, not the view id, becomes tabType, so checking the third button
                // sets 2. If no child matches, tabType keeps its old value.
                host.tabType = i;
            }
        }
        host.loadCalendarRange();
        host.loadData();
    }
}
