/*
 * Shows one editable order-detail line and keeps its Row in step with the quantities typed or
 * stepped in three edits. bind reuses or creates the view, resets every per-row field and reads
 * the row. It may load the line's promotion from the database, splits the total quantity across
 * the three edits and decides which of them may be edited. Each text change and each plus or minus
 * button ends in recalculate, which rebuilds the total from the edits and the two ratios, writes
 * quantity and amount back to the row and asks the order fragment to refresh its totals. Invalid
 * totals are undone by restoring the quantities saved during bind.
 */
package app.ui.item;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixrilor.melrozo.R;

import app.databinding.BaseEditBinding;
import app.databinding.ProductEditBaseBinding3;

import app.melrozo.config.SaleType;
import app.melrozo.config.SalesQuery;

import app.allocate.print.AllocationOfCargoTaskFragment;
import app.db.DbHelper;
import app.dialog.ConfirmDialog;
import app.main.MainActivity;
import app.sync.DataHelper;
import app.table.Dataset;
import app.table.Row;
import app.ui.OrderDetailFragment;
import app.ui.SaveConfirmListener;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.util.NumberUtil;
import app.util.UiHelper;

import java.math.BigDecimal;
import java.util.UUID;

public final class OrderDetailEditItem extends LinearLayout {

    /**
     * Has no methods; recalculate casts a non-null listener to SaveConfirmListener, so it must be
     * one.
     */
    public static interface Listener {
    }

    public OrderDetailEditItem(Context context) {
        super(context, null, R.attr.list_item_upload_data);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.list_item_order_detail_edit, this, true);

        indexText = binding.barcodeText;
        typeLabel = binding.retailText;
        nameText = binding.nameText;
        priceLevelText = binding.titleText;
        qtyText = binding.stockText;
        unitPriceText = binding.codeText;
        amountText = binding.unitText;
        remarkText = binding.priceText;

        BaseEditBinding editBinding = binding.horizontalInclude;

        ddwEdit = editBinding.fieldOne;
        zdwEdit = editBinding.fieldTwo;
        xdwEdit = editBinding.fieldThree;
        // Three buttons share each listener, and onAdjustClick tells them apart by view id.
        editBinding.firstButton.setOnClickListener(addButtonListener);
        binding.horizontalInclude.fourthButton.setOnClickListener(addButtonListener);
        binding.horizontalInclude.thirdButton.setOnClickListener(addButtonListener);
        binding.horizontalInclude.sixthButton.setOnClickListener(subButtonListener);
        binding.horizontalInclude.secondButton.setOnClickListener(subButtonListener);
        binding.horizontalInclude.fifthButton.setOnClickListener(subButtonListener);

        // Each watcher runs recalculate after every change, including text set by code, which is
        // why row is kept null while code fills the edits.
        binding.horizontalInclude.fieldOne.addTextChangedListener(ddwTextChangedListener);
        binding.horizontalInclude.fieldTwo.addTextChangedListener(zdwTextChangedListener);
        binding.horizontalInclude.fieldThree.addTextChangedListener(xdwTextChangedListener);
    }

    /**
     * Order status copied in bind; 104 and above blocks the plus and minus buttons.
     */
    public int status = 0;

    public static OrderDetailEditItem bind(Context context, View view, Row row,
                                           int rowIndex, Listener listener, int status) {
        // The context must be a MainActivity because it is cast for the keyboard hooks; a passed
        // view must be an OrderDetailEditItem from an earlier bind.
        final OrderDetailEditItem item = view != null ? (OrderDetailEditItem) view : new OrderDetailEditItem(context);

        ((MainActivity) context).bindKeyboard(item.ddwEdit);
        ((MainActivity) context).bindKeyboard(item.zdwEdit);
        ((MainActivity) context).bindKeyboard(item.xdwEdit);
        ((MainActivity) context).bindFocusAndClick(item.ddwEdit, item.zdwEdit, item.xdwEdit);

        item.activity = (Activity) context;

        item.listener = listener;

        // Every per-row field is reset first so a recycled view keeps nothing from the row it
        // showed before; row stays null until the end of bind, so any recalculate that runs
        // meanwhile returns early.
        item.promotion = null;
        item.row = null;
        item.ddwQty = 0;
        item.zdwQty = 0;
        item.xdwQty = 0;
        item.zlRatio = 0;
        item.zjRatio = 0;
        item.saleType = 1201;
        item.savedDdwQty = 0;
        item.savedZdwQty = 0;
        item.savedXdwQty = 0;
        item.unitPrice = BigDecimal.ZERO;
        item.totalQty = 0;
        item.promoType = -1;

        if (row != null) {
            item.status = status;

            // The shown index is one-based.
            item.indexText.setText(String.valueOf(rowIndex + 1));

            String unitName1 = row.getString("ddwmc");
            String unitName2 = row.getString("zdwmc");
            String unitName3 = row.getString("xdwmc");

            item.zlRatio = row.getInt("zlhsbl");
            item.zjRatio = row.getInt("zjhsbl");
            item.saleType = row.getInt("xslx");
            item.totalQty = row.getInt("fhsl");
            item.unitPrice = row.getDecimal("dj");

            String product = row.getString("cpmc");

            UUID promotionId = row.getUuid("cxid");
            // Only a non-empty promotion id triggers the lookup. The first matching row fills the
            // SalesQuery fields; if none is found, promotion is cleared again and promoType stays
            // -1.
            if (promotionId.compareTo(IdGenerator.emptyId()) != 0) {

                SalesQuery promotion = new SalesQuery();
                item.promotion = promotion;

                String sql = promotion.baseSql
                        + "  where A.SFZCP='1' AND a.cxzbid = ?";

                Dataset ds = DbHelper.query(sql, new String[]{promotionId.toString()});
                boolean foundPromo = false;
                if (ds.getTableCount() > 0 && ds.getTable(0).rows.size() > 0) {

                    Row promoRow = (Row) ds.getTable(0).rows.get(0);

                    promoRow.getUuid("cxzbid");

                    promotion.whereClause = promoRow.getString("cxmc");

                    promoRow.getUuid("id");
                    promoRow.getUuid("cpid");
                    promoRow.getUuid("ppid");

                    promotion.totalQuantity = promoRow.getDecimal("sl");
                    promotion.totalAmount = promoRow.getDecimal("dj");

                    promoRow.getBoolean("Sfzcp");

                    promoRow.getString("cpmc");

                    promoRow.getString("bzq");

                    promoRow.getString("ggxh");

                    promoRow.getString("ppmc");
                    promoRow.getDecimal("sljfxs");
                    promoRow.getDecimal("jejfxs");

                    promotion.totalDiscount = promoRow.getDecimal("DDWSL");

                    promotion.totalCost = promoRow.getDecimal("XDWSL");

                    // rowCount from LX becomes promoType: 0 is handled as a group promotion, 1 as
                    // a per-item promotion.
                    promotion.rowCount = promoRow.getInt("LX");

                    // treat it as a promotion
                    foundPromo = true;

                    String scanCode = "";
                    if (promoRow.getString("tm").equals("")) {
                        if (promoRow.getString("zjtm").equals("")) {
                            if (!promoRow.getString("zdwtm").equals("")) {
                                scanCode = promoRow.getString("zdwtm");
                            }
                        } else {
                            scanCode = promoRow.getString("zjtm");
                        }
                    } else {
                        scanCode = promoRow.getString("tm");
                    }
                }
                if (!foundPromo) {
                    item.promotion = null;
                } else
                    item.promoType = item.promotion.rowCount;
            }

            // Gift lines are labeled whatever their promoType; other lines get a label only for
            // promoType 0 or 1.
            if (item.saleType == 1202) {
                item.typeLabel.setText("赠");
                item.typeLabel.setVisibility(View.VISIBLE);
            } else {
                // 显示销售类型
                switch (item.promoType) {
                    case 0:
                        item.typeLabel.setText("普");
                        item.typeLabel.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        item.typeLabel.setText("组");
                        item.typeLabel.setVisibility(View.VISIBLE);
                        break;
                    default:
                        item.typeLabel.setVisibility(View.GONE);
                        break;
                }
            }

            if (item.promotion != null) {
                // With a promotion the ddw and zdw edits accept whole numbers only; otherwise
                // decimals are allowed.
                item.ddwEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                item.zdwEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                item.ddwEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                item.zdwEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }

            String salesTypeName = "";
            if (item.promotion != null) {
                // 非赠品的组合促销按组计算数量和单价
                if (item.saleType != SaleType.ZP.value && item.promotion.rowCount == 0) {
                    product = item.promotion.whereClause;
                    item.zlRatio = 1;
                    item.zjRatio = 0;
                    item.totalQty = row.getInt("PromotionGroup");
                    item.unitPrice = item.promotion.totalAmount;
                    unitName1 = "组";
                    unitName3 = "组";
                    unitName2 = "";
                }
            }
            // Sale types above 1202 get text from DataHelper.getXlsxRemark, which is put in front
            // of the name in parentheses.
            if (item.saleType > 1202) {
                salesTypeName = DataHelper.getXlsxRemark(item.saleType);
            }
            if (!salesTypeName.isEmpty()) {
                product = '(' + salesTypeName + ')' + product;
            }

            // A ratio of 1 leaves one meaningful unit, so the unit include is disabled and the
            // per-unit price line is hidden; otherwise the include is active only when zjRatio is
            // non-zero.
            if (item.zlRatio == 1) {
                item.binding.horizontalInclude.setEnabled(false);
                item.binding.horizontalInclude.setActive(false);
                item.qtyText.setVisibility(View.GONE);
            } else {
                item.binding.horizontalInclude.setEnabled(true);
                item.binding.horizontalInclude.setActive(false);
                if (item.zjRatio != 0)
                    item.binding.horizontalInclude.setActive(true);
                item.qtyText.setVisibility(View.VISIBLE);
            }

            // 数量
            if (item.promotion != null && item.promoType == 1 && item.promoType != 0 && item.saleType != SaleType.ZP.value) {
                item.ddwQty = row.getDouble("dsl");
                item.zdwQty = row.getDouble("zsl");

                item.xdwQty = row.getInt("xsl");
            } else {
                // 默认加载按照系数计算出来的大单位和中单位数量
                item.ddwQty = item.totalQty / item.zlRatio;
                if (item.zjRatio > 0 && !unitName2.equals(""))
                    item.zdwQty = (item.totalQty - (int) item.ddwQty * item.zlRatio) / item.zjRatio;
                //  fhsl = dsl * zlhsbl + zsl * zjhsbl + xsl
                //小单位数量应为总购买数量减去大单位数量和中单位数量
                item.xdwQty = (int) (item.totalQty - item.ddwQty * item.zlRatio - item.zdwQty * item.zjRatio);

                // A per-item promotion with a positive totalCost puts the whole quantity in
                // xdwQty.
                if (item.promotion != null && item.promotion.rowCount == 1 && item.promotion.totalCost.compareTo(BigDecimal.ZERO) > 0) {
                    item.ddwQty = item.zdwQty = 0;
                    item.xdwQty = item.totalQty;
                }
                //单种商品箱规为1时判断
                if (item.zlRatio == 1) {
                    item.ddwQty = item.zdwQty = 0;
                    item.xdwQty = item.totalQty;
                }
            }
            // Repeated outside the branch so that a ratio of 1 also overrides quantities read
            // straight from dsl, zsl and xsl.
            if (item.zlRatio == 1) {
                item.ddwQty = item.zdwQty = 0;
                item.xdwQty = item.totalQty;
            }

            // recalculate restores these values when input gives a fractional or too large total.
            item.savedDdwQty = item.ddwQty;
            item.savedZdwQty = item.zdwQty;
            item.savedXdwQty = item.xdwQty;

            // 按类型显示单位
            item.binding.horizontalInclude.setName(unitName1);
            item.binding.horizontalInclude.setPath(unitName2);
            item.binding.horizontalInclude.setUser(unitName3);

            item.binding.horizontalInclude.setAddress(formatQty(item.ddwQty));
            item.binding.horizontalInclude.setPassword(formatQty(item.zdwQty));
            String xdwString = "";
            // A zero xdw quantity shows as an empty field, matching what formatQty does for the
            // other two.
            if (item.xdwQty != 0) {
                xdwString = item.xdwQty + "";
            }
            item.binding.horizontalInclude.setServer(xdwString);

            // 价格等级
            item.setProductPriceLevel(row.getInt("jgjb"));

            // Price per ddw unit: unitPrice 2.50 with zlRatio 12 gives 30.00. setScale(2, 4)
            // rounds half up to two places.
            BigDecimal xsj = item.unitPrice.multiply(BigDecimal.valueOf(item.zlRatio));

            // Group promotions show only the per-group price; other lines show both the ddw-unit
            // and the xdw-unit price.
            if (item.promoType == 0 && item.saleType != SaleType.ZP.value) {
                item.qtyText.setVisibility(View.GONE);
                // 单位价
                item.unitPriceText.setText(item.unitPrice.setScale(2, 4) + "/" + "组");
            } else {
                item.qtyText.setVisibility(View.VISIBLE);
                item.qtyText.setText(xsj.setScale(2, 4) + "/" + unitName1);

                item.unitPriceText.setText(item.unitPrice.setScale(2, 4) + "/" + unitName3);
            }
            // updateEditable runs first; the gift, permission and status checks after it only
            // disable edits and never re-enable them.
            item.updateEditable();


            if (item.promotion != null && item.saleType == 1202) {
                item.ddwEdit.setEnabled(false);
                item.zdwEdit.setEnabled(false);
                item.xdwEdit.setEnabled(false);
            }

            if (!AllocationOfCargoTaskFragment.hasPermission("Field5")) {
                item.ddwEdit.setEnabled(false);
                item.zdwEdit.setEnabled(false);
                item.xdwEdit.setEnabled(false);
            }

            // 规格型号
            String ggxh = "  " + row.getString("ggxh");
            String str = product + ggxh + "  ";
            // The spans start at product.length(), so the spec text and trailing spaces are drawn
            // gray at 0.8 size while the product name keeps the default style.
            SpannableString style = new SpannableString(str);
            // 字体颜色及大小
            style.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(item.getContext(), R.color.text_gray)), product.length(),
                    str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new android.text.style.RelativeSizeSpan(0.8F), product.length(), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            item.nameText.setText(style);

            // 设置总金额
            item.amountText.setText(row.getDecimal("je").setScale(2, 4).toPlainString());

            // 设置备注栏
            final String bz = row.getString("bz");
            // A null or empty remark hides the remark line.
            if (bz == null || bz.equals("")) {
                item.remarkText.setText("");
                item.remarkText.setVisibility(View.GONE);
            } else {
                item.remarkText.setText("备注：" + bz);
                item.remarkText.setVisibility(View.VISIBLE);
            }

            item.row = row;
            // 此状态下明细不可编辑
            if (status == 104) {
                item.ddwEdit.setEnabled(false);
                item.xdwEdit.setEnabled(false);
                item.zdwEdit.setEnabled(false);
            }
        }
        item.setBackgroundColor(context.getResources().getColor(R.color.white));
        return item;
    }


    public Row row = null;

    public final void onAdjustClick(View v) {
        // 编辑配货明细权限
        if (!AllocationOfCargoTaskFragment.hasPermission("field5")) {
            String errMsg = "您没有配货编辑明细的权限。";
            errMsg += activity.getString(R.string.no_permissions);
            ConfirmDialog dlg = new ConfirmDialog(activity);
            dlg.titleText = "提示";
            dlg.contentText = errMsg;
            dlg.okText = "确定";
            dlg.cancelText = null;
            dlg.setCancelable(false);
            dlg.listener = null;
            dlg.setOnCancelListener(null);
            dlg.show();
            return;
        }

        // Any status from 104 up blocks stepping with a toast.
        if (status >= 104) {
            UiHelper.toast("订单已配货，不允许修改明细。");
            return;
        }

        if (promotion != null && saleType == 1202)
            // 促销赠品不能调整数量
            return;

        // Each step writes the new value into its edit, and that write already triggers
        // recalculate through the watcher. The decrements clamp at zero so no negative quantity is
        // shown.
        if (v.getId() == R.id.addDdw) {
            ddwQty++;
            ddwEdit.setText(formatQty(ddwQty));
        } else if (v.getId() == R.id.subDdw) {
            ddwQty--;
            if (ddwQty < 0)
                ddwQty = 0;
            ddwEdit.setText(formatQty(ddwQty));
        } else if (v.getId() == R.id.addZdw) {
            zdwQty++;
            zdwEdit.setText(formatQty(zdwQty));
        } else if (v.getId() == R.id.subZdw) {
            zdwQty--;
            if (zdwQty < 0)
                zdwQty = 0;
            zdwEdit.setText(formatQty(zdwQty));
        } else if (v.getId() == R.id.addXdw) {
            xdwQty++;
            xdwEdit.setText(xdwQty > 0 ? xdwQty + "" : "");
        } else if (v.getId() == R.id.subXdw) {
            xdwQty--;
            if (xdwQty < 0)
                xdwQty = 0;
            xdwEdit.setText(xdwQty > 0 ? xdwQty + "" : "");
        }
        // Runs once more after the watcher; recalculate rereads the edits, so both runs see the
        // same text.
        recalculate();
    }

    final OnClickListener addButtonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onAdjustClick(v);
        }
    };

    final OnClickListener subButtonListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onAdjustClick(v);
        }
    };


    public final void recalculate() {
        // Returns at once while row is null, which bind and the restore path below use to set edit
        // text without recomputing.
        if (row == null)
            return;

        // The big and middle unit edits are parsed as decimals, so any fractional part typed
        // into them is carried into the total.
        ddwQty = parseQty(ddwEdit.getText().toString());
        zdwQty = parseQty(zdwEdit.getText().toString());
        // xdwEdit is read as an integer through ConvertUtils.toInt.
        xdwQty = ConvertUtils.toInt(xdwEdit.getText().toString());

        updateEditable();

        // Total in xdw units, following fhsl = dsl * zlhsbl + zsl * zjhsbl + xsl. Example: ddw 0.5
        // with zlRatio 12 gives 6 and is accepted. ddw 0.5 with zlRatio 5 gives 2.5, so the alert
        // is shown and the saved quantities are restored.
        double qty = (zdwQty * zjRatio + ddwQty * zlRatio + xdwQty);
        if (NumberUtil.round(qty, 8).doubleValue() % 1 > 0) {
            String msg = String.format(activity.getString(R.string.msg_xsdjcts), qty + "");
            UiHelper.showAlert(activity, msg);
        } else if (qty > Integer.MAX_VALUE) {
            UiHelper.showAlert(activity, "输入数量过大，请重新输入。");
        } else {
            BigDecimal total = BigDecimal.ZERO;
            if (promotion != null) {
                // For a group promotion xdwQty is the group count: totalQuantity 3, totalAmount
                // 10.00 and 2 groups give qty 6 and total 20.00. A promotion with any other
                // promoType leaves total at zero.
                if (promoType == 0) {
                    row.setTextFromResource(xdwQty, "promotionGroup");

                    BigDecimal price = promotion.totalAmount;
                    qty = promotion.totalQuantity.intValue() * xdwQty;
                    total = NumberUtil.round(price.doubleValue() * xdwQty, 2);
                } else if (promoType == 1) {
                    row.setDouble("dsl", ddwQty);
                    row.setTextFromResource(xdwQty, "XSL");
                    row.setTextFromResource(0, "PromotionGroup");
                    total = NumberUtil.round(unitPrice.doubleValue() * qty, 2);
                }
            } else {
                total = NumberUtil.round(unitPrice.doubleValue() * qty, 2);
            }
            // fhsl receives the recomputed qty, which for a group promotion is the item count, not
            // the group count.
            row.setDecimal("je", total);
            row.setDouble("fhsl", qty);
            amountText.setText(total.setScale(2, 4).toPlainString());

            row.setDouble("DSL", ddwQty);
            row.setDouble("ZSL", zdwQty);
            row.setTextFromResource(xdwQty, "XSL");

            // The listener's fragment is marked modified and recomputes the order totals.
            if (listener != null) {
                OrderDetailFragment frm = ((SaveConfirmListener) listener).orderFragment;
                frm.modified = true;
                frm.calculateTotals();
            }
            return;
        }

        // 输入无效时恢复原数量
        Row boundRow = row;
        // row is cleared while the saved values are written back, so the watchers fired by setText
        // return early instead of recursing. It is then put back so later edits recalculate again.
        row = null;
        ddwEdit.setText(formatQty(savedDdwQty));
        zdwEdit.setText(formatQty(savedZdwQty));
        xdwEdit.setText(formatQty(savedXdwQty));
        row = boundRow;

    }

    public static String formatQty(double qty) {
        // Zero or negative shows as empty, and whole values lose the decimal part: 3.0 gives "3",
        // while 2.5 gives "2.5".
        if (qty <= 0)
            return "";
        if (qty % 1 == 0)
            return String.format("%1$d", (int) qty);
        return String.valueOf(qty);
    }

    /**
     * Unparseable text, including an empty field, counts as 0.
     */
    private static double parseQty(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public Activity activity;

    public ProductEditBaseBinding3 binding = null;
    public Listener listener;
    public TextView indexText;
    public TextView typeLabel;
    public TextView nameText;
    public TextView priceLevelText;
    public TextView qtyText;
    public TextView unitPriceText;
    public TextView amountText;
    public TextView remarkText;

    public EditText ddwEdit;
    public EditText zdwEdit;
    public EditText xdwEdit;

    /**
     * Current quantity per unit; ddw and zdw may hold fractions, while xdw is whole.
     */
    public double ddwQty = 0.0f;
    public double zdwQty = 0.0f;
    public int xdwQty = 0;

    /**
     * Multipliers that convert ddw and zdw quantities into xdw units.
     */
    public int zlRatio = 0;
    public int zjRatio = 0;

    public int saleType = 1201;

    /**
     * Quantities captured at the end of bind and restored by recalculate on invalid input.
     */
    public double savedDdwQty = 0.0f;
    public double savedZdwQty = 0.0f;
    public int savedXdwQty = 0;

    public BigDecimal unitPrice = BigDecimal.ZERO;
    public int totalQty = 0;

    public SalesQuery promotion = null;

    /**
     * -1 when there is no promotion; otherwise the promotion's rowCount.
     */
    public int promoType = -1;

    private void setProductPriceLevel(int level) {
        String s;
        // Zero or negative levels show the same text as level 1; levels outside the listed ones
        // give empty text.
        if (level == 7) {
            s = "变价";
        } else if (level <= 0) {
            s = "标准价";
        } else {
            switch (level) {
                case 1:
                    s = "标准价";
                    break;
                case 2:
                    s = "价格方案";
                    break;
                case 3:
                    s = "最近价";
                    break;
                case 4:
                    s = "特价";
                    break;
                case 5:
                    s = "促销价";
                    break;
                case 6:
                    s = "赠品";
                    break;
                case 7:
                    s = "改价";
                    break;
                case 10:
                    s = "退货最近价";
                    break;
                default:
                    s = "";
                    break;
            }
        }
        priceLevelText.setText(s);
    }

    public final void updateEditable() {
        // Only per-item promotions change editability here. A positive totalDiscount with a ratio
        // other than 1 leaves only ddwEdit editable; otherwise only xdwEdit is editable. Other
        // lines keep their current enabled state.
        if (promotion != null && promotion.rowCount == 1) {
            if (promotion.totalDiscount.intValue() > 0 && zlRatio != 1) {
                ddwEdit.setEnabled(true);
                zdwEdit.setEnabled(false);
                xdwEdit.setEnabled(false);
            } else {
                ddwEdit.setEnabled(false);
                zdwEdit.setEnabled(false);
                xdwEdit.setEnabled(true);
            }
        }
    }


    private TextWatcher ddwTextChangedListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            recalculate();
        }
    };

    private TextWatcher zdwTextChangedListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            recalculate();
        }
    };

    private TextWatcher xdwTextChangedListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            recalculate();
        }
    };
}
