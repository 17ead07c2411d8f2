/*
 * Brand row that inflates its own layout, finds its label and checkbox, and keeps the bound Row's
 * isChecked flag and the owning fragment's selectedItems list in step with the checkbox. The
 * constructor registers the view with its own notifier. onFinishInflate inflates once and notifies
 * that notifier, which runs onViewChanged to bind views and click handlers. Tapping the row flips
 * the checkbox, and every checkbox change runs onCheckBoxCheckedChanged.
 */
package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import app.table.Row;
import app.ui.CallbackHolder;
import app.ui.ProductBrandFragment;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class CheckableBrandItemView extends BrandItemView implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier scope = new OnViewChangedNotifier();
    public CheckableBrandItemView(Context context) {
        super(context);

        // The current global notifier is swapped for this view's own scope just long enough to
        // register this view, then restored, so the registration lands only in scope.
        OnViewChangedNotifier lastScope = OnViewChangedNotifier.replaceNotifier(scope);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(lastScope);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        brandName = (TextView) finder.internalFindViewById(R.id.tvBrandName);
        checkBox = (CheckBox) finder.internalFindViewById(R.id.cbChoose);
        View layout = finder.internalFindViewById(R.id.llLayout);
        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onLayoutClick(view);
                }
            });
        }
        CompoundButton button = checkBox;
        if (button != null) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    onCheckBoxCheckedChanged(buttonView, isChecked);
                }
            });
        }
    }

    /**
     * Only flips the checkbox; the resulting change event does the bookkeeping.
     */
    void onLayoutClick(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    void onCheckBoxCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes into brand, so brand must be set before any checkbox change, including the
        // setChecked done while binding.
        brand.setBoolean("isChecked",checkBox.isChecked());
        BrandListener brandListener = listener;
        if (brandListener != null) {
            Row checkedBrand = brand;
            boolean checked = checkBox.isChecked();
            // The listener must be a CallbackHolder, because the selection list lives in
            // its fragment.
            ProductBrandFragment fragment = ((CallbackHolder) brandListener).owner;
            // Checking adds the row unless an entry with the same id is already selected, so
            // repeated checks never duplicate it.
            if (checked) {
                // add the brand once to the fragment's selection
                boolean found = false;
                for (Row row : (ArrayList<Row>) fragment.selectedItems) {
                    if (row.getUuid("id").equals(checkedBrand.getUuid("id"))) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    fragment.selectedItems.add(checkedBrand);
                }
                return;
            }
            // Unchecking removes only the first entry with this id, which is enough because adds
            // skip duplicates.
            UUID uuid = checkedBrand.getUuid("id");
            Iterator iterator = fragment.selectedItems.iterator();
            while (iterator.hasNext()) {
                if (((Row) iterator.next()).getUuid("id").equals(uuid)) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        // The inflated flag makes repeated calls inflate and notify only once.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.fragment_choose_product_brand_listitem, this);
            this.scope.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
