/*
 * Focus listener whose type decides what target is. Type 0 restyles the inputName field of a
 * LoginFragment. Any other type selects all text in a CgrkDetailItemView's bigCountEdit when it
 * gains focus.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.ui.item.CgrkDetailItemView;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    /**
     * target must match type, because onFocusChange casts it without checking.
     */
    public PasswordFocusListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                final LoginFragment fragment = ((LoginFragment) this.target);
                // performRefresh runs on gaining focus only while mainActivity.keyboardActive is
                // false.
                if (hasFocus && !fragment.mainActivity.keyboardActive) {
                    fragment.performRefresh();
                }
                // Gaining focus shows the darker text color and the checked icon, and losing focus
                // swaps both back.
                if (hasFocus) {
                    fragment.binding.inputName.setTextColor(fragment.getResources().getColor(R.color.productName_black));
                    Drawable leftDrawable = fragment.getResources().getDrawable(R.drawable.ic_password_check);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first, or the icon would have no size.
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    fragment.binding.inputName.setCompoundDrawables(leftDrawable, null, null, null);
                } else {
                    fragment.binding.inputName.setTextColor(fragment.getResources().getColor(R.color.productName_black_thread));
                    Drawable leftDrawable = fragment.getResources().getDrawable(R.drawable.ic_password_no_check);
                    leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                    fragment.binding.inputName.setCompoundDrawables(leftDrawable, null, null, null);
                }
                return;
            default:
                if (hasFocus) {
                    ((CgrkDetailItemView) this.target).bigCountEdit.selectAll();
                }
        }
    }
}
