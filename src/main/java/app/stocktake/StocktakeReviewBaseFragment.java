/*
 * Inflates the submit layout into a QueryFormBinding wrapped by ReviewViews. ReviewViews finds the
 * confirm and cancel buttons and gives named setters for the header texts. stocktakeUuid,
 * warehouse and stocktakeData must be set before the page shows, because onShow reads
 * stocktakeData's rows; ReviewSubmitClickListener later sends these same three fields.
 */
package app.stocktake;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import java.util.UUID;

import app.base.BaseFragment;
import app.databinding.QueryFormBinding;
import app.stock.model.Warehouse;
import app.table.Table;

/**
 * Stocktake audit submit page (pushed by CheckSubmitObserver once no counted line is below its
 * frozen stock): the warehouse, the number of lines and the approved totals; confirm asks
 * "您确定要提交盘点单吗？" (app.base.ClickDispatcher 25) and ReviewSubmitClickListener books the
 * stocktake; cancel (ClickHandler 25) goes back to the lines.
 */
public class StocktakeReviewBaseFragment extends BaseFragment {
    public static final int defaultMode = 0;

    public ReviewViews binding = null;
    /** The stocktake bill (XS_PDZB id). */
    public UUID stocktakeUuid = null;
    public Warehouse warehouse = null;
    /** Its lines as the audit screen shows them (kgQueryCKPDCBList, spsl = approved count). */
    public Table stocktakeData = null;

    /** The page's views: the header texts, the counted totals and the two buttons. */
    public static final class ReviewViews {
        public final QueryFormBinding form;
        public final View confirmButton;
        public final View cancelButton;

        public ReviewViews(QueryFormBinding form) {
            this.form = form;
            // Both buttons are looked up by id in the inflated root, so the layout must contain
            // btnSubmit and textView_title_back, or the fields hold null.
            this.confirmButton = form.getRoot().findViewById(R.id.btnSubmit);
            this.cancelButton = form.getRoot().findViewById(R.id.textView_title_back);
        }

        public void setTitleText(String text) {
            form.unitView.setText(text);
        }

        public void setSubtitleText(String text) {
            // The subtitle and warehouse name are set as data-binding variables (amount, keyword)
            // and appear at the next binding pass. setTitleText, by contrast, writes unitView
            // directly.
            form.setAmount(text);
        }

        public void setWarehouseName(String text) {
            form.setKeyword(text);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ReviewViews((QueryFormBinding) ViewDataBinding.j(inflater, R.layout.fragment_kcpd_submit, container, false, null));
        return binding.form.getRoot();
    }

    @Override
    public void onShow() {
        // The subtitle counts lines; for example, 8 lines give 共 8 条. stocktakeData must be
        // non-null here.
        binding.setSubtitleText("共 " + stocktakeData.getRowCount() + " 条");
        // The totals are drawn by StocktakeSubmitBaseFragment's static helper directly into this
        // form binding.
        StocktakeSubmitBaseFragment.showTotals(stocktakeData, binding.form);
    }
}
