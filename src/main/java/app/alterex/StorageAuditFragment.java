package app.alterex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.CallbackDispatcher;
import app.databinding.FooterHolder;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.order.adapter.TaggedMixedRowAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.widget.ItemDecoration;

import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

/**
 * Audit list for stock-in requests. The view lookup is bound in l() once the root view exists.
 */
public final class StorageAuditFragment extends StockInAuditFragment2 implements y9.a_2, y9.b_2 {
    public View rootView;
    public final k9.j_2 notifier = new k9.j_2(1);

    public StorageAuditFragment() {new HashMap<>();}

    @Override
    public final void G(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one during creation and restores the
        // previous one afterwards, so nested creation does not leak it.
        k9.j_2 current = this.notifier;
        k9.j_2 previous = k9.j_2.b;
        k9.j_2.b = current;
        k9.j_2.c(this);
        this.r();
        this.adapter = new TaggedMixedRowAdapter(this);
        super.G(savedInstanceState);
        k9.j_2.b = previous;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_put_storage_audit, container, false);
        }
        return this.rootView;
    }

	@Override
	public final < T extends View > T h(final int id) {
		// Returns null before the view is created or after J() clears it; callers in l() must
		// tolerate null.
		if (this.rootView == null)
			return null;
		return this.rootView.findViewById(id);
	}

	@Override
	public final void J() {
		this.J = true;
		// Drops view references so the destroyed view hierarchy is not retained.
		this.rootView = null;
		this.recyclerView = null;
        swipeLayout = null;
        swipeLayoutEmpty = null;
        headerLayout = null;
        tabGroup = null;
	}

	@Override
	public final void R() {
        this.notifier.b(this);
    }

    @Override
	public final void l(final y9.a_2 finder) {
		this.recyclerView = finder.h(R.id.lvRKSH);
        swipeLayout = finder.h(R.id.swipeLayout);
        swipeLayoutEmpty = finder.h(R.id.swipeLayoutEmpty);
        headerLayout = finder.h(R.id.llGridMainHeader);
		tabGroup = finder.h(R.id.rgTab);
		final View backView = finder.h(R.id.textView_title_back);
		if (backView != null)
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					StorageAuditFragment.this.onBackPressed();
				}
			});

		Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
		// A missing permission row counts as permitted; only an explicit false in Field5 blocks
		// access.
		boolean hasAuthority = row == null || row.getBoolean("Field5");
		if (!hasAuthority) {
			String message = "您没有入库审核的权限。" + this.A(R.string.no_permissions);
			CallbackDispatcher callback = new CallbackDispatcher(25, this);
			ConfirmDialog dialog = new ConfirmDialog(this.hostActivity);
			dialog.title = "提示";
			dialog.message = message;
			dialog.confirmText = "确定";
			dialog.cancelText = null;
			dialog.setCancelable(false);
			dialog.confirmListener = callback;
			dialog.setOnCancelListener(null);
			dialog.show();
			// Without permission the list is never wired up, and the only way out is the dialog's
			// confirm callback.
			return;
		}

		this.title = "选择入库申请单";
		this.adapter.itemClickListener = new ItemClickListener( this);
		this.adapter.loadMoreListener = new LoadMoreListener( this);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
		this.recyclerView.setAdapter(this.adapter);
		this.recyclerView.h(new ItemDecoration(this.headerLayout));
        pageBinding = FooterHolder.inflate(LayoutInflater.from(this.t()));

		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		headerHelper = new RefreshHeaderView(this.t());
		footerHelper = new RefreshHeaderView(this.t());
		swipeLayout.setHeaderView(headerHelper);
		swipeLayout.setOnPullRefreshListener(new SwipeRefreshHandler(this));

        swipeLayoutEmpty.setHeaderView(footerHelper);
        swipeLayoutEmpty.setOnPullRefreshListener(new SwipeRefreshHandlerAlt(this));

        // Loads the first page only after all listeners and headers are attached.
        this.resetAndLoad();
    }
}
