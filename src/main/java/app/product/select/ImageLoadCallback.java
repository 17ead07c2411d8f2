/*
 * Receives a product's image attachment, builds its URL, caches that URL in the row's imgUrl extra
 * and loads the image into the row's image view.
 */
package app.product.select;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageLoadCallback implements AttachmentRepository.AttachmentCallback {


    public ImageLoadCallback(final ProductPickerFragment.ProductViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onLoaded(final OrderRecord attachment) {
        String url = "";
        if(attachment != null){
            // A blank code means the remark holds a path on the configured server; otherwise code
            // and name are joined into the URL.
            if(attachment.code.trim().isEmpty()){
                url = "https://"+ AppConfig.getServerAddress()+attachment.remark;
            }else{
                url = attachment.code+attachment.name;
            }
            // With the URL cached, later binds of this row load the image directly and skip the
            // repository lookup.
            holder.row.putExtra(url,"imgUrl");
        }
        CommonUtils.loadImage(holder.getContext(),holder.binding.imageView, url);
    }
    public final ProductPickerFragment.ProductViewHolder holder;

}
