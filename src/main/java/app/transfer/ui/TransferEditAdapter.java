/*
 * Shows the items of a stock transfer as a list that binds rows with a delay. Each line item is a
 * TransferItemView that shows one Row's quantity in big, middle and small units, along with its
 * unit price and amount. Each edit is written back to the Row and copied into a mirror row in
 * gwcDataTable, and EventBus intents are posted so that other views can refresh. The adapter gives
 * each new view the customer, warehouse, add-row listener and price permission, and gives it
 * gwcDataTable on every bind. setIsChangePrice must come after construction, because only that
 * call attaches the price watchers.
 */
package app.transfer.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.u0_2;

import app.databinding.FormBinding;
import app.db.DbHelper;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.melrozo.config.Sale;
import app.main.MainActivity;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.AttachmentRepository;
import app.sync.DataHelper;
import app.sync.SalesTypeLoader;
import app.table.Row;
import app.table.Table;
import app.transfer.TransferEditFragment;
import app.ui.item.GroupHeadItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;

import java.math.BigDecimal;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 调拨编辑适配器：管理商品明细列表。
 *
 * TransferItemView 内部类承载每行商品数据（大/中/小单位数量），
 * 支持销售类型切换与改价权限控制；changePrice 为 false 时价格与金额以"**"显示。
 */
public final class TransferEditAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    /**
     * These values are copied into each TransferItemView when onCreateViewHolder builds it, so
     * reassigning them later affects only views created afterwards.
     */
    public Customer customer = null; // 客户档案
    public boolean changePrice = false; // 是否允许修改价格
    public Warehouse warehouse = null; // 仓库
    /**
     * Unlike the fields above, this table is handed to item and group-head views on every
     * onBindViewHolder, so a replacement reaches recycled views on their next bind.
     */
    public Table gwcDataTable = null; // 同步明细数量的数据表
    /**
     * Called after a row has already been inserted into its Table at index. It places the row in
     * the adapter list just after whatever item holds the previous table row. For example, with
     * the new row at table index 3 and table row 2 at list position 5, the row is inserted at
     * position 6. If the previous row is not in items, indexOf gives -1 and the row goes to
     * position 0.
     */
    public ResultListener addNewRowListener = new ResultListener()  {
        @Override
        public final void onResult(int index, Row row) {
            int position = items.indexOf(
                    row.table.getRow(index - 1)
            );
            items.add(position + 1, row);
            notifyItemInserted(position + 1);
            // The insert shifts the table indexes of later rows, so every registered item view is
            // told to redraw its row number through subscribe.
            Intent addFinishedIntent = new Intent();
            addFinishedIntent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            addFinishedIntent.putExtra("key", "updateRowNumber");
            EventBus.getDefault().post(addFinishedIntent);
        }
    };

    /**
     * Keeps the total in small units in quantity and derives the big, middle and small counts from
     * it. Edits change the counts, recalcQuantity folds them back into quantity and amount, and
     * saveRow writes the result to the Row.
     */
    public static final class TransferItemView extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {
        public Table saleTypes = null; // 可选销售类型列表
        public BigDecimal amount = BigDecimal.ZERO; // 明细合计金额
        /**
         * Returned by isLoaded. bind sets it false and load sets it true only as its last step.
         */
        public boolean bound = false; // 数据是否已加载完成
        public BigDecimal bigUnitCount = BigDecimal.ZERO; // 大单位数量
        public FormBinding binding = null;
        public boolean changePrice = false; // 是否允许修改价格
        /**
         * The warehouse whose id setKc uses for the stock query, so it must be set before load
         * runs.
         */
        public Warehouse ckck; // 仓库
        /**
         * The mirror table that saveRow adds rows to and removes rows from. It is set by the
         * adapter before each bind.
         */
        public Table gwcDataTable;
        /**
         * The customer whose id refreshPrice uses for the customer-specific price lookup and that
         * showEditDialog passes to the editor.
         */
        public Customer khda; // 客户档案
        public EditText bigQuantityEdit;
        public Button bigIncButton;
        public Button bigDecButton;
        public EditText midQuantityEdit;
        public Button midIncButton;
        public Button midDecButton;
        public EditText smallQuantityEdit;
        public Button smallIncButton;
        public Button smallDecButton;
        public BigDecimal unitPrice = BigDecimal.ZERO; // 当前单价
        public BigDecimal midUnitCount = BigDecimal.ZERO; // 中单位数量
        public ResultListener addNewRowListener = null;
        public BigDecimal smallUnitCount = BigDecimal.ZERO; // 小单位数量
        public Product product = null; // 所选产品信息
        public Row row = null; // 当前数据行
        /**
         * The total in small units, for example 2 big × 12 + 1 middle × 6 + 3 small = 33 when
         * conversionRate is 12 and bulkRatio is 6.
         */
        public int quantity = 0; // 小单位总数量
        /**
         * The initial value, until load compares its statusCode with the row's saleType column and
         * loads the matching Sale when the two differ.
         */
        public Sale saleType = new Sale(BigDecimal.ONE); // 当前销售类型

        /**
         * 绑定表单事件回调（大/中/小数量输入框的文本监听、增减按钮、
         * 添加同款行、选择销售类型等）。
         */
        public TransferItemView(Context context) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            this.binding = FormBinding.inflate(inflater, this, true);
            // Full width and content height, so each row fills the list horizontally.
            setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bigQuantityEdit = this.binding.includedBar.fieldOne;
            midQuantityEdit = this.binding.includedBar.fieldTwo;
            smallQuantityEdit = this.binding.includedBar.fieldThree;
            View ivPhoto = binding.ivPhoto;
            bigIncButton = this.binding.includedBar.firstButton;
            // The bar's buttons are not in unit order: the middle increment is the third button
            // and the small increment is the second. The decrement buttons follow the same swap
            // (fourth, sixth, fifth).
            midIncButton = this.binding.includedBar.thirdButton;
            smallIncButton = this.binding.includedBar.secondButton;
            bigDecButton = this.binding.includedBar.fourthButton;
            midDecButton = this.binding.includedBar.sixthButton;
            smallDecButton = this.binding.includedBar.fifthButton;
            // Each listener class switches on the index it is given, so the index picks the
            // action. Photo index 0 duplicates the row, indexes 0 and 1 on
            // TransferQuantityClickListener change the big count, and the remaining indexes change
            // the middle or small count or open the editor.
            ivPhoto.setOnClickListener(new TransferItemClickListener(this, 0));
            bigIncButton.setOnClickListener(new TransferQuantityClickListener(this, 0));
            midIncButton.setOnClickListener(new TransferItemClickListener(this, 1));
            smallIncButton.setOnClickListener(new TransferSecondaryClickListener(this, 1));
            bigDecButton.setOnClickListener(new TransferQuantityClickListener(this, 1));
            midDecButton.setOnClickListener(new TransferItemClickListener(this, 2));
            smallDecButton.setOnClickListener(new TransferSecondaryClickListener(this, 2));
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(bigQuantityEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(midQuantityEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallQuantityEdit);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.binding.etSearch);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.binding.etInput);
            ((MainActivity) UiHelper.currentActivity).bindFocusAndClick(new EditText[]{
                    bigQuantityEdit, midQuantityEdit, smallQuantityEdit,
                    this.binding.etSearch, this.binding.etInput});
            // ivClose shows the product image that load fetches, and tapping it opens the full
            // editor through the default branch of TransferQuantityClickListener.
            this.binding.ivClose.setOnClickListener(new TransferQuantityClickListener(this, 2));
            this.binding.llLeft.setOnClickListener(new TransferItemClickListener(this, 3));
            this.binding.llBottom.setOnClickListener(new TransferSecondaryClickListener(this, 3));
            this.binding.tvNote.setOnClickListener(new TransferSecondaryClickListener(this, 0));
            // Quantity watchers are attached exactly once, here, while the two price watchers are
            // attached only in setIsChangePrice.
            bigQuantityEdit.addTextChangedListener(new BigUnitWatcher(this));
            midQuantityEdit.addTextChangedListener(new MidUnitWatcher(this));
            smallQuantityEdit.addTextChangedListener(new SmallUnitWatcher(this));

            // changePrice is still false here, because the adapter calls setIsChangePrice only
            // after construction. So both fields start disabled and the price watchers are attached
            // in setIsChangePrice; refreshPrice may enable the fields later.
            if (changePrice) {
                binding.etSearch.addTextChangedListener(new UnitPriceWatcher(this));
                binding.etInput.addTextChangedListener(new TotalAmountWatcher(this));
            } else {
                binding.etSearch.setEnabled(false);
                binding.etInput.setEnabled(false);
            }
        }

        /** 打开调拨编辑页面。 */
        public static void showEditDialog(TransferItemView itemView) {
            // Opens the transfer editor for this row as a fragment. The editor receives the
            // product, the row, the customer and the price permission, and its save callback holds
            // this view.
            Product cpxx = itemView.product;
            Row row = itemView.row;
            TransferEditFragment page = new TransferEditFragment();
            page.productInfo = cpxx;
            page.currentRow = row;
            page.titleText = itemView.product.productName;
            page.subtitleText = "调拨编辑";
            page.stockInfo = itemView.getKhda();
            page.pricePermitted = itemView.changePrice;
            page.saveCallback = new ReloadCallback(itemView);
            ((MainActivity) UiHelper.currentActivity).pushFragment(page, false);
        }

        /**
         * The Observable has no scheduler, so the body runs on the calling thread during
         * subscribe(). It queries stock for the warehouse and product and writes a remark: the
         * no-stock text when the net amount is 0, otherwise the product's formatted quantity.
         */
        private void setKc(String yxq) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo.load(Globals.branchId);
                    int count = 0;
                    AmountSummary summary = DbHelper.queryStock(getCkck().id, product.getSourceId());
                    if (summary != null) {
                        // intValue drops any fraction, so a net amount of 0.7 counts as 0 and
                        // shows the no-stock remark.
                        count = summary.getNetAmount().intValue();
                    }

                    if (count == 0) {
                        binding.setRemark("无库存");
                    } else {
                        binding.setRemark(product.formatQuantity(count));
                    }
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            }).subscribe();
        }

        /**
         * Runs synchronously like setKc. After loading company info it switches the binding's
         * enabled flag to false.
         */
        private void setScrq(String scrq) {
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo.load(Globals.branchId);
                    binding.setEnabled(Boolean.FALSE);
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            }).subscribe();
        }

        /**
         * Re-reads price, quantity, amount and sale type from the row and redraws them. Unlike
         * load, it looks up the sale type synchronously and does not reprice or rebuild the unit
         * labels.
         */
        public static void bindFromRow(TransferItemView itemView) {
            itemView.unitPrice = itemView.row.getDecimal("price");
            itemView.refreshPriceText();
            itemView.quantity = itemView.row.getInt("quantity");
            itemView.splitQuantity(itemView.quantity);
            itemView.refreshCounts();
            itemView.refreshAmount();
            Sale sale = SalesTypeLoader.loadSalesType(
                    itemView.row.getInt("saleType"));
            itemView.setSaleType(sale);
        }

        /**
         * Each unit product is checked against the decimal parsed back from u0_2.g. On a mismatch
         * the warning is shown in the bar and the method returns without changing quantity or
         * saving. Only when both checks pass is the warning cleared.
         */
        public final void recalcQuantity() {
            boolean flag = false;
            BigDecimal mayou = bigUnitCount.multiply(product.conversionRate);
            if (new BigDecimal(u0_2.g(mayou, new StringBuilder(), "")).compareTo(mayou) != 0) {
                this.binding.includedBar.setPort("大单位数量无法转成小单位数量。");
            } else {
                mayou = midUnitCount.multiply(new BigDecimal(product.bulkRatio + ""));
                if (new BigDecimal(u0_2.g(mayou, new StringBuilder(), "")).compareTo(mayou) == 0) {
                    this.binding.includedBar.setPort("");
                    flag = true;
                } else {
                    this.binding.includedBar.setPort("中单位数量无法转成小单位数量。");
                }
            }

            if (!flag)
                return;

            //小单位相乘
            quantity = bigUnitCount.multiply(product.conversionRate)
                    .add(midUnitCount.multiply(new BigDecimal(product.bulkRatio + "")))
                    .add(smallUnitCount).intValue();
            //处理金额
            amount = new BigDecimal(quantity + "")
                    .multiply(unitPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (changePrice) {
                this.binding.setPrice(amount.toPlainString());
            } else {
                this.binding.setPrice("**");
            }
            //处理数量
            UiHelper.setBackgroundByFlag(this.binding.tvCount, quantity);
            // Saving happens only after a successful recalculation, so a rejected big or middle
            // count never reaches the row or the mirror table.
            saveRow();
        }

        /**
         * 绑定数据行并读取产品信息；reset 为 false 时立即加载显示内容。
         */
        @Override
        public final void bind(int position, Row row, boolean reset) {
            this.row = row;
            this.bound = false;
            if (this.row.getExtra("cpda") != null) {
                this.product = (Product) this.row.getExtra("cpda");
            } else {
                this.product = new Product(this.row.getUuid("ProductId"));
                this.row.putExtra(this.product, "cpda");
            }
            this.binding.setName(TextEllipsis.ellipsize(this.product.productName, 30));
            refreshRowNumber();
            if (!reset) {
                load();
            }
        }

        @Override
        public final void load() {
            // lotControlType 2 turns on the checked state and 3 turns on visibility; any other
            // value turns both off.
            binding.setChecked(product.lotControlType == 2);
            binding.setVisible(product.lotControlType == 3);
            binding.setInfo(saleType);
            unitPrice = row.getDecimal("price");
            refreshPriceText();
            quantity = row.getInt("quantity");
            // A conversionRate of 1 means the product has a single unit, so the multi-unit bar is
            // disabled. Otherwise a bulkRatio of 0 means there is no middle unit, so the bar is
            // enabled but not active.
            if (1 == product.conversionRate.intValue()) {
                this.binding.includedBar.setEnabled(Boolean.FALSE);
                this.binding.includedBar.setActive(Boolean.FALSE);
            } else {
                this.binding.includedBar.setEnabled(Boolean.valueOf(true));
                if (product.bulkRatio == 0) {
                    this.binding.includedBar.setActive(Boolean.FALSE);
                } else {
                    this.binding.includedBar.setActive(Boolean.valueOf(true));
                }
            }
            splitQuantity(quantity);
            UiHelper.setBackgroundByFlag(binding.tvCount, quantity);
            binding.setCode("元/" + product.bigUnitName);
            binding.includedBar.setName(product.bigUnitName);
            binding.includedBar.setPath(product.bulkUnitName);
            binding.includedBar.setUser(product.smallUnitName);
            setScrq(row.getString("ProduceDate"));
            setKc(row.getString("ProduceDate"));
            refreshCounts();
            refreshAmount();
            // When the row's sale type differs from the current one, it is loaded asynchronously
            // and SaleTypeSelectCallback receives it. Repricing happens only on the other branch
            // and only when the stored price is zero, so a saved non-zero price is kept.
            int saleTypeId = row.getInt("saleType");
            if (saleTypeId != saleType.statusCode) {
                new SalesTypeLoader().loadSalesTypeAsync(saleTypeId, new SaleTypeSelectCallback(this));
            } else if (unitPrice.compareTo(BigDecimal.ZERO) == 0) {
                refreshPrice();
            }

            this.binding.setTitle(row.getString("bz"));
            // TransferItemClickListener sets the flag "1" on a cloned row. It is cleared before
            // animating, so the fade-in plays only on the first load. A repeat count of 2 means
            // three 200 ms runs from 0.1 to full opacity.
            if (row.getExtra("newAddRow") != null && row.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
                row.putExtra(null, "newAddRow");
                Animation anim = new AlphaAnimation(0.1f, 1.0f);
                anim.setDuration(200);
                anim.setRepeatCount(2);
                anim.setRepeatMode(Animation.RESTART);
                startAnimation(anim);
            }

            Context context = getContext();
            // A cached image URL on the row is used directly; without one, the product photo
            // attachment is requested and ImageUrlCallback receives the result.
            if (row.getExtra("imgUrl") != null) {
                String url = row.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context, this.binding.ivClose, url);
            } else {
                new AttachmentRepository().loadAttachment(
                        this.product.productId,
                        CustomerDocType.CPZP,
                        new ImageUrlCallback(this)
                );
            }

            bound = true;
        }

        /**
         * For the listed sale-type status codes, the price is forced to zero and both price fields
         * are disabled. Otherwise the customer's price for the product's bulk unit is used,
         * falling back to the product price when that is null or zero, and multiplied by the sale
         * type's amount: 10 × 0.9 gives 9.0.
         */
        public final void refreshPrice() {
            int statusCode = saleType.statusCode;
            // 这些销售类型不计价
            if (statusCode == 1202 || statusCode == 1203
                    || statusCode == 1204 || statusCode == 1206
                    || statusCode == 1207 || statusCode == 1208
                    || statusCode == 1209) {
                unitPrice = BigDecimal.ZERO;
                binding.etSearch.setEnabled(false);
                binding.etInput.setEnabled(false);
                // refreshPriceText at the end overwrites this subtitle, so it finally reads "0.00"
                // or "**".
                binding.setSubtitle("");
                binding.setPrice("");
            } else {
                binding.etSearch.setEnabled(true);
                binding.etInput.setEnabled(true);
                BigDecimal saleTypeAmount = saleType.amount;
                BigDecimal price = DataHelper.queryUnitPrice(getKhda().id, product.getSourceId(),
                        product.bulkUnitId);
                if (price == null || price.compareTo(BigDecimal.ZERO) == 0) {
                    price = DataHelper.queryProductPrice(product.getSourceId());
                }
                unitPrice = price.multiply(saleTypeAmount);
            }
            refreshPriceText();
        }

        /** 将小单位总数量拆分为大/中/小单位数量。 */
        public final void splitQuantity(int quantity) {
            int bigCount = 0;
            int midCount = 0;
            int smallCount = 0;
            if (product.conversionRate.intValue() == 1) {
                smallCount = quantity;
            } else {
                bigCount = quantity / product.conversionRate.intValue();
                if (product.bulkRatio > 0) {
                    midCount = android.support.v4.media.c_2.d(product.conversionRate, bigCount, quantity) / product.bulkRatio;
                }
                smallCount = android.support.v4.media.c_2.d(product.conversionRate, bigCount, quantity) - product.bulkRatio * midCount;
            }
            bigUnitCount = new BigDecimal(u0_2.f(bigCount, ""));
            midUnitCount = new BigDecimal(u0_2.f(midCount, ""));
            smallUnitCount = new BigDecimal(u0_2.f(smallCount, ""));
        }

        public final void refreshRowNumber() {
            // The number is the row's 1-based position in its Table, not its adapter position, so
            // table index 0 shows "1".
            binding.setUnitText(row.table.indexOfRow(row) + 1 + "");
        }

        public final void refreshAmount() {
            // The stored amount is shown as it is and is not recomputed from quantity and price.
            amount = row.getDecimal("amount");
            if (changePrice) {
                binding.setPrice(amount.toPlainString());
            } else {
                binding.setPrice("**");
            }
        }

        /** 回写单价并显示大单位价格。 */
        public final void refreshPriceText() {
            // The unit price is written to the row first, then shown per big unit: 1.255 × 12 =
            // 15.06, rounded half-up to 2 places.
            row.setString("price", unitPrice.toPlainString());
            BigDecimal price = unitPrice.multiply(product.conversionRate)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            if (changePrice) {
                binding.setSubtitle(price.toPlainString());
            } else {
                binding.setSubtitle("**");
            }
        }

        /**
         * Static entry points that let callback objects outside this class reach the private
         * sale-type setters.
         */
        public static void selectSaleTypeFrom(TransferItemView itemView, Row row) {
            itemView.setSelectSaleType(row);
        }

        public static void applySaleType(TransferItemView itemView, Sale sale) {
            itemView.setSaleType(sale);
        }

        /**
         * Updates only the field and its label, without repricing or recalculating;
         * setSelectSaleType adds those steps.
         */
        private void setSaleType(Sale sale) {
            this.saleType = sale;
            binding.setInfo(sale);
        }

        /**
         * The argument is a row from the sale-type list, not the item's own row: its id is loaded
         * and stored into this.row's saleType column. Any exception is printed and swallowed, so
         * steps that finished before the failure stay applied.
         */
        private void setSelectSaleType(Row row) {
            try {
                this.saleType = SalesTypeLoader.loadSalesType(row.getInt("id"));
                this.row.setTextFromResource(row.getInt("id"), "saleType");
                setSaleType(saleType);
                refreshPrice();
                recalcQuantity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** 将当前明细行数据同步至 gwcDataTable 并发送更新通知。 */
        public final void saveRow() {
            // The row is updated before the mirror is touched, so a mirror copied below already
            // holds the new values.
            row.setTextFromResource(quantity, "quantity");
            row.setString("amount", amount.toPlainString());
            row.setString("price", unitPrice.toPlainString());
            if (row.getExtra("EditGwcRow") != null) {
                Row rowGwc = (Row) row.getExtra("EditGwcRow");
                rowGwc.setTextFromResource(quantity, "quantity");
                rowGwc.setString("amount", amount.toPlainString());
                rowGwc.setString("price", unitPrice.toPlainString());
                rowGwc.setTextFromResource(row.getInt("saleType"), "saleType");
            }

            // At zero or below, a mirror row is removed and unlinked unless it carries the "isNew"
            // extra; in that case it stays in the table and stays linked.
            if (quantity <= 0) {
                if (row.getExtra("EditGwcRow") != null) {
                    Row rowGwc = (Row) row.getExtra("EditGwcRow");
                    if (rowGwc.getExtra("isNew") == null) {
                        getGwcDataTable().removeRow(rowGwc);
                        row.putExtra(null, "EditGwcRow");
                    }
                }
            } else {
                // A positive quantity with no link creates the mirror by copying the updated row
                // into gwcDataTable, which must already be set by onBindViewHolder.
                if (row.getExtra("EditGwcRow") == null) {
                    Row rowGwc = getGwcDataTable().copyRow(row);
                    getGwcDataTable().addRow(rowGwc);
                    row.putExtra(rowGwc, "EditGwcRow");
                }
            }
            // Posted under the key ucCangkuDiaoboEdit with the row's cplbid. subscribe in this
            // class ignores it because it reacts only to updateRowNumber.
            Intent intent = new Intent();
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "ucCangkuDiaoboEdit");
            intent.putExtra("cplbid", row.getString("cplbid"));
            EventBus.getDefault().post(intent);
        }

        @Override
        public final boolean isLoaded() {
            return bound;
        }

        public Warehouse getCkck() {
            return ckck;
        }

        public Table getGwcDataTable() {
            return gwcDataTable;
        }

        public Customer getKhda() {
            return khda;
        }

        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            // EventBus throws when an object is registered twice, so the check keeps reattaching
            // safe. Only attached views receive row-number updates.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);//注册广播
            }
        }

        @Override
        public final void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }

        public void setCkck(Warehouse ckck) {
            this.ckck = ckck;
        }

        public void setGwcDataTable(Table gwcDataTable) {
            this.gwcDataTable = gwcDataTable;
        }

        /**
         * Watchers are attached only on a false-to-true change, so repeated true calls do not
         * stack them. A true-to-false change leaves watchers and enabled state as they are, and
         * only the "**" masking follows the flag.
         */
        public void setIsChangePrice(boolean changePrice) {
            if (changePrice && !this.changePrice) {
                binding.etSearch.addTextChangedListener(new UnitPriceWatcher(this));
                binding.etInput.addTextChangedListener(new TotalAmountWatcher(this));
                binding.etSearch.setEnabled(true);
                binding.etInput.setEnabled(true);
            }
            this.changePrice = changePrice;
        }

        public void setKhda(Customer khda) {
            this.khda = khda;
        }

        public void setOnAddNewRowListener(ResultListener l) {
            this.addNewRowListener = l;
        }

        /**
         * With the default EventBus thread mode, this runs on the thread that posted. Intents with
         * another action or with no key are ignored.
         */
        @Subscribe
        public void subscribe(Intent intent) {
            if (!intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed"))
                return;

            if (intent.getStringExtra("key") == null)
                return;

            if (intent.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
                refreshRowNumber();
            }
        }

        /**
         * 显示大/中/小单位数量，数量为 0 时显示为空。
         */
        public final void refreshCounts() {
            if (bigUnitCount.intValue() != 0) {
                binding.includedBar.setAddress(bigUnitCount.intValue() + "");
            } else {
                binding.includedBar.setAddress("");
            }

            if (midUnitCount.intValue() != 0) {
                binding.includedBar.setPassword(midUnitCount.intValue() + "");
            } else {
                binding.includedBar.setPassword("");
            }

            if (smallUnitCount.intValue() != 0) {
                binding.includedBar.setServer(smallUnitCount.intValue() + "");
            } else {
                binding.includedBar.setServer("");
            }
        }
    }

    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("CangkuDiaoboChanPinEdit", "onCreateViewHolder: ");
        // Holders from the superclass win, which covers any view types it handles itself.
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder vh = super.onCreateViewHolder(parent, viewType);
        if (vh != null)
            return vh;

        final View itemView;
        if (viewType == -1)
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(new LKEmpty(parent.getContext()));

        // -2：分组标题行
        if (viewType == -2) {
            GroupHeadItemView headView = new GroupHeadItemView(parent.getContext());
            headView.setChangePrice(changePrice);
            itemView = headView;
        } else {
            TransferItemView transferView = new TransferItemView(parent.getContext());
            transferView.setOnAddNewRowListener(addNewRowListener);
            transferView.setKhda(customer);
            transferView.setCkck(warehouse);
            // Called last, after construction, because the constructor cannot see the permission
            // and only this call attaches the price watchers.
            transferView.setIsChangePrice(changePrice);
            itemView = transferView;
        }

        return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(itemView);
    }

    @Override
    public final int getItemViewType(int position) {
        // Negative types from the superclass pass through unchanged. Rows whose "type" extra is -1
        // become group heads (-2), and everything else is an item (1).
        int type = super.getItemViewType(position);
        if (type <= -1)
            return type;

        Row row = getItem(position);
        if (row.getExtra("type") != null &&
                (int) row.getExtra("type") == -1) {
            return -2;
        }

        return 1;
    }

    @Override
    public final boolean isLoadable(int position) {
        // True only for group-head positions.
        return getItemViewType(position) == -2;
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        // Item views get the current table before the superclass bind, so a saveRow triggered by
        // that bind sees it. Group heads are bound directly and skip the superclass path.
        if (holder.itemView instanceof TransferItemView) {
            ((TransferItemView)holder.itemView).setGwcDataTable(gwcDataTable);
            super.onBindViewHolder(holder, position);
        } else if (holder.itemView instanceof GroupHeadItemView) {
            ((GroupHeadItemView)holder.itemView).setGwcDataTable(gwcDataTable);
            ((GroupHeadItemView)holder.itemView).bindRow(getItem(position));
        }
    }
}
