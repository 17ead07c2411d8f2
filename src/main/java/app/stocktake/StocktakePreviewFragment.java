/*
 * Builds the preview screen in code: a scrolling TextView holding the receipt from buildText,
 * above a print button. printData must be set before the view is created, because buildText runs
 * inside onCreateView and reads its rows directly; queryParams may stay null. Printing sends the
 * text shown in the view rather than a fresh build. It runs on an io thread, with a loading dialog
 * shown from subscription until completion.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.base.BaseFragment;
import app.melrozo.config.AppConfig;
import app.melrozo.config.Globals;
import app.stock.model.Warehouse;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.UiHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Print preview of a stocktake (app.base.ClickDispatcher 27 from the stocktake list, and its
 * default branch): the receipt text of the lines (book quantity, counted quantity, difference)
 * and a print button that sends it to the Bluetooth printer (UiHelper.printContent, the copies
 * set in the configuration).
 */
public final class StocktakePreviewFragment extends BaseFragment {
    public Warehouse queryParams = null;
    public Table printData = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        title = "盘点单预览";
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        // Declared final so the click listener can read the text that is shown.
        final TextView text = new TextView(getContext());
        text.setText(buildText());
        scroll.addView(text);
        // A height of 0 with weight 1 gives the scroll view all the height the button leaves,
        // which keeps the button at the bottom.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button print = new Button(getContext());
        print.setText("打印");
        print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                print(text.getText().toString());
            }
        });
        root.addView(print);
        return root;
    }

    /** Header (warehouse, day, user), then one block per line. */
    public final String buildText() {
        StringBuilder sb = new StringBuilder();
        sb.append(UiHelper.padCenterSpaced("盘点单")).append("\n");
        sb.append("仓库：").append(queryParams == null ? "" : queryParams.name).append("\n");
        // The date is the moment the preview is built, not the date of the stocktake.
        sb.append("日期：").append(CommonUtils.formatDateTime(CommonUtils.now())).append("\n");
        sb.append("盘点人：").append(Globals.serverUrl).append("\n");
        sb.append("--------------------------------\n");
        int index = 0;
        // Each row yields two lines: its 1-based number with ProductName, then book zmsl, counted
        // spsl and the difference counted − book. Example: book 12 and counted 10 print 差异 -2; a
        // surplus prints a positive number.
        for (Row row : printData.rows) {
            int book = row.getInt("zmsl");
            int counted = row.getInt("spsl");
            sb.append(++index).append(". ").append(row.getString("ProductName")).append("\n");
            sb.append("   账面 ").append(book).append("  实盘 ").append(counted)
                    .append("  差异 ").append(counted - book).append("\n");
        }
        sb.append("--------------------------------\n");
        // The footer total equals the last line number printed.
        sb.append("共 ").append(printData.getRowCount()).append(" 条\n");
        return sb.toString();
    }

    private void print(final String content) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                String count = AppConfig.getPrintCount();
                // When no copy count is stored, one copy is printed.
                int copies = count == null ? 1 : Integer.parseInt(count);
                UiHelper.printContent(copies, content, AppConfig.getPrinterMac(), false);
                // The copy count is emitted, but onNext does nothing with it.
                emitter.onNext(copies);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                UiHelper.showLoading(mainActivity, "打印", "正在打印盘点单...请稍等。");
            }

            @Override
            public void onNext(Integer copies) {
            }

            @Override
            public void onError(Throwable e) {
                android.support.v4.media.c_2.r(e);
            }

            @Override
            public void onComplete() {
                UiHelper.dismissLoading();
            }
        });
    }
}
