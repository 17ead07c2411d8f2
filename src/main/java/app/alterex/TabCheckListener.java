/*
 * Changes the audit list filter when a tab is checked, then reloads from page 1.
 */
package app.alterex;

import android.widget.RadioGroup;

import app.util.RadioViewUtils;

public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final StockInAuditFragment2 fragment;

    public TabCheckListener(StockInAuditFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {

        // Index 0 maps to 0, 1 to 201, 2 to 206 and 3 to 208. Any other index keeps the previous
        // rkType, but the list is still reloaded.
        int selected = RadioViewUtils.getCheckedIndex(radioGroup);
        if (selected != 0) {
            if (selected != 1) {
                if (selected != 2) {
                    if (selected == 3)
                        fragment.rkType = 208;
                }
                else
                    fragment.rkType = 206;
            }
            else
                fragment.rkType = 201;
        }
        else
            fragment.rkType = 0;

        fragment.resetAndLoad();
    }
}
