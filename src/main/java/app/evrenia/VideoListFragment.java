/*
 * Shows the video groups in a vertical list, binding views through the androidannotations notifier
 * pattern. onCreate registers this fragment in its own OnViewChangedNotifier, and onCreateView
 * inflates the layout into rootView. onViewCreated then fires the notifier, which calls
 * onViewChanged with this fragment as the view finder. onViewChanged wires the list and back
 * button, then loads on an IO thread with VideoGroupSource and hands results to
 * VideoListSubscriber on the main thread. onDestroyView drops the view references.
 */
package app.evrenia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class VideoListFragment extends BaseVideoFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();

    public VideoListFragment() {
        new HashMap<>();
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        // Use this fragment's own binding scope while the base class is being created
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.bindingHelper);
        // Registration goes into bindingHelper, the scope just installed, which is why
        // notifyViewChanged on it later reaches onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the previous scope keeps listeners registered by other code from landing in
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = null;
        this.rootView = layoutInflater.inflate(R.layout.uc_help_video, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        this.bindingHelper.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
        // After this, internalFindViewById returns null and videoList no longer points at the
        // destroyed hierarchy.
        super.videoList = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(final int n) {
        T t;
        if (this.rootView == null) {
            t = null;
        } else {
            t = this.rootView.findViewById(n);
        }
        return t;
    }

    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        super.videoList = (DelayBindRecyclerView) viewFinder.internalFindViewById(R.id.list);
        final View backView = viewFinder.internalFindViewById(R.id.textView_title_back);
        // The back view is optional in the layout, so it is null-checked; a click calls loadData.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    VideoListFragment.this.loadData();
                }
            });
        }
        this.requireContext();
        // Orientation 1 is vertical, not reversed.
        final LinearLayoutManager manager = new LinearLayoutManager(this.requireContext(), 1, false);
        super.videoList.setLayoutManager(manager);
        final VideoGroupSource source = new VideoGroupSource(this);
        // Runs on each view creation, so a recreated view triggers a fresh request.
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoListSubscriber(this));
        this.title = "\u57f9\u8bad\u89c6\u9891";
    }
}
