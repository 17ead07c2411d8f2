/*
 * Abstract binding holding three views, an EditText, an ImageText and a counter TextView, plus a
 * selectedText string; inflate hands R.layout.fragment_pandian to ViewDataBinding.j and returns
 * the result.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.ImageText;

public abstract class ImageTextEditBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public String selectedText;
    public final TextView counterView;
    public final ImageText textView;
    public final EditText inputEdit;

    /**
     * Parameter names differ from the fields: autoCompleteTextRegion becomes inputEdit,
     * ivBtnLevelUp becomes textView and layoutInfo becomes counterView.
     */
    public ImageTextEditBinding(Object parent, View root, EditText autoCompleteTextRegion, ImageText ivBtnLevelUp, TextView layoutInfo) {
        super(0, root, parent);
        this.inputEdit = autoCompleteTextRegion;
        this.textView = ivBtnLevelUp;
        this.counterView = layoutInfo;
    }

    public static ImageTextEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.fragment_pandian, parent, attachToParent, null);
    }
}
