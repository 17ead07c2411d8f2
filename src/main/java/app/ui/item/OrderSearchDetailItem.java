package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.inject.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Order search detail row binding the base class's text fields.
 */
public final class OrderSearchDetailItem extends OrderSearchItemBase implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope viewInjector = new BindingScope(1);

    /**
     * Registers under this item's own scope, then restores the outer one.
     */
    public OrderSearchDetailItem(Context context) {
        super(context);
        BindingScope parentScope = BindingScope.current;
        BindingScope.current = this.viewInjector;
        BindingScope.register(this);
        BindingScope.current = parentScope;
    }

    @Override
    public final <T extends View> T findView(int id) {
        return findViewById(id);
    }

    /**
     * The lookups run after inflation, from bindAll. Each id must exist in
     * list_item_order_search_detail.
     */
    @Override
    public final void bindViews(ViewFinder vf) {
        this.hhText = vf.findView(R.id.tv_hh);
        this.cpmcText = vf.findView(R.id.tv_cpmc);
        this.jeText = vf.findView(R.id.tv_je);
        this.scrqText = vf.findView(R.id.tv_scrq);
        this.djText = vf.findView(R.id.tv_dj);
        this.slText = vf.findView(R.id.tv_sl);
        this.fhslText = vf.findView(R.id.tv_fhsl);
        this.bzText = vf.findView(R.id.tv_bz);
        this.tmText = vf.findView(R.id.tv_tm);
        this.bjText = vf.findView(R.id.tvBJ);
    }

    /**
     * The guard keeps the layout from being inflated twice into this view.
     */
    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.list_item_order_search_detail, this);
            this.viewInjector.bindAll(this);
        }
        super.onFinishInflate();
    }
}
