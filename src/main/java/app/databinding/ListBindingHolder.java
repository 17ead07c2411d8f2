/*
 * Holds a layout root, a DelayBindRecyclerView and a title bar binding, which bind builds from an
 * inflated view through two id lookups.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilor.android.control.DelayBindRecyclerView;

public final class ListBindingHolder {

	/**
	 * bind always passes 0, so pageIndex differs only when the constructor is called directly.
	 */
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

	/**
	 * Builds the holder from an inflated yhsh_xzrkcp_dialogfragment (or any layout with a grid and
	 * a dialog title bar include with id include1).
	 */
	public static ListBindingHolder bind(android.view.View root) {
		DelayBindRecyclerView grid = androidx.viewbinding.ViewBindings.findChildViewById(root, com.ixrilor.melrozo.R.id.grid);
		android.view.View include = androidx.viewbinding.ViewBindings.findChildViewById(root, com.ixrilor.melrozo.R.id.include1);
		// When both views are missing, the message names only grid, because the ternary checks
		// grid first.
		if (grid == null || include == null) {
			throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(
					grid == null ? com.ixrilor.melrozo.R.id.grid : com.ixrilor.melrozo.R.id.include1));
		}
		// The root itself is cast to ConstraintLayout, so bind also fails with ClassCastException
		// on any other root type.
		return new ListBindingHolder((ConstraintLayout) root, grid, TitleBarBinding.bind(include), 0);
	}
}
