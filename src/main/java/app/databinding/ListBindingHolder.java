package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.android.control.DelayBindRecyclerView;

/**
 * Holds the views of one list page together with the page index it was built for.
 */
public final class ListBindingHolder {

	public final int pageIndex;

	public final ConstraintLayout layoutRoot;

	public final DelayBindRecyclerView listView;

	public final TitleBarBinding itemBinding;

	public ListBindingHolder(final ConstraintLayout layoutRoot, final DelayBindRecyclerView listView, final TitleBarBinding itemBinding, int pageIndex) {
		this.pageIndex = pageIndex;
		this.layoutRoot = layoutRoot;
		this.listView = listView;
		this.itemBinding = itemBinding;
	}

}
