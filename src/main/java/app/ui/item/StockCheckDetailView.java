/*
 * A stock-check detail row that inflates its layout by hand and builds a StockCheckDetailBinding
 * from six text views it looks up. The lookups are nested, so the first missing view stops the
 * search, with i holding that view's ID. If every view is found, the binding and layout params are
 * set and the constructor returns early. Otherwise it throws, naming the missing resource. Three
 * checked views, the guideline and two labels, are only tested for presence and are not kept.
 */
package app.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ixrilor.melrozo.R;

import androidx.viewbinding.ViewBindings;
import app.databinding.StockCheckDetailBinding;

public final class StockCheckDetailView extends LinearLayout {

	public StockCheckDetailBinding binding = null;
	
	
	public StockCheckDetailView(Context context) {
		super(context, null, R.attr.list_item_upload_data);

		LayoutInflater _from = LayoutInflater.from(context);
		// Inflating with attachToRoot false returns the layout's own root, which the lookups and
		// the ConstraintLayout cast rely on; addView then attaches it.
		View rootView = _from.inflate(R.layout.list_item_kcpd_detail, this, false);

		addView(rootView);   
		
		// 逐个检查必需的子视图，i 记录当前检查的视图ID，缺失时用于报错
		int i = R.id.igGuid1;
		if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.igGuid1) != null) {
			i = R.id.lblCPMC;
			TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblCPMC);
			if (nameText != null) {
				i = R.id.lblGGXH;
				TextView specText = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblGGXH);
				if (specText != null) {
					i = R.id.lblSCRQ;
					TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.lblSCRQ);
					if (dateText != null) {
						i = R.id.lblSpsl;
						if ((TextView) ViewBindings.findChildViewById(rootView, R.id.lblSpsl) != null) {
							i = R.id.lblZMSL;
							if ((TextView) ViewBindings.findChildViewById(rootView, R.id.lblZMSL) != null) {
								i = R.id.tvRowNum;
								TextView rowNumText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRowNum);
								if (rowNumText != null) {
									i = R.id.tvSpsl;
									TextView actualCountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSpsl);
									if (actualCountText != null) {
										i = R.id.tvZMSL;
										TextView bookCountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvZMSL);
										if (bookCountText != null) {
											// 根视图必须为 ConstraintLayout
											ConstraintLayout rootLayout = (ConstraintLayout) rootView;
											// Reached only when all eight lookups succeed. The
											// cast above fails with ClassCastException if the
											// layout root is another type.
											binding = new StockCheckDetailBinding(nameText, specText, dateText, rowNumText, actualCountText, bookCountText);
		   
											setLayoutParams(new LinearLayout.LayoutParams(
													LinearLayout.LayoutParams.MATCH_PARENT,
													LinearLayout.LayoutParams.WRAP_CONTENT));
											// Returning here skips the throw below, which runs
											// only when some lookup returned null.
											return;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		
		// i still holds the ID of the first lookup that failed, e.g. tvRowNum if that view is
		// absent, so the message names exactly that resource.
		String missingId = rootView.getResources().getResourceName(i);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));

	}

}
