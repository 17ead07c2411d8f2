/*
 * Renders one editable cart row whose quantity, stored as a total in small units, is shown split
 * across large, middle and small unit fields. bind copies a Row and its product into the data
 * binding and splits the total, and load then flashes rows marked new and fetches the product
 * image. computeQuantity recombines the three unit counts. saveRow then writes the total back to
 * the bound row, keeps a mirror copy in gwcDataTable in step, and posts an Intent on EventBus.
 * While attached, the view is itself an EventBus subscriber that refreshes its row number on
 * request.
 */
package cart;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.u0_2;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.melrozo.config.CustomerDocType;
import app.melrozo.config.ResultListener;
import app.melrozo.config.Product;
import app.databinding.BaseEditBinding;
import app.databinding.HeaderInfoBindingBase;
import app.cart2.AmountTextWatcher;
import app.cart2.CountClickListener;
import app.cart2.FormActionClickListener;
import app.cart2.ImageLoadCallback;
import app.cart2.PriceTextWatcher;
import app.cart2.QuantityTextWatcher;
import app.cart2.RowActionClickListener2;
import app.cart2.RowAddedListener;
import app.main.MainActivity;
import app.stock.model.CompanyInfo;
import app.stockin2.StockInEditFragment;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import java.math.BigDecimal;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class CartItemView extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {
    /**
     * Formatted once at class initialization, not on each save, so saveRow fills in the value from
     * when the class was loaded.
     */
    public static String todayDate = CommonUtils.formatDay(CommonUtils.now());

    public EditText largeUnitField;
    public EditText mediumUnitField;
    public Button resetButton;
    public EditText smallUnitField;
    public Button productDetailButton;
    public Button unitSwitchButton;
    public Button fourthButton;
    public Button sixthButton;
    public Button fifthButton;

    public Row gwcRow = null;
    public Product product = null;
    public int quantity = 0;
    /**
     * Sentinel meaning no production date; saveRow replaces this exact string with todayDate
     * before writing.
     */
    public String produceDate = "2000-01-01";
    /**
     * Unit counts shown by updateQuantityFields and recombined by computeQuantity; splitUnits
     * overwrites all three from a total.
     */
    public BigDecimal largeUnitQty = BigDecimal.ZERO;
    public BigDecimal middleUnitQty = BigDecimal.ZERO;
    public BigDecimal smallUnitQty = BigDecimal.ZERO;

    public HeaderInfoBindingBase binding = null;
    /**
     * Holds the mirror rows; it must be set through setGwcDataTable before saveRow adds or removes
     * one.
     */
    public Table gwcDataTable = null;
    public CompanyInfo company = null;
    public ResultListener addNewRowListener = null;

    public CartItemView(Context context, CompanyInfo companyInfo) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToParent true makes the layout's views children of this
        // ConstraintLayout.
        this.binding = DataBindingUtil
                .inflate(inflater, R.layout.list_item_zengping_ruku_chanpin_edit, this, true);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        this.company = companyInfo;
        BaseEditBinding spaceBinding = this.binding.spaceBinding;
        largeUnitField = spaceBinding.fieldOne;
        mediumUnitField = spaceBinding.fieldTwo;
        smallUnitField = spaceBinding.fieldThree;
        View topRow = this.binding.topRow;
        productDetailButton = spaceBinding.firstButton;
        unitSwitchButton = spaceBinding.thirdButton;
        resetButton = spaceBinding.secondButton;
        fourthButton = spaceBinding.fourthButton;
        sixthButton = spaceBinding.sixthButton;
        fifthButton = spaceBinding.fifthButton;
        // The listener classes are shared across several views and told apart by the int passed
        // along with this view.
        topRow.setOnClickListener(new RowActionClickListener2(this, 0));
        productDetailButton.setOnClickListener(new CountClickListener(this, 0));
        unitSwitchButton.setOnClickListener(new RowActionClickListener2(this, 1));
        resetButton.setOnClickListener(new FormActionClickListener(this, 1));
        fourthButton.setOnClickListener(new CountClickListener(this, 1));
        sixthButton.setOnClickListener(new RowActionClickListener2(this, 2));
        fifthButton.setOnClickListener(new FormActionClickListener(this, 2));
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(largeUnitField);
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(mediumUnitField);
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallUnitField);
        // The three keyboard bindings just above cast the current activity to MainActivity, so
        // constructing this view under any other activity type throws ClassCastException.
        this.binding.rightIcon.setOnClickListener(new CountClickListener(this, 2));
        this.binding.bottomRow.setOnClickListener(new RowActionClickListener2(this, 3));
        this.binding.middleRow.setOnClickListener(new FormActionClickListener(this, 3));
        this.binding.locationView.setOnClickListener(new FormActionClickListener(this, 0));
        // Each field gets its own watcher type, so edits to the large, middle and small counts go
        // to different handlers.
        largeUnitField.addTextChangedListener(new QuantityTextWatcher(this));
        mediumUnitField.addTextChangedListener(new PriceTextWatcher(this));
        smallUnitField.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    public final void bind(int position, Row afterEditProductRow, boolean justRefresh) {
        gwcRow = afterEditProductRow;
        // A new Product is built from the row's ProductId on every bind rather than reused.
        product = new Product(afterEditProductRow.getUuid("ProductId"));
        refreshRowNumber();
        binding.setSpec(TextEllipsis.ellipsize(product.productName, 30));
        binding.setFlagA(product.lotControlType == 2);
        binding.setFlagB(product.lotControlType == 3);
        quantity = gwcRow.getInt("Quantity");
        Boolean middleUnitActive;
        // A conversionRate whose int value is 1 means there is no larger unit, so the unit
        // controls are bound disabled and the middle unit inactive. Otherwise the middle unit is
        // active only when bulkRatio is nonzero.
        if (1 == product.conversionRate.intValue()) {
            binding.spaceBinding.setEnabled(Boolean.FALSE);
            middleUnitActive = Boolean.FALSE;
        } else {
            binding.spaceBinding.setEnabled(Boolean.TRUE);
            if (product.bulkRatio == 0) {
                middleUnitActive = Boolean.FALSE;
            } else {
                middleUnitActive = Boolean.TRUE;
            }
        }
        binding.spaceBinding.setActive(middleUnitActive);
        produceDate = gwcRow.getString("ProduceDate");
        // Splitting must come before updateQuantityFields, which only reads the three counts.
        splitUnits(quantity);
        binding.spaceBinding.setName(product.bigUnitName);
        binding.spaceBinding.setPath(product.bulkUnitName);
        binding.spaceBinding.setUser(product.smallUnitName);
        updateQuantityFields();
        produceDate = gwcRow.getString("produceDate");
        binding.setCode(gwcRow.getString("bz"));
        // justRefresh skips load, so a refresh neither replays the new-row flash nor reloads the
        // image.
        if (!justRefresh) {
            load();
        }
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final void load() {
        // The newAddRow extra is matched against 1 ignoring case and cleared as soon as it is
        // seen, so the flash plays once per new row even if load runs again.
        if (gwcRow.getExtra("newAddRow") != null && gwcRow.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
            gwcRow.putExtra(null, "newAddRow");
            // Fades from 0.1 to full opacity over 200 ms; repeatCount 2 plays it three times,
            // about 600 ms in all.
            AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
            animation.setDuration(200L);
            animation.setRepeatCount(2);
            animation.setRepeatMode(Animation.RESTART);
            startAnimation(animation);
        }
        Context context = getContext();
        // A stored imgUrl extra is loaded directly. Otherwise the image is requested as a CPZP
        // attachment of the product, with an ImageLoadCallback holding this view.
        if (gwcRow.getExtra("imgUrl") != null) {
            CommonUtils.loadImage(context, binding.rightIcon, gwcRow.getExtra("imgUrl").toString());
        } else {
            new AttachmentRepository().loadAttachment(product.productId, CustomerDocType.CPZP, new ImageLoadCallback(this));
        }
    }

    // Splits a total in small units into large, middle and remaining small units.
    public final void splitUnits(int totalSmall) {
        // With a conversion rate of 1 no split happens and remaining keeps the whole total. For
        // the large count: totalSmall 25 with conversionRate 12 gives 25 / 12 = 2 by integer
        // division.
        int remaining = totalSmall;
        int largeUnit = 0;
        int mediumUnit = 0;
        // conversionRate is compared and divided by its int value, so any fractional part is
        // dropped.
        if (product.conversionRate.intValue() == 1) {
            largeUnit = 0;
        } else {
            largeUnit = totalSmall / product.conversionRate.intValue();
            // A bulkRatio of 0 leaves mediumUnit at 0, keeps the division below from dividing by
            // zero, and makes the subtraction below remove nothing.
            if (product.bulkRatio > 0) {
                mediumUnit = android.support.v4.media.c_2.d(product.conversionRate, largeUnit, totalSmall) / product.bulkRatio;
            } else {
                mediumUnit = 0;
            }
            remaining = android.support.v4.media.c_2.d(product.conversionRate, largeUnit, totalSmall)
                    - product.bulkRatio * mediumUnit;
        }
        largeUnitQty = new BigDecimal(u0_2.f(largeUnit, ""));
        middleUnitQty = new BigDecimal(u0_2.f(mediumUnit, ""));
        smallUnitQty = new BigDecimal(u0_2.f(remaining, ""));
    }

    public final void updateQuantityFields() {
        // A zero count is shown as an empty field rather than 0. intValue drops any fraction, so
        // 2.5 displays as 2.
        if (largeUnitQty.intValue() != 0) {
            binding.spaceBinding.setAddress("" + largeUnitQty.intValue());
        } else {
            binding.spaceBinding.setAddress("");
        }
        if (middleUnitQty.intValue() != 0) {
            binding.spaceBinding.setPassword("" + middleUnitQty.intValue());
        } else {
            binding.spaceBinding.setPassword("");
        }
        if (smallUnitQty.intValue() != 0) {
            binding.spaceBinding.setServer("" + smallUnitQty.intValue());
        } else {
            binding.spaceBinding.setServer("");
        }
    }

    public final void refreshRowNumber() {
        // The position is looked up in the row's table on each call, so the number follows
        // insertions and removals; index 0 displays as 1.
        int index = gwcRow.table.indexOfRow(gwcRow);
        binding.setDate("" + (index + 1));
    }

    public final void saveRow() {
        // Price and amount are always written as 0.00; only the quantity and the production date
        // come from this view.
        gwcRow.setTextFromResource(quantity, "quantity");
        gwcRow.setString("price", "0.00");
        gwcRow.setString("amount", "0.00");
        // The sentinel check ignores case and also updates the bound date display before the row
        // is written.
        if (produceDate.equalsIgnoreCase("2000-01-01")) {
            produceDate = todayDate;
            binding.setName(produceDate);
        }
        gwcRow.setString("ProduceDate", produceDate);
        // EditGwcRow links the bound row to its copy in gwcDataTable. The copy receives the same
        // quantity, zero price and amount, and date.
        if (gwcRow.getExtra("EditGwcRow") != null) {
            Row editRow = (Row) gwcRow.getExtra("EditGwcRow");
            editRow.setTextFromResource(quantity, "quantity");
            editRow.setString("price", "0.00");
            editRow.setString("amount", "0.00");
            editRow.setString("ProduceDate", produceDate);
        }
        // A zero or negative quantity removes the copy from gwcDataTable and clears the link,
        // unless the copy is marked isNew, in which case it stays linked. A positive quantity with
        // no link adds a fresh copy. Example: saving 0 and then 5 removes the copy, then adds a
        // new one.
        if (quantity <= 0) {
            if (gwcRow.getExtra("EditGwcRow") != null) {
                Row editRow = (Row) gwcRow.getExtra("EditGwcRow");
                if (editRow.getExtra("isNew") == null) {
                    gwcDataTable.removeRow(editRow);
                    gwcRow.putExtra(null, "EditGwcRow");
                }
            }
        } else if (gwcRow.getExtra("EditGwcRow") == null) {
            Row newRow = gwcDataTable.copyRow(gwcRow);
            gwcDataTable.addRow(newRow);
            gwcRow.putExtra(newRow, "EditGwcRow");
        }
        // The posted key is ucCGRKEdit rather than updateRowNumber, so this view's own subscribe
        // ignores it; the intent also carries the row's cplbid value.
        Intent intent = new Intent();
        intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
        intent.putExtra("key", "ucCGRKEdit");
        intent.putExtra("cplbid", gwcRow.getString("cplbid"));
        EventBus.getDefault().post(intent);
    }

    @Subscribe
    public void subscribe(Intent receiver) {
        // Only the shared action with key updateRowNumber triggers a refresh. A missing key
        // returns before equalsIgnoreCase could run on null.
        if (!receiver.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
            return;
        }
        if (receiver.getStringExtra("key") == null) {
            return;
        }
        if (!receiver.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
            return;
        }
        refreshRowNumber();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view registers only while attached, and isRegistered guards against registering
        // twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops detached views from refreshing their row numbers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public void setCompany(CompanyInfo companyInfo) {
        company = companyInfo;
    }

    public void setOnAddNewRowListener(ResultListener resultListener) {
        addNewRowListener = resultListener;
    }

    public Table getGwcDataTable() {
        return gwcDataTable;
    }

    public void setGwcDataTable(Table table) {
        gwcDataTable = table;
    }

    /**
     * Opens StockInEditFragment for this view's product and row, with a RowAddedListener wrapping
     * the view as its callback. The push also assumes the current activity is a MainActivity.
     */
    public static void showOtherEntryDialog(CartItemView view) {
        Product product = view.product;
        Row row = view.gwcRow;
        StockInEditFragment editFragment = new StockInEditFragment();
        editFragment.productInfo = product;
        editFragment.boundRow = row;
        editFragment.companyInfo = view.company;
        editFragment.titleText = view.product.productName;
        editFragment.backText = "其他入库";
        editFragment.callback = new RowAddedListener(view);
        ((MainActivity) UiHelper.currentActivity).pushFragment(editFragment, false);
    }

    // Checks that the large and middle unit entries convert to whole small units, then stores the total.
    public static void computeQuantity(CartItemView view) {
        // Each check compares with compareTo, which ignores scale, so 24 and 24.00 count as equal.
        // The large check runs first, so at most one message is bound to port, and success clears
        // it.
        boolean valid = false;
        BigDecimal largeTotal = view.largeUnitQty.multiply(view.product.conversionRate);
        boolean largeValid = new BigDecimal(u0_2.g(largeTotal, new StringBuilder(), "")).compareTo(largeTotal) == 0;
        if (largeValid) {
            BigDecimal mediumTotal = view.middleUnitQty.multiply(new BigDecimal(
                    android.support.v4.media.c_2.j(new StringBuilder(), view.product.bulkRatio, "")));
            boolean mediumValid = new BigDecimal(u0_2.g(mediumTotal, new StringBuilder(), "")).compareTo(mediumTotal) == 0;
            if (mediumValid) {
                view.binding.spaceBinding.setPort("");
                valid = true;
            } else {
                view.binding.spaceBinding.setPort("中单位数量无法转成小单位数量。");
            }
        } else {
            view.binding.spaceBinding.setPort("大单位数量无法转成小单位数量。");
        }
        if (valid) {
            // The total is large times conversionRate, plus middle times a BigDecimal built from
            // bulkRatio, plus small. Example with no middle count: large 2, rate 12 and small 3
            // give 24 + 0 + 3 = 27. intValue truncates any fraction, and invalid entries leave
            // quantity and the row untouched.
            BigDecimal totalQty = view.largeUnitQty.multiply(view.product.conversionRate)
                    .add(view.middleUnitQty.multiply(new BigDecimal(
                            android.support.v4.media.c_2.j(new StringBuilder(), view.product.bulkRatio, ""))))
                    .add(view.smallUnitQty);
            view.quantity = totalQty.intValue();
            view.saveRow();
        }
    }
}
