/*
 * Shows warehouse transfer detail rows in a list, each through a reusable TransferItemView.
 * getView pushes the adapter-wide freezeStore, listener and warehouse into the view, then calls
 * bindRow. bindRow caches the row's Product, fills the labels, splits the stored quantity into
 * three counts and keeps the row. Later edits to the three count fields reach PrimaryCountWatcher,
 * SecondaryCountWatcher and LooseCountWatcher, which call recalculate to write the total quantity
 * and amount back into the row and notify the listener. ChangeCallback uses fillFromRow and
 * recalculate to refresh a view after an edit result.
 */
package app.transfer.ui;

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

import app.base.ClickHandler;
import app.base.MultiCallbackDispatcher;
import app.databinding.ProductDetailBinding4;
import app.databinding.ProductInfoBinding3;
import app.db.DbHelper;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.melrozo.config.Sale;
import app.main.MainActivity;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;
import app.stock.model.Warehouse;
import app.sync.SalesTypeLoader;
import app.table.Row;
import app.util.NumberUtil;
import app.util.UiHelper;

import java.math.BigDecimal;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/** Adapter for warehouse transfer detail rows. */
public class TransferItemAdapter extends ArrayAdapter<Row> {
    /**
     * Copied into each item view on every getView call.
     */
    public boolean freezeStore = false;
    /**
     * One listener shared by all item views. recalculate and ChangeCallback cast it to
     * MultiCallbackDispatcher, so a non-null value must be one.
     */
    public TransferItemAdapter.TransferItemView.ItemListener listener = null;
    /**
     * Warehouse used by setKc for the stock lookup; it must be non-null before rows are bound,
     * because setKc reads its id.
     */
    public Warehouse warehouse = null;

    public TransferItemAdapter(FragmentActivity context) {
        // The resource id is 0 because getView builds its own item views and never inflates one
        // through the adapter.
        super(context,0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = getContext();

        View view;

        // A null convertView gets a fresh view and a recycled one is cast and reused, which
        // assumes the list only hands back views this adapter created.
        if (convertView == null) {
            view = new TransferItemAdapter.TransferItemView(context);
        } else {
            view = (TransferItemAdapter.TransferItemView)convertView;
        }

        TransferItemView viewHolder = (TransferItemView)view;

        // The settings go in before bindRow because bindRow calls setKc, which reads the
        // warehouse.
        viewHolder.setFreezeStore(freezeStore);
        viewHolder.setListener(listener);
        viewHolder.setWarehouse(warehouse);
        viewHolder.bindRow(position, getItem(position));
        return view;
    }

    /**
     * One list row: three count inputs plus labels bound through ProductInfoBinding3. It keeps the
     * bound Row and Product so that the watchers and recalculate can rewrite that row.
     */
    public static final class TransferItemView extends LinearLayout {
        /**
         * unitEdit, boxEdit and looseEdit are the priceInput, stockInput and remarkInput widgets
         * of the countInclude binding.
         */
        public EditText unitEdit;
        public EditText boxEdit;
        public EditText looseEdit;

        public ProductInfoBinding3 binding = null;
        public Product product = null;
        public Row row = null;
        public TransferItemView.ItemListener listener = null;
        public Warehouse warehouse = null;

        /**
         * Counts read from the three inputs; recalculate combines them as unitCount ×
         * conversionRate + boxCount × bulkRatio + looseCount.
         */
        public int unitCount;
        public int boxCount;
        public int looseCount;
        /**
         * Inflates the item layout into this view with attach set to true, sets the width to match
         * the parent, and hooks the three count inputs to the keyboard helpers and watchers.
         * UiHelper.currentActivity must be a MainActivity, or the casts fail.
         */
        public TransferItemView(Context context) {
            super(context,null, R.attr.list_item_vertical);
            LayoutInflater inflater = LayoutInflater.from(context);
            binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.list_item_cangku_diaobo_detail,
                    this, true, null);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(layoutParams);

            ProductInfoBinding3 itemBinding = binding;
            TextView psView = itemBinding.nameView;

            ProductDetailBinding4 countView = itemBinding.countInclude;

            TransferItemView.this.unitEdit = countView.priceInput;
            TransferItemView.this.boxEdit =countView.stockInput;
            TransferItemView.this.looseEdit =countView.remarkInput;

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(unitEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(boxEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(looseEdit);
            ((MainActivity) UiHelper.currentActivity).bindFocusAndClick(unitEdit,boxEdit,looseEdit);
            setOnClickListener(new ClickHandler(22, this));
            // Until bindRow assigns row, these watchers return without doing anything.
            unitEdit.addTextChangedListener(new PrimaryCountWatcher(TransferItemView.this));
            boxEdit.addTextChangedListener(new SecondaryCountWatcher(TransferItemView.this));
            looseEdit.addTextChangedListener(new LooseCountWatcher(TransferItemView.this));

        }

        /** Fills the fields from the row. */
        public static void fillFromRow(TransferItemAdapter.TransferItemView adapterView) {
            // Requires bindRow to have run, since this reads row and product; setInputQuantity
            // sets the counts that a following recalculate uses.
            adapterView.setInputQuantity(adapterView.row.getInt("quantity"));
            adapterView.setScrq(adapterView.row.getString("ProduceDate"));
            adapterView.setPrice(adapterView.row.getDecimal("price"));
        }

        /** Recalculates the row's quantity and amount and notifies the listener. */
        public static void recalculate(TransferItemAdapter.TransferItemView adapterView) {
            // With no row there is nothing to update, and the listener is not notified.
            if (adapterView.row == null) {
                return;
            }

            // Worked example: conversionRate 12, unitCount 2, boxCount 3, bulkRatio 4 and
            // looseCount 5 give 24 + 12 + 5 = 41 as the new quantity.
            int unitLoose = adapterView.product.conversionRate.intValue() * adapterView.unitCount;
            int bulkLoose = adapterView.boxCount * adapterView.product.bulkRatio;
            int loose = bulkLoose + unitLoose + adapterView.looseCount;

            adapterView.row.setTextFromResource(loose, "quantity");

            // The amount is the price times that quantity as a double, rounded to 2 places: a
            // price of 1.5 and a quantity of 41 give 61.5.
            double unitPrice = adapterView.row.getDouble("Price");
            adapterView.row.setDecimal("amount", NumberUtil.round( unitPrice * loose,2));

            // Notified only after the row holds the new quantity and amount.
            if (adapterView.listener != null) {
                TransferItemAdapter.TransferItemView.ItemListener listener = adapterView.listener;
                ((MultiCallbackDispatcher)listener).onChanged();
            }
        }

        /**
         * Fills the edit text fields and the labels based on the quantity.
         * @param quantity the quantity.
         */
        private void setInputQuantity(int quantity) {
            // Integer division: a quantity of 41 with conversionRate 12 gives unitCount 3.
            // Requires conversionRate.intValue() to be non-zero.
            unitCount = quantity / product.conversionRate.intValue();

            int result = android.support.v4.media.c_2.d(product.conversionRate, unitCount, quantity);

            // A bulkRatio of 0 puts the whole result into looseCount and avoids dividing by zero.
            // Otherwise a result of 5 with bulkRatio 4 gives boxCount 1 and looseCount 1.
            if (product.bulkRatio != 0) {
                boxCount = result / product.bulkRatio;
                looseCount = result - product.bulkRatio * boxCount;
            } else {
                looseCount = result;
            }

            // With a zero quantity all three count labels are cleared, though the counts above
            // have still been updated.
            if (quantity == 0) {
                binding.countInclude.setName("");
                binding.countInclude.setRemark("");
                binding.countInclude.setBrand("");
                return;
            }

            // Zero counts clear their labels; positive counts are written.
            binding.countInclude.setName("");
            binding.countInclude.setRemark("");
            binding.countInclude.setBrand("");
            if (unitCount > 0) {
                binding.countInclude.setName(unitCount+"");
            }
            if (boxCount > 0) {
                binding.countInclude.setRemark(boxCount +"");
            }
            if (looseCount > 0) {
                binding.countInclude.setBrand(looseCount +"");
            }

        }

        /**
         * Looks up the on-hand stock of this product in the current warehouse and writes it to the
         * unit label. The Observable has no scheduler, so subscribe runs the body at once on the
         * calling thread.
         */
        private void setKc(String code){
            Observable<Object> task = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo.load(Globals.branchId);
                    // Requires a non-null warehouse; a missing stock record counts as 0.
                    AmountSummary item = DbHelper.queryStock(TransferItemView.this.getWarehouse().id,TransferItemView.this.product.getSourceId());
                    int onHandStr= 0;
                    if(item != null){
                        onHandStr = item.getNetAmount().intValue();
                    }
                    // Only an exact 0 shows the no-stock text; any other value, negative ones
                    // included, goes through product.formatQuantity.
                    String stockQuantity = (onHandStr == 0)
                            ? "无库存"
                            : TransferItemView.this.product.formatQuantity(onHandStr);
                    TransferItemView.this.binding.setUnit(stockQuantity);
                    emitter.onNext("");
                    emitter.onComplete();
                }
            });
            task.subscribe();
        }
        private void setPrice(BigDecimal price) {
            // The stored price times conversionRate is shown per bigUnitName, rounded half-up to 2
            // places: 0.125 × 12 = 1.500 shows as 1.50. Requires a non-null price.
            BigDecimal effective = price.multiply(product.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);

            // When the user is not logged in, the figure is masked with asterisks but the unit
            // name still shows.
            String priceText = (Globals.loggedIn)
                    ? "单价：" + effective.toPlainString() + "元/" + product.bigUnitName
                    : "单价：**元/" + product.bigUnitName;

            binding.setSpec(priceText);
        }

        /**
         * Runs synchronously, like setKc. When CompanyInfo.load returns a value, the remark label
         * gets a fixed date and unitView is made visible; otherwise neither is touched.
         */
        private void setScrq(String code){
            Observable<Object> task = Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) {
                    if (CompanyInfo.load(Globals.branchId) != null){
                        TransferItemView.this.binding.setRemark("2000-01-01");
                        TransferItemView.this.binding.unitView.setVisibility(VISIBLE);
                    }
                    emitter.onNext("");
                    emitter.onComplete();
                }
            });
            task.subscribe();
        }

        /**
         * Binds the row information to the views.
         * @param index the zero-based position of the row.
         * @param row the row information.
         */
        public final void bindRow(int index, Row row) {
            // Clears the index, name and spec labels before they are refilled.
            binding.setPrice("");
            binding.setName("");
            binding.setSpec("");

            // The Product is cached on the row under the extra key product, so later binds of the
            // same row reuse it instead of building a new one from productid.
            if(row.getExtra("product") != null) {
                this.product = (Product)row.getExtra("product");
            } else {
                this.product = new Product(row.getUuid("productid"));
                row.putExtra(this.product,"product");
            }

            binding.setPrice(String.valueOf(index+1));
            binding.setName(row.getString("ProductName"));
            binding.setBrand( row.getString("ProductModel"));

            // The stock label is set only when the sale type lookup returns a value.
            Sale saleType = SalesTypeLoader.loadSalesType(row.getInt("saleType"));
            if(saleType != null) {
                this.binding.setStock(saleType.statusText);
            }

            // These calls use the product set above and, for setKc, the warehouse set by getView;
            // this.row is not yet the new row at this point.
            setScrq(row.getString("ProduceDate"));
            setKc(row.getString("ProduceDate"));
            setPrice(row.getDecimal("price"));

            int quantity = row.getInt("quantity");

            binding.countInclude.setCode(this.product.bigUnitName);
            binding.countInclude.setUnit(this.product.bulkUnitName);
            binding.countInclude.setSpec(this.product.smallUnitName);

            int unitLoose;
            int boxLoose;
            int looseLoose;
            // With conversionRate 1 the whole quantity is shown as the loose count, and the count
            // block is disabled and hidden.
            if (product.conversionRate.intValue() == 1) {
                unitLoose = 0;
                boxLoose = 0;
                looseLoose = quantity;
                binding.countInclude.setEnabled(false);
                binding.countInclude.setVisible(false);
            } else {
                binding.countInclude.setEnabled(true);

                // A quantity of 41 with conversionRate 12 gives 3 here; the result of c_2.d is
                // then split by bulkRatio in the same way as in setInputQuantity.
                unitLoose = quantity / product.conversionRate.intValue();
                boxLoose = 0;
                // With bulkRatio 0 the bulk count stays 0 and the block is hidden, so the
                // subtraction below removes nothing.
                if(product.bulkRatio ==0){
                    binding.countInclude.setVisible(false);
                }else{
                    binding.countInclude.setVisible(true);
                    boxLoose = android.support.v4.media.c_2.d(product.conversionRate, unitLoose, quantity) / product.bulkRatio;
                }

                looseLoose = android.support.v4.media.c_2.d(product.conversionRate, unitLoose, quantity) - product.bulkRatio * boxLoose;
            }
            // A zero count clears its label; any non-zero value is written.
            if (unitLoose != 0) {
                binding.countInclude.setName(""+unitLoose);
            } else {
                binding.countInclude.setName("");
            }

            if (boxLoose != 0) {
                binding.countInclude.setRemark(""+boxLoose);
            } else {
                binding.countInclude.setRemark("");
            }

            if (looseLoose != 0) {
                binding.countInclude.setBrand(""+looseLoose);
            } else {
                binding.countInclude.setBrand("");
            }

            // Fills the code label from the row's bz column.
            binding.setCode( row.getString("bz"));
            // Assigned last; from here on the count watchers and recalculate act on this row.
            this.row = row;
        }

        /** @return the current warehouse. */
        public Warehouse getWarehouse() {
            // Read by setKc for the warehouse id.
            return this.warehouse;
        }


        /** @return the current listener. */
        public TransferItemAdapter.TransferItemView.ItemListener getListener() {
            return this.listener;
        }

        public void setWarehouse(Warehouse warehouse) {
            this.warehouse = warehouse;
        }

        /** @param value ignored. */
        public void setFreezeStore(boolean value) {
        }

        /** @param listener the listener. */
        public void setListener(TransferItemAdapter.TransferItemView.ItemListener listener) {
            this.listener = listener;
        }

        /** Listener of TransferItemView changes. */
        public interface ItemListener {
        }

    }

}
