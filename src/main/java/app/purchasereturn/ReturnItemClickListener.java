package app.purchasereturn;

import app.table.Row;
import app.table.Table;

import com.ixrilor.android.control.DelayBindRecyclerView;

import java.util.UUID;

public final class ReturnItemClickListener implements DelayBindRecyclerView.BindAdapter.ItemClickListener {
    public final ReturnSearchFragment fragment;

    public ReturnItemClickListener(ReturnSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(DelayBindRecyclerView.BindAdapter.DelayViewHolder v) {
        Row item = fragment.adapter.getItem(v.getPosition());
        if (item.getInt("type") == 1) {
            return;
        }

        UUID id = item.getUuid("id");
        n8.b_2<Table> observable = new n8.b_2<>(new DetailQueryTask(id));
        DetailSubscriber observer = new DetailSubscriber(fragment, id, item);
        observable.v(t8.a_2.b)
                .n(f8.a_2.a())
                .t(observer);
    }
}
