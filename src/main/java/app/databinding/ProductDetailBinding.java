/*
 * Abstract binding for the list_item_sale_detail row. A subclass constructor passes in twelve
 * TextViews. The class declares thirteen public value fields, two Boolean flags and eleven
 * strings, each paired by name with an abstract setter that subclasses implement. inflate builds
 * the binding from that fixed layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProductDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    /**
     * These are boxed Boolean fields, so both flags are null until something assigns them, and
     * code reading them must allow for that. The string fields below also start as null.
     */
    public Boolean statusFlag;
    public Boolean printFlag;
    public String productPrice;
    public String productName;
    public String productBrand;
    public String productUnit;
    public String productSupplier;
    public String productStock;
    public String productCode;
    public String productSpec;
    public String productBarcode;
    public String productRemark;
    public String productCategory;

    /**
     * All twelve views are final and are assigned only in the constructor.
     */
    public final TextView nameView;
    public final TextView codeView;
    public final TextView specView;
    public final TextView unitView;
    public final TextView priceView;
    public final TextView stockView;
    public final TextView remarkView;
    public final TextView barcodeView;
    public final TextView categoryView;
    public final TextView brandView;
    public final TextView supplierView;
    public final TextView statusView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProductDetailBinding(Object bindingComponent, View root,
                                   TextView productNameTextView,
                                   TextView productCodeTextView,
                                   TextView productSpecTextView,
                                   TextView productUnitTextView,
                                   TextView productPriceTextView,
                                   TextView productStockTextView,
                                   TextView productRemarkTextView,
                                   TextView productBarcodeTextView,
                                   TextView productCategoryTextView,
                                   TextView productBrandTextView,
                                   TextView productSupplierTextView,
                                   TextView statusTextView) {
        super(0, root, bindingComponent);
        // Fields are assigned in parameter order, so a subclass must pass the views in exactly
        // this sequence. For example, the ninth view argument becomes categoryView and the twelfth
        // becomes statusView.
        this.nameView = productNameTextView;
        this.codeView = productCodeTextView;
        this.specView = productSpecTextView;
        this.unitView = productUnitTextView;
        this.priceView = productPriceTextView;
        this.stockView = productStockTextView;
        this.remarkView = productRemarkTextView;
        this.barcodeView = productBarcodeTextView;
        this.categoryView = productCategoryTextView;
        this.brandView = productBrandTextView;
        this.supplierView = productSupplierTextView;
        this.statusView = statusTextView;
    }

    /**
     * The parameter of setSelectedFlag is named statusFlag, after the Boolean field of that name.
     * setPrintFlag pairs with printFlag.
     */
    public abstract void setSelectedFlag(Boolean statusFlag);
    public abstract void setItemPrice(String productPrice);
    public abstract void setItemName(String productName);
    public abstract void setItemBrand(String productBrand);
    public abstract void setItemUnit(String productUnit);
    public abstract void setItemSupplier(String productSupplier);
    public abstract void setItemStock(String productStock);
    public abstract void setItemCode(String productCode);
    public abstract void setItemSpec(String productSpec);
    public abstract void setItemRemark(String productRemark);
    public abstract void setItemBarcode(String productBarcode);
    public abstract void setPrintFlag(Boolean printFlag);
    public abstract void setItemCategory(String productCategory);

    /**
     * Parent and attachToParent pass through unchanged; the layout is fixed and the last argument
     * is null.
     */
    public static ProductDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.list_item_sale_detail, parent, attachToParent, null);
    }
}
