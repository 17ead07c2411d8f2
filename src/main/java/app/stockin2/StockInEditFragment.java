/*
 * Edits the quantity and remark of one stocked-in product row, which the user can enter in up to
 * three units, and writes the combined total back to that row. onCreateView needs productInfo and
 * boundRow to be set by the caller first; it splits the row's stored quantity across the unit
 * fields and wires two copies of each field, one in the editDelay panel and one in productCount.
 * It also loads the product note as HTML into a WebView. When typing settles, onDelayedTextChanged
 * updates unitQty, middleQty or lastQty, refreshes the totals strip through updateTotals and
 * checks that the big and middle amounts convert to whole small units. Only when both checks pass
 * does it call submitQuantities, which writes the row and reports the row's index to callback.
 */
package app.stockin2;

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
import androidx.fragment.app.u0_2;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.databinding.SettingsFormBaseBinding;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.OrderRecord;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.order.adapter.ImagePagerAdapter;
import app.stock.model.CompanyInfo;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.util.ConvertUtils;
import app.util.UiHelper;

import com.ixrilor.android.control.BackButton;
import com.ixrilor.android.control.EditTextDelayOnChanged;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.android.control.StatisticsQuantityView;
import com.ixrilor.melrozo.R;
import com.ixrilor.lkjsbridg.BridgeWebView;

import java.math.BigDecimal;
import java.util.List;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewStubProxy;

/**
 * The fragment is its own delayed-text and focus listener for all six quantity inputs, so both
 * callbacks must tell the fields apart by view id or by focus.
 */
public class StockInEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {
    /**
     * The inputs come in mirrored pairs, as onDelayedTextChanged shows: ddwInput with ddwInput2
     * feeds unitQty, zdwInput with fzdwInput feeds middleQty, and xdwInput with xdwInput2 feeds
     * lastQty.
     */
    public EditTextDelayOnChanged ddwInput;
    public EditTextDelayOnChanged zdwInput;
    public EditTextDelayOnChanged xdwInput;
    public EditTextDelayOnChanged ddwInput2;
    public EditTextDelayOnChanged fzdwInput;
    public EditTextDelayOnChanged xdwInput2;
    public TextView unitView, scanView, errorView;
    public TextView titleView;
    public BackButton backButton;
    public RadioButton radioTop, radioBottom;
    public EditText remarkEdit;
    public LinearLayout panelLayout, footerPanel;
    public BridgeWebView webView;
    public List<OrderRecord> unitList;
    public ImagePagerAdapter dataHelper;
    public NestedScrollView scrollView;
    public ConstraintLayout topLayout, bottomSection, toolbarLayout;
    public ViewPager viewPager;
    public LinearLayout leftPanel, rightPanel;
    public int unitCount, unitIndex;
    public LKEmpty emptyView;
    public StatisticsQuantityView quantityStats;
    public ViewStubProxy contentBinding;
    public SettingsFormBaseBinding binding = null;
    /**
     * Both strings must be set before onCreateView: titleText becomes the back button's title, and
     * backText becomes its subtitle and the label of radioTop.
     */
    public String titleText = "", backText = "";
    /**
     * onCreateView dereferences productInfo and boundRow without a null check, so both must be
     * assigned before the view is created.
     */
    public Product productInfo = null;
    public Row boundRow = null;
    /**
     * These are the parsed big, middle and small amounts. onCreateView seeds them from the stored
     * quantity, onDelayedTextChanged overwrites them from the focused field, and submitQuantities
     * combines them.
     */
    public BigDecimal unitQty = BigDecimal.ZERO;
    public BigDecimal middleQty = BigDecimal.ZERO;
    public BigDecimal lastQty = BigDecimal.ZERO;
    /**
     * onCreateView first loads this from the row's "quantity" column; each updateTotals call then
     * recomputes it from the editDelay binding fields.
     */
    public BigDecimal totalQty = BigDecimal.ZERO;
    public CompanyInfo companyInfo = null;
    public int mode = DEFAULT_MODE;
    /**
     * Both animations are created in onCreateView with a 500 ms duration and are played by
     * onScrollPositionChanged when the toolbar is shown or hidden.
     */
    public AlphaAnimation fadeIn = null;
    public AlphaAnimation fadeOut = null;
    /**
     * On touch release, focus is requested both before and after the refresh, so the touched field
     * keeps focus if performRefresh moves it. Returning true consumes the event.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                v.requestFocus();
                hideKeyboard(v);
                performRefresh();
                v.requestFocus();
                return true;
            }
            return false;
        }
    };
    public static final int DEFAULT_MODE = 0;
    /**
     * Receives the row's index in its table and the row after every successful submitQuantities;
     * when it is null the row is still updated, but nobody is told.
     */
    public ResultListener callback = null;
    public StockInEditFragment.JsBridge jsBridge = new StockInEditFragment.JsBridge();
    public String bridgeName = "LKJs";
    /**
     * Starts true and is cleared by PageErrorClient on any HTTP error. PageChromeClient reads it
     * at 100% progress to choose between the page and the empty view.
     */
    public boolean pageLoadOk = true;

    // 根据滚动位置显示或隐藏顶部工具栏，并同步选中的分区按钮。
    public static void onScrollPositionChanged(StockInEditFragment fragment, int scrollY) {
        if (scrollY > fragment.topLayout.getBottom() - 20) {
            if (fragment.toolbarLayout.getVisibility() == 8) {
                fragment.toolbarLayout.setVisibility(0);
                fragment.toolbarLayout.startAnimation(fragment.fadeIn);
            }
        } else if (scrollY <= fragment.topLayout.getTop() + 20 && fragment.toolbarLayout.getVisibility() == 0) {
            fragment.toolbarLayout.setVisibility(8);
            fragment.toolbarLayout.startAnimation(fragment.fadeOut);
        }
        (scrollY >= fragment.bottomSection.getTop() ? fragment.radioBottom : fragment.radioTop).setChecked(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.zengping_ruku_edit_fragment, container, false);
        // boundRow is held in a local and nulled here, so any submitQuantities call during the
        // initial fill returns early and does not write back into the row. It is restored further
        // down, once the listeners and values are in place.
        Row editRowLocal = boundRow;
        boundRow = null;
        ddwInput  = binding.editDelay.firstEdit;
        zdwInput  = binding.editDelay.thirdEdit;
        xdwInput  = binding.editDelay.secondEdit;
        topLayout = binding.editDelay.container;
        errorView = binding.editDelay.hintView;
        ddwInput2 = binding.productCount.countEdit;
        fzdwInput = binding.productCount.floatEdit;
        xdwInput2 = binding.productCount.remarkEdit;
        leftPanel = binding.productCount.floatLayout;
        rightPanel = binding.productCount.countLayout;
        footerPanel = binding.productCount.contentLayout;
        toolbarLayout = binding.productCount.rootLayout;
        contentBinding = binding.webPager.tabLayout;
        panelLayout = binding.webPager.llContent;
        remarkEdit = binding.editText;
        backButton = binding.backButton;
        radioTop = binding.firstRadio;
        radioBottom = binding.secondRadio;
        scrollView = binding.scrollView;
        scanView = binding.scanView;
        bottomSection = binding.webPager.rootLayout;
        webView = binding.webPager.webView;
        emptyView = binding.webPager.emptyView;
        titleView = binding.webPager.tvTitle;
        unitView = binding.webPager.tvSubtitle;
        viewPager = binding.webPager.viewPager;
        quantityStats = binding.statsBinding.statisticsView;

        dataHelper = new ImagePagerAdapter();
        // The values set here (titles, unit names, remark and quantities) are filled in before any
        // listeners are attached further down.
        backButton.titleView.setText(titleText);
        backButton.setSubtitle(backText);
        radioTop.setText(backText);
        emptyView.setVisibility(8);

        // 设置产品信息
        binding.editDelay.setCode(productInfo.bigUnitName);
        binding.editDelay.setName(productInfo.bulkUnitName);
        binding.editDelay.setSpec(productInfo.smallUnitName);
        titleView.setText(productInfo.spec);
        // The first comma-separated entry is shown; for example, "A,B" shows "A". bulkBarcode is
        // used only when remark is null or empty, and the limit of -1 keeps empty trailing
        // entries.
        if (productInfo.remark != null && !productInfo.remark.equalsIgnoreCase("")) {
            String[] parts = productInfo.remark.split("\\,", -1);
            if (parts.length > 0) {
                unitView.setText(parts[0]);
            }
        } else if (productInfo.bulkBarcode != null && !productInfo.bulkBarcode.equalsIgnoreCase("")) {
            String[] parts = productInfo.bulkBarcode.split("\\,", -1);
            if (parts.length > 0) {
                unitView.setText(parts[0]);
            }
        }
        // 设置单位比例
        if (productInfo.conversionRate.intValue() == 1) {
            quantityStats.setUnitTexts("", "", productInfo.smallUnitName);
        } else {
            quantityStats.setUnitTexts(productInfo.bigUnitName, productInfo.bulkUnitName, productInfo.smallUnitName);
        }
        // 设置备注
        remarkEdit.setText(editRowLocal.getString("bz"));
        // 初始化数量
        int bigQty = 0, bulkQty = 0, smallQty;
        totalQty = editRowLocal.getDecimal("quantity");
        // 换算数量，并处理存在没有中数量单位的产品。
        if (productInfo.conversionRate.intValue() != 1) {
            binding.editDelay.setFlagA(true);
            binding.productCount.setEnabled(true);
            bigQty = totalQty.intValue() / productInfo.conversionRate.intValue();
            // A bulkRatio of 0 means the product has no middle unit; the middle controls stay
            // disabled and bulkQty stays 0.
            if (productInfo.bulkRatio != 0) {
                binding.editDelay.setFlagB(true);
                binding.productCount.setEditable(true);
                bulkQty = android.support.v4.media.c_2.d(productInfo.conversionRate, bigQty, totalQty.intValue());
                bulkQty /= productInfo.bulkRatio;
            }
        }
        // When the rate is 1 or bulkRatio is 0, bulkQty is 0, so the subtraction term vanishes and
        // smallQty is just the c_2.d result.
        smallQty = android.support.v4.media.c_2.d(productInfo.conversionRate, bigQty, totalQty.intValue()) - productInfo.bulkRatio * bulkQty;
        // 把数量写入控件
        if (bigQty != 0) {
            String bigValue = u0_2.f(bigQty, "");
            binding.editDelay.setDate(bigValue);
            binding.productCount.setMinValue(bigValue);
        }
        if (bulkQty != 0) {
            String bulkValue = u0_2.f(bulkQty, "");
            binding.editDelay.setQuantity(bulkValue);
            binding.productCount.setUnitText(bulkValue);
        }
        if (smallQty != 0) {
            String smallValue = u0_2.f(smallQty, "");
            binding.editDelay.setLocation(smallValue);
            binding.productCount.setMaxValue(smallValue);
        }
        // 把数量写入后台变量
        unitQty = new BigDecimal(u0_2.f(bigQty, ""));
        middleQty = new BigDecimal(u0_2.f(bulkQty, ""));
        lastQty = new BigDecimal(u0_2.f(smallQty, ""));
        // 设置产品可编辑状态
        binding.setEnabled(false);
        performRefresh();
        // updateTotals fills the stats strip from the binding's date, quantity and location values
        // set just above.
        updateTotals();
        // 视图监听
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new RegionPriceTask(this));
        toolbarLayout.setVisibility(8);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this));
        // 查询详情页数据
        AttachmentRepository.loadAttachmentList(productInfo.productId, CustomerDocType.CPZP, new StockinListCallback(this));
        fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(500);
        fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(500);
        boundRow = editRowLocal;
        // updateTotals is run again now that boundRow is restored; it reads only binding fields
        // and does not touch the row.
        updateTotals();
        // Each of the six inputs gets the same setup: bindDelayedEditText, the delayed-change
        // listener, the focus listener and the shared touchListener.
        bindDelayedEditText(ddwInput );
        bindDelayedEditText(zdwInput );
        bindDelayedEditText(xdwInput );
        bindDelayedEditText(ddwInput2);
        bindDelayedEditText(fzdwInput);
        bindDelayedEditText(xdwInput2);
        ddwInput.setOnTextChangedDelayListener(this);
        zdwInput.setOnTextChangedDelayListener(this);
        xdwInput.setOnTextChangedDelayListener(this);
        ddwInput2.setOnTextChangedDelayListener(this);
        fzdwInput.setOnTextChangedDelayListener(this);
        xdwInput2.setOnTextChangedDelayListener(this);
        ddwInput.setOnFocusChangeListener(this);
        zdwInput.setOnFocusChangeListener(this);
        xdwInput.setOnFocusChangeListener(this);
        ddwInput2.setOnFocusChangeListener(this);
        fzdwInput.setOnFocusChangeListener(this);
        xdwInput2.setOnFocusChangeListener(this);
        ddwInput.setOnTouchListener(touchListener);
        zdwInput.setOnTouchListener(touchListener);
        xdwInput.setOnTouchListener(touchListener);
        ddwInput2.setOnTouchListener(touchListener);
        fzdwInput.setOnTouchListener(touchListener);
        xdwInput2.setOnTouchListener(touchListener);
        // The same three listener classes are reused for the panel buttons, each constructed with
        // a different integer code.
        binding.editDelay.leftButton.setOnClickListener(new OrderActionHandler(this, 0));
        binding.editDelay.rightButton.setOnClickListener(new OrderActionHandler(this, 2));
        binding.editDelay.button3.setOnClickListener(new QuantityClickListener(this, 2));
        binding.editDelay.button4.setOnClickListener(new ActionClickListener(this, 2));
        binding.editDelay.button1.setOnClickListener(new OrderActionHandler(this, 3));
        binding.editDelay.button2.setOnClickListener(new QuantityClickListener(this, 3));
        binding.productCount.resetButton.setOnClickListener(new ActionClickListener(this, 3));
        binding.productCount.clearButton.setOnClickListener(new OrderActionHandler(this, 4));
        binding.productCount.plusButton.setOnClickListener(new QuantityClickListener(this, 4));
        binding.productCount.minusButton.setOnClickListener(new ActionClickListener(this, 4));
        binding.productCount.confirmButton.setOnClickListener(new QuantityClickListener(this, 0));
        binding.productCount.cancelButton.setOnClickListener(new ActionClickListener(this, 0));
        backButton.setOnClickListener(new OrderActionHandler(this, 1));
        remarkEdit.setOnClickListener(new QuantityClickListener(this, 1));
        remarkEdit.addTextChangedListener(new RemarkWatcher(this));
        binding.setEnabled(false);
        scanView.setOnClickListener(new ActionClickListener(this, 1));
        // View.setOnScrollChangeListener exists only from API 23, so older devices get a touch
        // listener on the scroll view instead.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            scrollView.setOnTouchListener(new ScrollTouchListener(this));
        }
        viewPager.addOnPageChangeListener(new PagerChangeListener(this));
        radioTop.setOnClickListener(new RadioTopListener(this));
        radioBottom.setOnClickListener(new RadioBottomListener(this));

        // 初始化显示网络页面。
        if (productInfo == null || productInfo.note.equals("")) {
            emptyView.setVisibility(0);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        } else {
            String data = productInfo.note;
            WebSettings settings = webView.getSettings();
            // JavaScript is enabled so the note's scripts and the bridge registered below can run.
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setDefaultTextEncodingName("UTF-8");
            // The wide viewport, overview mode and single-column layout together fit the note's
            // HTML to the screen width with zoom disabled.
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new PageChromeClient());
            webView.setWebViewClient(new PageErrorClient());
            // The bridge is registered under bridgeName. onDestroy() removes it by the same name, so both
            // places must keep using this field.
            webView.addJavascriptInterface(jsBridge, bridgeName);
            // The product note is loaded as inline HTML in UTF-8, so '#' and '%' stay as they are.
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
        return binding.getRoot();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A resultCode of -1 is Activity.RESULT_OK. The returned "result" extra replaces the
        // remark text, and that field takes focus first.
        if (requestCode == 1000 && resultCode == -1) {
            remarkEdit.requestFocus();
            remarkEdit.setText(intent.getStringExtra("result"));
        }
    }

    @Override
    public final void onDestroy() {
        // webView is null only when onCreateView never ran, in which case there is no interface to
        // remove.
        if (webView != null) {
            webView.removeJavascriptInterface(bridgeName);
        }
        super.onDestroy();
    }

    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged editTextDelayOnChanged) {
        // The method returns when isAdded() is false, or when the changed field is not focused.
        // Programmatic setText on the paired field, which has no focus, is ignored, so mirroring
        // the two copies does not loop.
        if (!isAdded()) {
            return;
        }
        if (!editTextDelayOnChanged.hasFocus()) {
            return;
        }
        // Each case matches the changed field's id, stores its parsed text in the backing quantity
        // for its unit, and passes the field and its mirror copy to u0_2.n. Both zdwInput and
        // fzdwInput feed middleQty.
        int viewId = editTextDelayOnChanged.getId();
        switch (viewId) {
            case R.id.txtDDWSL:
                if (ddwInput != null && ddwInput.hasFocus()) {
                    unitQty = ConvertUtils.toDecimal(ddwInput.getText());
                    EditTextDelayOnChanged target = ddwInput2;
                    u0_2.n(ddwInput, target);
                }
                break;
            case R.id.txtDDWSL2:
                if (ddwInput2 != null && ddwInput2.hasFocus()) {
                    unitQty = ConvertUtils.toDecimal(ddwInput2.getText());
                    EditTextDelayOnChanged target = ddwInput;
                    u0_2.n(ddwInput2, target);
                }
                break;
            case R.id.txtFZDWSL2:
                if (fzdwInput != null && fzdwInput.hasFocus()) {
                    middleQty = ConvertUtils.toDecimal(fzdwInput.getText());
                    EditTextDelayOnChanged target = zdwInput;
                    u0_2.n(fzdwInput, target);
                }
                break;
            case R.id.txtXDWSL:
                if (xdwInput != null && xdwInput.hasFocus()) {
                    lastQty = ConvertUtils.toDecimal(xdwInput.getText());
                    EditTextDelayOnChanged target = xdwInput2;
                    u0_2.n(xdwInput, target);
                }
                break;
            case R.id.txtXDWSL2:
                if (xdwInput2 != null && xdwInput2.hasFocus()) {
                    lastQty = ConvertUtils.toDecimal(xdwInput2.getText());
                    EditTextDelayOnChanged target = xdwInput;
                    u0_2.n(xdwInput2, target);
                }
                break;
            case R.id.txtZDWSL:
                if (zdwInput != null && zdwInput.hasFocus()) {
                    middleQty = ConvertUtils.toDecimal(zdwInput.getText());
                    EditTextDelayOnChanged target = fzdwInput;
                    u0_2.n(zdwInput, target);
                }
        }
        // updateTotals reads the editDelay binding values, not the backing quantities, so the
        // strip reflects whatever the binding currently holds.
        updateTotals();
        // The big amount must convert to a whole number of small units. For example, 1.5 at a rate
        // of 12 gives 18.0 and passes, while 1.5 at a rate of 5 gives 7.5 and shows the big-unit
        // error.
        BigDecimal converted = unitQty.multiply(productInfo.conversionRate);
        boolean submit = true;
        boolean valid;
        if (converted.doubleValue() - (double) converted.intValue() > 0.0) {
            errorView.setVisibility(0);
            errorView.setError("");
            errorView.setText("大数量无法转换成小单位。");
            valid = false;
        } else {
            // The middle check runs only when the big check passes. For example, 0.5 at a
            // bulkRatio of 4 gives 2.0 and passes, while 0.3 gives 1.2 and fails.
            converted = middleQty.multiply(new BigDecimal(productInfo.bulkRatio + ""));
            if (converted.doubleValue() - converted.intValue() > 0.0) {
                errorView.setVisibility(0);
                errorView.setError("");
                errorView.setText("中数量无法转换成小单位。");
                valid = false;
            } else {
                valid = true;
            }
        }
        // Submission happens only when both checks pass; a failed check leaves the row unchanged
        // and the error visible.
        boolean shouldSubmit;
        if (valid) {
            // The error view is reset only when it is currently shown, which avoids redundant view
            // updates on every valid edit.
            if (errorView.getVisibility() != 8) {
                errorView.setVisibility(8);
                errorView.setError(null);
                errorView.setText("");
            }

            shouldSubmit = submit;
        } else {
            shouldSubmit = false;
        }

        if (shouldSubmit) {
            this.submitQuantities();
        }

    }

    /**
     * For example, with date "2", a rate of 12, quantity "3", a bulkRatio of 4 and location "5",
     * totalQty is 2×12 + 3×4 + 5 = 41.
     */
    public final void updateTotals() {
        BigDecimal quantity = ConvertUtils.toDecimal(binding.editDelay.date);
        BigDecimal totalBig = quantity.multiply(productInfo.conversionRate);
        BigDecimal bulk = ConvertUtils.toDecimal(binding.editDelay.quantity);
        BigDecimal totalMiddle = bulk.multiply(new BigDecimal(productInfo.bulkRatio + ""));
        BigDecimal mixed = ConvertUtils.toDecimal(binding.editDelay.location);
        // 计算产品总数量
        totalQty = totalBig.add(totalMiddle).add(mixed);
        String bigText = "", middleText = "", smallText = "";
        // 处理第一个数量单位
        if (!productInfo.bigUnitName.isEmpty()) {
            String bigValue = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editDelay.date));
            bigText = bigValue.isEmpty() ? "0" : bigValue;
        }
        // 处理第二个数量单位
        if (productInfo.bulkRatio == 0) {
            middleText = "";
        } else {
            String middleValue = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editDelay.quantity));
            middleText = middleValue.isEmpty() ? "0" : middleValue;
        }
        // 处理第三个数量单位
        if (productInfo.smallUnitName.isEmpty()) {
            smallText = "";
        } else {
            String smallValue = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editDelay.location));
            smallText = smallValue.isEmpty() ? "0" : smallValue;
        }
        // 把总数量数据传给组件显示
        quantityStats.setAmountTexts(bigText, middleText, smallText);
    }

    /**
     * For example, unitQty 2 at a rate of 12, middleQty 3 at a bulkRatio of 4 and lastQty 5 write
     * 24 + 12 + 5 = 41 into "quantity". When boundRow is null, such as during onCreateView's
     * initial fill, nothing is written.
     */
    public final void submitQuantities() {
        if (boundRow == null) {
            return;
        }
        BigDecimal firstQty = unitQty.multiply(new BigDecimal(productInfo.conversionRate + ""));
        BigDecimal secondQty = firstQty;
        // The middle part is added only for a positive middleQty; zero or negative values
        // contribute nothing.
        if (middleQty.compareTo(BigDecimal.ZERO) > 0) {
            secondQty = firstQty.add(middleQty.multiply(new BigDecimal(productInfo.bulkRatio + "")));
        }

        secondQty = secondQty.add(lastQty);
        boundRow.setDecimal("quantity", secondQty);
        // price and amount are stored as "0" on every submit, whatever they held before.
        boundRow.setString("price", "0");
        boundRow.setString("amount", "0");
        boundRow.setString("bz", remarkEdit.getText().toString());
        if (callback != null) {
            // The row's position in its own table is looked up on each submit so the callback can
            // address it by index.
            int i = boundRow.table.indexOfRow(boundRow);
            callback.onResult(i, boundRow);
        }
    }

    /**
     * The field takes focus before it changes. Add raises the value by one; subtract lowers it by
     * one but floors at zero, so 0.5 becomes 0. The subtract case falls into default, which only
     * breaks.
     */
    public final void onXdwAdjust(View view) {
        this.xdwInput.requestFocus();
        BigDecimal value = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(this.xdwInput)) {
            value = new BigDecimal((this.xdwInput.getText().toString()));
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.xdwAdd:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.xdwSub:
                if (value.compareTo(BigDecimal.ONE) >= 0) {
                    value = value.subtract(BigDecimal.ONE);
                } else {
                    value = BigDecimal.ZERO;
                }
            default:
                break;
        }

        // A result of zero clears the field instead of showing 0. Any other value is written and
        // fully selected, so the next keystroke replaces it.
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            this.xdwInput.setText("");
        } else {
            String text = ConvertUtils.decimalToString(value);
            this.setTextAndSelect(this.xdwInput, text);
        }

    }

    /**
     * Same stepping rules as onXdwAdjust, but the result is written to both xdwInput2 and
     * xdwInput. Zero clears both fields.
     */
    public final void onXdwAdjust2(View view) {
        this.xdwInput2.requestFocus();
        BigDecimal value = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(this.xdwInput2)) {
            value = new BigDecimal((this.xdwInput2.getText().toString()));
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.XDWAdd2:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.XDWSub2:
                if (value.compareTo(BigDecimal.ONE) >= 0) {
                    value = value.subtract(BigDecimal.ONE);
                } else {
                    value = BigDecimal.ZERO;
                }
            default:
                break;
        }

        if (value.compareTo(BigDecimal.ZERO) == 0) {
            this.xdwInput.setText("");
            this.xdwInput2.setText("");
        } else {
            String text = ConvertUtils.decimalToString(value);
            this.xdwInput2.setText(text);
            this.setTextAndSelect(this.xdwInput, text);
        }

    }

    /**
     * Steps fzdwInput by one with a floor of zero and copies the result to zdwInput, the other
     * middle-unit field.
     */
    public final void onFzdwAdjust(View view) {
        this.fzdwInput.requestFocus();
        BigDecimal value = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(this.fzdwInput)) {
            value = new BigDecimal((this.fzdwInput.getText().toString()));
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.FZDWAdd2:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.FZDWSub2:
                if (value.compareTo(BigDecimal.ONE) >= 0) {
                    value = value.subtract(BigDecimal.ONE);
                } else {
                    value = BigDecimal.ZERO;
                }
            default:
                break;
        }

        if (value.compareTo(BigDecimal.ZERO) == 0) {
            this.fzdwInput.setText("");
            this.zdwInput.setText("");
        } else {
            String text = ConvertUtils.decimalToString(value);
            this.zdwInput.setText(text);
            this.setTextAndSelect(this.fzdwInput, text);
        }

    }

    /**
     * Steps zdwInput by one with a floor of zero and copies the result to fzdwInput; only the
     * focused field is selected.
     */
    public final void onZdwAdjust(View view) {
        this.zdwInput.requestFocus();
        BigDecimal value = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(this.zdwInput)) {
            value = new BigDecimal((this.zdwInput.getText().toString()));
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.zdwAdd:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.zdwSub:
                if (value.compareTo(BigDecimal.ONE) >= 0) {
                    value = value.subtract(BigDecimal.ONE);
                } else {
                    value = BigDecimal.ZERO;
                }
            default:
                break;
        }

        if (value.compareTo(BigDecimal.ZERO) == 0) {
            this.zdwInput.setText("");
            this.fzdwInput.setText("");
        } else {
            String text = ConvertUtils.decimalToString(value);
            this.fzdwInput.setText(text);
            this.setTextAndSelect(this.zdwInput, text);
        }

    }

    /**
     * Steps ddwInput and mirrors the result into ddwInput2; a zero result clears both fields.
     */
    public final void onDdwAdjust(View view) {
        this.ddwInput.requestFocus();
        BigDecimal value = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(this.ddwInput)) {
            value = new BigDecimal((this.ddwInput.getText().toString()));
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.ddwAdd:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub:
                // compareTo returns only -1, 0 or 1, so this test means "greater than 1". A value
                // of exactly 1 goes to the else branch and becomes 0, which is the same result
                // subtraction would give.
                if (value.compareTo(BigDecimal.ONE) >= 1) {
                    value = value.subtract(BigDecimal.ONE);
                } else {
                    value = BigDecimal.ZERO;
                }
            default:
                break;
        }

        if (value.compareTo(BigDecimal.ZERO) == 0) {
            this.ddwInput.setText("");
            this.ddwInput2.setText("");
        } else {
            String text = ConvertUtils.decimalToString(value);
            this.ddwInput2.setText(text);
            this.setTextAndSelect(this.ddwInput, text);
        }

    }

    /**
     * Mirror of onDdwAdjust driven from ddwInput2: the result is copied to ddwInput, and ddwInput2
     * keeps focus and the selection.
     */
    public final void onDdwAdjust2(View view) {
        this.ddwInput2.requestFocus();
        BigDecimal value = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(this.ddwInput2)) {
            value = new BigDecimal((this.ddwInput2.getText().toString()));
        }

        int viewId = view.getId();
        switch (viewId) {
            case R.id.ddwAdd2:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub2:
                if (value.compareTo(BigDecimal.ONE) >= 1) {
                    value = value.subtract(BigDecimal.ONE);
                } else {
                    value = BigDecimal.ZERO;
                }
            default:
                break;
        }

        if (value.compareTo(BigDecimal.ZERO) == 0) {
            this.ddwInput.setText("");
            this.ddwInput2.setText("");
        } else {
            String text = ConvertUtils.decimalToString(value);
            this.ddwInput.setText(text);
            this.setTextAndSelect(this.ddwInput2, text);
        }

    }

    /**
     * Selecting the whole new text means the next typed digit replaces the value instead of
     * appending to it.
     */
    public final void setTextAndSelect(EditTextDelayOnChanged editTextDelayOnChanged, String string) {
        editTextDelayOnChanged.setText(string);
        editTextDelayOnChanged.setSelection(0, string.length());
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Selecting everything on focus lets a tapped field be overwritten at once. The cast holds
        // because this listener is registered only on the six quantity inputs.
        if (hasFocus) {
            ((EditText) view).selectAll();
        }
    }

    @Override
    public final void onShow() {
        // pendingData is expected to be a Message whose bundle carries a serialized "datatable";
        // anything else is ignored.
        if (pendingData == null) {
            return;
        }
        if (!(pendingData instanceof Message)) {
            return;
        }
        Message message = (Message) pendingData;
        Table table = (Table) message.getData().getSerializable("datatable");
        // pendingData is cleared after reading, so the same message is not handled on a later
        // onShow.
        pendingData = null;
    }

    /**
     * Shows page alerts through the app's own dialog and reveals the page or the empty view once
     * loading reaches 100%.
     */
    public final class PageChromeClient
            extends WebChromeClient {

        @Override
        public final boolean onJsAlert(final WebView webView, final String url, final String message, final JsResult result) {
            // Returning true tells the WebView the alert has been handled, so it does not show its
            // own dialog.
            UiHelper.showAlert(UiHelper.currentActivity, message);
            return true;
        }

        @Override
        public final void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            // At 100% progress, pageLoadOk decides whether the page is shown and the empty view
            // hidden, or the empty view is shown.
            if (progress >= 100) {
                if (StockInEditFragment.this.pageLoadOk) {
                    webView.setVisibility(0);
                    StockInEditFragment.this.emptyView.setVisibility(8);
                } else {
                    StockInEditFragment.this.emptyView.setVisibility(0);
                }
            }

        }
    }

    /**
     * Marks the load as failed on any HTTP error, so PageChromeClient shows the empty view once
     * progress reaches 100%.
     */
    public final class PageErrorClient
            extends WebViewClient {

        @Override
        public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(webView, request, errorResponse);
            // Any HTTP error response clears the flag, including one for a single subresource of
            // the page.
            StockInEditFragment.this.pageLoadOk = false;
        }
    }

    /**
     * An instance is registered with the WebView under bridgeName and removed in onDestroy; aa is
     * the only method exposed to page scripts.
     */
    public final class JsBridge {

        @JavascriptInterface
        public void aa() {
        }
    }
}
