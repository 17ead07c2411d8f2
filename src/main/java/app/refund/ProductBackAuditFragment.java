package app.refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.order.adapter.TaggedProductListAdapter;
import app.base.CallbackDispatcher;
import binding.BindingScope;
import app.melrozo.config.Globals;
import app.dialog.ConfirmDialog;
import list.HeaderDecoration;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Row;
import task.TaskRunner;
import ui.ItemClickDispatcher;
import app.util.UiHelper;
import views.ViewBindable;
import views.ViewFinder;

import com.ixrilor.android.control.SwipeHeaderView;

import java.util.HashMap;
import java.util.UUID;

public final class ProductBackAuditFragment extends RefundAuditFragment implements ViewFinder, ViewBindable {

  public final BindingScope scope = new BindingScope(1);
  public View rootView;

  public ProductBackAuditFragment() {
    new HashMap<>();
  }

  @Override
  public final void G(final Bundle bundle) {
    final BindingScope previous = BindingScope.current;
    BindingScope.current = scope;
    BindingScope.register(this);
    // Adapter is created before the superclass setup, which may use it.
    r();
    adapter = new TaggedProductListAdapter(this);
    super.G(bundle);
    BindingScope.current = previous;
  }

  @Override
  public final void J() {
    J = true;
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
  public final void R() {
    scope.notifyViewChanged(this);
  }

  @Override
  public final <T extends View> T findViewById(final int id) {
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public final void bindViews(final ViewFinder finder) {
    titleText = finder.findViewById(com.ixrilor.melrozo.R.id.tvHeader);
    recyclerView = finder.findViewById(com.ixrilor.melrozo.R.id.lvTHSH);
    listRefresh = finder.findViewById(com.ixrilor.melrozo.R.id.swipeLayout);
    emptyRefresh = finder.findViewById(com.ixrilor.melrozo.R.id.swipeLayoutEmpty);
    emptyView = finder.findViewById(com.ixrilor.melrozo.R.id.llGridMainHeader);
    @IdRes final int backButton_id = com.ixrilor.melrozo.R.id.textView_title_back;
    final View backButton = finder.findViewById(backButton_id);
    @IdRes final int scanButton_id = com.ixrilor.melrozo.R.id.tvScan;
    final View scanButton = finder.findViewById(scanButton_id);

    if (backButton != null) {
      backButton.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
              goBack();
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

    // Marked initialized before the permission check, so the flag is set even when access is
    // denied.
    initialized = true;

    final Row linkRow =
        DataHelper.queryUserPermission(
            Globals.defaultId, UUID.fromString("F321099F-AA1A-4032-AB71-CDABF0C0073F"));
    // A missing permission row counts as allowed; only a row whose Field2 is false denies access.
    final boolean ljqx = (linkRow == null || linkRow.getBoolean("Field2")) ? true : false;

    // Without permission, a non-cancelable dialog with one button is the only way out; its
    // callback handles leaving the page.
    if (!ljqx) {
      final MainActivity activity = mainActivity;
      final String message =
          "您没有退货审核的权限。" + A(com.ixrilor.melrozo.R.string.no_permissions);
      final CallbackDispatcher callback = new CallbackDispatcher(11, this);
      final ConfirmDialog dialog = new ConfirmDialog(activity);
      dialog.title = "提示";
      dialog.message = message;
      dialog.positiveText = "确定";
      dialog.negativeText = null;
      dialog.setCancelable(false);
      dialog.positiveListener = callback;
      dialog.setOnCancelListener(null);
      dialog.show();
    } else {
      animator = UiHelper.createFadeOut(titleText);
      // The list and its header decoration are set up before loading so results have a place to
      // show.
      recyclerView.setLayoutManager(new LinearLayoutManager(t()));
      recyclerView.setAdapter(adapter);
      recyclerView.h(new HeaderDecoration(emptyView));

      adapter.itemClickListener = new ItemClickDispatcher(11, this);
      // The first load passes false; pull-to-refresh passes true.
      loadPendingList(false);

      leftSwipeHelper = new SwipeHeaderView(t());
      rightSwipeHelper = new SwipeHeaderView(t());

      // set head view.
      listRefresh.setHeaderView(leftSwipeHelper);
      listRefresh.setOnPullRefreshListener(new ListRefreshListener(this));
      emptyRefresh.setHeaderView(rightSwipeHelper);
      emptyRefresh.setOnPullRefreshListener(new EmptyRefreshListener(this));
    }
  }

  @Override
  public final void openAuditBill(final Row bill, final boolean isOffline) {
    // The superclass open runs on a background task; any throwable is handed to the default
    // uncaught handler so it still crashes visibly instead of being lost on the worker.
    TaskRunner.execute(
        new TaskRunner.BackgroundTask("", 0L, "") {
          @Override
          public final void perform() {
            try {
              ProductBackAuditFragment.super.openAuditBill(bill, isOffline);
            } catch (Throwable t) {
              Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
            }
          }
        });
  }
}
