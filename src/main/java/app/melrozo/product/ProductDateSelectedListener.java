package app.melrozo.product;

import app.dialog.SingleDateDialogFragment;

import app.table.Row;

import app.util.CommonUtils;

import java.util.Date;

// Writes the picked produce date to the draft and, if present, to the cart row being edited.
public final class ProductDateSelectedListener implements SingleDateDialogFragment.DateSelectListener {

    public final ProductEditFragment owner;

    public ProductDateSelectedListener(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(Date selectedDate) {
        String produceDate = CommonUtils.formatDay(selectedDate);
        owner.binding.setKeyword(produceDate);
        owner.draft.setString("produceDate", produceDate);
        // The cart row is updated only when the draft carries an EditGwcRow extra; the draft is
        // saved either way.
        if (owner.draft.getExtra("EditGwcRow") != null) {
            ((Row) owner.draft.getExtra("EditGwcRow")).setString("produceDate", produceDate);
        }
        owner.saveDraft();
    }
}
