/*
 * Base for list-style dialog fragments: subclasses fill recyclerView, adapter, dataSet and
 * listener, and every start resizes the dialog window to a fixed share of screen width over a
 * transparent background.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import app.recycler.ActionMenu;
import app.recycler.ActionMenu.ItemClickListener;
import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

public class BaseDialogFragment extends androidx.fragment.app.DialogFragment
{
	public static final int NO_OPTION = 0;
	
	public RecyclerView recyclerView;
	public ActionMenu<Row> adapter = null;
	public Table dataSet = null;
	public ItemClickListener listener = null;

	@Override
	public final void onStart() {
		super.onStart();
		Window dialogWindow = getDialog().getWindow();

		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		double screenWidth = UiHelper.screenWidth();
		// Width is 80% of the screen width truncated to int; a 1080 px wide screen gives 864 px.
		params.width = (int)(screenWidth * 0.8);
		dialogWindow.setAttributes(params);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
