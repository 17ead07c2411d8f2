package app.refund;

/**
 * After TipFlagTask finishes, redraws the category list so the new showTip flags appear; the
 * emitted value is not used.
 */
public final class AdapterRefreshCallback implements e8.d {
    public final InboundEditFragment fragment;

    public AdapterRefreshCallback(InboundEditFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void m(g8.b_2 d) {

    }

    @Override
    public void p(Object obj) {
        Integer i=(Integer) obj;
        fragment.categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void n(Throwable e) {

    }

    @Override
    public void b() {

    }
}
