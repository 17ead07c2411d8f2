/*
 * Builds the product-spec pager once the attachment list loads. A non-empty list is stored again
 * record by record. It is then handed to the owner's pager adapter along with the pager size that
 * WidthLayoutListener records. A row of indicator dots, which DotPageChangeListener later toggles,
 * mirrors the pages. An empty list instead inflates the plain product layout from a view stub.
 */
package app.sale.edit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.melrozo.config.OrderRecord;
import app.melrozo.product.SelectionClickListener;
import app.sync.AttachmentRepository;

import com.ixrilor.melrozo.R;

import java.util.List;

public final class ProductListListener implements AttachmentRepository.AttachmentListCallback {
    public final SaleEditFragment owner;

    public ProductListListener(SaleEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(List<OrderRecord> images) {
        // An empty list goes to the plain layout branch, whose view stub can be inflated only once
        // because it replaces itself in the layout.
        if (images.size() > 0) {
            // 处理多个产品规格界面
            for (OrderRecord specSell : images) {
                // Deleting by recordId before saving replaces any stored copy with the loaded
                // record.
                AttachmentRepository.deleteAttachment(specSell.recordId);
                AttachmentRepository.saveAttachment(specSell);
            }
            // 设置viewPager加载界面个数
            owner.viewPager.setOffscreenPageLimit(images.size() - 1);

            // 把销售规格数据集合传入ViewPager适配器中
            owner.bindingList = images;
            owner.dataHelper.context = owner.getActivity();
            owner.dataHelper.items = owner.bindingList;
            owner.dataHelper.pageLimit = owner.savedWidth;
            owner.dataHelper.pageStyle = owner.savedHeight;
            owner.dataHelper.clickListener = new SelectionClickListener(this, images, 1);
            owner.viewPager.setAdapter(owner.dataHelper);

            // 动态加入底部的小圆点
            final int size = images.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    FragmentActivity activity = owner.getActivity();
                    View dot = new ImageView(activity);
                    dot.setBackgroundResource(R.drawable.background_product_dot);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 10;
                    dot.setLayoutParams(params);
                    // Only the dot at the current page index starts enabled, which is the state
                    // DotPageChangeListener expects when it disables the old dot.
                    if (i == owner.flagCount) {
                        dot.setEnabled(true);
                    } else {
                        dot.setEnabled(false);
                    }
                    owner.specLayout.addView(dot);
                }
            }
        } else {
            // 处理普通产品界面
            owner.bindingHolder.getViewStub().inflate();
        }
    }
}
