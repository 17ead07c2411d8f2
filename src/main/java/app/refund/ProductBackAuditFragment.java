/*
 * Shows the pending product-return audit list. When the views are bound, it checks the user's
 * return-audit permission. Without it, a blocking notice is shown. With it, the list, its adapter
 * and two pull-to-refresh layouts are wired up and the first load starts. View lookups go through
 * an OnViewChangedNotifier scope: onCreate registers this fragment, onViewCreated fires the
 * notification, and onViewChanged copies the views into inherited fields that onDestroyView clears
 * again. Opening a bill is moved onto a background task that runs the inherited implementation.
 */
package app.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.order.adapter.TaggedProductListAdapter;
import app.base.CallbackDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.melrozo.config.Globals;
import app.dialog.ConfirmDialog;
import app.widget.HeaderItemDecoration;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Row;
import org.androidannotations.api.BackgroundExecutor;
import app.ui.EventDispatcher;
import app.util.UiHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.android.control.RefreshHeaderView;

import java.util.HashMap;
import java.util.UUID;

public final class ProductBackAuditFragment extends RefundAuditFragment implements HasViews, OnViewChangedListener {

  public final OnViewChangedNotifier scope = new OnViewChangedNotifier();
  public View rootView;

  public ProductBackAuditFragment() {
    new HashMap<>();
  }

  @Override
  public final void onCreate(final Bundle bundle) {
    // The notifier swap must wrap the registration so that this fragment is registered in its own
    // scope. The previous notifier is restored afterwards.
    final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(scope);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    getActivity();
    // The adapter is assigned before super.onCreate runs and before any view exists. onViewChanged
    // later attaches it to the list.
    adapter = new TaggedProductListAdapter(this);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public final void onDestroyView() {
    // The view fields are cleared after the inherited teardown, so the fragment keeps no destroyed
    // views until the next onCreateView.
    super.onDestroyView();
    rootView = null;
    titleText = null;
    recyclerView = null;
    listRefresh = null;
    emptyRefresh = null;
    emptyView = null;
  }

  @Override
  public final View onCreateView(
      final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    rootView = null;
    rootView =
        inflater.inflate(com.ixrilor.melrozo.R.layout.fragment_product_back_audit, container, false);
    return rootView;
  }

  @Override
  public final void onViewCreated(final View view, final Bundle savedInstanceState) {
    scope.notifyViewChanged(this);
  }

  @Override
  public final <T extends View> T internalFindViewById(final int id) {
    // Returns null before inflation and after onDestroyView, which is why the optional buttons
    // below are checked for null.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public final void onViewChanged(final HasViews finder) {
    titleText = finder.internalFindViewById(com.ixrilor.melrozo.R.id.tvHeader);
    recyclerView = finder.internalFindViewById(com.ixrilor.melrozo.R.id.lvTHSH);
    listRefresh = finder.internalFindViewById(com.ixrilor.melrozo.R.id.swipeLayout);
    emptyRefresh = finder.internalFindViewById(com.ixrilor.melrozo.R.id.swipeLayoutEmpty);
    emptyView = finder.internalFindViewById(com.ixrilor.melrozo.R.id.llGridMainHeader);
    @IdRes final int backButton_id = com.ixrilor.melrozo.R.id.textView_title_back;
    final View backButton = finder.internalFindViewById(backButton_id);
    @IdRes final int scanButton_id = com.ixrilor.melrozo.R.id.tvScan;
    final View scanButton = finder.internalFindViewById(scanButton_id);

    if (backButton != null) {
      backButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
              onBackPressed();
            }
          });
    }
    if (scanButton != null) {
      scanButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
              scanProduct();
            }
          });
    }

    isRefreshable = true;

    final Row linkRow =
        DataHelper.queryUserPermission(
            Globals.defaultId, UUID.fromString("F321099F-AA1A-4032-AB71-CDABF0C0073F"));
    // A missing permission row counts as allowed; otherwise the row's Field2 flag decides.
    final boolean ljqx = (linkRow == null || linkRow.getBoolean("Field2")) ? true : false;

    // Without the right, the list, adapter and refresh layouts are never set up. The dialog can't
    // be cancelled and has no cancel text, so its OK button, routed through a CallbackDispatcher
    // with code 11, is the only way to dismiss it.
    if (!ljqx) {
      final MainActivity activity = mainActivity;
      final String message =
          "您没有退货审核的权限。" + getString(com.ixrilor.melrozo.R.string.no_permissions);
      final CallbackDispatcher callback = new CallbackDispatcher(11, this);
      final ConfirmDialog dialog = new ConfirmDialog(activity);
      dialog.titleText = "提示";
      dialog.contentText = message;
      dialog.okText = "确定";
      dialog.cancelText = null;
      dialog.setCancelable(false);
      dialog.listener = callback;
      dialog.setOnCancelListener(null);
      dialog.show();
    } else {
      animator = UiHelper.createFadeOutAnimation(titleText);
      recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
      recyclerView.setAdapter(adapter);
      recyclerView.addOnScrollListener(new HeaderItemDecoration(emptyView));

      // Item clicks go through an EventDispatcher with the same code 11 that the permission dialog
      // uses.
      adapter.itemClickListener = new EventDispatcher(11, this);
      // The first load passes false, while both pull listeners pass true.
      loadPendingList(false);

      // The header views are created after the first load starts. Each refresh layout gets its own
      // header view, and its listener enables or disables that view.
      leftSwipeHelper = new RefreshHeaderView(getContext());
      rightSwipeHelper = new RefreshHeaderView(getContext());

      // set head view.
      listRefresh.setHeaderView(leftSwipeHelper);
      listRefresh.setOnPullRefreshListener(new ListRefreshListener(this));
      emptyRefresh.setHeaderView(rightSwipeHelper);
      emptyRefresh.setOnPullRefreshListener(new EmptyRefreshListener(this));
    }
  }

  @Override
  public final void openAuditBill(final Row bill, final boolean isOffline) {
    // Runs the inherited openAuditBill on a background task with zero delay instead of on the
    // calling thread. Any throwable is handed to the default uncaught exception handler.
    BackgroundExecutor.execute(
        new BackgroundExecutor.Task("", 0L, "") {
          @Override
          public final void execute() {
            try {
              ProductBackAuditFragment.super.openAuditBill(bill, isOffline);
            } catch (Throwable t) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }
          }
        });
  }
}
