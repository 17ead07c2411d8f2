/*
 * Shows the audit detail list of a stock-in bill on top of StockInDetailFragment, with views bound
 * through AndroidAnnotations. onCreate registers this fragment in its own notifier scope.
 * onViewCreated then fires onViewChanged, which looks up the views through rootView, wires the
 * edit, submit, back and scan clicks, and fills the adapter from dataList. It also sets the
 * supplier and warehouse names from currentRow and loads the summary. Submit checks each row's
 * "sfwc" counting flag. It then either opens the audit edit screen at once or first asks for
 * confirmation, listing the rows not yet counted.
 */
package app.alterex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.table.Row;
import app.ui.EventDispatcher;
import app.util.ConvertUtils;
import com.ixrilor.melrozo.R;
import stockin.ui.TaggedProductListAdapter;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Audit detail list of a stock-in bill.
 */
public final class JalroRaAuditDetailFragment extends StockInDetailFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier bindingScope = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the scope that was active, which is restored after
        // super.onCreate, so the registration applies only to bindingScope.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(bindingScope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // The adapter is created before super.onCreate so the base setup already finds it in place.
        adapter = new TaggedProductListAdapter(activity, this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    public JalroRaAuditDetailFragment() {
        new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is used when there is one; otherwise this fragment's own
        // layout is inflated.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_put_storage_audit_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has set rootView, which internalFindViewById needs in order to
        // find anything.
        bindingScope.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // listView is used without a null check below, so the layout must contain R.id.grid.
        listView = (ListView) finder.internalFindViewById(R.id.grid);
        TextView lblBottom = finder.internalFindViewById(R.id.lblBottom);
        View tvEdit = finder.internalFindViewById(R.id.tvEdit);
        View btnSubmit = finder.internalFindViewById(R.id.btnSubmit);
        View textViewTitleBack = finder.internalFindViewById(R.id.textView_title_back);
        View tvScan = finder.internalFindViewById(R.id.tvScan);

        if (tvEdit != null) {
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new screen gets dataList.clone() as pendingData, not dataList itself.
                    BaseFragment prev = new ViewFragment();
                    prev.pendingData = dataList.clone();
                    mainActivity.pushFragment(prev, false);
                }
            });
        }

        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stays true only if no row has an "sfwc" extra at all. For 3 rows with no
                    // flags, submit opens edit directly. If row 2 has sfwc false and the others
                    // have none, all three are listed in the dialog.
                    boolean countingNotBegun = true;
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < dataList.getRowCount(); i++) {
                        Row row = dataList.getRow(i);
                        // A missing or false flag counts as not counted; the message numbers rows
                        // from 1.
                        if (row.getExtra("sfwc") == null || !ConvertUtils.toBoolean(row.getExtra("sfwc"))) {
                            sb.append("第").append(i + 1).append("行，").append(row.getString("productName")).append("还未清点。").append("\n");
                        }
                        if (row.getExtra("sfwc") != null) {
                            countingNotBegun = false;
                        }
                    }
                    // An empty list means every row is flagged as counted.
                    if (countingNotBegun || sb.toString().equalsIgnoreCase("")) {
                        openAuditEdit();
                    } else {
                        Context ctx = getContext();
                        String content = "还有没清点的产品：\n" + sb.toString();
                        ConfirmClickHandler listener = new ConfirmClickHandler(JalroRaAuditDetailFragment.this);
                        ConfirmDialog dialog = new ConfirmDialog(ctx);
                        dialog.titleText = null;
                        dialog.contentText = content;
                        // Choosing continue goes through ConfirmClickHandler, which opens audit
                        // edit only when confirm is true; the cancel button, labelled for
                        // counting, leaves the user on this list.
                        dialog.okText = "继续提交";
                        dialog.cancelText = "清点";
                        dialog.setCancelable(true);
                        dialog.listener = listener;
                        // With no cancel listener, closing the dialog by back or an outside touch
                        // does nothing more.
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
                    onBackPressed();
                }
            });
        }

        if (tvScan != null) {
            tvScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onScanKeyPressed();
                }
            });
        }


        adapter.changePrice = Globals.loggedIn;
        adapter.rowListener = new EventDispatcher(20, this);
        listView.setAdapter(adapter);
        // Cleared before refilling, so a repeated onViewChanged does not show rows twice.
        adapter.clear();
        adapter.addAll(dataList.rows);
        // currentRow must already be set when the view is bound, since its names are read here.
        binding.setSupplierName(currentRow.getString("gysmc"));
        binding.setWarehouseName(currentRow.getString("ckmc"));

        loadSummary();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after onDestroyView() has cleared it, so callers must
        // check each view for null.
        if (rootView == null) return null;
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once cleared, internalFindViewById returns null until a new view is created.
        rootView = null;
        listView = null;
    }
}
