package app.allocation;

import e8.Observer;
import g8.Disposable;
import app.util.UiHelper;

/**
 * On success it moves to the submit page. On error it shows the throwable's message in a dialog on
 * UiHelper.currentActivity.
 */
public final class PreviewSubscriber
        implements Observer<Object>
{

    public final AllocationPreviewFragment2 preview;

    @Override
    public final void b()
    {
    }

    @Override
    public final void m(Disposable disposable)
    {
    }

    @Override
    public final void n(Throwable throwable)
    {
        UiHelper.showMessageDialog(UiHelper.currentActivity, "\u63D0\u793A", throwable.getMessage());
    }

    @Override
    public final void p(Object obj)
    {
        preview.goToSubmitPage();
    }

    public PreviewSubscriber(AllocationPreviewPage previewPage)
    {
        super();
        preview = previewPage;
    }
}
