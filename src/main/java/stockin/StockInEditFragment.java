/*
 * Edits one stock-in line. onCreateView fills a product's three-level quantity and price fields
 * from a Row, and later edits flow back into that Row. Each quantity field exists twice, once in
 * the footer and once in the title bar that holds floatingBar, and each pair is kept in step. A
 * delayed text change goes to onDelayedTextChanged, which updates the cached counts or calls
 * updatePrices; refreshAmounts then recomputes total quantity and amount, and notifyResult writes
 * quantity, price, amount and remark into the Row and passes its index to resultCallback.
 * productInfo, stockRecord and canEditPrice must be set before the view is created, since
 * onCreateView reads all three.
 */
package stockin;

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
import androidx.databinding.ViewStubProxy;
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

/**
 * Implements the delayed-text and focus listeners itself, so one onDelayedTextChanged and one
 * onFocusChange serve every numeric field and tell them apart by view id.
 */
public class StockInEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {
    public int scrollState;
    public int scrollOffset;
    public static final int INITIAL_STATE = 0;
    /**
     * Shown as the back button's title.
     */
    public String productId = "";
    /**
     * Shown as the back button's subtitle and as the first tab's text.
     */
    public String productCode = "";
    /**
     * Holds the unit names, conversionRate (small units per large unit) and bulkRatio (small units
     * per middle unit); onCreateView reads it without a null check.
     */
    public Product productInfo = null;
    /**
     * The row being edited, with quantity, price, amount and bz columns; it must be set before
     * onCreateView.
     */
    public Row stockRecord = null;
    /**
     * Price per small unit, the base from which the other two prices are derived.
     */
    public BigDecimal unitPrice = BigDecimal.ZERO;
    /**
     * Price per large unit: unitPrice times conversionRate, rounded to 2 decimals.
     */
    public BigDecimal unitPriceScaled = BigDecimal.ZERO;
    /**
     * Price per middle unit: unitPrice times bulkRatio, at 8 decimals.
     */
    public BigDecimal smallUnitPrice = BigDecimal.ZERO;
    /**
     * Cached counts per unit, from which notifyResult rebuilds the row quantity.
     */
    public BigDecimal qtyLarge = BigDecimal.ZERO;
    public BigDecimal qtyMiddle = BigDecimal.ZERO;
    public BigDecimal qtySmall = BigDecimal.ZERO;
    /**
     * Total in small units as last computed by refreshAmounts; onDelayedTextChanged uses a local
     * of the same name in its amount case.
     */
    public BigDecimal totalQty = BigDecimal.ZERO;
    public BigDecimal totalAmount = BigDecimal.ZERO;

    public ImagePagerAdapter loadingHelper;

    public SettingsBinding binding = null;
    public EditTextDelayOnChanged qtyEdit1;
    public EditTextDelayOnChanged qtyEdit2;
    public EditTextDelayOnChanged qtyEdit3;
    public EditTextDelayOnChanged priceEdit1;
    public EditTextDelayOnChanged priceEdit2;
    public EditTextDelayOnChanged priceEdit3;
    public EditTextDelayOnChanged priceEdit4;
    public EditTextDelayOnChanged qtyField1;
    public EditTextDelayOnChanged qtyField2;
    public EditTextDelayOnChanged qtyField3;
    public BackButton backButton;
    public NestedScrollView scrollView;
    public RadioButton radioFirst;
    public RadioButton radioSecond;
    public ViewPager photoPager;
    public BridgeWebView detailWebView;
    public LKEmpty emptyView;
    public EditText remarkEdit;
    public TextView pickerView;
    public ConstraintLayout topBar;
    public ConstraintLayout bottomBar;
    public ConstraintLayout floatingBar;
    public List<OrderRecord> unitList;
    /**
     * Read in onCreateView to disable and unhook the price fields, and in updatePrices and
     * refreshAmounts to mask prices, so it must be set before the view is created.
     */
    public boolean canEditPrice = false;
    public int viewState = 0;
    public ViewStubProxy binderRoot;
    public StatisticsQuantityView quantityStats;
    public TextView productNameView;
    public TextView specView;
    public TextView errorView;
    public LinearLayout unitLayout;
    public LinearLayout subLayout;
    public LinearLayout unit2Layout;
    public LinearLayout unit3Layout;

    public AlphaAnimation fadeInAnim = null;
    public AlphaAnimation fadeOutAnim = null;

    /**
     * On finger up it focuses the field, hides the keyboard, calls performRefresh and focuses the
     * field again after the refresh; returning true consumes the up event, so the field's own
     * handling of it is skipped.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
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
     * The name under which jsInterface is registered on the web view and later removed.
     */
    public String jsInterfaceName = "LKJs";
    public JsInterface jsInterface = new JsInterface();

    /**
     * Receives the row's index in its table, together with the row, after each write.
     */
    public ResultListener resultCallback = null;

    /**
     * Binds the views, splits the stored quantity into large, middle and small units, and loads
     * prices and amount. It then attaches the listeners, which happens only after the fields are
     * filled.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SettingsBinding.inflate(inflater, container, false);
        // The row is held in a local and stockRecord stays null until the fields are filled;
        // notifyResult returns early while stockRecord is null, so nothing is written back to the
        // row during setup.
        Row row = stockRecord;
        stockRecord = null;
        qtyEdit1 = binding.footer.txtDDWSL;
        qtyEdit2 = binding.footer.txtZDWSL;
        qtyEdit3 = binding.footer.txtXDWSL;
        priceEdit1 = binding.footer.txtddj;
        priceEdit2 = binding.footer.txtzdj;
        priceEdit3 = binding.footer.txtxdj;
        topBar = binding.footer.topLayout;
        errorView = binding.footer.errorText;

        qtyField1 = binding.titleBar.countEdit;
        qtyField2 = binding.titleBar.floatEdit;
        qtyField3 = binding.titleBar.remarkEdit;
        subLayout = binding.titleBar.floatLayout;
        unit2Layout = binding.titleBar.countLayout;
        unit3Layout = binding.titleBar.contentLayout;
        floatingBar = binding.titleBar.rootLayout;
        binding.footer.optionalRow.setVisibility(View.GONE);
        binding.footer.optionalPanel.setVisibility(View.GONE);

        binderRoot = binding.contentBinding.tabLayout;
        unitLayout = binding.contentBinding.llContent;
        remarkEdit = binding.etSearch;
        backButton = binding.btnBack;
        radioFirst = binding.rbFirst;
        radioSecond = binding.rbSecond;
        scrollView = binding.scrollView;
        pickerView = binding.tvEmpty;
        bottomBar = binding.contentBinding.rootLayout;
        detailWebView = binding.contentBinding.webView;
        emptyView = binding.contentBinding.emptyView;
        productNameView = binding.contentBinding.tvTitle;
        specView = binding.contentBinding.tvSubtitle;
        photoPager = binding.contentBinding.viewPager;
        priceEdit4 = binding.header.editField;
        quantityStats = binding.header.quantityView;
        // Without price rights all four price fields, the header one included, are disabled; their
        // change and touch listeners are also left off below.
        if (!canEditPrice) {
            priceEdit1.setEnabled(false);
            priceEdit2.setEnabled(false);
            priceEdit3.setEnabled(false);
            priceEdit4.setEnabled(false);
        }
        loadingHelper = new ImagePagerAdapter();
        backButton.titleView.setText(productId);
        backButton.setSubtitle(productCode);
        radioFirst.setText(productCode);
        emptyView.setVisibility(View.GONE);
        // productInfo is dereferenced without a null check here.
        binding.footer.setStockText(productInfo.bigUnitName);
        binding.footer.setSubtitleText(productInfo.bulkUnitName);
        binding.footer.setRemarkText(productInfo.smallUnitName);
        productNameView.setText(productInfo.spec);
        // The subtitle is the first comma-separated segment of remark, or of bulkBarcode when
        // remark is empty; for "A,B" it shows "A".
        if (productInfo.remark == null || productInfo.remark.equalsIgnoreCase("")) {
            if (productInfo.bulkBarcode != null && !productInfo.bulkBarcode.equalsIgnoreCase("")) {
                String[] split = productInfo.bulkBarcode.split("\\,", -1);
                if (split.length > 0) {
                    specView.setText(split[0]);
                }
            }
        } else {
            String[] split = productInfo.remark.split("\\,", -1);
            if (split.length > 0) {
                specView.setText(split[0]);
            }
        }
        // A rate whose integer part is 1 means the product has only a small unit, so only the
        // small unit's label is given.
        if (productInfo.conversionRate.intValue() == 1) {
            quantityStats.setUnitTexts("", "", productInfo.smallUnitName);
        } else {
            quantityStats.setUnitTexts(productInfo.bigUnitName, productInfo.bulkUnitName, productInfo.smallUnitName);
        }
        // row must be non-null here, which is why stockRecord has to be set before the view is
        // created.
        remarkEdit.setText(row.getString("bz"));
        totalQty = row.getDecimal("quantity");
        // 将总数量拆分为大、中、小单位数量
        int largeQty;
        int middleQty;
        if (productInfo.conversionRate.intValue() != 1) {
            binding.footer.setEditable(true);
            binding.titleBar.setEnabled(true);

            // Integer division of the truncated total: a total of 25 at a rate of 12 gives 2 large
            // units.
            largeQty = totalQty.intValue() / productInfo.conversionRate.intValue();
            // With bulkRatio 0 there is no middle unit, so the middle count stays 0 and the middle
            // views are not switched on.
            if (productInfo.bulkRatio != 0) {
                binding.footer.setVisible(true);
                binding.titleBar.setEditable(true);

                middleQty = android.support.v4.media.c_2.d(productInfo.conversionRate, largeQty, totalQty.intValue()) / productInfo.bulkRatio;
            } else {
                middleQty = 0;
            }
        } else {
            // With a rate of 1 the whole quantity stays in the small unit.
            largeQty = 0;
            middleQty = 0;
        }

        int smallQty = android.support.v4.media.c_2.d(productInfo.conversionRate, largeQty, totalQty.intValue()) - productInfo.bulkRatio * middleQty;
        // Zero counts leave their fields untouched, so they show empty rather than 0; each nonzero
        // count goes to both the footer and the title-bar copy.
        if (largeQty != 0) {
            String text = u0_2.f(largeQty, "");
            binding.footer.setQuantityText(text);
            binding.titleBar.setMinValue(text);
        }
        if (middleQty != 0) {
            String text = u0_2.f(middleQty, "");
            binding.footer.setUnitText(text);
            binding.titleBar.setUnitText(text);
        }
        if (smallQty != 0) {
            String text = u0_2.f(smallQty, "");
            binding.footer.setTitleText(text);
            binding.titleBar.setMaxValue(text);
        }

        // The cached BigDecimal counts start from the split values; notifyResult later rebuilds
        // the row quantity from them.
        qtyLarge = new BigDecimal(u0_2.f(largeQty, ""));
        qtyMiddle = new BigDecimal(u0_2.f(middleQty, ""));
        qtySmall = new BigDecimal(u0_2.f(smallQty, ""));
        // The stored price is per small unit; 0 as the view id matches no price field, so all
        // three are filled.
        updatePrices(row.getDecimal("price"), 0);
        // The stored amount is shown first, but refreshAmounts below replaces it with total
        // quantity times unit price.
        binding.header.setInputText(row.getDecimal("amount").toPlainString());
        CompanyInfo.load(Globals.branchId);
        binding.setChecked(false);
        performRefresh();
        refreshAmounts();

        photoPager.getViewTreeObserver().addOnGlobalLayoutListener(new ProductSizeListener(this));
        floatingBar.setVisibility(View.GONE);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ProductLayoutListener(this));

        AttachmentRepository.loadAttachmentList(productInfo.productId, CustomerDocType.CPZP, new ProductImagesCallback(this));
        // Half-second fades that updateScrollBar plays when the floating bar appears or
        // disappears.
        fadeInAnim = new AlphaAnimation(0, 1);
        fadeInAnim.setDuration(500);
        fadeOutAnim = new AlphaAnimation(1, 0);
        fadeOutAnim.setDuration(500);

        // From here on notifyResult writes into the row again.
        stockRecord = row;
        refreshAmounts();
        bindDelayedEditText(qtyEdit1);
        bindDelayedEditText(qtyEdit2);
        bindDelayedEditText(qtyEdit3);
        bindDelayedEditText(priceEdit1);
        bindDelayedEditText(priceEdit2);
        bindDelayedEditText(priceEdit3);
        bindDelayedEditText(priceEdit4);
        bindDelayedEditText(qtyField1);
        bindDelayedEditText(qtyField2);
        bindDelayedEditText(qtyField3);
        // Quantity fields always report delayed changes; price fields report them only when prices
        // may be edited.
        qtyEdit1.setOnTextChangedDelayListener(this);
        qtyEdit2.setOnTextChangedDelayListener(this);
        qtyEdit3.setOnTextChangedDelayListener(this);
        if (canEditPrice) {
            priceEdit1.setOnTextChangedDelayListener(this);
            priceEdit2.setOnTextChangedDelayListener(this);
            priceEdit3.setOnTextChangedDelayListener(this);
            priceEdit4.setOnTextChangedDelayListener(this);
        }

        qtyField1.setOnTextChangedDelayListener(this);
        qtyField2.setOnTextChangedDelayListener(this);
        qtyField3.setOnTextChangedDelayListener(this);
        // Every numeric field, whether editable or not, selects its whole text on focus through
        // onFocusChange.
        qtyEdit1.setOnFocusChangeListener(this);
        qtyEdit2.setOnFocusChangeListener(this);
        qtyEdit3.setOnFocusChangeListener(this);
        priceEdit1.setOnFocusChangeListener(this);
        priceEdit2.setOnFocusChangeListener(this);
        priceEdit3.setOnFocusChangeListener(this);
        priceEdit4.setOnFocusChangeListener(this);
        qtyField1.setOnFocusChangeListener(this);
        qtyField2.setOnFocusChangeListener(this);
        qtyField3.setOnFocusChangeListener(this);
        qtyEdit1.setOnTouchListener(touchListener);
        qtyEdit2.setOnTouchListener(touchListener);
        qtyEdit3.setOnTouchListener(touchListener);
        if (canEditPrice) {
            priceEdit1.setOnTouchListener(touchListener);
            priceEdit2.setOnTouchListener(touchListener);
            priceEdit3.setOnTouchListener(touchListener);
            priceEdit4.setOnTouchListener(touchListener);
        }

        qtyField1.setOnTouchListener(touchListener);
        qtyField2.setOnTouchListener(touchListener);
        qtyField3.setOnTouchListener(touchListener);

        binding.footer.ddwAdd.setOnClickListener(new ProductActionListener(StockInEditFragment.this, 0));
        binding.footer.ddwSub.setOnClickListener(new ProductActionListener(StockInEditFragment.this, 2));
        binding.footer.zdwAdd.setOnClickListener(new ProductEditListener(StockInEditFragment.this, 2));
        binding.footer.zdwSub.setOnClickListener(new ProductDatePickerListener(StockInEditFragment.this, 2));
        binding.footer.xdwAdd.setOnClickListener(new ProductActionListener(StockInEditFragment.this, 3));
        binding.footer.xdwSub.setOnClickListener(new ProductEditListener(StockInEditFragment.this, 3));

        binding.titleBar.resetButton.setOnClickListener(new ProductDatePickerListener(StockInEditFragment.this, 3));
        binding.titleBar.clearButton.setOnClickListener(new ProductActionListener(StockInEditFragment.this, 4));
        binding.titleBar.plusButton.setOnClickListener(new ProductEditListener(StockInEditFragment.this, 4));
        binding.titleBar.minusButton.setOnClickListener(new ProductDatePickerListener(StockInEditFragment.this, 4));
        binding.titleBar.confirmButton.setOnClickListener(new ProductEditListener(StockInEditFragment.this, 0));
        binding.titleBar.cancelButton.setOnClickListener(new ProductDatePickerListener(StockInEditFragment.this, 0));

        backButton.setOnClickListener(new ProductActionListener(StockInEditFragment.this, 1));
        remarkEdit.setOnClickListener(new ProductEditListener(StockInEditFragment.this, 1));
        remarkEdit.addTextChangedListener(new ProductSearchWatcher(this));
        pickerView.setOnClickListener(new ProductDatePickerListener(StockInEditFragment.this, 1));
        // View.setOnScrollChangeListener exists only from API 23, so older devices track scrolling
        // through touch events instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ProductScrollListener(this));
        } else {
            scrollView.setOnTouchListener(new ProductTouchListener(this));
        }

        photoPager.addOnPageChangeListener(new ProductPageChangeListener(this));

        radioFirst.setOnClickListener(new ProductTopClickListener(this));

        radioSecond.setOnClickListener(new ProductScrollTopListener(this));

        // The note is loaded as HTML with a null base URL and JavaScript enabled. Without a note,
        // the empty view says there are no product details yet and that they can be edited in the
        // back-office product record.
        if (productInfo != null && !productInfo.note.equals("")) {
            String note = productInfo.note;
            WebSettings webSettings = detailWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);

            detailWebView.setWebChromeClient(new AlertChromeClient());
            detailWebView.setWebViewClient(new ErrorWebViewClient());

            // It is registered under jsInterfaceName, so onDestroyView can remove it by the same
            // name.
            detailWebView.addJavascriptInterface(jsInterface, jsInterfaceName);
            detailWebView.loadDataWithBaseURL(null, note, "text/html", "UTF-8", null);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        }
        return binding.getRoot();
    }

    /**
     * Runs after a field's text settles. It returns unless the fragment is attached and the view
     * has focus, so text written into an unfocused copy field does not come back through here.
     * After the chosen case, refreshAmounts recomputes the totals, and the row is written only
     * when the counts convert to whole small units.
     */
    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged view) {
        boolean success = true;
        String message;
        if (!isAdded()) {
            return;
        }
        if (!view.hasFocus()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txtddj: {
                if (priceEdit1 == null || !priceEdit1.hasFocus()) {
                    break;
                }
                // A large-unit price becomes a small-unit price at 8 decimals: 6 at a rate of 12
                // gives 0.5.
                BigDecimal price = ConvertUtils.toDecimal(priceEdit1.getText());

                BigDecimal smallPrice = price.divide(productInfo.conversionRate, 8, BigDecimal.ROUND_HALF_UP);

                // When the typed value equals the cached large-unit price nothing is recomputed,
                // but the code after the switch still runs.
                if (unitPriceScaled.compareTo(price) == 0) {
                    break;
                }
                // Passing this field's id stops updatePrices from rewriting the text being typed.
                updatePrices(smallPrice, R.id.txtddj);
                break;
            }
            case R.id.txtzdj: {
                if (priceEdit2 == null || !priceEdit2.hasFocus()) {
                    break;
                }
                BigDecimal price = ConvertUtils.toDecimal(priceEdit2.getText());

                // A middle-unit price is divided by bulkRatio: 3 at a ratio of 6 gives 0.5 per
                // small unit.
                BigDecimal smallPrice = price.divide(new BigDecimal(productInfo.bulkRatio + ""), 8, BigDecimal.ROUND_HALF_UP);

                // smallUnitPrice holds the cached middle-unit price, so this compares the typed
                // middle price with the last one.
                if (smallUnitPrice.compareTo(price) == 0) {
                    break;
                }
                updatePrices(smallPrice, R.id.txtzdj);
                break;
            }
            case R.id.txtxdj: {
                if (priceEdit3 == null || !priceEdit3.hasFocus()) {
                    break;
                }
                // Already a small-unit price; it is only scaled to 8 decimals to match unitPrice.
                BigDecimal smallPrice = ConvertUtils.toDecimal(priceEdit3.getText()).setScale(8, BigDecimal.ROUND_HALF_UP);

                if (unitPrice.compareTo(smallPrice) == 0) {
                    break;
                }
                updatePrices(smallPrice, R.id.txtxdj);
                break;
            }
            case R.id.txtzje: {
                // An amount is turned back into a price only when at least one cached count is
                // nonzero.
                if (qtyLarge.compareTo(BigDecimal.ZERO) != 0 || qtyMiddle.compareTo(BigDecimal.ZERO) != 0 || qtySmall.compareTo(BigDecimal.ZERO) != 0) {
                    // Commas are removed from the header amount before it is parsed.
                    BigDecimal totalAmount = ConvertUtils.toDecimal(binding.header.inputText.replace(",", ""));

                    // The divisor comes from the footer texts, in small units: 2 large at a rate
                    // of 12, 0 middle and 1 small give 25, so an amount of 30 gives a price of
                    // 1.2.
                    BigDecimal qty1 = ConvertUtils.toDecimal(qtyEdit1.getText().toString()).multiply(productInfo.conversionRate);
                    BigDecimal qty2 = ConvertUtils.toDecimal(qtyEdit2.getText().toString()).multiply(new BigDecimal(productInfo.bulkRatio + ""));
                    BigDecimal qty3 = ConvertUtils.toDecimal(qtyEdit3.getText().toString());
                    BigDecimal totalQty = qty1.add(qty2).add(qty3);
                    if (totalQty.compareTo(BigDecimal.ZERO) != 0) {
                        BigDecimal price = totalAmount.divide(totalQty, 8, BigDecimal.ROUND_HALF_UP);
                        updatePrices(price, 0);
                        // The typed amount is kept as entered rather than rounded from the new
                        // price.
                        this.totalAmount = totalAmount;
                        notifyResult();
                    }
                }
                // This writes the row back with notifyResult but returns before the refresh, which
                // would rewrite the amount field being typed in.
                return;
            }

            // Each quantity case reads its field into the cached count and hands the field and its
            // copy in the other bar to u0_2.n.
            case R.id.txtDDWSL: {
                if (qtyEdit1 == null || !qtyEdit1.hasFocus()) {
                    break;
                }
                qtyLarge = ConvertUtils.toDecimal(qtyEdit1.getText());

                u0_2.n(qtyEdit1, qtyField1);

                break;
            }

            // The title-bar copy feeds the same cached count, so either field can drive the large
            // quantity.
            case R.id.txtDDWSL2: {
                if (qtyField1 == null || !qtyField1.hasFocus()) {
                    break;
                }
                qtyLarge = ConvertUtils.toDecimal(qtyField1.getText());

                u0_2.n(qtyField1, qtyEdit1);

                break;
            }

            case R.id.txtZDWSL: {
                if (qtyEdit2 == null || !qtyEdit2.hasFocus()) {
                    break;
                }
                qtyMiddle = ConvertUtils.toDecimal(qtyEdit2.getText());

                u0_2.n(qtyEdit2, qtyField2);

                break;
            }

            case R.id.txtFZDWSL2: {
                if (qtyField2 == null || !qtyField2.hasFocus()) {
                    break;
                }
                qtyMiddle = ConvertUtils.toDecimal(qtyField2.getText());

                u0_2.n(qtyField2, qtyEdit2);

                break;
            }

            case R.id.txtXDWSL: {
                if (qtyEdit3 == null || !qtyEdit3.hasFocus()) {
                    break;
                }
                qtySmall = ConvertUtils.toDecimal(qtyEdit3.getText());

                u0_2.n(qtyEdit3, qtyField3);

                break;

            }
            case R.id.txtXDWSL2: {
                if (qtyField3 == null || !qtyField3.hasFocus()) {
                    break;
                }
                qtySmall = ConvertUtils.toDecimal(qtyField3.getText());

                u0_2.n(qtyField3, qtyEdit3);

                break;
            }
        }

        refreshAmounts();

        // A large count must convert to a whole number of small units: 0.5 at a rate of 12 gives 6
        // and passes, while 0.1 gives 1.2 and fails.
        BigDecimal totalQty = qtyLarge.multiply(productInfo.conversionRate);
        double doubleValue = totalQty.doubleValue();
        double intValue = totalQty.intValue();
        if (doubleValue - intValue > 0.0) {
            success = false;
            message = "大数量无法转换成小单位。";
        } else {
            // The middle count is checked the same way against bulkRatio: 0.5 at a ratio of 6
            // gives 3 and passes.
            BigDecimal middleQty = qtyMiddle.multiply(new BigDecimal(productInfo.bulkRatio + ""));
            double middleDouble = middleQty.doubleValue();
            double middleInt = middleQty.intValue();
            if (middleDouble - middleInt > 0.0) {
                success = false;
                message = "中数量无法转换成小单位。";
            } else {
                message = "";
            }
        }
        // setError("") marks the view with the error icon; the error is cleared only if the view
        // is currently showing.
        if (!success) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setError("");
            errorView.setText(message);
        } else if (errorView.getVisibility() != View.GONE) {
            errorView.setVisibility(View.GONE);
            errorView.setError(null);
            errorView.setText("");
        }
        // Counts that fail the check stay in the fields and caches but are not written to the row.
        if (success) {
            notifyResult();
        }
    }

    /**
     * Takes a small-unit price and derives the large-unit price at 2 decimals and the middle-unit
     * price at 8 decimals: 0.5 at a rate of 12 and a ratio of 6 gives 6.00 and 3.00000000. The
     * field whose id equals viewId keeps its text, so the value being typed is not overwritten.
     */
    public final void updatePrices(BigDecimal value, int viewId) {
        BigDecimal value1 = value.multiply(productInfo.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal value2 = value.multiply(new BigDecimal(productInfo.bulkRatio)).setScale(8, BigDecimal.ROUND_HALF_UP);

        unitPriceScaled = value1;
        smallUnitPrice = value2;
        unitPrice = value;

        // A zero price empties the fields instead of showing 0; without price rights every price
        // is masked as **.
        if (this.canEditPrice) {
            if (value.compareTo(BigDecimal.ZERO) == 0) {    // 0元时自动清空
                // 三级单价
                if (viewId != priceEdit3.getId()) {
                    binding.footer.setExtraText("");
                }
                // 二级单价
                if (viewId != priceEdit2.getId()) {
                    binding.footer.setHintText("");
                }
                // 一级单价
                if (viewId != priceEdit1.getId()) {
                    binding.footer.setPriceText("");
                }
            } else {
                // 三级单价
                if (viewId != priceEdit3.getId()) {
                    binding.footer.setExtraText(ConvertUtils.decimalToString(unitPrice.setScale(8, BigDecimal.ROUND_HALF_UP)));
                }
                // 二级单价
                if (viewId != priceEdit2.getId()) {
                    binding.footer.setHintText(ConvertUtils.decimalToString(smallUnitPrice));
                }
                // 一级单价
                if (viewId != priceEdit1.getId()) {
                    binding.footer.setPriceText(ConvertUtils.decimalToString(unitPriceScaled));
                }
            }
        } else {
            binding.footer.setExtraText("**");
            binding.footer.setHintText("**");
            binding.footer.setPriceText("**");
        }
    }

    /**
     * Recomputes the total in small units from the footer binding's unit, price and stockText
     * values, not from the cached counts: 2, 1 and 1 at a rate of 12 and a ratio of 6 give 31.
     */
    public final void refreshAmounts() {
        BigDecimal qty1 = ConvertUtils.toDecimal(binding.footer.unit).multiply(productInfo.conversionRate);
        BigDecimal qty2 = ConvertUtils.toDecimal(binding.footer.price).multiply(new BigDecimal(productInfo.bulkRatio + ""));
        BigDecimal qty3 = ConvertUtils.toDecimal(binding.footer.stockText);
        totalQty = qty1.add(qty2).add(qty3);

        String qty1Str = "";
        String qty2Str = "";
        String qty3Str = "";

        // A unit with no name, or a middle unit with no ratio, shows an empty figure; a named unit
        // with blank input shows 0.
        if (!productInfo.bigUnitName.isEmpty()) {
            qty1Str = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.footer.unit));
            if (qty1Str.isEmpty()) {
                qty1Str = "0";
            }
        }

        if (productInfo.bulkRatio != 0) {
            qty2Str = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.footer.price));
            if (qty2Str.isEmpty()) {
                qty2Str = "0";
            }
        }

        if (!productInfo.smallUnitName.isEmpty()) {
            qty3Str = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.footer.stockText));
            if (qty3Str.isEmpty()) {
                qty3Str = "0";
            }
        }

        quantityStats.setAmountTexts(qty1Str, qty2Str, qty3Str);

        // totalAmount is overwritten on every call and rounded half-up to cents: 31 units at 0.5
        // give 15.50.
        totalAmount = totalQty.multiply(unitPrice).setScale(2, BigDecimal.ROUND_HALF_UP);

        // The header shows the formatted amount, 0.00 for zero, or ** without price rights.
        if (this.canEditPrice) {
            if (totalAmount.compareTo(BigDecimal.ZERO) != 0) {
                binding.header.setInputText(NumberUtil.formatAmount(totalAmount));
            } else {
                binding.header.setInputText("0.00");
            }
        } else {
            binding.header.setInputText("**");
        }
    }

    /**
     * Writes quantity, price, amount and remark into the row and reports the row's index in its
     * table to resultCallback. It does nothing while stockRecord is null, and it builds the
     * quantity from the cached counts, not from the fields.
     */
    public final void notifyResult() {
        if (this.stockRecord == null) {
            return;
        }
        BigDecimal total = qtyLarge.multiply(new BigDecimal(productInfo.conversionRate + ""));
        // A middle count is added only when it is positive.
        if (qtyMiddle.compareTo(BigDecimal.ZERO) > 0) {
            total = total.add(qtyMiddle.multiply(new BigDecimal(productInfo.bulkRatio + "")));
        }
        total = total.add(qtySmall);

        // The amount is recomputed from the price, so it can differ from a typed amount by
        // rounding; a price of 1.2 on 25 units gives 30.00.
        BigDecimal amount = unitPrice.multiply(total).setScale(2, BigDecimal.ROUND_HALF_UP);

        this.stockRecord.setDecimal("quantity", total);
        this.stockRecord.setDecimal("price", unitPrice);
        this.stockRecord.setDecimal("amount", amount);
        this.stockRecord.setString("bz", this.remarkEdit.getText().toString());

        if (this.resultCallback != null) {
            this.resultCallback.onResult(this.stockRecord.table.indexOfRow(this.stockRecord), this.stockRecord);
        }
    }

    /**
     * Selecting on focus lets the next keystroke replace the whole value.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) view).selectAll();
        }
    }

    /**
     * Selects from 0 to the length of val, so val must be the text that was just set.
     */
    public final void setTextSelectAll(EditTextDelayOnChanged view, String val) {
        view.setText(val);
        view.setSelection(0, val.length());
    }
    /**
     * Starts true and becomes false after an HTTP error; while it is true, the finished page is
     * shown.
     */
    public boolean pageLoadFailed = true;

    /**
     * Step buttons for the footer large-unit field. Focus comes first because onDelayedTextChanged
     * ignores unfocused views. A decrement stops at zero. A zero result empties both copies;
     * otherwise the copy gets plain text and the focused field gets its text selected.
     */
    public final void onUnit1Stepped(View button) {
        qtyEdit1.requestFocus();
        BigDecimal num = android.support.v4.media.c_2.u(qtyEdit1) ? BigDecimal.ZERO : new BigDecimal(qtyEdit1.getText().toString());
        int buttonId = button.getId();
        if (buttonId == R.id.ddwAdd) {
            num = num.add(BigDecimal.ONE);
        } else if (buttonId == R.id.ddwSub) {
            // compareTo >= 1 holds only above one; a value of 1 falls to the zero branch, which
            // gives the same 0.
            if (num.compareTo(BigDecimal.ONE) >= 1) {
                num = num.subtract(BigDecimal.ONE);
            } else {
                num = BigDecimal.ZERO;
            }
        }
        if (num.compareTo(BigDecimal.ZERO) == 0) {
            qtyEdit1.setText("");
            qtyField1.setText("");
        } else {
            String str = ConvertUtils.decimalToString(num);
            qtyField1.setText(str);
            setTextSelectAll(qtyEdit1, str);
        }
    }

    /**
     * The same stepping for the title-bar copy, with the roles of the two fields swapped.
     */
    public final void onUnit1Stepped2(View button) {
        qtyField1.requestFocus();
        BigDecimal num = android.support.v4.media.c_2.u(qtyField1) ? BigDecimal.ZERO : new BigDecimal(qtyField1.getText().toString());
        int buttonId = button.getId();
        if (buttonId == R.id.ddwAdd2) {
            num = num.add(BigDecimal.ONE);
        } else if (buttonId == R.id.ddwSub2) {
            if (num.compareTo(BigDecimal.ONE) >= 1) {
                num = num.subtract(BigDecimal.ONE);
            } else {
                num = BigDecimal.ZERO;
            }
        }
        if (num.compareTo(BigDecimal.ZERO) == 0) {
            qtyEdit1.setText("");
            qtyField1.setText("");
        } else {
            String str = ConvertUtils.decimalToString(num);
            qtyEdit1.setText(str);
            setTextSelectAll(qtyField1, str);
        }
    }

    /**
     * Middle-unit stepping for the footer field; 1.5 steps down to 0.5, and 0.5 steps down to 0.
     */
    public final void onUnit2Stepped(View button) {
        qtyEdit2.requestFocus();
        BigDecimal num = android.support.v4.media.c_2.u(qtyEdit2) ? BigDecimal.ZERO : new BigDecimal(qtyEdit2.getText().toString());
        int buttonId = button.getId();
        if (buttonId == R.id.zdwAdd) {
            num = num.add(BigDecimal.ONE);
        } else if (buttonId == R.id.zdwSub) {
            if (num.compareTo(BigDecimal.ONE) >= 0) {
                num = num.subtract(BigDecimal.ONE);
            } else {
                num = BigDecimal.ZERO;
            }
        }
        if (num.compareTo(BigDecimal.ZERO) == 0) {
            qtyEdit2.setText("");
            qtyField2.setText("");
        } else {
            String str = ConvertUtils.decimalToString(num);
            qtyField2.setText(str);
            setTextSelectAll(qtyEdit2, str);
        }
    }

    /**
     * Middle-unit stepping for the title-bar copy, with qtyField2 focused and selected and
     * qtyEdit2 mirrored.
     */
    public final void onUnit2Stepped2(View button) {
        qtyField2.requestFocus();
        BigDecimal num = android.support.v4.media.c_2.u(qtyField2) ? BigDecimal.ZERO : new BigDecimal(qtyField2.getText().toString());
        int buttonId = button.getId();
        if (buttonId == R.id.FZDWAdd2) {
            num = num.add(BigDecimal.ONE);
        } else if (buttonId == R.id.FZDWSub2) {
            if (num.compareTo(BigDecimal.ONE) >= 0) {
                num = num.subtract(BigDecimal.ONE);
            } else {
                num = BigDecimal.ZERO;
            }
        }
        if (num.compareTo(BigDecimal.ZERO) == 0) {
            qtyField2.setText("");
            qtyEdit2.setText("");
        } else {
            String str = ConvertUtils.decimalToString(num);
            qtyEdit2.setText(str);
            setTextSelectAll(qtyField2, str);
        }
    }

    /**
     * Small-unit stepping for the footer field; only qtyEdit3 is written, and the title-bar copy
     * keeps its text.
     */
    public final void onUnit3Stepped2(View button) {
        qtyEdit3.requestFocus();
        BigDecimal num = android.support.v4.media.c_2.u(qtyEdit3) ? BigDecimal.ZERO : new BigDecimal(qtyEdit3.getText().toString());
        int buttonId = button.getId();
        if (buttonId == R.id.xdwAdd) {
            num = num.add(BigDecimal.ONE);
        } else if (buttonId == R.id.xdwSub) {
            if (num.compareTo(BigDecimal.ONE) >= 0) {
                num = num.subtract(BigDecimal.ONE);
            } else {
                num = BigDecimal.ZERO;
            }
        }
        if (num.compareTo(BigDecimal.ZERO) == 0) {
            qtyEdit3.setText("");
        } else {
            setTextSelectAll(qtyEdit3, ConvertUtils.decimalToString(num));
        }
    }

    /**
     * Small-unit stepping from the title-bar buttons: it focuses qtyField3, writes the count to
     * qtyField3 and writes it, with selection, to qtyEdit3.
     */
    public final void onUnit3Stepped3(View button) {
        qtyField3.requestFocus();
        BigDecimal num = android.support.v4.media.c_2.u(qtyField3) ? BigDecimal.ZERO : new BigDecimal(qtyField3.getText().toString());
        int buttonId = button.getId();
        if (buttonId == R.id.XDWAdd2) {
            num = num.add(BigDecimal.ONE);
        } else if (buttonId == R.id.XDWSub2) {
            if (num.compareTo(BigDecimal.ONE) >= 0) {
                num = num.subtract(BigDecimal.ONE);
            } else {
                num = BigDecimal.ZERO;
            }
        }
        if (num.compareTo(BigDecimal.ZERO) == 0) {
            qtyEdit3.setText("");
            qtyField3.setText("");
        } else {
            String str = ConvertUtils.decimalToString(num);
            qtyField3.setText(str);
            setTextSelectAll(qtyEdit3, str);
        }
    }

    /**
     * Sends page alerts to the app's own dialog and, once loading finishes, shows either the page
     * or the empty view.
     */
    public final class AlertChromeClient extends WebChromeClient {
        @Override
        public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            UiHelper.showAlert(UiHelper.currentActivity, message);
            return true;
        }

        @Override
        public final void onProgressChanged(WebView view, int i) {
            super.onProgressChanged(view, i);
            // At 100% progress the page is shown unless ErrorWebViewClient has recorded an HTTP
            // error, in which case the empty view appears.
            if (i >= 100) {
                if (pageLoadFailed) {
                    view.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Clears pageLoadFailed on any HTTP error response, including those for resources the page
     * loads, which makes onProgressChanged show the empty view.
     */
    public final class ErrorWebViewClient extends WebViewClient {
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            pageLoadFailed = false;
        }
    }

    public final class JsInterface {
        @JavascriptInterface
        public void aa() {
        }
    }

    /**
     * Given scroll offset y, it shows floatingBar once y passes 20 pixels beyond topBar's bottom
     * and hides it once y is back within 20 of topBar's top; between those limits it keeps its
     * state. With topBar spanning 100 to 300, y = 281 shows it, y = 120 hides it and y = 200
     * changes nothing.
     */
    public static void updateScrollBar(StockInEditFragment fragment, int y) {
        if (y > (int) fragment.topBar.getBottom() - 20) {
            // Checking visibility first keeps the fade from restarting on every scroll event.
            if (fragment.floatingBar.getVisibility() == View.GONE) {
                fragment.floatingBar.setVisibility(View.VISIBLE);
                fragment.floatingBar.startAnimation(fragment.fadeInAnim);
            }
        } else if (y <= (int) fragment.topBar.getTop() + 20) {
            if (fragment.floatingBar.getVisibility() == View.VISIBLE) {
                fragment.floatingBar.setVisibility(View.GONE);
                fragment.floatingBar.startAnimation(fragment.fadeOutAnim);
            }
        }
        // The second tab is checked once y reaches bottomBar's top, otherwise the first.
        if (y >= fragment.bottomBar.getTop()) {
            fragment.radioSecond.setChecked(true);
        } else {
            fragment.radioFirst.setChecked(true);
        }
    }

    /**
     * requestCode 1000 with resultCode -1 (Activity.RESULT_OK) puts the returned result extra into
     * the remark field; other results are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            if (resultCode == -1) {
                remarkEdit.requestFocus();
                remarkEdit.setText(data.getStringExtra("result"));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        if (this.detailWebView != null) {
            // The JavaScript interface is detached from the web view before the view goes.
            this.detailWebView.removeJavascriptInterface(this.jsInterfaceName);
        }
        super.onDestroyView();
    }

    /**
     * Handles pendingData only when it is a Message, and clears pendingData so the same message is
     * not handled twice.
     */
    @Override
    public final void onShow() {
        Object obj = this.pendingData;
        if (obj == null) {
            return;
        }
        if (!(obj instanceof Message)) {
            return;
        }
        Message message = (Message) obj;
        Table table = (Table) message.getData().getSerializable("datatable");
        this.pendingData = null;
    }
}
