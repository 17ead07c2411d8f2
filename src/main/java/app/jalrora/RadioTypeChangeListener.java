/*
 * Maps the selected inbound-type button to the rkType code sent to the list API, then reloads from
 * page 1.
 */
package app.jalrora;

import android.widget.RadioGroup;

import app.util.RadioViewUtils;

public final class RadioTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final JalroRaListFragment owner;

    public RadioTypeChangeListener(JalroRaListFragment self) {
        owner = self;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        JalroRaListFragment self = owner;
        int checkedIndex = RadioViewUtils.getCheckedIndex(self.typeGroup);
        // Button index 0 to 3 maps to 0, 201, 206 and 208; any other index keeps the previous
        // rkType but still reloads.
        switch (checkedIndex) {
            case 0:
                self.rkType = 0;
                break;
            case 1:
                self.rkType = 201;
                break;
            case 2:
                self.rkType = 206;
                break;
            case 3:
                self.rkType = 208;
                break;
        }

        self.reloadData();
    }
}
