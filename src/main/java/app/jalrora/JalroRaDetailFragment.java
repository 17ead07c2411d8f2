package app.jalrora;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q_2;

import app.base.CallbackDispatcher;
import app.base.MultiCallbackDispatcher;
import app.dialog.ConfirmDialog;
import app.dialog.SpinnerPopup;
import app.melrozo.config.Globals;
import app.main.MainActivity;
import app.order.adapter.ProductItemAdapter;
import app.table.Row;
import app.table.Table;
import app.util.NumberUtil;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;

import java.math.BigDecimal;
import java.util.HashMap;

public final class JalroRaDetailFragment extends
        BaseJalroRaDetailFragment implements y9.a_2, y9.b_2 {
    public final k9.j_2 lifecycleHelper = new k9.j_2(1);
    public View rootView;

    @Override
    public void G(Bundle savedInstanceState) {
        // The shared helper is swapped in for this setup and restored afterwards, so other
        // fragments keep their own.
        k9.j_2 previous = k9.j_2.b;
        k9.j_2.b = lifecycleHelper;
        k9.j_2.c(this);
        q_2 context = r();
        adapter = new ProductItemAdapter(context, this, 1);

        super.G(savedInstanceState);
        k9.j_2.b = previous;
    }

    @Override
    public void J() {
        super.J();
        rootView = null;
        listView = null;
    }

    @Override
    public View H(LayoutInflater arg1, ViewGroup arg2, Bundle arg3) {
        rootView = super.H(arg1, arg2, arg3);
        // Falls back to a plain inflate when the base class returns no view.
        if (rootView == null) {
            rootView = arg1.inflate(R.layout.fragment_put_storage_detail,
                    arg2, false);

        }
        return rootView;
    }

    @Override
    public void l(y9.a_2 finder) {
        listView = finder.h(R.id.grid);

        TextView lblBottom = finder.h(R.id.lblBottom);

        View backView = finder.h(R.id.textView_title_back);
        View switchView = finder.h(R.id.menu_more);
        View tvPrint = finder.h(R.id.tvPrint);

        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }

        if (switchView != null) {
            switchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is built once on the first tap and reused after that.
                    if (redFlushPopup == null) {
                        redFlushPopup = new SpinnerPopup((MainActivity) UiHelper.currentActivity);
                        Table options = SpinnerPopup.createColumns();
                        Row optionRow = options.newRow();
                        optionRow.setString("MC", "红冲");
                        options.addRow(optionRow);
                        redFlushPopup.table = options;
                        // The popup is fixed at one fifth of the screen width.
                        redFlushPopup.fixedWidth = UiHelper.screenWidth() / 5;
                        redFlushPopup.buildPopup();
                        redFlushPopup.itemSelectedListener = new CallbackDispatcher(26, JalroRaDetailFragment.this);
                    }
                    redFlushPopup.showAt(v, Gravity.BOTTOM);
                }
            });
        }

        if (tvPrint != null) {
            tvPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultiCallbackDispatcher listener = new MultiCallbackDispatcher(22, JalroRaDetailFragment.this);
                    ConfirmDialog dialog = new ConfirmDialog(mainActivity);
                    dialog.title = "询问";
                    dialog.message = "确认打印吗？";
                    dialog.positiveText = "打印";
                    dialog.negativeText = "取消";
                    dialog.setCancelable(true);
                    dialog.listener = listener;
                    dialog.setOnCancelListener(null);
                    dialog.show();
                }
            });
        }

        binding.setNameText(vendorName);
        binding.setPriceText(paramMap.getString("gysmc"));
        binding.setUnitText(paramMap.getString("ckmc"));
        binding.setRemarkText(paramMap.getString("rkdh"));
        binding.setSumText(paramMap.getString("bz"));

        // paramMap and detailRows must be set before this runs, or the bindings fail with a null
        // reference.
        listView.setAdapter(adapter);
        adapter.setData(detailRows);

        // 显示金额和数量。
        BigDecimal amount = BigDecimal.ZERO;
        int bigQuantity = 0,
                middleQuantity = 0,
                smallQuantity = 0;
        int rowCount = detailRows.getRowCount();
        for (int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
            Row row = detailRows.getRow(rowIndex);
            int quantity = row.getInt("Quantity");
            // A ProductConvertRate of zero makes the division throw ArithmeticException.
            int convertRate = row.getInt("ProductConvertRate");
            int factor = row.getInt("zjhsbl");

            // Splits each quantity into big, middle and small units. For example, quantity 25 with
            // a rate of 12 and no middle factor gives 2 big and 1 small.
            int bigPart = quantity / convertRate;
            int middlePart = 0;
            int smallPart;
            // The middle unit is used only when zjhsbl is positive; otherwise the remainder goes
            // entirely to small units.
            if (factor > 0) {
                middlePart = android.support.v4.media.c_2.b(bigPart, convertRate, quantity, factor);
                smallPart = quantity - bigPart * convertRate - middlePart * factor;
            } else {
                smallPart = quantity - bigPart * convertRate;
            }
            // With a rate of 1 there is no larger unit, so the whole quantity counts as small.
            if (convertRate == 1) {
                bigPart = 0;
                middlePart = 0;
                smallPart = quantity;
            }

            bigQuantity += bigPart;
            middleQuantity += middlePart;
            smallQuantity += smallPart;
            amount = amount.add(row.getDecimal("Amount"));
        }

        // The amount is hidden as "**" unless the user is logged in.
        if (Globals.loggedIn)
            binding.setStockText(NumberUtil.format(amount));
        else binding.setStockText("**");
        // Shows the row count as "共计N条".
        binding.setCodeText(android.support.v4.media.c_2.m("共计").append(detailRows.getRowCount()).append("条").toString());
        binding.quantityView.setBigValue(bigQuantity + "");
        binding.quantityView.setMiddleValue(middleQuantity + "");
        binding.quantityView.setSmallValue(smallQuantity + "");
    }

    public JalroRaDetailFragment() {
        new HashMap<>();
    }

    @Override
    public void R() {
        // Releases the view bindings held by the helper when the view is torn down.
        lifecycleHelper.b(this);
    }

    @Override
    public <T extends View> T h(int arg1) {
        // Returns null before the view exists or after it is destroyed.
        return rootView == null ? null : rootView.findViewById(arg1);
    }
}
