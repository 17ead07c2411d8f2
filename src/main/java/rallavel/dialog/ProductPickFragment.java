/*
 * Bottom-sheet dialog that lists product rows, each with a checkbox, image, name, quantity and
 * other row fields, and lets the user mark rows through their "sfwc" field. The caller sets rows
 * and listener before the view is created, and onCreateView hands rows to a ProductAdapter whose
 * holders are ProductItemView instances. A row is marked either by a row tap, handled by
 * ItemCheckListener, or by its checkbox, whose CheckboxClickListener posts an EventBus Intent that
 * onSubscribe receives while the fragment is registered. Both paths refresh the listener's
 * fragment adapter and dismiss the dialog.
 */
package rallavel.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.databinding.PickItemBinding;
import app.databinding.ListBindingHolder;
import app.databinding.TitleBarBinding;
import app.dialog.BottomSheetDialogBase;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.orderdetail.DetailDialogCallback;
import app.stock.count.ClickRouter;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.util.CommonUtils;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.DelayBindRecyclerView.DelayBindAdapter;
import com.ixrilor.melrozo.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductPickFragment extends BottomSheetDialogBase {
    public ProductAdapter adapter = null;
    /**
     * Must be assigned before onCreateView runs, because that is the only place it reaches the
     * adapter.
     */
    public List<Row> rows = null;
    /**
     * Set by the caller; when non-null it is cast to DetailDialogCallback to refresh that
     * fragment's adapter.
     */
    public StatusChangedListener listener = null;
    public ListBindingHolder binding = null;

    /**
     * List row view that builds its own binding in the constructor and fills it from a Row in
     * bind, keeping the Row and a Product built from it for the click listeners and the image
     * callback.
     */
    public static final class ProductItemView extends LinearLayout implements DelayBindRecyclerView.BindableItem {
        public PickItemBinding binding;
        public Row row;
        public Product model;

        public ProductItemView(Context context) {
            super(context);
            this.binding = null;
            this.row = null;
            this.model = null;
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.psbh_xzbhcp_bhcp_listitem, this, false);
            addView(view);
            // id always holds the view being looked up, so when a lookup returns null the
            // exception below names that exact view; e.g. a missing image view leaves id at
            // R.id.image.
            int id = R.id.checkbox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.checkbox);
            if (checkBox != null) {
                id = R.id.image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (imageView != null) {
                    id = R.id.lblCPMC;
                    TextView lblCPMC = (TextView) ViewBindings.findChildViewById(view, R.id.lblCPMC);
                    if (lblCPMC != null) {
                        id = R.id.tvBHSL;
                        TextView tvBHSL = (TextView) ViewBindings.findChildViewById(view, R.id.tvBHSL);
                        if (tvBHSL != null) {
                            id = R.id.tvKW;
                            TextView tvKW = (TextView) ViewBindings.findChildViewById(view, R.id.tvKW);
                            if (tvKW != null) {
                                id = R.id.tvScrq;
                                TextView tvScrq = (TextView) ViewBindings.findChildViewById(view, R.id.tvScrq);
                                if (tvScrq != null) {
                                    this.binding = new PickItemBinding((ConstraintLayout) view, checkBox, imageView,
                                            lblCPMC, tvBHSL, tvKW, tvScrq);
                                    // Width matches the parent and height wraps the content (-1
                                    // and -2), and the background is opaque white.
                                    setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                                    setBackgroundColor(-1);
                                    ((CheckBox) this.binding.checkbox).setOnClickListener(new CheckboxClickListener(this));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void bind(int position, Row row, boolean isScrolling) {
            this.binding.lblCPMC.setText(row.getString("cpmc"));
            this.row = row;
            // A fresh Product per bind carries the id, conversion rate and unit names that
            // formatQuantity and the attachment lookup below read.
            this.model = new Product();
            this.model.productId = row.getUuid("id");
            this.model.conversionRate = row.getDecimal("zlhsbl");
            this.model.bigUnitName = row.getString("ZJJLDWMC");
            this.model.smallUnitName = row.getString("LSJLDWMC");

            String scrq = CommonUtils.formatDay(row.getDate("SCRQ"));
            // A row whose SCRQ formats to this fixed day gets an empty label rather than the day
            // itself.
            if (scrq.equalsIgnoreCase("2000-01-01")) {
                this.binding.tvScrq.setText("");
            } else {
                this.binding.tvScrq.setText(scrq);
            }

            int sl = row.getInt("SL");
            this.binding.tvBHSL.setText(this.model.formatQuantity(sl));
            ((CheckBox) this.binding.checkbox).setChecked(row.getBoolean("sfwc"));

            String cfwz = row.getString("cfwz");
            // An empty cfwz leaves the label blank instead of showing the prefix alone.
            if (cfwz.isEmpty()) {
                this.binding.tvKW.setText("");
            } else {
                this.binding.tvKW.setText("库位：" + cfwz);
            }

            Context context = getContext();
            // A row carrying an "imgUrl" extra loads that URL at once; otherwise a new
            // AttachmentRepository fetches the product's CPZP attachment and ImageLoadCallback
            // builds and loads the URL.
            if (this.row.getExtra("imgUrl") != null) {
                String imgUrl = this.row.getExtra("imgUrl").toString();
                CommonUtils.loadImage(context, (ImageView) this.binding.image, imgUrl);
            } else {
                AttachmentRepository attachmentRepository = new AttachmentRepository();
                attachmentRepository.loadAttachment(this.model.productId, CustomerDocType.CPZP, new ImageLoadCallback(this));
            }
        }

        @Override
        public final boolean isLoaded() {
            // All work happens in bind, so the item reports itself loaded and load has nothing to
            // do.
            return true;
        }

        @Override
        public final void load() {
        }

        public Row getDataRow() {
            return this.row;
        }

    }

    public static final class ProductAdapter extends DelayBindAdapter {
        @Override
        public final DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every holder wraps a ProductItemView; ItemCheckListener depends on this when it
            // casts holder.itemView.
            return new DelayBindAdapter.DelayViewHolder(new ProductItemView(parent.getContext()));
        }
    }

    /**
     * Declares no methods; the fragment casts it to DetailDialogCallback to reach the adapter it
     * refreshes.
     */
    public interface StatusChangedListener {
    }

    public static final int ZERO_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.psbh_xzbhcp_dialogfragment, container, false);
        int id = R.id.grid;
        // Same pattern as the item view: id tracks the view being looked up so a missing grid or
        // title bar is named in the exception.
        DelayBindRecyclerView recyclerView = (DelayBindRecyclerView) ViewBindings.findChildViewById(view, R.id.grid);
        if (recyclerView != null) {
            id = R.id.include1;
            View titleBarLayout = ViewBindings.findChildViewById(view, R.id.include1);
            if (titleBarLayout != null) {
                // The list view is set up after requireContext() runs, so anything it prepares is in place
                // before rows are attached.
                this.binding = new ListBindingHolder((ConstraintLayout) view, recyclerView, TitleBarBinding.bind(titleBarLayout), 1);
                this.adapter = new ProductAdapter();
                requireContext();
                // Orientation 1 is vertical, not reversed.
                this.binding.listView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
                this.binding.listView.setAdapter(this.adapter);
                // rows is read only here, so it must be assigned before the view is created.
                this.adapter.setItems(this.rows, false);
                this.adapter.itemClickListener = new ItemCheckListener(this);
                this.binding.itemBinding.titleText.setText("选择/确认您配货的产品");
                this.binding.itemBinding.backView.setOnClickListener(new ClickRouter(1, this));
                ListBindingHolder binding = this.binding;
                ConstraintLayout root;
                // Both branches pick layoutRoot, so the returned view is the inflated root
                // whatever pageIndex holds.
                switch (binding.pageIndex) {
                    case 0:
                        root = binding.layoutRoot;
                        break;
                    default:
                        root = binding.layoutRoot;
                        break;
                }
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume and is undone only here, so the fragment keeps
        // receiving posts while paused until it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The check matters because onResume can run several times and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With the default thread mode this runs on the posting thread, here the checkbox click's
     * thread; Intents with other actions are ignored.
     */
    @Subscribe
    public void onSubscribe(Intent intent) {
        if (intent == null) {
            return;
        }
        String actionName = intent.getAction();
        if (actionName.equalsIgnoreCase("com.ixrilor.melrozo.fragment.rallavel.dialog.ACTION_PHZT_CHANGED")) {
            if (this.listener != null) {
                ((DetailDialogCallback) this.listener).fragment.adapter.notifyDataSetChanged();
            }
            // Dismissal follows whether or not a listener exists.
            dismiss();
        }
    }
    
}
