/*
 * Draws order steps as a timeline. Each StepRecord becomes one column showing its status label in
 * a circle, the operator and the time, with connector lines above and below, and the columns split
 * the parent width evenly. A step's status picks grey, half-orange or orange colors through
 * tintViews, and the first and last steps hide their outer connector. context must be set before
 * views are created.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.melrozo.config.StepRecord;
import app.util.CommonUtils;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.List;

public class StateTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<StepRecord> items = new ArrayList<>();
    public Context context;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(context);
        // Each column gets the parent's measured width divided by the step count, e.g. 1080 px
        // over 4 steps gives 270 px. Holders are created only when items is non-empty, so the
        // divisor is at least 1.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(parent.getMeasuredWidth() / items.size(), ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(layoutParams);

        // With a root given, inflate attaches the item into layout and returns layout, so the
        // holder wraps the container and looks up its children inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.order_state_list_item, layout);
        StateViewHolder holder = new StateViewHolder(view);

        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StateViewHolder stateViewHolder = (StateViewHolder) holder;
        StepRecord item = items.get(position);
        stateViewHolder.operatorText.setText(item.operator);
        stateViewHolder.timeText.setText(item.date == null ? "" : CommonUtils.formatDate(item.date, "MM-dd HH:mm:ss"));
        stateViewHolder.statusText.setText(item.label);
        // Status 0 is a pending step in grey; 1 is the current step with orange above and grey
        // below; any other value is a finished step, all orange with a filled circle.
        if (item.status == 0) {
            tintViews(R.color.productName_black_thread, stateViewHolder.topLine, stateViewHolder.bottomLine);
            stateViewHolder.statusText.setBackgroundResource(R.drawable.circle_bg_gray_empty);
            stateViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.productName_black_thread));
        } else if (item.status == 1) {
            tintViews(R.color.orange_main, stateViewHolder.topLine);
            tintViews(R.color.productName_black_thread, stateViewHolder.bottomLine);
        } else {
            tintViews(R.color.orange_main, stateViewHolder.topLine, stateViewHolder.bottomLine);
            stateViewHolder.statusText.setBackgroundResource(R.drawable.circle_bg_orange);
            stateViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Both lines are reset to visible first because holders are reused, and a view last bound
        // at an end position would otherwise stay hidden.
        stateViewHolder.topLine.setVisibility(View.VISIBLE);
        stateViewHolder.bottomLine.setVisibility(View.VISIBLE);
        if (position == 0) stateViewHolder.topLine.setVisibility(View.INVISIBLE);
        if (position == getItemCount() - 1) stateViewHolder.bottomLine.setVisibility(View.INVISIBLE);

    }

    /**
     * TextViews have their background, which must be a GradientDrawable, recolored in place so its
     * shape stays; other views get a plain background color.
     */
    public final void tintViews(int colorId, View... views) {
        for (View view : views) {
            if (view instanceof TextView) {
                ((GradientDrawable)view.getBackground()).setColor(ContextCompat.getColor(context, colorId));
            } else {
                view.setBackgroundColor(ContextCompat.getColor(context, colorId));
            }
        }
    }

    public final class StateViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public TextView timeText;
        public TextView operatorText;
        public View topLine;
        public View bottomLine;

        public StateViewHolder(View view) {
            super(view);
            statusText = view.findViewById(R.id.tv_zt);
            timeText = view.findViewById(R.id.tv_time);
            operatorText = view.findViewById(R.id.tv_czr);
            topLine = view.findViewById(R.id.line1);
            bottomLine = view.findViewById(R.id.line2);
        }
    }
}
