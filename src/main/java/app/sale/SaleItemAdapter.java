/*
 * Lists sale rows, each split into big-unit, middle-unit and small-unit counts that can be edited.
 * getView copies the adapter's settings into a new or recycled ItemView and then binds the row.
 * bind fills the labels and splits the stored quantity into three inputs, attaching the row only
 * at the end. From then on the three watchers copy edits into boxCount, pieceCount and remainder
 * and call recalculate. recalculate writes the total and amount back into the row, checks stock
 * and notifies the listener.
 */
package app.sale;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.ixrilor.melrozo.R;

import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.databinding.ProductDetailBinding4;
import app.databinding.ProductPreEditBinding;
import app.db.DbHelper;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.melrozo.config.Sale;
import app.main.MainActivity;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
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

import java.math.BigDecimal;
import java.util.Date;

public class SaleItemAdapter extends ArrayAdapter<Row> {
    /**
     * These adapter-wide settings are copied into every item view on each getView call, so a
     * change takes effect as rows are next drawn.
     */
    public boolean freezeStore = false;
    public ItemView.ItemListener listener = null;
    public Warehouse checkStock = null;
    public boolean changePrice = false;
    public Customer customer = null;

    public SaleItemAdapter(FragmentActivity context) {
        super(context, 0);
    }

    /**
     * A recycled view is reused by casting it, which holds because this adapter only ever creates
     * ItemView instances.
     */
    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        Context context = getContext();
        ItemView itemView;
        if (view == null) {
            itemView = new ItemView(context);
        } else {
            int viewType = ItemView.viewType;
            itemView = (ItemView) view;
        }
        // Settings must be applied before bind, because bind's setPrice reads changePrice and
        // setKc reads the warehouse through getCkck.
        itemView.setChangePrice(changePrice);
        itemView.setFreezeStore(freezeStore);
        itemView.setListener(listener);
        itemView.setCkck(checkStock);
        itemView.setKhda(customer);
        itemView.bind(i, getItem(i));
        return itemView;
    }

    /**
     * One list row. It holds the bound Row and its Product, the adapter settings, and the three
     * split counts that are kept in step with the three inputs.
     */
    public static final class ItemView extends LinearLayout {
        public static final int viewType = 0;
        public ProductPreEditBinding binding = null;
        public Product product = null;
        public Row row = null;
        public ItemListener listener = null;
        public Warehouse checkStock = null;
        public boolean changePrice = false;
        public Customer customer = null;
        public EditText boxEdit;
        public EditText pieceEdit, remainEdit;
        /**
         * The split counts are written by the watchers and by setInputQuantity, and recalculate
         * combines them into the row's total.
         */
        public int boxCount;
        public int pieceCount;
        public int remainder;

        public ItemView(Context context) {
            super(context, null, R.attr.list_item_vertical);

            LayoutInflater inflater = LayoutInflater.from(context);
            // The layout is inflated with attachToParent set to true, so it becomes this view's
            // child.
            binding = (ProductPreEditBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_clthsh_detail, this, true);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            setLayoutParams(new LayoutParams(-1, -2));

            TextView itemView = binding.labelText;
            ProductDetailBinding4 preEditInclude = binding.preEditInclude;
            boxEdit = preEditInclude.priceInput;
            pieceEdit = preEditInclude.stockInput;
            remainEdit = preEditInclude.remarkInput;
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(boxEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(pieceEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(remainEdit);
            ((MainActivity) UiHelper.currentActivity).bindFocusAndClick(boxEdit, pieceEdit, remainEdit);

            // Clicks on the whole row and on the checkbox are routed through dispatchers that
            // receive this view.
            setOnClickListener(new ClickHandler(20, this));

            // Each watcher is attached once per view and stays through every rebind; the watchers
            // stay inert while row is null.
            boxEdit.addTextChangedListener(new BoxCountWatcher(this));
            pieceEdit.addTextChangedListener(new PieceCountWatcher(this));
            remainEdit.addTextChangedListener(new RemainderWatcher(this));

            binding.checkBox.setOnClickListener(new ClickDispatcher(17, this));
        }

        /**
         * Reloads the split inputs, the date, the price and the sale type from the attached row;
         * row must be non-null.
         */
        public static void bindRecordFields(ItemView itemView) {
            itemView.setInputQuantity(itemView.row.getInt("sfsl"));
            itemView.setScrq(itemView.row.getString("ProduceDate"));
            itemView.setPrice(itemView.row.getDecimal("price"));
            itemView.setSaleType(itemView.row.getInt("saleType"));
        }

        /**
         * Worked example: 2 boxes at rate 12, 1 piece at bulk ratio 6 and a remainder of 3 give 24
         * + 6 + 3 = 33, stored as sfsl. A Price of 1.5 then gives an amount of 49.5, rounded to
         * two places.
         */
        public static void recalculate(ItemView itemView) {
            double totalQuantity = 0;
            if (itemView.row != null) {
                // total in small units: boxes * conversion rate + pieces * bulk ratio + remainder
                int convertAmount = itemView.boxCount * itemView.product.conversionRate.intValue();
                int packAmount = itemView.pieceCount * itemView.product.bulkRatio;
                totalQuantity = convertAmount + packAmount + itemView.remainder;
                itemView.row.setTextFromResource((int) totalQuantity, "sfsl");
                double unitPrice = itemView.row.getDouble("Price");
                itemView.row.setDecimal("amount", NumberUtil.round(unitPrice * totalQuantity, 2));
                Date productionDate = itemView.row.getDate("ProduceDate");
                // A warehouse that allows payment skips the stock check and hides the message (8
                // is View.GONE). getCkck must not be null here.
                if (itemView.getCkck().allowsPayment) {
                    itemView.binding.messageText.setVisibility(8);
                } else {
                    // With no scheduler, the stock query runs on the calling thread during
                    // subscribe, and its message goes to the dispatcher built with this view.
                    StockCheckTask task = new StockCheckTask(itemView, productionDate, (int) totalQuantity);
                    Observable.create(task).subscribe(new CallbackDispatcher(14, itemView)::accept);
                }
                // The listener is notified only when a row is attached.
                ItemListener listener = itemView.listener;
                if (listener != null) {
                    ((CallbackDispatcher) listener).onRefresh();
                }
            }}

        /**
         * Turns a total in small units back into the three split counts and shows them. The
         * integer division needs a non-zero conversion rate; for example, a quantity of 33 at rate
         * 12 gives boxCount 2.
         */
        private void setInputQuantity(int quantity) {
            boxCount = quantity / product.conversionRate.intValue();
            int remainQty = android.support.v4.media.c_2.d(product.conversionRate, boxCount, quantity);
            // A bulkRatio of 0 means there is no middle unit, so everything left over becomes the
            // remainder.
            if (product.bulkRatio != 0) {
                pieceCount = remainQty / product.bulkRatio;
                remainder = remainQty - pieceCount * product.bulkRatio;
            } else {
                remainder = remainQty;
            }
            // A zero total blanks all three fields.
            if (quantity == 0) {
                binding.preEditInclude.setName("");
                binding.preEditInclude.setRemark("");
                binding.preEditInclude.setBrand("");
                return;
            } else {
                // Non-zero parts are written; zero parts are shown as empty fields.
                if (boxCount > 0) {
                    binding.preEditInclude.setName(boxCount + "");
                } else {
                    binding.preEditInclude.setName("");
                }
                if (pieceCount > 0) {
                    binding.preEditInclude.setRemark(pieceCount + "");
                } else {
                    binding.preEditInclude.setRemark("");
                }
                if (remainder > 0) {
                    binding.preEditInclude.setBrand(remainder + "");
                } else {
                    binding.preEditInclude.setBrand("");
                }
            }}

        /**
         * Fills the row view; the row is kept only at the end, so watchers fired while fields are
         * set see no row.
         */
        public void bind(int position, Row row) {
            // A recycled view still holds the previous row at this point; clearing it keeps that
            // row from receiving this row's values.
            this.row = null;
            binding.setPreUnit("");
            binding.setCode("");
            binding.setSpec("");

            // The Product is built once per row and cached in the row's extras, so rebinding the
            // same row reuses it.
            if (row.getExtra("product") != null) {
                product = (Product) row.getExtra("product");
            } else {
                product = new Product(row.getUuid("productid"));
                row.putExtra(product, "product");
            }
            // The position is shown counting from 1.
            binding.setPreUnit(position + 1 + "");
            binding.setCode(row.getString("ProductName"));
            binding.setName(row.getString("ProductModel"));
            setSaleType(row.getInt("saleType"));
            setScrq(row.getString("ProduceDate"));
            setKc(row.getString("ProduceDate"));
            setPrice(row.getDecimal("price"));
            // The declared-quantity label is formatted from the row's quantity, its two conversion
            // rates and its three unit names.
            String formatted = DataHelper.formatQuantity(row.getInt("quantity"), row.getInt("ProductConvertRate"), row.getInt("zjhsbl"), row.getString("ProductBigUnitName"), row.getString("zjldw"), row.getString("ProductSmallUnitName"));
            String remark = "申报：" + formatted;
            binding.setRemark(remark);
            int quantity = row.getInt("sfsl");
            binding.preEditInclude.setCode(product.bigUnitName);
            binding.preEditInclude.setUnit(product.bulkUnitName);
            binding.preEditInclude.setSpec(product.smallUnitName);
            // split the stored quantity into big units, middle units and the small-unit remainder
            int input1 = 0, input2 = quantity, input3 = 0;
            // A conversion rate of 1 means there is no big unit. The binding's enabled and visible
            // flags are cleared, and the whole quantity stays in input2.
            if (product.conversionRate.intValue() == 1) {
                binding.preEditInclude.setEnabled(false);
                binding.preEditInclude.setVisible(false);
            } else {
                binding.preEditInclude.setEnabled(true);
                // Integer division gives whole big units; for example, 33 at rate 12 gives 2.
                input1 = quantity / product.conversionRate.intValue();
                // A bulkRatio of 0 means there is no middle unit, so input3 stays 0 and its
                // visibility flag is cleared.
                if (product.bulkRatio == 0) {
                    binding.preEditInclude.setVisible(false);
                } else {
                    binding.preEditInclude.setVisible(true);
                    input3 = android.support.v4.media.c_2.d(product.conversionRate, input1, quantity) / product.bulkRatio;
                }
                input2 = android.support.v4.media.c_2.d(product.conversionRate, input1, quantity) - product.bulkRatio * input3;
            }
            if (input1 != 0) {
                binding.preEditInclude.setName(input1 + "");
            } else {
                binding.preEditInclude.setName("");
            }
            if (input3 != 0) {
                binding.preEditInclude.setRemark(input3 + "");
            } else {
                binding.preEditInclude.setRemark("");
            }
            if (input2 != 0) {
                binding.preEditInclude.setBrand(input2 + "");
            } else {
                binding.preEditInclude.setBrand("");
            }
            binding.setBatch(row.getString("bz"));
            // The checkbox follows the row's sfwc extra, converted to a boolean.
            if (ConvertUtils.toBoolean(row.getExtra("sfwc"))) {
                binding.checkBox.setChecked(true);
            } else {
                binding.checkBox.setChecked(false);
            }
            this.row = row;
        }

        private void setSaleType(int saleTypeId) {
            // When no sale type is found the previous text is left in place, which on a recycled
            // view is the prior row's text.
            Sale sale = SalesTypeLoader.loadSalesType(saleTypeId);
            if (sale != null) {
                binding.setQuantity(sale.statusText);
            }}

        private void setScrq(String dateStr) {
            // Runs synchronously when subscribed. If company info loads, a default date is set and
            // the date row is shown.
            ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {

                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo company = CompanyInfo.load(Globals.companyId);
                    if (company != null) {
                        binding.setDefaultDate("2000-01-01");
                        binding.dateRow.setVisibility(View.VISIBLE);
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            Observable.create(source).subscribe();
        }

        private void setKc(String dateStr) {
            ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {

                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo company = CompanyInfo.load(Globals.companyId);
                    // Reads the net stock for this view's warehouse and product. getCkck must
                    // already be set, which getView does before bind.
                    AmountSummary summary = DbHelper.queryStock(getCkck().id, product.getSourceId());
                    int stock = 0;
                    if (summary != null) {
                        stock = summary.getNetAmount().intValue();
                    }
                    // A missing summary counts as zero stock and shows a fixed label; any other
                    // stock is formatted by the product.
                    if (stock == 0) {
                        binding.setBatchNo("无库存");
                    } else {
                        binding.setBatchNo(product.formatQuantity(stock));
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }
            };
            Observable.create(source).subscribe();
        }

        private void setPrice(BigDecimal price) {
            // Scales the stored price by the conversion rate to a big-unit price with two places,
            // half up; for example, 2.5 × 12 gives 30.00.
            price = price.multiply(product.conversionRate).setScale(2,4);
            // Without changePrice the amount is masked and only the unit is shown.
            if (changePrice) {
                binding.setSpec("单价：" + price.toPlainString() + "元/" + product.bigUnitName);
            } else {
                binding.setSpec("单价：**" + "元/" + product.bigUnitName);
            }
        }

        public void setListener(ItemListener listener) {
            this.listener = listener;
        }

        public void setFreezeStore(boolean option) {
        }

        public void setCkck(Warehouse warehouse) {
            this.checkStock = warehouse;
        }

        public void setKhda(Customer customer) {
            this.customer = customer;
        }

        public void setChangePrice(boolean option) {
            this.changePrice = option;
        }



        public Warehouse getCkck() {
            return checkStock;
        }

        public Customer getKhda() {
            return customer;
        }

        public ItemListener getListener() {
            return listener;
        }


        /**
         * Marker type for the row listener; callers cast it to CallbackDispatcher in order to call
         * onRefresh.
         */
        public interface ItemListener {
        }
    }
}
