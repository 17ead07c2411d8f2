/*
 * Works out an image address from a loaded attachment record and shows it in the row's right-hand
 * image view.
 */
package app.cart3;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {

    public final InitialStockItemView row;

    public ImageLoadCallback(InitialStockItemView parent) {
        this.row = parent;
    }

    @Override
    public final void onLoaded(OrderRecord record) {
        // A null record leaves the address empty, and loadImage is still called with it.
        String url = "";
        if (record != null) {
            // A blank code means remark holds a path on the configured server, so an https address
            // is built from it. Otherwise code and name are joined as they are.
            var attachment = record.code.trim().isEmpty()
                    ? "https://" + AppConfig.getServerAddress() + record.remark
                    : record.code + record.name;
            url = attachment;
            // The address is kept on the row as an extra.
            this.row.gwcRow.putExtra(url, "imgUrl");
        }
        CommonUtils.loadImage(this.row.getContext(), this.row.binding.imageRight, url);
    }

}
