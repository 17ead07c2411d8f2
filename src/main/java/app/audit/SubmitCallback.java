package app.audit;

import app.util.UiHelper;

public final class SubmitCallback implements e8.d {
    public final ReviewFragmentBase fragment;

    public SubmitCallback(ReviewFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(fragment.r(), "要货审核", "正在提交。。。");
    }

    @Override
    public final void p(Object value) {
        UiHelper.notifyOrderUpdated();
    }

    @Override
    public final void n(Throwable e) {
        UiHelper.dismissLoading();
        UiHelper.showAlert(UiHelper.currentActivity, e.getMessage());
        fragment.clickGuard = 0;
    }

    @Override
    public final void b() {
        fragment.activity.runOnUiThread(() -> fragment.onBackPressed());
        UiHelper.dismissLoading();
        UiHelper.toastOnUiThread(UiHelper.currentActivity, "要货审核提交成功。");
    }
}
