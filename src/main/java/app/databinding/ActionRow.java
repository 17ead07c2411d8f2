/*
 * Holds references to the dialog's root layout, button, title-bar binding and label so that code
 * can reach them without view lookups; it adds no behavior.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the message dialog (custom_dialog2_main): its title bar include, message text and button.
 */
public final class ActionRow {
    public final LinearLayout root;
    public final Button button;
    public final TitleBarBinding inlineEdit;
    public final TextView label;

    public ActionRow(LinearLayout root, Button button, TitleBarBinding inlineEdit, TextView label) {
        this.root = root;
        this.button = button;
        this.inlineEdit = inlineEdit;
        this.label = label;
    }
}
