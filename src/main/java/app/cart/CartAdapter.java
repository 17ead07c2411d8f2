/*
 * Feeds a delayed-binding list of cart rows, where rows whose type extra is -1 become group
 * headers and every other data row becomes a CartItemView that edits a product's quantity in up to
 * three units. Each item view splits the row's Quantity into big, mid and small counts, and lets
 * buttons, edit fields and the scrap dialog change them. It then recomputes the total in small
 * units and mirrors rows with a positive total into the cart table that onBindViewHolder hands
 * down. Views coordinate through EventBus intents: inserting a row asks every attached view to
 * renumber, and each commit broadcasts the row's cplbid.
 */
package app.cart;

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

import com.ixrilor.android.control.DelayBindRecyclerView.BindableItem;
import com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter;
import com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder;
import com.ixrilor.android.control.LKEmpty;

import app.databinding.DetailBinding;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.main.MainActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.product.ProductScrapEditFragment;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.ui.item.GroupHeadItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import java.math.BigDecimal;

public final class CartAdapter extends DelayBindAdapter {
    /**
     * Cart table passed to every item view and group header at bind time; item views copy rows
     * with a positive quantity into it.
     */
    public Table dataTable = null;

    @Override
    public int getItemViewType(int position) {
        // Negative types from the base adapter, such as -1 for the empty placeholder built in
        // onCreateViewHolder, pass through unchanged; otherwise -2 marks a group header and 1 a
        // cart item.
        int itemViewType = super.getItemViewType(position);
        if (itemViewType <= -1) {
            return itemViewType;
        }
        Row item = getItem(position);
        if (item.getExtra("type") != null && ((Integer) item.getExtra("type")).intValue() == -1) {
            return -2;
        }
        return 1;
    }

    @Override
    public boolean isLoadable(int position) {
        // Only rows typed as group headers (-2) count as loadable.
        return getItemViewType(position) == -2;
    }

    @Override
    public void onBindViewHolder(DelayViewHolder holder, int position) {
        View view = holder.itemView;
        // The cart table is set before the base adapter's binding runs; group headers are bound
        // directly here, and any other view, such as the empty placeholder, is left as created.
        if (view instanceof CartItemView) {
            ((CartItemView) holder.itemView).setGwcDataTable(dataTable);
            super.onBindViewHolder(holder, position);
        } else if (view instanceof GroupHeadItemView) {
            ((GroupHeadItemView) holder.itemView).setGwcDataTable(dataTable);
            ((GroupHeadItemView) holder.itemView).bindRow(getItem(position));
        }
    }

    @Override
    public DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A holder built by the base adapter takes precedence; the three view types of this
        // adapter are created only when it returns null.
        DelayViewHolder createViewHolder = super.onCreateViewHolder(parent, viewType);
        if (createViewHolder != null) {
            return createViewHolder;
        }
        if (viewType == -1) {
            return new DelayViewHolder(new LKEmpty(parent.getContext()));
        }
        ViewGroup itemView;
        if (viewType == -2) {
            itemView = new GroupHeadItemView(parent.getContext());
        } else {
            itemView = new CartItemView(parent.getContext());

            ((CartItemView) itemView).setOnAddNewRowListener(addRowListener);
        }
        return new DelayViewHolder(itemView);
    }

    public ResultListener addRowListener = new ResultListener() {
        @Override
        public void onResult(int responseCode, Row row) {
            // responseCode names the row the new one follows: 3 looks up table row getRow(2),
            // finds where that row sits in the adapter's items and inserts the new row right after
            // it.
            int idx = items.indexOf(row.table.getRow(responseCode - 1));
            items.add(idx + 1, row);
            notifyItemInserted(idx + 1);

            // The updateRowNumber broadcast makes each registered item view renumber itself,
            // because the insertion shifts the rows below it.
            Intent intent2 = new Intent();
            intent2.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent2.putExtra("key", "updateRowNumber");
            EventBus.getDefault().post(intent2);
        }
    };

    /**
     * One editable cart line: the counts live in three BigDecimals, one per unit, quantity holds
     * their total in small units, and row is the data row that commits write into.
     */
    public static final class CartItemView extends ConstraintLayout implements BindableItem {

        public EditText bigUnitEdit;
        public EditText midUnitEdit;
        public EditText smallUnitEdit;

        public Button bigUnitMinus;
        public Button midUnitMinus;
        public Button smallUnitMinus;
        public Button midUnitPlus;
        public Button smallUnitPlus;

        public BigDecimal bigUnitCount = BigDecimal.ZERO;
        public BigDecimal midUnitCount = BigDecimal.ZERO;
        public BigDecimal smallUnitCount = BigDecimal.ZERO;

        /**
         * Total in small units, rebuilt from the three counts by recalcQuantity and written to the
         * row by commitQuantity.
         */
        public int quantity = 0;

        public DetailBinding binding = null;
        public Row row = null;
        public Product product = null;

        public Table gwcDataTable = null;

        public Table getGwcDataTable() {
            return gwcDataTable;
        }

        public void setGwcDataTable(Table gwcDataTable) {
            this.gwcDataTable = gwcDataTable;
        }

        public CartItemView(Context context) {
            super(context);
            binding = DetailBinding.inflate(LayoutInflater.from(context), this, true);
            setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));

            bigUnitEdit = binding.divider.fieldOne;
            midUnitEdit = binding.divider.fieldTwo;
            smallUnitEdit = binding.divider.fieldThree;

            // Buttons and fields are matched to units by their position in the divider layout, not
            // by their names: fieldOne, firstButton and fourthButton belong to the big unit.
            View bigUnitPlus = binding.divider.firstButton;
            midUnitMinus = binding.divider.sixthButton;
            smallUnitMinus = binding.divider.fifthButton;
            midUnitPlus = binding.divider.thirdButton;
            smallUnitPlus = binding.divider.secondButton;
            bigUnitMinus = binding.divider.fourthButton;

            bigUnitPlus.setOnClickListener(new BigUnitStepListener(this, 0));//数字面板+1
            midUnitPlus.setOnClickListener(new MidUnitStepListener(this, 0));
            smallUnitPlus.setOnClickListener(new SmallUnitStepListener(this, 0));
            bigUnitMinus.setOnClickListener(new BigUnitStepListener(this, 1));//数字面板-1
            midUnitMinus.setOnClickListener(new MidUnitStepListener(this, 1));
            smallUnitMinus.setOnClickListener(new SmallUnitStepListener(this, 1));

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(bigUnitEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(midUnitEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallUnitEdit);

            binding.icon.setOnClickListener(new BigUnitStepListener(this, 2));//弹出报废对话框
            // The row areas open the same scrap dialog as the icon, because mode 2 falls through
            // to the default branch of each listener.
            binding.row3.setOnClickListener(new MidUnitStepListener(this, 2));
            binding.row2.setOnClickListener(new SmallUnitStepListener(this, 2));

            // Each watcher parses its field and recomputes the total on every text change, so
            // typed edits are committed at once.
            bigUnitEdit.addTextChangedListener(new BigUnitWatcher(this));
            midUnitEdit.addTextChangedListener(new MidUnitWatcher(this));
            smallUnitEdit.addTextChangedListener(new SmallUnitWatcher(this));

        }

        @Override
        public void bind(int position, Row dataRow, boolean loaded) {

            this.row = dataRow;
            // The product is rebuilt from the row's ProductId on each bind, because a recycled
            // view may now hold a different row.
            product = new Product(this.row.getUuid("ProductId"));

            refreshRowNumber();

            binding.setCode(TextEllipsis.ellipsize(product.productName, 30));
            binding.setEnabled(product.lotControlType == 2);
            binding.setVisible(product.lotControlType == 3);
            quantity = row.getInt("Quantity");
            // With a conversion rate of 1, one big unit counts as one small unit, so the divider
            // is disabled and inactive; otherwise it is enabled, and active only when bulkRatio is
            // nonzero.
            if (1 == product.conversionRate.intValue()) {
                binding.divider.setEnabled(false);
                binding.divider.setActive(false);
            } else {
                binding.divider.setEnabled(true);
                if (0 == product.bulkRatio){
                    binding.divider.setActive(false);
                } else {
                    binding.divider.setActive(true);
                }
            }
            String date = row.getString("ProduceDate");
            binding.setRemark(date);

            // The date 2000-01-01 leaves the check cleared; any other date sets it.
            if (date.equalsIgnoreCase("2000-01-01")){
                binding.setChecked(false);
            } else {
                binding.setChecked(true);
            }

            // The stored total must be split before refreshUnitFields, which shows the counts that
            // splitQuantity sets.
            splitQuantity(quantity);

            binding.divider.setName(product.bigUnitName);
            binding.divider.setPath(product.bulkUnitName);
            binding.divider.setUser(product.smallUnitName);

            refreshUnitFields();

            binding.setName(row.getString("bz"));

            if (!loaded){
                load();
            }
        }

        /**
         * Breaks a small-unit total into whole big, mid and small counts. The big count is
         * quantity divided by conversionRate with integer division, so 25 at a rate of 12 gives 2.
         * The value from c_2.d is divided by bulkRatio to give the mid count, and that value minus
         * bulkRatio times the mid count becomes the small count.
         */
        public void splitQuantity(int quantity){

            int bigCount = 0;
            int midCount;

            // At a rate of 1 the whole total stays in the small count, so 7 becomes 0, 0 and 7.
            if (product.conversionRate.intValue() == 1) {
                midCount = 0;
            } else {
                bigCount = quantity / product.conversionRate.intValue();
                midCount = 0;
                // Without a positive bulkRatio the mid count stays 0, which also keeps the
                // division away from zero.
                if (product.bulkRatio > 0) {
                    midCount = android.support.v4.media.c_2.d(product.conversionRate, bigCount, quantity) / product.bulkRatio;
                }
                quantity = android.support.v4.media.c_2.d(product.conversionRate, bigCount, quantity) - product.bulkRatio * midCount;
            }

            this.bigUnitCount = new BigDecimal(bigCount + "");
            this.midUnitCount = new BigDecimal(midCount + "");
            this.smallUnitCount = new BigDecimal(quantity + "");
        }

        /**
         * Shows the row's 1-based position in its table; runs on bind and on each updateRowNumber
         * event.
         */
        public void refreshRowNumber(){
            binding.setUnit((row.table.indexOfRow(row) + 1) + "");
        }

        public static void showDialog(CartItemView item){

            ProductScrapEditFragment fragment = new ProductScrapEditFragment();
            fragment.product = item.product;
            fragment.dataRow = item.row;
            fragment.title = item.product.productName;
            fragment.subtitle = "商品报废";

            // When the dialog saves, RowRefreshListener re-reads the row's Quantity and spreads it
            // over the unit fields again.
            fragment.saveCallback = new RowRefreshListener(item);

            ((MainActivity) UiHelper.currentActivity).pushFragment(fragment, false);
        }

        /**
         * Checks the big count and then the mid count, and shows the first error in the divider's
         * port field or clears it. Each check flags an error when the value built through u0_2.g
         * is not numerically equal to the scaled count.
         */
        public void recalcQuantity() {

            boolean flag = false;

            BigDecimal bigQuantity = bigUnitCount.multiply(product.conversionRate);
            String bigUnitError = new BigDecimal(u0_2.g(bigQuantity, new StringBuilder(), "")).compareTo(bigQuantity) == 0 ? "" : "大单位数量无法转成小单位数量。";
            if (bigUnitError.equalsIgnoreCase("")) {
                BigDecimal midQuantity = midUnitCount.multiply(new BigDecimal(product.bulkRatio + ""));
                String midUnitError = new BigDecimal(u0_2.g(midQuantity, new StringBuilder(), "")).compareTo(midQuantity) == 0 ? "" : "中单位数量无法转成小单位数量。";
                if (midUnitError.equalsIgnoreCase("")) {
                    binding.divider.setPort("");
                    flag = true;
                } else {
                    binding.divider.setPort(midUnitError);
                }
            } else {
                binding.divider.setPort(bigUnitError);
            }

            // On an error, quantity and the row are left unchanged, so the last valid total stays
            // committed.
            if (!flag) {
                return;
            }

            // The total in small units is big times conversionRate plus mid times bulkRatio plus
            // small, so a rate of 12, a bulkRatio of 6 and counts of 2, 1 and 3 give 24 + 6 + 3 =
            // 33; intValue drops any fraction.
            quantity = bigUnitCount.multiply(product.conversionRate).add(midUnitCount.multiply(new BigDecimal(product.bulkRatio + ""))).add(smallUnitCount).intValue();
            commitQuantity();
        }

        public void commitQuantity(){

            row.setTextFromResource(quantity, "quantity");

            if (row.getExtra("EditGwcRow") != null) {
                Row editGwcRow = (Row) row.getExtra("EditGwcRow");
                editGwcRow.setTextFromResource(quantity, "quantity");
            }

            // With a positive total and no linked copy, a copy of the row is added to the cart
            // table and linked through EditGwcRow, so later commits update that copy and do not
            // add another.
            if (quantity > 0) {
                if (row.getExtra("EditGwcRow") == null) {
                    Row gwcRow = gwcDataTable.copyRow(row);
                    gwcDataTable.addRow(gwcRow);
                    row.putExtra(gwcRow, "EditGwcRow");
                }
            } else {
                // A total of zero or less removes the linked copy and clears the link, except for
                // a copy marked isNew, which stays in the cart table.
                if (row.getExtra("EditGwcRow") != null) {
                    Row editGwcRow = (Row) row.getExtra("EditGwcRow");
                    if (editGwcRow.getExtra("isNew") == null) {
                        gwcDataTable.removeRow(editGwcRow);
                        row.putExtra(null, "EditGwcRow");
                    }
                }
            }

            UiHelper.setBackgroundByFlag(binding.label5, quantity);

            // The ucJhthStorage broadcast carries the row's cplbid; this class's own subscriber
            // ignores it, because it reacts only to updateRowNumber.
            Intent intent = new Intent();
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "ucJhthStorage");
            intent.putExtra("cplbid", row.getString("cplbid"));
            EventBus.getDefault().post(intent);

        }


        public void refreshUnitFields() {

            // Zero counts show as empty fields rather than 0, and intValue drops any fraction, so
            // 2.5 shows as 2.
            this.binding.divider.setAddress(bigUnitCount.intValue() != 0 ? bigUnitCount.intValue() + "" : "");
            this.binding.divider.setPassword(midUnitCount.intValue() != 0 ? midUnitCount.intValue() + "" : "");
            this.binding.divider.setServer(smallUnitCount.intValue() != 0 ? smallUnitCount.intValue() + "" : "");
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public void load() {

            // A newAddRow extra of "1" plays a one-time highlight; the flag is cleared first so
            // that rebinding does not play it again.
            if (row.getExtra("newAddRow") != null && row.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
                row.putExtra(null, "newAddRow");
                Animation va = new AlphaAnimation(0.1f, 1f);
                va.setDuration(200);
                // With RESTART and a repeat count of 2, the fade-in plays three times, about 600
                // ms in all.
                va.setRepeatCount(2);
                va.setRepeatMode(Animation.RESTART);
                CartItemView.this.startAnimation(va);
            }

            Context context = getContext();

            // A URL cached on the row by an earlier lookup is used directly; otherwise the
            // product's CPZP attachment is fetched, and ImageLoadCallback loads it and caches its
            // URL.
            if (row.getExtra("imgUrl") != null) {
                String imgUrl = row.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context, binding.icon, imgUrl);
            } else {
                AttachmentRepository attachmentRepository = new AttachmentRepository();
                attachmentRepository.loadAttachment(product.productId, CustomerDocType.CPZP, new ImageLoadCallback(this));
            }
        }

        @Subscribe
        public void subscribe(Intent intent) {
            if (!intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
                return;
            }
            // The null check on the key must come first, so that equalsIgnoreCase is never called
            // on null.
            if (intent.getStringExtra("key") == null) {
                return;

            }
            if (!intent.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
                return;
            }

            refreshRowNumber();

        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Registration follows attachment to the window, so only attached views receive
            // broadcasts; the isRegistered checks keep register and unregister from running twice.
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

        public void setOnAddNewRowListener(ResultListener addRowListener) {

        }

    }

}
