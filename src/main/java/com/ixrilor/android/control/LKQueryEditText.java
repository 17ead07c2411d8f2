/*
 * Search box made of an input, a search icon and a search label, inflated through a data-binding
 * class. The constructor wires a QueryTextWatcher to the input and click handlers to the icon and
 * the label. Any message on the handler clicks the label, so a delayed search runs through the
 * same listener as a manual click. cancelPendingClick drops such a pending click.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.databinding.DelayedSearchBinding;

import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.base.QueryTextWatcher;

import com.ixrilor.melrozo.R;

public class LKQueryEditText extends LinearLayout {


    public DelayedSearchBinding binding = null;
    public ButtonClickListener buttonClickListener = null;

    /**
     * Default hint, replaced in the constructor by the XML attribute value, which is null when the
     * attribute is absent.
     */
    public String hintText = "商品、商品条码";
    public boolean autoQuery = true;

    /**
     * Bound to the main looper, so the click runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Returns early when the binding has no label view.
            if (binding.searchLabel == null)
                return;
            binding.searchLabel.performClick();
        }
    };

    /**
     * Cancel the pending search click
     */
    public final void cancelPendingClick() {
        // Removes every message and callback on this handler, not just one.
        handler.removeCallbacksAndMessages(null);
    }

    public LKQueryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view directly, so the binding fields are this view's
        // children.
        binding = DelayedSearchBinding.inflate(LayoutInflater.from(context), this, true);

        // Query the configuration attributes of the text box
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SearchEditText);
        hintText = array.getString(0);
        binding.searchInput.setHint(hintText);
        binding.searchInput.addTextChangedListener(new QueryTextWatcher(this));

        binding.searchIcon.setOnClickListener(new ClickHandler(0, this));

        // Search events
        binding.searchLabel.setOnClickListener(new ClickDispatcher(0, this));
    }

    public void setHintStr(String hintStr) {
        this.hintText = hintStr;
        // binding is null until the constructor inflates it, so before then the hint is only
        // stored.
        if (binding != null)
            binding.searchInput.setHint(hintText);
    }

    public String getHintStr() {
        return hintText;
    }

    public ClearQueryListener getQueryClearQueryStrClick() {
        return null;
    }

    public String getQueryStr() {
        // Reads the live input text rather than a cached copy.
        return binding.searchInput.getText().toString();
    }

    public void setQueryStr(String value) {
        binding.searchInput.setText(value);
    }

    public void setAutoQuery(boolean autoQuery) {
        this.autoQuery = autoQuery;
    }

    public void setQueryClearQueryStrClick(LKQueryEditText.ClearQueryListener clearQueryListener) {
    }

    public void setButtonClick(ButtonClickListener click) {
        this.buttonClickListener = click;
    }

    public interface ClearQueryListener {
        void onClear();
    }


    /**
     * Configure callback events
     */
    public interface ButtonClickListener {
        void onButtonClick(String queryStr);
    }
}
