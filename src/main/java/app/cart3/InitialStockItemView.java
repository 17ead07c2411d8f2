/*
 * Shows one product row of an initial-stock entry list and keeps it in step with a data table.
 * bind takes a Row, builds its Product, splits the stored small-unit quantity into big, middle and
 * small parts for display, and shows price and amount, masking both with "**" when prices can't be
 * changed. recalculate checks that the entered unit counts convert to whole small units,
 * recomputes quantity and amount, and hands off to saveRow. saveRow writes the row, adds or
 * removes a linked row in gwcDataTable, and posts an EventBus Intent. The view listens on EventBus
 * only while attached, to renumber itself.
 */
package app.cart3;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.u0_2;

import app.databinding.ShippingFormBinding;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.main.MainActivity;
import app.stock.inbound.ProductInEditFragment;
import app.stock.model.CompanyInfo;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;

public final class InitialStockItemView extends ConstraintLayout
      implements DelayBindRecyclerView.BindableItem {

    /**
     * Static, so it is computed once when the class initializes and every instance shares that
     * day; saveRow uses it to replace the placeholder produce date.
     */
    public static String defaultDate = CommonUtils.formatDay(CommonUtils.now());

    public ShippingFormBinding binding = null;
    public Row gwcRow = null;
    public Product product = null;
    public Table gwcDataTable;
    public CompanyInfo company = null;
    public EditText bigUnitEdit;
    public EditText midUnitEdit;
    public EditText smallUnitEdit;
    /**
     * Total quantity in small units; bigUnitQty, midUnitQty and remainderQty hold its display
     * split.
     */
    public int quantity = 0;
    public BigDecimal price = BigDecimal.ZERO;
    public BigDecimal bigUnitQty = BigDecimal.ZERO;
    public BigDecimal midUnitQty = BigDecimal.ZERO;
    public BigDecimal remainderQty = BigDecimal.ZERO;
    public BigDecimal amount = BigDecimal.ZERO;
    public EditText priceEdit;
    public EditText amountEdit;
    public boolean changePrice = false;
    public ResultListener onAddNewRowListener = null;
    public Button minusBigButton;
    public Button plusBigButton;
    public Button minusMidButton;
    public Button plusMidButton;
    public Button minusSmallButton;
    public Button plusSmallButton;
    /**
     * Placeholder date; saveRow swaps this exact value for defaultDate before writing the row.
     */
    public String produceDate = "2000-01-01";

    public InitialStockItemView(Context context, CompanyInfo company, boolean changePrice) {
        super(context);

        // Inflated with attachToParent true, so the layout becomes this view's child; -1 and -2
        // below are MATCH_PARENT width and WRAP_CONTENT height.
        binding = ShippingFormBinding.inflate(LayoutInflater.from(context), this, true);

        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(-1, -2);

        // setChangePrice has to run before the branch below reads this.changePrice, which picks
        // between editable and disabled price fields.
        setCompany(company);
        setChangePrice(changePrice);
        setLayoutParams(layoutParams);

        priceEdit = binding.inputTwo;
        amountEdit = binding.inputOne;
        bigUnitEdit = binding.includedBinding.fieldOne;
        midUnitEdit = binding.includedBinding.fieldTwo;
        smallUnitEdit = binding.includedBinding.fieldThree;

        View image = binding.imageLeft;
        minusBigButton = binding.includedBinding.firstButton;
        plusBigButton = binding.includedBinding.thirdButton;
        minusMidButton = binding.includedBinding.secondButton;
        plusMidButton = binding.includedBinding.fourthButton;
        minusSmallButton = binding.includedBinding.sixthButton;
        plusSmallButton = binding.includedBinding.fifthButton;

        // Each listener gets this view and an index, so one listener class serves several buttons.
        image.setOnClickListener(new QuantityClickListener(this, 0));
        minusBigButton.setOnClickListener(new StepClickListener(this, 0));
        plusBigButton.setOnClickListener(new QuantityClickListener(this, 1));
        minusMidButton.setOnClickListener(new ActionClickListener(this, 1));
        plusMidButton.setOnClickListener(new StepClickListener(this, 1));
        minusSmallButton.setOnClickListener(new QuantityClickListener(this, 2));
        plusSmallButton.setOnClickListener(new ActionClickListener(this, 2));

        ((MainActivity) UiHelper.currentActivity).bindKeyboard(bigUnitEdit);
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(midUnitEdit);
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallUnitEdit);

        if (this.changePrice) {
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(priceEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(amountEdit);

            priceEdit.addTextChangedListener(new AmountTextWatcher(this));
            amountEdit.addTextChangedListener(new TotalTextWatcher(this));
        } else {
            // Without price permission, price and amount can't be typed into and get no watchers.
            priceEdit.setEnabled(false);
            amountEdit.setEnabled(false);
        }

        binding.imageRight.setOnClickListener(new StepClickListener(this, 2));
        binding.containerThree.setOnClickListener(new QuantityClickListener(this, 3));
        binding.containerTwo.setOnClickListener(new ActionClickListener(this, 3));

        bigUnitEdit.addTextChangedListener(new FirstValueWatcher(this));
        midUnitEdit.addTextChangedListener(new SecondValueWatcher(this));
        smallUnitEdit.addTextChangedListener(new ThirdValueWatcher(this));
        binding.setFlagTwo(Boolean.FALSE);
        binding.labelSeven.setOnClickListener(new ActionClickListener(this, 0));
    }

    public static void showInitialStockDialog(InitialStockItemView cartView) {
        Product currentSpu = cartView.product;
        Row inEditRow = cartView.gwcRow;

        ProductInEditFragment inEditFragment = new ProductInEditFragment();
        inEditFragment.productDetail = currentSpu;
        inEditFragment.inboundRow = inEditRow;
        // The returned company is not used here.
        cartView.getCompany();
        inEditFragment.productName = cartView.product.productName;
        inEditFragment.productUnitName = "期初商品入库";
        // The edit screen is editable only when this row allows price changes.
        inEditFragment.editable = cartView.changePrice;
        inEditFragment.onSaveListener = new RowRefreshListener(cartView);

        ((MainActivity) UiHelper.currentActivity).pushFragment(inEditFragment, false);
    }

    public static void recalculate(InitialStockItemView cartView) {
        boolean versionOk = false;

        // 大、中单位数量换算成小单位后必须为整数
        BigDecimal toIf = cartView.bigUnitQty.multiply(cartView.product.conversionRate);
        // A big-unit count is accepted only if its product with conversionRate compares equal to
        // the value built from it, so a value that fails the check shows an error instead.
        BigDecimal toValIf = new BigDecimal(u0_2.g(toIf, new StringBuilder(), ""));
        if (toValIf.compareTo(toIf) != 0) {
            cartView.binding.includedBinding.setPort("大单位数量无法转成小单位数量。");
        } else {
            // The same check for the middle unit, scaled by bulkRatio.
            BigDecimal toMid =
                    cartView.midUnitQty.multiply(new BigDecimal(android.support.v4.media.c_2.j(new StringBuilder(), cartView.product.bulkRatio, "")));
            BigDecimal toValMid = new BigDecimal(u0_2.g(toMid, new StringBuilder(), ""));
            if (toValMid.compareTo(toMid) != 0) {
                cartView.binding.includedBinding.setPort( "中单位数量无法转成小单位数量。");
            } else {
                // Only when both checks pass is the error text cleared and the row recomputed and
                // saved; otherwise the row keeps its old values.
                versionOk = true;
                cartView.binding.includedBinding.setPort("");
            }
        }

        if (versionOk) {
            // Sums big units times conversionRate, the middle term and remainderQty; intValue
            // drops any fraction.
            cartView.quantity = cartView.bigUnitQty.multiply(cartView.product.conversionRate)
                    .add(cartView.midUnitQty.multiply(
                            new BigDecimal(android.support.v4.media.c_2.j(new StringBuilder(), cartView.product.bulkRatio, "")))
                    ).add(cartView.remainderQty).intValue();
            // Rounding mode 4 is half-up to two decimals, e.g. a product of 53.265 becomes 53.27.
            cartView.amount = new BigDecimal(android.support.v4.media.c_2.j(new StringBuilder(), cartView.quantity, ""))
                    .multiply(cartView.price).setScale(2, 4);
            if (cartView.changePrice) {
                cartView.binding.setTextFour(cartView.amount.toPlainString());
            } else {
                cartView.binding.setTextFour("**");
            }
            cartView.saveRow();
        }
    }

    @Override
    public final boolean isLoaded() {
        // Always false.
        return false;
    }

    @Override
    public final void bind(int dataRowNumber, Row row, boolean isReuse) {
        gwcRow = row;
        // The Product is rebuilt from the row's ProductId on every bind, including reused views.
        product = new Product(row.getUuid("ProductId"));

        updateRowNumber();

        binding.setFieldOne(TextEllipsis.ellipsize(product.productName, 30));
        binding.setFlagThree(product.lotControlType == 2);
        binding.setFlagOne(product.lotControlType == 3);
        showPrice();
        quantity = gwcRow.getInt("Quantity");
        // A conversionRate of 1 means there is only one unit, so the big/middle controls are
        // disabled; a bulkRatio of 0 leaves the middle unit inactive.
        if ((1) == product.conversionRate.intValue()) {
            binding.includedBinding.setEnabled(false);
            binding.includedBinding.setActive(false);
        } else {
            binding.includedBinding.setEnabled(true);
            if (product.bulkRatio == 0) {
                binding.includedBinding.setActive(false);
            } else {
                binding.includedBinding.setActive(true);
            }
        }

        produceDate = gwcRow.getString("ProduceDate");
        binding.setFieldTwo(produceDate);

        // Must follow reading quantity and building product, since the split uses conversionRate
        // and bulkRatio.
        splitUnits(quantity);

        binding.includedBinding.setName(product.bigUnitName);
        binding.includedBinding.setPath(product.bulkUnitName);
        binding.includedBinding.setUser(product.smallUnitName);
        showUnits();
        showAmount();
        // Repeats the masking after showPrice and showAmount so no price value stays visible.
        if (!changePrice) {
            binding.setTextTwo("**");
            binding.setTextFour("**");
        }
        binding.setTextOne(gwcRow.getString("bz"));
        // Flash and image loading run only for a fresh bind, not a reused view.
        if (!isReuse) {
            load();
        }
    }

    /**
     * 新增行闪烁提示，并加载商品图片
     */
    @Override
    public final void load() {
        if (gwcRow.getExtra("newAddRow") != null
                && gwcRow.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
            // Clearing the marker makes the flash play only once per new row.
            gwcRow.putExtra(null, "newAddRow");
            Animation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(200);
            // Two repeats give three 200 ms fades from 0.1 to full opacity.
            animation.setRepeatCount(2);
            animation.setRepeatMode(Animation.RESTART);
            this.startAnimation(animation);
        }

        Context context = getContext();
        // A cached imgUrl extra is loaded directly; otherwise the product photo is fetched as an
        // attachment by product id.
        if (gwcRow.getExtra("imgUrl") != null) {
            String url = gwcRow.getExtra("imgUrl").toString();
            CommonUtils.loadImage(context, binding.imageRight, url);
        } else {
            AttachmentRepository repository = new AttachmentRepository();
            repository.loadAttachment(product.productId, CustomerDocType.CPZP, new ImageLoadCallback(this));
        }
    }

    // 将小单位总数量拆分为大、中、小单位数量
    public final void splitUnits(int mQuantity) {
        int bigQty = 0;
        int midQty = 0;
        int smallQty = 0;

        if (1 == product.conversionRate.intValue()) {
            bigQty = 0;
            midQty = 0;
            smallQty = mQuantity;
        } else {
            // Integer division; e.g. 53 with conversionRate 24 gives 2 big units.
            bigQty = mQuantity / product.conversionRate.intValue();
            // Guarding bulkRatio > 0 avoids dividing by zero; midQty then stays 0, so the
            // subtraction below removes nothing.
            if (product.bulkRatio > 0) {
                midQty = android.support.v4.media.c_2.d(product.conversionRate, bigQty, mQuantity) / product.bulkRatio;

            }

            smallQty = android.support.v4.media.c_2.d(product.conversionRate, bigQty, mQuantity) - product.bulkRatio * midQty;
        }

        bigUnitQty = new BigDecimal(u0_2.f(bigQty, ""));
        midUnitQty = new BigDecimal(u0_2.f(midQty, ""));
        remainderQty = new BigDecimal(u0_2.f(smallQty, ""));
    }

    public final void updateRowNumber() {
        // One-based position of the row in its own table.
        binding.setTextFive(String.valueOf(1 + gwcRow.table.indexOfRow(gwcRow)));
    }

    public final void showAmount() {
        amount = gwcRow.getDecimal("amount");
        if (changePrice) {
            binding.setTextFour(amount.toPlainString());
        } else {
            binding.setTextFour("**");
        }
    }

    public final void showPrice() {
        price = gwcRow.getDecimal("price");
        // The stored price is per small unit; the display multiplies it by conversionRate for a
        // per-big-unit price, e.g. 0.5 × 24 = 12.00, labelled with the big unit name.
        BigDecimal bigPrice = price.multiply(product.conversionRate).setScale(2, 4);

        binding.setTextThree(android.support.v4.media.c_2.m("元/").append(product.bigUnitName).toString());
        if (changePrice) {
            binding.setTextTwo(bigPrice.toPlainString());
        } else {
            binding.setTextTwo("**");
        }
    }

    public final void showUnits() {
        // Zero counts show an empty field rather than "0".
        if (bigUnitQty.intValue() != 0) {
            binding.includedBinding.setAddress("" + (bigUnitQty.intValue()));
        } else {
            binding.includedBinding.setAddress("");
        }
        if (midUnitQty.intValue() != 0) {
            binding.includedBinding.setPassword("" + (midUnitQty.intValue()));
        } else {
            binding.includedBinding.setPassword("");
        }
        if ((remainderQty.intValue() != 0)) {
            binding.includedBinding.setServer("" + (remainderQty.intValue()));
        } else {
            binding.includedBinding.setServer("");
        }
    }

    public final void saveRow() {
        gwcRow.setTextFromResource(quantity, "quantity");
        gwcRow.setString("amount", amount.toPlainString());
        gwcRow.setString("price", price.toPlainString());
        // The placeholder date is replaced in both the field and the row, so it is never written
        // back.
        if (produceDate.equalsIgnoreCase("2000-01-01")) {
            produceDate = defaultDate;
            binding.setFieldTwo(produceDate);
        }
        gwcRow.setString("ProduceDate", produceDate);

        // EditGwcRow links this row to a row in gwcDataTable; quantity, amount and price are
        // mirrored there, but the produce date is not.
        if (gwcRow.getExtra("EditGwcRow") != null) {
            Row gwcEditRow = (Row) gwcRow.getExtra("EditGwcRow");
            gwcEditRow.setTextFromResource(quantity, "quantity");
            gwcEditRow.setString("amount", amount.toPlainString());
            gwcEditRow.setString("price", price.toPlainString());
        }
        // At zero or below, a linked row is removed from gwcDataTable and unlinked, unless it
        // carries isNew, in which case it stays.
        if (quantity <= 0) {
            if (gwcRow.getExtra("EditGwcRow") != null) {
                Row gwcEditRow = (Row) gwcRow.getExtra("EditGwcRow");
                if (gwcEditRow.getExtra("isNew") == null) {
                    gwcDataTable.removeRow(gwcEditRow);
                    gwcRow.putExtra(null, "EditGwcRow");
                }
            }
        } else {
            // A positive quantity with no link adds a row made by gwcDataTable.copyRow to that
            // table and links it; gwcDataTable must be set via setGwcDataTable before this runs.
            if (gwcRow.getExtra("EditGwcRow") == null) {
                Row newGwcRow = gwcDataTable.copyRow(gwcRow);
                gwcDataTable.addRow(newGwcRow);
                gwcRow.putExtra(newGwcRow, "EditGwcRow");
            }
        }

        UiHelper.setBackgroundByFlag(binding.labelSix, quantity);
        Intent intent = new Intent();
        // The key "ucCGRKEdit" means subscribe below ignores this view's own post.
        intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
        intent.putExtra("key", "ucCGRKEdit");
        intent.putExtra("cplbid", gwcRow.getString("cplbid"));
        EventBus.getDefault().post(intent);
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering only when not yet registered prevents EventBus from rejecting a second
        // registration on re-attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops detached views from receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setChangePrice(boolean changePrice) {
        this.changePrice = changePrice;
    }

    public void setGwcDataTable(Table gwcDataTable) {
        this.gwcDataTable = gwcDataTable;
    }

    public void setOnAddNewRowListener(ResultListener onAddNewRowListener) {
        this.onAddNewRowListener = onAddNewRowListener;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public Table getGwcDataTable() {
        return gwcDataTable;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    @Subscribe
    public void subscribe(Intent intent) {
        // Reacts only to this action with key "updateRowNumber"; missing keys and other keys
        // return early.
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
}
