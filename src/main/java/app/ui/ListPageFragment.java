package app.ui;

import app.base.BaseFragment;
import app.dialog.LoadingDialog;

public class ListPageFragment extends BaseFragment {
    public static final int INITIAL_PAGE = 0;
    public LoadingDialog listView;

    /**
     * Reloading always goes through b0.v with no argument and false, the same call the confirm
     * handlers use.
     */
    @Override
    public final void reloadData() {
        b0.v(null,  false);
    }
}
