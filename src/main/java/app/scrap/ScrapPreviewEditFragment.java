/*
 * Wires a scrap preview page. It creates a DataProductAdapter before the parent's creation, lets
 * the parent inflate the binding, and in onViewChanged connects the list, the adapter's listener
 * and selection store, and three click dispatchers. When the preview holds no rows, it opens the
 * product picker page and hands it this page's row table and selection model.
 */
package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//产品报废明细预览
public final class ScrapPreviewEditFragment extends ScrapPreviewFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();
    public ScrapPreviewEditFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap and the restore after super.onCreate must stay paired so that the registration
        // on the next line attaches this fragment to helper.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        androidx.fragment.app.FragmentActivity act = getActivity();
        // One adapter per instance; it is configured and attached in onViewChanged.
        adapter = new app.cart.DataProductAdapter(act, this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
        return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_preview_cpbf, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Only the view references are cleared; the adapter and its rows stay with the fragment
        // across view recreation.
        listView = null;
        return;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews host) {
        final app.scrap.ScrapPreviewEditFragment fragment = this;
        fragment.listView = (ListView) host.internalFindViewById(R.id.grid);
        TextView bottomLabel = (TextView) host.internalFindViewById(R.id.lblBottom);
        app.cart.ProductAdapter adapter = fragment.adapter;
        // Adapter events go to a dispatcher built with 7 and this fragment. The store is the
        // selection model, which the constructor leaves null until something assigns it.
        adapter.listener = new app.base.CallbackDispatcher(7, fragment);
        adapter.store = fragment.selectionModel;
        fragment.listView.setAdapter(adapter);
        app.databinding.StatisticsBinding2 binding = fragment.binding;
        // Each view gets its own dispatcher bound to this fragment, told apart by the numbers 16,
        // 14 and 4.
        binding.confirmButton.setOnClickListener(new app.base.ClickHandler(16, fragment));
        binding.tvValue.setOnClickListener(new app.base.ClickDispatcher(14, fragment));
        binding.imageText.setOnClickListener(new app.dialog.ClickDispatcher(4, fragment));
        // getPrintData creates the empty table on first use, so a fresh page counts 0 and opens
        // the picker automatically; the picker receives that same table instance.
        if (fragment.getPrintData().getRowCount() <= 0) {
            app.scrap.ProductListFragment f = new app.scrap.ProductListFragment();
            f.selectedRows = fragment.getPrintData();
            f.queryParams = fragment.selectionModel;
            // pushed once the transaction that shows this page has finished (a push from inside it
            // would start a fragment transaction while the manager is still executing one)
            final app.scrap.ProductListFragment picker = f;
            com.ixrilor.melrozo.application.CurrentApplication.handler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.mainActivity.pushFragment(picker, false);
                }
            });
        }
    }

}
