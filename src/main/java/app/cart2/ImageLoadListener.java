/*
 * Receives a loaded attachment record, builds an image URL from it and shows the image in the
 * row's icon. If the record is null, nothing is stored on the row and an empty URL is passed to
 * loadImage.
 */
package app.cart2;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadListener implements AttachmentRepository.AttachmentCallback {
	public final InboundProductItemView owner;
	
	public ImageLoadListener(InboundProductItemView item) {
		owner = item;
	}
	
	@Override
	public final void onLoaded(OrderRecord orderRecord) {
		String imageUrl = "";
		if (orderRecord != null) {
			// code must not be null. A blank code gives an https URL made from the configured
			// server address plus remark; otherwise code and name are joined.
			if (orderRecord.code.trim().isEmpty()) {
				imageUrl = "https://" + AppConfig.getServerAddress() + orderRecord.remark;
			} else {
				imageUrl = orderRecord.code + orderRecord.name;
			}
			// 更新明细行
			owner.currentRow.putExtra(imageUrl, "imgUrl");
		}
		CommonUtils.loadImage(owner.getContext(), owner.binding.clearNameIcon, imageUrl);
	}
}
