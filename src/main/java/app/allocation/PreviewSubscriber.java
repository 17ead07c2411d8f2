/*
 * Observer that moves the preview page on to the submit page when the observed work emits. When
 * the work fails, it shows the error's message in a dialog on the current activity; completion and
 * subscription need no handling.
 */
package app.allocation;

import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PreviewSubscriber
        implements Observer<Object>
{

    public final AllocationPreviewFragment2 preview;

    @Override
    public final void onComplete()
    {
    }

    @Override
    public final void onSubscribe(Disposable disposable)
    {
    }

    @Override
    public final void onError(Throwable throwable)
    {
        UiHelper.showMessageDialog(UiHelper.currentActivity, "\u63D0\u793A", throwable.getMessage());
    }

    @Override
    public final void onNext(Object obj)
    {
        preview.goToSubmitPage();
    }

    public PreviewSubscriber(AllocationPreviewFragment2 previewPage)
    {
        super();
        preview = previewPage;
    }
}
