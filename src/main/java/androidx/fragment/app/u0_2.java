/*
 * Static one-line helpers for other screens: string joining, a linear layout for a recycler view,
 * single-value Rx emission, copying text between edit fields, and writing totals into the big,
 * middle or small part of a quantity view. They hold no state and work only on their arguments.
 */
package androidx.fragment.app;

import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrilor.android.control.StatisticsQuantityView;

import io.reactivex.ObservableEmitter;

/**
 * The app's shared static helpers (outlined code used by many screens), under the name its
 * callers use.
 */
public final class u0_2 {

    private u0_2() {
    }

    public static String f(Object a, Object b) {
        return "" + a + b;
    }

    public static String g(Object value, StringBuilder builder, Object suffix) {
        // The caller's builder keeps the appended text as well.
        return builder.append(value).append(suffix).toString();
    }

    public static StringBuilder i(String text, Object value) {
        return new StringBuilder(text).append(value);
    }

    /** A vertical or horizontal list layout for the recycler view. */
    public static void k(int orientation, RecyclerView view) {
        // reverseLayout is false, so items run from the start edge. orientation takes
        // LinearLayoutManager's VERTICAL or HORIZONTAL.
        view.setLayoutManager(new LinearLayoutManager(view.getContext(), orientation, false));
    }

    /** Emits the value and completes. */
    public static void m(Object value, ObservableEmitter emitter) {
        emitter.onNext(value);
        emitter.onComplete();
    }

    /** Copies the text of one of two twin quantity fields into the other. */
    public static void n(EditText from, EditText to) {
        // Only the text is copied; setText also moves the target's cursor.
        to.setText(from.getText().toString());
    }

    /** Shows the big-unit total {@code key} of the json in the quantity view. */
    public static void o(JsonObject json, String key, StatisticsQuantityView view) {
        // json must contain key, because JsonObject.get returns null for a missing one.
        view.setBigValue(json.get(key).getAsString());
    }

    public static void p(StringBuilder builder, Object value, String suffix, EditText edit) {
        edit.setText(builder.append(value).append(suffix).toString());
    }

    /** Shows the small-unit total {@code key} of the json in the quantity view. */
    public static void r(JsonObject json, String key, StatisticsQuantityView view) {
        view.setSmallValue(json.get(key).getAsString());
    }
}
