/*
 * Turns a loaded attachment record into an image address and shows it in the owner's right icon.
 * It also caches the address on the cart row under "imgUrl".
 */
package app.cart2;

import cart.CartItemView;
import android.content.Context;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {
	@Override
	public void onLoaded(final OrderRecord orderRecord) {
		Context context = owner.getContext();
		String string = "";
		if (orderRecord != null) {
			String imageUrl;
			// A blank code means the remark is a path on the configured server, reached over
			// https. Otherwise code and name are joined. A null record loads an empty address.
			if (orderRecord.code.trim().isEmpty()) {
				imageUrl = "https://" + AppConfig.getServerAddress() + orderRecord.remark;
			} else {
				imageUrl = orderRecord.code + orderRecord.name;
			}
			string = imageUrl;
			owner.gwcRow.putExtra(imageUrl, "imgUrl");
		}
		CommonUtils.loadImage(context, owner.binding.rightIcon, string);
	}

	public ImageLoadCallback(CartItemView paramCartItemView) {
		this.owner = paramCartItemView;
	}

	private final  CartItemView owner;
}
