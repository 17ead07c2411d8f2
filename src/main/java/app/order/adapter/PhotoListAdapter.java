/*
 * Shows bitmap thumbnails in a RecyclerView and gives the one at selectedPosition a checked
 * background. Each thumbnail's ImageView carries its position as a tag and sends clicks to this
 * adapter. If a listener is set, the click moves the selection on the owning fragment's
 * thumbnailAdapter and pages that fragment's ViewPager to the same position. The listener must be
 * a CallbackDispatcher whose target is an ImagePagerBaseFragment.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrilor.melrozo.R;

import app.base.CallbackDispatcher;
import app.ui.ImagePagerBaseFragment;

import java.util.List;

public final class PhotoListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public List<Bitmap> photos;
    public Context context;
    public int selectedPosition = 0;
    public PhotoClickListener listener;

    public PhotoListAdapter(FragmentActivity fragmentActivity, List<Bitmap> list) {
        context = fragmentActivity;
        photos = list;
    }

    @Override
    public final int getItemCount() {
        List<Bitmap> list = photos;
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
        if (photos != null) {
            if (selectedPosition == position) {
                holder.container.setBackgroundResource(R.drawable.background_photo_checked_shape);
            } else {
                // Unselected items get a transparent background (color 0), which clears any
                // checked shape left from an earlier bind.
                holder.container.setBackgroundColor(0);
            }

            holder.photoView.setImageBitmap(photos.get(position));
            // The tag holds the adapter position; onClick reads it back to learn which photo was
            // tapped.
            holder.photoView.setTag(position);
            holder.photoView.setOnClickListener(this);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated without a parent, so its root layout parameters from the XML are
        // not resolved against the RecyclerView.
        return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_product_photo_item, (ViewGroup) null));
    }

    @Override
    public final void onClick(View view) {
        PhotoClickListener listener = this.listener;
        if (listener != null) {
            int position = (Integer) view.getTag();
            ImagePagerBaseFragment fragment = (ImagePagerBaseFragment) ((CallbackDispatcher) listener).target;
            PhotoListAdapter adapter = fragment.thumbnailAdapter;
            // Refreshing the whole list redraws both the previously and the newly selected
            // thumbnail; passing true animates the pager to the page.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            ViewPager viewPager = fragment.viewPager;
            viewPager.setCurrentItem(position, true);
        }
    }

    /**
     * Declares no methods; onClick only checks that a listener is set and then casts it.
     */
    public interface PhotoClickListener {
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public LinearLayout container;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = (ImageView) view.findViewById(R.id.recyclerView_productPhoto_imageView);
            container = (LinearLayout) view.findViewById(R.id.recyclerView_productPhoto_linearLayout);
        }
    }
}
