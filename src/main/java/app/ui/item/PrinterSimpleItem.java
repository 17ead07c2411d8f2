package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import app.inject.BindingScope;
import app.views.ViewBindable;
import app.views.ViewFinder;

/**
 * Printer row reusing the single-text product base.
 */
public final class PrinterSimpleItem extends ProductItemBase implements ViewFinder, ViewBindable {
    public boolean inflated = false;
    public final BindingScope viewInjector = new BindingScope(1);

    /**
     * Registration runs under this item's own scope, and the outer scope is restored afterwards.
     */
    public PrinterSimpleItem(Context context) {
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

    @Override
    public final void bindViews(ViewFinder vf) {
        this.listItemText = vf.findView(R.id.tvListItem);
    }

    /**
     * Inflates once. The binding must follow inflation so tvListItem exists.
     */
    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.list_item_printer_simple, this);
            this.viewInjector.bindAll(this);
        }
        super.onFinishInflate();
    }
}
