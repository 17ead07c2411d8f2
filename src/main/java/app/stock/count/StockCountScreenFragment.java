package app.stock.count;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.action.ActionClickListener;
import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.stockcheck.list.TaggedStockCheckAdapter;
import app.table.Table;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.util.HashMap;

public final class StockCountScreenFragment extends StockCountFragment implements y9.a_2, y9.b_2 {
    public View rootView;

    public final k9.j_2 viewInjector = new k9.j_2(1);

    public StockCountScreenFragment() {
        super();
        new HashMap<>();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_pdsh_detail, container, false);
        }

        return rootView;
    }

    @Override
    public final void J() {
        J = true;

        this.listView = null;
        this.rootView = null;
    }

    @Override
    public final void l(y9.a_2 finder) {
        listView = finder.h(R.id.grid);

        TextView lblSystem = finder.h(R.id.lblBottom);
        title = "库存盘点";
        this.binding.valueView.setVisibility(View.VISIBLE);

        // 底部提示
        int yellow = x().getColor(R.color.pd_ying);
        int red = x().getColor(R.color.pd_kui);
        int blue = x().getColor(R.color.pd_ping);
        int gray = x().getColor(R.color.black_color_2);

        SpannableString spannable = new SpannableString("绿色 盘盈，红色 盘亏，蓝色 盘平，黑色 未盘");
        UiHelper.setColorSpan(spannable, 0, 2, yellow);
        UiHelper.setColorSpan(spannable, 6, 8, red);
        UiHelper.setColorSpan(spannable, 12, 14, blue);
        UiHelper.setColorSpan(spannable, 18, 20, gray);
        this.binding.valueView.setText(spannable);
        this.binding.setUnitText(checkInfo.name);

        adapter.itemListener = new ReloadDetailListener(this);
        listView.setAdapter(adapter);

        binding.subtitleView.setOnClickListener(new ClickDispatcher(29,this));

        this.binding.confirmButton.setOnClickListener(new ActionClickListener(15, this));

        binding.imageText.setOnClickListener(new ClickHandler(29, this));

        if (this.checkDetail == null) {
            // 开启异步线程加载盘点单明细
            e8.b_2<Table> observableSource0 = new CheckDetailLoader(this);
            n8.b_2<Table> observable0 = new n8.b_2<Table>(observableSource0);
            observable0.v(t8.a_2.b)
                    .n(f8.a_2.a())
                    .t(new DetailLoadObserver(this));

        } else {
            adapter.replaceItems(this.checkDetail);
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        k9.j_2 bindingScope = k9.j_2.b;
        k9.j_2.b = this.viewInjector;
        k9.j_2.c(this);
        adapter = new TaggedStockCheckAdapter(r(), this);
        super.G(savedInstanceState);
        k9.j_2.b = bindingScope;
    }

    @Override
    public final void R() {
        this.viewInjector.b(this);
    }

    @Override
    public final <T extends View> T h(int id) {
        View view = this.rootView;
        return (view == null) ? null : view.findViewById(id);
    }
}
