/*
 * Handles the product's image list once AttachmentRepository has loaded it. Each image is stored
 * locally and the list becomes the fragment's unitList. The fragment's dataHelper, which serves as
 * the pager adapter, is filled with the images, the sizes that GlobalLayoutListener recorded and a
 * click handler. One dot per image is then added to bottomRow for PagerListener to switch. An
 * empty list inflates the placeholder stub instead.
 */
package app.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

import java.util.List;

import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.ui.ImagePagerBaseFragment;
import app.ui.ProductImageFragment;

/**
 * 商品图片列表加载完成：保存到本地附件表，填入图片页并加上页码圆点；点图片全屏查看。
 * 没有图片时显示占位。
 */
public final class SaveResultCallback implements AttachmentRepository.AttachmentListCallback {
    public final TransferEditFragment owner;

    public SaveResultCallback(TransferEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onListLoaded(final List<OrderRecord> images) {
        if (images.size() > 0) {
            for (OrderRecord image : images) {
                // Deleting by recordId before saving replaces any stored copy of the same image
                // rather than adding a second one.
                AttachmentRepository.deleteAttachment(image.recordId);
                AttachmentRepository.saveAttachment(image);
            }
            // Keeps every page except the visible one loaded; e.g. 4 images give a limit of 3.
            // With a single image the limit is 0, which ViewPager raises to its minimum of 1.
            owner.pager.setOffscreenPageLimit(images.size() - 1);
            owner.unitList = images;
            owner.dataHelper.context = owner.getActivity();
            owner.dataHelper.items = owner.unitList;
            // pageLimit and pageStyle receive the pager width and height that GlobalLayoutListener
            // recorded.
            owner.dataHelper.pageLimit = owner.pendingX;
            owner.dataHelper.pageStyle = owner.pendingY;
            owner.dataHelper.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 图片全部载入后才可全屏查看
                    if (owner.dataHelper.views.size() == images.size()) {
                        ImagePagerBaseFragment fragment = new ProductImageFragment();
                        fragment.imageUrls = owner.dataHelper.views;
                        owner.mainActivity.pushFragment(fragment, false);
                    }
                }
            };
            owner.pager.setAdapter(owner.dataHelper);
            for (int i = 0; i < images.size(); i++) {
                ImageView dot = new ImageView(owner.getActivity());
                dot.setBackgroundResource(R.drawable.background_product_dot);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The gap is 10 raw pixels, not density-scaled.
                params.rightMargin = 10;
                dot.setLayoutParams(params);
                // Only the dot at pendingCode starts lit, so it matches the page that
                // PagerListener last recorded.
                dot.setEnabled(i == owner.pendingCode);
                owner.bottomRow.addView(dot);
            }
        } else {
            // ViewStub.inflate can run only once, because the stub takes itself out of the
            // hierarchy when it inflates.
            owner.bottomBinding.getViewStub().inflate();
        }
    }
}
