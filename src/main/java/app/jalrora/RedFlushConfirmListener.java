package app.jalrora;

import app.dialog.ConfirmDialog2;
import app.util.UiHelper;

import java.util.UUID;

/**
 * Runs the red-flush request when the user confirms the red-flush dialog; a cancel does nothing.
 */
public final class RedFlushConfirmListener implements ConfirmDialog2.ResultListener {
    public final BaseJalroRaDetailFragment fragment;

    public RedFlushConfirmListener(BaseJalroRaDetailFragment self) {
        fragment = self;
    }

    @Override
    public void onConfirm(boolean okOrCancel) {
        if (okOrCancel) {
            BaseJalroRaDetailFragment self = fragment;
            // 防止重复发起请求。
            if (UiHelper.isThrottled(500))
                return;
            // The bill id is read from the static paramMap row, not from the fragment's billId
            // field.
            UUID billId = BaseJalroRaDetailFragment.paramMap.getUuid("id");
            RedFlushTask task = new RedFlushTask(billId);
            // The task runs on a background scheduler and its callback is delivered on another
            // scheduler.
            new n8.b_2<>(task).v(t8.a_2.b)
                    .n(f8.a_2.a())
                    .t(new RedFlushCallback(self, billId));
        }
    }
}
