/*
 * Fills a grid of NineGridItemView cells from BaseStockFragment.GridItem entries. A cell with an
 * empty name only has its status hidden. Any other cell shows the name and icon, an optional count
 * line built from the item's format string, and a status whose visibility comes from checked.
 */
package app.order.adapter;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.FragmentActivity;

import com.ixrilor.melrozo.R;

import app.databinding.ImageStatusBinding;
import app.ui.item.NineGridItemView;
import app.ui.BaseStockFragment;

public final class SpannedSummaryAdapter extends ArrayAdapter<BaseStockFragment.GridItem> {
    public SpannedSummaryAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity, 0);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        BaseStockFragment.GridItem listItemBean = getItem(position);
        NineGridItemView layout = convertView == null ? new NineGridItemView(getContext()) : (NineGridItemView) convertView;
        if (listItemBean != null) {
            ImageStatusBinding binding;
            Boolean visible;
            if (listItemBean.name.isEmpty()) {
                binding = layout.binding;
                visible = Boolean.FALSE;
            } else {

                layout.binding.setText(listItemBean.name);

                layout.binding.leftIcon.setImageResource(listItemBean.id);
                if (!listItemBean.code.trim().isEmpty()) {
                    // code is a format pattern filled with count, and the spans cover everything
                    // after the first full-width colon "：". Example: "Total：%d" with count 7 gives
                    // "Total：7", and only "7" is colored orange_main and enlarged 1.2 times. If
                    // there is no such colon, indexOf returns -1, so the spans start at 0 and
                    // cover the whole text.
                    String formatStr = String.format(listItemBean.code, listItemBean.count);
                    SpannableString spannable = new SpannableString(formatStr);

                    int color = androidx.core.content.ContextCompat.getColor(layout.getContext(), R.color.orange_main);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    // 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE: text inserted at the end of the span
                    // is styled as well.
                    spannable.setSpan(colorSpan, formatStr.indexOf("：") + 1, formatStr.length(), 33);
                    RelativeSizeSpan relativeSize = new RelativeSizeSpan(1.2F);
                    spannable.setSpan(relativeSize, formatStr.indexOf("：") + 1, formatStr.length(), 33);
                    layout.binding.leftText.setText(spannable);
                }

                binding = layout.binding;
                visible = listItemBean.checked;
            }
            binding.setVisible(visible);
        }
        return layout;
    }
}
