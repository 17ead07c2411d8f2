/*
 * Receives the product's picture records from AttachmentRepository and builds the picture pager.
 * Each record replaces its stored copy. The list is then kept as owner.unitList and set on the
 * owner's dataHelper adapter, along with the pager size that RegionPriceTask measured. One
 * indicator dot per record is added to panelLayout, enabled at owner.mode, which
 * PagerChangeListener moves as pages change.
 */
package app.stockin2;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.melrozo.config.OrderRecord;
import app.melrozo.product.SelectionClickListener;
import app.sync.AttachmentRepository;

import com.ixrilor.melrozo.R;

import java.util.List;

/**
 * Pictures of the product in the gift stock-in line editor: the records are kept locally, shown in
 * the picture pager (a tap opens them full screen) with one indicator dot per picture; without
 * pictures the placeholder stub is shown.
 */
public final class StockinListCallback implements AttachmentRepository.AttachmentListCallback {
    public final StockInEditFragment owner;

    public StockinListCallback(StockInEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onListLoaded(List<OrderRecord> list) {
        // Returns before touching the pager, so the pager keeps no adapter and panelLayout gets no
        // dots.
        if (list.size() <= 0) {
            owner.contentBinding.getViewStub().inflate();
            return;
        }
        for (OrderRecord record : list) {
            // Each record is deleted by recordId and then saved, so the stored attachment is
            // replaced by this record's current data.
            AttachmentRepository.deleteAttachment(record.recordId);
            AttachmentRepository.saveAttachment(record);
        }
        // A limit of size − 1 keeps every page built. When there is one picture, the limit 0 is
        // raised by ViewPager to its minimum of 1.
        owner.viewPager.setOffscreenPageLimit(list.size() - 1);
        owner.unitList = list;
        owner.dataHelper.context = owner.getActivity();
        owner.dataHelper.items = list;
        // pageLimit and pageStyle receive the pager width and height that RegionPriceTask stored
        // in unitCount and unitIndex.
        owner.dataHelper.pageLimit = owner.unitCount;
        owner.dataHelper.pageStyle = owner.unitIndex;
        owner.dataHelper.clickListener = new SelectionClickListener(this, list, 3);
        owner.viewPager.setAdapter(owner.dataHelper);
        for (int i = 0; i < list.size(); i++) {
            Context context = owner.getActivity();
            ImageView dot = new ImageView(context);
            dot.setBackgroundResource(R.drawable.background_product_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            // Each dot is sized by its drawable (-2 is WRAP_CONTENT), with dots spaced 10 pixels
            // apart.
            params.rightMargin = 10;
            dot.setLayoutParams(params);
            dot.setEnabled(i == owner.mode);
            owner.panelLayout.addView(dot);
        }
    }
}
