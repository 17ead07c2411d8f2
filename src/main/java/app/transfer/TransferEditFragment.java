/*
 * Edits one product line of a transfer document. onCreateView splits the row's stored small-unit
 * quantity into three unit counts, fills the price fields, wires every input, step button and
 * scroll listener, and loads the product's HTML note into a web view. Quantity fields exist twice,
 * once in the edit panel and once in a floating bar shown while scrolled down, and a typed value
 * is copied into its twin. onDelayedTextChanged, the step handlers and setPrice keep unitPrice,
 * the derived prices and the unit totals in step. saveEditResult then writes quantity, price,
 * amount and remark back into currentRow and reports the row through saveCallback.
 */
package app.transfer;

import android.content.Intent;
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
import androidx.fragment.app.u0_2;
import androidx.viewpager.widget.ViewPager;

import app.order.adapter.ImagePagerAdapter;
import app.base.BaseFragment;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderRecord;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.melrozo.config.Sale;
import app.databinding.ProductEditBaseBinding;
import app.stock.model.CompanyInfo;
import app.stock.model.Customer;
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
import java.math.RoundingMode;
import java.util.List;

/**
 * Serves as the delayed text listener for all ten quantity, price and amount fields, and as their
 * focus listener.
 */
public class TransferEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {
    public ProductEditBaseBinding binding = null;
    public String titleText = "";
    public String subtitleText = "";
    /**
     * Supplies the weights used everywhere below: the ddw count is multiplied by conversionRate
     * and the zdw count by bulkRatio to reach small units.
     */
    public Product productInfo = null;
    /**
     * Row being edited. saveEditResult does nothing while it is null, and onCreateView relies on
     * that during setup.
     */
    public Row currentRow = null;

    /**
     * Quantity fields of the edit panel. In saveEditResult the ddw count is weighted by
     * conversionRate, the zdw count by bulkRatio and the xdw count by one.
     */
    public EditTextDelayOnChanged ddwQty, zdwQty, xdwQty;
    public EditTextDelayOnChanged ddjPrice, zdjPrice, xdjPrice;
    /**
     * Floating-bar twins of the edit-panel quantity fields; typing in either field of a pair
     * copies the value into the other.
     */
    public EditTextDelayOnChanged ddwQtyTwo, zdwQtyTwo, xdwQtyTwo;

    /**
     * Price per small unit, kept at up to 8 decimals. packPrice is unitPrice × conversionRate
     * rounded to 2 decimals and boxPrice is unitPrice × bulkRatio at 8 decimals; setPrice is the
     * only method that sets any of the three.
     */
    public BigDecimal unitPrice = BigDecimal.ZERO;
    public BigDecimal packPrice = BigDecimal.ZERO;
    public BigDecimal boxPrice = BigDecimal.ZERO;

    /**
     * Counts last entered in each unit. totalQuantity is their sum in small units and is
     * recomputed by refreshQuantities.
     */
    public BigDecimal ddwTotal = BigDecimal.ZERO;
    public BigDecimal zdwTotal = BigDecimal.ZERO;
    public BigDecimal xdwTotal = BigDecimal.ZERO;
    public BigDecimal totalQuantity = BigDecimal.ZERO;
    /**
     * totalQuantity × unitPrice at 2 decimals after updateTotalPrice, or the typed amount after an
     * amount edit.
     */
    public BigDecimal totalAmount = BigDecimal.ZERO;

    public BridgeWebView detailWebView;
    public androidx.databinding.ViewStubProxy bottomBinding;
    public LinearLayout bottomRow;
    public EditText remarkEdit;
    /**
     * Its id is one of the keys for the price lookup in loadSalePrice.
     */
    public Customer stockInfo = null;
    /**
     * Drives loadSalePrice and is written into the row's saleType by saveEditResult once set.
     */
    public Sale saleType = null;
    public EditTextDelayOnChanged totalAmountView;
    public boolean pricePermitted = false; // 是否允许查看价格

    public LKEmpty emptyView;
    public TextView remarkText, productNameText;
    public ViewPager pager;
    public NestedScrollView scrollView;
    public ImagePagerAdapter dataHelper;
    public RadioButton belowRadio, aboveRadio;
    public LinearLayout zdwUnitRow, ddwUnitRow, xdwUnitRow;
    public ConstraintLayout floatingBar, headerLayout, unitSwitchLayout;
    /**
     * 500 ms fades that handleScroll starts when the floating bar appears or disappears.
     */
    public AlphaAnimation fadeIn = null, fadeOut = null;
    public List<OrderRecord> unitList;
    public StatisticsQuantityView quantityStats;
    public TextView unitText;
    public BackButton backButton;
    public TextView errorText;

    public static final int ZERO_CODE = 0;
    public int pendingCode = ZERO_CODE;
    public int pendingX = 0, pendingY = 0;

    public TouchListener touchListener = new TouchListener();
    public Table resultTable = null;
    /**
     * Receives the row's index within its table, together with the row, after each save.
     */
    public ResultListener saveCallback = null;
    public Table saleTypes = null;

    // 根据滚动位置显示或隐藏浮动栏，并切换标签
    public static void handleScroll(TransferEditFragment fragment, int scrollY) {
        // The bar appears once the scroll offset passes 20 px above the header bottom, and is
        // hidden only after returning within 20 px of the header top. Between those two offsets it
        // keeps its state. The visibility checks keep the fade from restarting on every scroll
        // event. Afterwards aboveRadio is checked once unitSwitchLayout's top is reached, and
        // belowRadio otherwise.
        if (scrollY > fragment.headerLayout.getBottom() - 20) {
            if (fragment.floatingBar.getVisibility() == View.GONE) {
                fragment.floatingBar.setVisibility(View.VISIBLE);
                fragment.floatingBar.startAnimation(fragment.fadeIn);
            }
        } else if (scrollY <= fragment.headerLayout.getTop() + 20 && fragment.floatingBar.getVisibility() == View.VISIBLE) {
            fragment.floatingBar.setVisibility(View.GONE);
            fragment.floatingBar.startAnimation(fragment.fadeOut);
        }
        (scrollY >= fragment.unitSwitchLayout.getTop() ? fragment.aboveRadio : fragment.belowRadio).setChecked(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = ProductEditBaseBinding.inflate(inflater, viewGroup, false);
        Row dataRow = currentRow;
        // The row is moved into a local and currentRow is cleared, so any saveEditResult call made
        // while the fields are filled returns without writing. It is restored before the listeners
        // are attached.
        currentRow = null;

        ddwQty = binding.editIncludeBinding.txtDDWSL;
        zdwQty = binding.editIncludeBinding.txtZDWSL;
        xdwQty = binding.editIncludeBinding.txtXDWSL;

        ddjPrice = binding.editIncludeBinding.txtddj;
        zdjPrice = binding.editIncludeBinding.txtzdj;
        xdjPrice = binding.editIncludeBinding.txtxdj;

        headerLayout = binding.editIncludeBinding.topLayout;
        errorText = binding.editIncludeBinding.errorText;
        ddwQtyTwo = binding.editFloatBinding.countEdit;
        zdwQtyTwo = binding.editFloatBinding.floatEdit;
        xdwQtyTwo = binding.editFloatBinding.remarkEdit;

        ddwUnitRow = binding.editFloatBinding.floatLayout;
        zdwUnitRow = binding.editFloatBinding.countLayout;
        xdwUnitRow = binding.editFloatBinding.contentLayout;
        floatingBar = binding.editFloatBinding.rootLayout;
        binding.editIncludeBinding.detailButton.setVisibility(View.VISIBLE);
        binding.editIncludeBinding.settlementView.setVisibility(View.GONE);

        bottomBinding = binding.productInfoBinding.tabLayout;
        bottomRow = binding.productInfoBinding.llContent;
        remarkEdit = binding.remarkInput;
        backButton = binding.backButton;
        belowRadio = binding.editPanelTab;
        aboveRadio = binding.infoPanelTab;
        scrollView = binding.scrollContainer;
        remarkText = binding.nameView;
        unitSwitchLayout = binding.productInfoBinding.rootLayout;
        detailWebView = binding.productInfoBinding.webView;
        emptyView = binding.productInfoBinding.emptyView;
        productNameText = binding.productInfoBinding.tvTitle;
        unitText = binding.productInfoBinding.tvSubtitle;
        pager = binding.productInfoBinding.viewPager;
        quantityStats = binding.editCountBinding.quantityView;
        totalAmountView = binding.editCountBinding.editField;

        // 若无权查看价格
        if (!pricePermitted) {
            ddjPrice.setEnabled(false);
            zdjPrice.setEnabled(false);
            xdjPrice.setEnabled(false);
        }

        SalesTypeLoader salesTypeLoader = new SalesTypeLoader();
        // Looks up the sale type by the row's saleType code. When nothing is found, code 1201 is
        // loaded asynchronously and SaleTypeCallback receives it; otherwise the type is applied at
        // once.
        Sale sale = SalesTypeLoader.loadSalesType(dataRow.getInt("saleType"));
        if (sale == null) {
            salesTypeLoader.loadSalesTypeAsync(1201, new SaleTypeCallback(this));
        } else {
            saleType = sale;
            this.binding.editIncludeBinding.setEditState(sale);
        }
        dataHelper = new ImagePagerAdapter();
        backButton.titleView.setText(titleText);
        backButton.setSubtitle(subtitleText);
        belowRadio.setText(subtitleText);
        emptyView.setVisibility(View.GONE);
        this.binding.editIncludeBinding.setStockText(productInfo.bigUnitName);
        this.binding.editIncludeBinding.setSubtitleText(productInfo.bulkUnitName);
        this.binding.editIncludeBinding.setRemarkText(productInfo.smallUnitName);
        productNameText.setText(productInfo.spec);
        // The first comma-separated part of remark is shown in unitText, or of bulkBarcode when
        // remark is empty; for example "a,b" shows "a".
        if (productInfo.remark != null && !productInfo.remark.equalsIgnoreCase("")) {
            String[] arr = productInfo.remark.split("\\,", -1);
            if (arr.length > 0) {
                unitText.setText(arr[0]);
            }
        } else if (productInfo.bulkBarcode != null && !productInfo.bulkBarcode.equalsIgnoreCase("")) {
            String[] arr = productInfo.bulkBarcode.split("\\,", -1);
            if (arr.length > 0) {
                unitText.setText(arr[0]);
            }
        }
        // 换算率为1时只显示小单位
        if (productInfo.conversionRate.intValue() == 1) {
            quantityStats.setUnitTexts("", "", productInfo.smallUnitName);
        } else {
            quantityStats.setUnitTexts(productInfo.bigUnitName, productInfo.bulkUnitName, productInfo.smallUnitName);
        }
        remarkEdit.setText(dataRow.getString("bz"));

        // 显示数量
        int data1 = 0;
        int data2 = 0;
        totalQuantity = dataRow.getDecimal("quantity");
        if (productInfo.conversionRate.intValue() != 1) {
            // Integer division gives whole large units; for example 40 small units at a rate of 12
            // give 3. Any fraction in the stored quantity is dropped by intValue.
            int data0 = totalQuantity.intValue() / productInfo.conversionRate.intValue();
            data1 = data0;
            binding.editIncludeBinding.setEditable(true);
            binding.editFloatBinding.setEnabled(true);
            if (productInfo.bulkRatio != 0) {
                // The middle count is computed only when bulkRatio is non-zero, which also keeps
                // this division from dividing by zero.
                data2 = android.support.v4.media.c_2.d(productInfo.conversionRate, data0, totalQuantity.intValue()) / productInfo.bulkRatio;
                binding.editIncludeBinding.setVisible(true);
                binding.editFloatBinding.setEditable(true);
            }
        }
        // data3 is the helper result for the large count less bulkRatio × data2. When
        // conversionRate is one, data1 and data2 stay zero.
        int data3 = android.support.v4.media.c_2.d(productInfo.conversionRate, data1, totalQuantity.intValue()) - productInfo.bulkRatio * data2;
        // Zero counts leave their fields empty instead of showing 0.
        if (data1 != 0) {
            String ddwCount = u0_2.f(data1, "");
            binding.editIncludeBinding.setQuantityText(ddwCount);
            binding.editFloatBinding.setMinValue(ddwCount);
        }
        if (data2 != 0) {
            String zdwCount = u0_2.f(data2, "");
            binding.editIncludeBinding.setUnitText(zdwCount);
            binding.editFloatBinding.setUnitText(zdwCount);
        }
        if (data3 != 0) {
            String xdwCount = u0_2.f(data3, "");
            binding.editIncludeBinding.setTitleText(xdwCount);
            binding.editFloatBinding.setMaxValue(xdwCount);
        }
        // The totals are built from the same u0_2.f results used for the fields, including the
        // zero counts that left fields empty.
        ddwTotal = new BigDecimal(u0_2.f(data1, ""));
        zdwTotal = new BigDecimal(u0_2.f(data2, ""));
        xdwTotal = new BigDecimal(u0_2.f(data3, ""));
        // An id of 0 matches none of the price fields, so setPrice fills all three from the stored
        // unit price.
        setPrice(dataRow.getDecimal("price"), 0);
        // The stored amount is shown as it is, without the formatting updateTotalPrice applies.
        binding.editCountBinding.setInputText(dataRow.getDecimal("amount").toPlainString());
        CompanyInfo.load(Globals.branchId);
        binding.setEditVisible(Boolean.FALSE);
        performRefresh();
        refreshQuantities();

        // 滚动事件
        pager.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        // The floating bar starts hidden; handleScroll shows it once the header scrolls away.
        floatingBar.setVisibility(View.GONE);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
        AttachmentRepository.loadAttachmentList(productInfo.productId, CustomerDocType.CPZP, new SaveResultCallback(this));
        fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(500);
        // From here on, edits are written back to the row, because saveEditResult no longer
        // returns early.
        currentRow = dataRow;
        refreshQuantities();
        bindDelayedEditText(ddwQty);
        bindDelayedEditText(zdwQty);
        bindDelayedEditText(xdwQty);
        bindDelayedEditText(ddjPrice);
        bindDelayedEditText(zdjPrice);
        bindDelayedEditText(xdjPrice);
        bindDelayedEditText(totalAmountView);
        bindDelayedEditText(ddwQtyTwo);
        bindDelayedEditText(zdwQtyTwo);
        bindDelayedEditText(xdwQtyTwo);
        // Every field reports to onDelayedTextChanged, which tells the fields apart by view id.
        ddwQty.setOnTextChangedDelayListener(this);
        zdwQty.setOnTextChangedDelayListener(this);
        xdwQty.setOnTextChangedDelayListener(this);
        ddjPrice.setOnTextChangedDelayListener(this);
        zdjPrice.setOnTextChangedDelayListener(this);
        xdjPrice.setOnTextChangedDelayListener(this);
        totalAmountView.setOnTextChangedDelayListener(this);
        ddwQtyTwo.setOnTextChangedDelayListener(this);
        zdwQtyTwo.setOnTextChangedDelayListener(this);
        xdwQtyTwo.setOnTextChangedDelayListener(this);
        // Focus selects the whole text; see onFocusChange.
        ddwQty.setOnFocusChangeListener(this);
        zdwQty.setOnFocusChangeListener(this);
        xdwQty.setOnFocusChangeListener(this);
        ddjPrice.setOnFocusChangeListener(this);
        zdjPrice.setOnFocusChangeListener(this);
        xdjPrice.setOnFocusChangeListener(this);
        totalAmountView.setOnFocusChangeListener(this);
        ddwQtyTwo.setOnFocusChangeListener(this);
        zdwQtyTwo.setOnFocusChangeListener(this);
        xdwQtyTwo.setOnFocusChangeListener(this);
        // One shared TouchListener handles taps on all ten fields.
        ddwQty.setOnTouchListener(touchListener);
        zdwQty.setOnTouchListener(touchListener);
        xdwQty.setOnTouchListener(touchListener);
        ddjPrice.setOnTouchListener(touchListener);
        zdjPrice.setOnTouchListener(touchListener);
        xdjPrice.setOnTouchListener(touchListener);
        totalAmountView.setOnTouchListener(touchListener);
        ddwQtyTwo.setOnTouchListener(touchListener);
        zdwQtyTwo.setOnTouchListener(touchListener);
        xdwQtyTwo.setOnTouchListener(touchListener);
        binding.editIncludeBinding.ddwAdd.setOnClickListener(new ButtonClickListener(this, 0));
        binding.editIncludeBinding.ddwSub.setOnClickListener(new StepClickListener(this, 2));
        binding.editIncludeBinding.zdwAdd.setOnClickListener(new ResultClickListener(this, 2));
        binding.editIncludeBinding.zdwSub.setOnClickListener(new ButtonClickListener(this, 3));
        binding.editIncludeBinding.xdwAdd.setOnClickListener(new StepClickListener(this, 3));
        binding.editIncludeBinding.xdwSub.setOnClickListener(new ResultClickListener(this, 3));
        binding.editFloatBinding.resetButton.setOnClickListener(new ButtonClickListener(this, 4));
        binding.editFloatBinding.clearButton.setOnClickListener(new StepClickListener(this, 4));
        binding.editFloatBinding.plusButton.setOnClickListener(new ResultClickListener(this, 4));
        binding.editFloatBinding.minusButton.setOnClickListener(new ButtonClickListener(this, 5));
        binding.editFloatBinding.confirmButton.setOnClickListener(new StepClickListener(this, 0));
        binding.editFloatBinding.cancelButton.setOnClickListener(new ResultClickListener(this, 0));
        binding.editIncludeBinding.detailButton.setOnClickListener(new ButtonClickListener(this, 1));
        backButton.setOnClickListener(new StepClickListener(this, 1));
        remarkEdit.setOnClickListener(new ResultClickListener(this, 1));
        remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));
        remarkText.setOnClickListener(new ButtonClickListener(this, 2));
        // View.setOnScrollChangeListener exists only from API 23 (M), so older devices follow
        // scrolling through touch events instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            scrollView.setOnTouchListener(new ScrollTouchListener(this));
        }
        pager.addOnPageChangeListener(new PagerListener(this));
        belowRadio.setOnClickListener(new StockClickListener(this));
        aboveRadio.setOnClickListener(new UnitClickListener(this));
        // Without note HTML, the empty view shows a message asking the user to add a product
        // description in the back-office product record.
        if (productInfo == null || productInfo.note.equals("")) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        } else {
            WebSettings settings = detailWebView.getSettings();
            // The note's HTML is loaded with JavaScript enabled, as UTF-8 text with a null base
            // URL. ChromeClient and ErrorWebViewClient then decide between the web view and the
            // empty view.
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            detailWebView.setWebChromeClient(new ChromeClient());
            detailWebView.setWebViewClient(new ErrorWebViewClient());
            // The bridge registered here is removed again in onDestroy.
            detailWebView.addJavascriptInterface(jsBridge, jsBridgeName);
            detailWebView.loadDataWithBaseURL(null, productInfo.note, "text/html", "UTF-8", null);
        }
        return binding.getRoot();
    }

    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged value) {
        // isAdded() is false once the fragment is detached, and the callback is ignored then.
        if (!isAdded()) {
            return;
        }
        // Only a focused field is treated as user input. The twin that receives a copied value has
        // no focus, so it returns here instead of recalculating again.
        if (!value.hasFocus()) {
            return;
        }
        int id = value.getId();
        switch (id) {
            case R.id.txtDDWSL: // 编辑输入大单位数量
                if (ddwQty == null || !ddwQty.hasFocus()) {
                    break;
                }
                // Each quantity case stores the parsed count and passes the pair to u0_2.n. The
                // typed field goes first and its twin second.
                ddwTotal = ConvertUtils.toDecimal(ddwQty.getText());
                u0_2.n(ddwQty, ddwQtyTwo);
                break;
            case R.id.txtDDWSL2: // 浮动输入大单位数量
                if (ddwQtyTwo == null || !ddwQtyTwo.hasFocus()) {
                    break;
                }
                ddwTotal = ConvertUtils.toDecimal(ddwQtyTwo.getText());
                u0_2.n(ddwQtyTwo, ddwQty);
                break;
            case R.id.txtFZDWSL2: // 浮动输入中单位数量
                if (zdwQtyTwo == null || !zdwQtyTwo.hasFocus()) {
                    break;
                }
                zdwTotal = ConvertUtils.toDecimal(zdwQtyTwo.getText());
                u0_2.n(zdwQtyTwo, zdwQty);
                break;
            case R.id.txtXDWSL: // 编辑输入小单位数量
                if (xdwQty == null || !xdwQty.hasFocus()) {
                    break;
                }
                xdwTotal = ConvertUtils.toDecimal(xdwQty.getText());
                u0_2.n(xdwQty, xdwQtyTwo);
                break;
            case R.id.txtXDWSL2: // 浮动输入小单位数量
                if (xdwQtyTwo == null || !xdwQtyTwo.hasFocus()) {
                    break;
                }
                xdwTotal = ConvertUtils.toDecimal(xdwQtyTwo.getText());
                u0_2.n(xdwQtyTwo, xdwQty);
                break;
            case R.id.txtZDWSL: // 编辑输入中单位数量
                if (zdwQty == null || !zdwQty.hasFocus()) {
                    break;
                }
                zdwTotal = ConvertUtils.toDecimal(zdwQty.getText());
                u0_2.n(zdwQty, zdwQtyTwo);
                break;
            case R.id.txtddj: { // 箱价
                if (ddjPrice == null || !ddjPrice.hasFocus()) {
                    break;
                }
                BigDecimal temp = ConvertUtils.toDecimal(ddjPrice.getText());
                // The typed value is a price for conversionRate small units, so the unit price is
                // that value divided by the rate at 8 decimals; for example 24 at a rate of 12
                // gives 2.00000000.
                BigDecimal tempPrice = temp.divide(productInfo.conversionRate, 8, RoundingMode.HALF_UP);
                // packPrice holds the value setPrice last put in this field, so an unchanged entry
                // returns early. compareTo ignores scale, so 24 and 24.00 count as equal.
                if (packPrice.compareTo(temp) == 0) {
                    break;
                }
                // Passing this field's id keeps setPrice from overwriting the text still being
                // typed.
                setPrice(tempPrice, R.id.txtddj);
                break;
            }
            case R.id.txtxdj: { // 单价
                if (xdjPrice == null || !xdjPrice.hasFocus()) {
                    break;
                }
                // Rounded to 8 decimals, the precision setPrice uses for display, before being
                // compared with unitPrice.
                BigDecimal tempPrice = ConvertUtils.toDecimal(xdjPrice.getText()).setScale(8, RoundingMode.HALF_UP);
                if (unitPrice.compareTo(tempPrice) == 0) {
                    break;
                }
                setPrice(tempPrice, R.id.txtxdj);
                break;
            }
            case R.id.txtzdj: { // 件价
                if (zdjPrice == null || !zdjPrice.hasFocus()) {
                    break;
                }
                BigDecimal temp = ConvertUtils.toDecimal(zdjPrice.getText());
                // bulkRatio must be non-zero here, because BigDecimal.divide throws
                // ArithmeticException on a zero divisor. For example, 9 at a bulkRatio of 6 gives
                // 1.50000000.
                BigDecimal tempPrice = temp.divide(new BigDecimal("" + productInfo.bulkRatio), 8, RoundingMode.HALF_UP);
                // boxPrice is the value setPrice last put into this field.
                if (boxPrice.compareTo(temp) == 0) {
                    break;
                }
                setPrice(tempPrice, R.id.txtzdj);
                break;
            }
            case R.id.txtzje: // 合计
                // A typed amount is spread over the quantity only when at least one unit total is
                // non-zero; otherwise it is ignored.
                if (ddwTotal.compareTo(BigDecimal.ZERO) != 0 || zdwTotal.compareTo(BigDecimal.ZERO) != 0 || xdwTotal.compareTo(BigDecimal.ZERO) != 0) {
                    // Commas are stripped before parsing, so a displayed 1,200.00 reads as
                    // 1200.00.
                    BigDecimal tempAmount = ConvertUtils.toDecimal(binding.editCountBinding.inputText.replace(",", ""));
                    BigDecimal boxNumber = ConvertUtils.toDecimal(ddwQty.getText().toString()).multiply(productInfo.conversionRate);
                    BigDecimal packTotal = ConvertUtils.toDecimal(zdwQty.getText().toString()).multiply(new BigDecimal(productInfo.bulkRatio + ""));
                    BigDecimal countNumber = ConvertUtils.toDecimal(xdwQty.getText().toString());
                    // The quantity comes from the edit-panel fields in small units; for example 1
                    // large unit at a rate of 12, plus 2 middle units at a bulkRatio of 3, plus 4
                    // small units makes 22.
                    BigDecimal sumCount = boxNumber.add(packTotal).add(countNumber);
                    if (sumCount.compareTo(BigDecimal.ZERO) != 0) {
                        // Unit price is amount ÷ quantity at 8 decimals; for example 110 over 22
                        // units gives 5. An id of 0 lets setPrice refresh all three price fields.
                        setPrice(tempAmount.divide(sumCount, 8, RoundingMode.HALF_UP), 0);
                        totalAmount = tempAmount;
                        saveEditResult();
                    }
                }
                // An amount edit saves the row with saveEditResult and returns here, before the
                // refresh rewrites the amount field being typed in.
                return;
            default:
                break;
        }
        // Recomputes totalQuantity and the shown amount before the counts are validated.
        refreshQuantities();
        boolean result = true;

        // 判断箱数量能否转换成小单位
        BigDecimal bignum = ddwTotal.multiply(productInfo.conversionRate);
        // For positive values, doubleValue minus intValue is the fractional part. A large count of
        // 0.5 at a rate of 12 gives 6 and passes, while 0.1 gives 1.2 and fails.
        if (bignum.doubleValue() - bignum.intValue() > 0) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setError("");
            errorText.setText("大数量无法转换成小单位。");
            result = false;
        } else {
            // 判断件数量能否转换成小单位
            bignum = zdwTotal.multiply(new BigDecimal(productInfo.bulkRatio + ""));
            // The middle count gets the same test, but only when the large count passed, so at
            // most one message shows.
            if (bignum.doubleValue() - bignum.intValue() > 0) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setError("");
                errorText.setText("中数量无法转换成小单位。");
                result = false;
            }
        }
        // A valid entry clears any message left from an earlier invalid one; setError(null)
        // removes the error marker.
        if (result) {
            if (errorText.getVisibility() != View.GONE) {
                errorText.setVisibility(View.GONE);
                errorText.setError(null);
                errorText.setText("");
            }
        }
        // Invalid counts are never saved, so the row keeps its last valid values.
        if (result) {
            saveEditResult();
        }
    }

    // 根据单位价格更新总额
    public final void updateTotalPrice() {
        // Rounded half up to cents; for example 33 × 1.5 = 49.50. The value is stored even when
        // pricePermitted is false, in which case only the display is masked with "**". A zero
        // total shows as 0.00 instead of passing through formatAmount.
        totalAmount = totalQuantity.multiply(unitPrice).setScale(2, RoundingMode.HALF_UP);
        if(pricePermitted){
            if(totalAmount.compareTo(BigDecimal.ZERO)!=0){
                binding.editCountBinding.setInputText( NumberUtil.formatAmount(totalAmount) );
            }else{
                binding.editCountBinding.setInputText( "0.00" );
            }
        } else {
            binding.editCountBinding.setInputText( "**" );
        }
    }

    // 刷新数量合计
    public final void refreshQuantities() {
        // The small-unit quantity is the binding's unit value × conversionRate, plus its price
        // value × bulkRatio, plus its stockText value. For example, 2, 1 and 3 at rates of 12 and
        // 6 give 33.
        BigDecimal skuTotal = ConvertUtils.toDecimal(binding.editIncludeBinding.unit).multiply(productInfo.conversionRate);
        skuTotal = skuTotal.add( ConvertUtils.toDecimal(binding.editIncludeBinding.price).multiply(new BigDecimal(productInfo.bulkRatio + "")) );
        totalQuantity = skuTotal.add( ConvertUtils.toDecimal(binding.editIncludeBinding.stockText) );

        String unitString, minString;
        String bulkString = "";
        // Each unit's text is blank when that unit does not apply (no large unit name, a bulkRatio
        // of zero, or no small unit name), and "0" when the unit applies but its value is empty.
        if (productInfo.bigUnitName.isEmpty()) {
            unitString = "";
        } else {
            unitString = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editIncludeBinding.unit));
            if (unitString.isEmpty()) {
                unitString = "0";
            }
        }
        if (productInfo.bulkRatio == 0) {
            minString = "";
        } else {
            minString = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editIncludeBinding.price));
            if (minString.isEmpty()) {
                minString = "0";
            }
        }
        if (!productInfo.smallUnitName.isEmpty()) {
            bulkString = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editIncludeBinding.stockText));
            if (bulkString.isEmpty()) {
                bulkString = "0";
            }
        }
        quantityStats.setAmountTexts(unitString, minString, bulkString);
        // The shown amount is always refreshed after the quantities.
        updateTotalPrice();
    }

    // 编辑区大单位增减
    public final void onDdwStepClick(View view) {
        // Focusing the field first lets the focus check in onDelayedTextChanged accept the change
        // this method makes.
        ddwQty.requestFocus();
        BigDecimal temp = BigDecimal.ZERO;
        // temp stays zero unless the c_2.u check on the field is false, in which case the field's
        // text is parsed.
        if (!android.support.v4.media.c_2.u(ddwQty)) {
            temp = new BigDecimal(ddwQty.getText().toString());
        }
        switch (view.getId()) {
            case R.id.ddwAdd:
                temp = temp.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub:
                // A value of one or less, including fractions such as 0.5, drops to zero, so the
                // count never goes negative.
                if (temp.compareTo(BigDecimal.ONE) < 1) {
                    temp = BigDecimal.ZERO;
                } else {
                    temp = temp.subtract(BigDecimal.ONE);
                }
                break;
        }
        // Zero empties both fields instead of showing 0. Otherwise the twin gets the value, and
        // the clicked field's text is selected so the next keystroke replaces it.
        if (temp.compareTo(BigDecimal.ZERO) == 0) {
            ddwQty.setText("");
            ddwQtyTwo.setText("");
        } else {
            String intValue = ConvertUtils.decimalToString(temp);
            ddwQtyTwo.setText(intValue);
            setTextAndSelectAll(ddwQty, intValue);
        }
    }

    // 浮动区大单位增减
    public final void onDdw2StepClick(View view) {
        // Works like onDdwStepClick, for the floating-bar field and its ddwAdd2 and ddwSub2
        // buttons.
        ddwQtyTwo.requestFocus();
        BigDecimal temp = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(ddwQtyTwo)) {
            temp = new BigDecimal(ddwQtyTwo.getText().toString());
        }
        switch (view.getId()) {
            case R.id.ddwAdd2:
                temp = temp.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub2:
                if (temp.compareTo(BigDecimal.ONE) < 1) {
                    temp = BigDecimal.ZERO;
                } else {
                    temp = temp.subtract(BigDecimal.ONE);
                }
                break;
        }
        if (temp.compareTo(BigDecimal.ZERO) == 0) {
            ddwQty.setText("");
            ddwQtyTwo.setText("");
        } else {
            String intValue = ConvertUtils.decimalToString(temp);
            ddwQty.setText(intValue);
            setTextAndSelectAll(ddwQtyTwo, intValue);
        }
    }

    // 编辑区中单位增减
    public final void onZdwStepClick(View view) {
        // Works like onDdwStepClick, for the middle-unit edit field and its twin.
        zdwQty.requestFocus();
        BigDecimal temp = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(zdwQty)) {
            temp = new BigDecimal(zdwQty.getText().toString());
        }
        switch (view.getId()) {
            case R.id.zdwAdd:
                temp = temp.add(BigDecimal.ONE);
                break;
            case R.id.zdwSub:
                if (temp.compareTo(BigDecimal.ONE) < 1) {
                    temp = BigDecimal.ZERO;
                } else {
                    temp = temp.subtract(BigDecimal.ONE);
                }
                break;
        }
        if (temp.compareTo(BigDecimal.ZERO) == 0) {
            zdwQty.setText("");
            zdwQtyTwo.setText("");
        } else {
            String intValue = ConvertUtils.decimalToString(temp);
            zdwQtyTwo.setText(intValue);
            setTextAndSelectAll(zdwQty, intValue);
        }
    }

    // 浮动区中单位增减
    public final void onZdw2StepClick(View view) {
        // Works like onZdwStepClick, for the floating-bar middle-unit field.
        zdwQtyTwo.requestFocus();
        BigDecimal temp = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(zdwQtyTwo)) {
            temp = new BigDecimal(zdwQtyTwo.getText().toString());
        }
        switch (view.getId()) {
            case R.id.FZDWAdd2:
                temp = temp.add(BigDecimal.ONE);
                break;
            case R.id.FZDWSub2:
                if (temp.compareTo(BigDecimal.ONE) < 1) {
                    temp = BigDecimal.ZERO;
                } else {
                    temp = temp.subtract(BigDecimal.ONE);
                }
                break;
        }
        if (temp.compareTo(BigDecimal.ZERO) == 0) {
            zdwQtyTwo.setText("");
            zdwQty.setText("");
        } else {
            String intValue = ConvertUtils.decimalToString(temp);
            zdwQty.setText(intValue);
            setTextAndSelectAll(zdwQtyTwo, intValue);
        }
    }

    // 编辑区小单位增减
    public final void onXdwStepClick(View view) {
        // Decrementing compares with < 0, so only values below one drop to zero; one itself
        // subtracts to zero, which gives the same result.
        xdwQty.requestFocus();
        BigDecimal temp = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(xdwQty)) {
            temp = new BigDecimal(xdwQty.getText().toString());
        }
        switch (view.getId()) {
            case R.id.xdwAdd:
                temp = temp.add(BigDecimal.ONE);
                break;
            case R.id.xdwSub:
                if (temp.compareTo(BigDecimal.ONE) < 0) {
                    temp = BigDecimal.ZERO;
                } else {
                    temp = temp.subtract(BigDecimal.ONE);
                }
                break;
        }
        // Only xdwQty is written here, and zero leaves it empty; this method does not write the
        // floating field.
        if (temp.compareTo(BigDecimal.ZERO) == 0) {
            xdwQty.setText("");
        } else {
            String value = ConvertUtils.decimalToString(temp);
            setTextAndSelectAll(xdwQty, value);
        }
    }

    // 浮动区小单位增减
    public final void onXdw2StepClick(View view) {
        // Floating-bar small-unit stepper with the XDWAdd2 and XDWSub2 buttons; decrementing
        // follows the same below-one rule as onXdwStepClick.
        xdwQtyTwo.requestFocus();
        BigDecimal temp = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(xdwQtyTwo)) {
            temp = new BigDecimal(xdwQtyTwo.getText().toString());
        }
        switch (view.getId()) {
            case R.id.XDWAdd2:
                temp = temp.add(BigDecimal.ONE);
                break;
            case R.id.XDWSub2:
                if (temp.compareTo(BigDecimal.ONE) < 0) {
                    temp = BigDecimal.ZERO;
                } else {
                    temp = temp.subtract(BigDecimal.ONE);
                }
                break;
        }
        // Zero empties both small-unit fields. Otherwise xdwQtyTwo gets the value, and xdwQty
        // receives it with its text selected.
        if (temp.compareTo(BigDecimal.ZERO) == 0) {
            xdwQty.setText("");
            xdwQtyTwo.setText("");
        } else {
            String value = ConvertUtils.decimalToString(temp);
            xdwQtyTwo.setText(value);
            setTextAndSelectAll(xdwQty, value);
        }
    }

    public final class TouchListener implements View.OnTouchListener {
        TouchListener() {
        }

        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            // When the finger lifts, the field takes focus, the keyboard is hidden and
            // performRefresh runs, then focus is requested again. Returning true consumes the
            // lift. Other actions return false and go on to the view's normal touch handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    view.requestFocus();
                    hideKeyboard(view);
                    performRefresh();
                    view.requestFocus();
                    return true;
            }
            return false;
        }
    }

    // 保存数量、价格、金额和备注到当前行
    public final void saveEditResult() {
        // Returns early during onCreateView, which holds currentRow null while the fields are
        // filled.
        if (currentRow == null) {
            return;
        }
        // Quantity in small units is the large total × conversionRate, plus the middle total ×
        // bulkRatio only when the middle total is positive, plus the small total. For example, 2,
        // 1 and 3 at rates of 12 and 6 give 33.
        BigDecimal boxPriceTemp = ddwTotal.multiply(new BigDecimal(productInfo.conversionRate + ""));
        BigDecimal result;
        if (zdwTotal.compareTo(BigDecimal.ZERO) > 0) {
            result = boxPriceTemp.add(zdwTotal.multiply(new BigDecimal(productInfo.bulkRatio + "")));
        } else {
            result = boxPriceTemp;
        }
        result = result.add(xdwTotal);
        // Amount is unit price × quantity rounded half up to cents; for example 33 × 1.5 = 49.50.
        BigDecimal amount = unitPrice.multiply(result).setScale(2, RoundingMode.HALF_UP);

        currentRow.setDecimal("quantity", result);
        currentRow.setDecimal("price", unitPrice);
        currentRow.setDecimal("amount", amount);
        currentRow.setString("bz", remarkEdit.getText().toString());
        // saleType is written only once it has been set; until then the row keeps its stored value.
        if (saleType != null) {
            currentRow.setTextFromResource(saleType.statusCode, "saleType");
        }
        if (saveCallback != null) {
            // The listener gets the row's position within its own table together with the row.
            int index = currentRow.table.indexOfRow(currentRow);
            saveCallback.onResult(index, currentRow);
        }
    }

    @Override
    public final void onShow() {
        // pendingData is consumed once: a Message is read and then cleared, so later calls return
        // at this check. A value that is not a Message is left in place.
        if (this.pendingData == null) {
            return;
        }
        if (!(this.pendingData instanceof Message)) {
            return;
        }
        Message msgTemp = (Message) this.pendingData;
        Table data = (Table) msgTemp.getData().getSerializable("datatable");
        this.pendingData = null;
    }

    // 加载零售价
    public final void loadSalePrice() {
        // These sale type codes force a zero price, store 0 as the row's price and lock the price
        // and amount inputs. Any other code unlocks the inputs and derives the price.
        if (saleType.statusCode == 1202 ||
                saleType.statusCode == 1203 ||
                saleType.statusCode == 1204 ||
                saleType.statusCode == 1206 ||
                saleType.statusCode == 1207 ||
                saleType.statusCode == 1208 ||
                saleType.statusCode == 1209) {
            setPrice(BigDecimal.ZERO, 0);
            currentRow.setString("price", BigDecimal.ZERO.toPlainString());
            setInputsEnabled(false);
        } else {
            setInputsEnabled(true);
            // 获取零售折扣，计算零售价
            BigDecimal discountRate = saleType.amount;
            // Needs saleType and stockInfo to be set. The price found for this stock record,
            // product source id and bulk unit is tried first; a null or zero result falls back to
            // the product's own price.
            BigDecimal salePrice = DataHelper.queryUnitPrice(stockInfo.id, productInfo.getSourceId(), productInfo.bulkUnitId); // 根据搜索条件查找零售价
            if (salePrice == null || salePrice.compareTo(BigDecimal.ZERO) == 0) {
                salePrice = DataHelper.queryProductPrice(productInfo.getSourceId());
            }
            // The price is multiplied by saleType.amount, for example 20 × 0.9 = 18.0, and written
            // to the row as a plain string before setPrice updates the fields.
            BigDecimal tempNum = salePrice.multiply(discountRate);

            currentRow.setString("price", tempNum.toPlainString());
            setPrice(tempNum, 0);
        }
    }

    // 设置禁用或启用单价输入
    public final void setInputsEnabled(boolean value) {
        // Toggles the three price fields and the amount field together.
        binding.editIncludeBinding.txtddj.setEnabled(value);
        binding.editIncludeBinding.txtzdj.setEnabled(value);
        binding.editIncludeBinding.txtxdj.setEnabled(value);
        binding.editCountBinding.editField.setEnabled(value);
    }

    // 设置商品单价、件价、箱价
    public final void setPrice(BigDecimal currentPrice, int id){
        // Derives the other two prices from the unit price; for example 1.5 at a conversionRate of
        // 12 and a bulkRatio of 6 gives 18.00 and 9.00000000.
        BigDecimal xPrice = currentPrice.multiply(productInfo.conversionRate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal xdPrice = currentPrice.multiply(new BigDecimal(productInfo.bulkRatio)).setScale(8, RoundingMode.HALF_UP);
        packPrice = xPrice;
        boxPrice = xdPrice;
        // The prices are stored before the display branch, so calculations still use the real
        // prices when pricePermitted is false.
        unitPrice = currentPrice;
        if (pricePermitted) {
            // id names the field being typed in, which is left untouched; any other value, such as
            // 0, updates all three fields. A zero price blanks the fields instead of showing 0.
            if (currentPrice.compareTo(BigDecimal.ZERO) == 0) {
                if (id != xdjPrice.getId())
                    binding.editIncludeBinding.setExtraText("");
                if (id != zdjPrice.getId())
                    binding.editIncludeBinding.setHintText("");
                if (id != ddjPrice.getId())
                    binding.editIncludeBinding.setPriceText("");
            } else {
                if (id != xdjPrice.getId())
                    binding.editIncludeBinding.setExtraText(ConvertUtils.decimalToString(currentPrice.setScale(8, RoundingMode.HALF_UP)));
                if (id != zdjPrice.getId())
                    binding.editIncludeBinding.setHintText(ConvertUtils.decimalToString(xdPrice));
                if(id != ddjPrice.getId())
                    binding.editIncludeBinding.setPriceText(ConvertUtils.decimalToString(xPrice));
            }
        }else{
            // Without price permission, all three price fields show "**" whatever the price.
            binding.editIncludeBinding.setExtraText("**");
            binding.editIncludeBinding.setHintText("**");
            binding.editIncludeBinding.setPriceText("**");
        }
    }

    /**
     * Selecting the whole text lets the next keystroke replace it.
     */
    public final void setTextAndSelectAll(EditTextDelayOnChanged editor, String value) {
        editor.setText(value);
        editor.setSelection(0, value.length());
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus selects the whole text so typing replaces the old value; losing focus does
        // nothing.
        if (hasFocus) {
            ((EditText) v).selectAll();
        }
    }

    // 网页加载状态
    public boolean pageLoadOk = true;
    /**
     * Name under which jsBridge is visible to page script; onDestroy uses the same name to remove
     * it.
     */
    public String jsBridgeName = "LKJs";
    /**
     * Marks the page as failed on any HTTP error response, so ChromeClient shows the empty view
     * when loading ends.
     */
    public final class ErrorWebViewClient extends WebViewClient{
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            pageLoadOk = false;
        }
    }

    public final class ChromeClient extends WebChromeClient {
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Page alerts are shown through UiHelper on the current activity. Returning true tells
            // the WebView the alert was handled, so it shows no dialog of its own.
            UiHelper.showAlert(UiHelper.currentActivity, message);
            return true;
        }
        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At full progress, the web view is shown if no HTTP error occurred; otherwise the
            // empty view is shown.
            if (newProgress >= 100) {
                if(pageLoadOk) {
                    view.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public JsBridge jsBridge = new JsBridge();
    public final class JsBridge{
        @JavascriptInterface
        public void aa(){

        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 判断requestCode和resultCode
        if(requestCode==1000 && resultCode==-1){
            remarkEdit.requestFocus();
            remarkEdit.setText(data.getStringExtra("result"));
        }
    }

    @Override
    public final void onDestroy() {
        // The bridge is removed before the fragment's own destruction runs.
        if (detailWebView != null) {
            detailWebView.removeJavascriptInterface(jsBridgeName);
        }
        super.onDestroy();
    }
}
