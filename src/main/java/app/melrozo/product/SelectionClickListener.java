/*
 * Opens the full-screen image pager from several editors. Each branch casts holder to the callback
 * type its kind stands for and reads that callback owner's adapter. It pushes a
 * ProductImageFragment only when the adapter holds as many loaded views as the item list. Cases 0
 * to 3 do this inline, and the rest go through showImages.
 */
package app.melrozo.product;

import android.view.View;

import app.sale.edit.ProductListListener;

import app.stock.inbound.InboundListCallback;

import app.stockin2.StockinListCallback;

import app.sync.AttachmentRepository;

import app.ui.ImagePagerBaseFragment;

import app.ui.ProductImageFragment;

import java.util.List;

// Opens the image pager once the owner's loaded images match the list; kind selects the holder type.
public final class SelectionClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and must agree with the real type of holder, otherwise the
     * cast there throws ClassCastException.
     */
    public final int kind;
    public final AttachmentRepository.AttachmentListCallback holder;
    /**
     * The attachment list the holder received; its size is the number of views the adapter must
     * reach before the pager opens.
     */
    public final List items;

    public SelectionClickListener(AttachmentRepository.AttachmentListCallback holder, List items, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.items = items;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 comes from ProductListCallback; any value above 6, or any negative value, takes
        // the default branch.
        switch (kind) {
            case 0: {
                ProductListCallback holder = (ProductListCallback) this.holder;
                final List items = this.items;
                // With 3 items but only 2 views ready, the click does nothing and must be repeated
                // once loading finishes.
                if (holder.owner.productHelper.views.size() == items.size()) {
                    ImagePagerBaseFragment fragment = new ProductImageFragment();
                    // The fragment gets the adapter's own list reference, not a copy.
                    fragment.imageUrls = holder.owner.productHelper.views;
                    holder.owner.mainActivity.pushFragment(fragment, false);
                }
                break;
            }
            // Cases 1 to 3 repeat case 0, using each owner's own helper field name.
            case 1: {
                ProductListListener holder = (ProductListListener) this.holder;
                final List items = this.items;
                if (holder.owner.dataHelper.views.size() == items.size()) {
                    ImagePagerBaseFragment fragment = new ProductImageFragment();
                    fragment.imageUrls = holder.owner.dataHelper.views;
                    holder.owner.mainActivity.pushFragment(fragment, false);
                }
                break;
            }
            case 2: {
                InboundListCallback holder = (InboundListCallback) this.holder;
                final List items = this.items;
                if (holder.owner.dataLoader.views.size() == items.size()) {
                    ImagePagerBaseFragment fragment = new ProductImageFragment();
                    fragment.imageUrls = holder.owner.dataLoader.views;
                    holder.owner.mainActivity.pushFragment(fragment, false);
                }
                break;
            }
            case 3: {
                StockinListCallback holder = (StockinListCallback) this.holder;
                final List items = this.items;
                if (holder.owner.dataHelper.views.size() == items.size()) {
                    ImagePagerBaseFragment fragment = new ProductImageFragment();
                    fragment.imageUrls = holder.owner.dataHelper.views;
                    holder.owner.mainActivity.pushFragment(fragment, false);
                }
                break;
            }
            // The other product editors' image lists (goods, stocktake, stock-in, scrap).
            case 4:
                showImages(((app.goods.edit.ProductLoadCallback) this.holder).owner.formState, ((app.goods.edit.ProductLoadCallback) this.holder).owner.mainActivity);
                break;
            case 5:
                showImages(((app.stocktake2.ProductListCallback) this.holder).owner.imageAdapter, ((app.stocktake2.ProductListCallback) this.holder).owner.mainActivity);
                break;
            case 6:
                showImages(((stockin.ProductImagesCallback) this.holder).owner.loadingHelper, ((stockin.ProductImagesCallback) this.holder).owner.mainActivity);
                break;
            // The default branch reads helper through the callback's fragment field rather than
            // through an owner field.
            default:
                showImages(((app.product.ProductImageListCallback) this.holder).fragment.helper, ((app.product.ProductImageListCallback) this.holder).fragment.mainActivity);
                break;
        }
    }

    // Shows the loaded pictures full screen once every image of the list is in the adapter.
    private void showImages(app.order.adapter.ImagePagerAdapter adapter, app.main.MainActivity host) {
        // Equal sizes stand for a fully loaded list; a mismatch in either direction leaves the
        // screen as it is.
        if (adapter.views.size() == this.items.size()) {
            ImagePagerBaseFragment fragment = new ProductImageFragment();
            fragment.imageUrls = adapter.views;
            host.pushFragment(fragment, false);
        }
    }
}
