/*
 * Edits one order line for a product sold in up to three units: a large unit worth conversionRate
 * small units, a medium unit worth bulkRatio small units, and the small unit itself. onCreateView
 * takes the caller-set goodsInfo and orderItem, splits the row's small-unit quantity into three
 * counts, and fills two mirrored sets of quantity fields. One set is in the main form and the
 * other in a floating panel that appears once the form scrolls out of view. Every delayed text
 * change reaches onDelayedTextChanged, which updates a count or the unit price, then refreshTotals
 * recomputes the display and commitOrder writes the row back and notifies changeListener. The
 * product's HTML note is shown in a web view, or an empty-state message when there is none.
 */
package app.goods.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.media.c_2;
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

import app.base.BaseFragment;
import app.databinding.EditFormBinding;
import app.databinding.PayMethodBaseBinding;
import app.databinding.ProductEditCountBinding;
import app.databinding.StatisticsInputBinding;
import app.databinding.WebPagerBinding;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderRecord;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.order.adapter.ImagePagerAdapter;
import app.stock.model.CompanyInfo;
import app.sync.AttachmentRepository;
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
 * Callers must set goodsInfo, orderItem, title, unitText and editable before the view is created,
 * because onCreateView reads them without null checks.
 */
public class GoodsEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {
    /**
     * Root binding; its bodyBinding, buttonBinding, infoBinding and headerBinding supply every
     * view field below.
     */
    public PayMethodBaseBinding binding = null;
    public String title = "";
    public String unitText = "";
    /**
     * Product being edited; conversionRate and bulkRatio convert large and medium counts to small
     * units throughout this class.
     */
    public Product goodsInfo = null;
    /**
     * Row written by commitOrder. onCreateView keeps it null while the form is filled, so any
     * commit reached during setup returns early.
     */
    public Row orderItem = null;
    /**
     * Price per small unit, kept at up to 8 decimals; it is the one price that quantities are
     * multiplied by.
     */
    public BigDecimal unitPrice = BigDecimal.ZERO;
    /**
     * Large-unit price from applyPrice, compared with a newly typed large price so an unchanged
     * value is not applied again.
     */
    public BigDecimal boxAmount = BigDecimal.ZERO;
    /**
     * Medium-unit price from applyPrice, used the same way for the medium price field.
     */
    public BigDecimal pieceAmount = BigDecimal.ZERO;
    /**
     * Zero matches no view id, so passing it to applyPrice writes all three price fields; it also
     * seeds scrollIndex and serves as a listener action code.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Entered counts per unit, kept as decimals so fractional input can be detected and rejected
     * in onDelayedTextChanged.
     */
    public BigDecimal boxCount = BigDecimal.ZERO;
    public BigDecimal pieceCount = BigDecimal.ZERO;
    public BigDecimal looseCount = BigDecimal.ZERO;
    /**
     * Quantity in small units, recomputed by refreshTotals.
     */
    public BigDecimal totalQuantity = BigDecimal.ZERO;
    /**
     * Line amount at 2 decimals, or the amount the user typed when the total is edited directly.
     */
    public BigDecimal totalAmount = BigDecimal.ZERO;
    /**
     * When false, price fields are disabled and left without listeners, prices are blanked and the
     * amount shows "**".
     */
    public boolean editable = false;
    /**
     * Main-form quantity and price fields; each Alt quantity field below mirrors one of these in
     * the floating panel.
     */
    public EditTextDelayOnChanged boxQty;
    public EditTextDelayOnChanged pieceQty;
    public EditTextDelayOnChanged looseQty;
    public EditTextDelayOnChanged boxPrice;
    public EditTextDelayOnChanged piecePrice;
    public EditTextDelayOnChanged loosePrice;
    public LinearLayout primaryUnitLayout;
    public LinearLayout secondaryUnitLayout;
    public EditTextDelayOnChanged boxQtyAlt;
    public EditTextDelayOnChanged pieceQtyAlt;
    public EditTextDelayOnChanged looseQtyAlt;
    public TextView errorView;
    // 编辑表单
    public ConstraintLayout topPanel;
    /**
     * Floating copy of the quantity inputs; updateScrollState fades it in and out.
     */
    public ConstraintLayout floatingPanel;
    /**
     * Edit field from the header binding; like the price fields, it gets delayed-change and touch
     * listeners only when editable.
     */
    public EditTextDelayOnChanged loosePriceAlt;
    /**
     * Shows each unit's count next to its unit name.
     */
    public StatisticsQuantityView quantityStats;
    public ViewPager imagePager;
    public WebPagerBinding infoBinding;
    public TextView productNameView;
    public TextView skuView;
    public androidx.databinding.ViewStubProxy headerBinding;
    public ConstraintLayout infoPanel;
    public LinearLayout contentLayout;
    public RadioButton detailTabRadio;
    public RadioButton specTabRadio;
    public NestedScrollView scrollView;
    public BridgeWebView detailWebView;
    public LKEmpty emptyView;
    public BackButton backButton;
    public EditText remarkEdit;
    public TextView unitSelectorView;
    public List<OrderRecord> priceItems;
    public ImagePagerAdapter formState;
    public int scrollOffsetY, scrollOffsetX;
    public int scrollIndex = DEFAULT_INDEX;
    public LinearLayout tertiaryUnitLayout;
    /**
     * 500 ms fades created in onCreateView; they stay null until then, so updateScrollState must
     * not run earlier.
     */
    public AlphaAnimation showAnimation = null;
    public AlphaAnimation hideAnimation = null;

    // 根据滚动位置显示或隐藏悬浮表单，并切换标签
    public static void updateScrollState(GoodsEditFragment goodsEditFragment, int scrollY) {
        if (scrollY > goodsEditFragment.topPanel.getBottom() - 20) {
            if (goodsEditFragment.floatingPanel.getVisibility() == View.GONE) {
                goodsEditFragment.floatingPanel.setVisibility(View.VISIBLE);
                goodsEditFragment.floatingPanel.startAnimation(goodsEditFragment.showAnimation);
            }
        } else if (scrollY <= goodsEditFragment.topPanel.getTop() + 20) {
            if (goodsEditFragment.floatingPanel.getVisibility() == View.VISIBLE) {
                goodsEditFragment.floatingPanel.setVisibility(View.GONE);
                goodsEditFragment.floatingPanel.startAnimation(goodsEditFragment.hideAnimation);
            }
        }
        if (scrollY >= goodsEditFragment.infoPanel.getTop()) {
            goodsEditFragment.specTabRadio.setChecked(true);
        } else {
            goodsEditFragment.detailTabRadio.setChecked(true);
        }
    }

    /**
     * Steps the medium count by one. Subtracting from a value below one gives zero, so 0.5 becomes
     * 0 and 2.5 becomes 1.5. The field text must parse as a plain number. The main field takes
     * focus first because onDelayedTextChanged ignores unfocused fields, so only this field's
     * change is processed. Zero clears both copies.
     */
    public final void onPieceStep(View view) {
        pieceQty.requestFocus();
        BigDecimal zdw = BigDecimal.ZERO;
        if (!c_2.u(pieceQty))
            zdw = new BigDecimal(pieceQty.getText().toString());
        switch (view.getId()) {
            case R.id.zdwSub:
                if (zdw.compareTo(BigDecimal.ONE) >= 0) {
                    zdw = zdw.subtract(BigDecimal.ONE);
                } else {
                    zdw = BigDecimal.ZERO;
                }
                break;
            case R.id.zdwAdd:
                zdw = zdw.add(BigDecimal.ONE);
                break;
        }
        if (zdw.compareTo(BigDecimal.ZERO) == 0) {
            pieceQty.setText("");
            pieceQtyAlt.setText("");
        } else {
            String value = ConvertUtils.decimalToString(zdw);
            pieceQtyAlt.setText(value);
            setTextAndSelect(pieceQty, value);
        }
    }

    /**
     * Floating-panel version of onPieceStep. The focus is moved to the Alt field, so the change is
     * read from that field and copied into the main one.
     */
    public final void onPieceAltStep(View view) {
        pieceQtyAlt.requestFocus();
        BigDecimal alt = BigDecimal.ZERO;
        if (!c_2.u(pieceQtyAlt))
            alt = new BigDecimal(pieceQtyAlt.getText().toString());
        switch (view.getId()) {
            case R.id.FZDWSub2:
                if (alt.compareTo(BigDecimal.ONE) >= 0) {
                    alt = alt.subtract(BigDecimal.ONE);
                } else {
                    alt = BigDecimal.ZERO;
                }
                break;
            case R.id.FZDWAdd2:
                alt = alt.add(BigDecimal.ONE);
                break;
        }
        if (alt.compareTo(BigDecimal.ZERO) == 0) {
            pieceQtyAlt.setText("");
            pieceQty.setText("");
        } else {
            String display = ConvertUtils.decimalToString(alt);
            pieceQty.setText(display);
            setTextAndSelect(pieceQtyAlt, display);
        }
    }

    /**
     * Builds the form from orderItem. The stored small-unit quantity is split into large, medium
     * and small counts, prices are derived from the row's price, and only then are the listeners
     * attached. Attaching them last keeps setup writes from being treated as user edits.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        binding = PayMethodBaseBinding.inflate(layoutInflater, viewGroup, false, null);
        // The row is held locally and orderItem is nulled until the end, so commitOrder cannot
        // write half-filled values back.
        Row row = orderItem;
        orderItem = null;
        EditFormBinding layout = binding.bodyBinding;
        boxQty = layout.txtDDWSL;
        pieceQty = layout.txtZDWSL;
        looseQty = layout.txtXDWSL;
        boxPrice = layout.txtddj;
        piecePrice = layout.txtzdj;
        loosePrice = layout.txtxdj;
        topPanel = layout.topLayout;
        errorView = layout.errorText;
        ProductEditCountBinding buttonBinding = binding.buttonBinding;
        boxQtyAlt = buttonBinding.countEdit;
        pieceQtyAlt = buttonBinding.floatEdit;
        looseQtyAlt = buttonBinding.remarkEdit;
        primaryUnitLayout = buttonBinding.floatLayout;
        secondaryUnitLayout = buttonBinding.countLayout;
        tertiaryUnitLayout = buttonBinding.contentLayout;
        floatingPanel = buttonBinding.rootLayout;
        layout.optionalRow.setVisibility(View.GONE);
        binding.bodyBinding.optionalPanel.setVisibility(View.GONE);
        infoBinding = binding.infoBinding;
        headerBinding = infoBinding.tabLayout;
        contentLayout = infoBinding.llContent;
        remarkEdit = binding.amountEdit;
        backButton = binding.backButton;
        detailTabRadio = binding.cashRadio;
        specTabRadio = binding.cardRadio;
        scrollView = binding.scrollView;
        unitSelectorView = binding.totalText;
        infoPanel = infoBinding.rootLayout;
        detailWebView = infoBinding.webView;
        emptyView = infoBinding.emptyView;
        productNameView = infoBinding.tvTitle;
        skuView = infoBinding.tvSubtitle;
        imagePager = infoBinding.viewPager;
        StatisticsInputBinding headerDataBinding = binding.headerBinding;
        loosePriceAlt = headerDataBinding.editField;
        quantityStats = headerDataBinding.quantityView;
        // Read-only mode: prices can be seen but not typed.
        if (!editable) {
            boxPrice.setEnabled(false);
            piecePrice.setEnabled(false);
            loosePrice.setEnabled(false);
        }
        formState = new ImagePagerAdapter();
        backButton.titleView.setText(title);
        backButton.setSubtitle(unitText);
        detailTabRadio.setText(unitText);
        emptyView.setVisibility(View.GONE);
        binding.bodyBinding.setStockText(goodsInfo.bigUnitName);
        binding.bodyBinding.setSubtitleText(goodsInfo.bulkUnitName);
        binding.bodyBinding.setRemarkText(goodsInfo.smallUnitName);
        productNameView.setText(goodsInfo.spec);
        // Only the first comma-separated entry is shown, from remark if present, otherwise from
        // bulkBarcode. Splitting with -1 keeps empty entries, and a non-empty string always gives
        // at least one.
        if (goodsInfo.remark != null && !goodsInfo.remark.equalsIgnoreCase("")) {
            String[] barcodes = goodsInfo.remark.split("\\,", -1);
            if (barcodes.length > 0) {
                skuView.setText(barcodes[0]);
            }
        } else {
            if (goodsInfo.bulkBarcode != null && !goodsInfo.bulkBarcode.equalsIgnoreCase("")) {
                String[] barcodes = goodsInfo.bulkBarcode.split("\\,", -1);
                if (barcodes.length > 0) {
                    skuView.setText(barcodes[0]);
                }
            }
        }
        // A rate of 1 means the product has only a small unit, so only that name is labelled.
        if (goodsInfo.conversionRate.intValue() == 1) {
            quantityStats.setUnitTexts("", "", goodsInfo.smallUnitName);
        } else {
            quantityStats.setUnitTexts(goodsInfo.bigUnitName, goodsInfo.bulkUnitName, goodsInfo.smallUnitName);
        }
        remarkEdit.setText(row.getString("bz"));
        totalQuantity = row.getDecimal("quantity");
        int bigQty = 0;
        int midQty = 0;
        // Large and medium counts are computed only for multi-unit products; otherwise the whole
        // quantity stays in smallQty. With quantity 29 and rate 12, bigQty is 29 / 12 = 2 by
        // integer division. Fractions are dropped by intValue.
        if (goodsInfo.conversionRate.intValue() != 1) {
            binding.bodyBinding.setEditable(true);
            binding.buttonBinding.setEnabled(true);
            bigQty = (totalQuantity.intValue()) / goodsInfo.conversionRate.intValue();
            // The medium unit exists only when bulkRatio is non-zero, which also keeps the
            // division below from dividing by zero.
            if (goodsInfo.bulkRatio != 0) {
                binding.bodyBinding.setVisible(true);
                binding.buttonBinding.setEditable(true);
                midQty = (c_2.d(goodsInfo.conversionRate, bigQty, totalQuantity.intValue())) / goodsInfo.bulkRatio;
            }
        }
        int smallQty = c_2.d(goodsInfo.conversionRate, bigQty, totalQuantity.intValue()) - (goodsInfo.bulkRatio * midQty);
        // Zero counts leave their fields empty rather than showing "0".
        if (bigQty != 0) {
            String text = u0_2.f(bigQty, "");
            binding.bodyBinding.setQuantityText(text);
            binding.buttonBinding.setMinValue(text);
        }
        if (midQty != 0) {
            String text = u0_2.f(midQty, "");
            binding.bodyBinding.setUnitText(text);
            binding.buttonBinding.setUnitText(text);
        }
        if (smallQty != 0) {
            String text = u0_2.f(smallQty, "");
            binding.bodyBinding.setTitleText(text);
            binding.buttonBinding.setMaxValue(text);
        }
        // The counts are seeded from the integers so that the first commit reproduces the split
        // quantity.
        boxCount = new BigDecimal(u0_2.f(bigQty, ""));
        pieceCount = new BigDecimal(u0_2.f(midQty, ""));
        looseCount = new BigDecimal(u0_2.f(smallQty, ""));

        // DEFAULT_INDEX matches no field id, so all three prices are filled from the stored
        // small-unit price.
        applyPrice(row.getDecimal("price"), DEFAULT_INDEX);
        // The stored amount is shown first; refreshTotals then replaces it with quantity times
        // price.
        binding.headerBinding.setInputText(row.getDecimal("amount").toPlainString());
        CompanyInfo.load(Globals.branchId);
        binding.setSelected(false);
        performRefresh();
        refreshTotals();
        imagePager.getViewTreeObserver().addOnGlobalLayoutListener(new GridSizeListener(this));
        //设置表单隐藏
        floatingPanel.setVisibility(View.GONE);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthListener(this));
        AttachmentRepository.loadAttachmentList(goodsInfo.productId, CustomerDocType.CPZP, new ProductLoadCallback(this));
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(500);
        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setDuration(500);
        // Restored only now, so commits from user edits reach the row.
        orderItem = row;
        refreshTotals();
        // Price fields always get delayed binding and focus handling, but change and touch
        // listeners only when editable.
        bindDelayedEditText(boxQty);
        bindDelayedEditText(pieceQty);
        bindDelayedEditText(looseQty);
        bindDelayedEditText(boxPrice);
        bindDelayedEditText(piecePrice);
        bindDelayedEditText(loosePrice);
        bindDelayedEditText(loosePriceAlt);
        bindDelayedEditText(boxQtyAlt);
        bindDelayedEditText(pieceQtyAlt);
        bindDelayedEditText(looseQtyAlt);
        boxQty.setOnTextChangedDelayListener(this);
        pieceQty.setOnTextChangedDelayListener(this);
        looseQty.setOnTextChangedDelayListener(this);
        if (editable) {
            boxPrice.setOnTextChangedDelayListener(this);
            piecePrice.setOnTextChangedDelayListener(this);
            loosePrice.setOnTextChangedDelayListener(this);
            loosePriceAlt.setOnTextChangedDelayListener(this);
        }
        boxQtyAlt.setOnTextChangedDelayListener(this);
        pieceQtyAlt.setOnTextChangedDelayListener(this);
        looseQtyAlt.setOnTextChangedDelayListener(this);
        boxQty.setOnFocusChangeListener(this);
        pieceQty.setOnFocusChangeListener(this);
        looseQty.setOnFocusChangeListener(this);
        boxPrice.setOnFocusChangeListener(this);
        piecePrice.setOnFocusChangeListener(this);
        loosePrice.setOnFocusChangeListener(this);
        loosePriceAlt.setOnFocusChangeListener(this);
        boxQtyAlt.setOnFocusChangeListener(this);
        pieceQtyAlt.setOnFocusChangeListener(this);
        looseQtyAlt.setOnFocusChangeListener(this);
        boxQty.setOnTouchListener(touchListener);
        pieceQty.setOnTouchListener(touchListener);
        looseQty.setOnTouchListener(touchListener);
        if (editable) {
            boxPrice.setOnTouchListener(touchListener);
            piecePrice.setOnTouchListener(touchListener);
            loosePrice.setOnTouchListener(touchListener);
            loosePriceAlt.setOnTouchListener(touchListener);
        }
        boxQtyAlt.setOnTouchListener(touchListener);
        pieceQtyAlt.setOnTouchListener(touchListener);
        looseQtyAlt.setOnTouchListener(touchListener);
        // Each button gets a listener object with an action code; the same class with different
        // codes serves different buttons.
        binding.bodyBinding.ddwAdd.setOnClickListener(new ProductClickListener(this, DEFAULT_INDEX));
        binding.bodyBinding.ddwSub.setOnClickListener(new ProductClickListener(this, 2));
        binding.bodyBinding.zdwAdd.setOnClickListener(new ProductActionListener(this, 2));
        binding.bodyBinding.zdwSub.setOnClickListener(new ProductDialogClickListener(this, 2));
        binding.bodyBinding.xdwAdd.setOnClickListener(new ProductClickListener(this, 3));
        binding.bodyBinding.xdwSub.setOnClickListener(new ProductActionListener(this, 3));
        binding.buttonBinding.resetButton.setOnClickListener(new ProductDialogClickListener(this, 3));
        binding.buttonBinding.clearButton.setOnClickListener(new ProductClickListener(this, 4));
        binding.buttonBinding.plusButton.setOnClickListener(new ProductActionListener(this, 4));
        binding.buttonBinding.minusButton.setOnClickListener(new ProductDialogClickListener(this, 4));
        binding.buttonBinding.confirmButton.setOnClickListener(new ProductActionListener(this, DEFAULT_INDEX));
        binding.buttonBinding.cancelButton.setOnClickListener(new ProductDialogClickListener(this, DEFAULT_INDEX));
        backButton.setOnClickListener(new ProductClickListener(this, 1));
        remarkEdit.setOnClickListener(new ProductActionListener(this, 1));
        remarkEdit.addTextChangedListener(new SearchTextWatcher(this));
        unitSelectorView.setOnClickListener(new ProductDialogClickListener(this, 1));
        // View.setOnScrollChangeListener exists from API 23; older devices track scrolling through
        // touch events instead.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            scrollView.setOnTouchListener(new ScrollTouchListener(this));
        }
        imagePager.addOnPageChangeListener(new DotPageChangeListener(this));
        detailTabRadio.setOnClickListener(new ScrollToTopListener(this));
        specTabRadio.setOnClickListener(new ScrollToHeaderListener(this));
        // A non-empty note is rendered as HTML with JavaScript on and the bridge registered under
        // jsBridgeName. With no note, the empty view explains that details are edited in the back
        // office.
        if (goodsInfo != null && !goodsInfo.note.equals("")) {
            WebSettings webSettings = detailWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            detailWebView.setWebChromeClient(new GoodsEditFragment.DetailChromeClient());
            detailWebView.setWebViewClient(new GoodsEditFragment.DetailWebViewClient());
            detailWebView.addJavascriptInterface(jsBridge, jsBridgeName);
            // The charset is given so that Chinese text renders correctly.
            detailWebView.loadDataWithBaseURL(null, goodsInfo.note, "text/html", "UTF-8", null);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        }
        return binding.getRoot();
    }

    /**
     * Acts only while the fragment is attached and the changed field has focus. Text set by code
     * into an unfocused mirror field is therefore ignored, so the two copies do not update each
     * other in a loop. Price cases convert to a small-unit price, quantity cases update a count,
     * and an edited amount is turned back into a price.
     */
    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged editText) {
        if (!isAdded())
            return;
        if (!editText.hasFocus())
            return;
        switch (editText.getId()) {
            case R.id.txtddj:
                if (boxPrice == null)
                    break;
                if (!boxPrice.hasFocus())
                    break;
                // Large price to small price: 24 with rate 12 gives 2.00000000. It is applied with
                // this field's id so the field being typed in is not overwritten.
                BigDecimal pieceValue = ConvertUtils.toDecimal(boxPrice.getText());
                BigDecimal looseValue = pieceValue.divide(goodsInfo.conversionRate, 8, RoundingMode.HALF_UP);
                if (boxAmount.compareTo(pieceValue) == 0)
                    break;
                applyPrice(looseValue, R.id.txtddj);
                break;
            case R.id.txtzdj:
                if (piecePrice == null)
                    break;
                if (!piecePrice.hasFocus())
                    break;
                BigDecimal priceValue = ConvertUtils.toDecimal(piecePrice.getText());
                // Medium price divided by bulkRatio; a price of 12 with ratio 6 gives 2.00000000.
                BigDecimal value = priceValue.divide(new BigDecimal(goodsInfo.bulkRatio + ""), 8, RoundingMode.HALF_UP);
                if (pieceAmount.compareTo(priceValue) == 0)
                    break;
                applyPrice(value, R.id.txtzdj);
                break;
            case R.id.txtxdj:
                if (loosePrice == null)
                    break;
                if (!loosePrice.hasFocus())
                    break;
                // Scaled to 8 places before comparing with unitPrice, so a value that only differs
                // in trailing zeros is not re-applied.
                BigDecimal lvalue = ConvertUtils.toDecimal(loosePrice.getText()).setScale(8, RoundingMode.HALF_UP);
                if (unitPrice.compareTo(lvalue) == 0) {
                    break;
                }
                applyPrice(lvalue, R.id.txtxdj);
                break;
            case R.id.txtDDWSL:
                if (boxQty == null)
                    break;
                // The count is updated from the focused field, and the field and its floating copy
                // are passed to u0_2.n.
                if (boxQty.hasFocus()) {
                    boxCount = ConvertUtils.toDecimal(boxQty.getText());
                    u0_2.n(boxQty, boxQtyAlt);
                }
                break;
            case R.id.txtZDWSL:
                if (pieceQty == null)
                    break;
                if (pieceQty.hasFocus()) {
                    pieceCount = ConvertUtils.toDecimal(pieceQty.getText());
                    u0_2.n(pieceQty, pieceQtyAlt);
                }
                break;
            case R.id.txtXDWSL:
                if (looseQty == null)
                    break;
                if (looseQty.hasFocus()) {
                    looseCount = ConvertUtils.toDecimal(looseQty.getText());
                    u0_2.n(looseQty, looseQtyAlt);
                }
                break;
            case R.id.txtDDWSL2:
                if (boxQtyAlt == null)
                    break;
                if (boxQtyAlt.hasFocus()) {
                    boxCount = ConvertUtils.toDecimal(boxQtyAlt.getText());
                    u0_2.n(boxQtyAlt, boxQty);
                }
                break;
            case R.id.txtFZDWSL2:
                if (pieceQtyAlt == null)
                    break;
                if (pieceQtyAlt.hasFocus()) {
                    pieceCount = ConvertUtils.toDecimal(pieceQtyAlt.getText());
                    u0_2.n(pieceQtyAlt, pieceQty);
                }
                break;
            case R.id.txtXDWSL2:
                if (looseQtyAlt == null)
                    break;
                if (looseQtyAlt.hasFocus()) {
                    looseCount = ConvertUtils.toDecimal(looseQtyAlt.getText());
                    u0_2.n(looseQtyAlt, looseQty);
                }
                break;
            // Amount edited: the price is the amount divided by the small-unit total of the main
            // fields. Amount 60 with 2 boxes of 12, 1 piece of 6 and 0 loose gives 30 units and a
            // price of 2.00000000. It returns before refreshTotals so the typed amount is not
            // replaced by a recalculated one.
            case R.id.txtzje:
                if (boxCount.compareTo(BigDecimal.ZERO) != 0 || pieceCount.compareTo(BigDecimal.ZERO) != 0 || looseCount.compareTo(BigDecimal.ZERO) != 0) {
                    BigDecimal amountValue = ConvertUtils.toDecimal(binding.headerBinding.inputText.replace(",", ""));
                    BigDecimal priceTot = ConvertUtils.toDecimal(boxQty.getText().toString()).multiply(goodsInfo.conversionRate).add(ConvertUtils.toDecimal(pieceQty.getText().toString()).multiply(new BigDecimal(goodsInfo.bulkRatio + ""))).add(ConvertUtils.toDecimal(looseQty.getText().toString()));
                    if (priceTot.compareTo(BigDecimal.ZERO) != 0) {
                        BigDecimal price = amountValue.divide(priceTot, 8, RoundingMode.HALF_UP);
                        applyPrice(price, 0);
                        totalAmount = amountValue;
                        commitOrder();
                    }
                }
                return;
        }
        // After a count or price change, totals are refreshed and the counts are checked for whole
        // small units. Only a whole conversion is committed; otherwise an error text is shown and
        // the row keeps its old values.
        refreshTotals();
        boolean corr = true;// 档位转换是否成功
        String prompt = "";
        // 转换异常整数判断
        if ((boxCount.multiply(goodsInfo.conversionRate).doubleValue() - boxCount.multiply(goodsInfo.conversionRate).intValue()) > 0) {
            prompt = "大数量无法转换成小单位。";
            corr = false;
        } else if (pieceCount.multiply(new BigDecimal(goodsInfo.bulkRatio)).doubleValue() - pieceCount.multiply(new BigDecimal(goodsInfo.bulkRatio)).intValue() > 0) {
            prompt = "中数量无法转换成小单位。";
            corr = false;
        }
        if (corr) {
            if (errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
                errorView.setError(null);
                errorView.setText("");
            }
            commitOrder();
        } else {
            errorView.setVisibility(View.VISIBLE);
            errorView.setError("");
            errorView.setText(prompt);
        }
    }

    /**
     * Recomputes totalQuantity from the binding's unit, price and stockText values, weighted by
     * conversionRate, bulkRatio and 1. Values 2, 1 and 3 with rate 12 and ratio 6 give 24 + 6 + 3
     * = 33. It also sets the per-unit texts and the amount, which is quantity times unitPrice
     * rounded to 2 places.
     */
    public final void refreshTotals() {
        BigDecimal bigValue = ConvertUtils.toDecimal(binding.bodyBinding.unit);
        BigDecimal weight = bigValue.multiply(goodsInfo.conversionRate);
        BigDecimal midValue = ConvertUtils.toDecimal(binding.bodyBinding.price);
        BigDecimal weight2 = midValue.multiply(new BigDecimal(goodsInfo.bulkRatio + ""));
        BigDecimal smallValue = ConvertUtils.toDecimal(binding.bodyBinding.stockText);
        totalQuantity = weight.add(weight2).add(smallValue);
        String bVal = "";
        // A unit without a name gets an empty text; a named unit with no count shows "0".
        if (!goodsInfo.bigUnitName.isEmpty()) {
            bVal = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.bodyBinding.unit));
            if (bVal.isEmpty())
                bVal = "0";
        }
        String sVal = "";
        if (goodsInfo.bulkRatio != 0) {
            sVal = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.bodyBinding.price));
            if (sVal.isEmpty())
                sVal = "0";
        }
        String gVal = "";
        if (!goodsInfo.smallUnitName.isEmpty()) {
            gVal = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.bodyBinding.stockText));
            if (gVal.isEmpty())
                gVal = "0";
        }
        quantityStats.setAmountTexts(bVal, sVal, gVal);
        totalAmount = totalQuantity.multiply(unitPrice).setScale(2, RoundingMode.HALF_UP);

        // Zero is shown as "0.00" rather than as formatAmount's result; read-only mode masks the
        // amount as "**".
        if (editable) {
            if (totalAmount.compareTo(BigDecimal.ZERO) != 0) {
                binding.headerBinding.setInputText(NumberUtil.formatAmount(totalAmount));
            } else {
                binding.headerBinding.setInputText("0.00");
            }
        } else {
            binding.headerBinding.setInputText("**");
        }
    }

    /**
     * Steps the large count by one. Values at or below one drop to zero when subtracting, so 1.5
     * becomes 0.5 and 1 becomes 0. The main field is focused first so onDelayedTextChanged reads
     * it; a zero clears both copies.
     */
    public final void onBoxStep(View view) {
        boxQty.requestFocus();
        BigDecimal boxValue = BigDecimal.ZERO;
        if (!c_2.u(boxQty))
            boxValue = new BigDecimal(boxQty.getText().toString());
        switch (view.getId()) {
            case R.id.ddwSub:
                if (boxValue.compareTo(BigDecimal.ONE) >= 1) {
                    boxValue = boxValue.subtract(BigDecimal.ONE);
                } else {
                    boxValue = BigDecimal.ZERO;
                }
                break;
            case R.id.ddwAdd:
                boxValue = boxValue.add(BigDecimal.ONE);
                break;
        }
        if (boxValue.compareTo(BigDecimal.ZERO) == 0) {
            boxQty.setText("");
            boxQtyAlt.setText("");
        } else {
            String value = ConvertUtils.decimalToString(boxValue);
            boxQtyAlt.setText(value);
            setTextAndSelect(boxQty, value);
        }
    }

    /**
     * Floating-panel version of onBoxStep; focus moves to the Alt field, so the change is read
     * from it.
     */
    public final void onBoxAltStep(View view) {
        boxQtyAlt.requestFocus();
        BigDecimal boxValue = BigDecimal.ZERO;
        if (!c_2.u(boxQtyAlt))
            boxValue = new BigDecimal(boxQtyAlt.getText().toString());
        switch (view.getId()) {
            case R.id.ddwSub2:
                if (boxValue.compareTo(BigDecimal.ONE) >= 1) {
                    boxValue = boxValue.subtract(BigDecimal.ONE);
                } else {
                    boxValue = BigDecimal.ZERO;
                }
                break;
            case R.id.ddwAdd2:
                boxValue = boxValue.add(BigDecimal.ONE);
                break;
        }
        if (boxValue.compareTo(BigDecimal.ZERO) == 0) {
            boxQty.setText("");
            boxQtyAlt.setText("");
        } else {
            String value = ConvertUtils.decimalToString(boxValue);
            boxQty.setText(value);
            setTextAndSelect(boxQtyAlt, value);
        }
    }

    /**
     * Writes the counts back as small units: 2 boxes at 12, 1 piece at 6 and 3 loose give 33. With
     * a unit price of 2.5 the amount is 82.50. The medium term is added only for a positive count.
     * After the write, changeListener gets the row's index in its table and the row.
     */
    public final void commitOrder() {
        if (orderItem == null)
            return;
        BigDecimal weight = boxCount.multiply(new BigDecimal("" + goodsInfo.conversionRate));
        if (pieceCount.compareTo(BigDecimal.ZERO) > 0) {
            weight = weight.add(pieceCount.multiply(new BigDecimal(goodsInfo.bulkRatio + "")));
        }
        weight = weight.add(looseCount);

        BigDecimal calculatedAmount = unitPrice.multiply(weight).setScale(2, RoundingMode.HALF_UP);
        orderItem.setDecimal("quantity", weight);
        orderItem.setDecimal("price", unitPrice);
        orderItem.setDecimal("amount", calculatedAmount);
        orderItem.setString("bz", remarkEdit.getText().toString());
        ResultListener changeListener = this.changeListener;
        if (changeListener != null) {
            Row row = orderItem;
            changeListener.onResult(row.table.indexOfRow(row), row);
        }
    }

    /**
     * Stores unitPrice and derives the large price at 2 decimals and the medium price at 8. A
     * price of 2.5 with rate 12 and ratio 6 gives 30.00 and 15.00000000. index is the id of the
     * field being typed in; that field's text is not touched, so the cursor is not disturbed. A
     * zero price blanks the other fields, and read-only mode blanks all three.
     */
    public final void applyPrice(BigDecimal unitPrice, int index) {
        BigDecimal largePrice = unitPrice.multiply(goodsInfo.conversionRate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal mediumPrice = unitPrice.multiply(new BigDecimal(goodsInfo.bulkRatio));
        mediumPrice = mediumPrice.setScale(8, RoundingMode.HALF_UP);
        boxAmount = largePrice;
        pieceAmount = mediumPrice;
        this.unitPrice = unitPrice;
        if (editable) {
            if (unitPrice.compareTo(BigDecimal.ZERO) != 0) {
                if (index != loosePrice.getId()) {
                    binding.bodyBinding.setExtraText(ConvertUtils.decimalToString(unitPrice.setScale(8, RoundingMode.HALF_UP)));
                }
                if (index != piecePrice.getId()) {
                    binding.bodyBinding.setHintText(ConvertUtils.decimalToString(mediumPrice));
                }
                if (index != boxPrice.getId()) {
                    binding.bodyBinding.setPriceText(ConvertUtils.decimalToString(largePrice));
                }
            } else {
                if (index != loosePrice.getId()) {
                    binding.bodyBinding.setExtraText("");
                }
                if (index != piecePrice.getId()) {
                    binding.bodyBinding.setHintText("");
                }
                if (index != boxPrice.getId()) {
                    binding.bodyBinding.setPriceText("");
                }
            }
        } else {
            binding.bodyBinding.setExtraText("");
            binding.bodyBinding.setHintText("");
            binding.bodyBinding.setPriceText("");
        }
    }

    /**
     * Steps the small count in the main form. A zero result clears only the main field; otherwise
     * setTextAndSelect fills and selects it.
     */
    public final void onLooseStep(View view) {
        looseQty.requestFocus();
        BigDecimal zdw = BigDecimal.ZERO;
        if (!c_2.u(looseQty))
            zdw = new BigDecimal(looseQty.getText().toString());
        switch (view.getId()) {
            case R.id.xdwSub:
                if (zdw.compareTo(BigDecimal.ONE) >= 0) {
                    zdw = zdw.subtract(BigDecimal.ONE);
                } else {
                    zdw = BigDecimal.ZERO;
                }
                break;
            case R.id.xdwAdd:
                zdw = zdw.add(BigDecimal.ONE);
                break;
        }
        if (zdw.compareTo(BigDecimal.ZERO) == 0) {
            looseQty.setText("");
        } else {
            String value = ConvertUtils.decimalToString(zdw);
            setTextAndSelect(looseQty, value);
        }
    }

    /**
     * Steps the small count from the floating panel. The result is written into the Alt field,
     * then also into the main field with its text selected.
     */
    public final void onLooseAltStep(View view) {
        looseQtyAlt.requestFocus();
        BigDecimal alt = BigDecimal.ZERO;
        if (!c_2.u(looseQtyAlt))
            alt = new BigDecimal(looseQtyAlt.getText().toString());
        switch (view.getId()) {
            case R.id.XDWSub2:
                if (alt.compareTo(BigDecimal.ONE) >= 0) {
                    alt = alt.subtract(BigDecimal.ONE);
                } else {
                    alt = BigDecimal.ZERO;
                }
                break;
            case R.id.XDWAdd2:
                alt = alt.add(BigDecimal.ONE);
                break;
        }
        if (alt.compareTo(BigDecimal.ZERO) == 0) {
            looseQty.setText("");
            looseQtyAlt.setText("");
        } else {
            String display = ConvertUtils.decimalToString(alt);
            looseQtyAlt.setText(display);
            setTextAndSelect(looseQty, display);
        }
    }

    /**
     * On finger-up the field is focused, the keyboard hidden and the form refreshed, then focus is
     * requested again. Returning true consumes the up event, so the widget's own up handling does
     * not run; other actions pass through unchanged.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.requestFocus();
                hideKeyboard(view);
                performRefresh();
                view.requestFocus();
                return true;
            }
            return false;
        }
    };

    /**
     * Told of every commit; while null, commits update the row without notifying anyone.
     */
    public ResultListener changeListener = null;
    /**
     * Name under which jsBridge is exposed to the page's JavaScript; onDestroyView removes the
     * interface by the same name.
     */
    public String jsBridgeName = "LKJs";
    /**
     * Cleared by any HTTP error and read when loading reaches 100%. Nothing shown sets it back to
     * true.
     */
    public boolean pageLoadOk = true;

    {
        // Created in an instance initializer so the bridge exists before onCreateView registers
        // it.
        jsBridge = new GoodsEditFragment.JsBridge();
    }

    public JsBridge jsBridge;

    public final class JsBridge {
        @JavascriptInterface
        public void aa() {
        }
    }

    /**
     * At full progress, the web view is shown if no HTTP error was seen; otherwise the empty view
     * is shown.
     */
    public final class DetailChromeClient extends WebChromeClient {  // 页面加载进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                if (pageLoadOk) {
                    view.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            UiHelper.showAlert(UiHelper.currentActivity, message);
            return true;
        }
    }

    /**
     * Only HTTP errors are intercepted, and they mark the page load as failed for the progress
     * callback.
     */
    public final class DetailWebViewClient extends WebViewClient {
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            pageLoadOk = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            remarkEdit.requestFocus();
            remarkEdit.setText(data.getStringExtra("result"));
        }
    }

    @Override
    public void onDestroyView() {
        if (detailWebView != null) {
            detailWebView.removeJavascriptInterface(jsBridgeName);
        }
        super.onDestroyView();
    }

    @Override
    public void onShow() {
        if (pendingData == null)
            return;
        if (!(pendingData instanceof Message))
            return;
        Table table = (Table) ((Message) pendingData).getData().getSerializable("datatable");
        pendingData = null;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) v).selectAll();
        }
    }

    /**
     * Selecting the whole new text means the next keystroke replaces it. Stepped values can
     * therefore be overwritten directly.
     */
    public final void setTextAndSelect(EditTextDelayOnChanged editText, String val) {
        editText.setText(val);
        editText.setSelection(0, val.length());
    }
}
