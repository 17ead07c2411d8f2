/*
 * Handles the attachment lookup result for one dialog row. The URL is cached only when a record
 * came back, and the image load always runs, with an empty URL when nothing was found.
 */
package ui.cart;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

/**
 * Builds the product image URL from its attachment record, keeps it on the row as "imgUrl" and
 * loads it into the row's image.
 */
public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {
    public final CartDialogFragment.ProductRowViewHolder holder;

    public ImageLoadCallback(CartDialogFragment.ProductRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoaded(OrderRecord record) {
        String url = "";
        if (record != null) {
            // A blank code means the remark is a path on the configured server; otherwise code
            // and name make the URL.
            if (record.code.trim().isEmpty()) {
                url = "https://" + AppConfig.getServerAddress() + record.remark;
            } else {
                // The two parts are joined with nothing between them; for example, code x/ and
                // name a.jpg give x/a.jpg.
                url = record.code + record.name;
            }
            // Cached under the row extra imgUrl; a null record leaves any earlier cached value in
            // place.
            holder.row.putExtra(url, "imgUrl");
        }
        CommonUtils.loadImage(holder.getContext(), holder.binding.imageView, url);
    }
}
