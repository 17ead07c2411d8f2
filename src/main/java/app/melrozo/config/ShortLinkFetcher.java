/*
 * Turns a bill link into a BillRef. fetchShortLink runs an HTTP GET on an io thread, parses the
 * JSON body into a table name and a bill id, and hands the result to the callback on the main
 * thread. A failure at any step ends in a toast instead of the callback. One OkHttpClient is
 * created lazily and shared by all calls, and an instance only keeps the activity it was given.
 */
package app.melrozo.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.main.MainActivity;
import app.stock.model.BillRef;
import app.util.UiHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves a scanned bill link (QR code holding an http(s) URL) to the bill it points at. The URL
 * answers with {"TableName": "xs_ckzb" | "xs_ddzb", "BillId": "<uuid>"}. Also the owner of the
 * pages such a link opens.
 */
public final class ShortLinkFetcher {

    public interface ShortLinkCallback {
        void onLoaded(BillRef bill);
    }

    private static OkHttpClient client;

    /** The activity that shows the page of a resolved bill. */
    public final MainActivity owner;

    public ShortLinkFetcher(MainActivity owner) {
        this.owner = owner;
    }

    /** Fetches the link in the background; the callback gets the bill on the main thread. */
    public static void fetchShortLink(final String url, final ShortLinkCallback callback) {
        Observable.create(new ObservableOnSubscribe<BillRef>() {
            @Override
            public void subscribe(ObservableEmitter<BillRef> emitter) throws Exception {
                // The class lock keeps two concurrent first calls from each creating a client;
                // later calls reuse the stored one.
                synchronized (ShortLinkFetcher.class) {
                    if (client == null) {
                        client = new OkHttpClient();
                    }
                }
                // execute blocks, which is why the chain subscribes on Schedulers.io.
                // Try-with-resources closes the response on every path.
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    // Any non-2xx status becomes an exception, so onError shows the code and the
                    // callback is never called.
                    if (!response.isSuccessful()) {
                        throw new Exception("http code = " + response.code());
                    }
                    // A body that is not a JSON object makes getAsJsonObject throw, and that also
                    // ends in onError.
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    BillRef bill = new BillRef();
                    bill.tableName = text(json, "TableName");
                    bill.billId = text(json, "BillId");
                    emitter.onNext(bill);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BillRef>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BillRef bill) {
                callback.onLoaded(bill);
            }

            @Override
            public void onError(Throwable e) {
                // The toast text ends with the exception message, for example "http code = 404"
                // for a missing page.
                UiHelper.toast("获取单据链接失败：" + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        // A missing key and a JSON null both give an empty string. The callback can therefore get
        // a BillRef with empty fields, but not null ones.
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
