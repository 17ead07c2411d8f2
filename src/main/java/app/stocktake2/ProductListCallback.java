/*
 * Handles the loaded product list for the image area. Each product's stored attachment is
 * replaced, the pager adapter gets the list, the measured pager size and a click listener, and one
 * indicator dot per product is added. An empty list inflates the scroll container's view stub
 * instead.
 */
package app.stocktake2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;

import com.ixrilor.melrozo.R;

import java.util.List;
import app.melrozo.product.SelectionClickListener;

public final class ProductListCallback implements AttachmentRepository.AttachmentListCallback {

    public final StocktakeEditFragment owner;

    public ProductListCallback(StocktakeEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<OrderRecord> products) {
        if (products.size() > 0) {
            for (OrderRecord product : products) {
                // Deleting before saving replaces any stored entry for the same record id instead
                // of stacking copies.
                AttachmentRepository.deleteAttachment(product.recordId);
                AttachmentRepository.saveAttachment(product);
            }
            // A limit of size − 1 keeps every page alive; for example 4 products give a limit of
            // 3.
            owner.imagePager.setOffscreenPageLimit(products.size() - 1);
            owner.records = products;
            owner.imageAdapter.context = owner.getActivity();

            // 把list付给适配器
            owner.imageAdapter.items = owner.records;
            // These take the pager width and height that ViewSizeLayoutListener records, so that
            // listener has to run first for the adapter to get the real size.
            owner.imageAdapter.pageLimit = owner.scrollTopPx;
            owner.imageAdapter.pageStyle = owner.scrollBottomPx;
            // The selection listener gets this callback, the full list and the constant 5.
            owner.imageAdapter.clickListener = new SelectionClickListener(this, products, 5);
            // 把适配器付给ViewPager
            owner.imagePager.setAdapter(owner.imageAdapter);
            //小圆点指示器添加
            initImageContainer(products.size());

        } else {
            // A ViewStub can be inflated only once; a second empty result would throw
            // IllegalStateException.
            owner.scrollContainer.getViewStub().inflate();
        }
    }

    /**
     * ViewPager下的index指示圈
     */
    private void initImageContainer(int count) {
        // Dots are appended without clearing the container, so a second load adds a second set.
        if (count > 0) {
            // 添加小圆点指示器
            for (int i = 0; i < count; i++) {
                View view = new ImageView(owner.getActivity());
                view.setBackgroundResource(R.drawable.background_product_dot);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The layout params take pixels, so the 10 gap is in raw pixels, not dp.
                linearLayoutParams.rightMargin = 10;
                view.setLayoutParams(linearLayoutParams);

                // Only the dot matching selectionState starts enabled, the same scheme
                // PageChangeListener keeps up on later page changes.
                if (i == owner.selectionState) {
                    view.setEnabled(true);
                } else {
                    view.setEnabled(false);
                }
                // 将所有的指示器添加到容器中
                owner.imageContainer.addView(view);
            }
        }
    }

}
