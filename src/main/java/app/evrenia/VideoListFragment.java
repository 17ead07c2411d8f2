package app.evrenia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.BindingScope;
import app.binding.ViewBindable;
import app.binding.ViewFinder;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import java.util.HashMap;

import model.BitArray;

import rx.android.AndroidSchedulers;
import rx.operators.Observable;
import rx.schedulers.IoScheduler;

public final class VideoListFragment extends BaseVideoFragment implements ViewFinder, ViewBindable {
    public View rootView;
    public final BindingScope bindingHelper = new BindingScope(1);

    public VideoListFragment() {
        new HashMap<>();
    }

    @Override
    public final void G(final Bundle bundle) {
        // Use this fragment's own binding scope while the base class is being created
        final BindingScope previous = BindingScope.current;
        // Same scope swap as in other fragments. The previous scope is restored once super.G
        // returns.
        BindingScope.current = this.bindingHelper;
        BindingScope.register(this);
        super.G(bundle);
        BindingScope.current = previous;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView = null;
        this.rootView = layoutInflater.inflate(R.layout.uc_help_video, viewGroup, false);
        return this.rootView;
    }

    @Override
    public final void R() {
        this.bindingHelper.unregister(this);
    }

    @Override
    public final void J() {
        super.J = true;
        this.rootView = null;
        // Clearing the references stops this fragment from keeping the destroyed views.
        super.videoList = null;
    }

    @Override
    public final <T extends View> T findView(final int n) {
        // Returns null when no view currently exists.
        T t;
        if (this.rootView == null) {
            t = null;
        } else {
            t = this.rootView.findViewById(n);
        }
        return t;
    }

    @Override
    public final void bind(final ViewFinder viewFinder) {
        super.videoList = (DelayBindRecyclerView) viewFinder.findView(R.id.list);
        // A click on this view calls loadData, and it is wired only when the view is present.
        final View backView = viewFinder.findView(R.id.textView_title_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    VideoListFragment.this.loadData();
                }
            });
        }
        this.t();
        final LinearLayoutManager manager = new LinearLayoutManager(1);
        super.videoList.setLayoutManager(manager);
        final VideoGroupSource source = new VideoGroupSource(this);
        // The request runs on the IO scheduler and results come back on the main thread, because
        // the subscriber shows dialogs and sets the adapter.
        new Observable<BitArray>(source).subscribeOn(IoScheduler.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoListSubscriber(this));
        this.title = "\u57f9\u8bad\u89c6\u9891";
    }
}
