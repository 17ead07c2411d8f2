/*
 * Attachment callback that builds the image address for a cart item from the loaded record. It
 * stores the address in the row's extras under imgUrl and loads it into the item's right-hand
 * image.
 */
package app.sale;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadListener implements AttachmentRepository.AttachmentCallback {
    public final CartListAdapter.CartItemView owner;

    public ImageLoadListener(CartListAdapter.CartItemView view) {
        this.owner = view;
    }
    @Override
    public final void onLoaded(OrderRecord object) {CartListAdapter.CartItemView ownerView = owner;
        String url = "";
        if (object != null) {
            ownerView.getClass();
            // A blank code, where whitespace also counts as blank, means the remark is a path on
            // the configured server; otherwise the code and name joined together form the address.
            if (object.code.trim().isEmpty()) {
                url = "https://" + AppConfig.getServerAddress() + object.remark;
            } else {
                url = object.code + object.name;
            }
            ownerView.row.putExtra(url, "imgUrl");
        }
        // With no record the address stays empty and is still passed to loadImage.
        CommonUtils.loadImage(ownerView.getContext(), ownerView.binding.imageRight, url);}
}
