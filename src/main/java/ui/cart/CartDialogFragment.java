/*
 * Shows the cart rows in a bottom sheet, where each product's quantity is split into boxes, packs
 * and units that can be edited by field or by button. notifyQuantityChanged recombines the three
 * counts, writes the total into the row and posts an Intent on the EventBus. The dialog,
 * registered from onResume until onDestroy, receives that Intent and refreshes the picker's
 * adapter, and it dismisses itself when the Intent carries close set to true.
 */
package ui.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseEditBinding;
import app.databinding.EditBindingHolder;
import app.databinding.ListBindingHolder;
import app.databinding.TitleBarBinding;

import app.dialog.BottomSheetDialogBase;

import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.stock.count.ClickRouter;

import app.alterex.PickerCallback;

import app.sync.AttachmentRepository;

import app.table.Row;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import androidx.viewbinding.ViewBindings;

import com.ixrilor.android.control.DelayBindRecyclerView;

import com.ixrilor.melrozo.R;

import java.util.List;

public class CartDialogFragment extends BottomSheetDialogBase {
	public static final int defaultValue = 0;

	/**
	 * 购物车参数
	 */
	public List<Row> products = null;
	/**
	 * 购物车回调
	 */
	public CartCallback callback = null;


	/**
	 * Declares no methods; onSubscribe casts any non-null callback to PickerCallback, so any other
	 * implementation would fail with ClassCastException.
	 */
	public interface CartCallback {

	}

	/**
	 * Set in onCreateView; holds the root, the list view and the title bar.
	 */
	public ListBindingHolder binding = null;

	public ProductAdapter adapter = null;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.rksh_xzrkcp_dialogfragment, container, false);
		// id names the view looked up last, so the exception at the end reports the first one
		// missing from the layout.
		int id = R.id.grid;
		DelayBindRecyclerView grid = (DelayBindRecyclerView) ViewBindings.findChildViewById(view, R.id.grid);
		if (grid != null) {
			id = R.id.include1;
			View include = ViewBindings.findChildViewById(view, R.id.include1);
			if (include != null) {
				TitleBarBinding titleBar = TitleBarBinding.bind(include);
				ConstraintLayout root = (ConstraintLayout) view;
				binding = new ListBindingHolder(root, grid, titleBar, 5);
				adapter = new ProductAdapter();
				RecyclerView recyclerView = (DelayBindRecyclerView) binding.listView;
				// result unused
				requireContext();
				recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
				((DelayBindRecyclerView) binding.listView).setAdapter(adapter);
				// The list is filled from products once, here, so products must be assigned before
				// the view is created.
				adapter.setItems(products, false);

				((TitleBarBinding) binding.itemBinding).titleText.setText("选择/确认您的商品");
				((TitleBarBinding) binding.itemBinding).backView.setOnClickListener(new ClickRouter(4, this));


				return (ConstraintLayout) binding.layoutRoot;
			}
		}
		String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
		throw new NullPointerException(message);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The isRegistered check keeps a second onResume from registering twice, which EventBus
		// rejects with an exception.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public final void onDestroy() {
		// The subscription lasts past onPause, so Intents posted while the dialog is paused are
		// still received until it is destroyed.
		super.onDestroy();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe
	public void onSubscribe(Intent intent) {
		if (intent == null) {
			return;
		}

		// Only this action is handled; any other Intent posted to the bus is ignored.
		if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.fragment.clyhsh.dialog.ACTION_CLYHSH_CHANGED")) {
			// Both branches refresh the picker's list, and close=true also dismisses the sheet.
			if (intent.getBooleanExtra("close", false)) {
				if (callback != null) {
					((PickerCallback) callback).fragment.adapter.notifyDataSetChanged();
				}

				dismiss();
			} else {
                if (callback != null) {
                    ((PickerCallback) callback).fragment.adapter.notifyDataSetChanged();
                }
            }
		}
	}

	public static final class ProductAdapter extends DelayBindRecyclerView.DelayBindAdapter {

		@Override
		public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// viewType is ignored, so every row is a ProductRowViewHolder built for the parent's
			// context.
			return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(new ProductRowViewHolder(parent.getContext()));
		}
	}

	/**
	 * One cart row: holds the Row being edited, a Product built from its productId, and the
	 * current boxes, packs and units counts that the buttons and fields change.
	 */
	public static final class ProductRowViewHolder extends LinearLayout implements DelayBindRecyclerView.BindableItem {
		public EditBindingHolder binding = null;

		public Row row = null;

		public Product model = null;

		/**
		 * The three counts are kept split; their total is formed only in notifyQuantityChanged.
		 */
		public int boxes = 0;
		public int packs = 0;
		public int units = 0;

		public ProductRowViewHolder(Context context) {
			super(context);

			View view = LayoutInflater.from(context).inflate(R.layout.clyhsh_xzyhcp_yhcp_listitem, this, false);
			addView(view);
			// Same pattern as onCreateView: id tracks the current lookup, so the exception names
			// the first missing child.
			int id = R.id.barrier1;
			Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.barrier1);
			if (barrier != null) {
				id = R.id.checkbox;
				CheckBox checkbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
				if (checkbox != null) {
					id = R.id.image;
					ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
					if (image != null) {
						id = R.id.include1;
						View include = ViewBindings.findChildViewById(view, R.id.include1);
						if (include != null) {
							BaseEditBinding editBinding = BaseEditBinding.bind(include);
							id = R.id.lblCPMC;
							TextView productName = (TextView) ViewBindings.findChildViewById(view, R.id.lblCPMC);
							if (productName != null) {
								id = R.id.tvKW;
								TextView location = (TextView) ViewBindings.findChildViewById(view, R.id.tvKW);
								if (location != null) {
									id = R.id.tvScrq;
									TextView produceDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvScrq);
									if (produceDate != null) {
										id = R.id.tvSqSL;
										TextView quantity = (TextView) ViewBindings.findChildViewById(view, R.id.tvSqSL);
										if (quantity != null) {
											binding = new EditBindingHolder(checkbox, image, editBinding,
													productName, location, produceDate, quantity);
											setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
											setBackgroundColor(Color.WHITE);

											((CheckBox) binding.checkBox).setOnClickListener(new CheckedClickListener(this));

											((BaseEditBinding) binding.bindingRef).firstButton.setOnClickListener(new BoxCountClickListener(this, 0));
											((BaseEditBinding) binding.bindingRef).secondButton.setOnClickListener(new LooseCountClickListener(this, 0));
											((BaseEditBinding) binding.bindingRef).thirdButton.setOnClickListener(new UnitCountClickListener(this, 0));

											((BaseEditBinding) binding.bindingRef).fourthButton.setOnClickListener(new BoxCountClickListener(this, 1));
											((BaseEditBinding) binding.bindingRef).sixthButton.setOnClickListener(new LooseCountClickListener(this, 1));
											((BaseEditBinding) binding.bindingRef).fifthButton.setOnClickListener(new UnitCountClickListener(this, 1));

											((BaseEditBinding) binding.bindingRef).fieldOne.addTextChangedListener(new BoxCountWatcher(this));
											((BaseEditBinding) binding.bindingRef).fieldTwo.addTextChangedListener(new LooseCountWatcher(this));
											((BaseEditBinding) binding.bindingRef).fieldThree.addTextChangedListener(new UnitCountWatcher(this));
											// Returning here skips the exception below, which is
											// reached only when a lookup returns null.
											return;
										}
									}
								}
							}
						}
					}
				}
			}
			String resourceName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		/**
		 * Splits a total quantity into the three counts and shows each in its field, blank when
		 * zero. With conversionRate 1 nothing is split: quantity 7 gives boxes 0, packs 0 and
		 * units 7. Otherwise boxes is the whole-box part, so 25 at rate 12 gives 2.
		 */
		private void setQuantity(int quantity) {
			int value = quantity;
			// Both counts are reset first, so a rate of 1 or a zero bulkRatio leaves them at zero
			// rather than at values from an earlier bind.
			this.boxes = 0;
			this.packs = 0;
			if (model.conversionRate.intValue() != 1) {
				this.boxes = value / model.conversionRate.intValue();
				// With bulkRatio 0 packs stays zero and is not recomputed.
				if (model.bulkRatio != 0)
					packs = (android.support.v4.media.c_2.d(model.conversionRate, boxes, quantity)) / model.bulkRatio;
				value = android.support.v4.media.c_2.d(model.conversionRate, boxes, quantity) - packs * model.bulkRatio;
			}

			// units receives what remains in value: the whole quantity when the rate is 1,
			// otherwise the result computed in the block above.
			this.units = value;
			if (boxes != 0) {
				((BaseEditBinding) binding.bindingRef).setAddress("" + boxes);
			} else {
				((BaseEditBinding) binding.bindingRef).setAddress("");
			}

			if (packs != 0) {
				((BaseEditBinding) binding.bindingRef).setPassword("" + packs);
			} else {
				((BaseEditBinding) binding.bindingRef).setPassword("");
			}

			if (units != 0) {
				StringBuilder builder = new StringBuilder();
				((BaseEditBinding) binding.bindingRef).setServer(android.support.v4.media.c_2.j(builder, units, ""));
			} else {
				((BaseEditBinding) binding.bindingRef).setServer("");
			}
		}

		public static void notifyQuantityChanged(ProductRowViewHolder holder) {
			// Reverses setQuantity: 2 boxes at rate 12, 1 pack at bulkRatio 6 and 3 units give 24
			// + 6 + 3 = 33.
			int value = holder.boxes * holder.model.conversionRate.intValue() + holder.packs * holder.model.bulkRatio + holder.units;
			holder.row.setTextFromResource(value, "quantity");

			Intent intent = new Intent();
			intent.setAction("com.ixrilor.melrozo.fragment.clyhsh.dialog.ACTION_CLYHSH_CHANGED");
			// close=false refreshes the picker's list without dismissing this dialog.
			intent.putExtra("close", false);

			EventBus.getDefault().post(intent);
		}

		/**
		 * Null until bind has run for this holder.
		 */
		public Row getDataRow() {
			return row;
		}

		@Override
		public boolean isLoaded() {
			// Reports loaded on every call, and load has no work to do.
			return true;
		}

		@Override
		public void load() {

		}

		@Override
		public void bind(int position, Row row, boolean initial) {
			binding.firstLabel.setText(row.getString("productName"));
			this.row = row;
			// A new Product is built on every bind, so the unit names, rates and location follow
			// the current row.
			model = new Product(row.getUuid("productId"));

			String produceDate = CommonUtils.formatDay(row.getDate("ProduceDate"));
			// 2000-01-01 is treated as no produce date and shown blank.
			if (produceDate.equalsIgnoreCase("2000-01-01")) {
				((TextView) binding.thirdLabel).setText("");
			} else {
				((TextView) binding.thirdLabel).setText(produceDate);
			}

			int quantity = row.getInt("quantity");
			binding.fourthLabel.setText(model.formatQuantity(quantity));

			((BaseEditBinding) binding.bindingRef).setName(model.bigUnitName);
			((BaseEditBinding) binding.bindingRef).setPath(model.bulkUnitName);
			((BaseEditBinding) binding.bindingRef).setUser(model.smallUnitName);

			// With conversionRate 1 both flags are cleared, matching setQuantity, which then puts
			// the whole quantity into units.
			if (model.conversionRate.intValue() == 1) {
				((BaseEditBinding) binding.bindingRef).setEnabled(false);
				((BaseEditBinding) binding.bindingRef).setActive(false);
			} else {
				((BaseEditBinding) binding.bindingRef).setEnabled(true);
				// Packs become active only with a non-zero bulkRatio; otherwise the active state
				// is cleared.
				((BaseEditBinding) binding.bindingRef).setActive(false);
				if (model.bulkRatio != 0) {
					((BaseEditBinding) binding.bindingRef).setActive(true);
				}
			}

			// Must follow the model assignment above, since setQuantity reads conversionRate and
			// bulkRatio from it.
			setQuantity(quantity);

			((CheckBox) binding.checkBox).setChecked(ConvertUtils.toBoolean(row.getExtra("sfwc")));

			String location = model.location;
			// An empty location clears the label instead of showing the bare prefix.
			if (location.isEmpty()) {
				((TextView) binding.secondLabel).setText("");
			} else {
				((TextView) binding.secondLabel).setText("库位：" + location);
			}

			Context context = getContext();
			// A row carrying imgUrl loads that image directly; otherwise the product's picture is
			// fetched from AttachmentRepository and handed to ImageLoadCallback for this row.
			if (row.getExtra("imgUrl") != null) {
				String imgUrl = row.getExtra("imgUrl").toString();
				CommonUtils.loadImage(context, (ImageView) binding.imageView, imgUrl);
			} else {
				AttachmentRepository repository = new AttachmentRepository();
				repository.loadAttachment(model.productId, CustomerDocType.CPZP, new ImageLoadCallback(this));
			}
		}
	}
}
