/*
 * Concrete count screen that connects the base fragment's state to its views through an
 * AndroidAnnotations view notifier. onCreate registers this fragment with its own notifier and
 * creates the adapter, and onCreateView inflates the layout. onViewCreated then fires
 * onViewChanged. That method finds the list, paints the colour legend and installs listeners. It
 * also either loads the details from the server or reuses a table already held. checkInfo must be
 * set before the view is created, because onViewChanged reads its name.
 */
package app.stock.count;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.ClickHandler;
import app.stockcheck.list.TaggedStockCheckAdapter;
import app.table.Table;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.util.HashMap;
import app.dialog.ClickDispatcher;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableOnSubscribe;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StockCountScreenFragment extends StockCountFragment implements HasViews, OnViewChangedListener {
    public View rootView;

    /**
     * Notifier that holds this fragment as its only registered listener; onViewCreated fires it.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public StockCountScreenFragment() {
        super();
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the binding and returns its root; the layout below is used only
        // if that result is null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pdsh_detail, container, false);
        }

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing these makes internalFindViewById return null once the view is gone.
        this.listView = null;
        this.rootView = null;
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Lookups go through internalFindViewById, which searches rootView, so this has to run
        // after onCreateView.
        listView = finder.internalFindViewById(R.id.grid);

        TextView lblSystem = finder.internalFindViewById(R.id.lblBottom);
        title = "库存盘点";
        this.binding.valueView.setVisibility(View.VISIBLE);

        // 底部提示
        int yellow = getResources().getColor(R.color.pd_ying);
        int red = getResources().getColor(R.color.pd_kui);
        int blue = getResources().getColor(R.color.pd_ping);
        int gray = getResources().getColor(R.color.black_color_2);

        // Legend for the four isEnough states; each span starts at one two-character colour word,
        // at offsets 0, 6, 12 and 18.
        SpannableString spannable = new SpannableString("绿色 盘盈，红色 盘亏，蓝色 盘平，黑色 未盘");
        UiHelper.setColorSpan(spannable, 0, 2, yellow);
        UiHelper.setColorSpan(spannable, 6, 8, red);
        UiHelper.setColorSpan(spannable, 12, 14, blue);
        UiHelper.setColorSpan(spannable, 18, 20, gray);
        this.binding.valueView.setText(spannable);
        // checkInfo is null after construction, so the caller must set it before the view is built
        // or this line throws.
        this.binding.setUnitText(checkInfo.name);

        // Edits in list items call refreshTotals through this listener.
        adapter.itemListener = new ReloadDetailListener(this);
        listView.setAdapter(adapter);

        binding.subtitleView.setOnClickListener(new app.base.ClickDispatcher(29,this));

        this.binding.confirmButton.setOnClickListener(new ClickDispatcher(15, this));

        binding.imageText.setOnClickListener(new ClickHandler(29, this));

        // A table already held, for example when the view is rebuilt, is shown again without
        // another server call.
        if (this.checkDetail == null) {
            // 开启异步线程加载盘点单明细
            ObservableOnSubscribe<Table> observableSource0 = new CheckDetailLoader(this);
            Observable<Table> observable0 = Observable.create(observableSource0);
            // The request runs on an io thread, and DetailLoadObserver gets the table on the main
            // thread.
            observable0.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DetailLoadObserver(this));

        } else {
            adapter.replaceItems(this.checkDetail);
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration below lands there, then restores
        // the previous notifier after super.onCreate.
        OnViewChangedNotifier bindingScope = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The adapter is created here, before any view exists, because onViewChanged sets it on
        // the list.
        adapter = new TaggedStockCheckAdapter(getActivity(), this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(bindingScope);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Fires onViewChanged with this fragment as the finder, so lookups use the rootView set in
        // onCreateView.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = this.rootView;
        return (view == null) ? null : view.findViewById(id);
    }
}
