/*
 * Edits one sale line held in a table Row. It splits the stored small-unit quantity into large,
 * medium and small counts and shows them in two editor groups that mirror each other. It derives
 * large and medium prices from a single small-unit price and recomputes the amount. Each accepted
 * edit is written back to the row, and saveCallback is told about it. It also pages product images
 * and shows the product note as HTML in a WebView. cartItem, saleItem, titleText, subtitleText and
 * editable must be set before onCreateView, which reads them all; delayed text changes, step
 * buttons and focus changes then drive every later update.
 */
package app.sale.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.u0_2;
import androidx.viewpager.widget.ViewPager;

import app.order.adapter.ImagePagerAdapter;
import app.base.BaseFragment;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
import app.databinding.PayMethodBinding;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderRecord;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.melrozo.config.Sale;
import app.sync.AttachmentRepository;
import app.sync.DataHelper;
import app.sync.SalesTypeLoader;
import app.table.Row;
import app.table.Table;
import app.util.ConvertUtils;
import app.util.NumberUtil;
import app.util.UiHelper;

import com.ixrilor.android.control.BackButton;
import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import com.ixrilor.lkjsbridg.BridgeWebView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 销售明细的数量、价格编辑
 */
public class SaleEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {
    public static final int DEFAULT_MODE = 0;
    public BackButton backButton;
    public BridgeWebView detailWebView;
    public EditTextDelayOnChanged boxQtyEdit;
    public EditTextDelayOnChanged altBoxQtyEdit;
    public EditTextDelayOnChanged pieceQtyEdit;
    public EditTextDelayOnChanged priceEdit;
    public EditTextDelayOnChanged unitPriceEdit;
    public EditTextDelayOnChanged piecePriceEdit;
    public EditText remarkEdit;
    public EditTextDelayOnChanged amountEdit;
    public EditTextDelayOnChanged boxCountEdit;
    public EditTextDelayOnChanged altBoxCountEdit;
    public EditTextDelayOnChanged pieceCountEdit;
    public ConstraintLayout topPanel;
    public ConstraintLayout bottomPanel;
    public ConstraintLayout floatingBar;
    public NestedScrollView scrollView;
    public TextView errorView;
    public TextView productNameView;
    public TextView unitView;
    public String titleText;
    public StatisticsQuantityView quantityStatView;
    public String subtitleText;
    /**
     * Product being sold. conversionRate is the number of small units per large unit and bulkRatio
     * the number per medium unit, as the quantity sums in saveSaleData and refreshQuantities apply
     * them.
     */
    public Product saleItem;
    public ImagePagerAdapter dataHelper;
    /**
     * Row being edited. It is null while onCreateView sets up the editors, and saveSaleData does
     * nothing while it is null.
     */
    public Row cartItem;
    public LinearLayout specLayout;
    /**
     * Small-unit price, the single source from which setPriceFields derives boxPrice and altPrice
     * and saveSaleData derives the amount.
     */
    public BigDecimal unitPrice;
    public BigDecimal boxPrice;
    public BigDecimal altPrice;
    /**
     * Counts parsed from the focused quantity editor; large and medium counts may be fractional
     * until validated in onDelayedTextChanged.
     */
    public BigDecimal boxQty;
    public BigDecimal altBoxQty;
    public BigDecimal pieceQty;
    /**
     * Total quantity in small units, rebuilt by refreshQuantities and used by refreshTotalDisplay.
     */
    public BigDecimal totalQty;
    public BigDecimal totalAmount;
    public ViewStubProxy bindingHolder;
    public List<OrderRecord> bindingList;
    /**
     * Only its id is used, as the first key of DataHelper.queryUnitPrice in recalculatePrice.
     */
    public Customer product;
    /**
     * Null until a sale type is found, either synchronously in onCreateView or later by the async
     * loader; recalculatePrice reads its statusCode and amount.
     */
    public Sale saleType;
    public LKEmpty emptyView;
    public LinearLayout priceRow;
    public LinearLayout quantityRow;
    public LinearLayout amountRow;
    /**
     * When false, prices and amount show "**" and the three price editors and the amount editor
     * are disabled; it is read in onCreateView, so it must be set first.
     */
    public boolean editable;
    public TextView remarkView;
    public PayMethodBinding binding;
    public ViewPager viewPager;
    public RadioButton radioUpper;
    public RadioButton radioLower;
    public int savedHeight;
    public int savedWidth;
    public int flagCount;
    /**
     * Both fades are created in onCreateView and used by updateFloatingBar to show or hide the
     * floating bar.
     */
    public AlphaAnimation fadeInAnim;
    public AlphaAnimation fadeOutAnim;
    public View.OnTouchListener touchListener;
    public Table dataTable;
    /**
     * When set, it receives the row's index in its table and the row after every save.
     */
    public ResultListener saveCallback;
    public JsBridge jsBridge;
    /**
     * Name under which jsBridge is registered with the WebView; onDestroyView removes the
     * interface by the same name.
     */
    public String jsBridgeName;
    /**
     * Starts true and is cleared by WebErrorClient on any HTTP error, so WebChromeHandler can
     * choose between the WebView and the empty view at full progress.
     */
    public boolean pageLoadedOk;

    public SaleEditFragment() {
        // All amounts and counts start at ZERO so that arithmetic run before onCreateView never
        // meets a null BigDecimal.
        unitPrice = BigDecimal.ZERO;
        boxPrice = BigDecimal.ZERO;
        altPrice = BigDecimal.ZERO;
        boxQty = BigDecimal.ZERO;
        altBoxQty = BigDecimal.ZERO;
        pieceQty = BigDecimal.ZERO;
        totalQty = BigDecimal.ZERO;
        totalAmount = BigDecimal.ZERO;
        binding = null;
        titleText = "";
        subtitleText = "";
        saleItem = null;
        cartItem = null;
        product = null;
        saleType = null;
        editable = false;
        flagCount = 0;
        fadeInAnim = null;
        fadeOutAnim = null;
        touchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event is handled. Returning true consumes it, so the editor's
                // own touch handling does not run; the focus request then lets onFocusChange
                // select the whole text.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.requestFocus();
                    SaleEditFragment.this.hideKeyboard(v);
                    SaleEditFragment.this.performRefresh();

                    v.requestFocus();
                    return true;
                }
                return false;
            }
        };
        dataTable = null;
        saveCallback = null;
        jsBridge = new JsBridge();
        jsBridgeName = "LKJs";
        pageLoadedOk = true;
    }

    /**
     * 滚动位置超过顶部面板时显示浮动栏，回到顶部时隐藏，并切换顶部单选按钮
     */
    public static void updateFloatingBar(SaleEditFragment fragment, int scrollY) {
        // The 20-pixel margins give hysteresis: with topPanel spanning 100 to 300, the bar shows
        // once scrollY exceeds 280 and hides only at 120 or below, and between those it keeps its
        // state. The visibility checks start each fade only when the state really changes.
        if (scrollY > fragment.topPanel.getBottom() - 20) {
            if (fragment.floatingBar.getVisibility() == View.GONE) {
                fragment.floatingBar.setVisibility(View.VISIBLE);
                fragment.floatingBar.startAnimation(fragment.fadeInAnim);
            }
        } else if (scrollY <= fragment.topPanel.getTop() + 20 && fragment.floatingBar.getVisibility() == View.VISIBLE) {
            fragment.floatingBar.setVisibility(View.GONE);
            fragment.floatingBar.startAnimation(fragment.fadeOutAnim);
        }

        RadioButton panelButton;
        // radioLower is checked once the scroll reaches the top of bottomPanel; above that,
        // radioUpper is checked.
        if (scrollY >= fragment.bottomPanel.getTop()) {
            panelButton = fragment.radioLower;
        } else {
            panelButton = fragment.radioUpper;
        }

        panelButton.setChecked(true);
    }

    //在onCreateView中此方法将会生成界面
    //inflater是布局填充器，container是父容器，savedInstanceState是保存前一次的状态
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.clthsh_edit_fragment, container, false);
        // The row is held locally and the field cleared, so that text set on the editors during
        // setup cannot reach saveSaleData; it is restored near the end of this method.
        Row currentrow = cartItem;
        // 初始化期间不保存数据
        cartItem = null;
        boxQtyEdit = binding.bodyBinding.txtDDWSL;
        altBoxQtyEdit = binding.bodyBinding.txtZDWSL;
        pieceQtyEdit = binding.bodyBinding.txtXDWSL;
        priceEdit = binding.bodyBinding.txtddj;
        unitPriceEdit = binding.bodyBinding.txtzdj;
        piecePriceEdit = binding.bodyBinding.txtxdj;
        topPanel = binding.bodyBinding.topLayout;
        errorView = binding.bodyBinding.errorText;
        boxCountEdit = binding.buttonBinding.countEdit;
        altBoxCountEdit = binding.buttonBinding.floatEdit;
        pieceCountEdit = binding.buttonBinding.remarkEdit;
        priceRow = binding.buttonBinding.floatLayout;
        quantityRow = binding.buttonBinding.countLayout;
        amountRow = binding.buttonBinding.contentLayout;
        floatingBar = binding.buttonBinding.rootLayout;

        binding.bodyBinding.detailButton.setVisibility(View.VISIBLE);
        binding.bodyBinding.settlementView.setVisibility(View.GONE);

        bindingHolder = binding.infoBinding.tabLayout;
        specLayout = binding.infoBinding.llContent;
        remarkEdit = binding.amountEdit;
        //后退按钮
        backButton = binding.backButton;
        radioUpper = binding.cashRadio;
        radioLower = binding.cardRadio;
        //整个卡片滚动容器，用于获取滚动数据
        scrollView = binding.scrollView;
        remarkView = binding.totalText;
        bottomPanel = binding.infoBinding.rootLayout;
        detailWebView = binding.infoBinding.webView;
        //空视图
        emptyView = binding.infoBinding.emptyView;

        productNameView = binding.infoBinding.tvTitle;
        unitView = binding.infoBinding.tvSubtitle;

        // 产品图片浏览
        viewPager = binding.infoBinding.viewPager;

        amountEdit = binding.headerBinding.editField;
        quantityStatView = binding.headerBinding.quantityView;

        if (!editable) {
            //设置金额、单价等不可用
            priceEdit.setEnabled(false);
            unitPriceEdit.setEnabled(false);
            piecePriceEdit.setEnabled(false);
            amountEdit.setEnabled(false);
        }

        // 加载销售方式
        SalesTypeLoader salesTypeLoader = new SalesTypeLoader();
        // The row's stored saleType code is looked up synchronously. If nothing is found, an async
        // load with code 1201 is started and this.saleType stays null until its listener runs.
        Sale saleType = SalesTypeLoader.loadSalesType(currentrow.getInt("saleType"));
        if (saleType == null) {
            salesTypeLoader.loadSalesTypeAsync(1201, new ProductSelectedListener(SaleEditFragment.this));
        } else {
            this.saleType = saleType;
            binding.bodyBinding.setEditState(saleType);
        }

        dataHelper = new ImagePagerAdapter();
        //标题和副标题
        backButton.titleView.setText(titleText);
        backButton.setSubtitle(subtitleText);
        radioUpper.setText(subtitleText);
        emptyView.setVisibility(View.GONE);

        //大、中、小单位名称
        binding.bodyBinding.setStockText(saleItem.bigUnitName);
        binding.bodyBinding.setSubtitleText(saleItem.bulkUnitName);
        binding.bodyBinding.setRemarkText(saleItem.smallUnitName);
        productNameView.setText(saleItem.spec);
        //副标题取逗号分隔的第一项
        if (saleItem.remark != null && !saleItem.remark.equalsIgnoreCase("") ) {
            // split with limit -1 keeps empty fields, and only the first comma-separated item is
            // shown. bulkBarcode is the fallback when remark is null or empty.
            String[] arrRemark = saleItem.remark.split("\\,", -1);
            if (arrRemark.length > 0) {
                unitView.setText(arrRemark[0]);
            }
        }else if(saleItem.bulkBarcode != null && !saleItem.bulkBarcode.equalsIgnoreCase("")){
            String[] arrRemark = saleItem.bulkBarcode.split("\\,", -1);
            if (arrRemark.length > 0) {
                unitView.setText(arrRemark[0]);
            }
        }

        // 显示规格和数量
        if ( saleItem.conversionRate.intValue() != 1) {
            quantityStatView.setUnitTexts(saleItem.bigUnitName, saleItem.bulkUnitName, saleItem.smallUnitName);
        } else {
            quantityStatView.setUnitTexts("", "", saleItem.smallUnitName);
        }
        remarkEdit.setText(currentrow.getString("bz"));
        totalQty = currentrow.getDecimal("sfsl");
        //x 大数量，z 中数量，d 小数量
        int x = 0, d = 0, z = 0;

        // 包装不为1才拆分出大单位
        if (saleItem.conversionRate.intValue() != 1) {
            binding.bodyBinding.setEditable(true);
            binding.buttonBinding.setEnabled(true);
            x = totalQty.intValue() / saleItem.conversionRate.intValue();
            if (saleItem.bulkRatio != 0) {
                binding.bodyBinding.setVisible(true);
                binding.buttonBinding.setEditable(true);
                z = ((totalQty.intValue() - x * saleItem.conversionRate.intValue()) / saleItem.bulkRatio);
            }
        }

        d = totalQty.intValue() - (x * saleItem.conversionRate.intValue()) - (z * saleItem.bulkRatio);
        // Only non-zero counts are written, each to both editor groups, so a zero count leaves its
        // editors empty rather than showing 0.
        if (x != 0) {
            String tip = x + "";
            binding.bodyBinding.setQuantityText(tip);
            binding.buttonBinding.setMinValue(tip);
        }
        if (z != 0) {
            String tip = z + "";
            binding.bodyBinding.setUnitText(tip);
            binding.buttonBinding.setUnitText(tip);
        }
        if (d != 0) {
            String tip = d + "";
            binding.bodyBinding.setTitleText(tip);
            binding.buttonBinding.setMaxValue(tip);
        }
        String str = x + "";
        boxQty = new BigDecimal(str);
        str = z + "";
        altBoxQty = new BigDecimal(str);
        str = d + "";
        pieceQty = new BigDecimal(str);

        //设置小包装价
        setPriceFields(currentrow.getDecimal("price"), 0);
        //设置总金额
        binding.headerBinding.setInputText(currentrow.getDecimal("amount").toPlainString());

        CompanyInfo.load(Globals.branchId);
        binding.setSelected(false);

        // The first refreshQuantities runs while cartItem is still null, so only the display is
        // updated.
        performRefresh();

        // 刷新数量显示
        refreshQuantities();

        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new WidthLayoutListener(this));
        floatingBar.setVisibility(View.GONE);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutParamsListener(this));

        // 加载产品图片
        AttachmentRepository.loadAttachmentList(saleItem.productId, CustomerDocType.CPZP,
                new ProductListListener(SaleEditFragment.this));

        fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(500);

        fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(500);

        // 初始化完成，恢复当前行
        cartItem = currentrow;
        refreshQuantities();

        bindDelayedEditText(boxQtyEdit);
        bindDelayedEditText(altBoxQtyEdit);
        bindDelayedEditText(pieceQtyEdit);
        bindDelayedEditText(priceEdit);
        bindDelayedEditText(unitPriceEdit);
        bindDelayedEditText(piecePriceEdit);
        bindDelayedEditText(amountEdit);
        bindDelayedEditText(boxCountEdit);
        bindDelayedEditText(altBoxCountEdit);
        bindDelayedEditText(pieceCountEdit);

        // 添加监听
        boxQtyEdit.setOnTextChangedDelayListener(this);
        altBoxQtyEdit.setOnTextChangedDelayListener(this);
        pieceQtyEdit.setOnTextChangedDelayListener(this);
        priceEdit.setOnTextChangedDelayListener(this);
        unitPriceEdit.setOnTextChangedDelayListener(this);
        piecePriceEdit.setOnTextChangedDelayListener(this);
        amountEdit.setOnTextChangedDelayListener(this);
        boxCountEdit.setOnTextChangedDelayListener(this);
        altBoxCountEdit.setOnTextChangedDelayListener(this);
        pieceCountEdit.setOnTextChangedDelayListener(this);
        // 焦点变化
        boxQtyEdit.setOnFocusChangeListener(this);
        altBoxQtyEdit.setOnFocusChangeListener(this);
        pieceQtyEdit.setOnFocusChangeListener(this);
        priceEdit.setOnFocusChangeListener(this);
        unitPriceEdit.setOnFocusChangeListener(this);
        piecePriceEdit.setOnFocusChangeListener(this);
        amountEdit.setOnFocusChangeListener(this);
        boxCountEdit.setOnFocusChangeListener(this);
        altBoxCountEdit.setOnFocusChangeListener(this);
        pieceCountEdit.setOnFocusChangeListener(this);
        // 即使是选中状态，也触发事件
        boxQtyEdit.setOnTouchListener(touchListener);
        altBoxQtyEdit.setOnTouchListener(touchListener);
        pieceQtyEdit.setOnTouchListener(touchListener);
        priceEdit.setOnTouchListener(touchListener);
        unitPriceEdit.setOnTouchListener(touchListener);
        piecePriceEdit.setOnTouchListener(touchListener);
        amountEdit.setOnTouchListener(touchListener);
        boxCountEdit.setOnTouchListener(touchListener);
        altBoxCountEdit.setOnTouchListener(touchListener);
        pieceCountEdit.setOnTouchListener(touchListener);

        // Each click listener receives this fragment and an index; the class and index pairs given
        // here are what bind each button to its action.
        binding.bodyBinding.ddwAdd.setOnClickListener(new ActionClickListener(this, 0));
        binding.bodyBinding.ddwSub.setOnClickListener(new OwnerClickListener(this, 2));
        binding.bodyBinding.zdwAdd.setOnClickListener(new EditClickListener(this, 2));
        binding.bodyBinding.zdwSub.setOnClickListener(new ActionClickListener(this, 3));
        binding.bodyBinding.xdwAdd.setOnClickListener(new OwnerClickListener(this, 3));
        binding.bodyBinding.xdwSub.setOnClickListener(new EditClickListener(this, 3));
        binding.buttonBinding.resetButton.setOnClickListener(new ActionClickListener(this, 4));
        binding.buttonBinding.clearButton.setOnClickListener(new OwnerClickListener(this, 4));
        binding.buttonBinding.plusButton.setOnClickListener(new EditClickListener(this, 4));
        binding.buttonBinding.minusButton.setOnClickListener(new ActionClickListener(this, 5));
        binding.buttonBinding.confirmButton.setOnClickListener(new OwnerClickListener(this, 0));
        binding.buttonBinding.cancelButton.setOnClickListener(new EditClickListener(this, 0));
        binding.bodyBinding.detailButton.setOnClickListener(new ActionClickListener(this, 1));
        backButton.setOnClickListener(new OwnerClickListener(this, 1));
        remarkEdit.setOnClickListener(new EditClickListener(this, 1));
        remarkEdit.addTextChangedListener(new SearchTextWatcher(this));
        remarkView.setOnClickListener(new ActionClickListener(this, 2));

        // View.setOnScrollChangeListener exists only from API 23, so older devices track scrolling
        // through a touch listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            scrollView.setOnTouchListener(new TouchScrollListener(this));
        }

        viewPager.addOnPageChangeListener(new DotPageChangeListener(this));

        radioUpper.setOnClickListener(new PrevClickListener(this));
        radioLower.setOnClickListener(new ScrollToTopListener(this));

        //为webView赋值
        String noteHtml;
        String mime      = "text/html; charset=UTF-8";
        // The WebView is configured and loaded only when the product has a non-empty note;
        // otherwise the empty view shows a message and the WebView is left unconfigured.
        if(saleItem != null && !(noteHtml = saleItem.note).equals("")){
            WebSettings webSettings1 = detailWebView.getSettings();
            webSettings1.setJavaScriptEnabled(true); // 支持js
            webSettings1.setSupportZoom(false); // 不支持缩放
            webSettings1.setDefaultTextEncodingName("UTF-8");
            webSettings1.setUseWideViewPort(true);
            webSettings1.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings1.setLoadWithOverviewMode(true);//缩放至屏幕的大小

            detailWebView.setWebChromeClient(new WebChromeHandler());
            detailWebView.setWebViewClient(new WebErrorClient());

            // Registers jsBridge so page scripts can reach its @JavascriptInterface methods as a
            // global object named by jsBridgeName.
            detailWebView.addJavascriptInterface(jsBridge, jsBridgeName );

            // The note is loaded as inline HTML in UTF-8, so '#' and '%' stay as they are.
            detailWebView.loadDataWithBaseURL(null, noteHtml, mime, "UTF-8", null);
        } else {
            // 没有商品详情
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        }

        return binding.getRoot();
    }

    /**
     * 设置编辑框的文字，并全选
     */
    public final void setTextSelectAll(EditTextDelayOnChanged edit, String amount) {
        // Selecting the full text right after setting it means the next keystroke replaces the
        // value instead of appending to it. amount must not be null.
        edit.setText(amount);
        edit.setSelection(0, amount.length());
    }

    /**
     * 编辑框文字延迟改变
     *
     * @param changeEdit
     */
    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged changeEdit) {
        // Detached fragments are ignored. So is any editor without focus, which keeps the mirrored
        // editor, filled by code, from re-entering this handler in a loop.
        if (!isAdded()) return;

        // 输入框没有焦点，不处理
        if (!changeEdit.hasFocus()) return;

        int id = changeEdit.getId();

        // Plain ids are the first editor group and ids ending in 2 the second. Each quantity case
        // stores the parsed count and passes the source and its mirror to u0_2.n.
        switch (id) {
            // 数量输入改变，同步另一组数量输入框
            case R.id.txtDDWSL:
                if (boxQtyEdit != null && boxQtyEdit.hasFocus()) {
                    boxQty = ConvertUtils.toDecimal(boxQtyEdit.getText());
                    u0_2.n(boxQtyEdit, boxCountEdit);
                }
                break;
            case R.id.txtDDWSL2:
                if (boxCountEdit != null && boxCountEdit.hasFocus()) {
                    boxQty = ConvertUtils.toDecimal(boxCountEdit.getText());
                    u0_2.n(boxCountEdit, boxQtyEdit);
                }
                break;
            //中数量改变
            case R.id.txtFZDWSL2:
                if (altBoxCountEdit != null && altBoxCountEdit.hasFocus()) {
                    altBoxQty = ConvertUtils.toDecimal(altBoxCountEdit.getText());
                    u0_2.n(altBoxCountEdit, altBoxQtyEdit);
                }
                break;
            case R.id.txtXDWSL2:
                if (pieceCountEdit != null && pieceCountEdit.hasFocus()) {
                    pieceQty = ConvertUtils.toDecimal(pieceCountEdit.getText());
                    u0_2.n(pieceCountEdit, pieceQtyEdit);
                }
                break;
            case R.id.txtZDWSL:
                if (altBoxQtyEdit != null && altBoxQtyEdit.hasFocus()) {
                    altBoxQty = ConvertUtils.toDecimal(altBoxQtyEdit.getText());
                    u0_2.n(altBoxQtyEdit, altBoxCountEdit);
                }
                break;
            case R.id.txtXDWSL:
                if (pieceQtyEdit != null && pieceQtyEdit.hasFocus()) {
                    pieceQty = ConvertUtils.toDecimal(pieceQtyEdit.getText());
                    u0_2.n(pieceQtyEdit, pieceCountEdit);
                }
                break;
            // 大单位单价改变
            case R.id.txtddj:
                if (priceEdit != null && priceEdit.hasFocus()) {
                    BigDecimal price = ConvertUtils.toDecimal(priceEdit.getText());
                    // 输入的是大单位单价，转换为小单位单价
                    BigDecimal unitPrice1 = price.divide(saleItem.conversionRate, 8, BigDecimal.ROUND_HALF_UP);
                    if (boxPrice.compareTo(price) != 0) {
                        setPriceFields(unitPrice1, R.id.txtddj);
                    }
                }
                break;
            // 中单位单价改变
            case R.id.txtzdj:
                if (unitPriceEdit != null && unitPriceEdit.hasFocus()) {
                    BigDecimal price = ConvertUtils.toDecimal(unitPriceEdit.getText());
                    // 输入的是中单位单价，转换为小单位单价
                    BigDecimal unitPrice1 = price.divide(new BigDecimal( "" + saleItem.bulkRatio ), 8, BigDecimal.ROUND_HALF_UP);
                    if (altPrice.compareTo(price) != 0) {
                        setPriceFields(unitPrice1, R.id.txtzdj);
                    }
                }
                break;

            case R.id.txtxdj:
                if (piecePriceEdit != null && piecePriceEdit.hasFocus()) {
                    // The typed small-unit price is scaled to 8 decimals before comparing, so 2
                    // and 2.00000000 count as equal and trigger no update.
                    BigDecimal price = ConvertUtils.toDecimal(piecePriceEdit.getText()).setScale(8, BigDecimal.ROUND_HALF_UP);
                    if (unitPrice.compareTo(price) != 0) {
                        setPriceFields(price, R.id.txtxdj);
                    }
                }
                break;
            // 处理金额变化
            case R.id.txtzje:
                // 有数量时，按总金额反算单价
                if (boxQty.compareTo(BigDecimal.ZERO) != 0 || altBoxQty.compareTo(BigDecimal.ZERO) != 0 || pieceQty.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal amount = ConvertUtils.toDecimal(binding.headerBinding.inputText.replace(",", ""));
                    BigDecimal qty = ConvertUtils.toDecimal(boxQtyEdit.getText().toString()).multiply(saleItem.conversionRate);
                    qty = qty.add(ConvertUtils.toDecimal(altBoxQtyEdit.getText().toString()).multiply(new BigDecimal("" + saleItem.bulkRatio)));
                    qty = qty.add(ConvertUtils.toDecimal(pieceQtyEdit.getText().toString()));
                    if (qty.compareTo(BigDecimal.ZERO) != 0) {
                        BigDecimal price = amount.divide(qty, 8, BigDecimal.ROUND_HALF_UP);
                        setPriceFields(price, 0);
                        totalAmount = amount;
                        saveSaleData();
                    }
                }
                // An amount edit saves the row with saveSaleData and returns here, before the
                // refresh below rewrites the amount field being typed in.
                return;
            default:
                break;
        }

        // 刷新数量及金额显示
        refreshQuantities();

        // 大、中数量都能换算成整数个小单位时才保存
        boolean needSaveZDW = true;
        // A large count must convert to a whole number of small units. 0.5 at rate 12 gives 6 and
        // passes, while 0.1 gives 1.2 and shows the error. The medium check runs only when the
        // large check passes, so only one message shows at a time.
        BigDecimal qty = boxQty.multiply(saleItem.conversionRate);
        //检查大数量能否换算成小单位
        if (qty.doubleValue() - qty.intValue() > 0) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setError("");
            errorView.setText("大数量无法转换成小单位。");
            needSaveZDW = false;
        } else {
            //检查中数量能否换算成小单位
            qty = altBoxQty.multiply(new BigDecimal("" + saleItem.bulkRatio));
            if (qty.doubleValue() - qty.intValue() > 0) {
                errorView.setVisibility(View.VISIBLE);
                errorView.setError("");
                errorView.setText("中数量无法转换成小单位。");
                needSaveZDW = false;
            }
        }

        // The error view is reset only if it is showing, which avoids needless view updates on
        // every valid edit.
        if (needSaveZDW) {
            if (errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
                errorView.setError(null);
                errorView.setText("");
            }
        }

        // Nothing is saved while a count cannot be converted, so the row keeps its last valid
        // quantity.
        if(needSaveZDW ) saveSaleData();

    }

    @Override
    public final void onShow() {
        //获取传递来的值
        if (pendingData == null) return;
        // pendingData is consumed only when it is a Message and is then cleared, so the same
        // message is not handled again on the next show.
        if (!(pendingData instanceof Message)) return;
        Message msg = (Message) pendingData;
        Bundle b = msg.getData();
        Table datatable = (Table) b.getSerializable("datatable");
        pendingData = null;
    }

    //onActivityResult 返回搜索界面返回的值
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK is handled. The "result" extra replaces the remark
        // text, and the remark editor is focused first.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            remarkEdit.requestFocus();
            remarkEdit.setText(data.getStringExtra("result"));
        }
    }

    @Override
    public final void onDestroyView() {
        // The null check covers a view that was never created; the interface is removed before the
        // base class destroys the view.
        if (detailWebView != null) {
            detailWebView.removeJavascriptInterface(jsBridgeName);
        }
        super.onDestroyView();
    }

    // 小单位数量加减
    public final void stepPieces(View v) {

        BigDecimal qty = BigDecimal.ZERO;

        // 获取焦点
        pieceQtyEdit.requestFocus(); //聚焦

        if (!android.support.v4.media.c_2.u(pieceQtyEdit))
            qty = new BigDecimal(pieceQtyEdit.getText().toString());


        int id = v.getId();

        switch (id) {
            case R.id.xdwAdd:
                qty = qty.add(BigDecimal.ONE);
                break;
            case R.id.xdwSub:
                // Subtracting floors at zero. 3 becomes 2, while 0.5 is below 1 and becomes 0; a
                // zero result clears the editor instead of showing 0.
                if (qty.compareTo(BigDecimal.ONE) >= 0)
                    qty = qty.subtract(BigDecimal.ONE);
                else
                    qty = BigDecimal.ZERO;
                break;
        }

        if (qty.compareTo(BigDecimal.ZERO) == 0)
            pieceQtyEdit.setText("");
        else
            setTextSelectAll(pieceQtyEdit, ConvertUtils.decimalToString(qty));
    }

    // 中单位数量加减
    public final void stepBoxAlt(View v) {

        BigDecimal qty = BigDecimal.ZERO;

        // 获取焦点
        altBoxQtyEdit.requestFocus(); //聚焦

        if (!android.support.v4.media.c_2.u(altBoxQtyEdit))
            qty = new BigDecimal(altBoxQtyEdit.getText().toString());


        int id = v.getId();

        switch (id) {
            case R.id.zdwAdd:
                qty = qty.add(BigDecimal.ONE);
                break;
            case R.id.zdwSub:
                if (qty.compareTo(BigDecimal.ONE) >= 0)
                    qty = qty.subtract(BigDecimal.ONE);
                else
                    qty = BigDecimal.ZERO;
                break;
        }

        // The medium count is written to both groups. A zero result empties both editors, and
        // otherwise the focused body editor gets its text fully selected.
        if (qty.compareTo(BigDecimal.ZERO) == 0){
            altBoxQtyEdit.setText("");
            altBoxCountEdit.setText("");
        }
        else
        {
            String aa = ConvertUtils.decimalToString(qty);
            altBoxCountEdit.setText(aa);
            setTextSelectAll(altBoxQtyEdit, aa );
        }
    }

    // 第二组中单位数量加减
    public final void stepAltBoxAlt(View v) {

        BigDecimal qty = BigDecimal.ZERO;

        // 获取焦点
        altBoxCountEdit.requestFocus(); //聚焦

        if (!android.support.v4.media.c_2.u(altBoxCountEdit))
            qty = new BigDecimal(altBoxCountEdit.getText().toString());


        int id = v.getId();

        switch (id) {
            case R.id.FZDWAdd2:
                qty = qty.add(BigDecimal.ONE);
                break;
            case R.id.FZDWSub2:
                if (qty.compareTo(BigDecimal.ONE) >= 0)
                    qty = qty.subtract(BigDecimal.ONE);
                else
                    qty = BigDecimal.ZERO;
                break;
        }

        // The mirror of stepBoxAlt, started from the second-group medium editor, which gets the
        // focus and the selected text.
        if (qty.compareTo(BigDecimal.ZERO) == 0){
            altBoxCountEdit.setText("");
            altBoxQtyEdit.setText("");
        }
        else
        {
            String aa = ConvertUtils.decimalToString(qty);
            altBoxQtyEdit.setText(aa);
            setTextSelectAll(altBoxCountEdit, aa );
        }
    }

    // 第二组小单位数量加减
    public final void stepPiecesAlt(View v) {

        BigDecimal qty = BigDecimal.ZERO;

        // 获取焦点
        pieceCountEdit.requestFocus(); //聚焦

        if (!android.support.v4.media.c_2.u(pieceCountEdit))
            qty = new BigDecimal(pieceCountEdit.getText().toString());


        int id = v.getId();

        switch (id) {
            case R.id.XDWAdd2:
                qty = qty.add(BigDecimal.ONE);
                break;
            case R.id.XDWSub2:
                if (qty.compareTo(BigDecimal.ONE) >= 0)
                    qty = qty.subtract(BigDecimal.ONE);
                else
                    qty = BigDecimal.ZERO;
                break;
        }

        // A zero result clears both small-unit editors. Otherwise the second-group editor is set
        // and the body editor gets the selected text.
        if (qty.compareTo(BigDecimal.ZERO) == 0){
            pieceQtyEdit.setText("");
            pieceCountEdit.setText("");
        }

        else
        {
            String aa = ConvertUtils.decimalToString(qty);
            pieceCountEdit.setText(aa);
            setTextSelectAll(pieceQtyEdit, aa );
        }
    }

    // 大单位数量加减
    public final void stepBox(View v){
        BigDecimal qty = BigDecimal.ZERO;

        boxQtyEdit.requestFocus(); //聚焦

        if (!android.support.v4.media.c_2.u(boxQtyEdit))
            qty = new BigDecimal(boxQtyEdit.getText().toString());
        int id = v.getId();
        switch (id) {
            case R.id.ddwAdd:
                qty = qty.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub:
                // compareTo(ONE) >= 1 means strictly greater than 1; a value of exactly 1 falls to
                // the else branch and becomes 0, which is the same as subtracting. For example,
                // 2.5 becomes 1.5.
                if (qty.compareTo(BigDecimal.ONE) >= 1)
                    qty = qty.subtract(BigDecimal.ONE);
                else
                    qty = BigDecimal.ZERO;
                break;
        }

        if (qty.compareTo(BigDecimal.ZERO) == 0){
            boxQtyEdit.setText("");
            boxCountEdit.setText("");
        }
        else
        {
            String aa = ConvertUtils.decimalToString(qty);
            boxCountEdit.setText(aa);
            setTextSelectAll(boxQtyEdit, aa );

        }
    }

    // 第二组大单位数量加减
    public final void stepAltBox(View v){
        BigDecimal qty = BigDecimal.ZERO;

        boxCountEdit.requestFocus();

        if (!android.support.v4.media.c_2.u(boxCountEdit))
            qty = new BigDecimal(boxCountEdit.getText().toString());

        int id = v.getId();
        switch (id) {
            case R.id.ddwAdd2:
                qty = qty.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub2:
                if (qty.compareTo(BigDecimal.ONE) >= 1)
                    qty = qty.subtract(BigDecimal.ONE);
                else
                    qty = BigDecimal.ZERO;
                break;
        }

        // A zero result clears both large-unit editors. Otherwise the body editor is set and the
        // focused second-group editor gets its text fully selected.
        if (qty.compareTo(BigDecimal.ZERO) == 0) {
            boxQtyEdit.setText("");
            boxCountEdit.setText("");
        }
        else {
            String aa = ConvertUtils.decimalToString(qty);
            boxQtyEdit.setText(aa);
            setTextSelectAll(boxCountEdit, aa );
        }
    }

    /**
     * 结算方式发生变化时，重算价格并设置价格输入是否可用
     */
    public final void recalculatePrice() {
        // For the listed status codes the price is forced to zero, written to the row's "price"
        // and locked. saleType must not be null here.
        if (saleType.statusCode == 1202
                || saleType.statusCode == 1203
                || saleType.statusCode == 1204
                || saleType.statusCode == 1206
                || saleType.statusCode == 1207
                || saleType.statusCode == 1208
                || saleType.statusCode == 1209
        ) {
            // 价格清零并禁止输入
            setPriceFields(BigDecimal.ZERO, 0);
            cartItem.setString("price", BigDecimal.ZERO.toPlainString());
            setInputsEnabled(false);
        } else {
            setInputsEnabled(true);
            BigDecimal discount = saleType.amount;
            // The base price comes from queryUnitPrice and falls back to queryProductPrice when
            // that gives null or zero. It is then multiplied by saleType.amount: a base of 10 and
            // an amount of 0.9 give 9.0. Only the row's "price" is written here; quantity and
            // amount are not.
            BigDecimal productPrice = DataHelper.queryUnitPrice(product.id, saleItem.getSourceId(), saleItem.bulkUnitId);
            if (productPrice == null || productPrice.compareTo(BigDecimal.ZERO) == 0) {
                productPrice = DataHelper.queryProductPrice(saleItem.getSourceId());
            }
            BigDecimal price = productPrice.multiply(discount);
            cartItem.setString("price", price.toPlainString());
            setPriceFields(price, 0);
        }
    }

    /**
     * 保存所有改变的数据到当前行
     */
    public final void saveSaleData() {
        if (cartItem == null) return;
        // Total small units is large×rate + medium×ratio + small, with the medium term added only
        // when positive. With price 2.5, 2 large at rate 12, 1 medium at ratio 6 and 3 small: 33
        // units, amount 82.50 after half-up rounding to 2 places.
        BigDecimal qty1 = boxQty.multiply(new BigDecimal(saleItem.conversionRate + ""));
        if(altBoxQty.compareTo(BigDecimal.ZERO) > 0)
            qty1 = qty1.add(altBoxQty.multiply(new BigDecimal(""+saleItem.bulkRatio + "")));
        qty1 = qty1.add(pieceQty);
        BigDecimal amt1  = unitPrice.multiply(qty1).setScale(2, BigDecimal.ROUND_HALF_UP); // 4舍5入
        cartItem.setDecimal("sfsl", qty1);
        cartItem.setDecimal("price", unitPrice);
        cartItem.setDecimal("amount", amt1);

        cartItem.setString("bz", remarkEdit.getText().toString());
        // The current sale type is written back with the row once it has been set, either at
        // creation or by the async loader; until then the row keeps its stored value.
        if (saleType != null) {
            cartItem.setTextFromResource(saleType.statusCode, "saleType");
        }
        if (saveCallback != null ) {
            // The callback gets the row's position in its own table, found by indexOfRow, together
            // with the row.
            saveCallback.onResult(cartItem.table.indexOfRow(cartItem), cartItem);
        }
    }

    public final void refreshTotalDisplay() {
        // 总金额
        totalAmount = totalQty.multiply(unitPrice).setScale(2, 4);
        // 更新总金额
        if (!editable)
            binding.headerBinding.setInputText("**");
        else if (totalAmount.compareTo(BigDecimal.ZERO) != 0)
            binding.headerBinding.setInputText(NumberUtil.formatAmount(totalAmount));
        else {
            binding.headerBinding.setInputText("0.00");
        }
    }

    /**
     * 根据输入的情况，刷新数量的显示
     */
    public final void refreshQuantities() {
        //重算总数量
        BigDecimal zdw  = ConvertUtils.toDecimal(binding.bodyBinding.unit).multiply(saleItem.conversionRate);
        // The binding fields unit, price and stockText are weighted by conversionRate, by
        // bulkRatio and by 1, so totalQty is in small units. With unit 2, price 1, stockText 3,
        // rate 12 and ratio 6 the total is 33.
        BigDecimal zdw2 = ConvertUtils.toDecimal(binding.bodyBinding.price).multiply(new BigDecimal( "" + saleItem.bulkRatio));
        BigDecimal sdw  = ConvertUtils.toDecimal(binding.bodyBinding.stockText);

        totalQty = zdw.add(zdw2).add(sdw);

        //拆分后数量
        String unitText="", unitText2="", unitText3="";
        // A unit's count text stays empty when the product has no such unit (empty name, or a
        // bulkRatio of 0); a present unit with no count shows "0".
        if (!saleItem.bigUnitName.isEmpty()) {
            unitText = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.bodyBinding.unit));
            if (unitText.isEmpty()) unitText = "0";
        }
        if (saleItem.bulkRatio != 0) {
            unitText2 = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.bodyBinding.price));
            if (unitText2.isEmpty()) unitText2 = "0";
        }
        if (!saleItem.smallUnitName.isEmpty()) {
            unitText3 = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.bodyBinding.stockText));
            if (unitText3.isEmpty()) unitText3 = "0";
        }
        quantityStatView.setAmountTexts(unitText, unitText2, unitText3);

        // The total is refreshed last because it uses the totalQty just recomputed above.
        refreshTotalDisplay();

    }

    /**
     * 按小单位单价设置大、中、小单位单价，exceptId 对应的输入框不刷新
     */
    public final void setPriceFields(BigDecimal unitPrice1, int exceptId) {
        // From the small-unit price p, the large price is p×rate rounded to 2 places and the
        // medium price is p×ratio rounded to 8. p = 2.5 with rate 12 and ratio 6 gives 30.00 and
        // 15.00000000. The fields are updated even when prices are masked.
        BigDecimal boxPrice1 = unitPrice1.multiply(saleItem.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal altPrice1 = unitPrice1.multiply(new BigDecimal("" + saleItem.bulkRatio)).setScale(8, BigDecimal.ROUND_HALF_UP);
        unitPrice = unitPrice1;
        boxPrice = boxPrice1;
        altPrice = altPrice1;
        if (!editable) {
            binding.bodyBinding.setExtraText("**");
            binding.bodyBinding.setHintText("**");
            binding.bodyBinding.setPriceText("**");
        } else {
            // A zero price clears the texts instead of showing 0. The editor whose id equals
            // exceptId is skipped, so the value being typed is not overwritten.
            if (unitPrice1.compareTo(BigDecimal.ZERO) == 0) {
                if (exceptId != piecePriceEdit.getId())
                    binding.bodyBinding.setExtraText("");
                if (exceptId != unitPriceEdit.getId())
                    binding.bodyBinding.setHintText("");
                if (exceptId != priceEdit.getId())
                    binding.bodyBinding.setPriceText("");
            } else {
                if (exceptId != piecePriceEdit.getId())
                    binding.bodyBinding.setExtraText(ConvertUtils.decimalToString(unitPrice1.setScale(8, BigDecimal.ROUND_HALF_UP)));
                if (exceptId != unitPriceEdit.getId())
                    binding.bodyBinding.setHintText(ConvertUtils.decimalToString(altPrice1));
                if (exceptId != priceEdit.getId())
                    binding.bodyBinding.setPriceText(ConvertUtils.decimalToString(boxPrice1));
            }
        }
    }

    /**
     * 价格和金额是否可输入
     */
    public final void setInputsEnabled(boolean enabled) {
        // These binding fields are the same views as priceEdit, unitPriceEdit, piecePriceEdit and
        // amountEdit assigned in onCreateView.
        binding.bodyBinding.txtddj.setEnabled(enabled);
        binding.bodyBinding.txtzdj.setEnabled(enabled);

        binding.bodyBinding.txtxdj.setEnabled(enabled);
        binding.headerBinding.editField.setEnabled(enabled);
    }

    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        // Selecting all on focus lets a new value replace the old one in a single entry.
        if (hasFocus) {
            EditText edit = (EditText) v;
            edit.selectAll();
        }
    }

    /**
     * javascript接口
     */
    public final class JsBridge{
        /**
         * The only method exposed to page scripts; its body is empty, so a call from the page has
         * no effect.
         */
        @JavascriptInterface
        public void aa() {
        }
    }

    /**
     * WebChromeClient, 用于处理 Alert Dialog 和加载进度
     */
    public final class WebChromeHandler extends WebChromeClient {
        // 网页提示对话框
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, final JsResult result)  {

            // The page's alert message is shown through UiHelper on the current activity.
            // Returning true tells the WebView that the alert was handled, so it shows no dialog
            // of its own.
            UiHelper.showAlert( UiHelper.currentActivity, message );

            return true;
        }
        /*
         *加载进度回调
         *@param view
         * @param newProgress 0-100
         */
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At full progress the WebView is shown only if no HTTP error was recorded; otherwise
            // the empty view is shown over it.
            if (newProgress >= 100) {
                if(pageLoadedOk){
                    view.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * onReceivedHttpError is reported for error status responses of any resource the note's HTML
     * loads. One such error clears pageLoadedOk for the rest of the view's life.
     */
    public final class WebErrorClient extends WebViewClient{
        // 加载失败
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            pageLoadedOk = false;
        }
    }

}
