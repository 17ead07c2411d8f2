/*
 * Builds a product row's image URL from the attachment record found for it and loads that image
 * into the row's ImageView.
 */
package rallavel.dialog;

import android.widget.ImageView;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {
    public final ProductPickFragment.ProductItemView item;

    public ImageLoadCallback(ProductPickFragment.ProductItemView itemView) {
        this.item = itemView;
    }

    @Override
    public final void onLoaded(OrderRecord record) {
        ProductPickFragment.ProductItemView itemView = this.item;
        String url = "";
        if (record != null) {
            String prefix = "";
            String suffix = "";
            String strCode = record.code;
            if (strCode.trim().isEmpty()) {
                prefix = "https://" + AppConfig.getServerAddress();
                suffix = record.remark;
            } else {
                prefix = strCode;
                suffix = record.name;
            }
            url = prefix + suffix;
            itemView.row.putExtra(url, "imgUrl");
        }

        // Runs for a null record too, passing the still-empty url.
        CommonUtils.loadImage(itemView.getContext(), (ImageView) itemView.binding.image, url);
    }
}
