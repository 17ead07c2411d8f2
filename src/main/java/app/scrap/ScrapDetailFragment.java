/*
 * Holds the state of a scrap-detail page and builds its text receipt. The header comes from the
 * static printStore row, which all instances share and which must be set before printReceipt or
 * the view binding runs. The lines come from the instance's printData table, which is null until
 * assigned. printReceipt updates the stored print count, writes the header, one entry per row with
 * its quantity split into big, middle and small units, and a totals line, then sends the text to
 * the printer and marks the record printed. ScrapPrintTask calls it when the server returns no
 * record.
 */
package app.scrap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.u0_2;

import app.databinding.ReportFormBinding;
import app.table.Row;
import app.table.Table;
import app.order.adapter.ProductItemAdapter;

import java.util.UUID;

//产品报废详情
public class ScrapDetailFragment extends app.base.BaseFragment {
	/**
	 * Static, so one value is shared by every instance, and the last assignment wins.
	 */
	public static Row printStore;

	public ProductItemAdapter adapter;
	public ListView listView;
	public ReportFormBinding binding = null;

	/**
	 * A new id for each instance from IdGenerator; ScrapPrintTask sends it to the server as
	 * printid.
	 */
	public UUID printId;
	public Table printData;

	public ScrapDetailFragment() {
		this.printId = app.util.IdGenerator.newId();
		this.printData = null;
	}

	public static void printReceipt(app.scrap.ScrapDetailFragment fragment) {
		Row store = printStore;
		// dycs is rewritten from its current value plus one before the header reads it back; this
		// happens ahead of the try block, so it runs even when printing later fails.
		store.setTextFromResource(store.getInt("dycs") + 1, "dycs");
		java.lang.StringBuilder text = new java.lang.StringBuilder();
		text.append(app.util.UiHelper.padCenterSpaced("产品报废单"));
		text.append("\n");
		text.append("打印时间：");
		text.append(app.util.CommonUtils.currentDateTime());
		text.append(" 第" + printStore.getString("dycs") + "次打印");
		text.append("\n");
		text
				.append("打印人：")
				.append(app.melrozo.config.Globals.serverUrl)
				.append("  ")
				.append(app.melrozo.config.Globals.appKey);
		text.append("\n");
		text.append("报废仓库：").append(printStore.getString("khmc"));
		text.append("\n");
		text.append("单号：").append(printStore.getString("ckdh"));
		text.append("\n");
		text.append(app.util.UiHelper.padCenter("单据明细", "-"));
		text.append("\n");
		int totalBigUnit = 0;
		int totalMiddleUnit = 0;
		int totalSmallUnit = 0;
		int productIndex = 0;
		for (Object item : fragment.printData.rows) {
			Row product = (Row) item;
			productIndex++;
			// Numbers below 10 get a leading zero, so 1 prints as 01 and 12 as 12, which keeps two
			// digits up to 99.
			if (productIndex < 10) {
				text.append("0" + productIndex);
			} else {
				text.append(productIndex);
			}
			text.append("  ");
			text.append(product.getString("ProductName"));
			text.append("  ");
			text.append(product.getString("ProductModel"));
			text.append("\n");
			text.append("       ");
			String productDay = app.util.CommonUtils.formatDay(product.getDate("ProduceDate"));
			// A production date that formats as 2000-01-01 prints as a blank, which is then padded
			// to 12 characters like any other date.
			if (productDay.equalsIgnoreCase("2000-01-01")) productDay = " ";
			text.append(app.util.UiHelper.padLeft(12, productDay));
			text.append("  ");
			int quantity = product.getInt("Quantity");
			int unitRate = product.getInt("ProductConvertRate");
			int middleUnitRate = product.getInt("zjhsbl");
			String bigUnitName = product.getString("ProductBigUnitName");
			String smallUnitName = product.getString("ProductSmallUnitName");
			String middleUnitName = product.getString("ZJLDW");
			// Same split as the on-screen totals: Quantity 25 at rate 12 gives 2 big and 1 small;
			// a rate of 1 puts everything in small.
			int bigUnitValue = quantity / unitRate;
			product.getDecimal("price");
			int middleUnitValue = 0;
			if (middleUnitRate > 0) {
				middleUnitValue = android.support.v4.media.c_2.b(bigUnitValue, unitRate, quantity, middleUnitRate);
			}
			int smallUnitValue = quantity - bigUnitValue * unitRate;
			smallUnitValue -= middleUnitValue * middleUnitRate;
			if (unitRate == 1) {
				bigUnitValue = 0;
				middleUnitValue = 0;
				smallUnitValue = quantity;
			}
			// Only nonzero parts are appended, so 0 big, 0 middle, 5 small shows only the small
			// count and its unit name, and an all-zero row adds empty text.
			String unitText = "";
			if(bigUnitValue != 0){
				unitText += u0_2.f(bigUnitValue, bigUnitName);
			}
			if(middleUnitValue != 0){
				unitText += middleUnitValue + middleUnitName;
			}
			if(smallUnitValue != 0){
				unitText += smallUnitValue + smallUnitName;
			}
			totalBigUnit += bigUnitValue;
			totalMiddleUnit += middleUnitValue;
			totalSmallUnit += smallUnitValue;
			text.append(unitText);
			text.append("\n");
		}
		text.append(app.util.UiHelper.padCenter("", "="));
		text.append("\n");
		text.append("合计：").append(totalBigUnit + "大" + totalMiddleUnit + "中" + totalSmallUnit + "小");
		text.append("\n");
		text
				.append(printStore.getString("bz"));
		text.append("\n");
		// The loading indicator is dismissed in finally, whatever the outcome. Any exception,
		// including one from markPrinted, shows the printer alert, and the record is marked
		// printed only after printContent returns.
		try {
			app.util.UiHelper.showLoading(app.util.UiHelper.currentActivity, "打印", "正在打印...");
			app.util.UiHelper.printContent(1, text.toString(), app.melrozo.config.AppConfig.getPrinterMac(), false);
			app.db.DbHelper.markPrinted("xs_ckzb", printStore.getUuid("ID"));
		} catch (Exception e) {
			app.util.UiHelper.showAlert(app.util.UiHelper.currentActivity, "打印失败。请确认打印机已开机或蓝牙连接正常。");
		} finally {
			app.util.UiHelper.dismissLoading();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container, Bundle savedInstanceState) {
		// The binding is kept in a field so the subclass can fill it; its root becomes the
		// fragment's view.
		binding = ReportFormBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public final void onBackPressed() {
		// Back pops this page straight away, with no confirmation.
		this.mainActivity.popFragment(null, false);
	}
}
