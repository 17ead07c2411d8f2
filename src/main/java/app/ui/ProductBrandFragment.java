/*
 * Base brand-choice fragment that inflates the brand layout and checks that its four required
 * children exist before wrapping them in a ChooseProductBrandBinding. Subclasses read binding and
 * selectedItems, and ProductQueryTask reads selected to pick the warehouse.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.databinding.ChooseProductBrandBinding;
import app.order.adapter.BrandListAdapter;
import app.stock.model.Warehouse;
import com.ixrilor.android.control.ImageText;
import com.ixrilor.melrozo.R;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public class ProductBrandFragment extends BaseFragment
{
    public static final int DEFAULT_FLAG;
    public RecyclerView bigCategoryList;
    public BrandListAdapter adapter;
    public ChooseProductBrandBinding binding = null;
    /**
     * Warehouse whose brands are queried; ProductQueryTask throws a NullPointerException if this
     * is still null.
     */
    public Warehouse selected = null;
    /**
     * Rows the user has picked; the choose button returns their ids, or just goes back when empty.
     */
    public ArrayList selectedItems = new ArrayList<>();

    static
    {
        DEFAULT_FLAG = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_choose_product_brand, container, false);
        // i holds the id being checked, so the error below names the first missing child; if
        // btnChoose exists but llHeader does not, the message ends with llHeader's resource name.
        int i = R.id.btnChoose;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnChoose);
        if (button != null)
        {
            i = R.id.llHeader;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llHeader);
            if (linearLayout != null)
            {
                i = R.id.rv_product_big_category;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_product_big_category);
                if (recyclerView != null)
                {
                    i = R.id.textView_title_back;
                    ImageText imageText = (ImageText) ViewBindings.findChildViewById(view, R.id.textView_title_back);
                    if (imageText != null)
                    {
                        binding = new ChooseProductBrandBinding((LinearLayout) view, button, linearLayout, recyclerView, imageText);
                        return view;
                    }
                }
            }
        }
        String s = "Missing required view with ID: ";
        String concat = s.concat(view.getResources().getResourceName(i));
        // Fails fast with the resource name of the missing view. Because of this, onCreateView never returns
        // null.
        throw new NullPointerException(concat);
    }
}
