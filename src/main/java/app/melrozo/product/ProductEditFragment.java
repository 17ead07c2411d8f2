/*
 * Edits one product line of an order: a quantity split across a big, middle and small unit, a unit
 * price, the line amount and a remark, plus a photo pager and an HTML detail page. Callers must
 * set productInfo, draft, titleText, subtitleText, editable and onSaveCallback before the view is
 * created, because onCreateView reads them at once. Each delayed edit goes through
 * onDelayedTextChanged, which updates qtyA/qtyB/qtyC or the price through applyUnitPrice. Then
 * refreshTotals recomputes the totals, and saveDraft writes the row back and notifies the
 * callback, but only when the quantities convert to whole small units. When editable is false,
 * prices and amount show as "**".
 */
package app.melrozo.product;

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
import androidx.fragment.app.u0_2;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.databinding.SettingsBinding;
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
import java.util.List;

public class ProductEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Footer inputs, in order: big-unit quantity, middle-unit quantity, small-unit quantity,
     * big-unit price, middle-unit price and small-unit price. Only the quantity inputs stay
     * enabled when editing is off.
     */
    public EditTextDelayOnChanged primaryQtyInput, zdwQtyInput, xdwQtyInput, priceUnitInput, caseUnitPriceInput, xdjPriceInput;
    /**
     * The three quantity inputs on the floating panel mirror the footer ones, and every edit or
     * step button writes to both twins. subtotalInput is the header field whose edits arrive under
     * R.id.txtzje.
     */
    public EditTextDelayOnChanged secondaryQtyInput, secondaryZdwInput, secondaryXdwInput, subtotalInput;
    public ConstraintLayout detailHeader, footerPanel, switchPanel;
    public TextView errorView, tipView, productNameView, codeView;
    public EditText remarkEdit;
    public BridgeWebView detailWebView;
    public LKEmpty emptyView;
    /**
     * Starts true and is set false only by WebErrorClient on an HTTP error; ProgressChromeClient
     * reads it when loading reaches 100 to choose between the page and the empty view.
     */
    public boolean pageLoaded = true;
    /**
     * Shared by every numeric input. On finger-up it moves focus, hides the keyboard and
     * refreshes, and returning true consumes the up event so the EditText's own touch handling
     * does not run for it.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.requestFocus();
                ProductEditFragment.this.hideKeyboard(view);
                ProductEditFragment.this.performRefresh();
                view.requestFocus();
                return true;
            }
            return false;
        }
    };
    public ViewPager pager;
    public BackButton backButton;
    public RadioButton radioTop, radioBottom;
    public StatisticsQuantityView statsView;
    public LinearLayout unitRowA, unitRowB, unitRowLayout, tabContainer;
    public androidx.databinding.ViewStubProxy bindingRoot;
    /**
     * Receives the row's index in its table and the row after each successful saveDraft; null
     * means nobody is told.
     */
    public ResultListener onSaveCallback = null;
    public String titleText = "";
    public String subtitleText = "";
    public Product productInfo = null;
    /**
     * Row holding "quantity" (in small units), "price", "amount" and "bz". It must be set before
     * onCreateView, which reads it without a null check.
     */
    public Row draft = null;
    public JsBridge bridge = new JsBridge();
    public List<OrderRecord> items;
    /**
     * When false, the price inputs are disabled and prices and amounts are displayed as "**"
     * instead of numbers.
     */
    public boolean editable = false;
    /**
     * unitPrice is the price per small unit; quantityAmount is that price times conversionRate at
     * 2 decimals; altQuantityAmount is it times bulkRatio at 8 decimals. Only applyUnitPrice
     * writes all three.
     */
    public BigDecimal unitPrice = BigDecimal.ZERO, quantityAmount = BigDecimal.ZERO, altQuantityAmount = BigDecimal.ZERO;
    /**
     * qtyA, qtyB and qtyC are the big, middle and small quantities as typed; totalQty is
     * everything in small units and totalAmount is totalQty times unitPrice.
     */
    public BigDecimal qtyA = BigDecimal.ZERO, qtyB = BigDecimal.ZERO, qtyC = BigDecimal.ZERO, totalQty = BigDecimal.ZERO, totalAmount = BigDecimal.ZERO;
    public String bridgeName = "LKJs";
    public SettingsBinding binding = null;
    public ImagePagerAdapter productHelper;
    public NestedScrollView scroller;
    public AlphaAnimation fadeIn = null,fadeOut = null;
    public int savedIndexA,savedIndexB;
    /**
     * Scroll position kept for the layout and scroll listeners; nothing in this class reads it.
     */
    public int lastPosition = 0;

    // Shows the floating quantity panel once the header scrolls away and keeps the tab radio buttons in sync.
    public static void handleScroll(ProductEditFragment fragment, int scrollY) {
        // Once scrolling passes 20 px above the header's bottom, the panel fades in, but only if
        // it is hidden, so the animation does not restart on every scroll event.
        if (scrollY > fragment.detailHeader.getBottom() - 20) {
            if (fragment.footerPanel.getVisibility() == View.GONE) {
                fragment.footerPanel.setVisibility(View.VISIBLE);
                fragment.footerPanel.startAnimation(fragment.fadeIn);
            }
        } else if (scrollY <= fragment.detailHeader.getTop() + 20 && fragment.footerPanel.getVisibility() == View.VISIBLE) {
            fragment.footerPanel.setVisibility(View.GONE);
            fragment.footerPanel.startAnimation(fragment.fadeOut);
        }
        (scrollY >= fragment.switchPanel.getTop() ? fragment.radioBottom : fragment.radioTop).setChecked(true);
    }
    /**-----------------------------------------------------------------------------------               载入                     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.cpcgrk_edit_fragment, container, false, null);
        // The draft is held locally and the field set to null for the whole setup, so any
        // saveDraft fired by the text setters below returns early instead of overwriting the row
        // with half-loaded values. It is restored near the end.
        Row row = draft;
        draft = null;
        primaryQtyInput = binding.footer.txtDDWSL;
        zdwQtyInput = binding.footer.txtZDWSL;
        xdwQtyInput = binding.footer.txtXDWSL;
        priceUnitInput = binding.footer.txtddj;
        caseUnitPriceInput = binding.footer.txtzdj;
        xdjPriceInput = binding.footer.txtxdj;
        detailHeader = binding.footer.topLayout;
        errorView = binding.footer.errorText;
        secondaryQtyInput = binding.titleBar.countEdit;
        secondaryZdwInput = binding.titleBar.floatEdit;
        secondaryXdwInput = binding.titleBar.remarkEdit;
        unitRowLayout = binding.titleBar.floatLayout;
        unitRowA = binding.titleBar.countLayout;
        unitRowB = binding.titleBar.contentLayout;
        footerPanel = binding.titleBar.rootLayout;
        binding.footer.optionalRow.setVisibility(View.GONE);
        binding.footer.optionalPanel.setVisibility(View.GONE);
        bindingRoot = binding.contentBinding.tabLayout;
        tabContainer = binding.contentBinding.llContent;
        remarkEdit = binding.etSearch;
        backButton = binding.btnBack;
        radioTop = binding.rbFirst;
        radioBottom = binding.rbSecond;
        scroller = binding.scrollView;
        tipView = binding.tvEmpty;
        switchPanel = binding.contentBinding.rootLayout;
        detailWebView = binding.contentBinding.webView;
        emptyView = binding.contentBinding.emptyView;
        productNameView = binding.contentBinding.tvTitle;
        codeView = binding.contentBinding.tvSubtitle;
        pager = binding.contentBinding.viewPager;
        statsView = binding.header.quantityView;
        subtotalInput = binding.header.editField;
        // Read-only mode disables all three price inputs; quantities stay editable.
        if (!this.editable) {
            this.priceUnitInput.setEnabled(false);
            this.caseUnitPriceInput.setEnabled(false);
            this.xdjPriceInput.setEnabled(false);
        }
        this.productHelper = new ImagePagerAdapter();
        this.backButton.titleView.setText(this.titleText);
        this.backButton.setSubtitle(this.subtitleText);
        this.radioTop.setText(this.subtitleText);
        this.emptyView.setVisibility(View.GONE);
        // Unit names come straight from productInfo, so productInfo must be non-null here even
        // though the web section below checks it again.
        this.binding.footer.setStockText(this.productInfo.bigUnitName);
        this.binding.footer.setSubtitleText(this.productInfo.bulkUnitName);
        this.binding.footer.setRemarkText(this.productInfo.smallUnitName);
        this.productNameView.setText(this.productInfo.spec);
        // The code line shows the first comma-separated entry of remark, or of bulkBarcode when
        // remark is empty. For "A1,A2" it shows "A1"; split with limit -1 keeps empty entries, so
        // ",A2" shows an empty text.
        if (this.productInfo.remark == null || this.productInfo.remark.equalsIgnoreCase("")) {
            if (this.productInfo.bulkBarcode != null && !this.productInfo.bulkBarcode.equalsIgnoreCase("")) {
                String[] array = this.productInfo.bulkBarcode.split("\\,", -1);
                if (array.length > 0) {
                    this.codeView.setText(array[0]);
                }
            }
        } else {
            String[] array = this.productInfo.remark.split("\\,", -1);
            if (array.length > 0) {
                this.codeView.setText(array[0]);
            }
        }
        // A conversion rate of 1 means the product has only its small unit, so the statistics view
        // gets blank big and middle names.
        if (this.productInfo.conversionRate.intValue() == 1) {
            this.statsView.setUnitTexts("", "", this.productInfo.smallUnitName);
        } else {
            this.statsView.setUnitTexts(this.productInfo.bigUnitName, this.productInfo.bulkUnitName, this.productInfo.smallUnitName);
        }
        this.remarkEdit.setText(row.getString("bz"));
        // The stored quantity is in small units and is split into whole big units (n), middle
        // units (n2) and the rest (n3). With rate 1 the big and middle parts stay 0 and everything
        // lands in n3.
        BigDecimal bigDecimal = this.totalQty = row.getDecimal("quantity");
        int n = 0;
        int n2 = 0;
        if (this.productInfo.conversionRate.intValue() != 1) {
            this.binding.footer.setEditable(true);
            this.binding.titleBar.setEnabled(true);
            // Integer division gives whole big units; for example, 30 small units at rate 12 gives
            // n = 2.
            n = bigDecimal.intValue() / this.productInfo.conversionRate.intValue();
            // A bulkRatio of 0 means there is no middle unit, so n2 stays 0 and the middle
            // controls stay hidden.
            if (this.productInfo.bulkRatio != 0) {
                this.binding.footer.setVisible(true);
                this.binding.titleBar.setEditable(true);
                n2 = android.support.v4.media.c_2.d(this.productInfo.conversionRate, n, this.totalQty.intValue()) / this.productInfo.bulkRatio;
            }
        }
        // The small-unit remainder is the helper's result minus the middle units taken out as
        // bulkRatio times n2.
        int n3 = android.support.v4.media.c_2.d(this.productInfo.conversionRate, n, this.totalQty.intValue()) - this.productInfo.bulkRatio * n2;
        // Zero parts are left unset so those inputs stay empty rather than showing "0".
        if (n != 0) {
            final String format = u0_2.f(n, "");
            this.binding.footer.setQuantityText(format);
            this.binding.titleBar.setMinValue(format);
        }
        if (n2 != 0) {
            final String format2 = u0_2.f(n2, "");
            this.binding.footer.setUnitText(format2);
            this.binding.titleBar.setUnitText(format2);
        }
        if (n3 != 0) {
            final String format3 = u0_2.f(n3, "");
            this.binding.footer.setTitleText(format3);
            this.binding.titleBar.setMaxValue(format3);
        }
        // The parsed quantities start from the same split, so the first saveDraft rebuilds the
        // same total from qtyA, qtyB and qtyC.
        this.qtyA = new BigDecimal(u0_2.f(n, ""));
        this.qtyB = new BigDecimal(u0_2.f(n2, ""));
        this.qtyC = new BigDecimal(u0_2.f(n3, ""));
        // Passing 0 matches no input id, so all three price fields are filled from the stored
        // per-small-unit price.
        this.applyUnitPrice(row.getDecimal("price"), 0);
        this.binding.header.setInputText(row.getDecimal("amount").toPlainString());
        CompanyInfo.load(Globals.branchId);
        this.binding.setChecked(false);
        this.performRefresh();
        this.refreshTotals();
        // Layout listeners are added after the content is set so they run once the views have real
        // sizes.
        this.pager.getViewTreeObserver().addOnGlobalLayoutListener(new ProductLayoutListener(this));
        this.footerPanel.setVisibility(View.GONE);
        this.scroller.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnWidthLayoutListener(this));
        // Loads the product's photo attachments asynchronously; ProductListCallback receives the
        // list.
        AttachmentRepository.loadAttachmentList(this.productInfo.productId, CustomerDocType.CPZP, new ProductListCallback(this));
        // The fades used by handleScroll are created only here, so scrolling must not reach
        // handleScroll before onCreateView has finished.
        this.fadeIn = new AlphaAnimation(0.0f, 1.0f);
        this.fadeIn.setDuration(500L);
        this.fadeOut = new AlphaAnimation(1.0f, 0.0f);
        this.fadeOut.setDuration(500L);
        // Putting the draft back re-enables saveDraft now that every field holds the loaded
        // values.
        this.draft = row;
        this.refreshTotals();
        this.bindDelayedEditText(this.primaryQtyInput);
        this.bindDelayedEditText(this.zdwQtyInput);
        this.bindDelayedEditText(this.xdwQtyInput);
        this.bindDelayedEditText(this.priceUnitInput);
        this.bindDelayedEditText(this.caseUnitPriceInput);
        this.bindDelayedEditText(this.xdjPriceInput);
        this.bindDelayedEditText(this.subtotalInput);
        this.bindDelayedEditText(this.secondaryQtyInput);
        this.bindDelayedEditText(this.secondaryZdwInput);
        this.bindDelayedEditText(this.secondaryXdwInput);

        // The fragment itself handles every delayed change and dispatches on the view id in
        // onDelayedTextChanged.
        this.primaryQtyInput.setOnTextChangedDelayListener(this);
        this.zdwQtyInput.setOnTextChangedDelayListener(this);
        this.xdwQtyInput.setOnTextChangedDelayListener(this);
        this.priceUnitInput.setOnTextChangedDelayListener(this);
        this.caseUnitPriceInput.setOnTextChangedDelayListener(this);
        this.xdjPriceInput.setOnTextChangedDelayListener(this);
        this.subtotalInput.setOnTextChangedDelayListener(this);
        this.secondaryQtyInput.setOnTextChangedDelayListener(this);
        this.secondaryZdwInput.setOnTextChangedDelayListener(this);
        this.secondaryXdwInput.setOnTextChangedDelayListener(this);
        this.primaryQtyInput.setOnFocusChangeListener(this);
        this.zdwQtyInput.setOnFocusChangeListener(this);
        this.xdwQtyInput.setOnFocusChangeListener(this);
        // Price and subtotal inputs only get select-all on focus when they can be edited.
        if (this.editable) {
            this.priceUnitInput.setOnFocusChangeListener(this);
            this.caseUnitPriceInput.setOnFocusChangeListener(this);
            this.xdjPriceInput.setOnFocusChangeListener(this);
            this.subtotalInput.setOnFocusChangeListener(this);
        }
        this.secondaryQtyInput.setOnFocusChangeListener(this);
        this.secondaryZdwInput.setOnFocusChangeListener(this);
        this.secondaryXdwInput.setOnFocusChangeListener(this);
        this.primaryQtyInput.setOnTouchListener(this.touchListener);
        this.zdwQtyInput.setOnTouchListener(this.touchListener);
        this.xdwQtyInput.setOnTouchListener(this.touchListener);
        this.priceUnitInput.setOnTouchListener(this.touchListener);
        this.caseUnitPriceInput.setOnTouchListener(this.touchListener);
        this.xdjPriceInput.setOnTouchListener(this.touchListener);
        this.subtotalInput.setOnTouchListener(this.touchListener);
        this.secondaryQtyInput.setOnTouchListener(this.touchListener);
        this.secondaryZdwInput.setOnTouchListener(this.touchListener);
        this.secondaryXdwInput.setOnTouchListener(this.touchListener);
        // Step buttons are wired to helper listener classes; each gets the fragment and an integer
        // that selects its action.
        this.binding.footer.ddwAdd.setOnClickListener(new ProductClickListener(this, 0));
        this.binding.footer.ddwSub.setOnClickListener(new ProductClickListener(this, 2));
        this.binding.footer.zdwAdd.setOnClickListener(new ProductEditClickListener(this, 2));
        this.binding.footer.zdwSub.setOnClickListener(new ProductDateClickListener(this, 2));
        this.binding.footer.xdwAdd.setOnClickListener(new ProductClickListener(this, 3));
        this.binding.footer.xdwSub.setOnClickListener(new ProductEditClickListener(this, 3));
        this.binding.titleBar.resetButton.setOnClickListener(new ProductDateClickListener(this, 3));
        this.binding.titleBar.clearButton.setOnClickListener(new ProductClickListener(this, 4));
        this.binding.titleBar.plusButton.setOnClickListener(new ProductEditClickListener(this, 4));
        this.binding.titleBar.minusButton.setOnClickListener(new ProductDateClickListener(this, 4));
        this.binding.titleBar.confirmButton.setOnClickListener(new ProductEditClickListener(this, 0));
        this.binding.titleBar.cancelButton.setOnClickListener(new ProductDateClickListener(this, 0));
        this.backButton.setOnClickListener(new ProductClickListener(this, 1));
        this.remarkEdit.setOnClickListener(new ProductEditClickListener(this, 1));
        this.remarkEdit.addTextChangedListener(new ProductSearchWatcher(this));
        tipView.setOnClickListener(new ProductDateClickListener(this, 1));
        // View.setOnScrollChangeListener exists from API 23 on, so older devices detect scrolling
        // through touch events instead.
        if (Build.VERSION.SDK_INT >= 23) {
            this.scroller.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            this.scroller.setOnTouchListener(new TouchScrollListener(this));
        }
        this.pager.addOnPageChangeListener(new PageChangeListener(this));
        this.radioTop.setOnClickListener(new ProductTopClickListener(this));
        this.radioBottom.setOnClickListener(new ProductScrollToTopListener(this));
        // JavaScript is enabled and the bridge is added only when the product has HTML detail
        // text; otherwise the empty view shows a fixed message.
        if (this.productInfo != null && !this.productInfo.note.equals("")) {
            final String content = this.productInfo.note;
            final WebSettings settings = this.detailWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(false);
            settings.setDefaultTextEncodingName("UTF-8");
            settings.setUseWideViewPort(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setLoadWithOverviewMode(true);
            this.detailWebView.setWebChromeClient(new ProgressChromeClient());
            this.detailWebView.setWebViewClient(new WebErrorClient());
            this.detailWebView.addJavascriptInterface(this.bridge, this.bridgeName);
            // The HTML is loaded from the string with no base URL, so relative links in it have
            // nothing to resolve against.
            this.detailWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else {
            this.emptyView.setVisibility(View.VISIBLE);
            this.emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        }
        return this.binding.getRoot();
    }
    @Override
    public final void onShow() {
        // A pending Message carries a serializable Table under "datatable"; the pending data is
        // cleared after it is read, so it is handled once.
        Object data = this.pendingData;
        if (data == null) return;
        if (!(data instanceof Message)) return;
        Table table = (Table) ((Message) data).getData().getSerializable("datatable");
        this.pendingData = null;
    }
    /**-----------------------------------------------------------------------------------               回调                     */
    @Override
    public final void onDestroyView() {
        if (this.detailWebView != null) {
            // The JS interface is removed before the view is torn down; it is added only when
            // detail HTML exists, but removal is harmless either way.
            this.detailWebView.removeJavascriptInterface(this.bridgeName);
        }
        super.onDestroyView();
    }
    /**-----------------------------------------------------------------------------------               任务                     */
    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged editText) {
        // Delayed callbacks can arrive after the fragment is detached or for fields that lost
        // focus; both are ignored so programmatic setText on a twin field does not trigger a
        // second round.
        if (!this.isAdded()) {
            return;
        }
        if (!editText.hasFocus()) {
            return;
        }
        switch (editText.getId()) {
            default: {
                break;
            }
            case R.id.txtddj: {
                if (this.priceUnitInput == null || !this.priceUnitInput.hasFocus()) {
                    break;
                }
                // The big-unit price is turned into a per-small-unit price by dividing by
                // conversionRate to 8 decimals with HALF_UP: 30 at rate 12 gives 2.5.
                final BigDecimal decimal = ConvertUtils.toDecimal(this.priceUnitInput.getText());
                final BigDecimal setScale = decimal.divide(this.productInfo.conversionRate, 8, 4);
                // If the typed value equals the current big-unit price there is nothing to change,
                // which also stops the echo when the field was just filled by applyUnitPrice.
                if (this.quantityAmount.compareTo(decimal) == 0) {
                    break;
                }
                // Passing this field's id keeps applyUnitPrice from rewriting the text the user is
                // typing.
                this.applyUnitPrice(setScale, R.id.txtddj);
                break;
            }
            case R.id.txtxdj: {
                if (this.xdjPriceInput == null || !this.xdjPriceInput.hasFocus()) {
                    break;
                }
                // The small-unit price is used directly, rounded to 8 decimals HALF_UP.
                final BigDecimal setScale2 = ConvertUtils.toDecimal(this.xdjPriceInput.getText()).setScale(8, 4);
                if (this.unitPrice.compareTo(setScale2) == 0) {
                    break;
                }
                this.applyUnitPrice(setScale2, R.id.txtxdj);
                break;
            }
            case R.id.txtzdj: {
                if (this.caseUnitPriceInput == null || !this.caseUnitPriceInput.hasFocus()) {
                    break;
                }
                final BigDecimal decimal2 = ConvertUtils.toDecimal(this.caseUnitPriceInput.getText());
                // The middle-unit price is divided by bulkRatio; with bulkRatio 0 the division
                // throws, so this field is only usable when a middle unit exists.
                final BigDecimal setScale3 = decimal2.divide(new BigDecimal(this.productInfo.bulkRatio + ""), 8, 4);
                if (this.altQuantityAmount.compareTo(decimal2) == 0) {
                    break;
                }
                this.applyUnitPrice(setScale3, R.id.txtzdj);
                break;
            }
            // Editing the amount computes the unit price backwards. With all three quantities zero
            // the price cannot be derived, so the edit is ignored.
            case R.id.txtzje: {
                if (this.qtyA.compareTo(BigDecimal.ZERO) == 0 && this.qtyB.compareTo(BigDecimal.ZERO) == 0 && this.qtyC.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                // Thousands separators are stripped first, since refreshTotals writes formatted
                // text into this field.
                final BigDecimal amount = ConvertUtils.toDecimal(this.binding.header.inputText.replace(",", ""));
                final BigDecimal decimal3 = ConvertUtils.toDecimal(this.primaryQtyInput.getText().toString()).multiply(this.productInfo.conversionRate);
                final BigDecimal multiply = ConvertUtils.toDecimal(this.zdwQtyInput.getText().toString()).multiply(new BigDecimal(this.productInfo.bulkRatio + ""));
                final BigDecimal val = ConvertUtils.toDecimal(this.xdwQtyInput.getText().toString());
                // Total small units: big × conversionRate + middle × bulkRatio + small. For
                // example, 2 at 12, 1 at 6 and 0 gives 30, and an amount of 60 gives a unit price
                // of 2.
                final BigDecimal add = decimal3.add(multiply).add(val);
                if (add.compareTo(BigDecimal.ZERO) == 0) {
                    return;
                }
                // This branch saves and returns early, so it skips refreshTotals and the
                // whole-unit check below; totalAmount keeps the typed amount instead of a
                // recomputed one.
                this.applyUnitPrice(amount.divide(add, 8, 4), 0);
                this.totalAmount = amount;
                this.saveDraft();
                return;
            }
            case R.id.txtDDWSL: {
                if (this.primaryQtyInput == null || !this.primaryQtyInput.hasFocus()) {
                    break;
                }
                // Each quantity case stores the parsed value in its qty field and passes the
                // edited field together with its twin to the helper.
                this.qtyA = ConvertUtils.toDecimal(this.primaryQtyInput.getText());
                u0_2.n(this.primaryQtyInput, this.secondaryQtyInput);
                break;
            }
            case R.id.txtDDWSL2: {
                if (this.secondaryQtyInput == null || !this.secondaryQtyInput.hasFocus()) {
                    break;
                }
                this.qtyA = ConvertUtils.toDecimal(this.secondaryQtyInput.getText());
                u0_2.n(this.secondaryQtyInput, this.primaryQtyInput);
                break;
            }
            case R.id.txtZDWSL: {
                if (this.zdwQtyInput == null || !this.zdwQtyInput.hasFocus()) {
                    break;
                }
                this.qtyB = ConvertUtils.toDecimal(this.zdwQtyInput.getText());
                u0_2.n(this.zdwQtyInput, this.secondaryZdwInput);
                break;
            }
            case R.id.txtFZDWSL2: {
                if (this.secondaryZdwInput == null || !this.secondaryZdwInput.hasFocus()) {
                    break;
                }
                this.qtyB = ConvertUtils.toDecimal(this.secondaryZdwInput.getText());
                u0_2.n(this.secondaryZdwInput, this.zdwQtyInput);
                break;
            }
            case R.id.txtXDWSL: {
                if (this.xdwQtyInput == null || !this.xdwQtyInput.hasFocus()) {
                    break;
                }
                this.qtyC = ConvertUtils.toDecimal(this.xdwQtyInput.getText());
                u0_2.n(this.xdwQtyInput, this.secondaryXdwInput);
                break;
            }
            case R.id.txtXDWSL2: {
                if (this.secondaryXdwInput == null || !this.secondaryXdwInput.hasFocus()) {
                    break;
                }
                this.qtyC = ConvertUtils.toDecimal(this.secondaryXdwInput.getText());
                u0_2.n(this.secondaryXdwInput, this.xdwQtyInput);
                break;
            }
        }
        // Runs for every case that breaks out of the switch, including price edits and the
        // unknown-id default.
        this.refreshTotals();
        boolean b2 = false;
        final BigDecimal multiply2 = this.qtyA.multiply(this.productInfo.conversionRate);
        String s = null;
        // A big quantity must give a whole number of small units: 1.5 at rate 12 gives 18 and
        // passes, while 1.5 at rate 5 gives 7.5 and shows the first message.
        if (multiply2.doubleValue() - multiply2.intValue() > 0.0) {
            s = "大数量无法转换成小单位。";
        } else {
            // The same check for the middle quantity against bulkRatio; only one message shows,
            // and the big-unit one wins.
            final BigDecimal multiply3 = this.qtyB.multiply(new BigDecimal(this.productInfo.bulkRatio + ""));
            if (multiply3.doubleValue() - multiply3.intValue() > 0.0) {
                s = "中数量无法转换成小单位。";
            } else {
                b2 = true;
            }
        }
        // On success an error is cleared only if it is showing, which avoids needless view updates
        // while typing.
        if (b2) {
            if (this.errorView.getVisibility() != View.GONE) {
                this.errorView.setVisibility(View.GONE);
                this.errorView.setError(null);
                this.errorView.setText("");
            }
        } else {
            this.errorView.setVisibility(View.VISIBLE);
            this.errorView.setError("");
            this.errorView.setText(s);
        }
        // Invalid quantities are never saved, so the row keeps its last valid values while the
        // error is on screen.
        if (b2) {
            this.saveDraft();
        }
    }
    @Override
    public final void onFocusChange(final View view, final boolean b) {
        // Selecting all on focus lets the next keystroke replace the whole value instead of
        // appending to it.
        if (b) {
            ((EditText)view).selectAll();
        }
    }
    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        // Only request code 1000 with RESULT_OK (-1) is handled; the "result" extra goes into the
        // remark field.
        if (n == 1000 && n2 == -1) {
            this.remarkEdit.requestFocus();
            this.remarkEdit.setText(intent.getStringExtra("result"));
        }
    }
    /**-----------------------------------------------------------------------------------               工作链                     */
    public final void refreshTotals() {
        // Totals are read from the footer binding's bound values rather than from qtyA/qtyB/qtyC:
        // unit × conversionRate plus price × bulkRatio plus stockText, all in small units.
        final BigDecimal multiply = ConvertUtils.toDecimal(this.binding.footer.unit).multiply(this.productInfo.conversionRate);
        final BigDecimal decimal = ConvertUtils.toDecimal(this.binding.footer.price);
        final BigDecimal multiply2 = decimal.multiply(new BigDecimal(this.productInfo.bulkRatio + ""));
        this.totalQty = multiply.add(multiply2).add(ConvertUtils.toDecimal(this.binding.footer.stockText));
        String s = "";
        // A unit with no name, or a middle unit with bulkRatio 0, shows as blank; a present unit
        // with an empty value shows "0".
        if (!this.productInfo.bigUnitName.isEmpty()) {
            s = ConvertUtils.decimalToString(ConvertUtils.toDecimal(this.binding.footer.unit));
            if (s.isEmpty()) {
                s = "0";
            }
        }
        String s2 = "";
        if (this.productInfo.bulkRatio != 0) {
            s2 = ConvertUtils.decimalToString(ConvertUtils.toDecimal(this.binding.footer.price));
            if (s2.isEmpty()) {
                s2 = "0";
            }
        }
        String s3 = "";
        if (!this.productInfo.smallUnitName.isEmpty()) {
            s3 = ConvertUtils.decimalToString(ConvertUtils.toDecimal(this.binding.footer.stockText));
            if (s3.isEmpty()) {
                s3 = "0";
            }
        }
        this.statsView.setAmountTexts(s, s2, s3);
        // Rounds to cents with HALF_UP: 30 small units at 2.345 gives 70.35.
        this.totalAmount = this.totalQty.multiply(this.unitPrice).setScale(2, 4);
        // Read-only mode masks the amount with "**"; a zero amount is written as "0.00" rather
        // than through NumberUtil.format.
        if (this.editable) {
            if (this.totalAmount.compareTo(BigDecimal.ZERO) != 0) {
                this.binding.header.setInputText(NumberUtil.format(this.totalAmount));
            } else {
                this.binding.header.setInputText("0.00");
            }
        } else {
            this.binding.header.setInputText("**");
        }
    }
    public final void saveDraft() {
        // A null draft means setup is still running or there is no row, and nothing is written or
        // reported.
        if (this.draft == null) {
            return;
        }
        // The saved quantity is rebuilt from the parsed fields in small units; the middle part is
        // added only when positive, so a negative middle entry is dropped.
        BigDecimal add = qtyA.multiply(new BigDecimal(this.productInfo.conversionRate + ""));
        if (qtyB.compareTo(BigDecimal.ZERO) > 0) {
            final BigDecimal val = qtyB.multiply(new BigDecimal(this.productInfo.bulkRatio + ""));
            add = add.add(val);
        }
        add = add.add(qtyC);
        // The saved amount is always unitPrice × quantity at 2 decimals, so a hand-typed amount
        // that doesn't divide evenly is stored rounded this way.
        final BigDecimal setScale = this.unitPrice.multiply(add).setScale(2, 4);
        this.draft.setDecimal("quantity",add);
        this.draft.setDecimal("price", this.unitPrice);
        this.draft.setDecimal("amount", setScale);
        this.draft.setString("bz", remarkEdit.getText().toString());
        if (this.onSaveCallback != null) {
            // The callback gets the row's current index in its table, looked up on every save.
            this.onSaveCallback.onResult(this.draft.table.indexOfRow(this.draft), this.draft);
        }
    }
    /**
     * Takes a price per small unit and derives the big-unit price (2 decimals) and the middle-unit
     * price (8 decimals): 2.5 at rate 12 and ratio 6 gives 30.00 and 15.00000000. n is the id of
     * the field being typed into, which is left untouched.
     */
    public final void applyUnitPrice(final BigDecimal bigDecimal, final int n) {
        final BigDecimal setScale = bigDecimal.multiply(this.productInfo.conversionRate).setScale(2, 4);
        // new BigDecimal(int) is exact, so the middle-unit price keeps full precision before
        // rounding to 8 decimals.
        final BigDecimal setScale2 = bigDecimal.multiply(new BigDecimal(this.productInfo.bulkRatio)).setScale(8, 4);
        this.quantityAmount = setScale;
        this.altQuantityAmount = setScale2;
        this.unitPrice = bigDecimal;
        if (this.editable) {
            // A zero price clears the shown prices instead of showing zeros.
            if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                if (n != xdjPriceInput.getId()) {
                    binding.footer.setExtraText("");
                }
                if (n != caseUnitPriceInput.getId()) {
                    binding.footer.setHintText("");
                }
                if (n != priceUnitInput.getId()) {
                    binding.footer.setPriceText("");
                }
            } else {
                if (n != xdjPriceInput.getId()) {
                    binding.footer.setExtraText(ConvertUtils.decimalToString(bigDecimal.setScale(8, 4)));
                }
                if (n != caseUnitPriceInput.getId()) {
                    binding.footer.setHintText(ConvertUtils.decimalToString(setScale2));
                }
                if (n != priceUnitInput.getId()) {
                    binding.footer.setPriceText(ConvertUtils.decimalToString(setScale));
                }
            }
        } else {
            // Without edit rights all three prices are masked regardless of n.
            binding.footer.setExtraText("**");
            binding.footer.setHintText("**");
            binding.footer.setPriceText("**");
        }
    }
    /**-----------------------------------------------------------------------------------               选择所有                     */
    public final void setTextAndSelectAll(EditTextDelayOnChanged editText , String amunt){
        editText.setText(amunt);
        editText.setSelection(0, amunt.length());
    }
    /**-----------------------------------------------------------------------------------               按钮联动                     */
    /**
     * 单位数量
     */
    public final void adjustDdwQty(View view){
        // Focus moves here first so the focus-only checks in onDelayedTextChanged accept the
        // resulting text change.
        primaryQtyInput.requestFocus();
        BigDecimal inputQty = BigDecimal.ZERO;
        // An empty field counts as zero.
        if (!android.support.v4.media.c_2.u(primaryQtyInput)){
            inputQty = ConvertUtils.toDecimal(primaryQtyInput.getText().toString());
        }
        switch (view.getId()){
            case R.id.ddwAdd:
                inputQty = inputQty.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub:
                // compareTo returns only -1, 0 or 1, so ">= 1" means strictly greater than one.
                // 2.5 becomes 1.5, while 1 and 0.4 become zero, so the value never goes negative.
                inputQty = inputQty.compareTo(BigDecimal.ONE) >= 1 ? inputQty.subtract(BigDecimal.ONE) : BigDecimal.ZERO;
                break;
            default:
                break;
        }
        // Zero is shown as empty text in both twins, matching how onCreateView leaves zero parts
        // blank.
        if (inputQty.compareTo(BigDecimal.ZERO) == 0){
            primaryQtyInput.setText("");
            secondaryQtyInput.setText("");
        }else {
            String amount = ConvertUtils.decimalToString(inputQty);
            // The twin is set before the focused field, so the focused field's delayed change,
            // which does the saving, carries the final value.
            secondaryQtyInput.setText(amount);
            setTextAndSelectAll(primaryQtyInput,amount);
        }
    }
    /**
     * 中单位数量
     */
    public final void adjustZdwQty(View view){
        zdwQtyInput.requestFocus();
        BigDecimal inputQty = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(zdwQtyInput)){
            inputQty = ConvertUtils.toDecimal(zdwQtyInput.getText().toString());
        }
        switch (view.getId()){
            case R.id.zdwAdd:
                inputQty = inputQty.add(BigDecimal.ONE);
                break;
            case R.id.zdwSub:
                // Here ">= 0" lets exactly 1 step down to 0, and anything below 1 becomes zero.
                inputQty = inputQty.compareTo(BigDecimal.ONE) >= 0 ? inputQty.subtract(BigDecimal.ONE) : BigDecimal.ZERO;
                break;
            default:
                break;
        }
        if (inputQty.compareTo(BigDecimal.ZERO) == 0){
            zdwQtyInput.setText("");
            secondaryZdwInput.setText("");
        }else {
            String amount = ConvertUtils.decimalToString(inputQty);
            secondaryZdwInput.setText(amount);
            setTextAndSelectAll(zdwQtyInput,amount);
        }
    }
    /**
     * 小单位数量
     */
    public final void adjustXdwQty(View view){
        xdwQtyInput.requestFocus();
        BigDecimal inputQty = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(xdwQtyInput)){
            inputQty = ConvertUtils.toDecimal(xdwQtyInput.getText().toString());
        }
        switch (view.getId()){
            case R.id.xdwAdd:
                inputQty = inputQty.add(BigDecimal.ONE);
                break;
            case R.id.xdwSub:
                inputQty = inputQty.compareTo(BigDecimal.ONE) >= 0 ? inputQty.subtract(BigDecimal.ONE) : BigDecimal.ZERO;
                break;
            default:
                break;
        }
        // Only the footer small-unit field is updated; whatever reaches the floating panel comes
        // through the delayed change handler.
        if (inputQty.compareTo(BigDecimal.ZERO) == 0){
            xdwQtyInput.setText("");
        }else {
            setTextAndSelectAll(xdwQtyInput,ConvertUtils.decimalToString(inputQty));
        }
    }
    /**
     * 单位数量2
     */
    public final void adjustSecondaryDdwQty(View view){
        // Same stepping as adjustDdwQty, but driven from the floating panel, so the footer field
        // is the twin here.
        secondaryQtyInput.requestFocus();
        BigDecimal inputQty = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(secondaryQtyInput)){
            inputQty = ConvertUtils.toDecimal(secondaryQtyInput.getText().toString());
        }
        switch (view.getId()){
            case R.id.ddwAdd2:
                inputQty = inputQty.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub2:
                inputQty = inputQty.compareTo(BigDecimal.ONE) >= 1 ? inputQty.subtract(BigDecimal.ONE) : BigDecimal.ZERO;
                break;
            default:
                break;
        }
        if (inputQty.compareTo(BigDecimal.ZERO) == 0){
            primaryQtyInput.setText("");
            secondaryQtyInput.setText("");
        }else {
            String amount = ConvertUtils.decimalToString(inputQty);
            primaryQtyInput.setText(amount);
            setTextAndSelectAll(secondaryQtyInput,amount);
        }
    }
    /**
     * 中单位数量2
     */
    public final void adjustSecondaryZdwQty(View view){
        // Steps the middle quantity on the floating panel, clearing both twins at zero.
        secondaryZdwInput.requestFocus();
        BigDecimal inputQty = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(secondaryZdwInput)){
            inputQty = ConvertUtils.toDecimal(secondaryZdwInput.getText().toString());
        }
        switch (view.getId()){
            case R.id.FZDWAdd2:
                inputQty = inputQty.add(BigDecimal.ONE);
                break;
            case R.id.FZDWSub2:
                inputQty = inputQty.compareTo(BigDecimal.ONE) >= 0 ? inputQty.subtract(BigDecimal.ONE) : BigDecimal.ZERO;
                break;
            default:
                break;
        }
        if (inputQty.compareTo(BigDecimal.ZERO) == 0){
            secondaryZdwInput.setText("");
            zdwQtyInput.setText("");
        }else {
            String amount = ConvertUtils.decimalToString(inputQty);
            zdwQtyInput.setText(amount);
            setTextAndSelectAll(secondaryZdwInput,amount);
        }
    }
    /**
     * 小单位数量2
     */
    public final void adjustSecondaryXdwQty(View view){
        // Focus goes to the floating small-unit field, but the final select-all is applied to the
        // footer field.
        secondaryXdwInput.requestFocus();
        BigDecimal inputQty = BigDecimal.ZERO;
        if (!android.support.v4.media.c_2.u(secondaryXdwInput)){
            inputQty = ConvertUtils.toDecimal(secondaryXdwInput.getText().toString());
        }
        switch (view.getId()){
            case R.id.XDWAdd2:
                inputQty = inputQty.add(BigDecimal.ONE);
                break;
            case R.id.XDWSub2:
                inputQty = inputQty.compareTo(BigDecimal.ONE) >= 0 ? inputQty.subtract(BigDecimal.ONE) : BigDecimal.ZERO;
                break;
            default:
                break;
        }
        if (inputQty.compareTo(BigDecimal.ZERO) == 0){
            xdwQtyInput.setText("");
            secondaryXdwInput.setText("");
        }else {
            String amount = ConvertUtils.decimalToString(inputQty);
            secondaryXdwInput.setText(amount);
            setTextAndSelectAll(xdwQtyInput,amount);
        }
    }
    /**
     * An instance of this is exposed to the detail page's JavaScript under bridgeName while detail
     * HTML is shown.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void aa() {
        }
    }
    public final class ProgressChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(final WebView webView, final int n) {
            super.onProgressChanged(webView, n);
            // Acts only at 100%; an HTTP error earlier in the load leaves pageLoaded false and the
            // empty view shown instead of the page.
            if (n >= 100) {
                if (pageLoaded) {
                    webView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public final boolean onJsAlert(final WebView webView, final String s, final String s2, final JsResult jsResult) {
            // Page alerts are shown with UiHelper on the current activity; returning true tells
            // the WebView the alert was handled, so it shows no dialog of its own.
            UiHelper.showAlert(UiHelper.currentActivity, s2);
            return true;
        }

    }
    public final class WebErrorClient extends WebViewClient {

        @Override
        public final void onReceivedHttpError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
            // Any HTTP error, including one for a sub-resource, marks the whole page as failed for
            // the progress check.
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            pageLoaded = false;
        }

    }
}
