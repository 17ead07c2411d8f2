package app.purchasereturn;

import app.jalrora.BaseJalroRaDetailFragment;
import app.jalrora.JalroRaDetailFragment;
import app.table.Row;
import app.table.Table;
import app.util.UiHelper;

import java.util.UUID;

public final class DetailSubscriber implements e8.d {
    public final ReturnSearchFragment fragment;
    public final UUID itemId;
    public final Row item;

    public DetailSubscriber(ReturnSearchFragment fragment, UUID uuid, Row item) {
        this.fragment = fragment;
        itemId = uuid;
        this.item = item;
    }

    @Override
    public final void m(g8.b_2 disposable) {
        UiHelper.showLoading(UiHelper.currentActivity, "搜索", "正在加载单据明细...请稍等。");
    }

    @Override
    public final void p(Object value) {
        Table t = (Table) value;
        BaseJalroRaDetailFragment putDetailFrag = new JalroRaDetailFragment();
        putDetailFrag.title = "进货退货明细";
        putDetailFrag.billId = itemId;
        putDetailFrag.detailRows = t;

        BaseJalroRaDetailFragment.selectedRow = item;
        fragment.mainActivity.pushFragment(putDetailFrag, false);
    }

    @Override
    public final void n(Throwable t) {
        android.support.v4.media.c_2.r(t);
    }

    @Override
    public final void b() {
        UiHelper.dismissLoading();
    }
}
