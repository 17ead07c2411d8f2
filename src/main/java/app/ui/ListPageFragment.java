package app.ui;

import app.base.BaseFragment;
import app.dialog.LoadingDialog;

public class ListPageFragment extends BaseFragment {
    public static final int INITIAL_PAGE = 0;
    public LoadingDialog listView;

    /**
     * Reloading always goes through popFragment with no argument and false, the same call the confirm
     * handlers use.
     */
    public final void reloadData() {
        mainActivity.popFragment(null,  false);
    }
}
