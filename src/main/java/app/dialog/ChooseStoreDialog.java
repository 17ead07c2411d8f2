/*
 * Bottom-sheet list for picking a warehouse. onCreateView wires the back view to dismiss, the
 * count text to SearchClickListener, search-box edits to SearchDelayWatcher and row taps to
 * StoreItemClickListener, then does an unfiltered load. The handler turns message 1 into a click
 * on the count text, so queued searches and manual taps share one path into loadStores. loadStores
 * chooses its query from mode.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.ArrayList;

import app.order.adapter.SelectableItemAdapter;
import app.databinding.ListPanelBinding;
import app.db.DbHelper;
import app.stock.model.Warehouse;
import app.sync.DataHelper;
import app.table.Table;
import app.util.TextEllipsis;
import app.util.UiHelper;

//
//  选择仓库对话框。弹出式窗口。
//
public class ChooseStoreDialog extends BottomSheetDialogBase
{
    public ListPanelBinding binding = null;

    public SelectableItemAdapter adapter = null;

    public ListView listView;

    public StoreSelectListener listener = null;

    /**
     * Selects the query in loadStores: 0 uses queryWarehouses, 1 uses queryActiveWarehouses, and
     * any other value runs the raw XS_CK query.
     */
    public int mode = 0;

    public ChooseStoreDialog() {}

    public ChooseStoreDialog(int _mode)
    {
        mode = _mode;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Both the fragment and its dialog are non-cancelable, so back presses and outside taps
        // don't close it; here the back view and row taps call dismiss.
        setCancelable(false);
        Dialog dlg = getDialog();
        if (dlg != null)
            dlg.setCancelable(false); // 取消按返回键

        binding = (ListPanelBinding) ViewDataBinding.j(inflater, R.layout.dialog_choose_store_main, container, false, null);
        listView = binding.listView;

        adapter = new SelectableItemAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StoreItemClickListener(this));

        binding.titleInclude.backView.setOnClickListener(v -> dismiss());

        binding.countText.setOnClickListener(new SearchClickListener(this));

        binding.searchBox.addTextChangedListener(new SearchDelayWatcher(this));

        loadStores("");

        binding.titleInclude.titleText.setText("选择仓库");

        return binding.getRoot();
    }

    // 收到消息 1 时触发搜索按钮
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops messages that arrive while binding is null.
            if (binding == null || binding.countText == null)
                return;

            switch (msg.what) {
                case 1:
                    binding.countText.performClick();
                    break;
            }
        }
    };

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = UiHelper.screenWidth();
        // Unlike the base class, the height is fixed at 80% of the display height: a 2000 px
        // display gives 1600 px. These values overwrite what super.onStart just applied, so that
        // call must come first.
        wl.height = (int) (0.8 * CurrentApplication.getInstance().getResources().getDisplayMetrics().heightPixels);
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    // 加载仓库列表
    public final void loadStores(String searchText)
    {
        Table temp = null;
        if (mode == 0)
            temp = DataHelper.queryWarehouses(searchText, true);
        else {
            if (mode == 1)
                temp = DataHelper.queryActiveWarehouses(searchText);
            else {
                // Query arguments grow in step with the ? placeholders; with no search text the
                // array stays empty.
                ArrayList<String> dtSaleKu = new ArrayList<>();
                String strSql = "SELECT ID, CKMC AS NAME, QYXNK " +
                    "\nFROM XS_CK " +
                    "\nWHERE SFZF = 0 " +
                    "\nand cklx = 2001 ";
                // A search for "ab" appends the LIKE clause and binds "%ab%", matching names that
                // contain ab anywhere; the text itself is never joined into the SQL.
                if (!TextEllipsis.isEmpty(searchText))
                {
                    strSql += "\n and ckmc like ?";
                    dtSaleKu.add("%" + searchText + "%");
                }
                else
                    strSql += "\n ";

                // Rows are ordered by sfzck descending, then by name using the LOCALIZED
                // collation.
                strSql += " order by sfzck desc, ckmc COLLATE LOCALIZED asc";

                temp = DbHelper.query(strSql, dtSaleKu.toArray(new String[0])).getTable(0);
            }
        }

        // Whichever branch ran, the adapter's data is replaced as a whole.
        adapter.setData(temp);
    }

    //仓库选定时的回调类。
    public interface StoreSelectListener
    {
        void onStoreSelected(Warehouse store);

        void onCancel();
    }
}
