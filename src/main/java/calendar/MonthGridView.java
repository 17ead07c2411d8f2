/*
 * Sets up a seven-column grid with 1px spacing between cells. It adds left padding equal to half
 * of the screen width left over after dividing it into seven whole-pixel columns.
 */
package calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.LinearLayout;

public final class MonthGridView extends GridView {
    public Context context;

    public MonthGridView(Context context) {
        super(context);
        this.context = context;
        this.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setNumColumns(7);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setVerticalSpacing(1);
        this.setHorizontalSpacing(1);
        int columnWidth = this.context.getResources().getDisplayMetrics().widthPixels / 7;

        int totalWidth = columnWidth * 7; // 总宽度
        int screenWidth = this.context.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
        // For a width of 1080, columnWidth is 154 and totalWidth is 1078, so the padding is 1.
        int leftMargin = (screenWidth - totalWidth) / 2; // 边距
        this.setPadding(leftMargin, 0, 0, 0);

    }

}
