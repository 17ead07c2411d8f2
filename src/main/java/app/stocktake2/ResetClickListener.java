/*
 * Routes clicks on the reset part of the stocktake screen to the owning fragment, with the
 * construction index choosing the action. Index 1 opens a dialog for editing the remark field.
 * Index 2 resets the quantities to zero and saves. The rest delegate to the owner's step handlers.
 */
package app.stocktake2;

import android.view.View;
import android.widget.EditText;

import app.util.UiHelper;

import java.math.BigDecimal;

public final class ResetClickListener implements View.OnClickListener {

    /**
     * Values 0 to 4 select their own branch; anything else runs the default branch.
     */
    public final int index;
    public final StocktakeEditFragment owner;

    public ResetClickListener(final StocktakeEditFragment owner, final int index) {
        super();
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        switch (index) {
            case 0:
                owner.onSecondaryStepClick(v);
                break;
            case 1:
                final EditText remarkEdit = owner.remarkEdit;
                UiHelper.showEditDialog(UiHelper.currentActivity, remarkEdit);
                break;
            case 2: //数量重置
                // Unlike the clear action, a reset writes "0" into the fields instead of blanks
                // and marks "spsl" as "1"; a null record skips it entirely.
                if (owner.stocktakeRecord != null) {
                    owner.binding.actionLayout.setDate("0");
                    owner.binding.actionLayout.setQuantity("0");
                    owner.binding.actionLayout.setLocation("0");

                    owner.stocktakeRecord.setString("spsl", "1");
                    owner.primaryAmount = BigDecimal.ZERO;
                    owner.secondaryAmount = BigDecimal.ZERO;
                    owner.tertiaryAmount = BigDecimal.ZERO;
                    owner.saveRecord();
                }
                break;
            case 3:
                owner.onTertiaryStepClick(v);
                break;
            case 4:
                owner.onPrimaryStepClick(v);
                break;
            default:
                owner.onQuaternaryStepClick(v);
        }
    }

}
