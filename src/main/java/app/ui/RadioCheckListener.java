/*
 * Checked-change listener shared by two screens and selected by indictor. With 0 it maps the
 * checked radio button's id to its child index in the OrderMainFragment tab group and moves the
 * pager to that page. Any other value shows one of two copy texts on an AllocateVehicleFragment,
 * chosen by the checked index of its summary mode group.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.ixrilor.android.control.RedTipRadioButton;

import app.allocate.print.AllocateVehicleFragment;
import app.base.BaseFragment;
import app.util.RadioViewUtils;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final int indictor;
    public final BaseFragment target;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int nButton;
        switch (this.indictor) {
            case 0:
                // Ids are compared child by child, so checking the third button sets currentPage
                // to 2; with no match currentPage keeps its last value, which is static and shared
                // by every OrderMainFragment.
                for(nButton = 0; nButton < ((OrderMainFragment)this.target).tabGroup.getChildCount(); ++nButton) {
                    if (((RedTipRadioButton) ((OrderMainFragment)this.target).tabGroup.getChildAt(nButton)).getId() == checkedId) {
                        OrderMainFragment.currentPage = nButton;
                    }
                }

                ((OrderMainFragment)this.target).pager.setCurrentItem(OrderMainFragment.currentPage);
                break;
            default:
                // Checked index 0 shows firstCopyText and hides secondCopyText; every other index
                // shows only secondCopyText.
                nButton = RadioViewUtils.getCheckedIndex(((AllocateVehicleFragment)this.target).summaryModeGroup);
                if (nButton == 0) {
                    ((AllocateVehicleFragment)this.target).firstCopyText.setVisibility(View.VISIBLE);
                    ((AllocateVehicleFragment)this.target).secondCopyText.setVisibility(View.GONE);
                } else {
                    ((AllocateVehicleFragment)this.target).firstCopyText.setVisibility(View.GONE);
                    ((AllocateVehicleFragment)this.target).secondCopyText.setVisibility(View.VISIBLE);
                }
        }

    }

    public RadioCheckListener(BaseFragment fragment, int indictor) {
        super();
        this.indictor = indictor;
        this.target = fragment;
    }


}
