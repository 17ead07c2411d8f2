/*
 * Allocation screen where the user picks a salesman, an outbound warehouse and an inbound
 * warehouse before previewing a transfer. Views are looked up by hand into a binding. A permission
 * row then decides whether the fields get their click handlers or a non-cancelable notice is shown
 * instead. The selection fields are public: the picker listeners write them and the submit handler
 * reads them back, so this fragment holds the state those classes share.
 */
package app.allocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;

import app.main.MainActivity;
import app.melrozo.config.Globals;
import app.sync.DataHelper;
import app.dialog.ConfirmDialog;
import app.base.BaseFragment;
import app.base.ClickDispatcher;
import app.base.MultiCallbackDispatcher;
import app.table.Row;
import app.util.IdGenerator;
import app.stock.model.Customer;
import app.stock.model.Warehouse;

import java.util.UUID;
import app.databinding.FragmentAllocationBinding;
import androidx.viewbinding.ViewBindings;
import androidx.core.util.Pair;

public class StockQueryFragment extends BaseFragment {
    public FragmentAllocationBinding binding = null;
    public Warehouse outWarehouse = null;
    public Warehouse inWarehouse = null;
    /**
     * Salesman name and salesman id, set by AllocationSubmitListener together with billInfo.
     */
    public Pair salesman = null;
    public Customer billInfo = null;
    /**
     * A fresh id for each fragment instance, handed to the preview page as its requestId.
     */
    public UUID requestId = IdGenerator.newId();

    public static final int REQUEST_CODE=0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_allocation, viewGroup, false);
        // missingId holds the id currently being looked up, so the exception at the end names the
        // first view that was absent.
        int missingId = R.id.btnSubmit;
        Button btnAllocate = (Button) ViewBindings.findChildViewById(view, R.id.btnSubmit);
        if (btnAllocate != null) {
            missingId = R.id.etCkck;
            EditText etCkck = (EditText) ViewBindings.findChildViewById(view, R.id.etCkck);
            if (etCkck != null) {
                missingId = R.id.etRkck;
                EditText etRkck = (EditText) ViewBindings.findChildViewById(view, R.id.etRkck);
                if (etRkck != null) {
                    missingId = R.id.etYwyda;
                    EditText etYwyda = (EditText) ViewBindings.findChildViewById(view, R.id.etYwyda);
                    if (etYwyda != null) {
                        missingId = R.id.llHeader;
                        LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llHeader);
                        if (llHeader != null) {
                            missingId = R.id.textView_title_back;
                            ImageText itQuery = (ImageText) ViewBindings.findChildViewById(view, R.id.textView_title_back);
                            if (itQuery != null) {
                                // The binding is assigned before the permission check so that both
                                // branches can use it.
                                binding = new FragmentAllocationBinding((LinearLayout) view, btnAllocate, etCkck, etRkck, etYwyda, llHeader, itQuery);
                                boolean flag = true;
                                // Access is denied only when a permission row exists and its
                                // Field1 is false; a missing row leaves access granted.
                                Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("58FB6FC0-6097-4AD2-AE33-09652ACA88B8"));
                                if (row != null && !row.getBoolean("Field1")) {
                                    flag = false;
                                }
                                // Without permission no click handlers are attached, so the fields
                                // do nothing behind the dialog.
                                if (!flag) {
                                    MainActivity mainActivity = this.mainActivity;
                                    String s = android.support.v4.media.c_2.m("\u60A8\u6CA1\u6709\u8C03\u62E8\u7684\u6743\u9650\u3002")
                                            .append(getString(R.string.no_permissions)).toString();
                                    MultiCallbackDispatcher callbackDispatcher = new MultiCallbackDispatcher(14, this);
                                    ConfirmDialog cfmb = new ConfirmDialog(mainActivity);
                                    cfmb.titleText = "\u63D0\u793A";
                                    cfmb.contentText = s;
                                    cfmb.okText = "\u786E\u5B9A";
                                    // With no cancel text and setCancelable(false), the dialog
                                    // offers only its ok button and cannot be dismissed by back or
                                    // an outside touch.
                                    cfmb.cancelText = null;
                                    cfmb.setCancelable(false);
                                    cfmb.listener = callbackDispatcher;
                                    cfmb.setOnCancelListener(null);
                                    cfmb.show();
                                } else {
                                    ((Button) binding.btnSubmit).setOnClickListener(new AllocationClickListener(this, 0));
                                    ((EditText) binding.etYwyda).setOnClickListener(new FragmentClickListener(this, 0));
                                    ((EditText) binding.etCkck).setOnClickListener(new ClickDispatcher(18, this));
                                    ((EditText) binding.etRkck).setOnClickListener(new AllocationClickListener(this, 1));
                                    ((ImageText) binding.textViewTitleBack).setOnClickListener(new FragmentClickListener(this, 1));
                                }
                                // The root view is returned in both cases; only the handlers
                                // differ.
                                return ((LinearLayout) binding.rootView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message.
        String s = view.getResources().getResourceName(missingId);
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(s).toString());
    }
}
