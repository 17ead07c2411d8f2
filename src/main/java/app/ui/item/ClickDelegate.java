/*
 * Click listener that forwards every click, with the clicked view, to its owning
 * OrderDetailEditItem's onAdjustClick. kind is stored, but every value takes the single default
 * branch.
 */
package app.ui.item;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final int kind;
    public final OrderDetailEditItem owner;

    public ClickDelegate(final OrderDetailEditItem owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            default:
                owner.onAdjustClick(view);
                return;
        }
    }
}
