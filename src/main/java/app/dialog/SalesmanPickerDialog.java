/*
 * Shows a bottom sheet that lists rows from XS_KHDA and filters them by typed text. onCreateView
 * inflates the binding, attaches the adapter and the item, back, title and text listeners, then
 * fills the list through loadCustomers with no filter. onStart anchors the window at the bottom at
 * full screen width and 80% of the screen height. The handler runs on the main looper and turns
 * message 1 into a click on titleView.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import app.databinding.EditListBinding;
import app.db.DbHelper;
import app.order.adapter.SelectableItemAdapter;
import app.util.TextEllipsis;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;
import com.ixrilor.melrozo.application.CurrentApplication;

import java.util.ArrayList;

public class SalesmanPickerDialog extends BottomSheetDialogBase {

    // Data bindings
    public ListView listView;
    /**
     * Null until onCreateView runs, which is why the handler checks it before touching any view.
     */
    public EditListBinding binding = null;
    public SelectableItemAdapter adapter = null;

    // Selection listener interface
    public interface SelectionListener {
        void onSalesmanSelected(app.table.Row row);
    }

    public SelectionListener listener = null;

    // Handler for main thread operations
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (binding == null) return;
            View titleView = binding.titleView;
            if (titleView == null) return;

            // Message 1 simulates a tap on the title, so QueryClickListener runs on the main
            // thread.
            if (msg.what == 1) {
                titleView.performClick();
            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configure dialog appearance
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses cannot cancel the dialog; it closes through the back view, which
        // ClickDispatcher kind 0 dismisses.
        setCancelable(false);
        if (getDialog() != null) {
            getDialog().setCancelable(false);
        }

        // Inflate layout
        binding = EditListBinding.inflate(inflater, container, false);
        listView = binding.listView;
        adapter = new SelectableItemAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemSelectListener(this));

        // Set up click listeners

        binding.listHeader.backView.setOnClickListener(new ClickDispatcher(0, this));

        binding.titleView.setOnClickListener(new QueryClickListener(this));

        // Set up search functionality
        binding.editField.addTextChangedListener(new SearchTextWatcher(this));

        // Load initial data
        loadCustomers("");

        // Set header title
        binding.listHeader.titleText.setText("\u9009\u62e9\u4e1a\u52a1\u5458");

        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Configure dialog window
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = UiHelper.screenWidth();

        DisplayMetrics heightDM = CurrentApplication.getInstance().getResources().getDisplayMetrics();
        int heightPixels = heightDM.heightPixels;
        // Example: a display 2000 px tall gives a dialog 1600 px tall, and the cast drops any
        // fraction.
        lp.height = (int) (0.8 * heightPixels);

        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public final void loadCustomers(String CUSTOMER) {
        String sql;
        ArrayList<String> args = new ArrayList<>();
        // Non-empty text is bound as a LIKE argument wrapped in %, so it matches anywhere in KHMC;
        // empty text runs the same query without that condition.
        if(!TextEllipsis.isEmpty(CUSTOMER)) {
            args.add("%" + CUSTOMER + "%");

            // Both queries keep only rows with sfzf '0' that have a matching xs_yhywydy row, since
            // the left join combined with b.id not null drops unmatched rows.
            sql = "select a.ID, a.KHMC AS NAME, a.YWYID \n" +
                    "from XS_KHDA a \n" +
                    "left join xs_yhywydy b on a.ywyid = b.ywyid \n" +
                    "where a.YWYID <> '00000000-0000-0000-0000-000000000000' \n"+
                    "and a.sfzf = '0' \n" +
                    "and b.id is not null \n and a.khmc like ? \n";

        } else {
            sql = "select a.ID, a.KHMC AS NAME, a.YWYID \n" +
                    "from XS_KHDA a \n" +
                    "left join xs_yhywydy b on a.ywyid = b.ywyid \n" +
                    "where a.YWYID <> '00000000-0000-0000-0000-000000000000' \n"+
                    "and a.sfzf = '0' \n" +
                    "and b.id is not null \n";
        }
        // Appended to either query; COLLATE LOCALIZED is Android SQLite's locale-aware collation,
        // applied here to NAME.
        sql += "ORDER BY NAME COLLATE LOCALIZED ASC ";
        String[] params = args.toArray(new String[0]);
        // The first table of the query result is handed to the adapter for display.
        adapter.setData(DbHelper.query(sql, params).getTable(0));
    }
}
