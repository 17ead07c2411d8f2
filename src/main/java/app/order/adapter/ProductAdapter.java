/*
 * ListView adapter for order product rows with two layouts. Rows whose table has an onlinedata
 * column set true get the detail layout, which builds unit-split quantity and price texts, a date,
 * a barcode and a remark. All other rows get the search layout, which shows amount, ordered versus
 * shipped quantity, a price-change marker and a barcode read from the product table. getView
 * delegates to bindRow, and itemType decides the layout both for creating and for recycling views.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.db.DbHelper;
import app.sync.DataHelper;
import app.table.Row;
import app.table.Table;
import app.ui.item.OrderDetailItem;
import app.ui.item.OrderDetailItemBase;
import app.ui.item.OrderSearchDetailItem;
import app.ui.item.OrderSearchItemBase;
import app.util.CommonUtils;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class ProductAdapter extends ArrayAdapter {
    /**
     * Position drawn with a highlight in the detail layout; -1 means none.
     */
    public int selectedPosition = -1;
    public Object host;

    public ProductAdapter(FragmentActivity context, Object host) {
        super(context, 0);
        this.host = host;
    }

    /**
     * Source table whose column names decide the view type; it must be set before any row is
     * drawn, because itemType reads its columns even for null items.
     */
    public Table dataSet = null;

    public final int itemType(int position) {
        Row data = (Row) this.getItem(position);
        // Type 1 only when the column exists and the row's flag is true; a missing column, a null
        // item or a false flag all give type 0.
        if (this.dataSet.columnNames.contains("onlinedata") && data != null) {
            if (data.getBoolean("onlinedata")) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.itemType(position);
    }

    /**
     * Two matches the two values itemType returns, so the list recycles a view only into a row of
     * the same type and the casts of convertView below hold.
     */
    @Override
    public final int getViewTypeCount() { return 2; }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        return bindRow(position, convertView, parent);
    }

    public final View bindRow(final int position, final View convertView, final ViewGroup parent) {
        boolean selected = position == this.selectedPosition;
        if (this.itemType(position) == 1) {
            Context context = this.getContext();
            Row rowData = (Row)this.getItem(position);
            OrderDetailItemBase itemView;
            // A fresh detail view is built in code, so onFinishInflate is called by hand to
            // inflate it and find its child views.
            if (convertView == null) {
                OrderDetailItem detailItem = new OrderDetailItem(context);
                itemView = detailItem;
                detailItem.onFinishInflate();
            } else {
                itemView = (OrderDetailItemBase)convertView;
            }
            if (rowData != null) {
                itemView.rowIdText.setText("" + (position + 1));
                // Numbers from 100 up have three digits and are drawn smaller to fit.
                itemView.rowIdText.setTextSize(position + 1 < 100 ? 13 : 10);
                String cpmc = rowData.getString("cpmc");
                // An empty cpmc marks a row without product details; it shows a fixed notice in
                // place of the name and, further down, the raw quantity and price.
                if (cpmc.isEmpty()) {
                    itemView.nameText.setText("       (没有查看该商品权限)");
                    itemView.nameText.setTextColor(itemView.getResources().getColor(R.color.text_color));
                } else {
                    itemView.nameText.setText("       " + cpmc);
                }
                String specText;
                int xslx = rowData.getInt("XSLX");
                // The XSLX code is turned into a label; when there is one, it is put in
                // parentheses before GGXH, e.g. label A and GGXH 500g give "(A)500g".
                String xslx_remark = DataHelper.getXlsxRemark(xslx);
                if (xslx_remark.isEmpty()) {
                    specText = rowData.getString("GGXH");
                } else {
                    specText = "(" + xslx_remark + ")" + rowData.getString("GGXH");
                }
                itemView.specText.setText(specText);
                // dyyscrq is used only when the column exists and its value is not 2000-01-01;
                // otherwise SCRQ is shown. substring(2) drops the first two characters of the
                // formatted day.
                if (!rowData.table.columnNames.contains("dyyscrq") || "2000-01-01".equals(rowData.getString("dyyscrq"))) {
                    itemView.productionDateText.setText(CommonUtils.formatDay(rowData.getDate("SCRQ")).substring(2));
                } else {
                    itemView.productionDateText.setText(CommonUtils.formatDay(rowData.getDate("dyyscrq")).substring(2));
                }
                int sl = rowData.getInt("SL");
                int zlhsbl = rowData.getInt("ZLHSBL");
                int zjhsbl = rowData.getInt("zjhsbl");
                BigDecimal djd = rowData.getDecimal("DJ");
                String ddwmc = rowData.getString("ddwmc");
                String xdwmc = rowData.getString("xdwmc");
                String zdwmc = rowData.getString("zdwmc");
                // The middle unit row is hidden when there is no middle unit name.
                itemView.middleLayout.setVisibility(zdwmc.isEmpty() ? View.GONE : View.VISIBLE);
                // A nonzero xsdwlx switches to the stored decimal quantities; without the column
                // the flag keeps the view's current value.
                if (rowData.table.columnNames.contains("xsdwlx")) {
                    itemView.inflated = rowData.getInt("xsdwlx") != 0;
                }
                if (!cpmc.isEmpty()) {
                    if (!itemView.inflated) {
                        // quantity as "large|middle|small" unit parts
                        String qtyText = "|";
                        if (sl != 0) {
                            if (zlhsbl == 0) {
                                qtyText = "" + sl + xdwmc;
                            } else {
                                int dgs = sl / zlhsbl;
                                int zgs = (zjhsbl > 0 && !zdwmc.isEmpty()) ? (sl - dgs * zlhsbl) / zjhsbl : 0;
                                int xgs = sl - dgs * zlhsbl - zgs * zjhsbl;
                                String dgs_text = "";
                                if (dgs != 0) {
                                    dgs_text = "" + dgs + ddwmc + "|";
                                } else {
                                    dgs_text = "|";
                                }
                                String zgs_text = "";
                                if (zgs != 0 && !zdwmc.isEmpty()) {
                                    zgs_text = zgs_text + zgs + zdwmc + "|";
                                } else {
                                    zgs_text = "";
                                }
                                qtyText = dgs_text + zgs_text;
                                if (xgs != 0) {
                                    qtyText = qtyText + xgs + xdwmc;
                                }
                            }
                        }
                        // The limit of -1 keeps trailing empty parts, so "2D|" yields two parts
                        // with an empty small part instead of one.
                        String[] qtyMeasure = qtyText.split("\\|", -1);
                        itemView.qtyLargeText.setText(qtyMeasure[0]);

                        // Three parts fill every field, two parts mean no middle part, and one
                        // part means there was no separator, so the whole text is the small
                        // quantity.
                        if (qtyMeasure.length == 3) {
                            itemView.qtyMiddleText.setText(qtyMeasure[1]);
                            itemView.qtySmallText.setText(qtyMeasure[2]);
                        } else if (qtyMeasure.length == 2) {
                            itemView.qtyMiddleText.setText("");
                            itemView.qtySmallText.setText(qtyMeasure[1]);
                        } else {
                            itemView.qtyLargeText.setText("");
                            itemView.qtyMiddleText.setText("");
                            itemView.qtySmallText.setText(qtyMeasure[0]);
                        }
                    } else {
                        BigDecimal qty_large = rowData.getDecimal("dsl");
                        BigDecimal qty_middle = rowData.getDecimal("zsl");
                        BigDecimal qty_small = rowData.getDecimal("xsl");
                        // Values are rounded to two places, trailing zeros are stripped and the
                        // result is printed plainly, e.g. 2.50 shows as 2.5 and 100.00 as 100
                        // rather than 1E+2; a zero amount leaves the field blank.
                        itemView.qtyLargeText.setText(qty_large.compareTo(BigDecimal.ZERO) == 0 ? "" : (qty_large.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + ddwmc));
                        itemView.qtyMiddleText.setText(qty_middle.compareTo(BigDecimal.ZERO) == 0 ? "" : (qty_middle.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + zdwmc));
                        itemView.qtySmallText.setText(qty_small.compareTo(BigDecimal.ZERO) == 0 ? "" : (qty_small.setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + xdwmc));
                    }
                } else {
                    // Rows without product details show the raw sl count in the small field only.
                    itemView.qtySmallText.setText("" + sl);
                    itemView.qtyLargeText.setText("");
                    itemView.qtyMiddleText.setText("");
                }

                if (cpmc.isEmpty()) {
                    itemView.priceLargeText.setText("");
                    itemView.priceSmallText.setText("" + djd + "");
                    itemView.priceMiddleText.setText("");
                } else if (zlhsbl == 1 && ddwmc.equals(xdwmc)) {
                    itemView.priceLargeText.setText(djd.setScale(2, RoundingMode.HALF_UP).toString() + "/" + xdwmc);
                    itemView.priceSmallText.setText("");
                    itemView.priceMiddleText.setText("");
                } else {
                    // Large and middle prices are the unit price times the conversion counts, e.g.
                    // DJ 1.5 with zlhsbl 12 gives 18.00 per large unit next to 1.50 per small
                    // unit.
                    itemView.priceLargeText.setText(djd.multiply(BigDecimal.valueOf(zlhsbl)).setScale(2, RoundingMode.HALF_UP).toString() + "/" + ddwmc);
                    itemView.priceSmallText.setText(djd.setScale(2, RoundingMode.HALF_UP).toString() + "/" + xdwmc);
                    if (!zdwmc.isEmpty()) {
                        itemView.priceMiddleText.setText(djd.multiply(BigDecimal.valueOf(zjhsbl)).setScale(2, RoundingMode.HALF_UP).toString() + "/" + zdwmc);
                    }
                }

                // TM is preferred and ZJTM is the fallback; the barcode row is hidden when both
                // are empty after trimming.
                String barcode = itemView.trimTrailingComma(rowData.getString("TM"));
                if (barcode.isEmpty()) {
                    barcode = itemView.trimTrailingComma(rowData.getString("ZJTM"));
                }
                if (barcode.isEmpty()) {
                    itemView.bottomLayout.setVisibility(View.GONE);
                } else {
                    itemView.bottomLayout.setVisibility(View.VISIBLE);
                    itemView.barcodeText.setText(barcode);
                }
                // The remark is touched only when the table has a bz column.
                if (rowData.table.columnNames.contains("bz")) {
                    String bz = rowData.getString("bz");
                    if (!bz.isEmpty()) {
                        itemView.remarkText.setVisibility(View.VISIBLE);
                        itemView.remarkText.setText("备注：" + bz);
                    } else {
                        itemView.remarkText.setVisibility(View.GONE);
                    }
                }
            }
            itemView.setBackgroundColor(selected ? context.getResources().getColor(R.color.ics_orange_light) : Color.TRANSPARENT);
            return itemView;
        }

        Context context = this.getContext();
        Row rowData = (Row)this.getItem(position);
        OrderSearchItemBase itemView;
        if (convertView == null) {
            OrderSearchDetailItem searchItem = new OrderSearchDetailItem(context);
            itemView = searchItem;
            searchItem.onFinishInflate();
        } else {
            itemView = (OrderSearchItemBase)convertView;
        }
        if (rowData != null) {
            itemView.indexText.setText(String.valueOf(position + 1));
            String cpmc = rowData.getString("cpmc");
            String remark = DataHelper.getXlsxRemark(rowData.getInt("xslx"));
            // The xslx label, if any, is put in parentheses before the name, as in the detail
            // layout.
            cpmc = !remark.isEmpty() ? ("(" + remark + ")" + cpmc) : cpmc;
            String display = cpmc + "  " + rowData.getString("ggxh");
            SpannableString spannableSpec = new SpannableString(display);
            // Both spans run from the end of cpmc to the end of the text, so the two spaces and
            // ggxh are drawn grey at 80% size while the name keeps its style.
            spannableSpec.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.text_gray)), cpmc.length(), display.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableSpec.setSpan(new RelativeSizeSpan(0.8f), cpmc.length(), display.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemView.nameSpecText.setText(spannableSpec);

            itemView.amountText.setText(rowData.getDecimal("je").setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());

            String scrq = rowData.getString("scrq");
            if (!"2000-01-01".equals(scrq)) {
                itemView.dateText.setVisibility(View.VISIBLE);
                itemView.dateText.setText(scrq);
            } else {
                itemView.dateText.setVisibility(View.GONE);
            }
            BigDecimal price = rowData.getDecimal("dj");
            String unit1 = rowData.getString("ddwmc");
            String unit2 = rowData.getString("zdwmc");
            String unit3 = rowData.getString("xdwmc");
            int rate1 = rowData.getInt("zlhsbl");
            int rate2 = rowData.getInt("zjhsbl");

            // The small-unit price is always shown. When rate1 is not 1, the large-unit price
            // comes first, e.g. dj 2 and rate1 10 give "20.00/unit1 2.00/unit3".
            String priceUnit3 = price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "/" + unit3;
            String priceUnit1 = rate1 == 1 ? priceUnit3 : (price.multiply(BigDecimal.valueOf(rate1)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "/" + unit1 + " " + priceUnit3);
            itemView.priceText.setText(priceUnit1);
            int sl = rowData.getInt("SL");
            int fhsl = rowData.getInt("FHSL");
            // Ordered and shipped counts are split into units the same way, through
            // DataHelper.formatQuantity.
            String qty1 = DataHelper.formatQuantity(sl, rate1, rate2, unit1, unit2, unit3);
            String fhqty1 = DataHelper.formatQuantity(fhsl, rate1, rate2, unit1, unit2, unit3);
            itemView.quantityText.setText(qty1);
            itemView.shippedText.setText(fhqty1);
            // setFlags replaces all paint flags with strike-through, so anti-aliasing has to be
            // switched back on afterwards.
            itemView.quantityText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.quantityText.getPaint().setAntiAlias(true);

            String remarkText = null;
            if (!(remarkText = rowData.getString("bz")).isEmpty()) {
                itemView.remarkText.setVisibility(View.VISIBLE);
                itemView.remarkText.setText("备注：" + remarkText);
            } else {
                itemView.remarkText.setVisibility(View.GONE);
            }
            // Both prices are rounded to four places and compared with compareTo, which ignores
            // scale, so the marker shows only when xtdj and dj differ in value.
            BigDecimal xtdj = rowData.getDecimal("xtdj").setScale(4, BigDecimal.ROUND_HALF_UP);
            BigDecimal dj = price.setScale(4, BigDecimal.ROUND_HALF_UP);
            itemView.priceChangedView.setVisibility(xtdj.compareTo(dj) == 0 ? View.GONE : View.VISIBLE);
            // The product record is looked up by CPID through a bound parameter. Its TM barcode,
            // or ZJTM when TM is empty, is shown, and the barcode is hidden when no record or no
            // barcode is found.
            Table tb = DbHelper.query("select a.*,b.jldwmc zjjldw,c.jldwmc lsjldw,d.jldwmc zjldw,e.cplbmc xlbmc,f.cplbmc flbmc,f.id flbid from xs_cpda a left join xs_jldw b on a.zjjldwid = b.id left join xs_jldw c on a.lsjldwid = c.id left join xs_jldw d on a.zjldwid = d.id left join xs_cplb e on a.cplbid = e.id left join xs_cplb f on e.flbid = f.id where a.id = ? ",
                    new String[]{rowData.getUuid("CPID").toString()}).getTable(0);
            if (tb != null && tb.getRowCount() > 0) {
                Row prow = tb.getRow(0);
                String barcode_zj = itemView.trimTrailingComma(prow.getString("TM"));
                if (barcode_zj.isEmpty()) {
                    barcode_zj = itemView.trimTrailingComma(prow.getString("ZJTM"));
                }
                if (!barcode_zj.isEmpty()) {
                    itemView.barcodeText.setVisibility(View.VISIBLE);
                    itemView.barcodeText.setText(barcode_zj);
                } else {
                    itemView.barcodeText.setVisibility(View.GONE);
                }
            } else {
                itemView.barcodeText.setVisibility(View.GONE);
            }
        }
        return itemView;
    }
}
