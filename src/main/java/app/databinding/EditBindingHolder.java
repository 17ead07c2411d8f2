/*
 * Holds the views of one inflated list row, found by id lookup. bind finds seven child views and
 * fails fast if any is missing. It wraps the third view in a BaseEditBinding, so that included
 * section is reached through that binding.
 */
package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class EditBindingHolder {

	public final CheckBox checkBox;

	public final ImageView imageView;

	public final BaseEditBinding bindingRef;

	public final TextView firstLabel;

	public final TextView secondLabel;

	public final TextView thirdLabel;

	public final TextView fourthLabel;

	public EditBindingHolder(final CheckBox checkBox, final ImageView imageView, final BaseEditBinding bindingRef, final TextView firstLabel, final TextView secondLabel, final TextView thirdLabel, final TextView fourthLabel) {
		this.checkBox = checkBox;
		this.imageView = imageView;
		this.bindingRef = bindingRef;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.thirdLabel = thirdLabel;
		this.fourthLabel = fourthLabel;
	}

	/**
	 * Builds the holder from an inflated product row (clyhsh_xzyhshcp_listitem): check box, image,
	 * the unit-quantity include (include1) and the name, location, date and quantity labels.
	 */
	public static EditBindingHolder bind(android.view.View root) {
		// The array order must match the casts in the constructor call below; index 2 is the
		// include handed to BaseEditBinding.bind.
		int[] ids = { com.ixrilor.melrozo.R.id.checkbox, com.ixrilor.melrozo.R.id.image, com.ixrilor.melrozo.R.id.include1,
				com.ixrilor.melrozo.R.id.lblCPMC, com.ixrilor.melrozo.R.id.tvKW, com.ixrilor.melrozo.R.id.tvScrq,
				com.ixrilor.melrozo.R.id.tvSqSL };
		android.view.View[] views = new android.view.View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			views[i] = androidx.viewbinding.ViewBindings.findChildViewById(root, ids[i]);
			// The loop stops at the first missing id and puts its resource name in the message, so
			// a row is never built with some views missing.
			if (views[i] == null) {
				throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
			}
		}
		return new EditBindingHolder((CheckBox) views[0], (ImageView) views[1], BaseEditBinding.bind(views[2]),
				(TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
	}
}
