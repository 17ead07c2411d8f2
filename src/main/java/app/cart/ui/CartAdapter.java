/*
 * Shows cart rows in a delayed-bind RecyclerView, either as group headers for rows whose "type"
 * extra is -1, or as editable ProductRow views. Each ProductRow splits its row's piece quantity
 * into large, middle and piece counts using the product's conversion rate and bulk ratio. The user
 * changes these counts through inputs and step buttons. The row then recalculates quantity and
 * amount and writes them to its data row and to a linked row in gwcDataTable. Adding a copied row
 * runs from BoxCountAddListener through onAddNewRowListener, which inserts the row into the
 * adapter list and posts an EventBus Intent that makes every attached ProductRow renumber itself.
 * changePrice and checkRule reach views only when the views are created, while gwcDataTable is
 * passed on every bind.
 */
package app.cart.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.databinding.ProductEditBaseBinding2;
import app.goods.edit.GoodsEditFragment;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.main.MainActivity;
import app.stock.model.Warehouse;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.ui.item.GroupHeadItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class CartAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    /**
     * Holds the committed cart rows. It is handed to each product and header view on bind, and
     * commitRow adds or removes linked rows in it.
     */
    public Table gwcDataTable = null;
    /**
     * When false, prices and amounts are shown as "**". It is read only in onCreateViewHolder, so
     * a later change does not reach views that already exist.
     */
    public boolean changePrice = false;
    /**
     * When this is set and its allowsPayment is false, recalculate warns if the entered total
     * exceeds the row's stock.
     */
    public Warehouse checkRule = null;
    public ResultListener onAddNewRowListener = new ResultListener() {
        @Override
        public void onResult(int position, Row rowData) {
            // position is the table index of the inserted copy, so position - 1 is its source row.
            // The copy goes right after wherever that source sits in items, which can differ from
            // the table index when headers are mixed in. If the source is not in items, indexOf
            // returns -1 and the copy lands at index 0.
            int index = items.indexOf(rowData.table.getRow(position - 1));
            int insertAt = index + 1;
            items.add(insertAt, rowData);
            CartAdapter.this.notifyItemInserted(insertAt);
            Intent intent = new Intent();
            // Every row below the insert point has shifted by one, so all attached ProductRows are
            // told to refresh their row number.
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "updateRowNumber");
            EventBus.getDefault().post(intent);
        }
    };

    @Override
    public DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // A holder from the base class is used as is; the view types below are built only when it
        // returns null.
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder viewHolder = super.onCreateViewHolder(viewGroup, viewType);
        if (viewHolder != null) {
            return viewHolder;
        }
        // Type -1 gets an LKEmpty placeholder view.
        if (viewType == -1) {
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(new LKEmpty(viewGroup.getContext()));
        }
        View k;
        if (viewType == -2) {
            k = new GroupHeadItemView(viewGroup.getContext());
            ((GroupHeadItemView) k).setChangePrice(changePrice);
        } else {
            k = new ProductRow(viewGroup.getContext());
            ((ProductRow) k).setChangePrice(this.changePrice);
            ((ProductRow) k).setCkck(this.checkRule);
            ((ProductRow) k).setOnAddNewRowListener(this.onAddNewRowListener);
        }
        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(k);
    }

    @Override
    public int getItemViewType(int index) {
        // Negative types from the base class pass through unchanged. Otherwise, a row whose "type"
        // extra is the Integer -1 becomes a header (-2), and every other row becomes a product row
        // (1).
        int productIndex = super.getItemViewType(index);
        if (productIndex <= -1) {
            return productIndex;
        }
        Row row = getItem(index);
        if (row.getExtra("type") != null && ((Integer) row.getExtra("type")).intValue() == -1) {
            return -2;
        }
        return 1;
    }

    @Override
    public boolean isLoadable(int index) {
        // Only group headers report themselves as loadable.
        return getItemViewType(index) == -2;
    }

    @Override
    public void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        View v = holder.itemView;
        // Product rows get the table before the base binding runs, so commitRow can find it later.
        // Headers get the table and are bound here directly with their row.
        if (v instanceof ProductRow) {
            ((ProductRow) v).setGwcDataTable(gwcDataTable);
            super.onBindViewHolder(holder, position);
        } else if (v instanceof GroupHeadItemView) {
            ((GroupHeadItemView) v).setGwcDataTable(gwcDataTable);
            ((GroupHeadItemView) holder.itemView).bindRow(getItem(position));
        }
    }

    // Main product row view bound to a cart data row.
    public static final class ProductRow extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {

        /**
         * Inflates the layout, collects the inputs and buttons, wires every click listener and
         * text watcher, and binds the three count inputs to the activity keyboard. The counts stay
         * at zero until bind supplies a row.
         */
        public ProductRow(Context context) {
            super(context);
            binding = null;
            rowData = null;
            product = null;
            quantity = 0;
            amount = BigDecimal.ZERO;
            price = BigDecimal.ZERO;
            largeCount = BigDecimal.ZERO;
            smallCount = BigDecimal.ZERO;
            pieceCount = BigDecimal.ZERO;
            stock = 0;
            gwcDataTable = null;
            checkRule = null;
            onAddNewRowListener = null;
            changePrice = false;
            binding = ProductEditBaseBinding2.inflate(LayoutInflater.from(context), this, true);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
            largeInput = binding.includedBinding.fieldOne;
            smallInput = binding.includedBinding.fieldTwo;
            pieceInput = binding.includedBinding.fieldThree;
            View arrowImage = binding.arrowImage;
            largeUpButton = binding.includedBinding.firstButton;
            smallUpButton = binding.includedBinding.thirdButton;
            pieceUpButton = binding.includedBinding.secondButton;
            largeDownButton = binding.includedBinding.fourthButton;
            smallDownButton = binding.includedBinding.sixthButton;
            pieceDownButton = binding.includedBinding.fifthButton;
            produceDateView = binding.countText;
            stockView = binding.hintText;
            // Action codes: the arrow adds a copy row. The up buttons use 0 for large and middle
            // and 1 for pieces. The down buttons use 1, 1 and 2. The image, stock and price areas
            // fall to the default branches that open the edit fragment.
            arrowImage.setOnClickListener(new BoxCountAddListener(this, 0));
            largeUpButton.setOnClickListener(new LargeCountClickListener(this, 0));
            smallUpButton.setOnClickListener(new SmallCountClickListener(this, 0));
            pieceUpButton.setOnClickListener(new BoxCountAddListener(this, 1));
            largeDownButton.setOnClickListener(new LargeCountClickListener(this, 1));
            smallDownButton.setOnClickListener(new SmallCountClickListener(this, 1));
            pieceDownButton.setOnClickListener(new BoxCountAddListener(this, 2));
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(largeInput);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallInput);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(pieceInput);
            binding.closeImage.setOnClickListener(new LargeCountClickListener(this, 2));
            binding.stockLayout.setOnClickListener(new SmallCountClickListener(this, 2));
            binding.priceLayout.setOnClickListener(new BoxCountAddListener(this, 3));
            // Edits to the count fields go through these watchers; LargeCountWatcher, for example,
            // stores the parsed value and calls recalculate.
            largeInput.addTextChangedListener(new LargeCountWatcher(this));
            smallInput.addTextChangedListener(new SmallCountWatcher(this));
            pieceInput.addTextChangedListener(new PieceCountWatcher(this));
        }
        public ProductEditBaseBinding2 binding = null;
        public EditText largeInput;
        public EditText smallInput;
        public EditText pieceInput;
        public Button largeUpButton;
        public Button largeDownButton;
        public Button smallUpButton;
        public Button smallDownButton;
        public Button pieceUpButton;
        public Button pieceDownButton;
        public TextView produceDateView;
        public TextView stockView;
        public Row rowData = null;
        public Product product = null;
        /**
         * Total in the smallest unit. It is read from the row's "Quantity" in bind and rebuilt by
         * recalculate.
         */
        public int quantity = 0;
        public BigDecimal amount = BigDecimal.ZERO;
        public BigDecimal price = BigDecimal.ZERO;
        /**
         * Counts per unit level: large units worth conversionRate pieces, middle units worth
         * bulkRatio pieces, and loose pieces.
         */
        public BigDecimal largeCount = BigDecimal.ZERO;
        public BigDecimal smallCount = BigDecimal.ZERO;
        public BigDecimal pieceCount = BigDecimal.ZERO;
        /**
         * Stock read from the row's "kcsl" column; recalculate compares the entered total against
         * it.
         */
        public int stock = 0;
        public Table gwcDataTable = null;
        public Warehouse checkRule = null;
        public ResultListener onAddNewRowListener = null;
        public boolean changePrice = false;

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void bind(int position, Row row, boolean delayed) {
            // rowData must be set first, because refreshRowNumber, refreshPrice and refreshAmount
            // all read it.
            rowData = row;
            product = new Product(row.getUuid("ProductId"));
            refreshRowNumber();
            binding.setManufactureDate(TextEllipsis.ellipsize(product.productName, 30));
            binding.setExpiryEnabled(product.lotControlType == 2);
            binding.setStockEnabled(product.lotControlType == 3);
            refreshPrice();
            quantity = row.getInt("Quantity");
            // A conversion rate of 1 disables the unit inputs, and splitQuantity then keeps the
            // whole quantity in pieces.
            if (1 == product.conversionRate.intValue()) {
                binding.includedBinding.setEnabled(Boolean.FALSE);
                binding.includedBinding.setActive(Boolean.FALSE);
            } else {
                binding.includedBinding.setEnabled(Boolean.TRUE);
                // With a bulk ratio of 0, the binding is set inactive, which matches splitQuantity
                // giving a middle count of 0.
                if (product.bulkRatio == 0) {
                    binding.includedBinding.setActive(Boolean.FALSE);
                } else {
                    binding.includedBinding.setActive(Boolean.TRUE);
                }
            }
            // The split must run before refreshCountFields, which displays these counts.
            splitQuantity(quantity);
            binding.includedBinding.setName(product.bigUnitName);
            binding.includedBinding.setPath(product.bulkUnitName);
            binding.includedBinding.setUser(product.smallUnitName);
            refreshCountFields();
            refreshAmount();
            String date = row.getString("ProduceDate");
            // The date 2000-01-01 is treated as unset and shown blank.
            if (date.equalsIgnoreCase("2000-01-01")) {
                produceDateView.setText("");
            } else {
                produceDateView.setText(date);
            }
            stock = row.getInt("kcsl");
            // Zero stock shows the no-stock text instead of a formatted zero.
            if (stock == 0) {
                stockView.setText("无库存");
            } else {
                stockView.setText(product.formatQuantity(stock));
            }
            binding.setRemark(row.getString("bz"));
            // For delayed binds, the flash animation and image loading in load are not started
            // here.
            if (!delayed) {
                load();
            }
        }

        @Override
        public void load() {
            // The flag set by BoxCountAddListener is cleared before animating, so a later rebind
            // of the same row does not flash again.
            if (rowData.getExtra("newAddRow") != null && rowData.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
                rowData.putExtra(null, "newAddRow");
                Animation animation = new AlphaAnimation(0.1f, 1.0f);
                animation.setDuration(200L);
                // Two repeats give three fades from 0.1 to full opacity, each lasting 200 ms.
                animation.setRepeatCount(2);
                animation.setRepeatMode(Animation.RESTART);
                startAnimation(animation);
            }
            Context context = getContext();
            // A cached image URL in the row is used directly. Otherwise, the product's attachment
            // is looked up and handed to ImageUrlCallback.
            if (rowData.getExtra("imgUrl") != null) {
                String imgUrl = rowData.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context, binding.closeImage, imgUrl);
            } else {
                new AttachmentRepository().loadAttachment(product.productId, CustomerDocType.CPZP, new ImageUrlCallback(this));
            }
        }

        public void refreshRowNumber() {
            // Row numbers are 1-based, so the first row of the table shows "1".
            binding.setQuantity("" + (rowData.table.indexOfRow(rowData) + 1));
        }

        /**
         * Splits a piece total with integer division. Example with conversionRate 24 and bulkRatio
         * 6: 65 gives 65/24 = 2 large with 17 left over, then 17/6 = 2 middle, and 17 - 12 = 5
         * pieces. With a rate of 1, everything stays in pieces. intValue truncates any fractional
         * rate.
         */
        public void splitQuantity(int i) {
            int large;
            int small;
            if (product.conversionRate.intValue() == 1) {
                small = 0;
                large = 0;
            } else {
                large = i / product.conversionRate.intValue();
                if (product.bulkRatio > 0) {
                    small = (i - (product.conversionRate.intValue() * large)) / product.bulkRatio;
                } else {
                    small = 0;
                }
                i = (i - (product.conversionRate.intValue() * large)) - (product.bulkRatio * small);
            }
            largeCount = new BigDecimal(Integer.toString(large, 10));
            smallCount = new BigDecimal(Integer.toString(small, 10));
            pieceCount = new BigDecimal(Integer.toString(i, 10));
        }

        public void refreshAmount() {
            // Shows the amount stored in the row, not one computed from the counts.
            amount = rowData.getDecimal("amount");
            if (changePrice) {
                binding.setBarcode(amount.toPlainString());
            } else {
                binding.setBarcode("**");
            }
        }

        public void refreshCountFields() {
            // Zero counts are shown as empty fields, and intValue drops any fraction.
            if (largeCount.intValue() != 0) {
                binding.includedBinding.setAddress("" + largeCount.intValue());
            } else {
                binding.includedBinding.setAddress("");
            }
            if (smallCount.intValue() != 0) {
                binding.includedBinding.setPassword("" + smallCount.intValue());
            } else {
                binding.includedBinding.setPassword("");
            }
            if (pieceCount.intValue() != 0) {
                binding.includedBinding.setServer("" + pieceCount.intValue());
            } else {
                binding.includedBinding.setServer("");
            }
        }

        public void refreshPrice() {
            price = rowData.getDecimal("price");
            // Price per large unit, rounded half up to two places. For example, 0.333 per piece at
            // a rate of 24 gives 7.992, shown as 7.99.
            BigDecimal bigPrice = price.multiply(product.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (changePrice) {
                binding.setDefaultValue(bigPrice.toPlainString());
            } else {
                binding.setDefaultValue("**");
            }
            // The label reads yuan per large unit name.
            binding.setProductName(new StringBuilder().append("元/").append(product.bigUnitName).toString());
        }

        public void recalculate() {

            // Validation runs first. Any failure leaves its message in the port field and skips
            // the commit. With a rate of 24, a large count of 0.5 gives 12 pieces and passes,
            // while 0.3 gives 7.2 and fails.
            BigDecimal bigDecimal = largeCount.multiply(product.conversionRate);
            // A count is only accepted when it converts to a whole number of pieces.
            boolean convertible = new BigDecimal(Integer.toString(bigDecimal.intValue(), 10)).compareTo(bigDecimal) == 0;
            if (!convertible) {
                binding.includedBinding.setPort("大单位数量无法转成小单位数量。");
            } else {
                // Applies the same whole-number test to the middle count times bulkRatio.
                BigDecimal bigDecimal2 = smallCount.multiply(new BigDecimal(Integer.toString(product.bulkRatio, 10)));
                if (new BigDecimal(Integer.toString(bigDecimal2.intValue(), 10)).compareTo(bigDecimal2) == 0) {
                    // The stock check runs only when a rule is set and disallows payment. It only
                    // shows the insufficient-stock message and does not block the commit.
                    if (this.getCkck() != null && !this.getCkck().allowsPayment) {
                        int quantityO = largeCount.multiply(product.conversionRate).intValue() + smallCount.multiply(new BigDecimal(Integer.toString(product.bulkRatio, 10))).intValue();
                        int quantityP = pieceCount.intValue();
                        if (quantityO + quantityP > stock) {
                            binding.includedBinding.setPort("库存不足。");
                        } else {
                            binding.includedBinding.setPort("");
                        }
                    } else {
                        binding.includedBinding.setPort("");
                    }
                } else {
                    binding.includedBinding.setPort("中单位数量无法转成小单位数量。");
                    convertible = false;
                }
            }
            if (!convertible) {
                return;
            }
            // Example: 2 large at rate 24, 2 middle at ratio 6, and 5 pieces give 48 + 12 + 5 =
            // 65. intValue drops any fraction of a piece.
            quantity = largeCount.multiply(product.conversionRate).add(smallCount.multiply(new BigDecimal(Integer.toString(product.bulkRatio, 10)))).add(pieceCount).intValue();
            // The amount is the whole quantity times the per-piece price, rounded half up to two
            // places.
            amount = new BigDecimal(Integer.toString(quantity, 10)).multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (changePrice) {
                binding.setBarcode(amount.toPlainString());
            } else {
                binding.setBarcode("**");
            }
            commitRow();
        }

        public void commitRow() {
            // The row and, when present, its linked row in gwcDataTable (kept in the "EditGwcRow"
            // extra) receive the same quantity, amount and price.
            rowData.setTextFromResource(quantity, "quantity");
            rowData.setString("amount", amount.toPlainString());
            rowData.setString("price", price.toPlainString());
            if (rowData.getExtra("EditGwcRow") != null) {
                Row row = (Row) rowData.getExtra("EditGwcRow");
                row.setTextFromResource(quantity, "quantity");
                row.setString("amount", amount.toPlainString());
                row.setString("price", price.toPlainString());
            }
            // A zero or negative quantity removes the linked row from gwcDataTable and drops the
            // link. The exception is a linked row with an "isNew" extra, which stays in place with
            // its zero values.
            if (quantity <= 0) {
                if (rowData.getExtra("EditGwcRow") != null) {
                    Row row = (Row) rowData.getExtra("EditGwcRow");
                    if (row.getExtra("isNew") == null) {
                        gwcDataTable.removeRow(row);
                        rowData.putExtra(null, "EditGwcRow");
                    }
                }
            } else if (rowData.getExtra("EditGwcRow") == null) {
                Row row = gwcDataTable.copyRow(rowData);
                gwcDataTable.addRow(row);
                rowData.putExtra(row, "EditGwcRow");
            }
            UiHelper.setBackgroundByFlag(binding.statusText, quantity);
            // Posts with key "ucJhthStorage" and the row's "cplbid". This class's own subscribe
            // ignores it, since subscribe reacts only to "updateRowNumber".
            Intent intent = new Intent();
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "ucJhthStorage");
            intent.putExtra("cplbid", rowData.getString("cplbid"));
            EventBus.getDefault().post(intent);
        }

        public Warehouse getCkck() {
            return this.checkRule;
        }

        /**
         * The adapter sets this once, when it creates the view.
         */
        public void setCkck(Warehouse checkRule) {
            this.checkRule = checkRule;
        }

        public Table getGwcDataTable() {
            return this.gwcDataTable;
        }

        public void setGwcDataTable(Table gwcDataTable) {
            this.gwcDataTable = gwcDataTable;
        }

        public void setChangePrice(boolean changePrice) {
            this.changePrice = changePrice;
        }

        public void setOnAddNewRowListener(ResultListener resultListener) {
            this.onAddNewRowListener = resultListener;
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The check avoids registering twice, which EventBus rejects. Detached rows
            // unregister, so views that are off screen stop renumbering.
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
        public void subscribe(Intent intent) {
            // Only the "updateRowNumber" key triggers a renumber; other keys on the same action
            // are dropped.
            if (!intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
                return;
            }
            if (intent.getStringExtra("key") == null) {
                return;
            }
            if (!intent.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
                return;
            }
            refreshRowNumber();
        }

        /**
         * Opens GoodsEditFragment, labelled for purchase returns, on this row's product and data
         * row. The fragment is editable only when price changes are allowed, and a
         * QuantityRefreshCallback for this row is its change listener.
         */
        public static void showRefundDialog(ProductRow row) {
            Product productId = row.product;
            Row orderItem = row.rowData;
            GoodsEditFragment goodsEditFragment = new GoodsEditFragment();
            goodsEditFragment.goodsInfo = productId;
            goodsEditFragment.orderItem = orderItem;
            goodsEditFragment.editable = row.changePrice;
            goodsEditFragment.title = row.product.productName;
            goodsEditFragment.unitText = "进货退货";
            goodsEditFragment.changeListener = new QuantityRefreshCallback(row);
            ((MainActivity) UiHelper.currentActivity).pushFragment(goodsEditFragment, false);
        }
    }

}
