/*
 * Shows three amount and unit pairs, big, middle and small, inflated from one of two layouts. The
 * constructor reads text sizes, color, show flags, layout choice and unit names from XML
 * attributes and applies them to the six text views. The setters afterwards change texts, sizes
 * and colors on those same views. Hiding is one-way: pairs are set to GONE by the show flags or by
 * setUnitTexts, and nothing in this class makes them visible again.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import java.text.DecimalFormat;


/**
 * 统计数量控件，用于显示大、中、小三个单位的数量。
 */
public class StatisticsQuantityView extends LinearLayout {

    /**
     * Found in the inflated layout by the constructor; every method below uses them without a null
     * check.
     */
    public TextView bigAmountView, middleAmountView, smallAmountView;
    public TextView bigUnitView, middleUnitView, smallUnitView;
    /**
     * Passed to TextView.setTextSize, so the units are sp; 15 and 6 apply when the attributes are
     * missing.
     */
    public float valueTextSize = 15, unitTextSize = 6;
    public int textColor = Color.BLACK;
    public boolean showBig = true, showMiddle = true, showSmall = true, useDefaultLayout = true;
    public String bigUnitName = "", middleUnitName = "", smallUnitName = "";

    public StatisticsQuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position, so these indexes must match the order of
        // R.styleable.StatisticsQuantityView.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StatisticsQuantityView);
        // The second argument is the value used when the attribute is absent from the XML.
        valueTextSize = array.getFloat(6, 15);
        unitTextSize = array.getFloat(9, 6);
        textColor = array.getColor(8, Color.BLACK);
        showBig = array.getBoolean(0, true);
        showMiddle = array.getBoolean(1, true);
        showSmall = array.getBoolean(7, true);
        useDefaultLayout = array.getBoolean(3, true);
        // A unit name missing from the XML comes back null and falls back to the one-character
        // default for its size.
        bigUnitName = array.getString(2);
        if (bigUnitName == null) bigUnitName = "大";
        middleUnitName = array.getString(4);
        if (middleUnitName == null) middleUnitName = "中";
        smallUnitName = array.getString(5);
        if (smallUnitName == null) smallUnitName = "小";
        array.recycle();
        // When useDefaultLayout is false, the alternative label_left layout is used instead.
        int layoutId = useDefaultLayout ? R.layout.view_statistics_quantity : R.layout.view_statistics_quantity_label_left;
        // The layout is inflated straight into this view, so the returned view is this layout and
        // the lookups below search its new children.
        View v = LayoutInflater.from(context).inflate(layoutId, this, true);
        bigAmountView = ((TextView) v.findViewById(R.id.tvBigAmount));
        middleAmountView = ((TextView) v.findViewById(R.id.tvMiddleAmount));
        smallAmountView = ((TextView) v.findViewById(R.id.tvSmallAmount));

        bigUnitView = ((TextView) v.findViewById(R.id.tvBigUnit));
        middleUnitView = ((TextView) v.findViewById(R.id.tvMiddleUnit));
        smallUnitView = ((TextView) v.findViewById(R.id.tvSmallUnit));

        bigAmountView.setTextSize(valueTextSize);
        middleAmountView.setTextSize(valueTextSize);
        smallAmountView.setTextSize(valueTextSize);

        bigUnitView.setTextSize(unitTextSize);
        middleUnitView.setTextSize(unitTextSize);
        smallUnitView.setTextSize(unitTextSize);

        bigAmountView.setTextColor(textColor);
        middleAmountView.setTextColor(textColor);
        smallAmountView.setTextColor(textColor);

        bigUnitView.setTextColor(textColor);
        middleUnitView.setTextColor(textColor);
        smallUnitView.setTextColor(textColor);

        // A pair hidden here stays hidden for the life of the view.
        if (!showBig) {
            bigAmountView.setVisibility(GONE);
            bigUnitView.setVisibility(GONE);
        }
        if (!showMiddle) {
            middleAmountView.setVisibility(GONE);
            middleUnitView.setVisibility(GONE);
        }
        if (!showSmall) {
            smallAmountView.setVisibility(GONE);
            smallUnitView.setVisibility(GONE);
        }

        // Goes through the setters, which turn a null or empty name into empty text.
        setBigUnitName(bigUnitName);
        setMiddleUnitName(middleUnitName);
        setSmallUnitName(smallUnitName);
    }

    /**
     * 设置数量，大、中单位数量最多保留两位小数
     */
    public final void setAmounts(double bigAmount, double middleAmount, int smallAmount) {
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros: 2.0 shows as "2"
        // and 1.5 as "1.5". The small amount is an int and is shown as it is.
        DecimalFormat df = new DecimalFormat("#.##");
        bigAmountView.setText(df.format(bigAmount));
        middleAmountView.setText(df.format(middleAmount));
        smallAmountView.setText(smallAmount + "");
    }

    /**
     * 设置数量文字内容
     */
    public final void setAmountTexts(String bigAmount, String middleAmount, String smallAmount) {
        bigAmountView.setText(bigAmount);
        middleAmountView.setText(middleAmount);
        smallAmountView.setText(smallAmount);
    }

    /**
     * 设置单位文字内容（大、中单位文字不为{@code null}且不为空时，设置文字内容，否则隐藏对应的视图组件）
     */
    public final void setUnitTexts(String bigUnit, String middleUnit, String smallUnit) {
        // A null or empty big or middle unit hides both its amount and unit views; the small unit
        // is always set, even to null, and is never hidden here.
        if (bigUnit != null && !bigUnit.isEmpty())
            bigUnitView.setText(bigUnit);
        else {
            bigAmountView.setVisibility(GONE);
            bigUnitView.setVisibility(GONE);
        }
        if (middleUnit != null && !middleUnit.isEmpty())
            middleUnitView.setText(middleUnit);
        else {
            middleAmountView.setVisibility(GONE);
            middleUnitView.setVisibility(GONE);
        }
        smallUnitView.setText(smallUnit);
    }

    /**
     * @return 大单位数量值
     */
    public String getBigAmount() {
        // Returns the text as shown, whether formatted by setAmounts or set directly, not a parsed
        // number.
        return bigAmountView.getText().toString();
    }

    /**
     * @return 中单位数量值
     */
    public String getMiddleAmount() {
        return middleAmountView.getText().toString();
    }

    /**
     * @return 小单位数量值
     */
    public String getSmallAmount() {
        return smallAmountView.getText().toString();
    }

    /**
     * 设置大单位名称
     */
    public void setBigUnitName(String bigUnitName) {
        // Null or empty clears the unit text but leaves the pair visible, unlike setUnitTexts.
        if (bigUnitName == null || bigUnitName.isEmpty())
            bigUnitView.setText("");
        else
            bigUnitView.setText(bigUnitName);
    }

    public void setBigValue(String bigValue) {
        // Sets the text as given, with none of the formatting setAmounts applies.
        bigAmountView.setText(bigValue);
    }

    /**
     * 设置中单位名称
     */
    public void setMiddleUnitName(String middleUnitName) {
        if (middleUnitName == null || middleUnitName.isEmpty())
            middleUnitView.setText("");
        else
            middleUnitView.setText(middleUnitName);
    }

    public void setMiddleValue(String middleValue) {
        middleAmountView.setText(middleValue);
    }

    /**
     * 设置数量相关字体的字体大小。
     */
    public void setQuantityTextSize(float size) {
        // Only the three amount views change; the unit views keep their size.
        bigAmountView.setTextSize(size);
        middleAmountView.setTextSize(size);
        smallAmountView.setTextSize(size);
    }

    /**
     * 设置小单位名称
     */
    public void setSmallUnitName(String smallUnitName) {
        if (smallUnitName == null || smallUnitName.isEmpty())
            smallUnitView.setText("");
        else
            smallUnitView.setText(smallUnitName);
    }

    public void setSmallValue(String smallValue) {
        smallAmountView.setText(smallValue);
    }

    /**
     * 设置 控制文字颜色。
     */
    public void setStatisticsQuantityColor(int resColor) {
        // The same value from ContextCompat.getColor for resColor goes to all six views.
        bigAmountView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), resColor));
        // resColor is a color resource id resolved through the view's context, unlike the
        // textColor attribute read in the constructor, which is already a color value.
        middleAmountView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), resColor));
        smallAmountView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), resColor));

        bigUnitView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), resColor));
        middleUnitView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), resColor));
        smallUnitView.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), resColor));
    }

    /**
     * 设置单位名称的字体大小。
     */
    public void setUnitTextSize(float size) {
        // Only the three unit views change; the amount views keep their size.
        bigUnitView.setTextSize(size);
        middleUnitView.setTextSize(size);
        smallUnitView.setTextSize(size);
    }
}
