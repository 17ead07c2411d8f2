/*
 * Edits the quantity and remark of one product row, splitting the quantity into big, medium and
 * small units. onCreateView connects the binding's views to fields, splits the row's stored
 * quantity into the three unit counts, fills both copies of each count, and loads the product note
 * into a web view. Each count has two linked input fields. Typing into a focused field ends in
 * onDelayedTextChanged, which stores the count, recomputes totals, checks the conversion and calls
 * commitEdit. commitEdit writes the row back and hands it with its index to saveCallback. product
 * and dataRow must be set before onCreateView runs.
 */
package app.product;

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
import androidx.databinding.ViewStubProxy;
import androidx.fragment.app.u0_2;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.databinding.BaseFormBinding;
import app.melrozo.config.OrderRecord;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Globals;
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

/**
 * The fragment itself receives delayed text changes and focus changes from all six quantity
 * fields, so one implementation of each callback serves them all.
 */
public class ProductScrapEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {

    public static final int NO_FLAG = 0;

    public ConstraintLayout headerLayout;
    /**
     * Three pairs of inputs, one pair per count: ddwInput/ddw2Input hold the big-unit count,
     * zdwInput/fzdwInput the medium and xdwInput/xdwSecondInput the small. The first of each pair
     * is in binding.searchBar and the second in binding.header, whose root is floatingBar.
     */
    public EditTextDelayOnChanged ddwInput, xdwInput, zdwInput, ddw2Input, xdwSecondInput, fzdwInput;
    public TextView errorText;

    public NestedScrollView scrollView;
    public ConstraintLayout floatingBar;
    public ConstraintLayout bottomAnchor;
    public LinearLayout firstRowLayout, secondRowLayout, thirdRowLayout;
    public RadioButton topRadio, bottomRadio;
    public LKEmpty emptyView;
    public LinearLayout mediaLayout;
    public List<OrderRecord> attachments;

    public Product product = null;
    public Row dataRow = null;

    /**
     * Unit counts last taken from a focused input. commitEdit computes the saved quantity from
     * these fields, not from the field text.
     */
    public BigDecimal bigUnitCount = BigDecimal.ZERO;
    public BigDecimal mediumUnitCount = BigDecimal.ZERO;
    public BigDecimal smallUnitCount = BigDecimal.ZERO;

    public BaseFormBinding binding = null;
    // 标题栏的描述
    public String title = "", subtitle = "";
    public EditText remarkEdit;
    public TextView attachmentView, unitTextView, specTextView;

    public ImagePagerAdapter helper;
    public ViewStubProxy dataSet;
    public ViewPager imagePager;
    public BridgeWebView webView;
    public BackButton backButton;

    public StatisticsQuantityView quantityView;
    public AlphaAnimation fadeIn = null, fadeOut = null;
    /**
     * Quantity in small units. It is read from the row in onCreateView and recomputed by
     * refreshTotals from the search bar values.
     */
    public BigDecimal totalQuantity = BigDecimal.ZERO;

    public int unusedState = 0;
    public ResultListener saveCallback = null;//结果回调

    /**
     * Starts true and is set to false by HttpErrorClient when an HTTP error response arrives.
     * ChromeClient reads it at full progress to choose between the web view and emptyView.
     */
    public boolean httpError = true;
    public int tempIndex, tempOffset;

    /**
     * Name under which jsBridge is exposed to page scripts; onDestroyView removes the interface
     * under the same name.
     */
    public String jsBridgeName = "LKJs";
    public JsBridge jsBridge = new JsBridge();

    /**
     * Its only annotated method has an empty body, so scripts can call it but nothing happens.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void aa() {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        binding = BaseFormBinding.inflate(inflater, container, false);

        // 初始化期间暂时移除数据行，避免触发保存
        Row copy = dataRow;
        // commitEdit returns at once while dataRow is null, so nothing reaching it during setup
        // writes to the row. The row is restored near the end, after the fields are filled.
        dataRow = null;

        ddwInput = binding.searchBar.firstEdit;
        zdwInput = binding.searchBar.thirdEdit;
        xdwInput = binding.searchBar.secondEdit;
        headerLayout = binding.searchBar.container;
        errorText = binding.searchBar.hintView;

        ddw2Input = binding.header.countEdit;
        fzdwInput = binding.header.floatEdit;
        xdwSecondInput = binding.header.remarkEdit;
        firstRowLayout = binding.header.floatLayout;
        secondRowLayout = binding.header.countLayout;
        thirdRowLayout = binding.header.contentLayout;
        floatingBar = binding.header.rootLayout;

        dataSet = binding.footer.tabLayout;
        mediaLayout = binding.footer.llContent;
        remarkEdit = binding.remarkEdit;
        backButton = binding.backButton;
        topRadio = binding.topRadio;
        bottomRadio = binding.bottomRadio;
        scrollView = binding.scrollView;
        attachmentView = binding.attachmentView;
        bottomAnchor = binding.footer.rootLayout;
        webView = binding.footer.webView;
        emptyView = binding.footer.emptyView;

        specTextView = binding.footer.tvTitle;
        unitTextView = binding.footer.tvSubtitle;
        imagePager = binding.footer.viewPager;

        quantityView = binding.titleBar.statisticsView;
        helper = new ImagePagerAdapter();

        // title and subtitle must be set before this runs; the subtitle also labels topRadio.
        this.backButton.titleView.setText(title);
        this.backButton.setSubtitle(subtitle);
        topRadio.setText(subtitle);

        emptyView.setVisibility(View.GONE);

        binding.searchBar.setCode(product.bigUnitName);
        binding.searchBar.setName(product.bulkUnitName);
        binding.searchBar.setSpec(product.smallUnitName);

        specTextView.setText(product.spec);
        // The unit line shows the first comma-separated part of remark, falling back to
        // bulkBarcode when remark is null or empty. If both are empty, the view keeps its layout
        // text.
        if (product.remark == null || product.remark.equalsIgnoreCase("")) {
            if (product.bulkBarcode != null && !product.bulkBarcode.equalsIgnoreCase("")) {
                String[] split = product.bulkBarcode.split("\\,", -1);
                if (split.length > 0)
                    unitTextView.setText(split[0]);
            }
        } else {
            String[] split = product.remark.split("\\,", -1);
            if (split.length > 0)
                unitTextView.setText(split[0]);
        }

        // A conversionRate of 1 means the product has no big unit, so only the small unit name is
        // given to the quantity view.
        if (product.conversionRate.intValue() == 1)
            quantityView.setUnitTexts("", "", product.smallUnitName);
        else
            quantityView.setUnitTexts(product.bigUnitName, product.bulkUnitName, product.smallUnitName);

        // copy is dereferenced without a check, so a null dataRow fails here.
        remarkEdit.setText(copy.getString("bz"));
        totalQuantity = copy.getDecimal("quantity");

        // Whole big units come from integer division: 25 with conversionRate 12 gives ddw 2. The
        // medium count is computed only when bulkRatio is non-zero. The small count is the c_2.d
        // result less bulkRatio × zdw, so with no medium unit zdw stays 0 and nothing is
        // subtracted.
        int ddw = 0;//大单位
        int zdw = 0;//中单位
        //存在大单位
        if (product.conversionRate.intValue() != 1) {
            //激活界面
            binding.searchBar.setFlagA(Boolean.TRUE);
            binding.header.setEnabled(Boolean.TRUE);

            // 计算数量
            ddw = totalQuantity.intValue() / product.conversionRate.intValue();
            if (product.bulkRatio != 0) {
                binding.searchBar.setFlagB(Boolean.TRUE);
                binding.header.setEditable(Boolean.TRUE);
                zdw = c_2.d(product.conversionRate, ddw, totalQuantity.intValue()) / product.bulkRatio;
            }
        }
        int xdw = c_2.d(product.conversionRate, ddw, totalQuantity.intValue()) - product.bulkRatio * zdw;//小单位

        // Zero counts are skipped so the fields stay empty instead of showing 0. A non-zero count
        // fills both the search bar copy and the header copy.
        if (ddw != 0) {
            String str = u0_2.f(ddw, "");
            binding.searchBar.setDate(str);
            binding.header.setMinValue(str);
        }
        if (zdw != 0) {
            String str = u0_2.f(zdw, "");
            binding.searchBar.setQuantity(str);
            binding.header.setUnitText(str);
        }
        if (xdw != 0) {
            String str = u0_2.f(xdw, "");
            binding.searchBar.setLocation(str);
            binding.header.setMaxValue(str);
        }

        // The stored counts are set even when zero, so commitEdit starts from the split of the
        // loaded quantity.
        bigUnitCount = new BigDecimal(u0_2.f(ddw, ""));
        mediumUnitCount = new BigDecimal(u0_2.f(zdw, ""));
        smallUnitCount = new BigDecimal(u0_2.f(xdw, ""));
        copy.getDecimal("price");

        CompanyInfo.load(Globals.branchId);
        binding.setEnabledState(Boolean.FALSE);
        // refreshTotals runs here and again after dataRow is restored. It never touches dataRow,
        // so both calls only recompute totalQuantity and the quantity view.
        performRefresh();
        refreshTotals();

        imagePager.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSizeListener(this));
        // The floating header starts hidden; updateScrollButtons fades it in once the page scrolls
        // past headerLayout.
        floatingBar.setVisibility(View.GONE);

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this));

        AttachmentRepository.loadAttachmentList(product.productId, CustomerDocType.CPZP, new ProductImageListCallback(this));

        // Both 500 ms fades are built once here and reused by updateScrollButtons on every show
        // and hide.
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);

        fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        dataRow = copy;
        refreshTotals();

        // All six fields share this fragment as their delayed-change, focus and touch listener, so
        // the per-field logic lives in the switch of onDelayedTextChanged.
        bindDelayedEditText(ddwInput);
        bindDelayedEditText(zdwInput);
        bindDelayedEditText(xdwInput);
        bindDelayedEditText(ddw2Input);
        bindDelayedEditText(fzdwInput);
        bindDelayedEditText(xdwSecondInput);
        // 编辑框属性绑定
        ddwInput.setOnTextChangedDelayListener(this);
        zdwInput.setOnTextChangedDelayListener(this);
        xdwInput.setOnTextChangedDelayListener(this);
        ddw2Input.setOnTextChangedDelayListener(this);
        fzdwInput.setOnTextChangedDelayListener(this);
        xdwSecondInput.setOnTextChangedDelayListener(this);
        // 大小单位数量聚焦改变事件
        ddwInput.setOnFocusChangeListener(this);
        zdwInput.setOnFocusChangeListener(this);
        xdwInput.setOnFocusChangeListener(this);
        ddw2Input.setOnFocusChangeListener(this);
        fzdwInput.setOnFocusChangeListener(this);
        xdwSecondInput.setOnFocusChangeListener(this);
        // 输入框抬手事件
        ddwInput.setOnTouchListener(this.touchListener);
        zdwInput.setOnTouchListener(this.touchListener);
        xdwInput.setOnTouchListener(this.touchListener);
        ddw2Input.setOnTouchListener(this.touchListener);
        fzdwInput.setOnTouchListener(this.touchListener);
        xdwSecondInput.setOnTouchListener(this.touchListener);

        binding.searchBar.leftButton.setOnClickListener(new ProductClickListener(this, 0));
        binding.searchBar.rightButton.setOnClickListener(new ProductClickListener(this, 2));
        binding.searchBar.button3.setOnClickListener(new SearchClickListener(this, 2));
        binding.searchBar.button4.setOnClickListener(new DateClickListener(this, 2));
        binding.searchBar.button1.setOnClickListener(new ProductClickListener(this, 3));
        binding.searchBar.button2.setOnClickListener(new SearchClickListener(this, 3));
        binding.header.resetButton.setOnClickListener(new DateClickListener(this, 3));
        binding.header.clearButton.setOnClickListener(new ProductClickListener(this, 4));
        binding.header.plusButton.setOnClickListener(new SearchClickListener(this, 4));
        binding.header.minusButton.setOnClickListener(new DateClickListener(this, 4));
        binding.header.confirmButton.setOnClickListener(new SearchClickListener(this, 0));
        binding.header.cancelButton.setOnClickListener(new DateClickListener(this, 0));

        backButton.setOnClickListener(new ProductClickListener(this, 1));
        remarkEdit.setOnClickListener(new SearchClickListener(this, 1));
        remarkEdit.addTextChangedListener(new SearchTextWatcher(this));
        attachmentView.setOnClickListener(new DateClickListener(this, 1));

        // View.setOnScrollChangeListener exists only from API 23, so older devices get a touch
        // listener instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            scrollView.setOnTouchListener(new ScrollTouchListener(this));
        }

        imagePager.addOnPageChangeListener(new PageChangeListener(this));
        topRadio.setOnClickListener(new ScrollToTopListener(this));
        bottomRadio.setOnClickListener(new ScrollToTabListener(this));

        // The note is loaded as HTML only when it is non-empty. Otherwise emptyView tells the user
        // there are no product details yet and that they can be added in the back-office product
        // record.
        if (product != null && !product.note.equals("")) {
            WebSettings webSet = webView.getSettings();
            webSet.setJavaScriptEnabled(true);
            webSet.setSupportZoom(false);
            webSet.setDefaultTextEncodingName("UTF-8");
            webSet.setUseWideViewPort(true);
            webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSet.setLoadWithOverviewMode(true);//自适应屏幕
            webView.setWebChromeClient(new ChromeClient());
            webView.setWebViewClient(new HttpErrorClient());
            // The bridge is registered before the load, so page scripts can reach it from the
            // start.
            webView.addJavascriptInterface(jsBridge, jsBridgeName);
            // loadDataWithBaseURL is given the content type and the UTF-8 encoding, so non-ASCII
            // text in the note renders correctly.
            webView.loadDataWithBaseURL(null, product.note, "text/html", "UTF-8", null);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        }

        return binding.getRoot();
    }

    /**
     * Only HTTP error responses are handled here. Any such response, for the page or for a
     * resource it loads, sets httpError to false.
     */
    public final class HttpErrorClient extends WebViewClient {
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            httpError = false;
        }
    }

    public final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            UiHelper.showAlert(UiHelper.currentActivity, message);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Acts only at full progress. With no HTTP error seen, the web view is shown and
            // emptyView hidden; otherwise emptyView is made visible.
            if (newProgress >= 100) {
                if (httpError) {
                    view.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the interface by its registered name stops page scripts from reaching jsBridge
        // once the view is gone.
        if (webView != null) {
            webView.removeJavascriptInterface(jsBridgeName);
        }
    }

    @Override
    public void onShow() {
        // Consumes pendingData only when it is a Message: the bundle is read and the field is
        // cleared, so a later onShow returns early.
        Object msg = pendingData;
        if (msg == null) {
            return;
        }
        if (!(msg instanceof Message)) {
            return;
        }
        Bundle bundle = ((Message) msg).getData();
        Table table = (Table) bundle.getSerializable("datatable");
        pendingData = null;
    }

    // 根据滚动位置显示或隐藏悬浮栏，并切换选中的单选按钮
    public static void updateScrollButtons(ProductScrapEditFragment fragment, int scrollY) {
        // The bar fades in once scrollY passes headerLayout's bottom minus 20, and fades out only
        // at or above its top plus 20. Between the two it keeps its state, so small scrolls near
        // the header do not toggle it.
        if (scrollY > fragment.headerLayout.getBottom() - 20) {
            // The visibility checks stop each animation from restarting on every scroll event.
            if (fragment.floatingBar.getVisibility() == View.GONE) {
                fragment.floatingBar.setVisibility(View.VISIBLE);
                fragment.floatingBar.startAnimation(fragment.fadeIn);
            }
        } else if (scrollY <= fragment.headerLayout.getTop() + 20) {
            if (fragment.floatingBar.getVisibility() == View.VISIBLE) {
                fragment.floatingBar.setVisibility(View.GONE);
                fragment.floatingBar.startAnimation(fragment.fadeOut);
            }
        }
        // topRadio is checked while scrollY is above bottomAnchor's top, and bottomRadio from
        // there on. setChecked runs on every call.
        RadioButton radioButton = scrollY < fragment.bottomAnchor.getTop() ?
                fragment.topRadio : fragment.bottomRadio;
        radioButton.setChecked(true);
    }


    /**
     * 自動调整大单位
     *
     * @param view 单击按钮
     */
    public void adjustDdwQuantity(View view) {
        // Focus is requested first because onDelayedTextChanged ignores fields without focus; the
        // focused field is the one whose count gets stored.
        ddwInput.requestFocus();

        BigDecimal value = BigDecimal.ZERO;
        // The value starts at zero and is parsed from the text only when c_2.u(ddwInput) is false.
        // Text that BigDecimal cannot parse throws NumberFormatException here.
        if (!c_2.u(ddwInput))
            value = new BigDecimal(ddwInput.getText().toString());// 获取输入框的值
        // Any other view id leaves the value unchanged, so the field is rewritten with its own
        // value.
        switch (view.getId()) {
            case R.id.ddwAdd:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub:
                // BigDecimal.compareTo returns -1, 0 or 1, so this branch holds only above one: 3
                // becomes 2, while 1 or 0.5 becomes 0.
                if (value.compareTo(BigDecimal.ONE) >= 1)
                    value = value.subtract(BigDecimal.ONE);
                else
                    value = BigDecimal.ZERO;
                break;
        }
        // Zero clears both copies to empty text instead of writing 0. Otherwise the header copy
        // gets the plain text and this field gets the text selected, ready to be typed over.
        if (value.compareTo(BigDecimal.ZERO) == 0) { // 值为0的时候
            ddwInput.setText("");
            ddw2Input.setText("");
        } else {
            String str = ConvertUtils.decimalToString(value);
            ddw2Input.setText(str);
            setTextAndSelectAll(ddwInput, str);
        }
    }

    /**
     * Works like adjustDdwQuantity with the roles swapped: ddw2Input is focused and selected, and
     * ddwInput is set plainly.
     */
    public void adjustDdw2Quantity(View view) {
        ddw2Input.requestFocus();

        BigDecimal value = BigDecimal.ZERO;
        if (!c_2.u(ddw2Input))
            value = new BigDecimal(ddw2Input.getText().toString());
        switch (view.getId()) {
            case R.id.ddwAdd2:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.ddwSub2:
                if (value.compareTo(BigDecimal.ONE) >= 1)
                    value = value.subtract(BigDecimal.ONE);
                else
                    value = BigDecimal.ZERO;
                break;
        }
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            ddwInput.setText("");
            ddw2Input.setText("");
        } else {
            String str = ConvertUtils.decimalToString(value);
            ddwInput.setText(str);
            setTextAndSelectAll(ddw2Input, str);
        }
    }

    public void adjustZdwQuantity(View view) {
        zdwInput.requestFocus();

        BigDecimal value = BigDecimal.ZERO;
        if (!c_2.u(zdwInput))
            value = new BigDecimal(zdwInput.getText().toString());
        switch (view.getId()) {
            case R.id.zdwAdd:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.zdwSub:
                // Here >= 0 lets exactly 1 be decremented to 0; anything below 1, such as 0.4, is
                // set to 0.
                if (value.compareTo(BigDecimal.ONE) >= 0)
                    value = value.subtract(BigDecimal.ONE);
                else
                    value = BigDecimal.ZERO;
                break;
        }
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            zdwInput.setText("");
            fzdwInput.setText("");
        } else {
            String str = ConvertUtils.decimalToString(value);
            fzdwInput.setText(str);
            setTextAndSelectAll(zdwInput, str);
        }
    }

    /**
     * Header counterpart of adjustZdwQuantity: fzdwInput is focused and selected, and zdwInput is
     * set plainly.
     */
    public void adjustFzdw2Quantity(View view) {
        fzdwInput.requestFocus();

        BigDecimal value = BigDecimal.ZERO;
        if (!c_2.u(fzdwInput))
            value = new BigDecimal(fzdwInput.getText().toString());
        switch (view.getId()) {
            case R.id.FZDWAdd2:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.FZDWSub2:
                if (value.compareTo(BigDecimal.ONE) >= 0)
                    value = value.subtract(BigDecimal.ONE);
                else
                    value = BigDecimal.ZERO;
                break;
        }
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            fzdwInput.setText("");
            zdwInput.setText("");
        } else {
            String str = ConvertUtils.decimalToString(value);
            zdwInput.setText(str);
            setTextAndSelectAll(fzdwInput, str);
        }
    }

    /**
     * Uses the same stepping as adjustZdwQuantity, but only xdwInput is written.
     */
    public void adjustXdwQuantity(View view) {
        xdwInput.requestFocus();

        BigDecimal value = BigDecimal.ZERO;
        if (!c_2.u(xdwInput))
            value = new BigDecimal(xdwInput.getText().toString());
        switch (view.getId()) {
            case R.id.xdwAdd:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.xdwSub:
                if (value.compareTo(BigDecimal.ONE) >= 0)
                    value = value.subtract(BigDecimal.ONE);
                else
                    value = BigDecimal.ZERO;
                break;
        }
        if (value.compareTo(BigDecimal.ZERO) == 0)
            xdwInput.setText("");
        else {
            String str = ConvertUtils.decimalToString(value);
            setTextAndSelectAll(xdwInput, str);
        }
    }

    /**
     * Steps the header small-unit field with the same rules, focusing xdwSecondInput first.
     */
    public void adjustXdw2Quantity(View view) {
        xdwSecondInput.requestFocus();

        BigDecimal value = BigDecimal.ZERO;
        if (!c_2.u(xdwSecondInput))
            value = new BigDecimal(xdwSecondInput.getText().toString());
        switch (view.getId()) {
            case R.id.XDWAdd2:
                value = value.add(BigDecimal.ONE);
                break;
            case R.id.XDWSub2:
                if (value.compareTo(BigDecimal.ONE) >= 0)
                    value = value.subtract(BigDecimal.ONE);
                else
                    value = BigDecimal.ZERO;
                break;
        }
        if (value.compareTo(BigDecimal.ZERO) == 0) {
            xdwInput.setText("");
            xdwSecondInput.setText("");
        } else {
            String str = ConvertUtils.decimalToString(value);
            xdwSecondInput.setText(str);
            setTextAndSelectAll(xdwInput, str);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK is handled. The remark field is focused first,
        // then the returned "result" extra replaces its text.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                remarkEdit.requestFocus();
                String activityname = data.getStringExtra("result");
                remarkEdit.setText(activityname);
            }
        }
    }

    // 抬手时聚焦输入框并刷新状态
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        // One listener instance is shared by all six quantity fields. Because it is a field
        // initializer, it exists before onCreateView attaches it.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Handling ACTION_UP and returning true consumes the tap. Focus is requested before
            // and after hideKeyboard and performRefresh, so the touched field still ends up
            // focused.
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
     * 刷新数量显示
     */
    public void refreshTotals() {
        // Totals come from the search bar values, not the stored counts: date × conversionRate,
        // plus quantity × the factor built from bulkRatio, plus location. For example, date 2 at
        // rate 12 with location 5 and no medium count gives 29.
        BigDecimal bigQuantity = ConvertUtils.toDecimal(binding.searchBar.date).multiply(product.conversionRate);
        BigDecimal middleQuantity = ConvertUtils.toDecimal(binding.searchBar.quantity).multiply(new BigDecimal(c_2.j(new StringBuilder(), product.bulkRatio, "")));
        BigDecimal smallQuantity = ConvertUtils.toDecimal(binding.searchBar.location);

        totalQuantity = bigQuantity.add(middleQuantity).add(smallQuantity);

        String firstZSL = "";
        String secondZSL = "";
        String thirdZSL = "";

        // A unit that does not exist (no big unit name, zero bulkRatio, no small unit name) gets
        // blank text. An existing unit with no value shows 0.
        if (!product.bigUnitName.isEmpty()) {
            firstZSL = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.searchBar.date));
            if (firstZSL.isEmpty())
                firstZSL = "0";
        }
        if (product.bulkRatio != 0) {
            secondZSL = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.searchBar.quantity));
            if (secondZSL.isEmpty())
                secondZSL = "0";
        }
        if (!product.smallUnitName.isEmpty()) {
            thirdZSL = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.searchBar.location));
            if (thirdZSL.isEmpty())
                thirdZSL = "0";
        }
        quantityView.setAmountTexts(firstZSL, secondZSL, thirdZSL);
    }

    @Override
    public void onDelayedTextChanged(EditTextDelayOnChanged editText) {
        // isAdded stops delayed callbacks from touching views after the fragment is detached.
        // Unfocused fields are skipped, so text written into a partner field by code is not
        // processed a second time.
        if (!isAdded())
            return;
        if (!editText.hasFocus()) //输入框失去焦点
            return;
        // Each case stores the typed count for its unit and passes both fields of the pair to
        // u0_2.n. Any other field id still falls through to the refresh and check below.
        switch (editText.getId()) {
            case R.id.txtDDWSL:
                if (ddwInput == null || !ddwInput.hasFocus())
                    break;
                bigUnitCount = ConvertUtils.toDecimal(ddwInput.getText());
                u0_2.n(ddwInput, ddw2Input);
                break;
            case R.id.txtDDWSL2:
                if (ddw2Input == null || !ddw2Input.hasFocus())
                    break;
                bigUnitCount = ConvertUtils.toDecimal(ddw2Input.getText());
                u0_2.n(ddw2Input, ddwInput);
                break;
            case R.id.txtZDWSL:
                if (zdwInput == null || !zdwInput.hasFocus())
                    break;
                mediumUnitCount = ConvertUtils.toDecimal(zdwInput.getText());
                u0_2.n(zdwInput, fzdwInput);
                break;
            case R.id.txtFZDWSL2:
                if (fzdwInput == null || !fzdwInput.hasFocus())
                    break;
                mediumUnitCount = ConvertUtils.toDecimal(fzdwInput.getText());
                u0_2.n(fzdwInput, zdwInput);
                break;
            case R.id.txtXDWSL:
                if (xdwInput == null || !xdwInput.hasFocus())
                    break;
                smallUnitCount = ConvertUtils.toDecimal(xdwInput.getText());
                u0_2.n(xdwInput, xdwSecondInput);
                break;
            case R.id.txtXDWSL2:
                if (xdwSecondInput == null || !xdwSecondInput.hasFocus())
                    break;
                smallUnitCount = ConvertUtils.toDecimal(xdwSecondInput.getText());
                u0_2.n(xdwSecondInput, xdwInput);
                break;
        }

        refreshTotals();

        boolean validBigAmount = true;

        String message = "";
        // Counts that do not give whole small units are rejected: 1.5 big units at rate 12 is 18
        // and passes, while 0.5 at rate 5 is 2.5 and fails. The medium count is checked only when
        // the big one passes, so at most one message is set.
        BigDecimal bigQuantity = bigUnitCount.multiply(product.conversionRate);
        if (bigQuantity.doubleValue() - bigQuantity.intValue() > 0) {
            validBigAmount = false;//大单位转不了小单位
            message = "大数量无法转换成小单位。";
        } else {
            BigDecimal zdw = mediumUnitCount.multiply(new BigDecimal(c_2.j(new StringBuilder(), product.bulkRatio, "")));
            if (zdw.doubleValue() - zdw.intValue() > 0) {
                validBigAmount = false;//中单位转不了小单位
                message = "中数量无法转换成小单位。";
            }
        }
        boolean validAmount = validBigAmount;
        // On failure the message is shown with an error marker and nothing is saved. On success
        // the error is cleared only if it is not already GONE, so the usual path does no view
        // work.
        if (!validAmount) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setError("");
            errorText.setText(message);
        } else if (errorText.getVisibility() != View.GONE) {
            errorText.setVisibility(View.GONE);
            errorText.setError(null);
            errorText.setText("");
        }

        if (!validAmount)
            return;// 验证转换是否有效
        commitEdit();
    }

    // 快捷处理输入完成后的数量录入保存
    public void commitEdit() {
        // 判断单品信息是否为空
        if (dataRow == null)
            return;
        // The saved quantity is big × conversionRate, plus medium × the bulkRatio factor only when
        // the medium count is positive, plus small. For example, 2 big at rate 12 with 0 medium
        // and 5 small gives 29.
        BigDecimal bigQuantity = bigUnitCount.multiply(new BigDecimal("" + product.conversionRate));
        BigDecimal middleQuantity = bigQuantity;
        if (mediumUnitCount.compareTo(BigDecimal.ZERO) > 0) //有中单位数量存在
            middleQuantity = bigQuantity.add(mediumUnitCount.multiply(new BigDecimal(c_2.j(new StringBuilder(), product.bulkRatio, ""))));

        //合计为:大包装+中包装+小包装
        BigDecimal smallQuantity = middleQuantity.add(smallUnitCount);
        // Price and amount are written as 0 on every commit, and bz takes the current remark text,
        // so a quantity change also saves the remark.
        dataRow.setDecimal("quantity", smallQuantity);
        dataRow.setString("price", "0");
        dataRow.setString("amount", "0");
        dataRow.setString("bz", remarkEdit.getText().toString()); //留言
        // saveCallback receives the row's index in its own table along with the row. With no
        // callback set, the row is still changed in place.
        if (saveCallback != null) {
            int rowIndex = dataRow.table.indexOfRow(dataRow);
            //更新表格行
            saveCallback.onResult(rowIndex, dataRow);
        }
    }

    /**
     * Registered only on the six quantity fields, so the cast holds. Selecting all on focus lets a
     * newly typed number replace the old one.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((EditText) view).selectAll();
        }
    }

    /**
     * 设置输入框内容并选中
     *
     * @param editText 输入框
     * @param value    值
     */
    public void setTextAndSelectAll(EditTextDelayOnChanged editText, String value) {
        // The text is set first, so value.length() matches the new content when the selection
        // covers all of it.
        editText.setText(value);
        editText.setSelection(0, value.length());
    }
}
