/*
 * Lists stocktake rows in a delay-binding RecyclerView, with group header rows and one
 * StocktakeItemView per product row. Each item view splits the row's "spsl" count into big, mid
 * and small units, shows them in three fields, and exposes the counts as public fields. The step
 * and reset listeners and the text watchers change those fields and then call recalcQuantity.
 * recalcQuantity checks and totals the units, and saveRow writes the total back, mirrors it into a
 * linked copy in gwcDataTable and refreshes the status. Attached views receive row-number updates
 * through the default EventBus.
 */
package app.stockcheck.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.BaseEditBinding;
import app.databinding.ProductInfoBinding2;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.main.MainActivity;
import app.stock.model.Warehouse;
import app.stocktake2.StocktakeEditFragment;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.ui.item.GroupHeadNoAmountItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;


import java.math.BigDecimal;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class StocktakeAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    /**
     * Group header rows; -1 stays with the empty view.
     */
    private static final int TYPE_DATE = -2;
    private static final int TYPE_ITEM = 1;

    /**
     * Both must be set before views are created or bound: each item view takes dataTable as its
     * gwcDataTable and warehouse for the edit page subtitle.
     */
    public Table dataTable = null;
    public Warehouse warehouse = null;

    @Override
    public final void onBindViewHolder(@NonNull DelayViewHolder holder, int position) {
        View itemView = holder.itemView;
        // 商品
        if (itemView instanceof StocktakeItemView) {
            ((StocktakeItemView) itemView).setGwcDataTable(dataTable);
            // The table is handed over before the base bind, so saveRow can already add or remove
            // the linked copy.
            super.onBindViewHolder(holder, position);
        } else if (itemView instanceof GroupHeadNoAmountItemView) {
            ((GroupHeadNoAmountItemView) itemView).setGwcDataTable(dataTable);
            ((GroupHeadNoAmountItemView) holder.itemView).bindRow(getItem(position));
        }
    }


    @NonNull
    @Override
    public final DelayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base adapter goes first; only when it returns null are the empty, header or item
        // views built here.
        DelayViewHolder delayViewHolder = super.onCreateViewHolder(parent, viewType);
        if (delayViewHolder != null) {
            return delayViewHolder;
        }
        // 空数据视图
        if (viewType == -1) {
            return new DelayViewHolder(new LKEmpty(parent.getContext()));
        }
        if (viewType == TYPE_DATE) {
            return new DelayViewHolder(new GroupHeadNoAmountItemView(parent.getContext()));
        }
        // The warehouse is passed once at creation, so a later change to warehouse reaches only
        // views created after it.
        StocktakeItemView itemView = new StocktakeItemView(parent.getContext());
        itemView.setOnAddNewRowListener(addRowListener);
        itemView.setPdck(warehouse);
        return new DelayViewHolder(itemView);
    }

    @Override
    public final int getItemViewType(int position) {
        int type = super.getItemViewType(position);

        // Negative types from the base class pass through unchanged.
        if (type <= -1)
            return type;
        Row row = getItem(position);
        // A row without a "type" extra, or with any value other than -1, is a product row. The
        // cast expects an Integer extra.
        if (row.getExtra("type") == null)
            return TYPE_ITEM;

        if ((int) row.getExtra("type") == -1) {
            return TYPE_DATE;
        } else return TYPE_ITEM;
    }

    @Override
    public final boolean isLoadable(int position) {
        // Only header rows are loadable.
        return getItemViewType(position) == TYPE_DATE;
    }



    // =====================================================================


    public ResultListener addRowListener = new ResultListener() {
        @Override
        public void onResult(int position, Row row) {
            // 新行插在表中上一行所在的列表位置之后
            int index = items.indexOf(row.table.getRow(position - 1));
            items.add(++index, row);
            notifyItemInserted(index);
            // Every attached item view is subscribed, so this post makes each one renumber itself
            // from its table index.
            Intent dataChangIntent = new Intent();
            dataChangIntent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            dataChangIntent.putExtra("key", "updateRowNumber");
            EventBus.getDefault().post(dataChangIntent);
        }
    };

    // ===============================================================================================

    public static final class StocktakeItemView extends ConstraintLayout
            implements DelayBindRecyclerView.BindableItem {

        public ProductInfoBinding2 binding;
        public Row row = null;
        public Product productInfo = null;
        /**
         * Counted total in small units; saveRow writes it to "spsl" and "pdsl".
         */
        public int pandianQuantity = 0;
        public EditText bigUnitInput;
        public EditText midUnitInput;
        public EditText smallUnitInput;

        public Button plusMidButton;
        public Button minusMidButton;
        public Button plusSmallButton;
        public Button pandianInputs;
        public Button minusSmallButton;

        /**
         * Working values behind the three fields. Listeners and watchers change them and then rely
         * on recalcQuantity to turn them into pandianQuantity. BigDecimal keeps fractional input
         * so that recalcQuantity can reject it.
         */
        public BigDecimal bigUnitCount = BigDecimal.ZERO;
        public BigDecimal midUnitCount = BigDecimal.ZERO;
        public BigDecimal smallUnitCount = BigDecimal.ZERO;
        /**
         * Must be set before saveRow runs, since saveRow adds and removes linked copies in it.
         */
        public Table gwcDataTable = null;
        public Warehouse warehouse = null;

        public StocktakeItemView(@NonNull Context context) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            this.binding = DataBindingUtil.inflate(inflater, R.layout.list_item_kucun_pandian_chanpin_edit, this, true);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));

            BaseEditBinding inner = binding.quantityEditor;
            bigUnitInput = inner.fieldOne;
            midUnitInput = inner.fieldTwo;
            smallUnitInput = inner.fieldThree;
            Button preButton = inner.firstButton;
            plusMidButton = inner.thirdButton;
            minusMidButton = inner.secondButton;
            plusSmallButton = inner.fourthButton;
            pandianInputs = inner.sixthButton;
            minusSmallButton = inner.fifthButton;

            // firstButton and thirdButton step the big and mid counts up, and secondButton steps
            // the small count up. fourthButton, sixthButton and fifthButton step big, mid and
            // small down.
            preButton.setOnClickListener(new UnitStepClickListener(this, 0));
            plusMidButton.setOnClickListener(new UnitStepClickListener(this, 1));
            minusMidButton.setOnClickListener(new LooseStepClickListener(this, 1));
            plusSmallButton.setOnClickListener(new ResetClickListener(this, 1));
            pandianInputs.setOnClickListener(new UnitStepClickListener(this, 2));
            minusSmallButton.setOnClickListener(new LooseStepClickListener(this, 2));

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.bigUnitInput);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.midUnitInput);
            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.smallUnitInput);

            // The image, editButton and editArea all open the edit page; fillStockButton copies
            // the "zmsl" quantity into the fields.
            binding.productImage.setOnClickListener(new ResetClickListener(this, 2));
            binding.editButton.setOnClickListener(new UnitStepClickListener(this, 3));
            binding.editArea.setOnClickListener(new LooseStepClickListener(this, 3));
            binding.fillStockButton.setOnClickListener(new ResetClickListener(this, 3));

            // zeroButton records a counted zero; clearButton clears the count and marks the row
            // uncounted.
            binding.zeroButton.setOnClickListener(new LooseStepClickListener(this, 0));
            binding.clearButton.setOnClickListener(new ResetClickListener(this, 0));

            bigUnitInput.addTextChangedListener(new QuantityTextWatcher(this));
            midUnitInput.addTextChangedListener(new PrimaryQtyWatcher(this));
            smallUnitInput.addTextChangedListener(new SecondaryQtyWatcher(this));
        }

        @Override
        public final void bind(int position, Row row, boolean loaded) {
            this.row = row;

            // Clears text left from the previously bound row before the new values are written.
            this.bigUnitInput.setText("");
            this.midUnitInput.setText("");
            this.smallUnitInput.setText("");

            // 商品信息
            productInfo = new Product(this.row.getUuid("ProductId"));
            // 序号
            refreshRowNumber();
            // 商品名称
            binding.setUnitText(TextEllipsis.ellipsize(productInfo.productName, 30));
            // lotControlType values 2 and 3 drive the two flags.
            binding.setFirstFlag(productInfo.lotControlType == 2);
            binding.setSecondFlag(productInfo.lotControlType == 3);

            pandianQuantity = this.row.getInt("spsl");

            // A big-unit rate of 1 disables and deactivates the editor. Otherwise the editor is
            // enabled, and it is active only when bulkRatio is nonzero.
            if (1 == productInfo.conversionRate.intValue()) {
                binding.quantityEditor.setEnabled(Boolean.FALSE);
                binding.quantityEditor.setActive(Boolean.FALSE);
            } else {
                binding.quantityEditor.setEnabled(Boolean.TRUE);
                if (productInfo.bulkRatio == 0) {
                    binding.quantityEditor.setActive(Boolean.FALSE);
                } else {
                    binding.quantityEditor.setActive(Boolean.TRUE);
                }
            }

            // 从数据库中取出数据拆分成单位
            splitQuantity(pandianQuantity);

            binding.quantityEditor.setName(productInfo.bigUnitName);
            binding.quantityEditor.setPath(productInfo.bulkUnitName);
            binding.quantityEditor.setUser(productInfo.smallUnitName);

            // 设置实盘数量
            setQuantityValue(this.row.getBoolean("sfpd"));

            // 备注和生产日期
            binding.setTitleText(this.row.getString("bz"));
            // A ProduceDate equal to the fixed value compared here shows as empty text.
            binding.setStatusText(this.row.getString("ProduceDate").equalsIgnoreCase("2000-01-01") ? "" : this.row.getString("ProduceDate"));

            // 库存数量
            int kuCunShuliang = this.row.getInt("zmsl");
            String _kuCunShuLiang = this.productInfo.formatQuantity(kuCunShuliang);
            binding.setRemarkText(_kuCunShuLiang);


            // 冻结数量
            int djSubtitle = this.row.getInt("ycksl");
            // Zero in "ycksl" shows as "--".
            if (djSubtitle == 0) {
                binding.setSubtitleText("--");
            } else
                binding.setSubtitleText(productInfo.formatQuantity(djSubtitle));

            if (this.row.getBoolean("sfpd")) {
                UiHelper.setBackgroundByFlag(binding.itemBackground, 1);
            } else
                UiHelper.setBackgroundByFlag(binding.itemBackground, 0);


            refreshDiffStatus();
            updateHintText();

            // Image loading is skipped when the caller passes loaded as true.
            if (!loaded) {
                load();
            }
        }

        @Override
        public final void load() {
            Context context = getContext();
            // 图片
            if (row.getExtra("imgUrl") != null) {
                String stringExtra = row.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context, binding.productImage, stringExtra);
            } else {
                new AttachmentRepository().loadAttachment(productInfo.productId
                        , CustomerDocType.CPZP
                        , new ImageUrlCallback(this));
            }
        }

        @Override
        public final boolean isLoaded() {
            // Always reports not loaded.
            return false;
        }

        /**
         * Splits a small-unit total using the product's rates: conversionRate small units per big
         * unit and bulkRatio per mid unit. Example: 30 with rates 12 and 6 gives big 2, mid (30 -
         * 24)/6 = 1, small 0, and 25 gives 2, 0, 1. With bulkRatio 0 the mid count stays 0, and
         * with rate 1 everything goes to small.
         */
        public final void splitQuantity(int quantity) {

            int bigQuantity = 0;
            int midQuantity = 0;
            int smallQuantity = quantity;

            // 不是一级也不为零 反之两个都为零
            if (productInfo.conversionRate.intValue() != 1) {
                bigQuantity = quantity / productInfo.conversionRate.intValue();
                if (productInfo.bulkRatio > 0) {
                    midQuantity = (quantity - bigQuantity * productInfo.conversionRate.intValue()) / (productInfo.bulkRatio);
                }
                smallQuantity = quantity - bigQuantity * productInfo.conversionRate.intValue() - midQuantity * (productInfo.bulkRatio);

            }
            // 如果转换率是一，全部计入小单位

            bigUnitCount = new BigDecimal(bigQuantity + "");
            midUnitCount = new BigDecimal(midQuantity + "");
            smallUnitCount = new BigDecimal(smallQuantity + "");


        }

        public final void refreshRowNumber() {
            // Shows the row's 1-based index in its table.
            binding.setDateText(this.row.table.indexOfRow(this.row) + 1 + "");
        }

        /**
         * Zero gives empty text, a whole value gives its integer form, and any other value gives
         * its double text: 2.0 gives "2" and 2.5 gives "2.5".
         */
        public final String formatQuantity(double x) {
            if (x == 0D) return "";
            return x % 1 == 0 ? String.format("%1$d", (int) x)
                    : String.valueOf(x);
        }


        @Subscribe
        public void subscribe(Intent intent) {
            // Only "updateRowNumber" posts renumber the view. saveRow posts the same action with
            // key "ucKcpdEdit", which these checks filter out.
            if (!intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
                return;
            }
            if ((intent.getStringExtra("key") == null)) {
                return;
            }
            if (!intent.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
                return;
            }
            refreshRowNumber();
        }

        /**
         * Uncounted rows show "未盘". Counted rows compare "zmsl" with "spsl": equal gives "盘平",
         * zmsl above spsl gives "盘亏" (10 against 8), and below gives "盘盈".
         */
        public final void refreshDiffStatus() {
            if (this.row == null) {
                return;
            }
            if (!this.row.getBoolean("sfpd")) {
                setDiffStatus("未盘");
            }
            if (this.row.getBoolean("sfpd")) {
                String diff;
                int sl = this.row.getInt("zmsl");
                int pandianQuantity = this.row.getInt("spsl");
                if (sl == pandianQuantity) {
                    diff = "盘平";
                } else if (sl > pandianQuantity) {
                    diff = "盘亏";
                } else {
                    diff = "盘盈";
                }
                setDiffStatus(diff);
            }
        }

        /*
         * 按盘点结果显示状态文字 ( "未盘" 不显示; "盘平" "盘亏" "盘盈" 各用不同颜色 )
         * */
        public final void setDiffStatus(String tagText) {

            // Text outside the four known values maps to 4. Like "未盘", it is still set as text but
            // left invisible.
            int sCode = 4;
            switch (tagText) {
                case "未盘":
                    sCode = 0;
                    break;
                case "盘平":
                    sCode = 1;
                    break;
                case "盘亏":
                    sCode = 2;
                    break;
                case "盘盈":
                    sCode = 3;
                    break;
            }

            switch (sCode) {
                case 2:
                    binding.diffStatusText.setTextColor(getResources().getColor(R.color.pd_kui));
                    binding.diffStatusText.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    binding.diffStatusText.setTextColor(getResources().getColor(R.color.pd_ping));
                    binding.diffStatusText.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.diffStatusText.setTextColor(getResources().getColor(R.color.pd_ying));
                    binding.diffStatusText.setVisibility(View.VISIBLE);
                    break;
                default:
                    binding.diffStatusText.setVisibility(View.INVISIBLE);
                    break;
            }
            binding.diffStatusText.setText(tagText);
        }

        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Registering only while attached keeps detached recycled views from receiving posts.
            // The isRegistered checks avoid a second registration, which EventBus rejects.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        }

        @Override
        public final void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);

        }

        public final void updateHintText() {
            // The warning shows only for a counted row whose total is below "ycksl"; in every
            // other case the hint is cleared.
            if (row.getBoolean("sfpd") && pandianQuantity < row.getInt("ycksl")) {
                binding.quantityEditor.setPort(
                        getResources()
                                .getString(R.string.dongjieKucunPandian_pandianShuliangXiaoyuDongjieShuliang));

            } else
                binding.quantityEditor.setPort("");
        }

        /**
         * Uncounted rows show empty fields. Counted rows whose counts are all zero show "0" in
         * each, so a counted zero stays visible and saveRow keeps the row counted. Otherwise zero
         * parts are blank, and intValue drops any fraction.
         */
        private void setQuantityValue(boolean tijiao) {

            // 如果没提交
            if (!tijiao) {
                binding.quantityEditor.setAddress("");
                binding.quantityEditor.setPassword("");
                binding.quantityEditor.setServer("");
            } else if (bigUnitCount.intValue() == 0
                    && midUnitCount.intValue() == 0
                    && smallUnitCount.intValue() == 0) {
                binding.quantityEditor.setAddress("0");
                binding.quantityEditor.setPassword("0");
                binding.quantityEditor.setServer("0");
            } else {

                if (bigUnitCount.intValue() != 0) {
                    binding.quantityEditor.setAddress(bigUnitCount.intValue() + "");
                } else binding.quantityEditor.setAddress("");

                if (midUnitCount.intValue() != 0) {
                    binding.quantityEditor.setPassword(midUnitCount.intValue() + "");
                } else binding.quantityEditor.setPassword("");

                if (smallUnitCount.intValue() != 0) {
                    binding.quantityEditor.setServer(smallUnitCount.intValue() + "");
                } else binding.quantityEditor.setServer("");

            }
        }

        public Table getGwcDataTable() {
            return gwcDataTable;
        }

        public void setGwcDataTable(Table gwcDataTable) {
            this.gwcDataTable = gwcDataTable;
        }

        public Warehouse getPdck() {
            return this.warehouse;
        }

        public void setOnAddNewRowListener(ResultListener listener) {}

        public void setPdck(Warehouse pdck) {
            this.warehouse = pdck;
        }

        // 按行中的实盘数量刷新输入框并保存
        public static void bindRow(StocktakeItemView view) {
            // Rebuilds the fields from the row's stored "spsl" and "sfpd", then saves again so the
            // linked copy and status follow the row.
            view.pandianQuantity = view.row.getInt("spsl");
            boolean isTiJiao = view.row.getBoolean("sfpd");
            // 从数据库中取出数据拆分成单位
            view.splitQuantity(view.pandianQuantity);
            view.setQuantityValue(isTiJiao);
            // The fields take the counts now (a rebind is only posted), so saveRow reads them.
            view.binding.g();
            view.saveRow();
        }

        public final void recalcQuantity() {
            boolean e1 = false;
            boolean e2 = false;

            // 检查大单位数量能否转成小单位数量
            BigDecimal ppt = bigUnitCount.multiply(productInfo.conversionRate);
            if (ppt.compareTo(new BigDecimal(ppt.intValue() + "")) != 0) {
                binding.quantityEditor.setPort("大单位数量无法转成小单位数量。");
            } else {
                e1 = true;
            }


            // 检查中单位数量能否转成小单位数量
            if (e1) {
                // The mid check runs only after the big check passed, and it clears the message on
                // success.
                ppt = midUnitCount.multiply(new BigDecimal(productInfo.bulkRatio + ""));
                if (ppt.compareTo(new BigDecimal(ppt.intValue() + "")) == 0) {
                    binding.quantityEditor.setPort("");
                    e2 = true;
                } else {
                    binding.quantityEditor.setPort("中单位数量无法转成小单位数量。");
                }
            }

            // On either failure the message stays and nothing is saved, so pandianQuantity and the
            // row keep their previous values.
            if (!e1 || !e2) return;
            // Example: big 2, mid 1, small 3 with rates 12 and 6 gives 24 + 6 + 3 = 33. intValue
            // drops a fractional small count.
            int _pandianQuantity = bigUnitCount.multiply(productInfo.conversionRate)
                    .add(midUnitCount.multiply(new BigDecimal(productInfo.bulkRatio + "")))
                    .add(smallUnitCount)
                    .intValue();
            pandianQuantity = _pandianQuantity;
            saveRow();
        }

        /*
         * 将网格行的数据转移到数据表中
         * */
        public final void saveRow() {
            row.setTextFromResource(pandianQuantity, "spsl");
            row.setTextFromResource(pandianQuantity, "pdsl");
            // The counted flag comes from the field texts, not from the total. All-empty fields
            // mean uncounted even when the total is 0, and a "0" in any field means counted.
            boolean isTiJiao = (!binding.quantityEditor.fieldOne.getText().toString().equalsIgnoreCase("")
                    || !binding.quantityEditor.fieldTwo.getText().toString().equalsIgnoreCase("")
                    || !binding.quantityEditor.fieldThree.getText().toString().equalsIgnoreCase(""));
            row.setString("sfpd", isTiJiao ? "1" : "0");
            if (row.getExtra("EditGwcRow") != null) {// 同步更新关联行的盘点数量
                Row gwcRow = (Row) row.getExtra("EditGwcRow");
                gwcRow.setTextFromResource(pandianQuantity, "spsl");
                gwcRow.setTextFromResource(pandianQuantity, "pdsl");
                gwcRow.setString("sfpd", isTiJiao ? "1" : "0");
            }
            // The "EditGwcRow" link keeps at most one copy per row in gwcDataTable. The copy is
            // removed and unlinked when the row becomes uncounted, and created once when the row
            // first becomes counted; later saves only update it above.
            Object listRow = row.getExtra("EditGwcRow");
            if (!isTiJiao) {
                if (listRow != null) {
                    Row gwcRow = (Row) row.getExtra("EditGwcRow");

                    if (gwcRow != null) {
                        gwcDataTable.removeRow(gwcRow);
                    }
                    row.putExtra(null, "EditGwcRow");
                }
            } else {
                if (listRow == null) {
                    // 已盘点的行复制一份加入盘点表
                    Row gwcTemp = gwcDataTable.copyRow(row);
                    gwcDataTable.addRow(gwcTemp);
                    row.putExtra(gwcTemp, "EditGwcRow");
                }
            }
            if (isTiJiao) {
                UiHelper.setBackgroundByFlag(binding.itemBackground, 1);
            } else
                UiHelper.setBackgroundByFlag(binding.itemBackground, 0);
            refreshDiffStatus();
            updateHintText();
            // Posted after every save with the row's "cplbid". subscribe in this class ignores it
            // because of the key.
            Intent dataChangIntent = new Intent();
            dataChangIntent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            dataChangIntent.putExtra("key", "ucKcpdEdit");
            dataChangIntent.putExtra("cplbid", row.getString("cplbid"));
            EventBus.getDefault().post(dataChangIntent);
        }

        public static void submitPandian(StocktakeItemView view) {

            // Opens the edit page for the row on top of the current MainActivity. The view's
            // warehouse must be set, since its name forms the subtitle, and RefreshListener
            // receives the save callback.
            Product productInfo = view.productInfo; // 产品信息

            Row pdRecord = view.row; // 行信息

            StocktakeEditFragment editFormDialogFragment = new StocktakeEditFragment();
            editFormDialogFragment.productInfo = productInfo;
            editFormDialogFragment.stocktakeRecord = pdRecord;

            //标题
            editFormDialogFragment.pageTitle = view.productInfo.productName;
            //副标题
            editFormDialogFragment.pageSubtitle = view.getPdck().name + "--盘点";

            editFormDialogFragment.onSaveListener = new RefreshListener(view);

            ((MainActivity) UiHelper.currentActivity).pushFragment(editFormDialogFragment, false);

        }

    }
}
