package app.allocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.base.MultiCallbackDispatcher;
import app.transfer.ui.TransferItemAdapterWithData;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

/**
 * Preview screen for the allocation cart; it binds views by id from its own root view and submits
 * the cart.
 */
public final class AllocationPreviewFragment extends AllocationBaseFragment implements y9.a_2, y9.b_2 {

    public final k9.j_2 binder = new k9.j_2(1);
    public View rootView;

    public AllocationPreviewFragment() {
        new HashMap<>();
    }

    @Override
    public final void l(y9.a_2 finder) {
        // Views are looked up through the finder, and each one is null-checked because a layout
        // may lack it.
        listView = (ListView) finder.h(R.id.grid);
        TextView lblBottom = (TextView) finder.h(R.id.lblBottom);
        View back = finder.h(R.id.textView_title_back);
        View btnSubmit = finder.h(R.id.btnSubmit);
        View tvEdit = finder.h(R.id.tvEdit);

        if (null != back) {
            back.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    AllocationPreviewFragment.this.onBackPressed();
                }
            });
        }

        if (null != btnSubmit) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    AllocationPreviewFragment fragment = AllocationPreviewFragment.this;
                    // When the warehouse allows payment, the stock check is skipped; otherwise
                    // submission waits for StockCheckTask to run off the main thread, with the
                    // result delivered on the main thread to StockCheckObserver.
                    if (fragment.warehouseInfo.allowsPayment) {
                        fragment.submit();

                    } else {
                        new n8.b_2<>(new StockCheckTask(fragment))
                                .v(t8.a_2.b)
                                .n(f8.a_2.a())
                                .t(new StockCheckObserver(fragment));
                    }
                }
            });
        }


        if (null != tvEdit) {
            tvEdit.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    AllocationPreviewFragment.this.resetCategoryFilter();
                }
            });
        }


        title = "退货审核";
        binding.setSourceName(sourceInfo.name);
        binding.setWarehouseName(warehouseInfo.name);
        itemAdapter.listener = new MultiCallbackDispatcher(15, this);
        itemAdapter.warehouse = warehouseInfo;
        listView.setAdapter(itemAdapter);

        // An empty cart resets to the all-category filter, which also loads the product list.
        if (getCartTable().getRowCount() <= 0) {
            resetCategoryFilter();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class view is preferred, and this layout is inflated only when the base class
        // returns none.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_allocation_preview, container, false);
        }
        return rootView;
    }

    @Override
    public final void R() {
        binder.b(this);
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        // The static binder is swapped in only for the duration of creation and restored
        // afterwards, so other screens keep their own binder.
        k9.j_2 prevBinder = k9.j_2.b;
        k9.j_2.b = binder;
        k9.j_2.c(this);
        // The adapter must exist before super.G runs, because the base setup may use it.
        itemAdapter = new TransferItemAdapterWithData(r(), this);
        super.G(savedInstanceState);
        k9.j_2.b = prevBinder;
    }

    @Override
    public final <T extends View> T h(int id) {
        // Returns null once the view has been destroyed, because J clears rootView.
        View retView = rootView == null ? null : rootView.findViewById(id);
        return (T) retView;
    }

    @Override
    public final void J() {
        // Clearing the views releases the destroyed layout; h returns null until it is inflated
        // again.
        J = true;
        rootView = null;
        listView = null;
    }
}
