/*
 * Bottom-sheet base for picking one row from a table. Subclasses inflate the view, bind rows into
 * itemAdapter and report a pick to parent through ItemSelectListener. onStart reapplies bottom
 * gravity and full width after the base setup, which leaves the wrap-content height in place.
 */
package app.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.order.adapter.TaggedAmountRowAdapter;
import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

public class SelectListDialog extends BottomSheetDialogBase {

    public static final int DEFAULT_MODE = 0;
    public ItemSelectListener parent;
    public TaggedAmountRowAdapter itemAdapter;
    public DelayBindRecyclerView itemList;
    public TextView titleView;
    /**
     * Source rows; assign them before the view is built, since GoodsSelectDialog binds them to the
     * adapter at that point.
     */
    public Table rows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Returns no view; subclasses call this to drop the title and then supply their own
        // layout.
        return null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = UiHelper.screenWidth();
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    public interface ItemSelectListener {
        void onItemSelected(Row item);
    }

    public interface CancelCallback {
        void onCancel();
    }
}
