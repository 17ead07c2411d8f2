/*
 * Receives the attachment list and either fills the image pager with one page and one indicator
 * dot per record, or shows an empty view. Each record is first rewritten into
 * AttachmentRepository. The fragment's shared ImagePagerAdapter is then set up with the list and
 * with the width and height that LayoutSizeListener recorded in tempIndex and tempOffset. The dot
 * at the fragment's unusedState starts enabled, and PageChangeListener moves it as pages change.
 */
package app.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.melrozo.config.OrderRecord;
import app.melrozo.product.SelectionClickListener;
import app.order.adapter.ImagePagerAdapter;
import app.sync.AttachmentRepository;

import com.ixrilor.melrozo.R;

import java.util.List;

/**
 * 图片列表加载完成的回调：有数据时刷新图片分页和指示点，无数据时显示空视图。
 */
public final class ProductImageListCallback implements AttachmentRepository.AttachmentListCallback {

	/** 监听对应的Fragment实例 */
	public final ProductScrapEditFragment  fragment;

	@Override
	public final void onListLoaded(List<OrderRecord> list) {
		if (list.size() > 0) {
			Object cacheDir = AttachmentRepository.cacheDir;
			for (OrderRecord ref : list) {
				// Deleting before saving replaces any stored copy with the same recordId instead
				// of adding a second one.
				AttachmentRepository.deleteAttachment(ref.recordId);
				AttachmentRepository.saveAttachment(ref);
			}
			// One less than the count keeps every page built: 4 images give a limit of 3, so all
			// pages stay alive from any position.
			this.fragment.imagePager.setOffscreenPageLimit(list.size() - 1);
			this.fragment.attachments = list;
			this.fragment.helper.context = this.fragment.getActivity();
			ImagePagerAdapter adapter = this.fragment.helper;
			adapter.items = this.fragment.attachments;
			// These are whatever tempIndex and tempOffset hold now; they carry the pager size only
			// if LayoutSizeListener has already run.
			adapter.pageLimit = this.fragment.tempIndex;
			adapter.pageStyle = this.fragment.tempOffset;
			adapter.clickListener = new SelectionClickListener(this, list, 7);
			this.fragment.imagePager.setAdapter(adapter);
			// 每张图片对应一个指示点，当前页的指示点处于启用状态
			int size = list.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					FragmentActivity activity = this.fragment.getActivity();
					View view = new ImageView(activity);
					view.setBackgroundResource(R.drawable.background_product_dot);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
					params.rightMargin = 10;
					view.setLayoutParams(params);
					// Only the dot at unusedState starts enabled. For example, 3 images with
					// unusedState 0 give dots that are enabled, disabled, disabled.
					if (i == this.fragment.unusedState) {
						view.setEnabled(true);
					} else {
						view.setEnabled(false);
					}
					this.fragment.mediaLayout.addView(view);
				}
			}
		} else {
			// An empty list adds no pages or dots and inflates dataSet's view stub instead.
			this.fragment.dataSet.getViewStub().inflate();
		}
	}
	public ProductImageListCallback(ProductScrapEditFragment fragment) {
		super();
		this.fragment = fragment;
	}

}
