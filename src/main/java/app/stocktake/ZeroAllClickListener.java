package app.stocktake;

import android.view.View;

public final class ZeroAllClickListener implements View.OnClickListener {
    public final StocktakeFragment fragment;

    public ZeroAllClickListener(StocktakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new n8.b_2<>(new FullZeroTask(fragment))
                .v(t8.a_2.c)
                .n(f8.a_2.a())
                .t(new ZeroListCallback(fragment));
    }
}
