package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

//产品报废明细预览
public final class ScrapPreviewEditFragment extends ScrapPreviewFragment implements app.ui.item.ViewFinder, app.ui.item.ViewBindable {
    public View contentView;
    public final app.base.BindingScope helper = new app.base.BindingScope(1);
    public ScrapPreviewEditFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        app.base.BindingScope old = app.base.BindingScope.current;
        app.base.BindingScope.current = helper;
        app.base.BindingScope.register(this);

        androidx.fragment.app.FragmentActivity act = getActivity();
        // The adapter is created before super.onCreate so it exists when the base class runs
        // onIntentReceived and clear is called on it.
        adapter = new app.cart.DataProductAdapter(act, this);
        super.onCreate(savedInstanceState);
        app.base.BindingScope.current = old;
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
        // Cleared together with contentView because the list view belonged to the destroyed view
        // tree.
        listView = null;
        return;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper.notifyChanged(this);
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(app.ui.item.ViewFinder host) {
        final app.scrap.ScrapPreviewEditFragment fragment = this;
        fragment.listView = (ListView) host.findViewById(R.id.grid);
        TextView bottomLabel = (TextView) host.findViewById(R.id.lblBottom);
        app.cart.ProductAdapter adapter = fragment.adapter;
        adapter.listener = new app.base.CallbackDispatcher(7, fragment);
        // The adapter shares the same selection model that is later handed to the product list.
        adapter.store = fragment.selectionModel;
        fragment.listView.setAdapter(adapter);
        app.databinding.StatisticsBinding2 binding = fragment.binding;
        binding.confirmButton.setOnClickListener(new app.base.ClickHandler(16, fragment));
        binding.radioSecond.setOnClickListener(new app.base.ClickDispatcher(14, fragment));
        binding.radioThird.setOnClickListener(new app.dialog.ClickRelay(4, fragment));
        // With no rows yet, the product picker opens immediately and shares this fragment's table,
        // so rows it adds show up here.
        if (fragment.getPrintData().getRowCount() <= 0) {
            app.scrap.ProductListFragment f = new app.scrap.ProductListFragment();
            f.selectedRows = fragment.selectionModel;
            f.queryParams = fragment.getPrintData();
            fragment.activity.pushFragment(f, false);
        }
    }

}
