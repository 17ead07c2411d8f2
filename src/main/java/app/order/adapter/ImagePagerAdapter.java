package app.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.a_2;

import cache.ImageCacheStrategy;
import image.ImageLoader;
import request.ImageRequestBuilder;
import listener.RequestListener;
import app.melrozo.config.AppConfig;
import app.melrozo.config.OrderRecord;
import app.util.UiHelper;

import drawable.AnimatedProgressDrawable;

import com.ixrilor.melrozo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看Adapter
 */
public final class ImagePagerAdapter extends a_2 {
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
	public final int c() {
		// items must be set before the pager asks for the count; when it is null this throws.
		return items.size();
	}

	@Override
	public final boolean e(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	@Override
	public final Object d(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.setOnClickListener(clickListener);
		
		final OrderRecord record = items.get(position);
		String url;
		// A non-empty code is used as a URL prefix and joined with name; otherwise a server URL is
		// built from the local photo path.
		if (!record.code.equals(""))
			url = record.code + record.name;
		else {
			// remark loses its first character before it is joined to the files directory.
			String uri = AppConfig.filesDirectoryPath + record.remark.substring(1);
			// Removes the photo folder prefix, keeping its last character, so the path after the
			// server address starts at that point.
			url = "https://" + AppConfig.getServerAddress() + uri.substring(AppConfig.getPhotoFolder().length() - 1);
		}

		imageView.setScaleType(ImageView.ScaleType.CENTER);
		ImageRequestBuilder builder = ImageLoader.instance
				.with(context)
				.load(String.class);

		builder.url = url;
		builder.animate = true;
		builder.listener = new RequestListener<String, AnimatedProgressDrawable>(){};
		builder.cacheStrategy = new ImageCacheStrategy<>();
		builder.crossFade = false;
		builder.priority = 2;
		// Loads at 220dp square, whatever the size of the pager.
		builder.override(UiHelper.dpToPx(220.0F), UiHelper.dpToPx(220.0F));
		builder.preload();
		builder.placeholder = R.drawable.no_photo_big2;
		builder.errorImage = R.drawable.no_photo_big2;
		builder.into(imageView);
		
		imageView.setOnClickListener(clickListener);
		// Index 0 is used; the pager finds pages through the returned view, not their child
		// position.
		container.addView(imageView, 0);
		return imageView;
	}

	@Override
	public final void a(ViewGroup container, Object object) {
		// Works because d() returns the view itself, which e() compares by identity.
		container.removeView((View)object);
	}
}
