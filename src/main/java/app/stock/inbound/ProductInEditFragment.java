/*
 * Edits one inbound stock row: its quantity split into big, middle and small units, its price per
 * unit, its amount and its remark, next to a product pane with images and an HTML note in a
 * WebView. onCreateView reads the row held in inboundRow and splits its stored quantity into three
 * counts using productDetail.conversionRate and bulkRatio. It then fills two mirrored sets of
 * quantity inputs (the form and a count panel) and wires the listeners. Each delayed text change
 * runs through onDelayedTextChanged, which updates the shared count and price fields, converts
 * prices through applyPrice, redraws totals through refreshTotals and writes back through
 * saveResult. saveResult then reports the row to onSaveListener.
 */
package app.stock.inbound;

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

import app.order.adapter.ImagePagerAdapter;
import app.base.BaseFragment;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.OrderRecord;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.databinding.ProductEditPanelBinding;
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
 * One instance serves as the delayed-change listener and the focus listener for all ten inputs.
 * Price and amount inputs get the delayed-change listener only when editable is true.
 */
public class ProductInEditFragment extends BaseFragment implements EditTextDelayOnChanged.TextChangedDelayListener, View.OnFocusChangeListener {

    public ViewStubProxy dataBinding;
    public int scrollYStart;
    public int scrollYEnd;
    public LinearLayout rowContainer;
    /**
     * Written to the row as "bz" by saveResult, and filled from a picker result in
     * onActivityResult.
     */
    public EditText remarkInput;//备注
    public StatisticsQuantityView stockQuantityView;//设置库存显示
    public ViewPager imagePager;
    public LKEmpty emptyView;
    public BackButton backButton;
    /**
     * productName and productUnitName must be set before onCreateView, which shows them in the
     * back button title, its subtitle and the first radio button.
     */
    public String productName = "";
    public String productUnitName = "";
    public BridgeWebView productWebView;
    public List<OrderRecord> detailItems;
    public TextView productNameView, productCodeView, unitView;
    public RadioButton firstRadioButton, secondRadioButton;
    public NestedScrollView scrollView;
    public ConstraintLayout headerLayout, radioGroupContainer;
    /**
     * firstQuantityInput, secondQuantityInput and thirdQuantityInput mirror boxQuantityInput,
     * pieceQuantityInput and auxQuantityInput. A change in one side is copied to the other in
     * onDelayedTextChanged and in the step methods.
     */
    public EditTextDelayOnChanged boxQuantityInput, pieceQuantityInput, auxQuantityInput, boxPriceInput, piecePriceInput, auxPriceInput, totalAmountInput, firstQuantityInput, secondQuantityInput, thirdQuantityInput;//表单（大单位,中,小）
    public TextView errorTextView;
    public LinearLayout firstUnitRow, secondUnitRow, thirdUnitRow;
    /**
     * Must be set before onCreateView. Its conversionRate is the number of small units in one big
     * unit and its bulkRatio the number of small units in one middle unit, as saveResult's sum
     * shows. Every quantity and price conversion here uses them.
     */
    public Product productDetail = null;//商品详情
    /**
     * Held null while onCreateView sets up the fields, so saveResult writes nothing until it is
     * restored at the end of setup.
     */
    public Row inboundRow = null;
    /**
     * When false, price and amount inputs are disabled and their text is masked as "**" by
     * applyPrice and refreshTotals.
     */
    public boolean editable = false;
    /**
     * Base price that the other prices derive from. Price entries are stored here at scale 8
     * before the big and middle prices are recomputed.
     */
    public BigDecimal unitPrice = BigDecimal.ZERO;//单价（小单位）
    /**
     * unitPrice times conversionRate, rounded to 2 decimals. A typed big-unit price equal to this
     * is treated as no change.
     */
    public BigDecimal boxPriceScaled = BigDecimal.ZERO;//大单位单价
    /**
     * unitPrice times bulkRatio at scale 8. A typed middle-unit price equal to this is treated as
     * no change.
     */
    public BigDecimal pieceUnitPrice = BigDecimal.ZERO;//中单位单价
    public BigDecimal boxQuantity = BigDecimal.ZERO;//大单位数量
    public BigDecimal pieceQuantity = BigDecimal.ZERO;//中单位数量
    public BigDecimal auxQuantity = BigDecimal.ZERO;//小单位数量
    /**
     * Sum of all counts in small units, recomputed by refreshTotals from the form texts.
     */
    public BigDecimal totalQuantity = BigDecimal.ZERO;//总数量
    /**
     * Normally unitPrice times totalQuantity at 2 decimals. The total-amount path sets it to the
     * typed value instead.
     */
    public BigDecimal totalAmount = BigDecimal.ZERO;//总金额
    public ProductEditPanelBinding binding = null;
    public int pendingState = 0;
    /**
     * Passed to applyPrice as the source view id. Android resource ids are non-zero, so 0 matches
     * no price field and all three are rewritten.
     */
    public static final int DEFAULT_FLAG = 0;
    public ImagePagerAdapter dataLoader;
    public ConstraintLayout floatingBar;
    public AlphaAnimation fadeInAnimation = null, fadeOutAnimation = null;
    /**
     * On finger up it focuses the view, calls hideKeyboard and performRefresh, then focuses it
     * again. Returning true consumes the up event, so the view's own handling of it does not run.
     * Other actions return false and pass through.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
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
     * Called from saveResult with the row's index in its table and the row itself.
     */
    public ResultListener onSaveListener = null;
    /**
     * Exposed to the page script under bridgeName when the note is loaded, and removed again in
     * onDestroyView.
     */
    public JsBridge jsBridge = new JsBridge();
    public String bridgeName = "LKJs";
    /**
     * Starts true and is cleared by ErrorViewClient on an HTTP error. ChromeClient reads it once
     * the page reports full progress.
     */
    public boolean pageLoadFailed = true;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1000 with RESULT_OK is handled. The "result" extra replaces the remark
        // text after the field takes focus.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            remarkInput.requestFocus();
            remarkInput.setText(intent.getStringExtra("result"));
        }
    }

    @Override
    public final void onDestroyView() {
        // The interface is only registered when a note was loaded, so the view may exist without
        // it.
        if (productWebView != null) {
            productWebView.removeJavascriptInterface(bridgeName);
        }
        super.onDestroyView();
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Selecting all on focus lets the next keystroke replace the whole number instead of
        // appending to it.
        if (hasFocus) {
            EditText editText = (EditText) v;
            editText.selectAll();
        }
    }

    @Override
    public final void onShow() {
        //处理消息结果
        if (pendingData == null) return;
        // pendingData is consumed only when it is a Message: its "datatable" entry is read and
        // pendingData is cleared. Any other value stays in place.
        if (!(pendingData instanceof Message)) return;
        Bundle data = ((Message) pendingData).getData();
        Table table = ((Table) data.getSerializable("datatable"));
        pendingData = null;
    }

    /**
     * Object registered with the WebView under bridgeName. Its only method, aa, has an empty body.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void aa() {
        }
    }

    public final class ChromeClient extends WebChromeClient {
        @Override
        public final void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            // At 100 percent, a still-true flag shows the WebView and hides the empty view. After
            // an HTTP error, the empty view is shown.
            if (progress >= 100) {
                if (pageLoadFailed) {
                    view.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the script's message through UiHelper. Returning true tells the WebView the
            // alert was handled, so it shows no dialog of its own.
            UiHelper.showAlert(UiHelper.currentActivity, message);
            return true;
        }

    }

    public final class ErrorViewClient extends WebViewClient {
        @Override
        public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Any HTTP error for any request on the page clears the flag that ChromeClient reads.
            pageLoadFailed = false;
        }


    }


    public final void setTextAndSelectAll(EditTextDelayOnChanged input, String text) {
        input.setText(text);
        // Selecting the full new text means the next keystroke overwrites it. The caller's field
        // keeps focus, so its delayed change still passes the hasFocus check.
        input.setSelection(0, text.length());
    }

    public final void refreshTotals() {
        //汇总各单位数量，刷新库存数量与金额显示
        BigDecimal a = ConvertUtils.toDecimal(binding.editInclude.unit).multiply(productDetail.conversionRate);
        BigDecimal b = ConvertUtils.toDecimal(binding.editInclude.price).multiply(new BigDecimal("" + productDetail.bulkRatio));
        BigDecimal c = ConvertUtils.toDecimal(binding.editInclude.stockText);
        totalQuantity = a.add(b).add(c);
        String s1 = "";
        String s0 = "";
        String s2 = "";
        // Each panel figure is filled only when its unit exists: a non-empty big unit name, a
        // non-zero bulkRatio, or a non-empty small unit name. A present unit with an empty count
        // shows "0"; an absent unit passes "".
        if (!productDetail.bigUnitName.isEmpty()) {
            s1 = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editInclude.unit));
            if (s1.isEmpty())
                s1 = "0";
        }
        if (productDetail.bulkRatio != 0) {
            s0 = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editInclude.price));
            if (s0.isEmpty()) s0 = "0";
        }
        if (!productDetail.smallUnitName.isEmpty()) {
            s2 = ConvertUtils.decimalToString(ConvertUtils.toDecimal(binding.editInclude.stockText));
            if (s2.isEmpty()) s2 = "0";
        }
        stockQuantityView.setAmountTexts(s1, s0, s2);

        // Recomputed from quantity and price, replacing any typed amount in the field. Example: 41
        // × 2.5 = 102.50. When not editable, the field shows "**" instead.
        totalAmount = totalQuantity.multiply(unitPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
        if (editable) {
            if (totalAmount.compareTo(BigDecimal.ZERO) != 0) {
                binding.countInclude.setInputText(NumberUtil.formatAmount(totalAmount));
            } else {
                binding.countInclude.setInputText("0.00");
            }
        } else {
            binding.countInclude.setInputText("**");
        }
    }

    @Override
    public final void onDelayedTextChanged(EditTextDelayOnChanged view) {
        // Changes on a detached fragment or on a field without focus are dropped. Only the field
        // the user is working in drives updates, and text copied into its unfocused mirror does
        // not loop back.
        if (!this.isAdded()) return;
        if (!view.hasFocus()) return;
        switch (view.getId()) {
            case R.id.txtDDWSL2: {
                //数量面板大单位数量，同步到表单
                if (firstQuantityInput == null || !firstQuantityInput.hasFocus())
                    break;
                BigDecimal a = ConvertUtils.toDecimal(firstQuantityInput.getText());
                boxQuantity = a;
                u0_2.n(firstQuantityInput, boxQuantityInput);
            }
            break;
            case R.id.txtDDWSL:
                //表单大单位数量，同步到数量面板
                if (boxQuantityInput == null || !boxQuantityInput.hasFocus())
                    break;
                boxQuantity = ConvertUtils.toDecimal(boxQuantityInput.getText());
                u0_2.n(boxQuantityInput, firstQuantityInput);
                break;
            case R.id.txtFZDWSL2: {
                //数量面板中单位数量，同步到表单
                if (secondQuantityInput == null || !secondQuantityInput.hasFocus())
                    break;
                BigDecimal a = ConvertUtils.toDecimal(secondQuantityInput.getText());
                pieceQuantity = a;

                u0_2.n(secondQuantityInput, pieceQuantityInput);
            }
            break;
            case R.id.txtZDWSL:
                //表单中单位数量，同步到数量面板
                if (pieceQuantityInput == null || !pieceQuantityInput.hasFocus())
                    break;
                pieceQuantity = ConvertUtils.toDecimal(pieceQuantityInput.getText());
                u0_2.n(pieceQuantityInput, secondQuantityInput);
                break;
            case R.id.txtXDWSL2: {
                //数量面板小单位数量，同步到表单
                if (thirdQuantityInput == null || !thirdQuantityInput.hasFocus())
                    break;
                BigDecimal a = ConvertUtils.toDecimal(thirdQuantityInput.getText());
                auxQuantity = a;

                u0_2.n(thirdQuantityInput, auxQuantityInput);
            }
            break;
            case R.id.txtXDWSL:
                //表单小单位数量，同步到数量面板
                if (auxQuantityInput == null || !auxQuantityInput.hasFocus())
                    break;
                auxQuantity = ConvertUtils.toDecimal(auxQuantityInput.getText());
                u0_2.n(auxQuantityInput, thirdQuantityInput);
                break;
            case R.id.txtddj:
                //大单位单价，换算为小单位单价
                if (boxPriceInput == null || !boxPriceInput.hasFocus()) break;
                BigDecimal toDecimal = ConvertUtils.toDecimal(boxPriceInput.getText());
                // A big-unit price becomes a small-unit price at scale 8. Example: 60 with
                // conversionRate 24 gives 2.50000000. The source id keeps applyPrice from
                // rewriting the field being typed in.
                BigDecimal conversionRate = toDecimal.divide(productDetail.conversionRate, 8, BigDecimal.ROUND_HALF_UP);
                // Equal to the current big price means the text was just written by applyPrice or
                // did not change, so the prices are left as they are.
                if (boxPriceScaled.compareTo(toDecimal) == 0) break;
                applyPrice(conversionRate, R.id.txtddj);
                break;
            case R.id.txtzdj:
                //中单位单价，换算为小单位单价
                if (piecePriceInput == null || !piecePriceInput.hasFocus()) break;
                BigDecimal toDecimal2 = ConvertUtils.toDecimal(piecePriceInput.getText());
                // A middle-unit price becomes a small-unit price. Example: 15 with bulkRatio 6
                // gives 2.50000000.
                BigDecimal conversionRate2 = toDecimal2.divide(new BigDecimal(productDetail.bulkRatio + ""), 8, BigDecimal.ROUND_HALF_UP);
                if (pieceUnitPrice.compareTo(toDecimal2) == 0) break;
                applyPrice(conversionRate2, R.id.txtzdj);
                break;
            case R.id.txtxdj:
                //小单位单价
                if (auxPriceInput == null || !auxPriceInput.hasFocus()) break;
                BigDecimal toDecimal1 = ConvertUtils.toDecimal(auxPriceInput.getText());
                // Scaled to 8 places so that the compare with unitPrice, which applyPrice also
                // stores at this scale for price entries, spots an unchanged value.
                BigDecimal setScale = toDecimal1.setScale(8, BigDecimal.ROUND_HALF_UP);
                if (unitPrice.compareTo(setScale) == 0) break;
                applyPrice(setScale, R.id.txtxdj);
                break;
            case R.id.txtzje:
                //总金额，按总数量反算单价
                if (boxQuantity.compareTo(BigDecimal.ZERO) == 0 && pieceQuantity.compareTo(BigDecimal.ZERO) == 0 && auxQuantity.compareTo(BigDecimal.ZERO) == 0)
                    return;
                // Commas are removed so that grouped amount text parses as a number.
                BigDecimal inputAmount = ConvertUtils.toDecimal(binding.countInclude.inputText.replace(",", ""));
                // The quantities are read again from the form texts here, not from the count
                // fields.
                BigDecimal boxTotal = ConvertUtils.toDecimal(boxQuantityInput.getText().toString()).multiply(productDetail.conversionRate);
                BigDecimal pieceTotal = ConvertUtils.toDecimal(pieceQuantityInput.getText().toString())
                        .multiply(new BigDecimal(productDetail.bulkRatio + ""));
                BigDecimal auxTotal = ConvertUtils.toDecimal(auxQuantityInput.getText().toString());
                BigDecimal totalUnits = boxTotal.add(pieceTotal);
                totalUnits = totalUnits.add(auxTotal);
                if (totalUnits.compareTo(BigDecimal.ZERO) != 0) {
                    // The unit price is derived from the typed amount. Example: 120 over 24 + 12 +
                    // 5 = 41 units gives 2.92682927. totalAmount keeps the typed value rather than
                    // price times quantity. This path saves the row with saveResult but returns
                    // before refreshTotals, which would rewrite the amount field being typed in.
                    applyPrice(inputAmount.divide(totalUnits, 8, BigDecimal.ROUND_HALF_UP), DEFAULT_FLAG);
                    totalAmount = inputAmount;
                    saveResult();
                }
                return;
        }

        // Totals are redrawn first, then both conversions are checked, and the row is saved only
        // when both give whole small units.
        this.refreshTotals();
        BigDecimal a = boxQuantity.multiply(productDetail.conversionRate);
        // Example: boxQuantity 0.5 with conversionRate 3 gives 1.5. Its fractional part is above
        // zero, so the error text is shown and saving is skipped.
        if (a.doubleValue() - (a.intValue() * 1.0) > 0) {
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setError("");
            errorTextView.setText("大数量无法转换成小单位！");
            return;
        }
        BigDecimal b = pieceQuantity.multiply(new BigDecimal("" + productDetail.bulkRatio));
        if (b.doubleValue() - (b.intValue() * 1.0) > 0) {
            errorTextView.setVisibility(View.VISIBLE);
            errorTextView.setError("");
            errorTextView.setText("中数量无法转换成小单位！");
            return;
        }
        // Once both conversions are whole again, a visible error is cleared before saving.
        if (errorTextView.getVisibility() != View.GONE) {
            errorTextView.setVisibility(View.GONE);
            errorTextView.setError(null);
            errorTextView.setText("");
        }
        this.saveResult();
    }


    public final void saveResult() {
        // Returns early during onCreateView, because inboundRow is held null there.
        if (inboundRow == null)
            return;
        //保存结果数据

        BigDecimal totalUnits1 = boxQuantity.multiply(new BigDecimal("" + productDetail.conversionRate));

        // Middle counts are added only when positive, while small counts are always added.
        if (pieceQuantity.compareTo(BigDecimal.ZERO) > 0) {
            totalUnits1 = totalUnits1.add(pieceQuantity.multiply(
                    new BigDecimal(productDetail.bulkRatio + "")
            ));
        }
        totalUnits1 = totalUnits1.add(auxQuantity);
        BigDecimal e1 = totalUnits1;
        // The stored amount is price times quantity at 2 decimals. Example: a price of 2.92682927
        // over 41 units gives 120.00000007, stored as 120.00.
        BigDecimal f = unitPrice.multiply(e1).setScale(2, BigDecimal.ROUND_HALF_UP);
        inboundRow.setDecimal("quantity", e1);
        inboundRow.setDecimal("price", unitPrice);
        inboundRow.setDecimal("amount", f);
        inboundRow.setString("bz", remarkInput.getText().toString());
        if (onSaveListener != null) {
            Row b = inboundRow;
            Table a = b.table;
            // The row's index is looked up in its own table, so the listener can locate the row
            // being saved.
            onSaveListener.onResult(a.indexOfRow(b), b);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProductEditPanelBinding.inflate(inflater, container, false);

        // The row is kept in a local and the field cleared for setup. It is restored after the
        // initial totals are drawn.
        Row inboundRowData = inboundRow;
        //初始化数据
        inboundRow = null;
        boxQuantityInput = binding.editInclude.txtDDWSL;
        pieceQuantityInput = binding.editInclude.txtZDWSL;
        auxQuantityInput = binding.editInclude.txtXDWSL;
        boxPriceInput = binding.editInclude.txtddj;
        piecePriceInput = binding.editInclude.txtzdj;
        auxPriceInput = binding.editInclude.txtxdj;
        headerLayout = binding.editInclude.topLayout;
        errorTextView = binding.editInclude.errorText;

        firstQuantityInput = binding.countEditInclude.countEdit;
        secondQuantityInput = binding.countEditInclude.floatEdit;
        thirdQuantityInput = binding.countEditInclude.remarkEdit;
        firstUnitRow = binding.countEditInclude.floatLayout;
        secondUnitRow = binding.countEditInclude.countLayout;
        thirdUnitRow = binding.countEditInclude.contentLayout;
        floatingBar = binding.countEditInclude.rootLayout;

        binding.editInclude.optionalRow.setVisibility(View.GONE);
        binding.editInclude.optionalPanel.setVisibility(View.GONE);

        dataBinding = binding.infoInclude.tabLayout;
        rowContainer = binding.infoInclude.llContent;
        remarkInput = binding.remarkEdit;
        backButton = binding.backButton;
        firstRadioButton = binding.radioPanel;
        secondRadioButton = binding.radioInfo;
        scrollView = binding.scrollView;
        unitView = binding.titleView;
        radioGroupContainer = binding.infoInclude.rootLayout;
        productWebView = binding.infoInclude.webView;
        emptyView = binding.infoInclude.emptyView;
        productNameView = binding.infoInclude.tvTitle;
        productCodeView = binding.infoInclude.tvSubtitle;
        imagePager = binding.infoInclude.viewPager;
        totalAmountInput = binding.countInclude.editField;
        stockQuantityView = binding.countInclude.quantityView;
        // Without edit rights, only the quantity inputs stay enabled.
        if (!editable) {//若不可编辑，则这些输入框不可编辑
            boxPriceInput.setEnabled(false);
            piecePriceInput.setEnabled(false);
            auxPriceInput.setEnabled(false);
            totalAmountInput.setEnabled(false);
        }
        dataLoader = new ImagePagerAdapter();
        //设置值
        backButton.titleView.setText(productName);
        backButton.setSubtitle(productUnitName);
        firstRadioButton.setText(productUnitName);
        emptyView.setVisibility(View.GONE);
        binding.editInclude.setStockText(productDetail.bigUnitName);
        binding.editInclude.setSubtitleText(productDetail.bulkUnitName);
        binding.editInclude.setRemarkText(productDetail.smallUnitName);
        productNameView.setText(productDetail.spec);
        // The product code shows the first comma-separated part of remark, or of bulkBarcode when
        // remark is empty. Example: "A1,B2" shows "A1".
        if (productDetail.remark != null && !productDetail.remark.equalsIgnoreCase("")) {
            String a = productDetail.remark;
            String[] split = a.split("\\,", -1);
            if (split.length > 0) {
                String result = split[0];
                productCodeView.setText(result);
            }
        } else {
            if (productDetail.bulkBarcode != null && !productDetail.bulkBarcode.equalsIgnoreCase("")) {
                String a = productDetail.bulkBarcode;
                String[] split = a.split("\\,", -1);
                if (split.length > 0) {
                    String result = split[0];
                    productCodeView.setText(result);
                }
            }
        }
        //判断换算率是否为1,为1时只显示小单位
        if (productDetail.conversionRate.intValue() == 1) {
            stockQuantityView.setUnitTexts("", "", productDetail.smallUnitName);
        } else {
            stockQuantityView.setUnitTexts(productDetail.bigUnitName, productDetail.bulkUnitName, productDetail.smallUnitName);
        }
        remarkInput.setText(inboundRowData.getString("bz"));

        // Splits the stored quantity by integer division. In this block the local conversionRate
        // holds the big count, baseUnit the middle count and bulkRatio the small remainder.
        // Example: 41 with rates 24 and 6 gives 41 / 24 = 1, (41 − 24) / 6 = 2, and 41 − 24 − 12 =
        // 5. Fractions are dropped by intValue.
        BigDecimal a = inboundRowData.getDecimal("quantity");
        totalQuantity = a;
        int conversionRate = 0, bulkRatio = 0, baseUnit = 0;
        if (productDetail.conversionRate.intValue() != 1) {
            binding.editInclude.setEditable(true);
            binding.countEditInclude.setEnabled(true);
            conversionRate = a.intValue() / productDetail.conversionRate.intValue();
            if (productDetail.bulkRatio != 0) {
                binding.editInclude.setVisible(true);
                binding.countEditInclude.setEditable(true);
                baseUnit = (a.intValue() - (conversionRate * productDetail.conversionRate.intValue())) / productDetail.bulkRatio;
            }
        }
        bulkRatio = a.intValue() - (conversionRate * productDetail.conversionRate.intValue()) - (baseUnit * productDetail.bulkRatio);
        // Only non-zero counts are written to the form and panel fields, so zero counts leave
        // their inputs empty.
        if (conversionRate != 0) {
            String s0 = u0_2.f(conversionRate, "");
            binding.editInclude.setQuantityText(s0);
            binding.countEditInclude.setMinValue(s0);
        }
        if (baseUnit != 0) {
            String s0 = u0_2.f(baseUnit, "");
            binding.editInclude.setUnitText(s0);
            binding.countEditInclude.setUnitText(s0);
        }
        if (bulkRatio != 0) {
            String s0 = u0_2.f(bulkRatio, "");
            binding.editInclude.setTitleText(s0);
            binding.countEditInclude.setMaxValue(s0);
        }
        // The count fields are set for every unit, including zeros, so later sums start from the
        // split values.
        String s0 = u0_2.f(conversionRate, "");
        boxQuantity = new BigDecimal(s0);
        String s2 = u0_2.f(baseUnit, "");
        pieceQuantity = new BigDecimal(s2);
        String s1 = u0_2.f(bulkRatio, "");
        auxQuantity = new BigDecimal(s1);
        // Fills all three price fields from the stored small-unit price.
        applyPrice(inboundRowData.getDecimal("price"), DEFAULT_FLAG);
        // This stored amount is shown first, but refreshTotals below replaces it with price times
        // quantity.
        binding.countInclude.setInputText(inboundRowData.getDecimal("amount").toPlainString());
        binding.setEditable(false);
        this.performRefresh();
        this.refreshTotals();
        imagePager.getViewTreeObserver().addOnGlobalLayoutListener(new RegionPriceTask(this));
        floatingBar.setVisibility(View.GONE);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollButtonLayoutListener(this));
        AttachmentRepository.loadAttachmentList(productDetail.productId, CustomerDocType.CPZP, new InboundListCallback(this));
        // 500 ms fades used by updateScrollButtons when the floating bar appears or disappears.
        fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(500);
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeOutAnimation.setDuration(500);
        // Restored only after the initial refreshTotals, so saveResult becomes active after setup.
        inboundRow = inboundRowData;
        //刷新总数量，总金额
        refreshTotals();
        bindDelayedEditText(boxQuantityInput);
        bindDelayedEditText(pieceQuantityInput);
        bindDelayedEditText(auxQuantityInput);
        bindDelayedEditText(boxPriceInput);
        bindDelayedEditText(piecePriceInput);
        bindDelayedEditText(auxPriceInput);
        bindDelayedEditText(totalAmountInput);
        bindDelayedEditText(firstQuantityInput);
        bindDelayedEditText(secondQuantityInput);
        bindDelayedEditText(thirdQuantityInput);
        boxQuantityInput.setOnTextChangedDelayListener(this);
        pieceQuantityInput.setOnTextChangedDelayListener(this);
        auxQuantityInput.setOnTextChangedDelayListener(this);
        // Price and amount inputs get the delayed-change listener only in edit mode. Quantity
        // inputs get it always.
        if (editable) {
            boxPriceInput.setOnTextChangedDelayListener(this);
            piecePriceInput.setOnTextChangedDelayListener(this);
            auxPriceInput.setOnTextChangedDelayListener(this);
            totalAmountInput.setOnTextChangedDelayListener(this);
        }
        firstQuantityInput.setOnTextChangedDelayListener(this);
        secondQuantityInput.setOnTextChangedDelayListener(this);
        thirdQuantityInput.setOnTextChangedDelayListener(this);

        boxQuantityInput.setOnFocusChangeListener(this);
        pieceQuantityInput.setOnFocusChangeListener(this);
        auxQuantityInput.setOnFocusChangeListener(this);

        boxPriceInput.setOnFocusChangeListener(this);
        piecePriceInput.setOnFocusChangeListener(this);
        auxPriceInput.setOnFocusChangeListener(this);
        totalAmountInput.setOnFocusChangeListener(this);
        firstQuantityInput.setOnFocusChangeListener(this);
        secondQuantityInput.setOnFocusChangeListener(this);
        thirdQuantityInput.setOnFocusChangeListener(this);

        boxQuantityInput.setOnTouchListener(touchListener);
        pieceQuantityInput.setOnTouchListener(touchListener);
        auxQuantityInput.setOnTouchListener(touchListener);
        boxPriceInput.setOnTouchListener(touchListener);
        piecePriceInput.setOnTouchListener(touchListener);
        auxPriceInput.setOnTouchListener(touchListener);
        totalAmountInput.setOnTouchListener(touchListener);
        firstQuantityInput.setOnTouchListener(touchListener);
        secondQuantityInput.setOnTouchListener(touchListener);
        thirdQuantityInput.setOnTouchListener(touchListener);
        binding.editInclude.ddwAdd.setOnClickListener(new OrderActionHandler(this, 0));
        binding.editInclude.ddwSub.setOnClickListener(new OrderActionHandler(this, 2));
        binding.editInclude.zdwAdd.setOnClickListener(new IndexedClickListener(this, 2));
        binding.editInclude.zdwSub.setOnClickListener(new ActionClickListener(this, 2));
        binding.editInclude.xdwAdd.setOnClickListener(new OrderActionHandler(this, 3));
        binding.editInclude.xdwSub.setOnClickListener(new IndexedClickListener(this, 3));
        binding.countEditInclude.resetButton.setOnClickListener(new ActionClickListener(this, 3));
        binding.countEditInclude.clearButton.setOnClickListener(new OrderActionHandler(this, 4));
        binding.countEditInclude.plusButton.setOnClickListener(new IndexedClickListener(this, 4));
        binding.countEditInclude.minusButton.setOnClickListener(new ActionClickListener(this, 4));
        binding.countEditInclude.confirmButton.setOnClickListener(new IndexedClickListener(this, 0));
        binding.countEditInclude.cancelButton.setOnClickListener(new ActionClickListener(this, 0));
        backButton.setOnClickListener(new OrderActionHandler(this, 1));//返回
        remarkInput.setOnClickListener(new IndexedClickListener(this, 1));
        remarkInput.addTextChangedListener(new RemarkTextWatcher(this));
        unitView.setOnClickListener(new ActionClickListener(this, 1));
        // setOnScrollChangeListener is only available on View from API 23, so older devices fall
        // back to a touch listener.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new ScrollChangeListener(this));
        } else {
            scrollView.setOnTouchListener(new ScrollTouchListener(this));
        }
        imagePager.addOnPageChangeListener(new ImagePageChangeListener(this));
        firstRadioButton.setOnClickListener(new FirstRadioClickListener(this));
        secondRadioButton.setOnClickListener(new SecondRadioClickListener(this));
        // An empty note shows a message in the empty view. Otherwise the note is loaded as UTF-8
        // HTML with JavaScript enabled and the bridge attached.
        if (productDetail == null || productDetail.note.equals("")) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setMessage("暂无商品详情，可在后台商品档案中编辑商品详情。");
        } else {
            WebSettings webSettings = productWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            productWebView.setWebChromeClient(new ChromeClient());
            productWebView.setWebViewClient(new ErrorViewClient());
            productWebView.addJavascriptInterface(jsBridge, bridgeName);
            productWebView.loadDataWithBaseURL(null, productDetail.note, "text/html", "UTF-8", null);
        }
        return binding.getRoot();
    }//#onCreateView


    /**
     * Past the header's bottom minus 20 px, the floating bar fades in if it is gone (8). At or
     * above the header's top plus 20 px, it fades out if it is visible (0). Between the two
     * thresholds, the bar keeps its state. The second radio is checked once scrollY reaches the
     * info container's top.
     */
    public static void updateScrollButtons(ProductInEditFragment fragment,
                                           int scrollY) {
        if (scrollY > fragment.headerLayout.getBottom() - 20) {
            if (fragment.floatingBar.getVisibility() == 8) {
                fragment.floatingBar.setVisibility(View.VISIBLE);
                fragment.floatingBar.startAnimation(
                        fragment.fadeInAnimation);
            }
        } else if (scrollY <= fragment.headerLayout.getTop() + 20
                && fragment.floatingBar.getVisibility() == 0) {
            fragment.floatingBar.setVisibility(View.GONE);
            fragment.floatingBar.startAnimation(
                    fragment.fadeOutAnimation);
        }
        if (scrollY >= fragment.radioGroupContainer.getTop()) {
            fragment.secondRadioButton.setChecked(true);
        } else {
            fragment.firstRadioButton.setChecked(true);
        }
    }


    /**
     * v is the small-unit price. The big price is v × conversionRate at 2 decimals and the middle
     * price is v × bulkRatio at 8 decimals. Example: 2.5 with rates 24 and 6 gives 60.00 and
     * 15.00000000. The field whose id equals viewId is skipped. A zero price empties all the other
     * fields, and non-edit mode masks them with "**".
     */
    public final void applyPrice(BigDecimal v, int viewId) {
        BigDecimal a = v.multiply(productDetail.conversionRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal b = v.multiply(
                new BigDecimal(productDetail.bulkRatio)
        ).setScale(8, BigDecimal.ROUND_HALF_UP);
        boxPriceScaled = a;
        pieceUnitPrice = b;
        unitPrice = v;
        if (editable) {
            if (v.compareTo(BigDecimal.ZERO) == 0) {
                if (viewId != auxPriceInput.getId()) {
                    binding.editInclude.setExtraText("");
                }
                if (viewId != piecePriceInput.getId()) {
                    binding.editInclude.setHintText("");
                }
                if (viewId != boxPriceInput.getId()) {
                    binding.editInclude.setPriceText("");
                }
            } else {
                if (viewId != auxPriceInput.getId()) {
                    binding.editInclude.setExtraText(ConvertUtils.decimalToString(v.setScale(8, BigDecimal.ROUND_HALF_UP)));
                }
                if (viewId != piecePriceInput.getId()) {
                    binding.editInclude.setHintText(ConvertUtils.decimalToString(b));
                }
                if (viewId != boxPriceInput.getId()) {
                    binding.editInclude.setPriceText(ConvertUtils.decimalToString(a));
                }
            }
        } else {
            binding.editInclude.setExtraText("**");
            binding.editInclude.setHintText("**");
            binding.editInclude.setPriceText("**");
        }
    }


    public final void onAuxQuantityStep(View v) {
        // Focus comes first, so the text set below raises a delayed change that passes the
        // hasFocus check.
        auxQuantityInput.requestFocus();
        BigDecimal a = BigDecimal.ZERO;
        // The count starts at zero and takes the field's text only when c_2.u returns false.
        if (!c_2.u(auxQuantityInput)) {
            a = new BigDecimal(auxQuantityInput.getText().toString());
        }
        switch (v.getId()) {
            case R.id.xdwSub:
                // Decrement floors at zero. Example: 0.5 becomes 0. A zero result leaves the field
                // empty instead of showing 0.
                if (a.compareTo(BigDecimal.ONE) >= 0) {
                    a = a.subtract(BigDecimal.ONE);
                } else {
                    a = BigDecimal.ZERO;
                }
                break;
            case R.id.xdwAdd:
                a = a.add(BigDecimal.ONE);
                break;
        }
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            auxQuantityInput.setText("");
        } else {
            setTextAndSelectAll(auxQuantityInput, ConvertUtils.decimalToString(a));
        }
    }

    public final void onSecondAuxQuantityStep(View v) {
        //辅助单位数量加减
        thirdQuantityInput.requestFocus();
        BigDecimal a = BigDecimal.ZERO;
        if (!c_2.u(thirdQuantityInput)) {
            a = new BigDecimal(thirdQuantityInput.getText().toString());//数量
        }
        switch (v.getId()) {
            case R.id.XDWSub2:
                if (a.compareTo(BigDecimal.ONE) >= 0) {
                    a = a.subtract(BigDecimal.ONE);
                } else {
                    a = BigDecimal.ZERO;
                }
                break;
            case R.id.XDWAdd2:
                a = a.add(BigDecimal.ONE);
                break;
        }
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            auxQuantityInput.setText("");
            thirdQuantityInput.setText("");
        } else {
            String b = ConvertUtils.decimalToString(a);
            thirdQuantityInput.setText(b);
            setTextAndSelectAll(auxQuantityInput, b);
        }
    }

    public final void onBoxQuantityStep(View v) {
        //整件单位数量加减
        boxQuantityInput.requestFocus();
        BigDecimal a = BigDecimal.ZERO;
        if (!c_2.u(boxQuantityInput)) {
            a = new BigDecimal(boxQuantityInput.getText().toString());//数量
        }
        int id = v.getId();
        if (id != R.id.ddwAdd) {
            if (id == R.id.ddwSub) {
                // compareTo(ONE) >= 1 holds only above one. A count of exactly one takes the else
                // branch and also becomes zero. Example: 3 gives 2, while 1 or 0.5 gives 0.
                if (a.compareTo(BigDecimal.ONE) >= 1) {
                    a = a.subtract(BigDecimal.ONE);
                } else {
                    a = BigDecimal.ZERO;
                }
            }
        } else {
            a = a.add(BigDecimal.ONE);
        }
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            boxQuantityInput.setText("");
            firstQuantityInput.setText("");
        } else {
            String value = ConvertUtils.decimalToString(a);//格式化数字
            firstQuantityInput.setText(value);
            setTextAndSelectAll(boxQuantityInput, value);
        }
    }

    public final void onSecondBoxQuantityStep(View v) {
        //整件数量加减（数量面板）
        firstQuantityInput.requestFocus();
        BigDecimal a = BigDecimal.ZERO;//数量
        if (!c_2.u(firstQuantityInput)) {
            a = new BigDecimal(firstQuantityInput.getText().toString());
        }
        int id = v.getId();
        if (id != R.id.ddwAdd2) {
            if (id == R.id.ddwSub2) {
                // The same floor rule as the form's big-unit step: above one subtracts one,
                // anything else becomes zero. The panel field keeps focus and selection.
                if (a.compareTo(BigDecimal.ONE) >= 1) {
                    a = a.subtract(BigDecimal.ONE);
                } else {
                    a = BigDecimal.ZERO;
                }
            }
        } else {
            a = a.add(BigDecimal.ONE);
        }
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            boxQuantityInput.setText("");
            firstQuantityInput.setText("");
        } else {
            String b = ConvertUtils.decimalToString(a);
            boxQuantityInput.setText(b);
            setTextAndSelectAll(firstQuantityInput, b);
        }
    }

    public final void onSecondPieceQuantityStep(View v) {
        //辅助单位数量加减
        secondQuantityInput.requestFocus();
        BigDecimal a = BigDecimal.ZERO;
        if (!c_2.u(secondQuantityInput)) {
            a = new BigDecimal(secondQuantityInput.getText().toString());//数量
        }
        switch (v.getId()) {
            case R.id.FZDWAdd2:
                a = a.add(BigDecimal.ONE);
                break;
            case R.id.FZDWSub2:
                if (a.compareTo(BigDecimal.ONE) >= 0) {
                    a = a.subtract(BigDecimal.ONE);
                } else {
                    a = BigDecimal.ZERO;
                }
                break;
        }
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            secondQuantityInput.setText("");
            pieceQuantityInput.setText("");
        } else {
            String b = ConvertUtils.decimalToString(a);
            pieceQuantityInput.setText(b);
            setTextAndSelectAll(secondQuantityInput, b);
        }
    }

    public final void onPieceQuantityStep(View v) {
        //辅助单位数量加减
        pieceQuantityInput.requestFocus();
        BigDecimal a = BigDecimal.ZERO;
        if (!c_2.u(pieceQuantityInput)) {
            a = new BigDecimal(pieceQuantityInput.getText().toString());//数量
        }

        switch (v.getId()) {
            case R.id.zdwSub:
                if (a.compareTo(BigDecimal.ONE) >= 0) {
                    a = a.subtract(BigDecimal.ONE);
                } else {
                    a = BigDecimal.ZERO;
                }
                break;
            case R.id.zdwAdd:
                a = a.add(BigDecimal.ONE);
                break;
        }
        if (a.compareTo(BigDecimal.ZERO) == 0) {
            pieceQuantityInput.setText("");
            secondQuantityInput.setText("");
        } else {
            String b = ConvertUtils.decimalToString(a);
            secondQuantityInput.setText(b);
            setTextAndSelectAll(pieceQuantityInput, b);
        }
    }
}
