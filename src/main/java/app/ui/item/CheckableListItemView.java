/*
 * Plain row holding an image, a title and a check box, plus three display flags that its setters
 * only record. None of the view fields are assigned here.
 */
package app.ui.item;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CheckableListItemView extends LinearLayout {
    public ImageView imageView;
    public TextView titleView;
    public CheckBox checkBox;
    public boolean showImage;
    public boolean showCheckBox;
    public boolean textHorizontal;

    public CheckableListItemView(Context context) {
        super(context);
        this.showImage = false;
        this.showCheckBox = false;
        this.textHorizontal = false;

    }

    /**
     * checkBox must be assigned before this is called, or it throws NullPointerException.
     */
    public void setCheck(boolean b) {
        this.checkBox.setChecked(b);
    }

    public void setShowCheckBox(boolean b) {
        this.showCheckBox = b;
    }

    public void setShowImage(boolean b) {
        this.showImage = b;
    }

    public void setTextHorizontal(boolean b) {
        this.textHorizontal = b;
    }
}
