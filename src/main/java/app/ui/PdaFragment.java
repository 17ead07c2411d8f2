package app.ui;

import app.base.BaseFragment;

/**
 * The "PDA" page that key 6 of the stock page opens (OrderMainFragment). Nothing in the code tells what
 * this page holds: no layout, string, member or other caller names it. It is a page of its own that
 * shows nothing; back returns to the home page.
 */
public class PdaFragment extends BaseFragment {
}
