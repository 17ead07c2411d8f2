/*
 * Receives the product's image list and builds the image pager with one dot per image, or inflates
 * the placeholder stub when the list is empty. Each record is saved again to the attachment store.
 * The list becomes the owner's priceItems and feeds the adapter in formState, which is sized from
 * the pager dimensions that GridSizeListener recorded. The dots added here are the children that
 * DotPageChangeListener later toggles.
 */
package app.goods.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.melrozo.config.OrderRecord;
import app.order.adapter.ImagePagerAdapter;
import app.sync.AttachmentRepository;
import app.melrozo.product.SelectionClickListener;

import com.ixrilor.melrozo.R;

import java.util.List;

// GoodsEditFragment 的图片列表加载回调
public final class ProductLoadCallback implements AttachmentRepository.AttachmentListCallback {
    public final GoodsEditFragment owner;

    public ProductLoadCallback(GoodsEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onListLoaded(List<OrderRecord> files) {
        // An empty list skips the pager and inflates the header's view stub instead.
        if (files.size() > 0) {
            Object cacheDir = AttachmentRepository.cacheDir;
            // 逐条删除旧附件后重新保存
            for (OrderRecord record : files) {
                // Each record's stored copy is deleted before it is saved again, so the store
                // holds the newly loaded version.
                AttachmentRepository.deleteAttachment(record.recordId);
                AttachmentRepository.saveAttachment(record);
            }

            // 初始化图片 ViewPager
            GoodsEditFragment fragment = owner;
            int size = files.size();
            // Keeps every page alive: 4 images give a limit of 3. With one image the value is 0,
            // which is below ViewPager's minimum, so ViewPager uses its default of 1.
            fragment.imagePager.setOffscreenPageLimit(size - 1);
            fragment.priceItems = files;
            fragment.formState.context = fragment.getActivity();
            ImagePagerAdapter adapter = fragment.formState;
            adapter.items = fragment.priceItems;
            adapter.pageLimit = fragment.scrollOffsetX;
            adapter.pageStyle = fragment.scrollOffsetY;
            adapter.clickListener = new SelectionClickListener(this, files, 4);

            // 设置适配器
            fragment.imagePager.setAdapter(adapter);
            // 增加小圆点
            int count = size;

            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                    params.rightMargin = 10;
                    View dotView = new ImageView(fragment.getActivity());
                    dotView.setBackgroundResource(R.drawable.background_product_dot);
                    dotView.setLayoutParams(params);
                    // 当前页对应的小圆点设为选中
                    if (i == fragment.scrollIndex) {
                        dotView.setEnabled(true);
                    } else {
                        dotView.setEnabled(false);
                    }
                    fragment.contentLayout.addView(dotView);
                }
            }
        } else {
            // 没有数据时加载占位布局
            owner.headerBinding.getViewStub().inflate();
        }
    }
}
