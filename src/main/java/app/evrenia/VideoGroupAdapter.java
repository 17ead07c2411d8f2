/*
 * Lists video groups as JsonObject rows. Each row is a GroupItemView holding a two-column nested
 * grid backed by its own VideoAdapter. Binding a row stores the group, clears the title and builds
 * two styled statistic lines. Each line is a SpannableString with an icon over its first character
 * and a coloured number. The nested adapter is reset to no videos on every bind, so a recycled row
 * does not keep the grid of the group it showed before.
 */
package app.evrenia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.decoration.SpaceItemDecoration;

import com.google.gson.JsonObject;

import java.util.List;

public final class VideoGroupAdapter extends RecyclerView.Adapter {
    /**
     * Null until set; getItemCount reports zero rows then.
     */
    public List<JsonObject> groups = null;

    @Override
    public final int getItemCount() {
        int size;
        if (this.groups == null) {
            size = 0;
        } else {
            size = this.groups.size();
        }
        return size;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup recyclerView, final int n) {
        return new GroupViewHolder(new GroupItemView(recyclerView.getContext()));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final GroupItemView itemView = ((GroupViewHolder) holder).itemView;
        itemView.group = this.groups.get(n);
        itemView.titleView.setText(null);
        final Object[] args = new Object[1];
        args[0] = 0;
        // With 0 the result is ten characters: two spaces, four label characters, a space, the
        // number and two more characters.
        final String format = String.format("  \u7d2f\u8ba1\u89c2\u770b %s\u4eba\u6b21", args);
        final String format2 = String.format("  \u7d2f\u8ba1\u65f6\u957f %s\u5206\u949f", 0);
        final SpannableString text = new SpannableString(format);
        final Drawable drawable = itemView.getResources().getDrawable(R.drawable.video_count);
        // The icon is drawn at half its intrinsic size, for example a 48 by 48 drawable at 24 by
        // 24.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        // The ImageSpan replaces character 0, the first leading space; 17 is
        // SPAN_INCLUSIVE_EXCLUSIVE.
        text.setSpan(new ImageSpan(drawable), 0, 1, 17);
        // Colour runs from index 6 to length minus 2, here 6 to 8, covering the space before the
        // number and the digit; since the suffix is always two characters, a longer number stays
        // fully coloured.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#f3621b")), 6, format.length() - 2, 17);
        itemView.countView.setText(text);
        final SpannableString text2 = new SpannableString(format2);
        final Drawable drawable2 = itemView.getResources().getDrawable(R.drawable.video_time);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth() / 2, drawable2.getIntrinsicHeight() / 2);
        text2.setSpan(new ImageSpan(drawable2), 0, 1, 17);
        // Same layout as the count line: ten characters for 0, so the colour again covers indices
        // 6 to 8.
        text2.setSpan(new ForegroundColorSpan(Color.parseColor("#75c219")), 6, format2.length() - 2, 17);
        itemView.timeView.setText(text2);
        final VideoAdapter videoAdapter = itemView.videoAdapter;
        videoAdapter.videos = null;
        // Makes the grid drop cells still bound for the previous group.
        videoAdapter.notifyDataSetChanged();
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder
    {
        public GroupItemView itemView;

        public GroupViewHolder(final GroupItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public static final class GroupItemView extends LinearLayout
    {
        public View rootView;
        public DelayBindRecyclerView groupListView;
        public TextView titleView;
        public TextView countView;
        public TextView timeView;
        public JsonObject group;
        public VideoAdapter videoAdapter;

        public GroupItemView(final Context context) {
            super(context);
            this.rootView = null;
            this.groupListView = null;
            this.titleView = null;
            this.countView = null;
            this.timeView = null;
            this.group = null;
            // One VideoAdapter per row view, created with the view and reused for every group the
            // row is rebound to.
            this.videoAdapter = new VideoAdapter();
            this.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            this.rootView = LayoutInflater.from(context).inflate(R.layout.uc_help_video_list_item_type, this, true);
            this.groupListView = (DelayBindRecyclerView)this.rootView.findViewById(R.id.list);
            this.titleView = (TextView)this.rootView.findViewById(R.id.tvTitle);
            this.countView = (TextView)this.rootView.findViewById(R.id.tvCount);
            this.timeView = (TextView)this.rootView.findViewById(R.id.tvTime);
            this.getContext();
            // Nested videos are placed two per grid row.
            this.groupListView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
            this.groupListView.setAdapter(this.videoAdapter);
            final SpaceItemDecoration decoration = new SpaceItemDecoration();
            // Spacing is set through the decoration's map under these two keys, both 5.
            decoration.spaces.put("right_decoration", 5);
            decoration.spaces.put("top_decoration", 5);
            // Added in the constructor, which runs once per row view, so rebinding never stacks
            // decorations.
            this.groupListView.addItemDecoration(decoration);
        }
    }
}
