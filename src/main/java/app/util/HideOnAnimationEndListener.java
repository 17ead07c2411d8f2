/*
 * Animator listener that hides the given TextView, removing it from layout, when the animation it
 * is attached to finishes.
 */
package app.util;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

public final class HideOnAnimationEndListener implements Animator.AnimatorListener {

	public final View view;

	public HideOnAnimationEndListener(final TextView theTextView) {
		this.view = theTextView;
	}

	@Override
	public void onAnimationCancel(final Animator animation) {
	}

	/**
	 * Animator also calls onAnimationEnd after onAnimationCancel, so a cancelled animation hides
	 * the view too.
	 */
	@Override
	public void onAnimationEnd(final Animator animation) {
		this.view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(final Animator animation) {
	}

	@Override
	public void onAnimationStart(final Animator animation) {
	}
}
