package app.alterex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import viewapi.ViewFinder;
import viewscope.BindingScope;

public final class ViewFragment extends StorageInEditFragment implements ViewFinder {
    public final BindingScope hooks = new BindingScope(1);
    public View view;

    @Override
    public final void G(Bundle bundle) {
        BindingScope prev = BindingScope.current;
        BindingScope.current = this.hooks;
        super.G(bundle);
        BindingScope.current = prev;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View linkedView = super.onCreateView(inflater, container, bundle);
        if (linkedView == null)
            linkedView = inflater.inflate(R.layout.fragment_rksh_edit_main, container, false);
        this.view = linkedView;
        return linkedView;
    }

    @Override
    public final void R() {
        this.hooks.dispatch(this);
    }

    @Override
    public final void J() {
        this.J = true;
        this.view = null;
    }

    public ViewFragment() {
        new HashMap<>();
    }

    @Override
    public final <T extends View> T findViewById(int id) {
        return this.view == null ? null : (T) this.view.findViewById(id);
    }
}
