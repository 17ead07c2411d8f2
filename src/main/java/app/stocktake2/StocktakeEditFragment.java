/*
 * Drives the edit screen for one stocktake row: it shows a product, lets the user enter the
 * counted stock in large, middle and small units, and writes a small-unit total back to the row.
 * onCreateView splits the row's "spsl" total into the three unit fields and wires paired text
 * fields, step buttons, scroll handling and a product-detail web page. User edits come back
 * through onDelayedTextChanged, which checks that each unit converts to whole small units before
 * saveRecord stores the total and notifies onSaveListener. productInfo and stocktakeRecord must be
 * assigned before the view is created. The primary, secondary and tertiary amounts are the state
 * that editing and saving share.
 */
package app.stocktake2;

import android.annotation.SuppressLint;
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
import androidx.fragment.app.u0_2;
import androidx.viewpager.widget.ViewPager;

import app.order.adapter.ImagePagerAdapter;
import app.base.BaseFragment;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
import app.melrozo.config.OrderRecord;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.databinding.BaseSettingsBinding;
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

/**
 * Implements the delayed text-change callback for the six quantity fields and the focus callback
 * that selects a field's text when it gains focus.
 */
public class StocktakeEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener,
        View.OnFocusChangeListener {
    public static final int DEFAULT_POSITION = 0;

    public BaseSettingsBinding binding = null;
    public String pageTitle = "";
    public String pageSubtitle = "";
    public TextView productNameView;
    public TextView productCodeView;
    public LinearLayout imageContainer;
    public ViewPager imagePager;
    public ImagePagerAdapter imageAdapter;
    public List<OrderRecord> records;
    public BackButton backButton;
    public EditText remarkEdit;    //明细备注
    public TextView remarkView;
    public ConstraintLayout primaryPanel;
    public ConstraintLayout stepLayout;
    public RadioButton lossRadio;
    public RadioButton profitRadio;
    public NestedScrollView mainScrollView;
    public androidx.databinding.ViewStubProxy scrollContainer;
    public EditTextDelayOnChanged secondUnitEdit;
    public EditTextDelayOnChanged thirdUnitEdit;
    public EditTextDelayOnChanged secondaryUnitEdit;
    public ConstraintLayout stickyPanel;
    public LinearLayout firstUnitRow;
    public LinearLayout secondUnitRow;
    public LinearLayout thirdUnitRow;
    public int scrollBottomPx;
    public int scrollTopPx;
    public TextView errorView;
    public StatisticsQuantityView quantityStatView;

    /**
     * Read in onCreateView and in most of the methods below without a null check, so it must be
     * set before the fragment's view is created.
     */
    public Product productInfo = null;
    /**
     * The row being edited. onCreateView sets it to null while it fills the fields, so saveRecord
     * and refreshDiffStatus return early during that setup.
     */
    public Row stocktakeRecord = null;
    public EditTextDelayOnChanged primaryQuantityEdit;
    public EditTextDelayOnChanged secondaryQuantityEdit;
    public EditTextDelayOnChanged tertiaryQuantityEdit;
    /**
     * The last large, middle and small unit counts taken from the fields. saveRecord builds the
     * stored total from these values, not from the text fields.
     */
    public BigDecimal primaryAmount = BigDecimal.ZERO;
    public BigDecimal secondaryAmount = BigDecimal.ZERO;
    public BigDecimal tertiaryAmount = BigDecimal.ZERO;
    public int selectionState = DEFAULT_POSITION;

    @SuppressLint("DefaultLocale")
    public final String formatQuantity(double n) {
        if (n == 0) return "";

        return (n % 1 == 0 ? String.format("%1$d", (int) n) : String.valueOf(n));
    }

    /**
     * The total in small units. onCreateView seeds it from "spsl" and updateTotals recomputes it
     * from the unit values held by the binding.
     */
    public BigDecimal totalAmount = BigDecimal.ZERO;

    /**
     * Fade-in and fade-out, each lasting 500 ms. They are created in onCreateView, and
     * handleScroll plays them only when the sticky panel changes visibility.
     */
    public AlphaAnimation showAnimation = null;
    public AlphaAnimation hideAnimation = null;

    /**
     * On finger up it focuses the field, hides the keyboard and refreshes the screen, then focuses
     * the field again. Returning true consumes the event, so the EditText's own touch handling
     * does not run.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.requestFocus();
                hideKeyboard(v);
                performRefresh();
                v.requestFocus();
                return true;
            }

            return false;
        }
    };

    /**
     * Called after each save with the row's index in its table and the row itself. It may be null.
     */
    public ResultListener onSaveListener = null;

    public StocktakeEditFragment.JsBridge jsBridge = new StocktakeEditFragment.JsBridge();
    /**
     * The name under which jsBridge is exposed to page script. onDestroyView removes the interface
     * using this same name.
     */
    public String jsBridgeName = "LKJs";
    public BridgeWebView detailWebView;
    public LKEmpty emptyView;
    /**
     * Cleared by StocktakeWebClient when the page gets an HTTP error. Once false, this class does
     * not set it back to true.
     */
    public boolean pageLoadOk = true;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            remarkEdit.requestFocus();
            remarkEdit.setText(data.getStringExtra("result"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BaseSettingsBinding.inflate(inflater, container, false);
        // The row is held in a local and the field is nulled, so any save triggered while the
        // fields are filled does nothing. It is restored further down.
        Row record = stocktakeRecord; stocktakeRecord = null;

        primaryQuantityEdit = binding.actionLayout.firstEdit;
        secondaryQuantityEdit = binding.actionLayout.thirdEdit;
        tertiaryQuantityEdit = binding.actionLayout.secondEdit;
        primaryPanel = binding.actionLayout.container;
        errorView = binding.actionLayout.hintView;
        secondaryUnitEdit = binding.dividerLayout.countEdit;
        secondUnitEdit = binding.dividerLayout.floatEdit;
        thirdUnitEdit = binding.dividerLayout.remarkEdit;
        firstUnitRow = binding.dividerLayout.floatLayout;
        secondUnitRow = binding.dividerLayout.countLayout;
        thirdUnitRow = binding.dividerLayout.contentLayout;
        stickyPanel = binding.dividerLayout.rootLayout;
        scrollContainer = binding.titleBarLayout.tabLayout;
        imageContainer = binding.titleBarLayout.llContent;
        remarkEdit = binding.inputField;
        backButton = binding.backButton;
        lossRadio = binding.radioOne;
        profitRadio = binding.radioTwo;
        mainScrollView = binding.scrollView;
        remarkView = binding.errorText;
        stepLayout = binding.titleBarLayout.rootLayout;
        detailWebView = binding.titleBarLayout.webView;
        emptyView = binding.titleBarLayout.emptyView;
        productNameView = binding.titleBarLayout.tvTitle;
        productCodeView = binding.titleBarLayout.tvSubtitle;
        imagePager = binding.titleBarLayout.viewPager;
        quantityStatView = binding.toolbarLayout.statisticsView;
        imageAdapter = new ImagePagerAdapter();

        backButton.titleView.setText(pageTitle);
        backButton.setSubtitle(pageSubtitle);
        lossRadio.setText(pageSubtitle);

        emptyView.setVisibility(View.GONE);

        // The large, middle and small unit names go to the binding's code, name and spec slots.
        binding.actionLayout.setCode(productInfo.bigUnitName);
        binding.actionLayout.setName(productInfo.bulkUnitName);
        binding.actionLayout.setSpec(productInfo.smallUnitName);
        productNameView.setText(productInfo.spec);

        // The first comma-separated entry of remark is preferred. bulkBarcode is used only when
        // remark is null or empty. The -1 limit keeps empty trailing entries.
        if (productInfo.remark != null && !productInfo.remark.equalsIgnoreCase("")) {
            String[] barcodes = productInfo.remark.split("\\,", -1);
            if (barcodes.length > 0)
                productCodeView.setText(barcodes[0]);
        } else if (productInfo.bulkBarcode != null && !productInfo.bulkBarcode.equalsIgnoreCase("")) {
            String[] barcodes = productInfo.bulkBarcode.split("\\,", -1);
            if (barcodes.length > 0)
                productCodeView.setText(barcodes[0]);
        }

        // With a conversion rate of 1 the product has only the small unit, so the large and middle
        // labels are blanked.
        if (productInfo.conversionRate.intValue() == 1) {
            quantityStatView.setUnitTexts("", "", productInfo.smallUnitName);
        } else {
            quantityStatView.setUnitTexts(productInfo.bigUnitName, productInfo.bulkUnitName, productInfo.smallUnitName);
        }

        remarkEdit.setText(record.getString("bz"));

        // Returns the stored total, counted in small units.
        totalAmount = record.getDecimal("spsl");
        int big = 0;
        int bulk = 0;

        // The large and middle inputs are enabled only for multi-unit products, and the middle one
        // only when bulkRatio is non-zero. Otherwise big and bulk stay 0.
        if (productInfo.conversionRate.intValue() != 1) {
            binding.actionLayout.setFlagA(true);
            binding.dividerLayout.setEnabled(true);
            // Integer division gives whole large units. For example, a rate of 12 and a total of
            // 30 give big = 2.
            big = totalAmount.intValue() / productInfo.conversionRate.intValue();
            if (productInfo.bulkRatio != 0) {
                binding.actionLayout.setFlagB(true);
                binding.dividerLayout.setEditable(true);
                bulk = android.support.v4.media.c_2.d(productInfo.conversionRate, big, totalAmount.intValue())
                        / productInfo.bulkRatio;
            }
        }
        int small = android.support.v4.media.c_2.d(productInfo.conversionRate, big, totalAmount.intValue())
                - productInfo.bulkRatio * bulk;
        // A non-zero unit count is shown as its number. A zero count shows "0" when the row's
        // "sfpd" flag is true and stays blank when it is false, so an uncounted row looks empty
        // rather than zero.
        boolean intValue = record.getBoolean("sfpd");
        if (big != 0) {
            String unit = u0_2.f(big, "");
            binding.actionLayout.setDate(unit);
            binding.dividerLayout.setMinValue(unit);
        } else if (intValue) {
            binding.actionLayout.setDate("0");
            binding.dividerLayout.setMinValue("0");
        } else {
            binding.actionLayout.setDate("");
            binding.dividerLayout.setMinValue("");
        }
        if (bulk != 0) {
            String unit = u0_2.f(bulk, "");
            binding.actionLayout.setQuantity(unit);
            binding.dividerLayout.setUnitText(unit);
        } else if (intValue) {
            binding.actionLayout.setQuantity("0");
            binding.dividerLayout.setUnitText("0");
        } else {
            binding.actionLayout.setQuantity("");
            binding.dividerLayout.setUnitText("");
        }
        if (small != 0) {
            String unit = u0_2.f(small, "");
            binding.actionLayout.setLocation(unit);
            binding.dividerLayout.setMaxValue(unit);
        } else if (intValue) {
            binding.actionLayout.setLocation("0");
            binding.dividerLayout.setMaxValue("0");
        } else {
            binding.actionLayout.setLocation("");
            binding.dividerLayout.setMaxValue("");
        }

        // The three amounts start from the same split, so saving without any edits reproduces the
        // split values.
        String unit = u0_2.f(big, "");
        primaryAmount = new BigDecimal(unit);
        unit = u0_2.f(bulk, "");
        secondaryAmount = new BigDecimal(unit);
        unit = u0_2.f(small, "");
        tertiaryAmount = new BigDecimal(unit);

        // Both counts are shown through productInfo.formatQuantity, "quantity" as the second text
        // and "ycksl" as the first.
        int quantity = record.getInt("quantity");
        int actualQuantity = record.getInt("ycksl");

        binding.setSecondText(productInfo.formatQuantity(quantity));
        binding.setFirstText(productInfo.formatQuantity(actualQuantity));

        CompanyInfo.load(Globals.branchId);
        binding.setFlag(Boolean.FALSE);

        // Runs while stocktakeRecord is still null, so a refresh cannot save the row part-way
        // through setup.
        performRefresh();
        updateTotals();

        imagePager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeLayoutListener(this));
        stickyPanel.setVisibility(View.GONE);
        mainScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new TabWidthLayoutListener(this));
        AttachmentRepository.loadAttachmentList(productInfo.productId, CustomerDocType.CPZP, new ProductListCallback(this));

        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(500);
        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setDuration(500);

        // The row is restored before refreshDiffStatus, which returns early on null, so the status
        // label reflects the loaded row.
        stocktakeRecord = record;
        refreshDiffStatus();
        updateTotals();
        // Each of the six quantity fields gets the same delayed-change, focus and touch handlers.
        // The delayed handler uses the field's id to decide which amount it updates.
        bindDelayedEditText(primaryQuantityEdit);
        bindDelayedEditText(secondaryQuantityEdit);
        bindDelayedEditText(tertiaryQuantityEdit);
        bindDelayedEditText(secondaryUnitEdit);
        bindDelayedEditText(secondUnitEdit);
        bindDelayedEditText(thirdUnitEdit);
        primaryQuantityEdit.setOnTextChangedDelayListener(this);
        secondaryQuantityEdit.setOnTextChangedDelayListener(this);
        tertiaryQuantityEdit.setOnTextChangedDelayListener(this);
        secondaryUnitEdit.setOnTextChangedDelayListener(this);
        secondUnitEdit.setOnTextChangedDelayListener(this);
        thirdUnitEdit.setOnTextChangedDelayListener(this);
        primaryQuantityEdit.setOnFocusChangeListener(this);
        secondaryQuantityEdit.setOnFocusChangeListener(this);
        tertiaryQuantityEdit.setOnFocusChangeListener(this);
        secondaryUnitEdit.setOnFocusChangeListener(this);
        secondUnitEdit.setOnFocusChangeListener(this);
        thirdUnitEdit.setOnFocusChangeListener(this);
        primaryQuantityEdit.setOnTouchListener(touchListener);
        secondaryQuantityEdit.setOnTouchListener(touchListener);
        tertiaryQuantityEdit.setOnTouchListener(touchListener);
        secondaryUnitEdit.setOnTouchListener(touchListener);
        secondUnitEdit.setOnTouchListener(touchListener);
        thirdUnitEdit.setOnTouchListener(touchListener);
        // The click classes take an integer code that distinguishes the buttons sharing a class.
        // The same code appears across different classes, for example 3 for rightButton, button3
        // and button4.
        binding.actionLayout.leftButton.setOnClickListener(new ProductClickListener(this, 0));
        binding.actionLayout.rightButton.setOnClickListener(new ProductClickListener(this, 3));
        binding.actionLayout.button3.setOnClickListener(new ActionClickListener(this, 3));
        binding.actionLayout.button4.setOnClickListener(new ResetClickListener(this, 3));
        binding.actionLayout.button1.setOnClickListener(new ProductClickListener(this, 4));
        binding.actionLayout.button2.setOnClickListener(new ActionClickListener(this, 4));
        binding.dividerLayout.resetButton.setOnClickListener(new ResetClickListener(this, 4));
        binding.dividerLayout.clearButton.setOnClickListener(new ProductClickListener(this, 5));
        binding.dividerLayout.plusButton.setOnClickListener(new ActionClickListener(this, 5));
        binding.dividerLayout.minusButton.setOnClickListener(new ResetClickListener(this, 5));
        binding.dividerLayout.confirmButton.setOnClickListener(new ActionClickListener(this, 0));
        binding.dividerLayout.cancelButton.setOnClickListener(new ResetClickListener(this, 0));
        backButton.setOnClickListener(new ProductClickListener(this, 1));
        remarkEdit.setOnClickListener(new ActionClickListener(this, 1));
        remarkEdit.addTextChangedListener(new FocusTextWatcher(this));
        remarkView.setOnClickListener(new ResetClickListener(this, 1));
        // View.setOnScrollChangeListener exists only from API 23, so older devices use a touch
        // listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mainScrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            mainScrollView.setOnTouchListener(new ScrollTouchListener(this));
        }

        imagePager.addOnPageChangeListener(new PageChangeListener(this));
        lossRadio.setOnClickListener(new ScrollToTopClickListener(this));
        profitRadio.setOnClickListener(new ScrollToOffsetClickListener(this));
        binding.leftAction.setOnClickListener(new ProductClickListener(this, 2));
        binding.centerAction.setOnClickListener(new ActionClickListener(this, 2));
        binding.rightAction.setOnClickListener(new ResetClickListener(this, 2));

        // The product's note is loaded as HTML with JavaScript and the bridge enabled. With no
        // note, the empty view explains that there is no detail to show.
        if (productInfo != null && !productInfo.note.equals("")) {
            WebSettings settings = detailWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            detailWebView.setWebChromeClient(new StocktakeChromeClient());
            detailWebView.setWebViewClient(new StocktakeWebClient());
            detailWebView.addJavascriptInterface(jsBridge, jsBridgeName);
            detailWebView.loadDataWithBaseURL(null, productInfo.note, "text/html", "UTF-8", null);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        }

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // The JavaScript interface is removed before the view is torn down.
        if (detailWebView != null) {
            detailWebView.removeJavascriptInterface(jsBridgeName);
        }

        super.onDestroyView();
    }
    @Override
    public final void onShow() {
        if (pendingData == null) return;
        if (!(pendingData instanceof Message)) return;
        Message message = (Message) pendingData;
        Bundle bundle = message.getData();
        Table table = (Table) bundle.getSerializable("datatable");
        pendingData = null;
    }
    public final class JsBridge {
        @JavascriptInterface
        public void aa() {

        }
    }
    /**
     * Shows page alerts through UiHelper and, once loading finishes, reveals either the page or
     * the empty view.
     */
    public final class StocktakeChromeClient extends WebChromeClient
    {
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            UiHelper.showAlert(UiHelper.currentActivity, message);
            return true;
        }

        @Override
        public final void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            // A progress of 100 or more means loading has finished. The pageLoadOk flag, which an
            // HTTP error clears, decides which view appears.
            if (newProgress >= 100) {
                if (pageLoadOk) {
                    view.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * Records HTTP errors for the loaded page so that StocktakeChromeClient can fall back to the
     * empty view.
     */
    public final class StocktakeWebClient extends WebViewClient
    {
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            pageLoadOk = false;
        }
    }

    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged sender) {
        if (!isAdded()) return;
        if (!sender.hasFocus()) return;

        boolean needSave = true;

        // The fields come in pairs that feed one amount each: txtDDWSL and txtDDWSL2 set
        // primaryAmount, txtZDWSL and txtFZDWSL2 set secondaryAmount, and txtXDWSL and txtXDWSL2
        // set tertiaryAmount. Each case passes the other field of its pair to u0_2.n.
        switch (sender.getId()) {
            case R.id.txtDDWSL:
                if (primaryQuantityEdit != null && primaryQuantityEdit.hasFocus()) {
                    primaryAmount = ConvertUtils.toDecimal(primaryQuantityEdit.getText());
                    u0_2.n(primaryQuantityEdit, secondaryUnitEdit);
                }
                break;
            case R.id.txtDDWSL2:
                if (secondaryUnitEdit != null && secondaryUnitEdit.hasFocus()) {
                    primaryAmount = ConvertUtils.toDecimal(secondaryUnitEdit.getText());
                    u0_2.n(secondaryUnitEdit, primaryQuantityEdit);
                }
                break;
            case R.id.txtZDWSL:
                if (secondaryQuantityEdit != null && secondaryQuantityEdit.hasFocus()) {
                    secondaryAmount = ConvertUtils.toDecimal(secondaryQuantityEdit.getText());
                    u0_2.n(secondaryQuantityEdit, secondUnitEdit);
                }
                break;
            case R.id.txtFZDWSL2:
                if (secondUnitEdit != null && secondUnitEdit.hasFocus()) {
                    secondaryAmount = ConvertUtils.toDecimal(secondUnitEdit.getText());
                    u0_2.n(secondUnitEdit, secondaryQuantityEdit);
                }
                break;
            case R.id.txtXDWSL:
                if (tertiaryQuantityEdit != null && tertiaryQuantityEdit.hasFocus()) {
                    tertiaryAmount = ConvertUtils.toDecimal(tertiaryQuantityEdit.getText());
                    u0_2.n(tertiaryQuantityEdit, thirdUnitEdit);
                }
                break;
            case R.id.txtXDWSL2:
                if (thirdUnitEdit != null && thirdUnitEdit.hasFocus()) {
                    tertiaryAmount = ConvertUtils.toDecimal(thirdUnitEdit.getText());
                    u0_2.n(thirdUnitEdit, tertiaryQuantityEdit);
                }
                break;
        }

        updateTotals();

        // A large amount must be a whole number of small units. For example, at a rate of 12, 0.5
        // gives 6.0 and passes, while 0.1 gives 1.2 and shows an error.
        BigDecimal product = primaryAmount.multiply(productInfo.conversionRate);
        double n = product.doubleValue();
        int i = product.intValue();

        if ((n - i) > 0) {
            needSave = false;
            String error = "大数量无法转换成小单位。";
            errorView.setVisibility(View.VISIBLE);
            errorView.setError("");
            errorView.setText(error);
        }

        // The middle unit is only checked when the large unit converts cleanly
        if (needSave) {
            // The same check applies to the middle unit with bulkRatio. For example, with a ratio
            // of 6, 0.5 gives 3.0 and passes.
            product = secondaryAmount.multiply(new BigDecimal(productInfo.bulkRatio + ""));
            n = product.doubleValue();
            i = product.intValue();

            if ((n - i) > 0) {
                needSave = false;
                String error = "中数量无法转换成小单位。";
                errorView.setVisibility(View.VISIBLE);
                errorView.setError("");
                errorView.setText(error);
            }
        }

        // The error view is cleared only when it is showing. When a check fails the row is not
        // saved, so the stored total keeps its last valid value.
        if (needSave) {
            if (errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
                errorView.setError(null);
                errorView.setText("");
            }

            saveRecord();
        }
    }

    /**
     * Selecting the whole text means the next typed digits replace the value.
     */
    public final void setTextAndSelectAll(EditTextDelayOnChanged edit, String text) {
        edit.setText(text);
        edit.setSelection(0, text.length());   //全选内容
    }

    /**
     * Steps the tertiaryQuantityEdit field by one. It requests focus first, so the delayed change
     * passes the hasFocus guard in onDelayedTextChanged. The value starts at zero and the field's
     * text is parsed only when the c_2.u check is false.
     */
    public final void onPrimaryStepClick(View view) {

        tertiaryQuantityEdit.requestFocus();
        BigDecimal decimal = BigDecimal.ZERO;
        String str = "";

        if (!android.support.v4.media.c_2.u(tertiaryQuantityEdit)) {
            str = tertiaryQuantityEdit.getText().toString();
            decimal = new BigDecimal(str);
        }

        // Subtracting from a value below 1 gives zero rather than a negative number, so 0.5 minus
        // one becomes 0.
        switch (view.getId()) {
            case R.id.xdwSub:
                if (decimal.compareTo(BigDecimal.ONE) >= 0) {
                    decimal = decimal.subtract(BigDecimal.ONE);
                } else {
                    decimal = BigDecimal.ZERO;
                }
                break;
            case R.id.xdwAdd:
                decimal = decimal.add(BigDecimal.ONE);
                break;
        }

        // A zero result is written as an empty field, not as "0".
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            tertiaryQuantityEdit.setText("");
        } else {
            String s = ConvertUtils.decimalToString(decimal);
            setTextAndSelectAll(tertiaryQuantityEdit, s);
        }
    }

    /**
     * Steps thirdUnitEdit by one and copies the result into tertiaryQuantityEdit, so both fields
     * of the small-unit pair show the same value. Below 1 it clamps to zero, and zero clears both
     * fields.
     */
    public final void onSecondaryStepClick(View view) {
        thirdUnitEdit.requestFocus();
        BigDecimal decimal = BigDecimal.ZERO;
        String str = "";

        if (!android.support.v4.media.c_2.u(thirdUnitEdit)) {
            str = thirdUnitEdit.getText().toString();
            decimal = new BigDecimal(str);
        }

        switch (view.getId()) {
            case R.id.XDWSub2:
                if (decimal.compareTo(BigDecimal.ONE) >= 0) {
                    decimal = decimal.subtract(BigDecimal.ONE);
                } else {
                    decimal = BigDecimal.ZERO;
                }
                break;
            case R.id.XDWAdd2:
                decimal = decimal.add(BigDecimal.ONE);
                break;
        }

        // The mirror field is written first and the selected text is set last.
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            tertiaryQuantityEdit.setText("");
            thirdUnitEdit.setText("");
        } else {
            String s = ConvertUtils.decimalToString(decimal);
            thirdUnitEdit.setText(s);
            setTextAndSelectAll(tertiaryQuantityEdit, s);
        }
    }

    /**
     * Steps secondaryQuantityEdit by one and mirrors the result into secondUnitEdit. It uses the
     * same clamp to zero, and zero empties both fields of the middle-unit pair.
     */
    public final void onTertiaryStepClick(View view) {
        secondaryQuantityEdit.requestFocus();
        BigDecimal decimal = BigDecimal.ZERO;
        String str = "";

        if (!android.support.v4.media.c_2.u(secondaryQuantityEdit)) {
            str = secondaryQuantityEdit.getText().toString();
            decimal = new BigDecimal(str);
        }

        switch (view.getId()) {
            case R.id.zdwSub:
                if (decimal.compareTo(BigDecimal.ONE) >= 0) {
                    decimal = decimal.subtract(BigDecimal.ONE);
                } else {
                    decimal = BigDecimal.ZERO;
                }
                break;
            case R.id.zdwAdd:
                decimal = decimal.add(BigDecimal.ONE);
                break;
        }

        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            secondaryQuantityEdit.setText("");
            secondUnitEdit.setText("");
        } else {
            String s = ConvertUtils.decimalToString(decimal);
            secondUnitEdit.setText(s);
            setTextAndSelectAll(secondaryQuantityEdit, s);
        }
    }

    /**
     * Steps secondUnitEdit by one and mirrors the result into secondaryQuantityEdit. This is the
     * other half of the middle-unit pair.
     */
    public final void onQuaternaryStepClick(View view) {
        secondUnitEdit.requestFocus();
        BigDecimal decimal = BigDecimal.ZERO;
        String str = "";

        if (!android.support.v4.media.c_2.u(secondUnitEdit)) {
            str = secondUnitEdit.getText().toString();
            decimal = new BigDecimal(str);
        }

        switch (view.getId()) {
            case R.id.FZDWSub2:
                if (decimal.compareTo(BigDecimal.ONE) >= 0) {
                    decimal = decimal.subtract(BigDecimal.ONE);
                } else {
                    decimal = BigDecimal.ZERO;
                }
                break;
            case R.id.FZDWAdd2:
                decimal = decimal.add(BigDecimal.ONE);
                break;
        }

        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            secondUnitEdit.setText("");
            secondaryQuantityEdit.setText("");
        } else {
            String s = ConvertUtils.decimalToString(decimal);
            secondaryQuantityEdit.setText(s);
            setTextAndSelectAll(secondUnitEdit, s);
        }
    }

    /**
     * Steps primaryQuantityEdit by one and mirrors the result into secondaryUnitEdit. Here the
     * subtract branch runs only when compareTo returns 1 or more, and any other case sets the
     * value to zero.
     */
    public final void onPrimaryQuantityStep(View view) {
        primaryQuantityEdit.requestFocus();
        BigDecimal decimal = BigDecimal.ZERO;
        String str = "";

        if (!android.support.v4.media.c_2.u(primaryQuantityEdit)) {
            str = primaryQuantityEdit.getText().toString();
            decimal = new BigDecimal(str);
        }

        switch (view.getId()) {
            case R.id.ddwSub:
                if (decimal.compareTo(BigDecimal.ONE) >= 1) {
                    decimal = decimal.subtract(BigDecimal.ONE);
                } else {
                    decimal = BigDecimal.ZERO;
                }
                break;
            case R.id.ddwAdd:
                decimal = decimal.add(BigDecimal.ONE);
                break;
        }

        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            primaryQuantityEdit.setText("");
            secondaryUnitEdit.setText("");
        } else {
            String s = ConvertUtils.decimalToString(decimal);
            secondaryUnitEdit.setText(s);
            setTextAndSelectAll(primaryQuantityEdit, s);
        }
    }

    /**
     * Steps secondaryUnitEdit by one and mirrors the result into primaryQuantityEdit, using the
     * same compare-and-clamp rule as onPrimaryQuantityStep.
     */
    public final void onSecondaryQuantityStep(View view) {
        secondaryUnitEdit.requestFocus();
        BigDecimal decimal = BigDecimal.ZERO;
        String str = "";
        if (!android.support.v4.media.c_2.u(secondaryUnitEdit)) {
            str = secondaryUnitEdit.getText().toString();
            decimal = new BigDecimal(str);
        }
        switch (view.getId()) {
            case R.id.ddwSub2:
                if (decimal.compareTo(BigDecimal.ONE) >= 1) {
                    decimal = decimal.subtract(BigDecimal.ONE);
                } else {
                    decimal = BigDecimal.ZERO;
                }
                break;
            case R.id.ddwAdd2:
                decimal = decimal.add(BigDecimal.ONE);
                break;
        }
        if (decimal.compareTo(BigDecimal.ZERO) == 0) {
            primaryQuantityEdit.setText("");
            secondaryUnitEdit.setText("");
        } else {
            String s = ConvertUtils.decimalToString(decimal);
            primaryQuantityEdit.setText(s);
            setTextAndSelectAll(secondaryUnitEdit, s);
        }
    }

    /**
     * Recomputes totalAmount from the binding's date, quantity and location values as large times
     * conversionRate, plus middle times bulkRatio, plus small. For example, 2, 3 and 4 at rate 12
     * and ratio 6 give 24 + 18 + 4 = 46.
     */
    public final void updateTotals() {
        BigDecimal primaryTotal = ConvertUtils.toDecimal(binding.actionLayout.date).multiply(productInfo.conversionRate);

        BigDecimal secondaryTotal = ConvertUtils.toDecimal(binding.actionLayout.quantity).multiply(
                new BigDecimal(productInfo.bulkRatio + ""));
        BigDecimal tertiaryTotal = ConvertUtils.toDecimal(binding.actionLayout.location);
        totalAmount = primaryTotal.add(secondaryTotal).add(tertiaryTotal);

        // A unit's amount is shown only when the product has that unit. A present unit with an
        // empty value shows "0", and an absent unit shows "".
        String big = "";
        if (!productInfo.bigUnitName.isEmpty()) {
            String qty = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.actionLayout.date));
            big = qty.isEmpty() ? "0" : qty;
        }

        String bulk = "";
        if (productInfo.bulkRatio != 0) {
            String qty = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.actionLayout.quantity));
            bulk = qty.isEmpty() ? "0" : qty;
        }

        String small = "";
        if (!productInfo.smallUnitName.isEmpty()) {
            String qty = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.actionLayout.location));
            small = qty.isEmpty() ? "0" : qty;
        }

        quantityStatView.setAmountTexts(big, bulk, small);
    }

    /**
     * Maps the status text to a color. "盘亏", "盘平" and "盘盈" make the label visible in their colors.
     * Any other text, such as "未盘", hides the label but still sets its text.
     */
    public final void applyDiffStatus(String mode) {
        int color = -1;
        switch (mode) {
            case "盘亏":
                color = 0;
                break;
            case "盘平":
                color = 1;
                break;
            case "盘盈":
                color = 2;
                break;
        }
        switch (color) {
            case 0:
                binding.counterText.setTextColor(getResources().getColor(R.color.pd_kui));
                binding.counterText.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.counterText.setTextColor(getResources().getColor(R.color.pd_ping));
                binding.counterText.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.counterText.setTextColor(getResources().getColor(R.color.pd_ying));
                binding.counterText.setVisibility(View.VISIBLE);
                break;
            default:
                binding.counterText.setVisibility(View.INVISIBLE);
                break;
        }
        binding.counterText.setText(mode);
    }

    /**
     * Does nothing until stocktakeRecord is set. It writes the counted flag, the small-unit total
     * and the remark into the row, refreshes the status label and reports the row to
     * onSaveListener.
     */
    public final void saveRecord() {
        if (stocktakeRecord == null) return;

        // The "sfpd" flag becomes "1" when any of the checked inputs or binding values is
        // non-empty, and "0" when all of them are empty.
        boolean hasDiff = !(binding.actionLayout.firstEdit.getText().toString().equalsIgnoreCase("")
                && binding.actionLayout.quantity.equalsIgnoreCase("")
                && binding.actionLayout.thirdEdit.getText().toString().equalsIgnoreCase("")
                && binding.actionLayout.date.equalsIgnoreCase("")
                && binding.actionLayout.secondEdit.getText().toString().equalsIgnoreCase("")
                && binding.actionLayout.date.equalsIgnoreCase(""));
        stocktakeRecord.setString("sfpd", (hasDiff) ? "1" : "0");

        // The stored total is built from the three amounts: large times conversionRate, plus
        // small, plus middle times bulkRatio only when the middle amount is positive. For example,
        // 1, 2 and 5 at rate 12 and ratio 6 give 12 + 12 + 5 = 29.
        BigDecimal money1 = primaryAmount;
        BigDecimal money3 = secondaryAmount;
        BigDecimal money5 = tertiaryAmount;

        String lossCode = "" + productInfo.conversionRate;
        BigDecimal small = money1.multiply(new BigDecimal(lossCode));

        if (money3.compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal middle = money3.multiply(new BigDecimal(productInfo.bulkRatio + ""));
            small = small.add(middle);
        }

        BigDecimal newTotal = small.add(money5);
        stocktakeRecord.setDecimal("spsl", newTotal);
        stocktakeRecord.setString("bz", remarkEdit.getText().toString());

        refreshDiffStatus();

        // The index is looked up in the row's own table on every save, so it follows the row's
        // position at the time of the save.
        if (onSaveListener != null) {
            onSaveListener.onResult(stocktakeRecord.table.indexOfRow(stocktakeRecord), stocktakeRecord);
        }
    }

    /**
     * An uncounted row shows "未盘". A counted row compares the integer values of "quantity" and
     * "spsl": equal gives "盘平", a smaller counted total gives "盘亏" and a larger one gives "盘盈".
     * For example, quantity 10 with spsl 8 gives "盘亏".
     */
    public final void refreshDiffStatus() {
        if (stocktakeRecord == null) return;

        if (stocktakeRecord.getBoolean("sfpd") == false) {
            applyDiffStatus("未盘");
        }

        if (stocktakeRecord.getBoolean("sfpd") == true) {
            int bookCount = stocktakeRecord.getInt("quantity");
            int actualCount = stocktakeRecord.getInt("spsl");

            if (bookCount == actualCount) {
                applyDiffStatus("盘平");
            } else {
                if (bookCount > actualCount) applyDiffStatus("盘亏");
                else applyDiffStatus("盘盈");
            }
        }
    }

    // Shows the sticky quantity panel and switches the radio buttons as the page scrolls
    public static void handleScroll(StocktakeEditFragment fragment, int scrollY) {
        // The panel appears once the scroll passes 20 px above the bottom of the main panel and
        // hides only when the scroll returns within 20 px below its top. Between the two
        // thresholds nothing changes, which stops the panel flickering. An animation plays only on
        // a real visibility change.
        if (scrollY > fragment.primaryPanel.getBottom() - 20) {
            if (fragment.stickyPanel.getVisibility() == View.GONE) {
                fragment.stickyPanel.setVisibility(View.VISIBLE);
                fragment.stickyPanel.startAnimation(fragment.showAnimation);
            }
        } else if (scrollY <= fragment.primaryPanel.getTop() + 20) {
            if (fragment.stickyPanel.getVisibility() == View.VISIBLE) {
                fragment.stickyPanel.setVisibility(View.GONE);
                fragment.stickyPanel.startAnimation(fragment.hideAnimation);
            }
        }

        // profitRadio is checked from the step layout's top onward, and lossRadio above it.
        if (scrollY >= fragment.stepLayout.getTop()) {
            fragment.profitRadio.setChecked(true);
        } else {
            fragment.lossRadio.setChecked(true);
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EditText editText = (EditText) v;
            editText.selectAll();
        }
    }
}
