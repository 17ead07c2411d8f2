/*
 * Shows two images, leftIconId and rightIconId, in the fragment_guide_pager layout, with
 * iconClickListener attached to the right image when one is set. onCreate registers the fragment
 * on its own viewLifecycle, and onViewCreated fires it. onViewChanged then binds both images
 * through internalFindViewById, which searches rootView.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class GuidePagerFragment extends ImageDialogBase implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewLifecycle = new OnViewChangedNotifier();
    public GuidePagerFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes the registration below land on viewLifecycle; the
        // previous notifier is restored afterwards.
        OnViewChangedNotifier old = OnViewChangedNotifier.replaceNotifier(viewLifecycle);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(old);
    }

    public android.view.View rootView;

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        this.rootView = null;
        this.rootView = inflater.inflate(R.layout.fragment_guide_pager, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The image references are cleared with the old view, and onViewChanged binds fresh ones
        // for the next view.
        super.onDestroyView();
        rootView = null;
        leftIcon = null;
        rightIcon = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewLifecycle.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        leftIcon = finder.internalFindViewById(R.id.igGuid1);
        rightIcon = finder.internalFindViewById(R.id.igGuid2);
        // Both images are used without null checks, so the layout must contain igGuid1 and
        // igGuid2.
        leftIcon.setImageResource(leftIconId);
        rightIcon.setImageResource(rightIconId);
        if (iconClickListener != null)
            rightIcon.setOnClickListener(iconClickListener);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }
}
