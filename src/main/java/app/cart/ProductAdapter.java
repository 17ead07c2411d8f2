/*
 * Shows one editable line per row of a product list, where the user enters a quantity as boxes,
 * packs and single pieces. On bind, each ProductItemView splits the row's stored quantity into
 * those three counts using the product's conversionRate (pieces per box) and bulkRatio (pieces per
 * pack). The three input watchers fold edits back into the row's quantity and amount and then
 * notify the shared listener. The adapter passes its listener and store to every view before
 * binding, because bind reads the store for the stock label. The date and stock labels are filled
 * by Observable bodies that run during bind.
 */
package app.cart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.ixrilor.melrozo.R;

import app.base.CallbackDispatcher;
import app.base.ClickHandler;
import app.databinding.DetailInfoBinding;
import app.databinding.ProductDetailBinding4;
import app.db.DbHelper;
import app.util.UiHelper;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;
import app.stock.model.Warehouse;
import app.table.Row;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.util.NumberUtil;
import app.main.MainActivity;

import java.math.BigDecimal;

/**
 * Items are Row objects; the layout resource passed to super is 0 because getView builds every
 * view itself.
 */
public class ProductAdapter extends ArrayAdapter<Row> {
    /**
     * Shared by every view this adapter binds; it must be a CallbackDispatcher, since
     * updateQuantity casts it to call onRefresh.
     */
    public ProductItemView.ChangeListener listener = null;
    /**
     * Store whose stock each line shows; handed to the views through setCkck.
     */
    public Warehouse store = null;

    /**
     * A recycled view is reused when given and is cast to ProductItemView, since this adapter
     * creates no other kind.
     */
    @Override
    public final View getView(int i, View view, ViewGroup group) {
        Context context = getContext();
        ProductItemView itemView;
        if (view == null) {
            itemView = new ProductItemView(context);
        } else {
            itemView = (ProductItemView) view;
        }
        // Listener and store are set before bind because bind, through setKc, queries stock for
        // the view's store.
        itemView.setFreezeStore(false);
        itemView.setListener(listener);
        itemView.setCkck(store);
        itemView.bind(i, getItem(i));
        return itemView;
    }

    public ProductAdapter(FragmentActivity activity) {
        super(activity, 0);
    }

    /**
     * One list line: a header with three numeric inputs for boxes, packs and singles, plus labels
     * filled from the row.
     */
    public static final class ProductItemView extends LinearLayout {
        public DetailInfoBinding binding = null;
        /**
         * Together with packs and singles it mirrors the three inputs; quantity is boxes ×
         * conversionRate + packs × bulkRatio + singles.
         */
        public int boxes;
        public EditText boxInput;
        public ChangeListener listener = null;
        public int packs;
        public EditText packInput;
        public Product product = null;
        /**
         * Null while bind runs; the watchers skip all updates until bind stores the row at its
         * end.
         */
        public Row row = null;
        public EditText singleInput;
        public int singles;
        public Warehouse store = null;

        /**
         * Reloads the counts, date label and price label from the row's current values; the row
         * must not be null.
         */
        public static void refreshFields(ProductItemView productItemView) {
            productItemView.setInputQuantity(productItemView.row.getInt("quantity"));
            productItemView.setScrq(productItemView.row.getString("ProduceDate"));
            productItemView.setPrice(productItemView.row.getDecimal("price"));
        }

        // Recomputes quantity and amount of the row from the three inputs
        public static void updateQuantity(ProductItemView productItemView) {
            Row row = productItemView.row;
            if (row == null) {
                return;
            }
            // Example: conversionRate 12, bulkRatio 4 and counts 2, 1, 3 give 2 × 12 + 1 × 4 + 3 =
            // 31 pieces.
            int i2 = (productItemView.boxes * productItemView.product.conversionRate.intValue()) + (productItemView.packs * productItemView.product.bulkRatio) + productItemView.singles;
            row.setTextFromResource(i2, "quantity");
            // The amount is the row's Price times the new quantity, passed with 2 to
            // NumberUtil.round and stored as a decimal.
            double d = productItemView.row.getDouble("Price");
            double d2 = i2;
            productItemView.row.setDecimal("amount", NumberUtil.round(d * d2, 2));
            // The listener is notified only after the row holds both the new quantity and the new
            // amount.
            if (productItemView.listener != null) {
                ((CallbackDispatcher) productItemView.listener).onRefresh();
            }
        }

        /**
         * Inflates the layout once and wires the inputs, keyboard and click handling; the counts
         * stay zero and row stays null until bind runs.
         */
        public ProductItemView(Context context) {
            super(context, null, R.attr.list_item_vertical);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // With attachToRoot true the inflated layout becomes a child of this view.
            this.binding = (DetailInfoBinding) DataBindingUtil.inflate(layoutInflater, R.layout.list_item_chanpin_baofei_detail, this, true, null);
            // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
            setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            ProductDetailBinding4 headerInclude = this.binding.headerInclude;
            // The header's price, stock and remark inputs serve as the box, pack and single inputs
            // respectively.
            this.boxInput = headerInclude.priceInput;
            this.packInput = headerInclude.stockInput;
            this.singleInput = headerInclude.remarkInput;
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.boxInput);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.packInput);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.singleInput);
            ((MainActivity) UiHelper.currentActivity).bindFocusAndClick(new EditText[]{this.boxInput, this.packInput, this.singleInput});
            setOnClickListener(new ClickHandler(17, this));
            // Each watcher writes one of the three counts and then recomputes the row.
            this.boxInput.addTextChangedListener(new BoxWatcher(this));
            this.packInput.addTextChangedListener(new PackWatcher(this));
            this.singleInput.addTextChangedListener(new SingleWatcher(this));
        }

        // Splits the total quantity into boxes, packs and single pieces
        private void setInputQuantity(int i) {
            // Example: 31 pieces at conversionRate 12 and bulkRatio 4 give 2 boxes and a remainder
            // of 7, then 1 pack and 3 singles; with bulkRatio 0 the whole remainder of 7 goes to
            // singles.
            this.boxes = i / this.product.conversionRate.intValue();
            int intValue = i - (this.boxes * this.product.conversionRate.intValue());
            int i3 = this.product.bulkRatio;
            if (i3 == 0) {
                this.singles = intValue;
            } else {
                this.packs = intValue / i3;
                this.singles = intValue - (this.packs * i3);
            }
            // A zero total clears all three inputs; otherwise only positive parts are written, and
            // zero parts are cleared first.
            if (i == 0) {
                this.binding.headerInclude.setName("");
                this.binding.headerInclude.setRemark("");
                this.binding.headerInclude.setBrand("");
                return;
            }
            // setName, setRemark and setBrand carry the box, pack and single text respectively.
            this.binding.headerInclude.setName("");
            this.binding.headerInclude.setRemark("");
            this.binding.headerInclude.setBrand("");
            if (this.boxes > 0) {
                this.binding.headerInclude.setName(this.boxes + "");
            }
            if (this.packs > 0) {
                this.binding.headerInclude.setRemark(this.packs + "");
            }
            if (this.singles <= 0) {
                return;
            }
            this.binding.headerInclude.setBrand(this.singles + "");
        }

        private void setKc(String sc) {
            // No scheduler is given, so this body runs on the calling thread when subscribe is
            // called, and the stock query finishes before setKc returns.
            ObservableOnSubscribe<Object> body = new ObservableOnSubscribe<Object>() {
                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    int i;
                    CompanyInfo.load(Globals.branchId);
                    // Looks up stock for the current store's id and the product's source id; a
                    // null result counts as zero.
                    AmountSummary store = DbHelper.queryStock(ProductItemView.this.getCkck().id, ProductItemView.this.product.getSourceId());
                    if (null != store) {
                        i = store.getNetAmount().intValue();
                    } else {
                        i = 0;
                    }
                    // Zero stock shows a fixed text; any other amount is formatted by the product.
                    ProductItemView.this.binding.setUnitLabel(0 == i ? "无库存" : ProductItemView.this.product.formatQuantity(i));
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            Observable.create(body).subscribe();
        }

        public final void bind(int i, Row row) {
            // Clearing row first makes the watchers ignore input changes until binding is done.
            this.row = null;
            this.binding.setRemarkLabel("");
            this.binding.setCodeLabel("");
            this.binding.setStockLabel("");
            // The Product is built once per row from its productid and cached in the row's extras,
            // so later binds reuse the same instance.
            if (null != row.getExtra("product")) {
                this.product = (Product) row.getExtra("product");
            } else {
                this.product = new Product(row.getUuid("productid"));
                row.putExtra(this.product, "product");
            }
            // The line number shown is one-based, so position 0 shows 1.
            this.binding.setRemarkLabel(String.valueOf(i + 1));
            this.binding.setCodeLabel(row.getString("ProductName"));
            this.binding.setModelLabel(row.getString("ProductModel"));
            setScrq(row.getString("ProduceDate"));
            setKc(row.getString("ProduceDate"));
            setPrice(row.getDecimal("price"));
            int i2 = row.getInt("quantity");
            this.binding.headerInclude.setCode(this.product.bigUnitName);
            this.binding.headerInclude.setUnit(this.product.bulkUnitName);
            this.binding.headerInclude.setSpec(this.product.smallUnitName);
            // With a conversionRate of 1 the header is disabled and made invisible, and the whole
            // quantity stays in i2 as singles.
            int intValue = this.product.conversionRate.intValue();
            int i4 = 0;
            int i6;
            if (intValue == 1) {
                this.binding.headerInclude.setEnabled(Boolean.FALSE);
                this.binding.headerInclude.setVisible(Boolean.FALSE);
                i6 = 0;
            } else {
                this.binding.headerInclude.setEnabled(Boolean.TRUE);
                // Example: quantity 31 at conversionRate 12 gives 2 boxes and remainder 7;
                // bulkRatio 0 keeps packs at 0 and leaves 7 singles, while bulkRatio 4 gives 1
                // pack and 3 singles.
                int boxCount = i2 / this.product.conversionRate.intValue();
                int intValue2 = i2 - (this.product.conversionRate.intValue() * boxCount);
                if (this.product.bulkRatio == 0) {
                    this.binding.headerInclude.setVisible(Boolean.FALSE);
                } else {
                    this.binding.headerInclude.setVisible(Boolean.TRUE);
                    i4 = intValue2 / this.product.bulkRatio;
                }
                i2 = intValue2 - (this.product.bulkRatio * i4);
                i6 = i4;
                // i4 is reused here: it held the pack count and now takes the box count.
                i4 = boxCount;
            }
            this.boxes = i4;
            this.packs = i6;
            this.singles = i2;
            // A zero count shows an empty field instead of 0.
            if (i4 != 0) {
                this.binding.headerInclude.setName(i4 + "");
            } else {
                this.binding.headerInclude.setName("");
            }
            if (i6 != 0) {
                this.binding.headerInclude.setRemark(i6 + "");
            } else {
                this.binding.headerInclude.setRemark("");
            }
            if (i2 != 0) {
                this.binding.headerInclude.setBrand(i2 + "");
            } else {
                this.binding.headerInclude.setBrand("");
            }
            this.binding.setNameLabel(row.getString("bz"));
            // Storing the row last turns the watchers back on for this line.
            this.row = row;
        }

        public Warehouse getCkck() {
            return this.store;
        }

        public ChangeListener getListener() {
            return this.listener;
        }

        public void setCkck(Warehouse store) {
            this.store = store;
        }

        public void setFreezeStore(boolean z) {
        }

        public void setListener(ChangeListener listener) {
            this.listener = listener;
        }

        private void setPrice(BigDecimal price) {
            // Unit price times conversionRate gives the price per box, rounded to 2 places with
            // mode 4 (ROUND_HALF_UP); for example 0.3333 × 12 = 3.9996 becomes 4.00.
            BigDecimal multiply = price.multiply(this.product.conversionRate).setScale(2, 4);
            // Without a logged-in session the amount is masked with asterisks, but the unit name
            // is still shown.
            if (Globals.loggedIn) {
                this.binding.setStockLabel("单价：" + multiply.toPlainString() + "元/" + this.product.bigUnitName);
            } else {
                this.binding.setStockLabel("单价：**元/" + this.product.bigUnitName);
            }
        }

        private void setScrq(String scrq) {
            ObservableOnSubscribe<Object> body = new ObservableOnSubscribe<Object>() {
                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    // Sets the production date label only when company info loads for the current branch.
                    if (null != CompanyInfo.load(Globals.branchId)) {
                        ProductItemView.this.binding.setLocationLabel(scrq);
                        // 0 is View.VISIBLE, so the price view appears only when the date label is
                        // set.
                        ProductItemView.this.binding.priceView.setVisibility(0);
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            Observable.create(body).subscribe();
        }

        /**
         * Has no methods; callers cast it to CallbackDispatcher to call onRefresh.
         */
        public interface ChangeListener {

        }
    }
}
