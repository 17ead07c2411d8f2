/*
 * Shows stock-in cart rows in a delay-bind RecyclerView, where each data row becomes a
 * CartItemView and rows tagged with type -1 become group headers. A CartItemView splits the row's
 * quantity, kept in small units, into large, middle and small counts for editing. applyQuantity
 * recombines those counts and prices the total. saveRow then writes the result back to the row and
 * mirrors it into a separate cart table shared by all items. Items talk through EventBus: saveRow
 * posts a change intent, and inserting a new row makes the adapter post an updateRowNumber intent
 * that every attached item uses to renumber itself.
 */
package stockin.ui;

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
import androidx.fragment.app.u0_2;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;

import app.databinding.FormDetailBinding;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.main.MainActivity;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.ui.item.GroupHeadItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import stockin.StockInEditFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;

// 购物车商品的延迟绑定列表适配器
public final class CartRecyclerAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    /**
     * One cart line: bind fills it from a Row, load then runs the flash and image loading, and
     * edits flow back through applyQuantity and saveRow.
     */
    public static final class CartItemView extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {

        public FormDetailBinding binding = null;

        /**
         * The list row this view currently shows; replaced on every bind.
         */
        public Row row = null;

        /**
         * Rebuilt from the row's ProductId on each bind. It supplies conversionRate (small units
         * per large unit), bulkRatio (small units per middle unit, 0 when there is none) and the
         * three unit names.
         */
        public Product product = null;

        // 基本初始化
        public int quantity = 0;
        /**
         * Line total: quantity times price rounded to two places by applyQuantity, or read back
         * from the row's amount column by updateAmount.
         */
        public BigDecimal amount = BigDecimal.ZERO;
        /**
         * Price per small unit: applyQuantity multiplies it by the small-unit quantity, and
         * updatePriceFields scales it by conversionRate to show a per-large-unit price.
         */
        public BigDecimal price = BigDecimal.ZERO;

        // 大中小单位数量初始
        public BigDecimal largeCount = BigDecimal.ZERO;
        /**
         * Like largeCount, these hold the unit counts as BigDecimal, so a fractional product with
         * conversionRate or bulkRatio survives until applyQuantity checks it.
         */
        public BigDecimal middleCount = BigDecimal.ZERO;
        public BigDecimal smallCount = BigDecimal.ZERO;

        /**
         * Cart table shared by every item, set by the adapter on each bind; saveRow adds, updates
         * and removes mirror rows in it.
         */
        public Table dataTable = null;

        // 接口回调（Nullable）
        public ResultListener addRowListener = null;
        /**
         * When false, every price and amount this view shows is masked as **. The adapter sets it
         * when the view is created.
         */
        public boolean changePrice = false;

        public EditText largeEdit;
        public EditText middleEdit;
        public EditText smallEdit;
        public Button firstButton;
        public Button thirdButton;
        public Button secondButton;
        public Button fourthButton;
        public Button sixthButton;
        public Button fifthButton;

        /**
         * Needs UiHelper.currentActivity to be a MainActivity, because the keyboard bindings cast
         * it. The text watchers are attached last, after every field reference is assigned.
         */
        public CartItemView(Context context) {
            super(context);

            // 初始化布局
            binding = FormDetailBinding.inflate(LayoutInflater.from(context), this, true);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with a height that fits the
            // content.
            setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));

            // 初始化大中小单位数量输入框
            largeEdit = binding.includeHeader.fieldOne;
            middleEdit = binding.includeHeader.fieldTwo;
            smallEdit = binding.includeHeader.fieldThree;
            firstButton = binding.includeHeader.firstButton;
            thirdButton = binding.includeHeader.thirdButton;
            secondButton = binding.includeHeader.secondButton;
            fourthButton = binding.includeHeader.fourthButton;
            sixthButton = binding.includeHeader.sixthButton;
            fifthButton = binding.includeHeader.fifthButton;

            binding.ivBack.setOnClickListener(new ClickListener1(this, 0));

            firstButton.setOnClickListener(new ClickListener2(this, 0));
            thirdButton.setOnClickListener(new ClickListener3(this, 0));
            secondButton.setOnClickListener(new ClickListener1(this, 1));
            fourthButton.setOnClickListener(new ClickListener2(this, 1));
            sixthButton.setOnClickListener(new ClickListener3(this, 1));
            fifthButton.setOnClickListener(new ClickListener1(this, 2));

            // 大中小单位数量输入框绑定键盘
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(largeEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(middleEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallEdit);

            binding.ivClear.setOnClickListener(new ClickListener2(this, 2));

            binding.llThird.setOnClickListener(new ClickListener3(this, 2));
            binding.llSecond.setOnClickListener(new ClickListener1(this, 3));

            largeEdit.addTextChangedListener(new InputListner1(this));
            middleEdit.addTextChangedListener(new InputListner2(this));
            smallEdit.addTextChangedListener(new InputListner3(this));
        }

        /**
         * Opens the audit screen for this item. The fragment receives the product, the row, the
         * price-edit flag and an AuditCallback holding this view, and is pushed onto the current
         * MainActivity.
         */
        public static void openAuditDialog(CartItemView itemView) {
            Product product = itemView.product;
            Row stockRecord = itemView.row;
            StockInEditFragment fragment = new StockInEditFragment();

            fragment.productInfo = product;
            fragment.stockRecord = stockRecord;
            fragment.productId = itemView.product.productName;
            fragment.canEditPrice = itemView.changePrice;
            fragment.productCode = "商品入库审核";
            fragment.resultCallback = new AuditCallback(itemView);

            ((MainActivity) UiHelper.currentActivity).pushFragment(fragment, false);
        }

        /**
         * Recombines the three unit counts into one small-unit quantity. Example with
         * conversionRate 12, bulkRatio 6 and counts 2, 1, 3: 24 + 6 + 3 = 33 small units, and at a
         * price of 1.5 the amount is 49.50. The message is always updated, but nothing is saved
         * while either converted part fails its check.
         */
        public static void applyQuantity(CartItemView itemView) {
            // Convert large units to smallest units
            BigDecimal largeToSmallQty = itemView.largeCount.multiply(itemView.product.conversionRate);

            // Convert middle units to smallest units
            BigDecimal middleToSmallQty = itemView.middleCount.multiply(new BigDecimal(itemView.product.bulkRatio));

            // Validate large unit quantity
            boolean isLargeValid = new BigDecimal(u0_2.g(largeToSmallQty, new StringBuilder(), "")).compareTo(largeToSmallQty) == 0;

            // Validate middle unit quantity
            boolean isMiddleValid = new BigDecimal(u0_2.g(middleToSmallQty, new StringBuilder(), "")).compareTo(middleToSmallQty) == 0;

            // Both quantities must convert to whole smallest units
            boolean isSmallValid = isLargeValid && isMiddleValid;

            // The large-unit message wins when both checks fail. Once both pass, an empty string
            // clears the message.
            if (!isLargeValid) {
                itemView.binding.includeHeader.setPort("大单位数量无法转成小单位数量。");
            } else if (!isMiddleValid) {
                itemView.binding.includeHeader.setPort("中单位数量无法转成小单位数量。");
            } else {
                itemView.binding.includeHeader.setPort("");
            }

            if (isSmallValid) {
                // Calculate the total quantity in the smallest unit
                BigDecimal totalSmallUnits = largeToSmallQty
                        .add(middleToSmallQty)
                        .add(itemView.smallCount);

                // Any fraction left in smallCount is dropped here by intValue.
                itemView.quantity = totalSmallUnits.intValue();
                // The amount is priced from the int quantity, so it matches what saveRow writes to
                // the quantity column.
                itemView.amount = new BigDecimal(itemView.quantity)
                        .multiply(itemView.price)
                        .setScale(2, RoundingMode.HALF_UP);

                // Update the binding based on the change price flag
                if (itemView.changePrice) {
                    itemView.binding.setTime(itemView.amount.toPlainString());
                } else {
                    itemView.binding.setTime("**");
                }

                // Save the calculated row
                itemView.saveRow();
            }
        }

        /**
         * Order matters here. product must be set first because every later step reads it, and
         * updateQuantityFields splits the quantity before updateUnitFields shows the counts. With
         * delay false, load runs at once; otherwise it is left to the caller.
         */
        @Override
        public final void bind(int n, Row row, boolean delay) {
            this.row = row;
            this.product = new Product(row.getUuid("ProductId"));

            updateRowNumber();

            this.binding.setStock(TextEllipsis.ellipsize(this.product.productName, 30));

            // Only lotControlType 2 sets visible and only 3 sets checked; any other value clears
            // both.
            this.binding.setVisible(this.product.lotControlType == 2);
            this.binding.setChecked(this.product.lotControlType == 3);
            updatePriceFields();

            quantity = row.getInt("Quantity");
            Boolean visible;
            // With a conversionRate of 1, one large unit equals one small unit, so the unit header
            // is disabled and inactive. Otherwise it is enabled, and it is active only when a
            // middle unit exists (bulkRatio not 0).
            if (1 == product.conversionRate.intValue()) {
                visible = Boolean.FALSE;
                binding.includeHeader.setEnabled(visible);
            } else {
                binding.includeHeader.setEnabled(Boolean.TRUE);
                visible = product.bulkRatio == 0 ? Boolean.FALSE : Boolean.TRUE;
            }
            binding.includeHeader.setActive(visible);
            this.updateQuantityFields(this.quantity);

            this.binding.includeHeader.setName(this.product.bigUnitName);
            this.binding.includeHeader.setPath(this.product.bulkUnitName);
            this.binding.includeHeader.setUser(this.product.smallUnitName);

            this.updateUnitFields();
            this.updateAmount();
            this.binding.setName(row.getString("bz"));

            if (!delay) {
                load();
            }
        }

        /**
         * Runs the work deferred by bind: a fade-in for a newly added row, then the product image.
         */
        @Override
        public final void load() {
            // A flag of "1" in any case triggers the flash. The flag is overwritten with null
            // before the animation starts, so the fade-in is tied to the first load after the flag
            // was set.
            if (row.getExtra("newAddRow") != null && row.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
                this.row.putExtra(null, "newAddRow");
                Animation animation = new AlphaAnimation(0.1f, 1.0f);
                animation.setDuration(200);
                // Repeat count 2 plays the 200 ms fade three times, about 600 ms in all.
                animation.setRepeatCount(2);
                animation.setRepeatMode(Animation.RESTART);
                startAnimation(animation);
            }
            Context context = getContext();
            // A stored imgUrl extra is loaded directly. Without one, the product picture is
            // fetched as an attachment of type CPZP and handed to ProductImageCallback.
            if (row.getExtra("imgUrl") != null) {
                String imageUrl = this.row.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context, binding.ivClear, imageUrl);
            } else {
                (new AttachmentRepository()).loadAttachment(this.product.productId, CustomerDocType.CPZP, new ProductImageCallback(this));
            }
        }

        /**
         * Splits a small-unit quantity into large, middle and small counts, held as BigDecimal.
         * With conversionRate 1, the whole quantity stays in smallCount and the other two are 0.
         * Otherwise the large count is an int division, so 30 with a rate of 12 gives 2. Only the
         * stored counts change here; updateUnitFields shows them.
         */
        public final void updateQuantityFields(int quant) {
            int numberOfBoxes = 0;
            int middle = 0;
            if (this.product.conversionRate.intValue() != 1) {
                numberOfBoxes = quant / product.conversionRate.intValue();
                // Without a middle unit (bulkRatio 0 or less), middle stays 0, so nothing is
                // subtracted for it below.
                if (this.product.bulkRatio > 0) {
                    middle = android.support.v4.media.c_2.d(product.conversionRate, numberOfBoxes, quant) / this.product.bulkRatio;
                }
                // 扣除大、中单位后剩余的小单位数量
                quant = android.support.v4.media.c_2.d(this.product.conversionRate, numberOfBoxes, quant) - this.product.bulkRatio * middle;
            }
            this.largeCount = new BigDecimal(u0_2.f(numberOfBoxes, ""));
            this.middleCount = new BigDecimal(u0_2.f(middle, ""));
            this.smallCount = new BigDecimal(u0_2.f(quant, ""));
        }

        // 行索引
        public final void updateRowNumber() {
            // Shows a 1-based position within the row's own table, so the first row reads 1 and a
            // row not found in its table reads 0.
            binding.setCode("" + (row.table.indexOfRow(row) + 1));
        }

        /**
         * Reads amount back from the row instead of recomputing it, so the view shows whatever was
         * last stored in the row.
         */
        public final void updateAmount() {
            this.amount = this.row.getDecimal("amount");
            if (this.changePrice) {
                this.binding.setTime(this.amount.toPlainString());
            } else {
                this.binding.setTime("**");
            }
        }

        /**
         * Stores the row's per-small-unit price and shows it scaled to one large unit, rounded
         * half up to two places. For example, 0.5 with a conversionRate of 12 shows 6.00, labelled
         * 元 per large unit name.
         */
        public final void updatePriceFields() {
            this.price = row.getDecimal("price");
            BigDecimal totalPrice = this.price.multiply(this.product.conversionRate).setScale(2, RoundingMode.HALF_UP);
            if (this.changePrice) {
                this.binding.setRemark(totalPrice.toPlainString());
            } else {
                this.binding.setRemark("**");
            }
            this.binding.setAddress("元/" + this.product.bigUnitName);
        }

        @Override
        public final boolean isLoaded() {
            return false;
        }

        public Table getGwcDataTable() {
            return this.dataTable;
        }

        /**
         * The view is registered with EventBus only while attached, so detached views miss the
         * row-number broadcasts. The isRegistered check avoids a second registration, which
         * EventBus rejects with an exception.
         */
        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        /**
         * Unregistering on detach keeps EventBus from holding on to views that have left the
         * window.
         */
        @Override
        public final void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        public void setChangePrice(boolean changePrice) {
            this.changePrice = changePrice;
        }

        public void setGwcDataTable(Table table) {
            this.dataTable = table;
        }

        public void setOnAddNewRowListener(ResultListener addNewRowCallback) {
            this.addRowListener = addNewRowCallback;
        }

        /**
         * Handles the shared add-finished intents but acts only on key updateRowNumber, which the
         * adapter posts after an insert. The ucRKSHEdit intents from saveRow fall through, and a
         * null key returns before the comparison.
         */
        @Subscribe
        public void subscribe(Intent intent) {
            if (!(intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed"))) {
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

        /**
         * Each count is shown as an int and zero counts are blanked, so a quantity of 0 leaves all
         * three fields empty.
         */
        public final void updateUnitFields() {
            if (largeCount.intValue() != 0) {
                binding.includeHeader.setAddress("" + largeCount.intValue());
            } else {
                binding.includeHeader.setAddress("");
            }
            if (middleCount.intValue() != 0) {
                binding.includeHeader.setPassword("" + middleCount.intValue());
            } else {
                binding.includeHeader.setPassword("");
            }
            if (smallCount.intValue() != 0) {
                binding.includeHeader.setServer("" + smallCount.intValue());
            } else {
                binding.includeHeader.setServer("");
            }
        }

        /**
         * Writes quantity, amount and price into the row and keeps its mirror in the cart table,
         * linked under EditGwcRow, in step. A positive quantity with no mirror gets a fresh copy
         * added to dataTable. A quantity of 0 or less removes the mirror, unless it carries an
         * isNew extra, and drops the link. Ends by posting a ucRKSHEdit intent carrying the row's
         * cplbid.
         */
        public final void saveRow() {
            this.row.setTextFromResource(this.quantity, "quantity");
            this.row.setString("amount", this.amount.toPlainString());
            this.row.setString("price", this.price.toPlainString());
            if (this.row.getExtra("EditGwcRow") != null) {
                Row re = (Row) this.row.getExtra("EditGwcRow");
                re.setTextFromResource(this.quantity, "quantity");
                re.setString("amount", this.amount.toPlainString());
                re.setString("price", this.price.toPlainString());
            }
            // The mirror is updated above, before this check, so a mirror kept for an isNew row
            // still holds the zero quantity.
            if (this.quantity <= 0) {
                if (this.row.getExtra("EditGwcRow") != null) {
                    Row re = (Row) this.row.getExtra("EditGwcRow");
                    if (re.getExtra("isNew") == null) {
                        // remove row in the table
                        this.dataTable.removeRow(re);
                        this.row.putExtra(null, "EditGwcRow");
                    }
                }
            } else if (this.row.getExtra("EditGwcRow") == null) {
                Row newRow = this.dataTable.copyRow(this.row);
                this.dataTable.addRow(newRow);
                this.row.putExtra(newRow, "EditGwcRow");
            }
            UiHelper.setBackgroundByFlag(binding.tvValue4, this.quantity);
            Intent intent = new Intent();
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "ucRKSHEdit");
            intent.putExtra("cplbid", this.row.getString("cplbid"));
            EventBus.getDefault().post(intent);
        }

    }

    // 数据表
    public Table gwcDataTable = null;
    // 手动改变价格
    public boolean changePrice = false;
    // 创建并初始化 ResultListener 的实例
    public ResultListener addRowListener = new ResultListener() {
        // Called with the index n of a row just added to its table; the row goes into the list
        // right after the table row at n - 1. For example, if that previous row sits at list
        // position 4, the new row goes to 5. If the previous row is not among the items, indexOf
        // gives -1 and the row goes to position 0.
        @Override
        public final void onResult(int n, Row row) {

            // 在列表中找到数据表里上一行的位置
            int indexOfLastRow = items.indexOf(row.table.getRow(n - 1));

            // 在上一行之后插入新行
            items.add(indexOfLastRow + 1, row);

            // 通知适配器新项目已插入，更新 UI
            CartRecyclerAdapter.this.notifyItemInserted(indexOfLastRow + 1);

            // 通知各行更新行号
            Intent intent;
            (intent = new Intent()).setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            // An insert shifts the positions of all later rows, so every attached CartItemView
            // renumbers itself on this intent.
            intent.putExtra("key", "updateRowNumber"); // set the key
            EventBus.getDefault().post(intent);
        }
    };

    // 创建并返回一个新的 ViewHolder
    @Override
    public final DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base adapter gets the first chance to create a holder; the views below are built
        // only when it returns null.
        DelayViewHolder holder1 = super.onCreateViewHolder(parent, viewType);
        if (holder1 != null) {return holder1;} // 如果超类能够处理，返回其创建的 ViewHolder

        View view;
        // changePrice and the listener are copied into each view when it is created, so a later
        // change to the adapter's fields reaches only views created afterwards.
        if (viewType == -1) {
            // 创建一个新的 LKEmpty 视图的 ViewHolder
            view = new LKEmpty(parent.getContext());
        } else if (viewType == -2) {
            // 创建并配置一个新的 GroupHeadItemView 视图的 ViewHolder
            view = new GroupHeadItemView(parent.getContext());
            ((GroupHeadItemView) view).setChangePrice(this.changePrice);
        } else {
            // 创建并配置一个新的 CartItemView 视图的 ViewHolder
            view = new CartItemView(parent.getContext());
            ((CartItemView) view).setChangePrice(this.changePrice);
            ((CartItemView) view).setOnAddNewRowListener(this.addRowListener);
        }

        return new DelayViewHolder(view);
    }

    @Override
    public final int getItemViewType(int position) {
        // Base types of -1 or below pass through unchanged. The type extra is cast to Integer, so
        // any other kind of value there throws ClassCastException.
        int viewType = super.getItemViewType(position);
        if (viewType > -1) {
            // 获取指定位置的数据项
            Row row = this.getItem(position);
            // 如果该行数据包含类型信息，且类型为 -1，则返回 -2，表示这是一个头部项目
            if (row.getExtra("type") != null && ((Integer) row.getExtra("type")).intValue() == -1) {
                return -2; // 头部项目类型
            }
            // 默认情况下返回 1，表示这是一个普通项目
            return 1;
        }
        return viewType; // 如果 viewType 小于或等于 -1，直接返回该 viewType
    }

    /**
     * Goes through getItemViewType, so base types and cart items both report false.
     */
    @Override
    public final boolean isLoadable(int position) {
        // 检查指定位置是否是头部项目（viewType 为 -2），如果是则返回 true，否则返回 false
        return this.getItemViewType(position) == -2;
    }

    /**
     * Cart items get the shared table before the base class binds them, so it is in place when
     * they save. Headers are bound here directly, and views of other types, such as LKEmpty, are
     * left as they are.
     */
    @Override
    public final void onBindViewHolder(DelayViewHolder holder, int position) {
        // 检查 ViewHolder 的 itemView 是否为 CartItemView 的实例
        if (holder.itemView instanceof CartItemView) {
            // 如果是 CartItemView，则设置其数据表
            ((CartItemView) holder.itemView).setGwcDataTable(this.gwcDataTable);
            // 调用父类的 onBindViewHolder 方法进行默认处理
            super.onBindViewHolder(holder, position);
        } else {
            // 如果 itemView 是 GroupHeadItemView 的实例，处理该情况
            if (holder.itemView instanceof GroupHeadItemView) {
                // 设置数据表
                ((GroupHeadItemView) holder.itemView).dataTable = this.gwcDataTable;
                // 绑定数据行到头部视图
                ((GroupHeadItemView) holder.itemView).bindRow(this.getItem(position));
            }
        }
    }

}
