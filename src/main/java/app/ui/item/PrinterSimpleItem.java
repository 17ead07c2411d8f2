/*
 * A simple printer list item. On its first onFinishInflate it inflates list_item_printer_simple
 * into itself, and through its own OnViewChangedNotifier it stores the tvListItem child in
 * listItemText, inherited from ProductItemBase.
 */
package app.ui.item;

import android.content.Context;
import android.view.View;

import com.ixrilor.melrozo.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PrinterSimpleItem extends ProductItemBase implements HasViews, OnViewChangedListener {
    public boolean inflated = false;
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public PrinterSimpleItem(Context context) {
        super(context);
        // Swapping the notifier around registerOnViewChangedListener makes viewInjector, not the
        // outer scope, call onViewChanged.
        OnViewChangedNotifier parentScope = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(parentScope);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews vf) {
        this.listItemText = vf.internalFindViewById(R.id.tvListItem);
    }

    @Override
    public final void onFinishInflate() {
        // inflated stops a second onFinishInflate from inflating the layout again.
        if (!this.inflated) {
            this.inflated = true;
            View.inflate(getContext(), R.layout.list_item_printer_simple, this);
            this.viewInjector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
}
