/*
 * Turns the attachment lookup result for one cart line into an image URL and loads it. The load
 * always runs, with an empty URL when no record came back.
 */
package stockin.ui;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

/**
 * First product picture of a stock-in audit cart line: the URL is cached on the row ("imgUrl") and
 * shown in the line's image view (empty URL when the product has no picture).
 */
public final class ProductImageCallback implements AttachmentRepository.AttachmentCallback {
    public final CartRecyclerAdapter.CartItemView view;

    public ProductImageCallback(CartRecyclerAdapter.CartItemView view) {
        this.view = view;
    }

    @Override
    public final void onLoaded(OrderRecord att) {
        String imgUrl = "";
        if (att != null) {
            // With a blank code, the remark is appended to the configured server address over
            // https. Otherwise code and name are joined with nothing between them; for example,
            // code x/ and name a.jpg give x/a.jpg.
            if (att.code.trim().isEmpty()) {
                imgUrl = "https://" + AppConfig.getServerAddress() + att.remark;
            } else {
                imgUrl = att.code + att.name;
            }
            // Only a found record is cached on the row; with no record, any earlier cached value
            // is left as it was.
            view.row.putExtra(imgUrl, "imgUrl");
        }
        CommonUtils.loadImage(view.getContext(), view.binding.ivClear, imgUrl);
    }
}
