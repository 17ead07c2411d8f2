/*
 * Shared state for the audit submit screens. It holds the warehouses, bill id and detail table
 * that ReceiptPrintTask reads, the remark and print-count radio views, and the layout listener
 * that is unregistered when the fragment is destroyed. Back navigation pops this fragment.
 */
package app.audit;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.base.LayoutListener;
import app.stock.model.Warehouse;
import app.table.Table;
import app.util.IdGenerator;

import com.ixrilor.android.control.ImageText;

import java.util.UUID;

public class ReviewFragmentBase extends BaseFragment {

    public Warehouse outWarehouse = null, inWarehouse = null;
    public UUID zbId = IdGenerator.emptyId();
    public boolean pending = false;

    public Table detailTable = null;

    public int billType = 0;
    /**
     * Double-submit guard: at 0 the submit button acts, a tap raises it, and every failure path
     * sets it back to 0.
     */
    public int clickGuard = 0;

    public TextView dateText, quantityText, timeLabel, quantityLabel;
    public EditText remarkEdit;
    public ImageText titleBar;

    public RadioButton radioType0, radioType1, radioType2;
    public ConstraintLayout rootLayout;
    public LinearLayout bottomContainer;

    public LayoutListener layoutListener;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        layoutListener.unregister();
    }

    @Override
    public final void onBackPressed() {
        mainActivity.popFragment(null, false);
    }

}
