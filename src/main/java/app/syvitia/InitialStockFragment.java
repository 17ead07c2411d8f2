/*
 * Opens the initial-stock preview after a permission check. onViewChanged binds the detail list
 * and the edit link, then looks up a permission row for the current user. When access is allowed,
 * it sets the title, attaches a PurchaseInboundAdapter, and routes every CgrkDetailItemView change
 * to refreshTotals through InitialStockCallback. If no rows exist yet, it also opens the entry
 * screen straight away. When access is denied, it shows an OK-only dialog that cannot be
 * dismissed, and confirming it pops this screen.
 */
package app.syvitia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.melrozo.config.Globals;

import app.dialog.ClickDispatcher;
import app.dialog.ConfirmDialog;

import app.main.MainActivity;

import app.select.ActionClickListener;

import app.sync.DataHelper;

import app.table.Row;

import app.order.adapter.PurchaseInboundAdapter;

import app.ui.item.CgrkDetailItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.HashMap;
import java.util.UUID;

public final class InitialStockFragment extends PreviewJalroRaFragment implements HasViews, OnViewChangedListener {
    /**
     * Calls onViewChanged once the view exists; onCreate registers the fragment and onViewCreated
     * triggers the call.
     */
    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View rootView;

    public InitialStockFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Make this fragment's scope current while the base class is created
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        // Registering while lifecycleHelper is current attaches this fragment to it, and restoring
        // previousScope afterwards leaves the outer scope as it was.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousScope);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // categoryListView is the only view field this class assigns in onViewChanged, so it is
        // the only one cleared here besides rootView.
        this.categoryListView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class inflates through data binding and sets binding, which onViewChanged needs
        // for imageText and button. The inflate below runs only if the base returns null.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = view;
        if (view == null) {
            this.rootView = layoutInflater.inflate(com.ixrilor.melrozo.R.layout.fragment_preview_put_storage_total_new, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        // Returns null before the view exists or after it is destroyed.
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.categoryListView = (ListView) viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.grid);
        View editView = viewFinder.internalFindViewById(com.ixrilor.melrozo.R.id.tvEdit);
        if (editView != null) {
            editView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opens the entry screen on this fragment's own records table, so edits made
                    // there appear here on return.
                    InitialStockFragment.this.openFirstJalroRa();
                }
            });
        }
        Row rowQueryUserPermission = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
        // Access is denied only when the permission row exists and Field4 is not set
        boolean allowed = true;
        if (rowQueryUserPermission != null && !rowQueryUserPermission.getBoolean("Field4")) {
            allowed = false;
        }
        if (allowed) {
            this.title = "期初入库";
            PurchaseInboundAdapter purchaseInboundAdapter = new PurchaseInboundAdapter(getContext());
            this.detailAdapter = purchaseInboundAdapter;
            purchaseInboundAdapter.editButtonName = "期初入库";
            purchaseInboundAdapter.editable = Globals.loggedIn;
            this.categoryListView.setAdapter(purchaseInboundAdapter);
            this.binding.imageText.setOnClickListener(new ActionClickListener(5, this));
            this.binding.button.setOnClickListener(new ClickDispatcher(22, this));
            // changeListener is static, so the most recently assigned fragment receives changes
            // from every detail item view, and each change recomputes its totals.
            CgrkDetailItemView.changeListener = new InitialStockCallback(this);
            // With no records yet there is nothing to preview, so the entry screen opens at once.
            if (getRecords().getRowCount() == 0) {
                // posted: this runs while the fragment manager is still adding this screen
                CurrentApplication.handler.post(this::openFirstJalroRa);
            }
            return;
        }
        // On the denied path, the missing cancel button and setCancelable(false) leave OK as the
        // only way out. InitialStockCallback.onConfirm then pops this screen.
        MainActivity mainActivity = this.mainActivity;
        String message = android.support.v4.media.c_2.m("您没有期初入库的权限。")
                .append(getString(com.ixrilor.melrozo.R.string.no_permissions)).toString();
        InitialStockCallback callback = new InitialStockCallback(this);
        ConfirmDialog dialog = new ConfirmDialog(mainActivity);
        dialog.titleText = "提示";
        dialog.contentText = message;
        dialog.okText = "确定";
        dialog.cancelText = null;
        dialog.setCancelable(false);
        dialog.listener = callback;
        dialog.setOnCancelListener(null);
        dialog.show();
    }
}
