/*
 * Shows cart rows in a delayed-binding list with three view types: -1 for the empty placeholder,
 * -2 for group headers (rows whose "type" extra is -1) and 1 for cart items. Each CartItemView
 * binds one Row and keeps its total quantity in the smallest unit. It splits that total into big,
 * mid and small units for editing, and turns the edited units back into a total, an amount and a
 * price. Edits are written to the row and mirrored into a second table (gwcDataTable) through the
 * row's "EditGwcRow" extra. Stock is checked off the main thread, and views stay in step through
 * EventBus Intents, for example renumbering every row after an insert.
 */
package app.sale;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ShippingDetailBinding;
import app.db.DbHelper;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.melrozo.config.Sale;
import app.main.MainActivity;
import app.sale.edit.SaleEditFragment;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.AttachmentRepository;
import app.sync.DataHelper;
import app.sync.SalesTypeLoader;
import app.table.Row;
import app.table.Table;
import app.ui.item.GroupHeadItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

public final class CartListAdapter extends DelayBindRecyclerView.DelayBindAdapter {

	/**
	 * Adapter-level settings that are copied into each CartItemView only when it is created.
	 * dataTable is handed over again on every bind.
	 */
	public Customer customer = null;
	public Warehouse stockSource = null;
	public boolean changePrice = false;
	public Table dataTable = null;
	public ResultListener addRowListener = new ResultListener() {
		@Override
		public final void onResult(int resultCode, Row row) {
			// resultCode is the table index of the new row, so resultCode - 1 is its source row.
			// That row is looked up in the adapter list, because the list can also hold headers
			// and its positions can differ from table positions.
			int position = items.indexOf(row.table.getRow(resultCode - 1));
			items.add(position + 1, row);
			notifyItemInserted(position + 1);

			// Broadcasts updateRowNumber so that every attached item re-reads its 1-based table
			// index, since all rows after the insert have shifted by one.
			Intent intent = new Intent();
			intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
			intent.putExtra("key", "updateRowNumber");
			EventBus.getDefault().post(intent);
		}
	};

	public static final class CartItemView extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {

		/**
		 * row is the bound data. quantity is the total in small units, bigUnitQty, midUnitQty and
		 * smallUnitQty are its split for the inputs, and bound stays false until load() finishes.
		 */
		public Row row = null;
		public Product product = null;
		public ShippingDetailBinding binding = null;
		public BigDecimal amount = BigDecimal.ZERO;
		public BigDecimal price = BigDecimal.ZERO;
		public BigDecimal bigUnitQty = BigDecimal.ZERO;
		public BigDecimal midUnitQty = BigDecimal.ZERO;
		public BigDecimal smallUnitQty = BigDecimal.ZERO;
		public EditText bigUnitInput, midUnitInput, smallUnitInput;
		public Button clearButton, addMidUnitButton, subMidUnitButton, clearSmallButton, addSmallUnitButton, subSmallUnitButton;
		public int quantity = 0;
		public Sale saleType = new Sale(BigDecimal.ONE);
		public Warehouse stockSource = null;
		public Table gwcDataTable = null;
		public ResultListener onAddNewRowListener = null;
		public Customer customer = null;
		public boolean bound = false;
		public boolean changePrice = false;
		public Table cachedDataTable = null;

		/**
		 * Inflates the item layout at full parent width and wrapped height, then wires the
		 * buttons. Each listener's index selects its action, and every input gets a watcher that
		 * holds this view.
		 */
		public CartItemView(Context context) {
			super(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			binding = ShippingDetailBinding.inflate(inflater, this, true);
			// The -1 and -2 values are Android's MATCH_PARENT and WRAP_CONTENT.
			setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
			bigUnitInput = binding.includedBinding.fieldOne;
			midUnitInput = binding.includedBinding.fieldTwo;
			smallUnitInput = binding.includedBinding.fieldThree;
			View btnRemove = binding.imageLeft;
			clearButton = binding.includedBinding.firstButton;
			addMidUnitButton = binding.includedBinding.thirdButton;
			subMidUnitButton = binding.includedBinding.secondButton;
			clearSmallButton = binding.includedBinding.fourthButton;
			addSmallUnitButton = binding.includedBinding.sixthButton;
			subSmallUnitButton = binding.includedBinding.fifthButton;
			btnRemove.setOnClickListener(new ButtonClickListener(this, 0));
			clearButton.setOnClickListener(new PriceStepClickListener(this, 0));
			addMidUnitButton.setOnClickListener(new ButtonClickListener(this, 1));
			subMidUnitButton.setOnClickListener(new QuantityClickListener(this, 1));
			clearSmallButton.setOnClickListener(new PriceStepClickListener(this, 1));
			addSmallUnitButton.setOnClickListener(new ButtonClickListener(this, 2));
			subSmallUnitButton.setOnClickListener(new QuantityClickListener(this, 2));
			((MainActivity) UiHelper.currentActivity).bindKeyboard(bigUnitInput);
			((MainActivity) UiHelper.currentActivity).bindKeyboard(midUnitInput);
			((MainActivity) UiHelper.currentActivity).bindKeyboard(smallUnitInput);
			((MainActivity) UiHelper.currentActivity).bindKeyboard(binding.inputTwo);
			((MainActivity) UiHelper.currentActivity).bindKeyboard(binding.inputOne);
			((MainActivity) UiHelper.currentActivity).bindFocusAndClick(new EditText[] {bigUnitInput, midUnitInput, smallUnitInput, binding.inputTwo, binding.inputOne});
			binding.imageRight.setOnClickListener(new PriceStepClickListener(this, 2));
			binding.containerThree.setOnClickListener(new ButtonClickListener(this, 3));
			binding.containerTwo.setOnClickListener(new QuantityClickListener(this, 3));
			binding.labelNine.setOnClickListener(new QuantityClickListener(this, 0));
			bigUnitInput.addTextChangedListener(new AmountWatcher(this));
			midUnitInput.addTextChangedListener(new PriceWatcher(this));
			smallUnitInput.addTextChangedListener(new QuantityWatcher(this));
			binding.inputTwo.addTextChangedListener(new UnitPriceWatcher(this));
			binding.inputOne.addTextChangedListener(new ConvertedPriceWatcher(this));
		}

		@Override
		public final void bind(int resultCode, Row row, boolean immediate) {
			this.row = row;
			bound = false;
			if (row.getExtra("cpda") != null) {
				product = (Product) this.row.getExtra("cpda");
			} else {
				product = new Product(this.row.getUuid("ProductId"));
				this.row.putExtra(product, "cpda");
			}
			// 格式化
			binding.setFieldOne(TextEllipsis.ellipsize(product.productName, 30));
			refreshRowNumber();
			if (!immediate) {
				load();
			}
		}

		@Override
		public final void load() {
			binding.setFlagThree(product.lotControlType == 2);
			binding.setFlagOne(product.lotControlType == 3);
			binding.setViewModel(saleType);
			// Reading the price first matters: refreshPriceDisplay writes price back into the row
			// and shows it per big unit.
			price = row.getDecimal("price");
			refreshPriceDisplay();
			quantity = row.getInt("sfsl");
			// 设置输入框是否可用
			if (1 == product.conversionRate.intValue()) {// 换算率为1，可用性都是否
				binding.includedBinding.setEnabled(false);
				binding.includedBinding.setActive(false);
			} else {
				binding.includedBinding.setEnabled(true);
				// 中单位是否可用
				if (product.bulkRatio == 0) {
					binding.includedBinding.setActive(false);
				} else {
					binding.includedBinding.setActive(true);
				}
			}
			// 格式化商品信息
			computeUnits(quantity);
			// 设置库存标签颜色
			UiHelper.setBackgroundByFlag(binding.labelSeven, quantity);
			// Price is shown per big unit, matching refreshPriceDisplay, which multiplies the
			// stored price by the conversion rate.
			binding.setTextThree("元/" + product.bigUnitName);
			binding.includedBinding.setName(product.bigUnitName);
			binding.includedBinding.setPath(product.bulkUnitName);
			binding.includedBinding.setUser(product.smallUnitName);
			setScrq(row.getString("ProduceDate"));
			// 设置库存源数量
			setKc(row.getString("ProduceDate"));
			// 设置商品数量
			refreshUnitDisplay();
			checkProduceDate();
			refreshAmount();
			// If the row's sale type differs from the current one, the sale type is loaded
			// asynchronously and handed to SaleTypeSelectListener. Otherwise a zero price is
			// recomputed from the price tables.
			int saleTypeId = row.getInt("saleType");
			if (saleTypeId != saleType.statusCode) {
				new SalesTypeLoader().loadSalesTypeAsync(saleTypeId, new SaleTypeSelectListener(this));
			} else {
				if (price.compareTo(BigDecimal.ZERO) == 0) {
					refreshPricing();
				}
			}
			binding.setTextOne(row.getString("bz"));
			// Add New Item Add Animation
			if (row.getExtra("newAddRow") != null && row.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
				// Clearing the mark makes the animation run only on the first load after the row
				// is added.
				row.putExtra(null, "newAddRow");
				// Fades from 10% to full opacity over 200 ms with two repeats, three runs and
				// about 600 ms in all.
				Animation addAnimation = new AlphaAnimation(0.1F, 1.0F);
				addAnimation.setDuration(200L);
				addAnimation.setRepeatCount(2);
				addAnimation.setRepeatMode(Animation.RESTART);
				startAnimation(addAnimation);
			}
			// 加载图片
			Context context = getContext();
			// A cached URL on the row is used directly. Otherwise the product's picture attachment
			// is looked up by productId and handed to ImageLoadListener.
			if (row.getExtra("imgUrl") != null) {// 缓存图片
				String imgUrl = row.getExtra("imgUrl").toString();
				CommonUtils.loadImage(context, binding.imageRight, imgUrl);
			} else {// 无缓存，通过商品id获取图片
				new AttachmentRepository().loadAttachment(product.productId, CustomerDocType.CPZP, new ImageLoadListener(this));
			}
			// Set last, so isLoaded() reports true only after every step above has run.
			bound = true;
		}

		/**
		 * Runs the stock check on an io thread and shows the result on the main thread. An error
		 * puts the message in the port field, and success clears it.
		 */
		public final void checkProduceDate() {
			Date produceDateDate = row.getDate("producedate");
			Observable.create(new ObservableOnSubscribe<String>() {
				@Override
				public final void subscribe(ObservableEmitter<String> emitter) {
					boolean flag = false;
					// The check passes outright when the stock source allows payment or the
					// product's sortOrder is 1. Otherwise net stock must be at least quantity, and
					// a missing summary counts as 0. For example, stock 5 against quantity 6 shows
					// the error.
					if (getStockSource().allowsPayment || product.sortOrder == 1) {
						flag = true;
					} else {
						CompanyInfo.load(Globals.branchId);
						AmountSummary stockSummary = DbHelper.queryStock(getStockSource().id,
								product.getSourceId());
						flag = (stockSummary == null ? 0 : stockSummary.getNetAmount().intValue()) >= quantity;
					}
					if (!flag) {
						emitter.onError(new Throwable(getResources().getString(R.string.chuKuShuLiangDaYuKuCun)));
					} else {
						emitter.onNext("");
						emitter.onComplete();
					}
				}
			}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<String>() {
						@Override
						public final void onNext(String value) {
							binding.includedBinding.setPort("");
						}

						@Override
						public final void onSubscribe(Disposable d) {
						}

						@Override
						public final void onError(Throwable e) {
							binding.includedBinding.setPort(e.getMessage());
						}

						@Override
						public final void onComplete() {
						}
					});
		}

		/**
		 * 处理退货事件,开始编辑窗体
		 */
		public static void openReturnDialog(CartItemView view) {
			// Opens the edit screen for this item's product and row. Editing follows changePrice,
			// and saves are reported back through DataChangeListener.
			Product product = view.product;
			Row row = view.row;
			SaleEditFragment saleEditDialogFragment = new SaleEditFragment();
			saleEditDialogFragment.saleItem = product;
			saleEditDialogFragment.cartItem = row;
			saleEditDialogFragment.editable = view.changePrice;
			saleEditDialogFragment.titleText = view.product.productName;
			saleEditDialogFragment.subtitleText = "退货编辑";
			saleEditDialogFragment.product = view.getCustomer();
			saleEditDialogFragment.saveCallback = new DataChangeListener(view);
			((MainActivity) UiHelper.currentActivity).pushFragment(saleEditDialogFragment, false);
		}

		public final void recalcQuantity() {
			BigDecimal bigQty;
			// The total is big × conversionRate + mid × bulkRatio + small, truncated to int. For
			// example, rate 24, bulkRatio 6, big 1, mid 2, small 3 gives 24 + 12 + 3 = 39.
			bigQty = bigUnitQty.multiply(product.conversionRate);
			String bigQtyString = bigQty + "";
			BigDecimal bigUnitCompute = new BigDecimal(bigQtyString);
			// 转成bigDecimal进行比较
			if (bigUnitCompute.compareTo(bigQty) != 0) {
				binding.includedBinding.setPort("大单位数量无法转成小单位数量。");
				return;
			}
			BigDecimal midQty;
			midQty = midUnitQty.multiply(new BigDecimal("" + product.bulkRatio));
			String midQtyString = midQty + "";
			BigDecimal midUnitCompute = new BigDecimal(midQtyString);
			// 转成bigDecimal进行比较
			if (midUnitCompute.compareTo(midQty) != 0) {
				binding.includedBinding.setPort("中单位数量无法转成小单位数量。");
				return;
			}
			binding.includedBinding.setPort("");
			quantity = bigUnitQty.multiply(product.conversionRate)
					.add(midUnitQty.multiply(new BigDecimal("" + product.bulkRatio)))
					.add(smallUnitQty).intValue();
			// Amount is quantity × price, rounded half-up to 2 places. For example, 39 × 0.125 =
			// 4.875 gives 4.88.
			amount = new BigDecimal("" + quantity).multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
			if (changePrice) {
				binding.setTextFour(amount.toPlainString());
			} else {
				binding.setTextFour("**");
			}
			// Colours the stock label from the new quantity before saveRow persists quantity,
			// amount and price.
			UiHelper.setBackgroundByFlag(binding.labelSeven, quantity);
			// 保存商品数据
			saveRow();
		}

		/**
		 * Has no subscribeOn, so the query runs synchronously on the calling thread. Zero stock
		 * shows "无库存", and any other value is formatted by the product.
		 */
		private void setKc(String producedate) {
			Observable.create(new ObservableOnSubscribe<Object>() {
				@Override
				public final void subscribe(ObservableEmitter<Object> e) {
					CompanyInfo.load(Globals.branchId);
					AmountSummary stockSummary = DbHelper.queryStock(getStockSource().id, product.getSourceId());
					int stockQuantity;
					if (stockSummary != null) {
						stockQuantity = stockSummary.getNetAmount().intValue();
					} else {
						stockQuantity = 0;
					}
					if (stockQuantity == 0) {
						binding.setFieldTwo("无库存");
					} else {
						binding.setFieldTwo(product.formatQuantity(stockQuantity));
					}
					e.onNext(new Object());
					e.onComplete();
				}
			}).subscribe();
		}

		/**
		 * Also runs synchronously. It loads company info for the branch and always clears flagTwo.
		 */
		private void setScrq(String producedate) {
			Observable.create(new ObservableOnSubscribe<Object>() {
				@Override
				public final void subscribe(ObservableEmitter<Object> e) {
					CompanyInfo.load(Globals.branchId);
					binding.setFlagTwo(Boolean.FALSE);
					e.onNext(new Object());
					e.onComplete();
				}
			}).subscribe();
		}

		/**
		 * 从当前行重新读取价格、数量、金额和销售类型
		 */
		public static void refreshFromRow(CartItemView view) {
			// Order matters: price is displayed (and written back) first, then quantity is read
			// and split in one expression before the unit fields and amount are refreshed. The
			// sale type is replaced last without repricing.
			view.price = view.row.getDecimal("price");
			view.refreshPriceDisplay();
			view.computeUnits(view.quantity = view.row.getInt("sfsl"));
			view.refreshUnitDisplay();
			view.refreshAmount();
			view.setSaleType(SalesTypeLoader.loadSalesType(view.row.getInt("saleType")));
		}

		public final void refreshUnitDisplay() {
			// 设置三个单位的数量
			if (bigUnitQty.intValue() != 0) {
				binding.includedBinding.setAddress(bigUnitQty.intValue() + "");
			} else {
				binding.includedBinding.setAddress("");
			}
			if (midUnitQty.intValue() != 0) {
				binding.includedBinding.setPassword(midUnitQty.intValue() + "");
			} else {
				binding.includedBinding.setPassword("");
			}
			if (smallUnitQty.intValue() != 0) {
				binding.includedBinding.setServer(smallUnitQty.intValue() + "");
			} else {
				binding.includedBinding.setServer("");
			}
		}
		// 计算各单位数量
		public final void computeUnits(int quantity) {
			// Splits a small-unit total into units. For example, quantity 39, rate 24, bulkRatio 6
			// gives big 1, remainder 15, mid 2 and small 3. With bulkRatio 0, mid stays 0 and
			// small takes the whole remainder; with rate 1, everything is small.
			int smallUnitQty = 0, bulkUnitQty = 0, bigUnitQty = 0;
			if (product.conversionRate.intValue() == 1) {
				smallUnitQty = quantity;
			} else {
				bigUnitQty = quantity / product.conversionRate.intValue();
				if (product.bulkRatio > 0) {
					bulkUnitQty = (quantity - bigUnitQty * product.conversionRate.intValue()) / product.bulkRatio;
				}
				smallUnitQty = quantity - bigUnitQty * product.conversionRate.intValue() - product.bulkRatio * bulkUnitQty;
			}
			this.bigUnitQty = new BigDecimal(bigUnitQty + "");
			this.midUnitQty = new BigDecimal(bulkUnitQty + "");
			this.smallUnitQty = new BigDecimal(smallUnitQty + "");
		}

		public final void refreshPricing() {
			// For these sale type codes the item is priced at zero and the price inputs are
			// disabled. Their texts are cleared, but refreshPriceDisplay below still writes the
			// zero price and redraws.
			if (saleType.statusCode == 1202
					|| saleType.statusCode == 1203
					|| saleType.statusCode == 1204
					|| saleType.statusCode == 1206
					|| saleType.statusCode == 1207
					|| saleType.statusCode == 1208
					|| saleType.statusCode == 1209) {
				price = BigDecimal.ZERO;
				binding.inputTwo.setEnabled(false);
				binding.inputOne.setEnabled(false);
				binding.setTextTwo("");
				binding.setTextFour("");
			} else {
				binding.inputTwo.setEnabled(true);
				binding.inputOne.setEnabled(true);
				// Price is the customer's unit price for this product and bulk unit times the sale
				// type's amount, falling back to the product price table when the customer price
				// is null or zero. For example, 2.50 × 0.8 = 2.00.
				BigDecimal multiplier = saleType.amount;
				UUID customerId = getCustomer().id;
				BigDecimal customerPrice = DataHelper.queryUnitPrice(customerId, product.getSourceId(), product.bulkUnitId);
				if (customerPrice == null || customerPrice.compareTo(BigDecimal.ZERO) == 0) { // 无此商品的价格，使用商品价格表中的价
					customerPrice = DataHelper.queryProductPrice(product.getSourceId());
				}
				price = customerPrice.multiply(multiplier);
			}
			refreshPriceDisplay();
		}

		public final void refreshPriceDisplay() {
			// 更新状态模型
			row.setString("price", price.toPlainString());
			// The row stores the price per small unit, and the display multiplies it by the
			// conversion rate. For example, 0.5 × 24 = 12.00 per big unit.
			BigDecimal utilPrice = price.multiply(product.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
			// Without changePrice, prices and amounts show "**", but the row is still updated.
			if (changePrice) {
				binding.setTextTwo(utilPrice.toPlainString());
			} else {
				binding.setTextTwo("**");
			}
		}

		public final void refreshAmount() {
			amount = row.getDecimal("amount");
			if (changePrice) {
				binding.setTextFour(amount.toPlainString());
			} else {
				binding.setTextFour("**");
			}
		}

		public final void refreshRowNumber() {
			// Uses the position in the row's own table, not the adapter position, plus one.
			binding.setFieldFive(row.table.indexOfRow(row) + 1 + "");
		}

		/**
		 * 改变销售类型事件
		 */
		public static void bindSelectSaleType(CartItemView view, Row sales) {
			// Static entry point for listeners to apply a sale type chosen from a row.
			view.setSelectSaleType(sales);
		}

		private void setSelectSaleType(Row sales) {
			// Order matters: the new type is stored, written to the row and shown before
			// repricing, and recalcQuantity then recomputes the amount and saves. Any exception is
			// printed and stops the remaining steps, leaving the earlier ones applied.
			try {
				saleType = SalesTypeLoader.loadSalesType(sales.getInt("id"));
				row.setTextFromResource(sales.getInt("id"), "saleType");
				setSaleType(saleType);
				refreshPricing();
				recalcQuantity();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		public static void applySaleType(CartItemView view, Sale sale) {
			view.setSaleType(sale);
		}

		private void setSaleType(Sale sale) {
			this.saleType = sale;
			binding.setViewModel(sale);
		}

		public final void saveRow() {
			// The mirror row, if present, gets the same quantity, amount, price and sale type
			// before the delete or create decision below.
			row.setTextFromResource(quantity, "sfsl");
			row.setString("amount", amount.toPlainString());
			row.setString("price", price.toPlainString());
			checkProduceDate();
			// 如果当前Row已存放在EditGwcRow中，对EditGwcRow中的Row也进行更新。
			if (row.getExtra("EditGwcRow") != null) {
				Row gwcRow = (Row) row.getExtra("EditGwcRow");
				gwcRow.setTextFromResource(quantity, "sfsl");
				gwcRow.setString("amount", amount.toPlainString());
				gwcRow.setString("price", price.toPlainString());
				gwcRow.setTextFromResource(row.getInt("saleType"), "saleType");
			}
			// A zero or negative quantity removes the mirror from gwcDataTable and drops the link,
			// except when the mirror is marked isNew, in which case it stays. A positive quantity
			// with no mirror creates one as a copy of this row.
			if (quantity <= 0) {// 删除行
				if (row.getExtra("EditGwcRow") != null) {
					Row gwcRow = (Row) row.getExtra("EditGwcRow");
					// 新增的行不需要删除
					if (gwcRow.getExtra("isNew") == null) {
						// 从GwcDataTable中移除
						gwcDataTable.removeRow(gwcRow);
						// 移除EditGwcRow对象
						row.putExtra(null, "EditGwcRow");
					}
				}
			} else if (row.getExtra("EditGwcRow") == null) {// 新建行
				Row gwcRow = gwcDataTable.copyRow(row);
				gwcDataTable.addRow(gwcRow);
				row.putExtra(gwcRow, "EditGwcRow");
			}
			// Posts the ucCGRKEdit key with the row's cplbid. Cart items ignore it, because
			// subscribe only reacts to updateRowNumber.
			Intent intent = new Intent();
			intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
			intent.putExtra("key", "ucCGRKEdit");
			intent.putExtra("cplbid", row.getString("cplbid"));
			EventBus.getDefault().post(intent);
		}

		@Override
		public final boolean isLoaded() {
			return bound;
		}

		public Warehouse getStockSource() {
			return this.stockSource;
		}

		public Table getGwcDataTable() {
			return this.gwcDataTable;
		}

		public Customer getCustomer() {
			return this.customer;
		}

		@Override
		public final void onAttachedToWindow() {
			super.onAttachedToWindow();
			// EventBus throws if the same subscriber registers twice, so the check lets views
			// attach again safely.
			if (!EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().register(this);
		}

		@Override
		public final void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// Unregistering on detach stops EventBus from delivering to, and keeping a reference
			// to, views that have left the list.
			if (EventBus.getDefault().isRegistered(this))
				EventBus.getDefault().unregister(this);
		}

		@Subscribe
		public void subscribe(Intent event) {
			// Only the updateRowNumber key on this action triggers a renumber. Other keys on the
			// same action, such as ucCGRKEdit, are ignored.
			if (!event.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
				return;
			}
			if (event.getStringExtra("key") == null) {
				return;
			}
			if (!event.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
				return;
			}
			refreshRowNumber();
		}

		public void setChangePrice(boolean changePrice) {
			this.changePrice = changePrice;
		}

		public void setStockSource(Warehouse stockSource) {
			this.stockSource = stockSource;
		}

		public void setCustomer(Customer customer) {
			this.customer = customer;
		}

		public void setGwcDataTable(Table table) {
			this.gwcDataTable = table;
		}

		public void setOnAddNewRowListener(ResultListener listener) {
			this.onAddNewRowListener = listener;
		}
	}

	@Override
	public final DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A holder from the delayed-binding base class takes precedence. After that, -1 gets an
		// empty placeholder, -2 a group header, and anything else a cart item.
		DelayViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
		if (viewHolder != null)
			return viewHolder;
		if (viewType == -1) {
			return new DelayViewHolder(new LKEmpty(parent.getContext()));
		}

		View itemView;
		if (viewType == -2) {
			GroupHeadItemView itemView1 = new GroupHeadItemView(parent.getContext());
			itemView1.setChangePrice(changePrice);
			itemView = itemView1;
		} else {
			// Settings are copied once here, so changing the adapter's fields later does not reach
			// item views that already exist.
			CartItemView viewItem = new CartItemView(parent.getContext());
			viewItem.setChangePrice(changePrice);
			viewItem.setOnAddNewRowListener(addRowListener);
			viewItem.setCustomer(customer);
			viewItem.setStockSource(stockSource);
			itemView = viewItem;
		}

		return new DelayViewHolder(itemView);
	}

	@Override
	public final int getItemViewType(int position) {
		int viewType = super.getItemViewType(position);
		// Negative types from the base class pass through. Otherwise a row whose "type" extra is
		// -1 becomes a header (-2) and anything else a cart item (1).
		if (viewType <= -1) {
			return (viewType);
		}
		Row item = getItem(position);
		if (item.getExtra("type") != null && ((Integer) item.getExtra("type")).intValue() == -1) {
			viewType = -2;
		} else {
			viewType = 1;
		}
		return (viewType);
	}

	@Override
	public final boolean isLoadable(int dataPosition) {
		// Only header positions report themselves as loadable.
		return getItemViewType(dataPosition) == -2;
	}

	@Override
	public final void onBindViewHolder(DelayViewHolder holder, int position) {
		View viewItem = holder.itemView;
		// Cart items get the current table before the base class binds them. Headers are bound
		// directly with their row, and the empty placeholder gets no binding.
		if (viewItem instanceof CartItemView) {
			CartItemView cartItemView = (CartItemView) viewItem;
			cartItemView.setGwcDataTable(dataTable);
			super.onBindViewHolder(holder, position);
		} else if (viewItem instanceof GroupHeadItemView) {
			GroupHeadItemView itemView = (GroupHeadItemView) holder.itemView;
			itemView.setGwcDataTable(dataTable);
			itemView.bindRow(this.getItem(position));
		}
	}
}
