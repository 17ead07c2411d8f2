/*
 * Receives the product's picture records. With none, it inflates the placeholder stub and stops.
 * Otherwise it replaces each record in local storage, configures the pager adapter with the list,
 * the pager size and a click listener, and adds one indicator dot per record. The dot at
 * pendingState starts enabled.
 */
package app.stock.inbound;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.melrozo.config.OrderRecord;
import app.melrozo.product.SelectionClickListener;
import app.sync.AttachmentRepository;

import com.ixrilor.melrozo.R;

import java.util.List;

/**
 * Pictures of the product in the stock-in line editor: the records are kept locally, shown in the
 * picture pager (a tap opens them full screen) with one indicator dot per picture; without
 * pictures the placeholder stub is shown.
 */
public final class InboundListCallback implements AttachmentRepository.AttachmentListCallback {
    public final ProductInEditFragment owner;

    public InboundListCallback(ProductInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onListLoaded(List<OrderRecord> list) {
        // An empty list shows the stub and leaves the pager without an adapter.
        if (list.size() <= 0) {
            owner.dataBinding.getViewStub().inflate();
            return;
        }
        // Each record is deleted before it is saved, so the store holds one copy per record id.
        for (OrderRecord record : list) {
            AttachmentRepository.deleteAttachment(record.recordId);
            AttachmentRepository.saveAttachment(record);
        }
        // Keeping size-1 pages off screen keeps every picture page alive; with 3 pictures the
        // limit is 2.
        owner.imagePager.setOffscreenPageLimit(list.size() - 1);
        owner.detailItems = list;
        owner.dataLoader.context = owner.getActivity();
        owner.dataLoader.items = list;
        // scrollYStart and scrollYEnd hold the pager's width and height measured by
        // RegionPriceTask, so that task must have run first.
        owner.dataLoader.pageLimit = owner.scrollYStart;
        owner.dataLoader.pageStyle = owner.scrollYEnd;
        owner.dataLoader.clickListener = new SelectionClickListener(this, list, 2);
        owner.imagePager.setAdapter(owner.dataLoader);
        for (int i = 0; i < list.size(); i++) {
            Context context = owner.getActivity();
            ImageView dot = new ImageView(context);
            dot.setBackgroundResource(R.drawable.background_product_dot);
            // -2 is WRAP_CONTENT for both sides; each dot gets a 10-pixel right gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.rightMargin = 10;
            dot.setLayoutParams(params);
            // Only the dot at pendingState starts enabled, matching ImagePageChangeListener's
            // rule.
            dot.setEnabled(i == owner.pendingState);
            owner.rowContainer.addView(dot);
        }
    }
}
