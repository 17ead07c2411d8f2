/*
 * Builds an image address for a cart row from a loaded OrderRecord, caches it on the row's extras
 * under imgUrl and loads it into the row's ivClear image view.
 */
package app.cartedit;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageUrlCallback implements AttachmentRepository.AttachmentCallback {
    public final CartAdapter.CartItemView owner;

    @Override // app.sync.AttachmentRepository.AttachmentCallback
    public final void onLoaded(OrderRecord record) {
        // With a null record the address stays empty and nothing is cached, but loadImage is still
        // called with the empty address.
        String str = "";
        if (record != null) {
            CartAdapter.CartItemView itemView = this.owner;
            if (record.code.trim().isEmpty()) {
                StringBuilder builder = new StringBuilder();
                builder.append("https://");
                builder.append(AppConfig.getServerAddress());
                builder.append(record.remark);
                str = builder.toString();
            } else {
                StringBuilder builder = android.support.v4.media.c_2.m(record.code);
                builder.append(record.name);
                str = builder.toString();
            }
            itemView.row.putExtra(str, "imgUrl");
        }
        CommonUtils.loadImage(this.owner.getContext(), this.owner.binding.ivClear, str);
    }

    public ImageUrlCallback(CartAdapter.CartItemView itemView) {
        this.owner = itemView;
    }
}
