package app.alterex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.dialog.ConfirmDialog2;
import app.melrozo.config.Globals;
import app.table.Row;
import app.ui.EventDispatcher;
import app.util.ConvertUtils;
import com.ixrilor.melrozo.R;
import stockin.ui.TaggedProductListAdapter;

import java.util.HashMap;

/**
 * Audit detail list of a stock-in bill.
 */
public final class JalroRaAuditDetailFragment extends StockInDetailFragment implements y9.a_2, y9.b_2 {
    public View rootView;
    public final k9.j_2 bindingScope = new k9.j_2(1);

    @Override
    public void G(Bundle savedInstanceState) {
        // Swaps in this fragment's binding scope for the setup below and restores the previous one
        // afterwards, so other fragments keep their own scope.
        k9.j_2 previousScope = k9.j_2.b;
        k9.j_2.b = bindingScope;
        k9.j_2.c(this);
        androidx.fragment.app.q_2 activity = r();
        // The adapter is created before super.G so the base setup already finds it in place.
        adapter = new TaggedProductListAdapter(activity, this);
        super.G(savedInstanceState);
        k9.j_2.b = previousScope;
    }

    public JalroRaAuditDetailFragment() {
        new HashMap<>();
    }

    @Override
    public View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.H(inflater, container, savedInstanceState);
        // Falls back to this screen's own layout when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_put_storage_audit_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void R() {
        bindingScope.b(this);
    }

    @Override
    public void l(y9.a_2 finder) {
        listView = (ListView) finder.h(R.id.grid);
        TextView lblBottom = finder.h(R.id.lblBottom);
        View tvEdit = finder.h(R.id.tvEdit);
        View btnSubmit = finder.h(R.id.btnSubmit);
        View textViewTitleBack = finder.h(R.id.textView_title_back);
        View tvScan = finder.h(R.id.tvScan);

        if (tvEdit != null) {
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment prev = new ViewFragment();
                    // The edit screen gets a clone, so changes there do not touch this list's rows
                    // until they are passed back.
                    prev.data = dataList.clone();
                    host.show(prev, false);
                }
            });
        }

        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean allDone = true;
                    StringBuilder sb = new StringBuilder();
                    // Builds a message listing each row not yet marked as counted, with a 1-based
                    // row number for the user.
                    for (int i = 0; i < dataList.getRowCount(); i++) {
                        Row row = dataList.getRow(i);
                        if (row.getExtra("sfwc") == null || !ConvertUtils.toBoolean(row.getExtra("sfwc"))) {
                            sb.append("第").append(i + 1).append("行，").append(row.getString("productName")).append("还未清点。").append("\n");
                        }
                        if (row.getExtra("sfwc") != null) {
                            allDone = false;
                        }
                    }
                    if (allDone || sb.toString().equalsIgnoreCase("")) {
                        openAuditEdit();
                    } else {
                        // Uncounted rows ask for confirmation; "继续提交" goes on to the edit screen
                        // and "清点" returns to counting.
                        Context ctx = t();
                        String content = "还有没清点的产品：\n" + sb.toString();
                        ConfirmClickHandler listener = new ConfirmClickHandler(JalroRaAuditDetailFragment.this);
                        ConfirmDialog2 dialog = new ConfirmDialog2(ctx);
                        dialog.title = null;
                        dialog.content = content;
                        dialog.confirmText = "继续提交";
                        dialog.cancelText = "清点";
                        dialog.setCancelable(true);
                        dialog.resultListener = listener;
                        dialog.setOnCancelListener(null);
                        dialog.show();
                    }
                }
            });
        }

        if (textViewTitleBack != null) {
            textViewTitleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }

        if (tvScan != null) {
            tvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshTitle();
                }
            });
        }

        // Set once all the views are looked up, before the list and header are filled.
        viewsBound = true;

        adapter.changePrice = Globals.loggedIn;
        adapter.rowListener = new EventDispatcher(20, this);
        listView.setAdapter(adapter);
        // Clears first so a repeated binding does not show the rows twice.
        adapter.clear();
        adapter.addAll(dataList.rows);
        binding.setSupplierName(currentRow.getString("gysmc"));
        binding.setWarehouseName(currentRow.getString("ckmc"));

        loadSummary();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T h(int id) {
        // Returns null before the view is created or after J() has cleared it, so callers must
        // check each view for null.
        if (rootView == null) return null;
        return (T) rootView.findViewById(id);
    }

    @Override
    public void J() {
        // Drops the view references so the destroyed view hierarchy is not kept alive by this
        // fragment.
        J = true;
        rootView = null;
        listView = null;
    }
}
