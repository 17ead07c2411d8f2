package app.stocktake;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.melrozo.R;

import app.base.ClickDispatcher;
import app.order.adapter.TaggedProductDetailAdapter;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.UiHelper;
import app.view.DividerDecoration;

import java.util.HashMap;

public final class OrderDetailFragment extends OrderDetailBaseFragment implements y9.a_2, y9.b_2 {
    public final k9.j_2 presenterHelper = new k9.j_2(1);
    public View rootView;

    @Override
    public final void l(y9.a_2 viewFinder) {

        recyclerView = (DelayBindRecyclerView)viewFinder.h(R.id.grid);
        title="盘点明细";
        if(this.param!=null && !this.param.toString().equals(""))
            this.orderId = ConvertUtils.toUuidOrNil(this.param.toString());

        binding.setTitle("0");
        binding.setValue(orderInfo.name);
        binding.setLabel(CommonUtils.formatDateTime(orderDate));
        if (isAudited){
            binding.titleView.setTextColor(x().getColor(R.color.orange_main));
            binding.titleView.setText("已审核");
        }else {
            binding.titleView.setText("未审核");
        }

        binding.imageLabel.setOnClickListener(new ClickDispatcher(22,this));
        recyclerView.setLayoutManager(new LinearLayoutManager(t()));
        recyclerView.g(new DividerDecoration());

        recyclerView.setAdapter(adapter);

        new n8.b_2<>(new BrandTask(this))
                .v(t8.a_2.b)
                .n(f8.a_2.a())
                .t(new DetailLoadCallback(this));

        int color_gain = this.x().getColor(R.color.pd_ying);
        int color_loss = this.x().getColor(R.color.pd_kui);
        int color_even = this.x().getColor(R.color.pd_ping);
        int color_pending = this.x().getColor(R.color.black_color_2);

        SpannableString ss = new SpannableString("绿色 盘盈，红色 盘亏，蓝色 盘平，黑色 未盘");

        UiHelper.setColorSpan(ss, 0, 2, color_gain);
        UiHelper.setColorSpan(ss, 6, 8, color_loss);
        UiHelper.setColorSpan(ss, 12, 14, color_even);

        UiHelper.setColorSpan(ss, 18, 20, color_pending);

        binding.valueView.setText(ss);
    }

    public OrderDetailFragment() {
        new HashMap<>();
    }

    @Override
    public final View H(LayoutInflater layoutinflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.H(layoutinflater, container, savedInstanceState);
        rootView = view;
        if (rootView == null) {
            rootView = layoutinflater.inflate(R.layout.fragment_order_detail, container, false);
        }
        return rootView;
    }

    @Override
    public final void G(Bundle savedInstanceState) {
        k9.j_2 previousScope = k9.j_2.b;
        k9.j_2.b = presenterHelper;

        k9.j_2.c(this);
        r();

        this.adapter = new TaggedProductDetailAdapter(this);
        super.G(savedInstanceState);

        k9.j_2.b = previousScope;

    }

    @Override
    public final void J() {
        J = true;

        rootView = null;
        recyclerView = null;
    }

    @Override
    public final void R() {
        presenterHelper.b(this);
    }

    @Override
    public final <T extends View> T h(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }
}
