/*
 * Holds the state of the bill submission form: the data-bound layout, the selected item table, the
 * chosen warehouse and a batch id generated once per fragment instance. SubmitTask reads all of
 * these when the bill is sent.
 */
package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.ixrilor.melrozo.R;

import app.base.BaseFragment;
import app.base.LayoutListener;
import app.databinding.SelectorFormBinding;
import app.stock.model.Warehouse;
import app.table.Table;
import app.util.IdGenerator;

import java.util.UUID;

/**
 * 商品报废
 */
public class ScrapSubmitFragment extends BaseFragment {

    //UI组件
    public SelectorFormBinding binding = null;

    /**
     * Must be assigned before the fragment is destroyed, because onDestroy calls unregister on it
     * without a null check.
     */
    public LayoutListener layoutListener;

    //选中的单据
    public Table selectedReport = null;

    //批次号
    public UUID batchId = IdGenerator.newId();

    //选中的仓库
    public Warehouse warehouse = null;
    /**
     * 显示当前界面
     *
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        //创建布局
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chanpin_baofei_submit, container, false);
        // The fragment itself is bound as the layout's selected item, so the form's binding
        // expressions can read its public fields.
        binding.setSelectedItem(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        layoutListener.unregister();//将控件清空
    }

    public void refreshList() {
        mainActivity.popFragment(null, false);
    }
}
