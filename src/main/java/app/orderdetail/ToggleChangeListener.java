/*
 * Reacts to any completion checkbox change in the detail list by marking the fragment modified, so
 * a back press will save, and by recomputing the totals. The new checked state itself is not read
 * here.
 */
package app.orderdetail;

import android.widget.CompoundButton;

/**
 * 商品完成状态变更监听器
 */
public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PsbhDetailFragment fragment;

    public ToggleChangeListener(PsbhDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.modified = true;
        fragment.refreshStats();
    }
}
