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
import decoration.GridSpacingDecoration;
import app.util.ConvertUtils;

/**
 * Three-column grid of goods rows; the tapped row goes to the parent listener.
 */
public final class GoodsSelectDialog extends SelectListDialog implements y9.a_2, y9.b_2
{
    public View contentView;

    public GoodsSelectDialog()
    {
        super();
        new HashMap<>();
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        // The static k9.j_2.b is swapped to this dialog's instance during creation and restored
        // afterwards, so setup work binds to this dialog only.
        k9.j_2 pthis = eventBus;
        k9.j_2 previous = k9.j_2.b;
        k9.j_2.b = pthis;
        k9.j_2.c(this);

        r();

        // The adapter must exist before super.G, because the finder callback l uses it.
        itemAdapter = new TaggedAmountRowAdapter(this);
        super.G(savedInstanceState);
        k9.j_2.b = previous;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater,  container, savedInstanceState);
        contentView = null;
        contentView = inflater.inflate(R.layout.dialog_select_list, container, false);

        return contentView;
    }

    @Override
    public final void l(y9.a_2 finder)
    {
        titleView = finder.h(R.id.tv_title);
        itemList = (DelayBindRecyclerView) finder.h(R.id.lv_data);

        View view = finder.h(R.id.iv_close);
        if (view != null)
            view.setOnClickListener(closeListerner);

        // Rows are set even without arguments; price, unit name and title only come from the
        // arguments bundle.
        Bundle arg = g;
        itemAdapter.setData(rows, false);
        if (arg != null) {
            // Price arrives as a string and is parsed to a number.
            itemAdapter.price = ConvertUtils.parseNumber(arg.getString("price"));
            itemAdapter.unitName = arg.getString("unitName");
            titleView.setText(arg.getString("title"));
        }

        itemAdapter.itemClickListener = new RowClickListener(this);

        t();

        GridLayoutManager mgr = new GridLayoutManager(3);
        itemList.setLayoutManager(mgr);

        GridSpacingDecoration dd = new GridSpacingDecoration();
        // Two-unit left and bottom spacing between grid cells.
        dd.spacings.put("left_decoration", 2);
        dd.spacings.put("bottom_decoration", 2);
        itemList.g(dd);

        itemList.setAdapter(itemAdapter);
    }

    private final View.OnClickListener closeListerner = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            GoodsSelectDialog pthis = GoodsSelectDialog.this;
            // Closes only when f0 is set.
            if (pthis.f0) {
                pthis.dismissInternal(false, false);
            }
        }
    };

    @Override
    public final void J() {
        super.J();

        // Views are dropped when the view goes away so the dialog keeps no stale views after a
        // rebuild.
        contentView = null;
        titleView = null;
        itemList = null;
    }

    @Override
    public final void R() {
        eventBus.b(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T h(int id)
    {
        // Lookups before inflation or after J return null rather than throw.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public final k9.j_2 eventBus = new k9.j_2(1);
}
