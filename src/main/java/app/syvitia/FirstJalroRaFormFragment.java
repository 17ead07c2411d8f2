/*
 * Base form for the opening stock-in document: it holds the chosen warehouse, supplier, detail
 * rows and a document id, and shows a binding with three print-template options. The submit
 * subclass wires the views. A warehouse string handed back in pendingData is applied in onShow,
 * and submitDocument prints the saved document and remembers the chosen template.
 */
package app.syvitia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.RadioGroupBinding;
import app.base.BaseFragment;
import app.base.LayoutListener;
import app.melrozo.config.AppConfig;
import app.stock.model.Customer;
import app.stock.model.StockInDocument;
import app.stock.model.Warehouse;
import app.table.Table;
import app.util.ConvertUtils;
import app.util.IdGenerator;
import app.db.DbHelper;

import java.util.ArrayList;
import java.util.UUID;

public class FirstJalroRaFormFragment extends BaseFragment  {
    public EditText txtBZ;
    public ConstraintLayout relativeLayout_root;
    public LinearLayout llBottomContainer;
    public LayoutListener layoutListener;
    public RadioGroupBinding binding = null;
    public Customer supplier = null; public Warehouse warehouse =null; public Table detailList = null;
    /**
     * Created once per fragment instance, so every submission from this form carries the same
     * document id.
     */
    public UUID docUuid =IdGenerator.newId();
    /**
     * Maps the checked option to template 0, 1 or 2, and falls back to 0 when none is checked. The
     * template is saved as the default only when it differs from the stored value.
     */
    public static void submitDocument(FirstJalroRaFormFragment fragment, ArrayList<StockInDocument> warehouseStockInList) {
        int printId=0;
        if(fragment.binding.firstOption.isChecked())  printId=0;
        else if(fragment.binding.secondOption.isChecked()) printId=1;
        else if(fragment.binding.thirdOption.isChecked()) printId=2;
        if(!String.valueOf(printId).equals(AppConfig.getPrintTemplate()))//默认打印模板
            AppConfig.setPrintTemplate(String.valueOf(printId));
        DbHelper.printDocuments(warehouseStockInList,printId, fragment.docUuid, "期初入库");
    }
    @Override // 视图创建
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RadioGroupBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }
    @Override public final void onDestroy() { super.onDestroy(); layoutListener.unregister(); }

    @Override public final void onShow() { if (pendingData == null) return;
        // Expects "1|<warehouse id>|<name>". Any other first field is ignored, and a "1" with
        // fewer than three fields throws. Example: "1|<id>|Main" sets the id and name and shows
        // Main.
        String[] objects = ((String) pendingData).split("\\|");
        if(objects[0].equals("1")) {
            // Reuses the existing Warehouse object when there is one, so only its id and name
            // change.
            Warehouse warehouse =this.warehouse ==null? new Warehouse() :this.warehouse;
            warehouse.id = ConvertUtils.toUuid(objects[1]);
            warehouse.name = objects[2];    this.warehouse=warehouse;
           binding.setWarehouseName(warehouse.name);
        }
    }

    @Override public final void onBackPressed() { mainActivity.popFragment(null,false);      }
}
