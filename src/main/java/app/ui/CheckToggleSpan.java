/*
 * Clickable span for the login screen text that flips the owner's first check box on each tap and
 * draws without the default span styling.
 */
package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

public final class CheckToggleSpan extends ClickableSpan {

    public final LoginFragment owner;

    public CheckToggleSpan(LoginFragment owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        CompoundButton check = this.owner.binding.checkFirst;
        check.setChecked(!check.isChecked());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Not calling super skips both the default underline and the link colour, so the span
        // keeps the surrounding text style.
        ds.setUnderlineText(false);
    }
}
