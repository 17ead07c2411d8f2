/*
 * One click listener shared by many screens. The kind picks the action, and target must be the
 * object that action expects: each branch casts it, so a mismatched pair throws ClassCastException
 * at click time. Some branches call a method on the target, others build and push an edit or
 * selection fragment onto MainActivity, and the default branch posts an Intent on the EventBus.
 * Nothing is kept between clicks; every value is read from target when the click happens.
 */
package app.select;

import android.content.Intent;
import android.view.View;

import app.audit.StockInEditFragment;
import app.cartedit.ProductItemView;
import app.cartedit.RowUpdateCallback;
import app.melrozo.config.Product;
import app.melrozo.product.ProductEditFragment;
import app.main.MainActivity;
import org.greenrobot.eventbus.EventBus;
import app.product.inbound.InboundPageFragment;
import app.product.inbound.ProductInboundEditFragment;
import app.product.inbound.SubmitFragment;
import app.product.select.ProductPickerFragment;
import app.syvitia.FirstJalroRaMainFragment;
import app.syvitia.PreviewJalroRaFragment;
import app.sale.edit.SaleEditFragment;
import app.stock.model.Reference;
import app.stock.model.Warehouse;
import app.table.Row;
import app.ui.WarehouseListFragment;
import app.ui.WarehouseSelectFragment;
import app.ui.item.CgrkDetailItemView;
import app.ui.item.DataUpdateNotifier;
import app.ui.item.CategoryItemView;
import app.util.IdGenerator;
import app.util.UiHelper;

import java.util.UUID;

/**
 * 操作按钮点击事件监听器，根据类型区分处理。
 */
public final class ActionClickListener implements View.OnClickListener {

	public final int kind;
	public final Object target;

	@Override
	public final void onClick(View v) {
		int kind= this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				// Reloads the GoodsInFragment's warehouse list using the binding's hintText as the
				// query. The fragment's mode at click time decides which warehouse query runs.
				GoodsInFragment fragment = (GoodsInFragment)target;
				fragment.loadWarehouseList(fragment.binding.hintText);
				break;
			}
			case 1:
				int initialPosition = ProductInboundEditFragment.DEFAULT_CATEGORY_INDEX;
				ProductInboundEditFragment productInboundEditFragment = (ProductInboundEditFragment)target;
				// 8 is View.GONE, so the panel is hidden and takes no layout space.
				productInboundEditFragment.categoryPanel.setVisibility(8);
				break;
			case 2:
				int initialPosition2 = SubmitFragment.MODE_NORMAL;
				SubmitFragment submitFragment = (SubmitFragment)target;
				submitFragment.returnToCart();
				break;
			case 3: {
				int initialPosition3 = InboundPageFragment.INITIAL_STATE;
				InboundPageFragment inboundPageFragment = (InboundPageFragment)target;
				initialPosition3 = WarehouseSelectFragment.INITIAL_MODE;
				// The picker is a WarehouseListFragment with warehouseType 1. Its requestId is the
				// page's current warehouse id, or IdGenerator.emptyId() when no warehouse is set.
				WarehouseSelectFragment selectFragment = new WarehouseListFragment();
				selectFragment.warehouseType = 1;
				Warehouse defaultWarehouse = inboundPageFragment.warehouse;
				UUID fid = defaultWarehouse == null ? IdGenerator.emptyId() : defaultWarehouse.id;
				selectFragment.requestId = fid;
				inboundPageFragment.mainActivity.pushFragment(selectFragment, false);
				break;
			}
			case 4: {
				int initialPosition4 = FirstJalroRaMainFragment.DEFAULT_POSITION;
				FirstJalroRaMainFragment firstJalroRaMainFragment = (FirstJalroRaMainFragment)target;
				firstJalroRaMainFragment.onResumeSearch();
				break;
			}
			case 5:
				int n0 = PreviewJalroRaFragment.mode;
				PreviewJalroRaFragment previewJalroRaFragment = (PreviewJalroRaFragment)target;
				previewJalroRaFragment.onBackPressed();
				break;
			case 6:
				int initialPosition5 = StockInEditFragment.INITIAL_POSITION;
				StockInEditFragment stockInEditFragment = (StockInEditFragment)target;
				stockInEditFragment.onBackPressed();
				break;
			case 7: {
				// Opens a SaleEditFragment for the item's product and cart row. Editing follows
				// the item's changePrice. rowIndex 0 picks the subtitle "要货审核"; any other index
				// picks "调拨审核". The RowUpdateCallback is built around the item view.
				ProductItemView productItemView = (ProductItemView)target;
				Product saleItem = productItemView.product;
				Row cartItem = productItemView.rowData;
				SaleEditFragment saleEditFragment = new SaleEditFragment();
				saleEditFragment.saleItem = saleItem;
				saleEditFragment.cartItem = cartItem;
				saleEditFragment.editable = productItemView.changePrice;
				saleEditFragment.titleText = productItemView.product.productName;
				saleEditFragment.subtitleText = productItemView.rowIndex == 0 ? "要货审核" : "调拨审核";
				saleEditFragment.product = productItemView.getCustomerInfo();
				saleEditFragment.saveCallback = new RowUpdateCallback(productItemView);
				((MainActivity) UiHelper.currentActivity).pushFragment(saleEditFragment, false);
				break;
			}
			case 8: {
				int initialPosition6 = ProductPickerFragment.INITIAL_POSITION;
				ProductPickerFragment productPickerFragment = (ProductPickerFragment)target;
				productPickerFragment.dismiss();
				break;
			}
			case 9: {
				// Works like kind 7 but with ProductEditFragment. The subtitle comes from
				// getEditButtonName, and a DataUpdateNotifier on the item view is set as
				// onSaveCallback.
				CgrkDetailItemView cgrkDetailItemView = (CgrkDetailItemView) target;
				Product product = cgrkDetailItemView.product;
				Row dataRow = cgrkDetailItemView.dataRow;
				ProductEditFragment productEditFragment = new ProductEditFragment();
				productEditFragment.productInfo = product;
				productEditFragment.draft = dataRow;
				String str2 = cgrkDetailItemView.product.productName;
				productEditFragment.titleText = str2;
				str2 = cgrkDetailItemView.getEditButtonName();
				productEditFragment.subtitleText = str2;
				boolean changePrice = cgrkDetailItemView.changePrice;
				productEditFragment.editable = changePrice;
				productEditFragment.onSaveCallback = new DataUpdateNotifier(cgrkDetailItemView);
				((MainActivity) UiHelper.currentActivity).pushFragment(productEditFragment, false);
				break;
			}
			default: {
				int initialState = CategoryItemView.TYPE_NONE;
				// The default kind, and any unlisted kind, treats target as a CategoryItemView.
				// Its row's "id" and "flbid" become the Reference's id and parentId. The Intent
				// carrying that Reference and the item's position is posted on the EventBus rather
				// than broadcast, so only EventBus subscribers get it.
				CategoryItemView documentPatchFragment = (CategoryItemView)target;
				Reference categoryProduct = new Reference();
				Row rowFlb = documentPatchFragment.data;
				categoryProduct.id = rowFlb.getUuid("id");
				rowFlb = documentPatchFragment.data;
				categoryProduct.parentId = rowFlb.getUuid("flbid");
				Intent intent = new Intent();
				intent.setAction("com.ixrilor.melrozo.action_show_second_category_list");
				intent.putExtra("xs_cplb", categoryProduct);
				intent.putExtra("position", documentPatchFragment.position);
				EventBus.getDefault().post(intent);
				break;
			}
		}
	}

	/**
	 * kind and target are fixed for the listener's life, and the caller must pair them as the
	 * switch expects.
	 */
	public ActionClickListener(int kind, Object target) {
		this.kind = kind;
		this.target = target;

    }
}
