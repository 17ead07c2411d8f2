/*
 * Builds one plain image page per OrderRecord and loads each picture with Glide into a 220dp box,
 * using the same placeholder drawable while loading and on failure. Every page shares
 * clickListener. Each bitmap Glide delivers is gathered in views unless views already contains it.
 */
package app.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看Adapter
 */
public final class ImagePagerAdapter extends PagerAdapter {
	public Context context;
	public ArrayList views;
	public List<OrderRecord> items;
	
	public View.OnClickListener clickListener;
	public int pageStyle;
	public int pageLimit;

	public ImagePagerAdapter() {
		views = new ArrayList<>();
	}
	
	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setOnClickListener(clickListener);
		
		final OrderRecord record = items.get(position);
		String url;
		// A non-empty code is joined directly with name to form the load address; an empty code
		// builds the address from remark instead. code must not be null, since equals is called on
		// it.
		if (!record.code.equals(""))
			url = record.code + record.name;
		else {
			// remark loses its first character and is appended to filesDir. Then a leading part
			// one character shorter than the photo folder is cut off, and the rest is joined to
			// the server address over https. Example: with a 10-character photo folder, the first
			// 9 characters of uri are dropped.
			String uri = AppConfig.filesDir + record.remark.substring(1);
			url = "https://" + AppConfig.getServerAddress() + uri.substring(AppConfig.getPhotoFolder().length() - 1);
		}

		imageView.setScaleType(ImageView.ScaleType.CENTER);
		Glide.with(context)
				.load(url)
				.asBitmap()
				.listener(new RequestListener<String, Bitmap>() {
					@Override
					public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
						return false;
					}

					@Override
					public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
						// Each loaded picture is kept for the full-screen pager, which opens once
						// there is one per item.
						if (!views.contains(resource)) {
							views.add(resource);
						}
						return false;
					}
				})
				.dontAnimate()
				.priority(Priority.NORMAL)
				.override(UiHelper.dpToPx(220.0F), UiHelper.dpToPx(220.0F))
				.placeholder(R.drawable.no_photo_big2)
				.error(R.drawable.no_photo_big2)
				.into(imageView);
		
		imageView.setOnClickListener(clickListener);
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// Works because instantiateItem() returns the view itself, which isViewFromObject() compares by identity.
		container.removeView((View)object);
	}
}
