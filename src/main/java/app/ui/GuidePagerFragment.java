package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

import app.binding.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

public final class GuidePagerFragment extends ImageDialogBase implements ViewFinder, ViewBindable {
    public final BindingScope viewLifecycle = new BindingScope(1);
    public GuidePagerFragment() {
        new HashMap<>();
    }

    @Override
    public void G(Bundle savedInstanceState) {
        BindingScope old = BindingScope.current;
        BindingScope.current = viewLifecycle;
        BindingScope.register(this);
        super.G(savedInstanceState);
        BindingScope.current = old;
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
    public void J() {
        J = true;
        rootView = null;
        leftIcon = null;
        rightIcon = null;
    }

    @Override
    public void R() {
        viewLifecycle.unbind(this);
    }

    @Override
    public void initViews(ViewFinder finder) {
        leftIcon = finder.findViewById(R.id.igGuid1);
        rightIcon = finder.findViewById(R.id.igGuid2);
        leftIcon.setImageResource(leftIconId);
        rightIcon.setImageResource(rightIconId);
        if (iconClickListener != null)
            rightIcon.setOnClickListener(iconClickListener);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        if (rootView == null) return null;
        return rootView.findViewById(id);
    }
}
