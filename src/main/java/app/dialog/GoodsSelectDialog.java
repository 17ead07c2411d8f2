/*
 * SelectListDialog subclass that shows rows in a three-column grid. onCreate registers the dialog
 * with its own notifier and builds the adapter. onCreateView inflates the layout, and
 * onViewCreated fires the notifier, which calls back into onViewChanged to bind views, arguments
 * and the adapter. View lookups go against contentView, which onDestroyView clears along with the
 * other view fields.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

import app.order.adapter.TaggedAmountRowAdapter;
import app.decoration.SpaceItemDecoration;
import app.util.ConvertUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GoodsSelectDialog extends SelectListDialog implements HasViews, OnViewChangedListener
{
    public View contentView;

    public GoodsSelectDialog()
    {
        super();
        new HashMap<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The static OnViewChangedNotifier.b is swapped to this dialog's instance during creation and restored
        // afterwards, so setup work binds to this dialog only.
        OnViewChangedNotifier pthis = eventBus;
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(pthis);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        getActivity();

        // The adapter is created before super.onCreate and is not cleared in onDestroyView;
        // onViewChanged reattaches it each time a view is built.
        itemAdapter = new TaggedAmountRowAdapter(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The base call returns null and only removes the title feature, which has to happen
        // before any content is inflated.
        super.onCreateView(inflater,  container, savedInstanceState);
        contentView = null;
        contentView = inflater.inflate(R.layout.dialog_select_list, container, false);

        return contentView;
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        titleView = finder.internalFindViewById(R.id.tv_title);
        itemList = (DelayBindRecyclerView) finder.internalFindViewById(R.id.lv_data);

        View view = finder.internalFindViewById(R.id.iv_close);
        if (view != null)
            view.setOnClickListener(closeListerner);

        Bundle arg = getArguments();
        // rows must be assigned before the view is created, because it is handed to the adapter
        // here.
        itemAdapter.setDataSource(rows, false);
        if (arg != null) {
            // Arguments are optional: price is converted to a decimal amount, while unitName and
            // title are used as given.
            itemAdapter.amount = ConvertUtils.toDecimal(arg.getString("price"));
            itemAdapter.unit = arg.getString("unitName");
            titleView.setText(arg.getString("title"));
        }

        itemAdapter.itemClickListener = new RowClickListener(this);

        getContext();

        GridLayoutManager mgr = new GridLayoutManager(getContext(), 3);
        itemList.setLayoutManager(mgr);

        SpaceItemDecoration dd = new SpaceItemDecoration();
        // Adds a spacing of 2 on the left and bottom of each cell.
        dd.spaces.put("left_decoration", 2);
        dd.spaces.put("bottom_decoration", 2);
        itemList.addItemDecoration(dd);

        itemList.setAdapter(itemAdapter);
    }

    private final View.OnClickListener closeListerner = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            GoodsSelectDialog pthis = GoodsSelectDialog.this;
            // A close tap does nothing while the dialog is non-cancelable.
            if (pthis.isCancelable()) {
                pthis.dismiss();
            }
        }
    };

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        contentView = null;
        titleView = null;
        itemList = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventBus.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id)
    {
        // Returns null before inflation or after onDestroyView, instead of throwing.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    /**
     * Instance field initializers run before any lifecycle call, so this notifier already exists
     * when onCreate swaps it in.
     */
    public final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();
}
