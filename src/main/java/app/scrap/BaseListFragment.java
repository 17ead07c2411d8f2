/*
 * Base list screen holding shared state for subclasses: a data binding, a list view and its
 * adapter, the row table it shows, two ids and a mode. onCreateView inflates fragment_list_view
 * through the binding and returns its root, and back press pops this fragment from the main
 * activity.
 */
package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import app.base.BaseFragment;
import app.databinding.EditTextBinding;
import app.order.adapter.HighlightItemAdapter;
import app.table.Table;
import app.util.IdGenerator;

import com.ixrilor.melrozo.R;

import java.util.UUID;

public class BaseListFragment extends BaseFragment {
    public EditTextBinding binding = null;
    public UUID baseId = IdGenerator.emptyId();
    public UUID itemId = IdGenerator.newId();
    public int mode = 1;                 // 1-报废
    public HighlightItemAdapter adapter;
    public Table dataSet = null;
    public ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The result is cast to EditTextBinding, so the layout's generated binding must be that
        // type.
        binding = (EditTextBinding) ViewDataBinding.j(inflater, R.layout.fragment_list_view, container, false, null);
        return binding.getRoot();
    }

    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final void onBackPressed() {
        this.mainActivity.popFragment(null, false);
    }
}
