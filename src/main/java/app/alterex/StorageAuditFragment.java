/*
 * Lists stock-in requests for audit, wiring views found through an OnViewChangedNotifier into
 * fields inherited through StockInAuditFragment2. onCreate installs this fragment's notifier while
 * the superclass is created, and onViewCreated fires it. onViewChanged then binds the views,
 * checks the audit permission and either shows a blocking notice or attaches the list, tabs and
 * pull-refresh handlers before the first load. onDestroyView drops the view references, so later
 * lookups see null rather than a stale view.
 */
package app.alterex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.CallbackDispatcher;
import app.core.FooterHolder;
import app.dialog.ConfirmDialog;
import app.melrozo.config.Globals;
import app.order.adapter.TaggedMixedRowAdapter;
import app.sync.DataHelper;
import app.table.Row;
import app.widget.HeaderItemDecoration;

import com.ixrilor.android.control.RefreshHeaderView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.UUID;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorageAuditFragment extends StockInAuditFragment2 implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public StorageAuditFragment() {new HashMap<>();}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while the fragment is being created, so listener
        // registrations land on this fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.getActivity();
        this.adapter = new TaggedMixedRowAdapter(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A null from the superclass means no view was supplied, so this fragment inflates its own
        // layout.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_put_storage_audit, container, false);
        }
        return this.rootView;
    }

	@Override
	public final < T extends View > T internalFindViewById(final int id) {
		// Before onCreateView or after onDestroyView there is no root, so lookups return null
		// instead of failing.
		if (this.rootView == null)
			return null;
		return this.rootView.findViewById(id);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		this.rootView = null;
		this.recyclerView = null;
        swipeLayout = null;
        swipeLayoutEmpty = null;
        headerLayout = null;
        tabGroup = null;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged with this fragment acting as the view finder.
        this.notifier.notifyViewChanged(this);
    }

    @Override
	public final void onViewChanged(final HasViews finder) {
		this.recyclerView = finder.internalFindViewById(R.id.lvRKSH);
        swipeLayout = finder.internalFindViewById(R.id.swipeLayout);
        swipeLayoutEmpty = finder.internalFindViewById(R.id.swipeLayoutEmpty);
        headerLayout = finder.internalFindViewById(R.id.llGridMainHeader);
		tabGroup = finder.internalFindViewById(R.id.rgTab);
		final View backView = finder.internalFindViewById(R.id.textView_title_back);
		// When the layout has no such view, no back handler is attached.
		if (backView != null)
			backView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					StorageAuditFragment.this.onBackPressed();
				}
			});

		Row row = DataHelper.queryUserPermission(Globals.defaultId, UUID.fromString("18380534-3241-4342-8FE4-C3FCD580D4DA"));
		// A missing permission row counts as allowed; otherwise the Field5 flag decides.
		boolean hasAuthority = row == null || row.getBoolean("Field5");
		if (!hasAuthority) {
			String message = "您没有入库审核的权限。" + this.getString(R.string.no_permissions);
			// The dialog cannot be cancelled and offers only the confirm button, whose press goes
			// to this callback. Returning here leaves the list without an adapter and skips the
			// initial load.
			CallbackDispatcher callback = new CallbackDispatcher(25, this);
			ConfirmDialog dialog = new ConfirmDialog(this.mainActivity);
			dialog.titleText = "提示";
			dialog.contentText = message;
			dialog.okText = "确定";
			dialog.cancelText = null;
			dialog.setCancelable(false);
			dialog.listener = callback;
			dialog.setOnCancelListener(null);
			dialog.show();
			return;
		}

		this.title = "选择入库申请单";
		this.adapter.itemClickListener = new AuditItemClickListener( this);
		this.adapter.loadMoreListener = new AuditLoadMoreListener( this);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
		this.recyclerView.setAdapter(this.adapter);
		this.recyclerView.addOnScrollListener(new HeaderItemDecoration(this.headerLayout));
        pageBinding = FooterHolder.inflate(LayoutInflater.from(this.getContext()));

		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		headerHelper = new RefreshHeaderView(this.getContext());
		footerHelper = new RefreshHeaderView(this.getContext());
		swipeLayout.setHeaderView(headerHelper);
		swipeLayout.setOnPullRefreshListener(new SwipeRefreshHandler(this));

        // The empty-state swipe layout gets its own header view and refresh handler, separate from
        // the main list's.
        swipeLayoutEmpty.setHeaderView(footerHelper);
        swipeLayoutEmpty.setOnPullRefreshListener(new SwipeRefreshHandlerAlt(this));

        // Loading starts only after every listener above is attached.
        this.resetAndLoad();
    }
}
