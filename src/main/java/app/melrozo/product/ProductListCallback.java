/*
 * Handles the attachment list for a product. A non-empty list refreshes each record in
 * AttachmentRepository, gives the records and the pager's measured size to productHelper, installs
 * it as the pager adapter and builds the dots that PageChangeListener later toggles. An empty list
 * shows the empty-state stub instead.
 */
package app.melrozo.product;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.melrozo.config.OrderRecord;

import app.sync.AttachmentRepository;

import com.ixrilor.melrozo.R;

import java.util.List;

// Fills the owner's image pager with the loaded attachments and adds one indicator dot per page.
public final class ProductListCallback implements AttachmentRepository.AttachmentListCallback {

    public final ProductEditFragment owner;

    public ProductListCallback(ProductEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(final List<OrderRecord> items) {
        if (items.size() > 0) {
            Object cacheDir = AttachmentRepository.cacheDir;
            for (OrderRecord info : items) {
                AttachmentRepository.deleteAttachment(info.recordId);
                AttachmentRepository.saveAttachment(info);
            }
            // A limit of size minus one keeps every image page alive off screen; for example, 4
            // images give a limit of 3.
            owner.pager.setOffscreenPageLimit(items.size() - 1);
            owner.items = items;
            owner.productHelper.context = owner.getActivity();
            owner.productHelper.items = owner.items;
            // savedIndexA and savedIndexB hold the pager width and height stored by
            // ProductLayoutListener, so that listener needs to have run before this list arrives.
            owner.productHelper.pageLimit = owner.savedIndexA;
            owner.productHelper.pageStyle = owner.savedIndexB;
            // Kind 0 makes SelectionClickListener read productHelper.views through this callback's
            // owner.
            owner.productHelper.clickListener = new SelectionClickListener(this, items, 0);
            owner.pager.setAdapter(owner.productHelper);
            setupTabIndicators(items.size());
        } else {
            owner.bindingRoot.getViewStub().inflate();
        }
    }

    private void setupTabIndicators(int count) {
        if (count > 0) {
            for (int i = 0; i < count; ++i) {
                FragmentActivity activity = owner.getActivity();
                ImageView view = new ImageView(activity);
                view.setBackgroundResource(R.drawable.background_product_dot);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                params.rightMargin = 10;
                view.setLayoutParams(params);
                // Only the dot at lastPosition starts enabled; the dots are appended to whatever
                // tabContainer already holds.
                if (i == owner.lastPosition) {
                    view.setEnabled(true);
                } else {
                    view.setEnabled(false);
                }
                owner.tabContainer.addView(view);
            }
        }
    }
}
