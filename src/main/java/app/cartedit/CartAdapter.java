/*
 * Shows each cart line as an editable row in a delayed-bind list, mixed with group heads, and
 * keeps a quantity split into large, middle and small units in step with the stored row. The
 * adapter builds each view once, giving it the price-visibility flag, customer, warehouse and
 * add-row listener, and hands it the cart table at every bind. bind caches the row's product, and
 * load fills in units, price, stock, sale type and image. Buttons and dialogs change the counts or
 * the sale type, recalcAmount rebuilds quantity and amount, and saveRow stores them and mirrors
 * them into the cart table.
 */
package app.cartedit;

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

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;

import app.databinding.FormEditBinding;
import app.db.DbHelper;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.melrozo.config.Sale;
import app.main.MainActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import app.sale.edit.SaleEditFragment;
import app.stock.model.AmountSummary;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.sync.AttachmentRepository;
import app.sync.DataHelper;
import app.sync.SalesTypeLoader;
import app.table.Row;
import app.table.Table;
import app.ui.item.GroupHeadItemView;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import java.math.BigDecimal;

/**
 * 要货编辑列表 Adapter。
 * <p>
 * 每个 item 是一个购物车商品行，展示：
 * <ul>
 *     <li>序号</li>
 *     <li>商品名称</li>
 *     <li>单位数量输入框（支持大/中/小单位拆分）</li>
 *     <li>销售类型</li>
 *     <li>单价 / 金额（受 changePrice 控制可见性）</li>
 *     <li>库存</li>
 *     <li>备注</li>
 *     <li>商品图片</li>
 * </ul>
 * <p>
 * 分组头 item（type == -2）使用 {@link GroupHeadItemView}，
 * 普通 item（type == 1）使用 {@link CartItemView}，行号变更通过事件总线通知。
 */
public final class CartAdapter extends DelayBindRecyclerView.DelayBindAdapter {

    /**
     * 购物车商品项，内置三个单位拆分（大/中/小）+ 金额计算。
     * <p>
     * 总数量按换算率和中包装比率拆分到三个输入框，输入框或加减按钮修改后由
     * {@link #recalcAmount()} 重新计算金额，并由 {@link #saveRow()} 写回行数据。
     */
    public static final class CartItemView extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {

        /** 数据绑定 */
        public FormEditBinding binding = null;

        /** 当前绑定的行 */
        public Row row = null;

        /** 销售类型 */
        public Sale saleType = new Sale(BigDecimal.ONE);

        /** 是否调价，决定价格/金额是否可见 */
        public boolean changePrice = false;

        /** 第一个单位（大单位）输入框 */
        public EditText largeUnitEdit;

        /** 大单位加号按钮 */
        public Button largeUnitPlus;

        /** 大单位减号按钮 */
        public Button largeUnitMinus;

        /** 第二个单位（中单位）输入框 */
        public EditText middleUnitEdit;

        /** 中单位加号按钮 */
        public Button middleUnitPlus;

        /** 中单位减号按钮 */
        public Button middleUnitMinus;

        /** 第三个单位（小单位）输入框 */
        public EditText smallUnitEdit;

        /** 小单位加号按钮 */
        public Button smallUnitPlus;

        /** 小单位减号按钮 */
        public Button smallUnitMinus;

        /** 可选的销售类型 */
        public Table saleTypes = null;

        /** 是否已绑定 */
        public boolean bound = false;

        /** 新增行回调 */
        public ResultListener addRowListener = null;

        /**
         * Product for the bound row, taken from the row's "cpda" extra or cached there by bind.
         */
        public Product product = null;
        public int quantity = 0;

        /**
         * Unit counts shown in the three fields: splitQuantity sets them from quantity, the plus
         * and minus buttons change them by one, and recalcAmount folds them back into quantity.
         */
        public BigDecimal k_large = BigDecimal.ZERO;
        public BigDecimal k_middle = BigDecimal.ZERO;
        public BigDecimal k_small = BigDecimal.ZERO;
        /** 客户档案 */
        public Customer customerProvider = null;

        /**
         * 行金额
         */
        public BigDecimal amount = BigDecimal.ZERO;

        /**
         * 商品单价
         */
        public BigDecimal price = BigDecimal.ZERO;

        /** 购物车 DataTable 引用 */
        public Table gwcDataTable = null;

        /** 仓库 Provider */
        public Warehouse ckProvider = null;

        /**
         * Inflates the form into this view at full width and content height, then wires every
         * control. The current activity must be a MainActivity, because each keyboard binding
         * casts it.
         */
        public CartItemView(Context context) {
            super(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            this.binding = FormEditBinding.inflate(inflater, this, true);
            this.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));

            this.largeUnitEdit = this.binding.includeHeader.fieldOne;
            this.middleUnitEdit = this.binding.includeHeader.fieldTwo;
            this.smallUnitEdit = this.binding.includeHeader.fieldThree;
            View edit = this.binding.ivBack;
            // Plus buttons come from the header's first, third and second buttons and minus
            // buttons from its fourth, sixth and fifth. Each unit's pair is handled by a different
            // listener class, and each class also serves other views through its other actions.
            this.largeUnitPlus = this.binding.includeHeader.firstButton;
            this.middleUnitPlus = this.binding.includeHeader.thirdButton;
            this.smallUnitPlus = this.binding.includeHeader.secondButton;
            this.largeUnitMinus = this.binding.includeHeader.fourthButton;
            this.middleUnitMinus = this.binding.includeHeader.sixthButton;
            this.smallUnitMinus = this.binding.includeHeader.fifthButton;

            // ivBack inserts an empty clone of this row after it (CartRowClickListener action 0).
            edit.setOnClickListener(new CartRowClickListener(this, 0));

            largeUnitPlus.setOnClickListener(new CartLargeUnitClickListener(this, 0));
            middleUnitPlus.setOnClickListener(new CartRowClickListener(this, 1));
            smallUnitPlus.setOnClickListener(new CartSaleTypeClickListener(this, 1));
            largeUnitMinus.setOnClickListener(new CartLargeUnitClickListener(this, 1));
            middleUnitMinus.setOnClickListener(new CartRowClickListener(this, 2));
            smallUnitMinus.setOnClickListener(new CartSaleTypeClickListener(this, 2));

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(largeUnitEdit);

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(middleUnitEdit);

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(smallUnitEdit);

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.binding.etSecond);

            ((MainActivity) UiHelper.currentActivity).bindKeyboard(this.binding.etInput);
            ((MainActivity) UiHelper.currentActivity).bindFocusAndClick(new EditText[]{largeUnitEdit, middleUnitEdit, smallUnitEdit, this.binding.etSecond, this.binding.etInput});

            // ivClear, llThird and llSecond all reach a listener's default case, which opens the
            // edit dialog; tvValue6 (action 0) opens the sale-type chooser.
            binding.ivClear.setOnClickListener(new CartLargeUnitClickListener(this, 2));

            binding.llThird.setOnClickListener(new CartRowClickListener(this, 3));

            binding.llSecond.setOnClickListener(new CartSaleTypeClickListener(this, 3));

            binding.tvValue6.setOnClickListener(new CartSaleTypeClickListener(this, 0));

            this.largeUnitEdit.addTextChangedListener(new FirstFieldWatcher(this));

            this.middleUnitEdit.addTextChangedListener(new SecondFieldWatcher(this));

            this.smallUnitEdit.addTextChangedListener(new ThirdFieldWatcher(this));

            this.binding.etSecond.addTextChangedListener(new UnitPriceWatcher(this));

            this.binding.etInput.addTextChangedListener(new AmountWatcher(this));
        }

        /**
         * Opens the edit page on top of the activity. It works on this same Row object, allows
         * price edits only when changePrice is set, and gets a RefreshCallback bound to this view.
         */
        public static void showEditDialog(CartAdapter.CartItemView view) {
            Product product = view.product;
            Row row = view.row;
            SaleEditFragment fragment = new SaleEditFragment();
            fragment.saleItem = product;
            fragment.cartItem = row;
            fragment.editable = view.changePrice;
            fragment.titleText = view.product.productName;
            fragment.subtitleText = "要货编辑";
            fragment.product = view.getKhda();
            fragment.saveCallback = new RefreshCallback(view);
            ((MainActivity) UiHelper.currentActivity).pushFragment(fragment, false);
        }

        /**
         * Static entry points to the private sale-type setters, for callers outside this class.
         */
        public static void selectSaleType(CartAdapter.CartItemView view, Row items2) {
            view.setSelectSaleType(items2);
        }

        public static void updateSaleType(CartAdapter.CartItemView view, Sale sale) {
            view.setSaleType(sale);
        }

        /**
         * Re-reads price, quantity, amount and sale type from the row and redraws the fields.
         * Unlike load, it resolves the sale type synchronously and does not touch stock, image or
         * animation.
         */
        public static void fillFromRow(CartAdapter.CartItemView view) {
            //sfsl 为实发数量
            view.price = view.row.getDecimal("price");
            view.updatePriceText();
            view.quantity = view.row.getInt("sfsl");
            view.splitQuantity(view.quantity);
            view.updateUnitFields();
            view.updateAmount();
            view.setSaleType(SalesTypeLoader.loadSalesType(view.row.getInt("saleType")));
        }

        /**
         * Splits a small-unit total into whole large, middle and small counts using integer
         * division. With rate 24, bulkRatio 6 and quantity 59: 59/24 gives 2 large, the remainder
         * is 11, 11/6 gives 1 middle, and 5 small are left. With rate 1 everything goes to small;
         * with a bulkRatio of 0 or less the middle count stays 0.
         */
        public final void splitQuantity(int quantity2) {
            int u_large;
            int u_middle;
            int u_small;
            if (this.product.conversionRate.intValue() == 1) {
                u_large = 0;
                u_middle = 0;
                u_small = quantity2;
            } else {
                u_large = quantity2 / this.product.conversionRate.intValue();
                if (this.product.bulkRatio > 0) {
                    u_middle = ((quantity2 - (this.product.conversionRate.intValue() * u_large)) / this.product.bulkRatio);
                } else {
                    u_middle = 0;
                }
                // Small is what remains after the large and middle parts, so large × (int) rate +
                // middle × bulkRatio + small always equals the input.
                u_small = (quantity2 - (this.product.conversionRate.intValue() * u_large)) - (this.product.bulkRatio * u_middle);
            }
            this.k_large = new BigDecimal(u_large + "");
            this.k_middle = new BigDecimal(u_middle + "");
            this.k_small = new BigDecimal(u_small + "");
        }

        /**
         * Pushes the counts into the header fields as whole numbers, leaving a field empty instead
         * of showing 0; intValue drops any fraction.
         */
        public final void updateUnitFields() {
            if (this.k_large.intValue() != 0) {
                binding.includeHeader.setAddress(k_large.intValue() + "");
            } else {
                binding.includeHeader.setAddress("");
            }
            if (k_middle.intValue() != 0) {
                binding.includeHeader.setPassword(k_middle.intValue() + "");
            } else {
                binding.includeHeader.setPassword("");
            }
            if (k_small.intValue() != 0) {
                binding.includeHeader.setServer(k_small.intValue() + "");
            } else {
                binding.includeHeader.setServer("");
            }
        }

        /**
         * Resets the loaded flag, attaches the product, and shows the name cut to 30 characters
         * and the row number. It runs load at once unless the list asked for a lazy bind.
         */
        @Override
        public final void bind(int position, Row item, boolean isLazyLoad) {
            this.row = item;
            this.bound = false;
            // The Product is built once per row from its ProductId and kept in the row's extras,
            // so rebinding the same row reuses it.
            if (item.getExtra("cpda") != null) {
                this.product = (Product) this.row.getExtra("cpda");
            } else {
                this.product = new Product(this.row.getUuid("ProductId"));
                this.row.putExtra(this.product, "cpda");
            }
            this.binding.setUnit(TextEllipsis.ellipsize(product.productName, 30));
            showRowNumber();
            //非延迟加载时立即加载数据
            if (!isLazyLoad) {
                load();
            }
        }

        /**
         * Fills the whole row from its data. bound becomes true only at the very end, so isLoaded
         * reports false until every step here has run.
         */
        @Override
        public final void load() {
            //按商品的批次管理类型控制控件状态
            this.binding.setVisible(2 == this.product.lotControlType);
            // Lot control type 2 drives the binding's visible flag and type 3 drives its editable
            // flag.
            this.binding.setEditable(3 == this.product.lotControlType);
            this.binding.setViewModel(this.saleType);

            price = this.row.getDecimal("price");
            updatePriceText();
            //sfsl 为实发数量
            quantity = this.row.getInt("sfsl");

            //根据换算率和中包装比率设置输入框状态
            if (1 == this.product.conversionRate.intValue()) {
                // With rate 1 the header inputs are disabled and inactive, because splitQuantity
                // then puts everything in small. Otherwise they are enabled, and active only when
                // bulkRatio is nonzero.
                binding.includeHeader.setEnabled(Boolean.FALSE);
                binding.includeHeader.setActive(Boolean.FALSE);
            } else {
                binding.includeHeader.setEnabled(Boolean.TRUE);
                if (0 == this.product.bulkRatio) {
                    binding.includeHeader.setActive(Boolean.FALSE);
                } else {
                    binding.includeHeader.setActive(Boolean.TRUE);
                }
            }

            //数量按照换算率和包装缺省，转换成单位
            splitQuantity(quantity);
            UiHelper.setBackgroundByFlag(binding.tvValue4, quantity);

            binding.setAddress("元/" + this.product.bigUnitName);
            binding.includeHeader.setName(this.product.bigUnitName);
            binding.includeHeader.setPath(this.product.bulkUnitName);
            binding.includeHeader.setUser(this.product.smallUnitName);

            // Both helpers receive the produce date but do not use it. Each runs through
            // Observable.create(...).subscribe() with no scheduler, so its work finishes on this
            // thread before load continues.
            setScrq(this.row.getString("ProduceDate"));
            setKc(this.row.getString("ProduceDate"));

            updateUnitFields();
            //显示金额
            updateAmount();
            // If the row's sale type code differs from the current one, it is loaded
            // asynchronously and SaleTypeCallback takes over. If it matches and the stored price
            // is zero, the price is recomputed here.
            int pk = row.getInt("saleType");
            if (pk != this.saleType.statusCode) {
                SalesTypeLoader loader = new SalesTypeLoader();
                loader.loadSalesTypeAsync(pk, new SaleTypeCallback(this));
            } else {
                if (this.price.compareTo(BigDecimal.ZERO) == 0) {
                    refreshPriceState();
                }
            }

            this.binding.setName(row.getString("bz"));

            // A row cloned by the add button carries newAddRow "1". The flag is cleared before the
            // flash so a later rebind does not replay it; repeatCount 2 plays the 200 ms fade-in
            // three times.
            if (null != this.row.getExtra("newAddRow")) {
                if (this.row.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
                    this.row.putExtra(null, "newAddRow");
                    AlphaAnimation animation = new AlphaAnimation(0.1f, 1f);
                    animation.setDuration(200);
                    animation.setRepeatCount(2);
                    animation.setRepeatMode(Animation.RESTART);
                    this.startAnimation(animation);
                }
            }


            Context context = this.getContext();
            // A cached imgUrl extra is loaded directly; otherwise the product image is fetched
            // from attachments and ImageUrlCallback handles the result.
            if (this.row.getExtra("imgUrl") != null) {
                String imgUrl = this.row.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context, binding.ivClear, imgUrl);
            } else {
                AttachmentRepository repository = new AttachmentRepository();
                repository.loadAttachment(product.productId, CustomerDocType.CPZP, new ImageUrlCallback(this));
            }

            this.bound = true;
        }

        /**
         * 按销售类型刷新单价：部分销售类型单价为零且不可编辑
         */
        public final void refreshPriceState() {
            // Sale type codes 1202 to 1204 and 1206 to 1209 force a zero price, lock the price and
            // amount inputs and blank the amount text. Every other type enables the inputs and
            // sets price to base × saleType.amount. Base is the customer's price for the product's
            // bulk unit, or the plain product price when that is missing or zero; for example,
            // 2.50 × 0.9 gives 2.250. The amount is not recalculated here.
            if (this.saleType.statusCode == 1202
                    || this.saleType.statusCode == 1203
                    || this.saleType.statusCode == 1204
                    || this.saleType.statusCode == 1206
                    || this.saleType.statusCode == 1207
                    || this.saleType.statusCode == 1208
                    || this.saleType.statusCode == 1209) {
                this.price = BigDecimal.ZERO;
                binding.etSecond.setEnabled(false);
                binding.etInput.setEnabled(false);
                binding.setRemark("");
                binding.setTime("");
            } else {
                binding.etSecond.setEnabled(true);
                binding.etInput.setEnabled(true);
                BigDecimal price2 = this.saleType.amount;
                BigDecimal localPrice = DataHelper.queryUnitPrice(this.getKhda().id, this.product.getSourceId(), this.product.bulkUnitId);
                if (null == localPrice || localPrice.compareTo(BigDecimal.ZERO) == 0) {
                    localPrice = DataHelper.queryProductPrice(this.product.getSourceId());
                }
                this.price = localPrice.multiply(price2);
            }

            updatePriceText();
        }

        /**
         * 加载库存
         */
        private void setKc(String produceDate) {
            ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo.load(Globals.branchId);
                    // Shows the warehouse's net stock for the product, truncated to whole units
                    // and formatted by the product. When no record exists or the stock is zero it
                    // shows the no-stock label instead. It needs ckProvider, which the adapter
                    // sets at creation.
                    AmountSummary item = DbHelper.queryStock(getCkck().id, product.getSourceId());
                    int stock = 0;
                    if (null != item) {
                        stock = item.getNetAmount().intValue();
                    }
                    if (stock == 0) {
                        binding.setStock("无库存");
                    } else {
                        binding.setStock(product.formatQuantity(stock));
                    }
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            };
            Observable.create(source).subscribe();
        }

        /**
         * 重置生产日期的选中状态
         */
        private void setScrq(String produceDate) {
            ObservableOnSubscribe<Object> source = new ObservableOnSubscribe<Object>() {
                @Override
                public final void subscribe(ObservableEmitter<Object> emitter) {
                    CompanyInfo.load(Globals.branchId);
                    binding.setChecked(Boolean.FALSE);
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            };
            Observable.create(source).subscribe();
        }

        /**
         * 设置销售类型
         */
        private void setSaleType(Sale rvi) {
            this.saleType = rvi;
            this.binding.setViewModel(rvi);
        }

        /**
         * 选择销售类型后写回行数据，刷新单价并重新计算金额
         */
        private void setSelectSaleType(Row rvi) {
            // Exceptions are printed and swallowed, and any steps already done stay done.
            try {
                Sale item = SalesTypeLoader.loadSalesType(rvi.getInt("id"));
                this.saleType = item;
                // The chosen id goes into the row's saleType so that saveRow can copy it to the
                // cart mirror.
                this.row.setTextFromResource(rvi.getInt("id"), "saleType");
                setSaleType(this.saleType);
                refreshPriceState();
                recalcAmount();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 大·中·小单位数量修改后调用
         * 数量 = 大单位数 × 换算率 + 中单位数 × 中包装比率 + 小单位数
         * 金额 = 数量 × 单价
         */
        public final void recalcAmount() {
            // Refuses counts that do not convert to whole small units: large × rate and middle ×
            // bulkRatio must each be integral. Otherwise setPort shows a message and nothing is
            // saved. For example, 1.5 large at rate 3 gives 4.5 and is refused; the large check
            // runs first, so only its message shows.
            BigDecimal x1 = k_large.multiply(product.conversionRate);
            BigDecimal y1 = new BigDecimal(x1.intValue() + "");
            boolean converted = false;
            if (y1.compareTo(x1) != 0) {
                binding.includeHeader.setPort("大单位数量无法转成小单位数量。");
            } else {
                BigDecimal x2 = k_middle.multiply(new BigDecimal(product.bulkRatio + ""));
                BigDecimal y2 = new BigDecimal(x2.intValue() + "");
                if (y2.compareTo(x2) == 0) {
                    binding.includeHeader.setPort("");
                    converted = true;
                } else {
                    binding.includeHeader.setPort("中单位数量无法转成小单位数量。");
                }
            }

            if (!converted)
                return;

            // For example, 2 large at rate 24, 1 middle at ratio 6 and 5 small give 59. At price
            // 1.25 the amount is 73.75, rounded half-up to two places. The sum is truncated by
            // intValue.
            quantity = k_large.multiply(product.conversionRate).add(k_middle.multiply(new BigDecimal(product.bulkRatio + "")))
                    .add(k_small).intValue();
            amount = new BigDecimal(quantity + "").multiply(price).setScale(2, BigDecimal.ROUND_HALF_UP);
            if (this.changePrice) {
                binding.setTime(amount.toPlainString());
            } else {
                binding.setTime("**");
            }
            UiHelper.setBackgroundByFlag(binding.tvValue4, quantity);
            saveRow();
        }

        /**
         * Writes quantity, amount and price to the row and mirrors them, along with the sale type,
         * into the linked cart row held in the "EditGwcRow" extra. gwcDataTable must already be
         * set; onBindViewHolder sets it before each bind.
         */
        public final void saveRow() {
            /*
             * 行数据同时在 GWC_datatable 中保存一份，数量为 0 时从购物车中删除
             */
            row.setTextFromResource(quantity, "sfsl");
            row.setString("amount", amount.toPlainString());
            row.setString("price", price.toPlainString());
            //更新实发数量
            Row ucRow = null;
            if (null != this.row.getExtra("EditGwcRow")) {
                ucRow = (Row) this.row.getExtra("EditGwcRow");
                ucRow.setTextFromResource(quantity, "sfsl");
                ucRow.setString("amount", amount.toPlainString());
                ucRow.setString("price", price.toPlainString());
                ucRow.setTextFromResource(row.getInt("saleType"), "saleType");
            }
            // At zero or below, the linked cart row is removed and unlinked, unless it carries
            // isNew, in which case it stays linked with quantity 0.
            if (quantity <= 0) {
                if (null != this.row.getExtra("EditGwcRow")) {
                    ucRow = (Row) this.row.getExtra("EditGwcRow");
                    //新增行（isNew）不从购物车中删除
                    if (null == ucRow.getExtra("isNew")) {
                        this.gwcDataTable.removeRow(ucRow);
                        this.row.putExtra(null, "EditGwcRow");
                    }
                }
            } else {
                // Above zero with no link, a copy of this row is added to the cart table and
                // linked, so later saves update it in place.
                if (null == this.row.getExtra("EditGwcRow")) {
                    ucRow = gwcDataTable.copyRow(this.row);
                    this.gwcDataTable.addRow(ucRow);
                    this.row.putExtra(ucRow, "EditGwcRow");
                }
            }

            // Posts a notice with key ucCGRKEdit and the row's cplbid. Items here ignore it,
            // because their subscriber acts only on updateRowNumber.
            Intent intent = new Intent();
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "ucCGRKEdit");
            intent.putExtra("cplbid", this.row.getString("cplbid"));
            EventBus.getDefault().post(intent);
        }

        /**
         * 从行数据读取金额并显示
         */
        public final void updateAmount() {
            // When changePrice is off, the amount is masked as ** instead of shown.
            this.amount = row.getDecimal("amount");
            if (this.changePrice) {
                //显示价格和金额
                binding.setTime(this.amount.toPlainString());
            } else {
                binding.setTime("**");
            }
        }

        /**
         * 保存单价并显示大单位价格
         */
        public final void updatePriceText() {
            // The stored price is per small unit, while the shown one is per large unit, rounded
            // half-up to two places: 1.25 at rate 24 shows 30.00. Without changePrice it shows **.
            row.setString("price", this.price.toPlainString());
            BigDecimal textPr = this.price.multiply(this.product.conversionRate)
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            if (this.changePrice) {
                this.binding.setRemark(textPr.toPlainString());
            } else {
                this.binding.setRemark("**");
            }

        }

        public final void showRowNumber() {
            // Numbers are 1-based positions in the row's table, not adapter positions, so group
            // heads are not counted.
            this.binding.setCode((this.row.table.indexOfRow(this.row) + 1) + "");
        }

        @Override
        public final boolean isLoaded() {
            return this.bound;
        }

        public Warehouse getCkck() {
            return ckProvider;
        }

        public Table getGwcDataTable() {
            return gwcDataTable;
        }

        public Customer getKhda() {
            return customerProvider;
        }

        /**
         * The view listens on EventBus only while attached. The isRegistered checks keep a
         * reattached view from registering twice.
         */
        @Override
        public final void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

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

        public void setCkck(Warehouse ckProvider) {
            this.ckProvider = ckProvider;
        }

        public void setGwcDataTable(Table gwcDataTable) {
            this.gwcDataTable = gwcDataTable;
        }

        public void setKhda(Customer customerProvider) {
            this.customerProvider = customerProvider;
        }

        public void setOnAddNewRowListener(ResultListener addRowListener) {
            this.addRowListener = addRowListener;
        }

        /**
         * Receives every posted Intent. Only the shared action with key updateRowNumber refreshes
         * the number; other keys, such as ucCGRKEdit, are dropped.
         */
        @Subscribe
        public void subscribe(Intent intent) {
            if (!intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
                return;
            }
            if (null == intent.getStringExtra("key")) {
                return;
            }
            //更新行号
            if (intent.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
                showRowNumber();
            }
        }
    }

    /*
     * 新增行后插入到列表中，并通知各行更新行号
     */
    public ResultListener addRowListener = new ResultListener() {
        // The int argument is the table index where the clone was inserted, so getRow(quantity -
        // 1) is the source row. The source's adapter position can differ from its table index
        // because group heads sit in items, so the clone goes right after the source in items. For
        // example, a source at adapter position 7 puts the clone at 8. If the source is not in
        // items, indexOf gives -1 and the clone lands at 0.
        @Override
        public void onResult(int quantity, Row row) {
            int index = CartAdapter.this.items.indexOf(row.table.getRow(quantity - 1));
            CartAdapter.this.items.add(index + 1, row);
            CartAdapter.this.notifyItemInserted(index + 1);
            /*
             * 通知各行更新行号
             */
            Intent intent = new Intent();
            // Every attached item re-reads its number, since all rows below the insert have
            // shifted by one.
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "updateRowNumber");
            EventBus.getDefault().post(intent);
        }
    };

    /**
     * 显示购物车项时,需要使用
     */
    public Table gwcDataTable = null;
    /**
     * 仓库
     */
    public Warehouse ckProvider = null;
    /**
     * 客户
     */
    public Customer customerProvider = null;
    /**
     * 是否调价
     */
    public boolean changePrice = false;

    /**
     * The base adapter is asked first, and any holder it returns is used as is. Type -1 gets an
     * empty placeholder, -2 a group head, and anything else a CartItemView. The price flag,
     * listener, customer and warehouse are fixed at creation, so later changes to these fields
     * affect only new views; the cart table is handed over at each bind instead.
     */
    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(final ViewGroup parent, final int type) {
        DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(parent, type);
        if (null != holder) return holder;
        if (type == -1) return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(new LKEmpty(parent.getContext()));
        else {
            View itemView;
            if (type == -2) {
                itemView = new GroupHeadItemView(parent.getContext());
                ((GroupHeadItemView) itemView).setChangePrice(this.changePrice);
            } else {
                CartItemView cartItem = new CartItemView(parent.getContext());
                cartItem.setChangePrice(this.changePrice);
                cartItem.setOnAddNewRowListener(this.addRowListener);
                cartItem.setKhda(this.customerProvider);
                cartItem.setCkck(this.ckProvider);
                itemView = cartItem;
            }
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(itemView);
        }
    }

    /**
     * 根据位置确定其类型：type 为 -1 的行显示为分组头
     */
    @Override
    public final int getItemViewType(final int position) {

        // Negative types from the base adapter pass through unchanged. A row whose "type" extra is
        // -1 becomes a group head (-2), and every other row is a cart item (1).
        int type = super.getItemViewType(position);
        if (type <= -1) {
            return type;
        }
        Row r = getItem(position);
        if (null != r.getExtra("type") && ((Integer) r.getExtra("type")) == -1) {
            return -2;
        }
        return 1;
    }

    @Override
    public final boolean isLoadable(final int type) {
        // Uses its argument as a position and returns true only when that position holds a group
        // head.
        return this.getItemViewType(type) == -2;
    }

    @Override
    public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int position) {
        // Cart items get the cart table before the base bind, because saveRow needs it. Group
        // heads are bound here directly with their row; other holders, such as the empty
        // placeholder, get neither.
        if (holder.itemView instanceof CartItemView) {
            ((CartItemView) holder.itemView).setGwcDataTable(this.gwcDataTable);
            super.onBindViewHolder(holder, position);
        } else if (holder.itemView instanceof GroupHeadItemView) {
            ((GroupHeadItemView) holder.itemView).setGwcDataTable(this.gwcDataTable);
            ((GroupHeadItemView) holder.itemView).bindRow(getItem(position));
        }
    }


}
