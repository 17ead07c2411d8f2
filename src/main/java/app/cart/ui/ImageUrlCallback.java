/*
 * Turns an attachment record for a cart product row into an image URL, keeps that URL in the row's
 * extras and loads it into the row's image view; a null record loads an empty URL instead.
 */
package app.cart.ui;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageUrlCallback implements AttachmentRepository.AttachmentCallback {
    public final CartAdapter.ProductRow owner;

    @Override
    public final void onLoaded(OrderRecord orderRecord) {
        CartAdapter.ProductRow productRow = this.owner;
        String imageUrl;
        if (orderRecord != null) {
            // code must be non-null, since it is trimmed before any check.
            String baseUrl = orderRecord.code;
            StringBuilder sb;
            String path;
            // Without a base URL the image lives on the configured server
            if (baseUrl.trim().isEmpty()) {
                sb = new StringBuilder();
                sb.append("https://");
                sb.append(AppConfig.getServerAddress());
                path = orderRecord.remark;
            } else {
                // Otherwise the URL starts from the builder c_2.m returns for baseUrl and ends
                // with the record's name rather than its remark.
                sb = android.support.v4.media.c_2.m(baseUrl);
                path = orderRecord.name;
            }
            imageUrl = sb.append(path).toString();
            // Only a built URL is stored under imgUrl; the null-record path leaves any earlier
            // value in place.
            productRow.rowData.putExtra(imageUrl, "imgUrl");
        } else {
            imageUrl = "";
        }
        CommonUtils.loadImage(productRow.getContext(), productRow.binding.closeImage, imageUrl);
    }

    public ImageUrlCallback(CartAdapter.ProductRow owner) {
        this.owner = owner;
    }
}
