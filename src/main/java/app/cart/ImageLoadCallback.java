/*
 * Receives the result of the attachment lookup for a row's product image and builds the image URL
 * from it. The URL is cached on the row as imgUrl, so later loads skip the lookup, and is then
 * loaded into the row's icon.
 */
package app.cart;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {
   public final CartAdapter.CartItemView itemView;

   @Override
   public void onLoaded(OrderRecord file) {
      String dest;
      if (file != null) {
         dest = file.code.trim().isEmpty() ? "https://" + AppConfig.getServerAddress() + file.remark : file.code + file.name;
         itemView.row.putExtra(dest, "imgUrl");
      } else {
         // Nothing is cached here, so the next load of this row asks the repository again.
         dest = "";
      }

      CommonUtils.loadImage(itemView.getContext(), itemView.binding.icon, dest);
   }

   public ImageLoadCallback(CartAdapter.CartItemView itemView) {
      this.itemView = itemView;
   }
}
