/*
 * Row view for one stock-check line, where the user enters a count in three units and sees it
 * compared with totalQty. The constructor inflates and binds the layout, wires click handlers and
 * registers each input with MainActivity.bindKeyboard. It also attaches one watcher per input, and
 * each watcher updates its unit count and calls recalculate. recalculate folds the three counts
 * into one total and writes sfpd and spsl back to dataRow. It then refreshes colours, status label
 * and hint, and notifies the listener. recalculate and updateStatus do nothing while dataRow is
 * null.
 */
package app.stockcheck.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.ClickDispatcher;
import app.base.ClickHandler;
import app.databinding.ListItemPdshDetailBinding;
import app.databinding.ProductDetailBinding4;
import app.melrozo.config.Product;
import app.main.MainActivity;
import app.table.Row;
import app.util.UiHelper;

import com.ixrilor.melrozo.R;
import androidx.viewbinding.ViewBindings;

public final class StockCheckItemView extends LinearLayout {
    public ListItemPdshDetailBinding binding = null;

    /**
     * Counts typed into priceInput, stockInput and remarkInput; recalculate multiplies the first
     * two by bigUnitRate and unitRatio and adds the third as is.
     */
    public int bigCount = 0;
    public int smallCount = 0;
    public int looseCount = 0;
    /**
     * Loose units per big and per middle unit; both are read from the row by the adapter.
     */
    public int bigUnitRate = 0;
    public int unitRatio = 0;
    /**
     * Reference quantity the entered total is compared with for colours; pdQty is the separate
     * threshold used by updateHint.
     */
    public int totalQty = 0;
    public int pdQty = 0;
    /**
     * Row that edits are written back into; while it is null the watchers and recalculate do
     * nothing.
     */
    public Row dataRow = null;
    public Product formatter = null;

    /**
     * Told after each recalculation that changed the row; may be null.
     */
    public ChangeListener itemDataChanged;


    public StockCheckItemView(Context context) {
        super(context, null, R.attr.list_item_vertical);
        // Inflated with attachToRoot false and added by hand, so the root view itself is available
        // for bindLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.list_item_pdsh_detail, this, false);
        addView(root);
        binding = bindLayout(root);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.tvPP.setOnClickListener(new ClickDispatcher(28, this));
        binding.tvPL.setOnClickListener(new ClickHandler(28, this));
        // The cast fails for any other activity type, so this view can only be built while a
        // MainActivity is current.
        MainActivity mainActivity = (MainActivity) UiHelper.currentActivity;
        mainActivity.bindKeyboard(binding.includeEdit.priceInput);
        mainActivity.bindKeyboard(binding.includeEdit.stockInput);
        mainActivity.bindKeyboard(binding.includeEdit.remarkInput);
        binding.includeEdit.priceInput.addTextChangedListener(new ItemFirstWatcher(this));
        binding.includeEdit.stockInput.addTextChangedListener(new ItemSecondWatcher(this));
        binding.includeEdit.remarkInput.addTextChangedListener(new ItemThirdWatcher(this));
    }

    /**
     * Looks up every child the binding needs and fails early through requireView if any is
     * missing. tvDjkcLabel and tvKcLabel are only checked to exist, not kept.
     */
    private static ListItemPdshDetailBinding bindLayout(View root) {
        View includeEdit = requireView(root, R.id.includeEdit);
        ProductDetailBinding4 editBinding = ProductDetailBinding4.bind(
                includeEdit);
        TextView lblCPMC = (TextView) requireView(root, R.id.lblCPMC);
        TextView lblGGXH = (TextView) requireView(root, R.id.lblGGXH);
        TextView lblHH = (TextView) requireView(root, R.id.lblHH);
        TextView tvBZ = (TextView) requireView(root, R.id.tvBZ);
        TextView tvDjkc = (TextView) requireView(root, R.id.tvDjkc);
        requireView(root, R.id.tvDjkcLabel);
        TextView tvError = (TextView) requireView(root, R.id.tvError);
        TextView tvKC = (TextView) requireView(root, R.id.tvKC);
        requireView(root, R.id.tvKcLabel);
        TextView tvPDZT = (TextView) requireView(root, R.id.tvPDZT);
        TextView tvPL = (TextView) requireView(root, R.id.tvPL);
        TextView tvPP = (TextView) requireView(root, R.id.tvPP);
        TextView tvScrq = (TextView) requireView(root, R.id.tvScrq);
        return new ListItemPdshDetailBinding(editBinding, lblCPMC, lblGGXH, lblHH, tvBZ, tvDjkc,
                tvError, tvKC, tvPDZT, tvPL, tvPP, tvScrq);
    }

    // Fails with the resource name of a view the layout is expected to contain
    private static View requireView(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public void recalculate() {
        if (dataRow == null) {
            return;
        }

        // Example: bigCount 2 at rate 12, smallCount 1 at ratio 3 and looseCount 3 give 24 + 3 + 3
        // = 30.
        int totalCount = bigCount * bigUnitRate + smallCount * unitRatio + looseCount;

        // The row is flagged in sfpd when at least one input holds any text, even a zero; it is
        // unflagged only when all three are empty.
        boolean checked = binding.includeEdit.priceInput.getText().toString().isEmpty();
        checked &= binding.includeEdit.stockInput.getText().toString().isEmpty();
        checked &= binding.includeEdit.remarkInput.getText().toString().isEmpty();

        dataRow.setBoolean("sfpd", !checked);
        dataRow.setTextFromResource(totalCount, "spsl");

        updateColors(totalCount, totalQty, !checked);

        // updateStatus rereads sfpd and spsl from the row, so it must run after they are written
        // above.
        updateStatus();

        updateHint(totalCount, !checked);
        if(itemDataChanged!=null)
            itemDataChanged.notifyChanged();
    }

    /**
     * Shows a warning only for a counted row with a nonzero pdQty. A zero count gets one message,
     * a count below pdQty gets another, and anything else clears the text. With pdQty 5: qty 0
     * gives the zero message, 3 gives the below message, and 5 or 8 clear it.
     */
    public void updateHint(int qty, boolean checked) {
        if (!checked || pdQty == 0) {
            binding.tvError.setText("");
            return;
        }
        if (qty == 0)
            binding.tvError.setText(R.string.dongjieKucunPandian_panling);
        else if (qty < pdQty) {
            binding.tvError.setText(R.string.dongjieKucunPandian_pandianShuliangXiaoyuDongjieShuliang);
        } else
            binding.tvError.setText("");
    }

    /**
     * Gives every edit field one colour by comparing qty with totalQty: more gets pd_ying, less
     * gets pd_kui, and equal gets pd_ping. Uncounted rows instead restore the productName_black
     * colours, alternating the plain and second shades across the fields, and return early.
     */
    public void updateColors(int qty, int totalQty, boolean checked) {
        int color;
        if (qty > totalQty && checked) {
            color = getResources().getColor(R.color.pd_ying);
            binding.includeEdit.priceInput.setTextColor(getResources().getColor(R.color.pd_ying));
        } else if (qty < totalQty && checked) {
            color = getResources().getColor(R.color.pd_kui);
            binding.includeEdit.priceInput.setTextColor(getResources().getColor(R.color.pd_kui));
        } else if (checked) {
            color = getResources().getColor(R.color.pd_ping);
            binding.includeEdit.priceInput.setTextColor(getResources().getColor(R.color.pd_ping));
        } else {
            binding.includeEdit.priceInput.setTextColor(getResources().getColor(R.color.productName_black));
            binding.includeEdit.titleView.setTextColor(getResources().getColor(R.color.productName_black_second));
            binding.includeEdit.stockInput.setTextColor(getResources().getColor(R.color.productName_black));
            binding.includeEdit.codeView.setTextColor(getResources().getColor(R.color.productName_black_second));
            binding.includeEdit.nameView.setTextColor(getResources().getColor(R.color.productName_black));
            binding.includeEdit.remarkInput.setTextColor(getResources().getColor(R.color.productName_black_second));
            return;
        }
        binding.includeEdit.titleView.setTextColor(color);
        binding.includeEdit.stockInput.setTextColor(color);
        binding.includeEdit.codeView.setTextColor(color);
        binding.includeEdit.nameView.setTextColor(color);
        binding.includeEdit.remarkInput.setTextColor(color);
    }

    /**
     * Reads the label from the row, not the view's fields. An uncounted row gets its own label. A
     * counted row compares zmsl with spsl, so zmsl 10 and spsl 7 take the zmsl-greater branch,
     * which setStatusText colours pd_kui.
     */
    public void updateStatus() {
        if (dataRow == null) {
            return;
        }
        if (!dataRow.getBoolean("sfpd")) {
            setStatusText("未盘");
        }
        if (dataRow.getBoolean("sfpd")) {
            int totalQty = dataRow.getInt("zmsl");
            int qty = dataRow.getInt("spsl");
            String txt;
            if (totalQty == qty) {
                txt = "盘平";
            } else if (totalQty > qty) {
                txt = "盘亏";
            } else {
                txt = "盘盈";
            }
            setStatusText(txt);
        }
    }

    /**
     * Colours the three comparison labels and shows them. Any other text, including the uncounted
     * label, is still set, but the view is made INVISIBLE, which keeps its space.
     */
    public void setStatusText(String statusText) {
        int visibility = View.VISIBLE;
        switch (statusText) {
            case "盘亏":
                binding.tvPDZT.setTextColor(this.getResources().getColor(R.color.pd_kui));
                break;
            case "盘平":
                binding.tvPDZT.setTextColor(this.getResources().getColor(R.color.pd_ping));
                break;
            case "盘盈":
                binding.tvPDZT.setTextColor(this.getResources().getColor(R.color.pd_ying));
                break;
            default:
                visibility = View.INVISIBLE;
                break;
        }
        binding.tvPDZT.setVisibility(visibility);
        binding.tvPDZT.setText(statusText);
    }

    public ChangeListener getItemDataChanged() {
        return itemDataChanged;
    }

    public void setItemDataChanged(ChangeListener itemDataChanged) {
        this.itemDataChanged = itemDataChanged;
    }

    /**
     * Callback fired after an edit has changed the bound row's sfpd and spsl.
     */
    public interface ChangeListener{
        void notifyChanged();
    }
}
