/*
 * List row view for a cargo allocation task that inflates its layout into itself once and binds
 * the order widgets declared in UploadDataItemView. It also wires the row and check box for
 * selection. Tapping the row flips the check box. A check change writes "1" or "0" into the row's
 * isChecked field and, when a callback is set, hands the row to the allocation fragment behind
 * that callback. Binding runs through the view's own notifier, which onFinishInflate fires after
 * inflating.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.allocate.print.AllocationOfCargoTaskFragment;
import app.base.CallbackDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.order.adapter.OrderAdapter;
import app.table.Row;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;

public final class CargoTaskItemView extends UploadDataItemView implements HasViews, OnViewChangedListener {
    public boolean inflated;
    public final OnViewChangedNotifier binder;

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        // Each widget found by id is stored in the inherited field used to display that part of
        // the order. findViewById returns null for an id absent from the layout, leaving that
        // field null.
        final TextView customerTextView            = viewFinder.internalFindViewById(R.id.tv_khmc);
        customerView         = customerTextView;
        
        final TextView orderNoTextField            = viewFinder.internalFindViewById(R.id.tv_ddbh);
        orderNoView         = orderNoTextField;
        
        final TextView contentTextView            = viewFinder.internalFindViewById(R.id.tv_tj);
        quantityView         = contentTextView;
        
        final TextView orderTypeTextView            = viewFinder.internalFindViewById(R.id.tv_ddlx);
        orderTypeView         = orderTypeTextView;
        
        final TextView totalTextView            = viewFinder.internalFindViewById(R.id.tv_je);
        amountView         = totalTextView;
        
        final TextView discountRateTextView            = viewFinder.internalFindViewById(R.id.tv_bz);
        remarkView         = discountRateTextView;
        
        final TextView statusTextView            = viewFinder.internalFindViewById(R.id.tv_zt);
        statusView         = statusTextView;
        
        final TextView explainTextView            = viewFinder.internalFindViewById(R.id.tv_zl);
        qualityView         = explainTextView;
        
        final TextView outOrderTypeNameTextView            = viewFinder.internalFindViewById(R.id.tv_dycs);
        printCountView         = outOrderTypeNameTextView;
        
        final StatisticsQuantityView untaxedAmountTextView            = viewFinder.internalFindViewById(R.id.statisticsQuantity);
        quantityStats         = untaxedAmountTextView;
        
        final CheckBox chargeAmountTextView            = viewFinder.internalFindViewById(R.id.chk_state);
        stateCheckBox         = chargeAmountTextView;

        // Tapping the whole row toggles the check box when the row has data.
        final View rowView = viewFinder.internalFindViewById(R.id.view);
        // The row-wide tap target may not be in the layout, so the click listener is attached only
        // when it was found.
        if (rowView != null) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View clicked) {
                    // Rows without data ignore taps. With data, setChecked always flips the state,
                    // so it fires the check-change listener below, which records the change.
                    if (itemData != null) {
                        final boolean nowCheck = !stateCheckBox.isChecked();
                        stateCheckBox.setChecked(nowCheck);
                    }
                }
            });
        }
        // The listener is attached only when the layout supplied chk_state, since the field was
        // bound just above.
        final CompoundButton _chk_state = this.stateCheckBox;
        if (_chk_state != null) {
            _chk_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                    final Row row = itemData;
                    if (row != null) {
                        // The state is stored on the row as text: a checked box gives "1", an
                        // unchecked one gives "0". Rows without data are skipped entirely.
                        row.setString("isChecked", stateCheckBox.isChecked() ? "1" : "0");
                        final OrderAdapter.OrderListener listener = taskCallback;
                        if (listener != null) {
                            final Row checkedRow = itemData;
                            stateCheckBox.isChecked();
                            // taskCallback must be a CallbackDispatcher whose target is an
                            // AllocationOfCargoTaskFragment; any other listener makes these casts
                            // throw ClassCastException.
                            final AllocationOfCargoTaskFragment fragment =
                                    (AllocationOfCargoTaskFragment) ((CallbackDispatcher) listener).target;
                            fragment.toggleOrderChecked(checkedRow);
                        }
                    }
                }
            });
        }
    }

    @Override
    public final void onFinishInflate() {
        // inflated guards against adding the layout again if onFinishInflate runs more than once.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.list_item_allocation_of_cargo_task, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public CargoTaskItemView(Context context) {
        super(context);
        this.inflated = false;
        this.binder = new OnViewChangedNotifier();
        // This view's notifier is swapped in only while registering, and the previous global
        // notifier is then restored.
        final OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(prev);
    }
}
