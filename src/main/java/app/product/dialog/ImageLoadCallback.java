/*
 * Receives a product's photo attachment, works out its URL and loads it into the row's image view.
 */
package app.product.dialog;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {
  public final ProductPickDialog.ProductViewHolder holder;

  public ImageLoadCallback(ProductPickDialog.ProductViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onLoaded(final OrderRecord attachment) {
    String url = "";
    if (attachment != null) {
      // A blank code means the remark holds a path on the configured server, so the URL is built
      // from it. Otherwise code and name are joined.
      if (attachment.code.trim().isEmpty()) {
        url = "https://" + AppConfig.getServerAddress() + attachment.remark;
      } else {
        url = attachment.code + attachment.name;
      }
      // Cached on the row, so the next bind loads this URL directly instead of querying
      // AttachmentRepository again. With no attachment nothing is cached and an empty URL is
      // loaded.
      holder.row.putExtra(url, "imgUrl");
    }
    CommonUtils.loadImage(holder.getContext(), holder.binding.imageView, url);
  }
}
