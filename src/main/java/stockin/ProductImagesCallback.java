/*
 * Receives the loaded attachment records for a stock item and drives the photo pager from them.
 * Each record is deleted and then saved again in AttachmentRepository, and the list becomes the
 * owner's unitList. The owner's shared ImagePagerAdapter is then refilled and set on photoPager.
 * The adapter's pageLimit and pageStyle come from scrollState and scrollOffset, the pager width
 * and height that ProductSizeListener stores.
 */
package stockin;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.melrozo.config.OrderRecord;
import app.order.adapter.ImagePagerAdapter;
import app.sync.AttachmentRepository;
import app.melrozo.product.SelectionClickListener;

import com.ixrilor.melrozo.R;

import java.util.Iterator;
import java.util.List;

/**
 * Fills the photo pager when the attachment list loads. An empty list only inflates binderRoot's stub
 * and leaves the pager untouched.
 */
public final class ProductImagesCallback implements AttachmentRepository.AttachmentListCallback {

    public final StockInEditFragment owner;

    @Override
    public final void onListLoaded(List<OrderRecord> list) {
        List<OrderRecord> imageRecords = list;
        if (imageRecords.size() > 0) {
            Object imageCacheDir = AttachmentRepository.cacheDir;
            Iterator<OrderRecord> recordIterator = imageRecords.iterator();
            while (recordIterator.hasNext()) {
                OrderRecord imageRecord = recordIterator.next();
                // The stored attachment with this recordId is deleted before the record is saved,
                // once for each record in list order.
                AttachmentRepository.deleteAttachment(imageRecord.recordId);
                AttachmentRepository.saveAttachment(imageRecord);
            }

            // A limit of size minus one keeps every page alive: four images give a limit of three.
            // For one image the limit is 0, which ViewPager raises to its minimum of 1.
            owner.photoPager.setOffscreenPageLimit(imageRecords.size() - 1);
            owner.unitList = imageRecords;
            // The adapter is a single object owned by the fragment, so its context and fields are
            // reset on each load before it is set on the pager.
            owner.loadingHelper.context = owner.getActivity();

            ImagePagerAdapter loadingHelper = owner.loadingHelper;
            loadingHelper.items = owner.unitList;
            loadingHelper.pageLimit = owner.scrollState;
            loadingHelper.pageStyle = owner.scrollOffset;
            // Clicks on a page go to a SelectionClickListener built with this callback and the
            // same record list.
            SelectionClickListener adapterHelper = new SelectionClickListener(this, imageRecords, 6);
            loadingHelper.clickListener = adapterHelper;

            owner.photoPager.setAdapter(loadingHelper);
            int count = imageRecords.size();
            StockInEditFragment stockInEditFragment = owner;
            stockInEditFragment.getClass();
            // One indicator dot per image; the current page's dot is enabled.
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    Context context = stockInEditFragment.getActivity();
                    ImageView imageView = new ImageView(context);
                    imageView.setBackgroundResource(R.drawable.background_product_dot);
                    // -2 is WRAP_CONTENT for both dimensions, and each dot gets a 10 pixel gap on
                    // its right.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.rightMargin = 10;
                    imageView.setLayoutParams(params);
                    // owner.viewState holds the current page index, and ProductPageChangeListener
                    // keeps it in step with the enabled dot.
                    if (i == stockInEditFragment.viewState) {
                        imageView.setEnabled(true);
                    } else {
                        imageView.setEnabled(false);
                    }
                    stockInEditFragment.unitLayout.addView(imageView);
                }
                return;
            }
            return;
        }
        owner.binderRoot.getViewStub().inflate();
    }

    public ProductImagesCallback(StockInEditFragment stockInEditFragment) {
        this.owner = stockInEditFragment;
    }
}
