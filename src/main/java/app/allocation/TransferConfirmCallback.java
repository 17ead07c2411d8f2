package app.allocation;

import app.dialog.ConfirmDialog2;

// 确认对话框的回调
public final class TransferConfirmCallback implements ConfirmDialog2.ResultListener {
    public final TransferSubmitFragment owner;

    @Override
    public final void onConfirm(boolean confirm) {
        // The print count is reset before every choice, including cancel.
        owner.printCount = 0;

        // 用户选择确定
        if (confirm) {
            // 提交给服务器
            new n8.b_2<>(new TransferUploader(owner))
                    .v(t8.a_2.b)
                    .n(f8.a_2.a())
                    .t(new TransferSubmitObserver(owner));
        }
    }

    public TransferConfirmCallback(final TransferSubmitFragment owner) {
        this.owner = owner;
    }
}
