/*
 * Produces the video-group list for an RxJava Observable. On subscription it posts a form with op,
 * search and type fields to a help-API address built from AppConfig.getHost. It reads the response
 * body synchronously and parses it with Gson into a JsonObject. The call blocks, so the caller
 * subscribes on an IO scheduler. An exception thrown here, such as a failed request, reaches the
 * observer's onError.
 */
package app.evrenia;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.FormBody;
import com.google.gson.Gson;
import app.melrozo.config.AppConfig;

import com.google.gson.JsonObject;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class VideoGroupSource implements ObservableOnSubscribe<JsonObject> {
    public final BaseVideoFragment fragment;

    @Override
    public final void subscribe(final ObservableEmitter emitter) throws Exception {
        final OkHttpClient client = new OkHttpClient();
        final FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("op", "GetVideoGroupList");
        formBuilder.add("search", "");
        formBuilder.add("type", "1");
        final FormBody form = formBuilder.build();
        final Request.Builder requestBuilder = new Request.Builder();
        final String baseUrl = AppConfig.serverAddress;
        requestBuilder.url("https://" + AppConfig.getHost("api.example") + "/help/Api/DeskTop/DeskTopPageMethods");
        requestBuilder.method("POST", form);
        final String sync = client.newCall(requestBuilder.build()).execute().body().string();
        new Gson().fromJson(sync, JsonObject.class);
        throw null;
    }

    public VideoGroupSource(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }
}
