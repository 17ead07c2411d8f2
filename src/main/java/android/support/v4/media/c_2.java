/*
 * Static one-line helpers shared by many screens: unit-quantity arithmetic, string joining,
 * building and encrypting request parameters, server calls, quantity-view updates, error display
 * and Rx emission. The helpers share no state and work only on their arguments. The exceptions are
 * p, which creates a new DataSyncManager for each call, and r, which shows its alert on
 * UiHelper.currentActivity.
 */
package android.support.v4.media;

import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixrilor.android.control.StatisticsQuantityView;

import java.util.UUID;

import app.api.result.ApiResult;
import app.sync.DataSyncManager;
import app.table.Dataset;
import app.table.Row;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.UiHelper;
import io.reactivex.ObservableEmitter;

/**
 * The app's shared static helpers (outlined code used by many screens), under the name its
 * callers use.
 */
public final class c_2 {

    private c_2() {
    }

    /** Middle-unit count: what is left of {@code quantity} after {@code big} big units, in middle units. */
    public static int b(int big, int bigRate, int quantity, int middleRate) {
        // Integer division truncates, so a remainder smaller than one middle unit is dropped. For
        // example, big 2, bigRate 12, quantity 30 and middleRate 5 give (30 - 24) / 5 = 1.
        // middleRate must not be 0.
        return (quantity - big * bigRate) / middleRate;
    }

    /** The whole number typed in a quantity field; 0 when it is empty. */
    public static int c(EditText edit) {
        return ConvertUtils.toInt(edit.getText().toString());
    }

    /** What is left of {@code quantity} after {@code big} big units of {@code rate} each. */
    public static int d(Number rate, int big, int quantity) {
        // rate is truncated by intValue first. Rate 12.0, big 2 and quantity 30 give 6, and the
        // result goes negative when the big units exceed the quantity.
        return quantity - rate.intValue() * big;
    }

    public static String f(Object a, Object b) {
        // Starting from "" forces string concatenation, so a null argument shows up as the text
        // "null".
        return "" + a + b;
    }

    public static String h(Object a, Object b) {
        return "" + a + b;
    }

    public static String i(Object a, Object b, Object c) {
        return "" + a + b + c;
    }

    public static String j(StringBuilder builder, Object value, Object suffix) {
        // Appends to the caller's builder, so that builder still holds the value and suffix
        // afterwards.
        return builder.append(value).append(suffix).toString();
    }

    public static String k(StringBuilder builder, Object a, Object b) {
        return builder.append(a).append(b).toString();
    }

    /** Puts the id into the request parameters under {@code key} and returns them encrypted. */
    public static String l(Object id, JsonObject params, String key) {
        // The id is stored as its toString text, and the JSON is serialised after the put, so the
        // encrypted text includes the new key; an existing key of that name is replaced.
        params.addProperty(key, id.toString());
        return CommonUtils.encryptDes(params.toString());
    }

    public static StringBuilder m(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder n(Object a, Object b, Object c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /** Stores the built text under {@code key} and starts the next text with {@code next}. */
    public static StringBuilder o(StringBuilder builder, String suffix, JsonObject json, String key, Object next) {
        // The finished text goes into json under key, and the caller's builder keeps it. The
        // returned builder is a fresh one that starts with next.
        json.addProperty(key, builder.append(suffix).toString());
        return new StringBuilder().append(next);
    }

    /** Calls a server API (name like api_Controller_action) with encrypted parameters. */
    public static ApiResult p(String api, String encryptedParams) {
        return new DataSyncManager().callServiceApi(api, encryptedParams);
    }

    /** Shows the middle-unit total {@code key} of the json in the quantity view. */
    public static void q(JsonObject json, String key, StatisticsQuantityView view) {
        // json must contain key: JsonObject.get returns null for a missing key, and calling
        // getAsString on that null fails.
        view.setMiddleValue(json.get(key).getAsString());
    }

    /** The shared error ending of a background task: close the progress and show the message. */
    public static void r(Throwable error) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, error.getMessage());
    }

    /** Fills a fixed entry (id and caption) of a category list. */
    public static void s(UUID id, Row row, String idColumn, String nameColumn, String caption) {
        row.setUuid(idColumn, id);
        row.setString(nameColumn, caption);
    }

    /** Emits one table of the dataset and completes. */
    public static void t(Dataset dataset, int index, ObservableEmitter emitter) {
        // Calling onComplete right after onNext gives the observable exactly one value. The index
        // must exist in the dataset.
        emitter.onNext(dataset.getTable(index));
        emitter.onComplete();
    }

    public static boolean u(EditText edit) {
        // Only a zero-length text counts as empty; a field that holds spaces is not empty.
        return TextUtils.isEmpty(edit.getText().toString());
    }
}
