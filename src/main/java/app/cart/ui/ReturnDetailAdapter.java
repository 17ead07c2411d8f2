/*
 * Lists the rows of a return detail as editable item views, each showing product, price, stock and
 * a quantity split into packs, boxes and loose units. getView copies the adapter's price
 * visibility, change listener and warehouse onto a recycled or new item view and then binds the
 * row. Typing in any of the three count fields goes through a watcher into recalculate, which
 * rebuilds the total in small units, checks it against the row's kcsl value, writes quantity and
 * amount back and notifies the listener. A view's row stays null while it is being bound, which
 * the watchers and recalculate use to ignore interim edits.
 */
package app.cart.ui;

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

import app.databinding.ProductDetailBinding4;
import app.databinding.ProductInfoBaseBinding;
import app.db.DbHelper;
import app.dialog.ClickDispatcher;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.main.MainActivity;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;
import app.stock.model.Warehouse;
import app.table.Row;
import app.ui.EventDispatcher;
import app.util.UiHelper;
import app.util.NumberUtil;

import java.math.BigDecimal;

public class ReturnDetailAdapter extends ArrayAdapter<Row> {
    /**
     * Adapter-wide settings pushed onto every row view in getView, so a change reaches rows from
     * the next getView onward.
     */
    public ReturnDetailItemView.ChangeListener listener = null;
    /**
     * Passed to each row as getCkck; null turns off the shortage check and makes the stock text
     * show no stock.
     */
    public Warehouse stockChecker = null;
    public boolean changePrice = false;

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();
        ReturnDetailItemView cva;
        // A recycled view is reused as is, so convertView must be a ReturnDetailItemView made by
        // this adapter.
        if (convertView == null) {
            cva = new ReturnDetailItemView(context);
        } else {
            cva = (ReturnDetailItemView) convertView;
        }
        // These setters run before bind because bind's setPrice reads changePrice and setKc reads
        // getCkck, while recalculate later uses the listener.
        cva.setChangePrice(this.changePrice);
        cva.setFreezeStore(false);
        cva.setListener(this.listener);
        cva.setCkck(this.stockChecker);
        Row row = getItem(position);
        cva.bind(position, row);
        return cva;
    }

    public ReturnDetailAdapter(FragmentActivity activity) {
        super(activity, 0);
    }

    /**
     * Item view for one return detail row; fullPacks, boxCount and looseCount hold the split bound
     * or typed for the row, and the row's quantity is their total in small units.
     */
    public static final class ReturnDetailItemView extends LinearLayout {
        public static final int VIEW_TYPE = 0;
        public int boxCount;
        public Product product = null;
        public int looseCount;
        public EditText quantityField;
        public EditText boxField;
        public EditText looseField;
        public Row row = null;
        public int fullPacks;
        public ProductInfoBaseBinding binding = null;
        public ChangeListener changeListener = null;
        public Warehouse stockChecker = null;
        public boolean changePrice = false;

        public interface ChangeListener {
        }

        /**
         * Converts the three counts to small units with the product's conversionRate and
         * bulkRatio; e.g. rate 24, ratio 6, 2 packs, 1 box and 3 loose give 48 + 6 + 3 = 57.
         */
        public static void recalculate(ReturnDetailItemView view) {
            if (view.row == null) {
                return;
            }
            int n = (view.fullPacks * view.product.conversionRate.intValue()) + (view.boxCount * view.product.bulkRatio) + view.looseCount;
            // The shortage error appears only when a warehouse is set, its allowsPayment is false
            // and the total exceeds the row's kcsl value; in every other case the error view is
            // hidden.
            if (view.getCkck() != null && !view.getCkck().allowsPayment && n > view.row.getInt("kcsl")) {
                view.binding.errorView.setVisibility(VISIBLE);
                view.binding.errorView.setError("库存不足。");
            } else {
                view.binding.errorView.setVisibility(GONE);
            }
            view.row.setTextFromResource(n, "quantity");
            // Amount is the total times the row's Price, rounded to 2 decimals by
            // NumberUtil.round; e.g. 57 × 1.5 gives 85.5.
            view.row.setDecimal("amount", NumberUtil.round(n * view.row.getDouble("Price"), 2));
            // The listener is cast to EventDispatcher, so a ChangeListener of any other class set
            // here fails with ClassCastException.
            if (view.changeListener != null) {
                ((EventDispatcher) view.changeListener).onChanged();
            }
        }

        /**
         * Rewrites the count split, date and price from the row's current values; view.row must be
         * non-null.
         */
        public static void bindFields(ReturnDetailItemView view) {
            view.setInputQuantity(view.row.getInt("quantity"));
            view.setScrq(view.row.getString("ProduceDate"));
            view.setPrice(view.row.getDecimal("price"));
        }

        public ReturnDetailItemView(Context context) {
            super(context, null, R.attr.list_item_vertical);
            // The layout is inflated into this view itself, and the layout params then make the
            // row fill the list's width and wrap its height.
            this.binding = (ProductInfoBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.list_item_jinhuo_tuihuo_detail, this, true);
            setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            ProductDetailBinding4 editInclude = this.binding.editInclude;
            this.quantityField = editInclude.priceInput;
            this.boxField = editInclude.stockInput;
            this.looseField = editInclude.remarkInput;
            // UiHelper.currentActivity must be a MainActivity when a row view is built, since it
            // is cast to one to hook up the keyboard for the three count fields.
            MainActivity activity = (MainActivity) UiHelper.currentActivity;
            activity.bindKeyboard(this.quantityField);
            activity.bindKeyboard(this.boxField);
            activity.bindKeyboard(this.looseField);
            activity.bindFocusAndClick(this.quantityField, this.boxField, this.looseField);
            setOnClickListener(new ClickDispatcher(9, this));
            // The watchers are added once per view and stay through recycling; bind adds none.
            this.quantityField.addTextChangedListener(new QuantityWatcher(this));
            this.boxField.addTextChangedListener(new BoxCountWatcher(this));
            this.looseField.addTextChangedListener(new LooseCountWatcher(this));
        }

        /**
         * Splits a total in small units into packs, boxes and loose units and writes them to the
         * edit fields; product.conversionRate must be nonzero or the integer division throws.
         */
        private void setInputQuantity(int quantity) {
            fullPacks = quantity / product.conversionRate.intValue();
            // looseSum is what c_2.d returns for the rate, pack count and quantity; it is then
            // split by bulkRatio, e.g. 15 with a ratio of 6 gives 2 boxes and 3 loose.
            int looseSum = android.support.v4.media.c_2.d(product.conversionRate, fullPacks, quantity);
            if (product.bulkRatio != 0) {
                boxCount = looseSum / product.bulkRatio;
                looseCount = looseSum - (product.bulkRatio * boxCount);
            } else {
                // boxCount keeps its previous value here
                looseCount = looseSum;
            }
            // A zero total blanks all three fields, while the counts computed above are kept.
            if (quantity == 0) {
                binding.editInclude.setName("");
                binding.editInclude.setRemark("");
                binding.editInclude.setBrand("");
                return;
            }
            // Positive parts are written, and a zero part clears its field.
            if (fullPacks > 0) {
                binding.editInclude.setName("" + fullPacks);
            } else {
                binding.editInclude.setName("");
            }
            if (boxCount > 0) {
                binding.editInclude.setRemark("" + boxCount);
            } else {
                binding.editInclude.setRemark("");
            }
            if (looseCount > 0) {
                binding.editInclude.setBrand("" + looseCount);
            } else {
                binding.editInclude.setBrand("");
            }
        }

        /**
         * Binds a row: clears and refills the header texts, caches the Product on the row, starts
         * the date and stock lookups, shows the price and splits the row's quantity across the
         * count fields.
         */
        public final void bind(int position, Row row) {
            // Detaching the row first makes the watchers and recalculate return early while the
            // fields below are rewritten.
            this.row = null;
            binding.setRemark("");
            binding.setName("");
            binding.setPrice("");
            // The Product is kept in the row's extras, so later binds of the same row reuse it
            // instead of building a new one from productid.
            if (row.getExtra("product") != null) {
                product = (Product) row.getExtra("product");
            } else {
                product = new Product(row.getUuid("productid"));
                row.putExtra(product, "product");
            }
            binding.setRemark("" + (position + 1));
            binding.setName(row.getString("ProductName"));
            binding.setCode(row.getString("ProductModel"));
            setScrq(row.getString("ProduceDate"));
            setKc(row.getString("ProduceDate"));
            setPrice(row.getDecimal("price"));
            int quantity = row.getInt("quantity");
            binding.editInclude.setCode(product.bigUnitName);
            binding.editInclude.setUnit(product.bulkUnitName);
            binding.editInclude.setSpec(product.smallUnitName);
            int packs = 0;
            int boxes = 0;
            int loose = quantity;
            // With a rate of 1 the split controls are disabled and hidden and the whole quantity
            // goes to loose.
            if (product.conversionRate.intValue() == 1) {
                binding.editInclude.setEnabled(false);
                binding.editInclude.setVisible(false);
            } else {
                binding.editInclude.setEnabled(true);
                packs = quantity / product.conversionRate.intValue();
                // With no bulkRatio the box control is hidden and boxes stays 0, so the line below
                // leaves the whole c_2.d result in loose.
                if (product.bulkRatio == 0) {
                    binding.editInclude.setVisible(false);
                } else {
                    binding.editInclude.setVisible(true);
                    boxes = android.support.v4.media.c_2.d(product.conversionRate, packs, quantity) / product.bulkRatio;
                }
                loose = android.support.v4.media.c_2.d(product.conversionRate, packs, quantity) - product.bulkRatio * boxes;
            }
            // Unlike setInputQuantity, any nonzero part is written here, negative ones included; a
            // zero part blanks its field.
            if (packs != 0) {
                binding.editInclude.setName("" + packs);
            } else {
                binding.editInclude.setName("");
            }
            if (boxes != 0) {
                binding.editInclude.setRemark("" + boxes);
            } else {
                binding.editInclude.setRemark("");
            }
            if (loose != 0) {
                binding.editInclude.setBrand("" + loose);
            } else {
                binding.editInclude.setBrand("");
            }
            // The counts are stored only after the fields are written, and the row is attached
            // last, so recalculation only resumes once the view is fully bound.
            fullPacks = packs;
            boxCount = boxes;
            looseCount = loose;
            binding.setStatus(row.getString("bz"));
            this.row = row;
        }

        /**
         * Shows the stock of this row's product in the warehouse from getCkck, or the no-stock
         * text when there is no warehouse, no summary or a zero net amount; with no scheduler
         * given, the work runs on the calling thread inside subscribe().
         */
        private void setKc(String date) {
            ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo.load(Globals.branchId);
                    Warehouse ckck = ReturnDetailItemView.this.getCkck();
                    AmountSummary amountSummary = ckck != null ? DbHelper.queryStock(ckck.id, ReturnDetailItemView.this.product.getSourceId()) : null;
                    int result;
                    if (amountSummary != null) {
                        result = amountSummary.getNetAmount().intValue();
                    } else {
                        result = 0;
                    }
                    if (result == 0) {
                        binding.setUnit("无库存");
                    } else {
                        binding.setUnit(product.formatQuantity(result));
                    }
                    // The emitted value is ignored; the empty subscribe() only drives the work.
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            Observable.create(source).subscribe();
        }

        /**
         * Shows the date view with a fixed date text whenever company info for Globals.branchId
         * loads as non-null, and otherwise leaves the view as it is.
         */
        private void setScrq(String date) {
            ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    if (CompanyInfo.load(Globals.branchId) != null) {
                        binding.setDate("2000-01-01");
                        binding.dateView.setVisibility(View.VISIBLE);
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            Observable.create(source).subscribe();
        }

        /**
         * Price is shown per big unit: the given price times conversionRate, rounded half up to 2
         * decimals, e.g. 0.3333 × 12 = 3.9996 shows as 4.00; with changePrice false the figure is
         * masked.
         */
        private void setPrice(BigDecimal money) {
            money = money.multiply(product.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (changePrice) {
                binding.setPrice("单价：" + money.toPlainString() + "元/" + product.bigUnitName);
            } else {
                binding.setPrice("单价：**元/" + product.bigUnitName);
            }
        }

        public Warehouse getCkck() {
            return stockChecker;
        }

        public ChangeListener getListener() {
            return changeListener;
        }

        public void setChangePrice(boolean changePrice) {
            this.changePrice = changePrice;
        }

        public void setCkck(Warehouse ckck) {
            this.stockChecker = ckck;
        }

        public void setFreezeStore(boolean freezeStore) {
        }

        public void setListener(ChangeListener listener) {
            this.changeListener = listener;
        }
    }
}
