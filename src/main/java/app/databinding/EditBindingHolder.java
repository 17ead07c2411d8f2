package app.databinding;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one edit row together with the binding that owns them.
 */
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

}
