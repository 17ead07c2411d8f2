/*
 * Fills in the preview dialog's view: it inflates the layout, then binds the title, the content
 * WebView and the buttons once the view exists. onCreate registers this fragment with its own
 * notifier, onViewCreated fires that notifier, and onViewChanged looks views up through
 * internalFindViewById on the inflated root. All three buttons lead to onButtonClick, and
 * onDestroyView drops every view reference.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import java.util.HashMap;
import java.util.regex.Matcher;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrintPreviewFragment extends PrintPreviewDialog implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    public View previewView;

    public PrintPreviewFragment() {
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle arguments) {
        super.onCreateView(inflater, viewGroup, arguments);
        previewView = null;
        previewView = inflater.inflate(R.layout.print_preview_dialog, viewGroup, false);
        return previewView;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // replaceNotifier makes this fragment's injector current and returns the previous one, so
        // the registration lands on this injector, and restoring the previous notifier afterwards
        // keeps other components out of it.
        OnViewChangedNotifier scope = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(scope);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Triggers onViewChanged, which binds views and fills in the content.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public final void onDestroyView() {
        // Clearing the references after destruction means lookups return null until the view is
        // inflated again.
        super.onDestroyView();
        previewView = null;
        titleView = null;
        contentView = null;
        closeView = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = previewView;
        // Returns null before inflation or after onDestroyView, so callers must check the result.
        T t = view == null ? null : view.findViewById(id);
        return t;
    }


    @Override
    public final void onViewChanged(HasViews views) {
        titleView = (TextView) views.internalFindViewById(R.id.tv_title);
        contentView = (WebView) views.internalFindViewById(R.id.wvContent);
        closeView = (RelativeLayout) views.internalFindViewById(R.id.iv_close);
        // The print and cancel buttons get listeners only when the layout has them; the button's
        // ID later decides whether the callback reports a print.
        View v1 = views.internalFindViewById(R.id.btnPrint);
        View v2 = views.internalFindViewById(R.id.btnCancel);
        if (v1 != null) {
            v1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick(view);
                }
            });
        }

        if (v2 != null) {
            v2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick(view);
                }
            });
        }

        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick(view);
                }
            });
        }

        // tv_title and wvContent are used here without a null check, so the layout must contain
        // both.
        titleView.setText(title);
        // Overview mode makes the WebView zoom out so the page width fits the view.
        contentView.getSettings().setLoadWithOverviewMode(true);

        // CRLF becomes <br/> and each space becomes &nbsp;, and quoteReplacement stops $ or \ in
        // the content acting as group references; every "content" in the template is replaced.
        contentView.loadDataWithBaseURL(null, getResources().getString(R.string.content_format).replaceAll("content",
                Matcher.quoteReplacement(content.replaceAll("\r\n", "<br/>").replaceAll(" ", "&nbsp;"))), "text/html", "UTF-8", null);
    }


}
