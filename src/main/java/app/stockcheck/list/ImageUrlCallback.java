package app.stockcheck.list;

import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.sync.AttachmentRepository;
import app.util.CommonUtils;

public final class ImageUrlCallback implements AttachmentRepository.AttachmentCallback {
    public final StocktakeAdapter.StocktakeItemView owner;

    public ImageUrlCallback(StocktakeAdapter.StocktakeItemView owner) {
        this.owner = owner;
    }

    /**
     * A null record clears the image by loading an empty URL and leaves the row's imgUrl
     * untouched.
     */
    @Override
    public void onLoaded(OrderRecord record) {
        String fullUrl;
        if (record != null) {
            String baseUrl = record.code;
            StringBuilder builder;
            String path;
            // Without a base URL of its own the image lives on the configured host
            if (baseUrl.trim().isEmpty()) {
                builder = new StringBuilder();
                builder.append("https://");
                builder.append(AppConfig.getServerAddress());
                path = record.remark;
            } else {
                builder = android.support.v4.media.c_2.m(baseUrl);
                path = record.name;
            }
            // Only a resolved URL is stored back on the row under "imgUrl".
            fullUrl = builder.append(path).toString();
            owner.row.putExtra(fullUrl, "imgUrl");
        } else {
            fullUrl = "";
        }
        CommonUtils.loadImage(owner.getContext(), owner.binding.productImage, fullUrl);
    }
}
