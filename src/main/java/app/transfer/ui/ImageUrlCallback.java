/*
 * Handles a loaded attachment record for a TransferEditAdapter item view: it builds an image URL
 * from the record, stores it as an extra on the view's row, and loads that URL into the view's
 * ivClose image.
 */
package app.transfer.ui;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

/** Lambda: builds the image URL of a loaded record, stores it in the row and shows the image. */
final class ImageUrlCallback implements AttachmentRepository.AttachmentCallback {
    private final TransferEditAdapter.TransferItemView fragment;

    ImageUrlCallback(TransferEditAdapter.TransferItemView fragment) { this.fragment = fragment; }

    @Override
    public void onLoaded(OrderRecord img) {
        TransferEditAdapter.TransferItemView adapterView = fragment;
        String imgUrl = "";

        if (img != null) {
            // A blank code (after trimming) gives https plus the configured server address plus
            // remark; otherwise code and name are joined as they are. Requires code to be
            // non-null.
            if (img.code.trim().isEmpty()) {
                imgUrl = "https://" + AppConfig.getServerAddress() + img.remark;
            } else {
                imgUrl = img.code + img.name;
            }
            adapterView.row.putExtra(imgUrl, "imgUrl");
        }

        // Runs even when img is null; in that case the row is left unchanged.
        CommonUtils.loadImage(adapterView.getContext(), adapterView.binding.ivClose, imgUrl);
    }
}
