/*
 * Holds the transfer form's views: three text fields for the out warehouse, the in warehouse and
 * the salesman, the header with its back ImageText, and the submit button.
 */
package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixrilor.android.control.ImageText;

/**
 * Views of the transfer query form (fragment_allocation): out and in warehouse, salesman and the
 * submit button.
 */
public final class FragmentAllocationBinding {
    public final LinearLayout rootView;
    public final Button btnSubmit;
    public final EditText etCkck;
    public final EditText etRkck;
    public final EditText etYwyda;
    public final LinearLayout llHeader;
    public final ImageText textViewTitleBack;

    public FragmentAllocationBinding(LinearLayout rootView, Button btnSubmit, EditText etCkck, EditText etRkck,
            EditText etYwyda, LinearLayout llHeader, ImageText textViewTitleBack) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etCkck = etCkck;
        this.etRkck = etRkck;
        this.etYwyda = etYwyda;
        this.llHeader = llHeader;
        this.textViewTitleBack = textViewTitleBack;
    }
}
