/*
 * Resolves a product line's image once the attachment lookup answers. A blank code gives an https
 * address built from the configured server host plus the remark; otherwise code and name are
 * joined. The address is cached in the row's "imgUrl" extra, so later loads skip the lookup.
 */
package inbound;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import inbound.InboundAdapter.ProductRowView;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {
   public final ProductRowView rowView;

   public ImageLoadCallback(final ProductRowView rowView) {
      this.rowView = rowView;
   }

   @Override
   public final void onLoaded(OrderRecord att) {
      String imgUrl = "";
      if(att != null) {
         if (att.code.trim().isEmpty()) {
            String serverHost = AppConfig.serverAddress;
            imgUrl = imgUrl + "https://" + AppConfig.getServerAddress() + att.remark;
         } else {
            imgUrl = imgUrl + att.code + att.name;
         }

         rowView.row.putExtra(imgUrl, "imgUrl");
      }

      // A null attachment still reaches the loader, with an empty address.
      CommonUtils.loadImage(rowView.getContext(), rowView.binding.closeImage, imgUrl);
   }
}
