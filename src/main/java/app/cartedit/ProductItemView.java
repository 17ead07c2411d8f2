/*
 * A list row for checking one product line: it splits the row's sfsl quantity into big, middle and
 * loose unit counts shown in three input fields, and the watchers on those fields sum the counts
 * back into sfsl and amount through recalculateTotal. bind fills the labels, price text, sale type
 * and an asynchronous stock label; refreshStockStatus compares the entered quantity with warehouse
 * stock on an io thread and shows or hides a warning on the main thread. stockChecker, freezeStore
 * and changePrice must be set before bind, as ProductListAdapter does.
 */
package app.cartedit;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixrilor.melrozo.R;

import app.audit.ProductListFragment;
import app.audit.QueryActionListener;
import app.databinding.ProductDetailBinding4;
import app.databinding.ProductDetailBinding5;
import app.db.DbHelper;
import app.dialog.ClickDispatcher;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.melrozo.config.Sale;
import app.main.MainActivity;
import app.select.ActionClickListener;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.sync.SalesTypeLoader;
import app.table.Row;
import app.util.ConvertUtils;
import app.util.NumberUtil;
import app.util.UiHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Date;

public final class ProductItemView extends LinearLayout {
    /**
     * When false the price label hides the figure behind asterisks.
     */
    public boolean changePrice;
    public ProductDetailBinding5 binding = null;
    /**
     * Warehouse used for stock lookups; null turns off the stock check and shows the no-warehouse
     * label.
     */
    public Warehouse stockChecker = null;
    /**
     * When set, the stock summary's amountDiscount is added to net stock before comparing or
     * displaying it.
     */
    public boolean freezeStore = false;
    public Customer customerInfo = null;
    public ItemListener listener = null;
    /**
     * Resolved in bind and cached on the row under the product extra.
     */
    public Product product = null;
    /**
     * Null until the first bind completes; the input watchers and recalculateTotal do nothing
     * while it is null.
     */
    public Row rowData = null;
    /**
     * Copied from the adapter; bind numbers the row from its own position argument.
     */
    public int rowIndex = 0;
    /**
     * The quantity in loose units is bigCount times conversionRate plus midCount times bulkRatio
     * plus looseCount.
     */
    public int bigCount;
    public int midCount;
    public int looseCount;
    /**
     * Bound in the constructor to priceInput, stockInput and remarkInput of includedInfo
     * respectively.
     */
    public EditText bigInput;
    public EditText midInput;
    public EditText looseInput;

    public interface ItemListener {
    }

    /**
     * Re-applies row values after an external edit: counts and input texts from sfsl, the
     * produce-date status, the price label and the sale type. bind must have run first so that
     * product is set.
     */
    public static void bindRowData(ProductItemView productItemView) {
        productItemView.setInputQuantity(productItemView.rowData.getInt("sfsl"));
        productItemView.setProduceDate(productItemView.rowData.getString("ProduceDate"));
        productItemView.setPrice(productItemView.rowData.getDecimal("price"));
        productItemView.setSaleType(productItemView.rowData.getInt("saleType"));
    }

    /**
     * Example: conversionRate 24, bulkRatio 6 and counts 2, 1 and 3 give 48 + 6 + 3 = 57; amount
     * is then the row's Price times 57 rounded to two places.
     */
    public static void recalculateTotal(ProductItemView productItemView) {
        Row row = productItemView.rowData;
        if (row == null) {
            return;
        }
        // The stock check reads the counts already updated by the calling watcher, before sfsl is
        // written.
        productItemView.refreshStockStatus();
        int big = productItemView.bigCount;
        int quantity = (productItemView.product.conversionRate.intValue() * big) + 0 + (productItemView.midCount * productItemView.product.bulkRatio) + productItemView.looseCount;
        productItemView.rowData.setTextFromResource(quantity, "sfsl");
        productItemView.rowData.setDecimal("amount", NumberUtil.round(productItemView.rowData.getDouble("Price") * quantity, 2));
        ItemListener itemListener = productItemView.listener;
        // listener must be a QueryActionListener whose target is a ProductListFragment, or the
        // casts throw ClassCastException.
        if (itemListener != null) {
            QueryActionListener actionListener = (QueryActionListener) itemListener;
            ((ProductListFragment) actionListener.target).loadSummary();
        }
    }

    private void setInputQuantity(int quantity) {
        // conversionRate must be non-zero for this division.
        int big = this.bigCount = quantity / this.product.conversionRate.intValue();
        // The c_2.d result is split below into middle and loose counts: 9 with bulkRatio 6 gives
        // middle 1 and loose 3.
        int remainder = android.support.v4.media.c_2.d(this.product.conversionRate, big, quantity);
        int bulkRatio = this.product.bulkRatio;
        // without a middle unit the whole remainder stays in the loose count
        this.looseCount = bulkRatio != 0 ? remainder - (this.midCount = remainder / bulkRatio) * bulkRatio : remainder;
        String str = "";
        ProductDetailBinding4 inputBinding;
        // A zero quantity leaves all three input texts empty.
        if (quantity == 0) {
            this.binding.includedInfo.setName("");
            this.binding.includedInfo.setRemark("");
            inputBinding = this.binding.includedInfo;
        } else {
            // Texts are cleared first so that a zero count shows as an empty field rather than 0.
            this.binding.includedInfo.setName("");
            this.binding.includedInfo.setRemark("");
            this.binding.includedInfo.setBrand("");
            if (this.bigCount > 0) {
                this.binding.includedInfo.setName("" + this.bigCount);
            }
            if (this.midCount > 0) {
                this.binding.includedInfo.setRemark("" + this.midCount);
            }
            // Returns early when nothing is loose; the loose field was cleared above.
            if (this.looseCount <= 0) {
                return;
            }
            inputBinding = this.binding.includedInfo;
            str = this.looseCount + "";
        }
        inputBinding.setBrand(str);
    }

    /**
     * Shows the available stock for the product in the price-value label, or a fixed label when
     * there is no warehouse or the product is excluded.
     */
    private void setStockCount(String date) {
        if (getStockChecker() == null) {
            this.binding.setPriceValue("无仓库");
            return;
        }
        // Products with sortOrder 1 show no stock figure; refreshStockStatus likewise skips them.
        if (this.product.sortOrder == 1) {
            this.binding.setPriceValue("");
            return;
        }
        // freezeStore is captured now, so a change made while the query runs does not affect this
        // label.
        final boolean includeFrozen = this.freezeStore;
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public final void subscribe(ObservableEmitter<Object> emitter) {
                CompanyInfo.load(Globals.branchId);
                // Stock is looked up by warehouse id and the product's source id; a missing
                // summary counts as zero.
                AmountSummary db = DbHelper.queryStock(ProductItemView.this.getStockChecker().id, ProductItemView.this.product.getSourceId());
                int intValue = db != null ? db.getNetAmount().intValue() : 0;
                if (includeFrozen && db != null) {
                    intValue += db.amountDiscount.intValue();
                }
                // Zero available shows the no-stock label; otherwise the product formats the count
                // in its own units.
                if (intValue == 0) {
                    ProductItemView.this.binding.setPriceValue("无库存");
                } else {
                    ProductItemView.this.binding.setPriceValue(ProductItemView.this.product.formatQuantity(intValue));
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        };
        // Runs on an io thread with no observer, so the emitted value is discarded.
        Observable.create(source).subscribeOn(Schedulers.io()).subscribe();
    }

    private void setPrice(BigDecimal price) {
        // Rounding mode 4 is half up: price 0.4167 with conversionRate 12 gives 5.0004, shown as
        // 5.00.
        BigDecimal smallUnitPrice = price.multiply(this.product.conversionRate).setScale(2, 4);
        // Only with changePrice is the figure shown; otherwise asterisks replace it.
        if (this.changePrice) {
            this.binding.setSpecValue("单价：" + smallUnitPrice.toPlainString() + "元/" + this.product.bigUnitName);
            return;
        }
        this.binding.setSpecValue("单价：**元/" + this.product.bigUnitName);
    }

    /**
     * An unknown sale type leaves the earlier remark text in place.
     */
    private void setSaleType(int saleTypeID) {
        Sale salesType = SalesTypeLoader.loadSalesType(saleTypeID);
        if (salesType != null) {
            this.binding.setRemarkValue(salesType.statusText);
        }
    }

    /**
     * Subscribed without a scheduler, so it runs synchronously on the caller's thread; when
     * CompanyInfo.load returns a record for the branch, the status gets a fixed date text and
     * priceText becomes visible, 0 being View.VISIBLE.
     */
    private void setProduceDate(String date) {
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public final void subscribe(ObservableEmitter<Object> emitter) {
                if (CompanyInfo.load(Globals.branchId) != null) {
                    ProductItemView.this.binding.setStatus("2000-01-01");
                    ProductItemView.this.binding.priceText.setVisibility(0);
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        };
        Observable.create(source).subscribe();
    }

    /**
     * Fills the row for one list position; the settings fields must already be set, since
     * setPrice, setStockCount and refreshStockStatus read them.
     */
    public void bind(int rowIndex, Row rowData) {
        int big;
        int mid;
        // Labels are cleared first because the adapter reuses views for other rows.
        this.binding.setCountValue("");
        this.binding.setNameValue("");
        this.binding.setSpecValue("");
        // The Product is built once per row and cached under the product extra, so rebinding the
        // same row reuses it.
        if (rowData.getExtra("product") != null) {
            this.product = (Product) rowData.getExtra("product");
        } else {
            Product product = new Product(rowData.getUuid("productid"));
            this.product = product;
            rowData.putExtra(product, "product");
        }
        // Shows a one-based position.
        this.binding.setCountValue((rowIndex + 1) + "");
        this.binding.setNameValue(rowData.getString("ProductName"));
        this.binding.setUnitValue(rowData.getString("ProductModel"));
        setSaleType(rowData.getInt("saleType"));
        setProduceDate(rowData.getString("ProduceDate"));
        setPrice(rowData.getDecimal("price"));
        // The declared-quantity label is formatted from the row's own unit fields rather than from
        // product.
        String formatQuantity = DataHelper.formatQuantity(rowData.getInt("quantity"), rowData.getInt("ProductConvertRate"), rowData.getInt("zjhsbl"), rowData.getString("ProductBigUnitName"), rowData.getString("zjldw"), rowData.getString("ProductSmallUnitName"));
        this.binding.setDateValue("申报：" + formatQuantity);
        // Starts as the full quantity and is reduced to the loose remainder below.
        int loose = rowData.getInt("sfsl");
        this.binding.includedInfo.setCode(this.product.bigUnitName);
        this.binding.includedInfo.setUnit(this.product.bulkUnitName);
        this.binding.includedInfo.setSpec(this.product.smallUnitName);
        // A conversion rate of 1 means no larger units, so the unit inputs are disabled and hidden
        // and the whole quantity stays loose.
        if (this.product.conversionRate.intValue() == 1) {
            this.binding.includedInfo.setEnabled(Boolean.FALSE);
            this.binding.includedInfo.setVisible(Boolean.FALSE);
            big = 0;
            mid = 0;
        } else {
            this.binding.includedInfo.setEnabled(Boolean.TRUE);
            big = loose / this.product.conversionRate.intValue();
            // Without a middle unit its input is hidden and the middle count is zero.
            if (this.product.bulkRatio == 0) {
                this.binding.includedInfo.setVisible(Boolean.FALSE);
                mid = 0;
            } else {
                this.binding.includedInfo.setVisible(Boolean.TRUE);
                mid = android.support.v4.media.c_2.d(this.product.conversionRate, big, loose) / this.product.bulkRatio;
            }
            // With bulkRatio 6 and a c_2.d result of 9 this gives mid 1 and loose 3; with
            // bulkRatio 0, mid is 0 and loose is the whole c_2.d result.
            loose = android.support.v4.media.c_2.d(this.product.conversionRate, big, loose) - this.product.bulkRatio * mid;
        }
        // Counts are always stored, so earlier values do not carry over on reused views.
        if (big != 0) {
            this.binding.includedInfo.setName("" + big);
            this.bigCount = big;
        } else {
            this.binding.includedInfo.setName("");
            this.bigCount = 0;
        }
        if (mid != 0) {
            this.binding.includedInfo.setRemark("" + mid);
            this.midCount = mid;
        } else {
            this.binding.includedInfo.setRemark("");
            this.midCount = 0;
        }
        if (loose != 0) {
            this.binding.includedInfo.setBrand("" + loose);
            this.looseCount = loose;
        } else {
            this.binding.includedInfo.setBrand("");
            this.looseCount = 0;
        }
        // Starts the asynchronous stock label once the counts are stored.
        setStockCount(rowData.getString("ProduceDate"));
        this.binding.setCodeValue(rowData.getString("bz"));
        // The checkbox follows the row's sfwc extra as converted by ConvertUtils.toBoolean.
        if (ConvertUtils.toBoolean(rowData.getExtra("sfwc"))) {
            this.binding.checkBox.setChecked(true);
        } else {
            this.binding.checkBox.setChecked(false);
        }
        // Assigned only now, so on a new view any watcher call before this point returns early;
        // refreshStockStatus below needs it set.
        this.rowData = rowData;
        refreshStockStatus();
    }

    public Warehouse getStockChecker() {
        return this.stockChecker;
    }

    public Customer getCustomerInfo() {
        return this.customerInfo;
    }

    public ItemListener getListener() {
        return this.listener;
    }

    /**
     * Checks on an io thread whether the entered quantity fits the available stock and shows the
     * result on the main thread: a shortage makes the spec view visible with the
     * R.string.chuKuShuLiangDaYuKuCun message, otherwise the view is cleared and hidden, 8 being
     * View.GONE. rowData must be set.
     */
    public void refreshStockStatus() {
        if (getStockChecker() == null) {
            return;
        }
        Date date = this.rowData.getDate("produceDate");
        ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
            @Override
            public final void subscribe(ObservableEmitter<Object> emitter) {
                boolean z;
                // Warehouses with allowsPayment and products with sortOrder 1 always pass.
                if (!ProductItemView.this.getStockChecker().allowsPayment && ProductItemView.this.product.sortOrder != 1) {
                    int quantity = (ProductItemView.this.bigCount * ProductItemView.this.product.conversionRate.intValue()) + 0 + (ProductItemView.this.midCount * ProductItemView.this.product.bulkRatio) + ProductItemView.this.looseCount;
                    CompanyInfo.load(Globals.branchId);
                    AmountSummary db = DbHelper.queryStock(ProductItemView.this.getStockChecker().id, ProductItemView.this.product.getSourceId());
                    int intValue = db != null ? db.getNetAmount().intValue() : 0;
                    // Unlike setStockCount, freezeStore is read when the check runs. Example:
                    // quantity 29 against net stock 20 plus discount 10 passes only with
                    // freezeStore set.
                    z = (ProductItemView.this.freezeStore && db != null ? intValue + db.amountDiscount.intValue() : intValue) >= quantity;
                } else {
                    z = true;
                }
                if (!z) {
                    // The shortage travels as an error so that onError can show its message.
                    emitter.onError(new Throwable(ProductItemView.this.getResources().getString(R.string.chuKuShuLiangDaYuKuCun)));
                } else {
                    emitter.onNext("");
                    emitter.onComplete();
                }
            }
        };
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public final void onComplete() {
            }

            @Override
            public final void onSubscribe(Disposable d) {
            }

            @Override
            public final void onError(Throwable e) {
                ProductItemView.this.binding.includedInfo.specView.setText(e.getMessage());
                ProductItemView.this.binding.includedInfo.specView.setVisibility(0);
            }

            @Override
            public final void onNext(Object value) {
                ProductItemView.this.binding.includedInfo.specView.setText("");
                ProductItemView.this.binding.includedInfo.specView.setVisibility(8);
            }
        });
    }

    public void setChangePrice(boolean changePrice) {
        this.changePrice = changePrice;
    }

    public void setCustomerInfo(Customer customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setFreezeStore(boolean freezeStore) {
        this.freezeStore = freezeStore;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setStockChecker(Warehouse stockChecker) {
        this.stockChecker = stockChecker;
    }

    /**
     * Inflates the detail layout into this view at full width and wrapped height, wires the three
     * unit inputs to the current activity's keyboard and focus handling, which requires
     * UiHelper.currentActivity to be a MainActivity, and attaches one watcher per unit input plus
     * click handlers for the row and its checkbox.
     */
    public ProductItemView(Context context) {
        super(context, null, R.attr.list_item_vertical);
        this.changePrice = false;
        this.binding = (ProductDetailBinding5) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_yhshyl_detail, this, true, null);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ProductDetailBinding5 detailBinding = this.binding;
        TextView textView = detailBinding.nameText;
        ProductDetailBinding4 inputBinding = detailBinding.includedInfo;
        this.bigInput = inputBinding.priceInput;
        this.midInput = inputBinding.stockInput;
        this.looseInput = inputBinding.remarkInput;
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.bigInput);
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.midInput);
        ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.looseInput);
        ((MainActivity) UiHelper.currentActivity).bindFocusAndClick(this.bigInput, this.midInput, this.looseInput);
        setOnClickListener(new ActionClickListener(7, this));
        // Each watcher returns early until bind has set rowData.
        this.bigInput.addTextChangedListener(new BigInputWatcher(this));
        this.midInput.addTextChangedListener(new MidInputWatcher(this));
        this.looseInput.addTextChangedListener(new LooseInputWatcher(this));
        this.binding.checkBox.setOnClickListener(new ClickDispatcher(25, this));
    }
}
