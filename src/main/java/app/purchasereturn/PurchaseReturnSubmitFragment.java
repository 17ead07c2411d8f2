/*
 * Shows the submit screen for a purchase return. It binds itself to the layout, shows the
 * supplier's name and the warehouse's name, and hands the action button to ClickHandler with code
 * 23. supplier, pickParams and cartRecords start null and must be assigned before onCreateView,
 * which reads supplier.name and pickParams.name.
 */
package app.purchasereturn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;
import app.base.ClickHandler;
import app.databinding.ImageTextEditBinding2;
import app.stock.model.Customer;
import app.stock.model.Warehouse;
import app.table.Table;
import app.util.IdGenerator;

import java.util.UUID;

/**
 * 进货退货提交界面
 */
public class PurchaseReturnSubmitFragment extends BaseFragment {

    /**
     * 视图binding类
     */
    public ImageTextEditBinding2 binding = null;
    /**
     * 单据id
     */
    public UUID orderId;
    /**
     * 供应商
     */
    public Customer supplier = null;
    /**
     * 仓库
     */
    public Warehouse pickParams = null;
    /**
     * 商品列表
     */
    public Table cartRecords = null;

    public PurchaseReturnSubmitFragment() {
        binding = null;
        // The order id is created once per instance, so every submit from this screen sends the
        // same orderId.
        orderId = IdGenerator.newId();
        supplier = null;
        pickParams = null;
        cartRecords = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageTextEditBinding2.inflate(inflater, container, false);
        binding.setSelectedItem(this);
        binding.setHintText(supplier.name);
        binding.setValueText(pickParams.name);
        binding.buttonAction.setOnClickListener(new ClickHandler(23, this));
        return binding.getRoot();
    }
}
