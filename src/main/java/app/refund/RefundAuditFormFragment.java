/*
 * Holds the views and state of the refund audit form, such as the chosen warehouses, request id,
 * detail table and submit flag, which RefundAuditSubmitter reads when it submits. Back pops this
 * fragment, destroy unregisters the presenter, and onShow applies any pending data.
 */
package app.refund;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.BaseFragment;
import app.base.LayoutListener;
import app.stock.model.Warehouse;
import app.table.Table;
import app.util.ConvertUtils;
import app.util.IdGenerator;

import com.ixrilor.android.control.ImageText;

import java.util.UUID;

public class RefundAuditFormFragment extends BaseFragment {
    public LayoutListener presenter = null;
    public ConstraintLayout rootLayout = null;
    public ImageText printerButton = null;
    public LinearLayout footerLayout = null;
    public TextView headerText = null;
    public TextView sourceText = null;
    public TextView printCountText = null;
    public RadioButton noPrintRadio = null;
    public RadioButton printOnceRadio = null;
    public RadioButton printTwiceRadio = null;
    public EditText remarkEdit = null;

    public Warehouse outWarehouse = null;
    public Warehouse inWarehouse = null;
    /**
     * Starts as the empty id; RefundAuditSubmitter passes it to both buildOrder and
     * uploadBillContent.
     */
    public UUID requestId = IdGenerator.emptyId();

    public boolean isSubmitting = false;
    public Table detailTable = null;
    public int totalCount = 0;

    @Override 
    public final void onDestroy() {
        super.onDestroy();
        this.presenter.unregister();
    }

    @Override 
    public final void onBackPressed() {
        this.mainActivity.popFragment(null, false);
    }

    @Override public final void onShow() {
        // 1|入库仓库id|入库仓库名称
        if( this.pendingData != null ) {
            String data = (String) this.pendingData;
            // Pending data of the form "1|id|name" sets the in-warehouse, reusing an existing
            // Warehouse object: the id is parsed with toUuidOrNil and the name is shown in
            // sourceText. A different leading value leaves everything unchanged.
            String[] datas = data.split("\\|");
            if( datas[0].equals("1") ) {
                if( this.inWarehouse == null ) {
                    this.inWarehouse = new Warehouse();
                }
                this.inWarehouse.id = ConvertUtils.toUuidOrNil(datas[1]);
                this.inWarehouse.name = datas[2];
                this.sourceText.setText(this.inWarehouse.name);
            }
        }
    }

}
