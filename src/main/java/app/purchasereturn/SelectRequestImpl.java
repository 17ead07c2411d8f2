/*
 * Screen over a table of detail rows built on ReturnTotalFragment, using the same notifier-based
 * view binding as the video fragment. onCreate creates the list adapter before the base onCreate.
 * onCreateView takes the base class's view or inflates its own layout. onViewChanged wires the
 * edit button to openDetail, and the submit button to a stock check that, when it passes, pushes a
 * PurchaseReturnSubmitFragment with this screen's session id, detail rows, selected stock and
 * selected item. It then configures and attaches the adapter, opening the detail automatically
 * when there are no rows.
 */
package app.purchasereturn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import app.cart.ui.TaggedReturnDetailAdapter;
import app.dialog.ClickDispatcher;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.stock.model.Warehouse;
import app.table.Row;
import app.ui.EventDispatcher;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

public final class SelectRequestImpl extends ReturnTotalFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public SelectRequestImpl() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Use this fragment's own binding scope while the base class is being created
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.bindingHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Created before any view exists, so onViewChanged can configure and attach it;
        // getActivity is available because onCreate runs after the fragment is attached.
        this.listAdapter = new TaggedReturnDetailAdapter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The base class view wins; the own layout is inflated only when the base returns null.
        if ((this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle)) == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_preview_jinhuo_tuihuo_total_new, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        this.listView = (ListView) viewFinder.internalFindViewById(R.id.grid);
        final TextView textView = (TextView) viewFinder.internalFindViewById(R.id.lblBottom);
        final View view = viewFinder.internalFindViewById(R.id.tvEdit);
        final View view2 = viewFinder.internalFindViewById(R.id.btnSubmit);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    SelectRequestImpl.this.openDetail();
                }
            });
        }
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View p0) {
                    final Warehouse stock = SelectRequestImpl.this.selectedStock;
                    int i;
                    // Unless negative stock is allowed, every row must be covered by the available stock
                    if (stock != null && !stock.allowsPayment) {
                        final int size = SelectRequestImpl.this.getOrCreateDetail().getRowCount();
                        final StringBuilder sb = new StringBuilder();
                        for (int j = 0; j < size; ++j) {
                            final Row row = SelectRequestImpl.this.getOrCreateDetail().getRow(j);
                            // Example: a row at index 1 with quantity 5 and kcsl 3 adds a line
                            // naming row 2 and its ProductName; equal values pass.
                            if (row.getInt("quantity") > row.getInt("kcsl")) {
                                sb.append(android.support.v4.media.c_2.m("\u7b2c").append(j + 1).append("\u884c\uff0c").append(row.getString("ProductName")).append("\u5e93\u5b58\u4e0d\u8db3\u3002\n").toString());
                            }
                        }
                        // Any failing row blocks the push, and all failing rows are listed
                        // together in one dialog.
                        if (sb.length() > 0) {
                            UiHelper.showMessageDialog((MainActivity) UiHelper.currentActivity, "\u63d0\u793a", sb.toString());
                            i = 0;
                        }
                        else {
                            i = 1;
                        }
                    }
                    else {
                        i = 1;
                    }
                    if (i != 0) {
                        // Fields are set before pushFragment so the new screen has them when it is
                        // created.
                        final PurchaseReturnSubmitFragment purchaseReturnSubmitFragment = new PurchaseReturnSubmitFragment();
                        purchaseReturnSubmitFragment.orderId = SelectRequestImpl.this.sessionId;
                        purchaseReturnSubmitFragment.cartRecords = SelectRequestImpl.this.getOrCreateDetail();
                        purchaseReturnSubmitFragment.pickParams = SelectRequestImpl.this.selectedStock;
                        purchaseReturnSubmitFragment.supplier = SelectRequestImpl.this.selectedItem;
                        SelectRequestImpl.this.mainActivity.pushFragment(purchaseReturnSubmitFragment, false);
                    }
                }
            });
        }
        this.title = "\u8fdb\u8d27\u9000\u8d27";
        // The image-text button goes to ClickDispatcher with code 8 and this fragment.
        this.binding.imageText.setOnClickListener(new ClickDispatcher(8, this));
        // The adapter gets the selected stock, the Globals.loggedIn flag as changePrice and an
        // EventDispatcher with code 16 as its listener, all set before setAdapter.
        this.listAdapter.stockChecker = this.selectedStock;
        this.listAdapter.changePrice = Globals.loggedIn;
        this.listAdapter.listener = new EventDispatcher(16, this);
        this.listView.setAdapter(this.listAdapter);
        // With zero rows, openDetail is called without waiting for the edit button.
        if (this.getOrCreateDetail().getRowCount() <= 0) {
            // posted: this runs while the fragment manager executes this screen's push
            this.listView.post(this::openDetail);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // Notifies this fragment's own scope, the one registered in onCreate.
        this.bindingHelper.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // Drops the list of the destroyed hierarchy; internalFindViewById returns null until the
        // next onCreateView.
        super.listView = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(final int n) {
        T t;
        if (this.rootView == null) {
            t = null;
        } else {
            t = this.rootView.findViewById(n);
        }
        return t;
    }
}
