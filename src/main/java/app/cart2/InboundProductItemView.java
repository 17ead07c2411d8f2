/*
 * Shows and edits one inbound product row in a delay-bound recycler list. bind loads the row and
 * its product, splits the stored smallest-unit quantity into big, middle and small units, and
 * fills the inputs. When units change, recalculateAmount checks that they convert to whole
 * smallest units, then recomputes quantity and amount and calls saveRow. saveRow writes back to
 * the row, mirrors the values into a linked row in gwcDataTable, and adds or removes that linked
 * row by quantity. It then posts an Intent on EventBus, and the view renumbers itself when an
 * "updateRowNumber" event arrives.
 */
package app.cart2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.EditFormBinding2;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.main.MainActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.stock.inbound.ProductInEditFragment;
import app.stock.model.CompanyInfo;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;

import java.math.BigDecimal;

public final class InboundProductItemView extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {
	/**
	 * Formatted once when the class loads; saveRow uses it to replace the placeholder produce
	 * date.
	 */
	public static String today= CommonUtils.formatDay(CommonUtils.now());

	public EditFormBinding2 binding = null;
	public Row currentRow = null;
	public Product product = null;

	public EditText bigUnitInput;
	public EditText midUnitInput;
	public EditText smallUnitInput;
	public EditText amountInput;
	public EditText priceInput;

	public Button dateButton;

	/**
	 * Total in smallest units, recomputed by recalculateAmount and persisted by saveRow.
	 */
	public int quantity=0;

	/**
	 * Placeholder value; saveRow swaps this exact string for today before writing.
	 */
	public String produceDate = "2000-01-01";

	public Button bigUnitIncreaseButton;
	public Button bigUnitDecreaseButton;
	public Button midUnitIncreaseButton;
	public Button midUnitDecreaseButton;
	public Button smallUnitIncreaseButton;

	public BigDecimal amount = BigDecimal.ZERO;
	public BigDecimal price = BigDecimal.ZERO;
	public BigDecimal bigUnitQty = BigDecimal.ZERO;
	public BigDecimal midUnitQty = BigDecimal.ZERO;
	public BigDecimal smallUnitQty = BigDecimal.ZERO;

	/**
	 * When false, price and amount show as "**", and the two upper inputs are disabled rather than
	 * watched.
	 */
	public boolean changePrice = false;

	/**
	 * Cart table that saveRow copies linked rows into and removes them from, so it must be set
	 * before a save links or unlinks a row.
	 */
	public Table gwcDataTable = null;
	public ResultListener newRowListener = null;

	public CompanyInfo company = null;

	public InboundProductItemView(final Context context, final CompanyInfo company, final boolean changePrice) {
		super(context);

		LayoutInflater layoutInflater = LayoutInflater.from(context);
		binding = EditFormBinding2.inflate(layoutInflater, this, true);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));

		this.company = company;
		// Must run before the branch below reads this.changePrice.
		setChangePrice(changePrice);

		bigUnitInput = binding.nameEdit;
		midUnitInput = binding.codeEdit;
		amountInput = binding.divider.fieldOne;
		priceInput = binding.divider.fieldTwo;
		smallUnitInput = binding.divider.fieldThree;
		View clearButton = binding.clearCodeIcon;

		dateButton = binding.divider.firstButton;
		bigUnitIncreaseButton = binding.divider.thirdButton;
		bigUnitDecreaseButton = binding.divider.secondButton;
		midUnitIncreaseButton = binding.divider.fourthButton;
		midUnitDecreaseButton = binding.divider.sixthButton;
		smallUnitIncreaseButton = binding.divider.fifthButton;

		clearButton.setOnClickListener(new RowActionClickListener(this, 0));

		dateButton.setOnClickListener(new StepClickListener(this, 0));

		bigUnitIncreaseButton.setOnClickListener(new RowActionClickListener(this, 1));
		bigUnitDecreaseButton.setOnClickListener(new FieldActionClickListener(this, 1));
		midUnitIncreaseButton.setOnClickListener(new StepClickListener(this, 1));
		midUnitDecreaseButton.setOnClickListener(new RowActionClickListener(this, 2));
		smallUnitIncreaseButton.setOnClickListener(new FieldActionClickListener(this, 2));

		((MainActivity)UiHelper.currentActivity).bindKeyboard(amountInput);
		((MainActivity)UiHelper.currentActivity).bindKeyboard(priceInput);
		((MainActivity)UiHelper.currentActivity).bindKeyboard(smallUnitInput);
		// Only in price-edit mode do the two upper inputs get the keyboard and text watchers.
		if (this.changePrice) {
			((MainActivity)UiHelper.currentActivity).bindKeyboard(bigUnitInput);
			((MainActivity)UiHelper.currentActivity).bindKeyboard(midUnitInput);
			midUnitInput.addTextChangedListener(new PriceWatcher(this));
			bigUnitInput.addTextChangedListener(new QuantityWatcher(this));
		} else {
			midUnitInput.setEnabled(false);
			bigUnitInput.setEnabled(false);
		}

		binding.clearNameIcon.setOnClickListener(new StepClickListener(this, 2));
		binding.specRow.setOnClickListener(new RowActionClickListener(this, 3));
		binding.nameRow.setOnClickListener(new FieldActionClickListener(this, 3));

		binding.setEnabled(Boolean.FALSE);

		binding.remarkValue.setOnClickListener(new FieldActionClickListener(this, 0));

		// The lower three watchers are attached last, after the enabled state has been set up.
		amountInput.addTextChangedListener(new DiscountRateWatcher(this));
		priceInput.addTextChangedListener(new ExtraRateWatcher(this));
		smallUnitInput.addTextChangedListener(new SurchargeWatcher(this));
	}

	public void updateRowNumber() {
		// Shows the row's 1-based position in its table, so index 0 shows "1". currentRow must
		// already be set by bind.
		binding.setQuery(currentRow.table.indexOfRow(currentRow) + 1+"");
	}

	/**
	 * Checks that big and middle quantities become whole smallest units, then recomputes and
	 * saves. With conversionRate 12, 1.5 big gives 18 and passes, but 1.1 gives 13.2, which
	 * truncates to 13 and fails. A failure puts a message in the port text and leaves everything
	 * unsaved.
	 */
	public static void recalculateAmount(final InboundProductItemView instance) {
		boolean ok = false;
		BigDecimal quantityLeft = instance.bigUnitQty.multiply(instance.product.conversionRate);

		// the converted quantity has to be a whole number
		BigDecimal quantityRight = new BigDecimal(quantityLeft.intValue() + "");

		if (quantityRight.compareTo(quantityLeft) != 0) {
			instance.binding.divider.setPort("大单位数量无法转成小单位数量。");
		} else {
            quantityLeft = instance.midUnitQty.multiply(new BigDecimal("" + instance.product.bulkRatio));
            BigDecimal check = new BigDecimal(quantityLeft.intValue() + "");
            BigDecimal left = quantityLeft;
            BigDecimal right = check;
            // ok becomes true only here, so a big-unit failure skips the save below.
            ok = 0 == right.compareTo(left);

			if (ok) {
				instance.binding.divider.setPort("");
			} else {
				instance.binding.divider.setPort("中单位数量无法转成小单位数量。");
			}
		}
		if (ok) {
			// For example, 2 big × 12 + 1 middle × 6 + 3 small = 33. intValue truncates any
			// fraction left in smallUnitQty.
			instance.quantity = instance.bigUnitQty.multiply(instance.product.conversionRate).add(
					instance.midUnitQty.multiply(new BigDecimal("" + instance.product.bulkRatio)).add(instance.smallUnitQty)).intValue();

			// Half-up to two places, e.g. 33 × 1.255 = 41.415 becomes 41.42.
			instance.amount = (new BigDecimal("" + instance.quantity)).multiply(instance.price).setScale(2, BigDecimal.ROUND_HALF_UP);
			if (instance.changePrice) {
				instance.binding.setUnit(instance.amount.toPlainString());
			} else {
				instance.binding.setUnit("**");
			}

			instance.saveRow();
		}
	}

    /**
     * Opens ProductInEditFragment for this row's product, passing the row, the price-edit flag,
     * the product name and a fixed label. Saves come back through EditRowListener.
     */
    public static void showInboundDialog(final InboundProductItemView instance) {
        ProductInEditFragment inEditFragment = new ProductInEditFragment();
        inEditFragment.productDetail = instance.product;
        inEditFragment.inboundRow = instance.currentRow;
        inEditFragment.editable = instance.changePrice;
        inEditFragment.productName = instance.product.productName;
        inEditFragment.productUnitName = "商品入库";

        inEditFragment.onSaveListener = new EditRowListener(instance);

        ((MainActivity)UiHelper.currentActivity).pushFragment(inEditFragment, false);
    }

    @Override
	public void bind(final int i, final Row newData, final boolean reload) {
		// Fills a recycled item: the row, the product from ProductId, its number, the name cut to
		// 30 characters, the lot flags, price, units, amount, date and remark.
		currentRow = newData;
		product = new Product(newData.getUuid("ProductId"));
		updateRowNumber();
		binding.setHint(TextEllipsis.ellipsize(product.productName, 30));
		binding.setVisible(product.lotControlType == 2);
		binding.setChecked(product.lotControlType == 3);
		refreshPriceText();

		quantity = currentRow.getInt("Quantity");

		// A conversion rate of 1 marks a single-unit product, so the divider is disabled and the
		// middle unit is inactive. Otherwise the middle unit is active only for a nonzero
		// bulkRatio.
		int multiUnit = 1 == product.conversionRate.intValue() ? 0 : 1;
		binding.divider.setEnabled(multiUnit == 1);
		binding.divider.setActive(multiUnit == 0 ? false :  product.bulkRatio != 0);

		// Must come before refreshUnitTexts, which displays the split values.
		splitQuantityIntoUnits(quantity);
		binding.divider.setName(product.bigUnitName);
		binding.divider.setPath(product.bulkUnitName);
		binding.divider.setUser(product.smallUnitName);
		refreshUnitTexts();

		refreshAmount();
		produceDate = currentRow.getString("ProduceDate");
		binding.setCode(currentRow.getString("bz"));

		// With reload true, the highlight and image fetch in load are skipped.
		if (!reload) {
			load();
		}
	}

	/**
	 * Splits a smallest-unit total, e.g. 33 with conversionRate 12 and bulkRatio 5 gives 2 big, a
	 * remainder of 9, 1 middle and 4 small.
	 */
	public void splitQuantityIntoUnits(int quantity) {
		int i = quantity;
		int bigUnitQuantity = i / product.conversionRate.intValue();
		int midUnitQuantity = 0;

		// With conversionRate 1, everything stays in small units, e.g. 7 gives 0, 0 and 7.
		if (1 != product.conversionRate.intValue()) {
			// remainder left after the whole big units
			if (product.bulkRatio > 0) {
				// Reached only for a positive bulkRatio, so this division never divides by zero;
				// otherwise middle stays 0.
				int diff = i - i / product.conversionRate.intValue() * product.conversionRate.intValue();
				midUnitQuantity = diff / product.bulkRatio;
			}
			i = i - i / product.conversionRate.intValue() * product.conversionRate.intValue() - product.bulkRatio * midUnitQuantity;
		} else {
			bigUnitQuantity = 0;
			midUnitQuantity = 0;
		}
		BigDecimal bigUnitQuantityDecimal = new BigDecimal(bigUnitQuantity + "");
		BigDecimal midUnitQuantityDecimal = new BigDecimal(midUnitQuantity + "");
		BigDecimal smallUnitQuantityDecimal = new BigDecimal(i + "");

		bigUnitQty = bigUnitQuantityDecimal;
		midUnitQty = midUnitQuantityDecimal;
		smallUnitQty = smallUnitQuantityDecimal;
	}

	public void refreshAmount() {
		// Amount is read from the row and masked unless prices are editable.
		amount = currentRow.getDecimal("amount");
		if (changePrice) {
			binding.setUnit(amount.toPlainString());
		} else {
			binding.setUnit("**");
		}
	}

	public void refreshPriceText() {
		price = currentRow.getDecimal("price");
		// The row price times conversionRate, rounded half-up, is shown per big unit, e.g. 1.255 ×
		// 12 = 15.06.
		BigDecimal bigUnitPrice = price.multiply(product.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
		if (changePrice) {
			binding.setName(bigUnitPrice.toPlainString());
		} else {
			binding.setName("**");
		}
		binding.setSpec("元/" + product.bigUnitName);
	}

	@Override
	public void load() {

		// A new-row marker of "1" is cleared before animating, so a later bind does not replay the
		// fade. The fade goes from 0.1 to 1 over 200 ms and restarts twice, for three passes in
		// all.
		if (currentRow.getExtra("newAddRow") != null) {
			String newAddRow = currentRow.getExtra("newAddRow").toString();
			if (newAddRow.equalsIgnoreCase("1")) {
				currentRow.putExtra(null, "newAddRow");
				//新增行 渐变色效果。
				AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
				alphaAnimation2.setDuration(200);
				alphaAnimation2.setRepeatCount(2);
				alphaAnimation2.setRepeatMode(Animation.RESTART);
				startAnimation(alphaAnimation2);
			}
		}

		Context context = getContext();
		String gwcImg = "";
		// A cached "imgUrl" is loaded directly. Otherwise the product photo attachment is fetched
		// and handled by ImageLoadListener.
		if (currentRow.getExtra("imgUrl") != null) {
			gwcImg = currentRow.getExtra("imgUrl").toString();
			CommonUtils.loadImage(context, binding.clearNameIcon, gwcImg);
		} else {
			AttachmentRepository attachmentRepository = new AttachmentRepository();

			attachmentRepository.loadAttachment(this.product.productId,
					CustomerDocType.CPZP,
					new ImageLoadListener(this));
		}

	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	public CompanyInfo getCompany() {
		return company;
	}

	public void setCompany(final CompanyInfo company) {
		this.company = company;
	}

	/**
	 * Writes quantity, amount, price and date to the row and any linked cart row, then syncs the
	 * cart table. A positive quantity links a fresh copy if none exists. Zero or less removes and
	 * unlinks the linked row unless it carries "isNew". Finally it colours the name value by
	 * quantity and posts a notice with the row's cplbid.
	 */
	public void saveRow() {
		currentRow.setTextFromResource(quantity, "quantity");
		currentRow.setString("amount", amount.toPlainString());
		currentRow.setString("price", price.toPlainString());
		if (produceDate.equalsIgnoreCase("2000-01-01")) {
			//如果日期很早
			produceDate = today;
			// The replaced date is also shown in the remark before it is written to the row.
			binding.setRemark(produceDate);
		}
		currentRow.setString("produceDate", produceDate);
		if (currentRow.getExtra("EditGwcRow") != null) {
			Row rowEdit = (Row)currentRow.getExtra("EditGwcRow");
			rowEdit.setTextFromResource(quantity, "quantity");
			rowEdit.setString("amount", amount.toPlainString());
			rowEdit.setString("price", price.toPlainString());
			rowEdit.setString("produceDate", produceDate);
		}
		if (quantity > 0) {
			if (currentRow.getExtra("EditGwcRow") != null) {
			} else {
				// The copy is taken after the fields above are updated, so it starts with current
				// values. It is stored under "EditGwcRow" so later saves update it instead of
				// adding another.
				Row newrow = gwcDataTable.copyRow(currentRow);
				gwcDataTable.addRow(newrow);
				currentRow.putExtra(newrow, "EditGwcRow");
			}
		} else {
			if (currentRow.getExtra("EditGwcRow") != null) {
				Row rowEdit = (Row)currentRow.getExtra("EditGwcRow");
				if (rowEdit.getExtra("isNew") != null) {
					//如果是新数据。
				} else {
					gwcDataTable.removeRow(rowEdit);
					currentRow.putExtra(null, "EditGwcRow");
				}
			}
		}

		UiHelper.setBackgroundByFlag(binding.nameValue,  quantity);

		// This event's key is "ucCGRKEdit", so subscribe in this class ignores it and acts only on
		// "updateRowNumber".
		Intent intent = new Intent();
		intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
		intent.putExtra("key", "ucCGRKEdit");
		intent.putExtra("cplbid", currentRow.getString("cplbid"));
		EventBus.getDefault().post(intent);

	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The guard avoids EventBus's exception on a repeated register when the view is attached
		// again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	@Subscribe
	public void subscribe(final Intent intent) {
		// Every attached item receives the posted Intent, so the action and key filters keep
		// renumbering to "updateRowNumber" events.
		if (!intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
			return;
		}
		if (intent.getStringExtra("key") == null) {
			return;
		}
		if (!intent.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
			return;
		}
		updateRowNumber();
	}

	public void refreshUnitTexts() {
		// Zero shows as an empty field rather than "0", and values are truncated to whole numbers.
		if (bigUnitQty.intValue() != 0) {
			binding.divider.setAddress("" + bigUnitQty.intValue());
		} else {
			binding.divider.setAddress("");
		}
		if (midUnitQty.intValue() != 0) {
			binding.divider.setPassword("" + midUnitQty.intValue());
		} else {
			binding.divider.setPassword("");
		}
		if (smallUnitQty.intValue() != 0) {
			binding.divider.setServer("" + smallUnitQty.intValue());
		} else {
			binding.divider.setServer("");
		}
	}

	public Table getGwcDataTable() {
		return gwcDataTable;
	}

	public void setGwcDataTable(final Table gwcDataTable) {
		this.gwcDataTable = gwcDataTable;
	}

	public void setOnAddNewRowListener(final ResultListener listener) {
		this.newRowListener = listener;
	}

	public void setChangePrice(final boolean changePrice) {
		this.changePrice = changePrice;
	}
}
