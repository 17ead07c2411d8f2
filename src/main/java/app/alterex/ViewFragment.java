/*
 * Adds view-injection hooks to StorageInEditFragment. Views are looked up in the stored root view,
 * and listeners registered while onCreate runs are notified once the view exists.
 */
package app.alterex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewFragment extends StorageInEditFragment implements HasViews {
    public final OnViewChangedNotifier hooks = new OnViewChangedNotifier();
    public View view;

    @Override
    public final void onCreate(Bundle bundle) {
        // This notifier is swapped in only for super.onCreate, so hooks registered during that
        // call land here. The previous notifier is restored afterwards.
        OnViewChangedNotifier prev = OnViewChangedNotifier.replaceNotifier(this.hooks);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(prev);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View linkedView = super.onCreateView(inflater, container, bundle);
        // Falls back to inflating fragment_rksh_edit_main when the superclass supplies no view.
        if (linkedView == null)
            linkedView = inflater.inflate(R.layout.fragment_rksh_edit_main, container, false);
        this.view = linkedView;
        return linkedView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.hooks.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null once the view is gone.
        this.view = null;
    }

    public ViewFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return this.view == null ? null : (T) this.view.findViewById(id);
    }
}
