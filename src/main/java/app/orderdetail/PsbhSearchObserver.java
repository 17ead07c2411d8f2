/*
 * Receives the table for the grouped tabs on the main thread. It inserts a header row before each
 * new group and binds the result to searchAdapter.
 */
package app.orderdetail;

import app.order.adapter.TaggedMixedItemAdapter;
import app.table.Table;
import app.table.Row;
import app.table.Column;

import app.util.UiHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public final class PsbhSearchObserver implements Observer<Table> {
    public final PsbhSearchFragment fragment;

    public PsbhSearchObserver(PsbhSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        UiHelper.showLoading(fragment.mainActivity, "正在加载", "正在加载数据请稍等......");
    }

    @Override
    public final void onNext(Table item) {
        Table value = item;
        PsbhSearchFragment _this = fragment;
        // tabType is read when the data arrives, not when the load started.
        if (_this.tabType == 1) {
            //group-by
            String last = "-1";
            TaggedMixedItemAdapter adapter = _this.searchAdapter;
            // Example for dbdh A, A, B: at i=0 a header is inserted, giving hA A A B. The shifted
            // A at i=1 matches last. At i=3, B differs and gets a header, giving hA A A hB B.
            // getRowCount is re-read on each pass, so inserted rows extend the loop.
            for (int i = 0; i < value.getRowCount(); i++) {
                String code = value.getRow(i).getString("dbdh");

                if (!last.equalsIgnoreCase(code)) {
                    Row row = value.newRow();
                    row.setString("khmc", code);
                    // Header rows put the group code in khmc and set type through
                    // setTextFromResource(1, "type"); type is the field onItemSelected checks
                    // before navigating.
                    row.setTextFromResource(1, "type");
                    value.rows.add(i, row);
                    last = code;
                }
            }

            adapter.setDataSource(value, false);
        } else {
            TaggedMixedItemAdapter adapter = _this.searchAdapter;
            // Other tabs sort by khmc first so equal customer names sit together; here the
            // comparison is case-sensitive and starts from the empty string.
            Table table = value.sortRows(new Column("khmc"));

            String last = "";
            for (int i = 0; i < table.getRowCount(); i++) {
                String code = table.getRow(i).getString("khmc");

                if (!last.equals(code)) {
                    Row row = value.newRow();
                    row.setString("khmc", code);
                    row.setTextFromResource(1, "type");
                    table.rows.add(i, row);
                    last = code;
                }
            }

            adapter.setDataSource(table, false);
        }
        // Installing searchAdapter replaces dataAdapter if tab 0 was shown before.
        _this.recyclerView.setAdapter(_this.searchAdapter);
    }

    @Override
    public final void onError(Throwable e) {
        android.support.v4.media.c_2.r(e);
    }

    @Override
    public final void onComplete() {
        UiHelper.dismissLoading();
    }
}
