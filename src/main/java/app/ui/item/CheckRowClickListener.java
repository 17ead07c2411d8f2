/*
 * Toggles the owner's checkBox each time the view this listener is attached to is clicked, so
 * clicking that view acts like tapping the box.
 */
package app.ui.item;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Checkbox点击监听器
 */
public final class CheckRowClickListener implements View.OnClickListener {

    public final UploadCheckItemView owner;

    public CheckRowClickListener(UploadCheckItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CompoundButton checkBox = owner.checkBox;
        checkBox.setChecked(!checkBox.isChecked());
    }
}
