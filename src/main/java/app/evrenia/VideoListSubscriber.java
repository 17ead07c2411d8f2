/*
 * Receives the video-group response on the main thread. It shows a loading dialog when subscribed
 * and installs a new VideoGroupAdapter on the fragment's videoList for the result. The dialog is
 * dismissed on completion or error, and an error's message is shown in an alert.
 */
package app.evrenia;

import app.util.UiHelper;

import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class VideoListSubscriber implements Observer {
    public final BaseVideoFragment fragment;

    @Override
    public final void onSubscribe(final Disposable disposable) {
        // Called at subscribe time from onViewChanged, before the request starts on the IO thread.
        UiHelper.showLoading(this.fragment.mainActivity, "\u52a0\u8f7d\u89c6\u9891\u5217\u8868", "\u6b63\u5728\u52a0\u8f7d....\uff0c\u8bf7\u7a0d\u5019");
    }

    @Override
    public final void onNext(final Object o) {
        final JsonObject bitArray = (JsonObject) o;
        final VideoGroupAdapter videoGroupAdapter = new VideoGroupAdapter();
        this.fragment.videoList.setAdapter(videoGroupAdapter);
        throw null;
    }

    @Override
    public final void onError(final Throwable t) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(this.fragment.mainActivity, t.getMessage());
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }

    public VideoListSubscriber(final BaseVideoFragment fragment) {
        this.fragment = fragment;
    }
}
