/*
 * Feeds a RecyclerView from a list of EmptySerializable videos, with one VideoItemView per cell
 * wrapped in a VideoViewHolder. Each holder inflates its view once in onCreateViewHolder. Binding
 * then stores the item on that view and resets its texts, so a recycled cell never shows the
 * previous item's values. Callers replace the videos list and call notifyDataSetChanged, as
 * VideoGroupAdapter does.
 */
package app.evrenia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.melrozo.R;

import app.dialog.ClickDispatcher;

import model.EmptySerializable;

import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter {
    /**
     * Null until a caller sets it; getItemCount treats null as zero items, so onBindViewHolder is
     * never asked to read it then.
     */
    public List<EmptySerializable> videos = null;

    @Override
    public final int getItemCount() {
        int size;
        if (this.videos == null) {
            size = 0;
        } else {
            size = this.videos.size();
        }
        return size;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup recyclerView, final int n) {
        return new VideoViewHolder(new VideoItemView(recyclerView.getContext()));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final VideoItemView itemView = ((VideoViewHolder) holder).itemView;
        itemView.video = this.videos.get(n);
        itemView.titleView.setText(null);
        itemView.remarkView.setText(null);
        final Object[] args = new Object[2];
        // Minutes and seconds are both zero; "%2d" pads each to width two with a space, giving "
        // 0: 0".
        args[1] = args[0] = 0;
        final String string = "" + String.format("%2d:%2d", args);
        itemView.timeView.setText(string);
        // 8 is View.GONE, so the remark line takes no space in the cell.
        itemView.remarkView.setVisibility(8);
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder
    {
        public VideoItemView itemView;

        public VideoViewHolder(final VideoItemView itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    public static final class VideoItemView extends LinearLayout
    {
        public static final int DEFAULT_INDEX = 0;
        public View rootView;
        public EmptySerializable video;
        /** Address of the video this cell plays (ClickDispatcher case 23 hands it to LKVideoPlay). */
        public String path;
        public TextView titleView;
        public TextView remarkView;
        public TextView timeView;
        public ConstraintLayout imageLayout;

        public VideoItemView(final Context context) {
            super(context);
            this.rootView = null;
            this.video = null;
            this.titleView = null;
            this.remarkView = null;
            this.timeView = null;
            this.imageLayout = null;
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            this.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            // With attachToRoot true, inflate returns this view itself, so rootView is the cell
            // and the lookups below search its inflated children.
            this.rootView = LayoutInflater.from(context).inflate(R.layout.uc_help_video_list_item_video, this, true);
            this.titleView = (TextView)this.rootView.findViewById(R.id.tvTitle);
            this.remarkView = (TextView)this.rootView.findViewById(R.id.tvBZ);
            this.timeView = (TextView)this.rootView.findViewById(R.id.tvTime);
            this.imageLayout = (ConstraintLayout)this.rootView.findViewById(R.id.llVideoImage);
            final ImageView imageView = (ImageView)this.rootView.findViewById(R.id.iv_video_image);
            // Only the image area is clickable; ClickDispatcher receives code 23 and this cell.
            this.imageLayout.setOnClickListener(new ClickDispatcher(23, this));
        }
    }
}
