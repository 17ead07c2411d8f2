// Stand-in for the support library's android.support.v4.app.FragmentActivity (support-v4 is not
// served by any registry here). Glide 3.7 names it in Glide.with(FragmentActivity) and checks
// `instanceof FragmentActivity` in RequestManagerRetriever.get(Context). Members: the ones Glide
// calls.
package android.support.v4.app;

import android.app.Activity;

/** An activity whose support fragments hear its start, stop and destruction. */
public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this, null);
        }
        return fragmentManager;
    }

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().dispatchStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getSupportFragmentManager().dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().dispatchDestroy();
    }
}
