package app.evrenia;

import app.http.HttpClient;
import app.http.HttpRequest;
import app.http.RegionPriceTask;
import app.json.JsonParser;
import app.melrozo.config.AppConfig;

import model.BitArray;

import rx.base.ObservableSource;
import rx.operators.Observable;

/**
 * Fetches the video-group list with a blocking HTTP POST.
 */
public final class VideoGroupSource implements ObservableSource<BitArray> {
    public final BaseVideoFragment fragment;

    @Override
    public final void subscribe(final Observable.Emitter emitter) {
        final HttpClient client = new HttpClient();
        final RegionPriceTask.Builder formBuilder = new RegionPriceTask.Builder();
        // Form fields: the operation name, an empty search term and type 1.
        formBuilder.add("op", "GetVideoGroupList");
        formBuilder.add("search", "");
        formBuilder.add("type", "1");
        final RegionPriceTask form = new RegionPriceTask(formBuilder.names, formBuilder.values);
        final HttpRequest.HttpRequestBuilder requestBuilder = new HttpRequest.HttpRequestBuilder();
        final String baseUrl = AppConfig.baseUrl;
        requestBuilder.url("https://api.example/help/Api/DeskTop/DeskTopPageMethods");
        requestBuilder.method("POST", form);
        // execute() blocks, so this must run off the main thread. VideoListFragment subscribes on
        // the IO scheduler.
        final String sync = client.newCall(requestBuilder.build()).execute().body.string();
        new JsonParser().fromJson(BitArray.class, sync);
        throw null;
    }

    public VideoGroupSource(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }
}
