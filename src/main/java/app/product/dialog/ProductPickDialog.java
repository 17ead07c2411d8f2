/*
 * Bottom sheet listing product rows, each with a photo, name, location, date, quantity, a confirm
 * check box and steppers for big, bulk and small units. The host assigns rows and listener before
 * the view is created, and onCreateView hands rows to ProductAdapter, whose ProductViewHolder
 * items split each row's stored total into unit counts. Step buttons and text watchers change
 * those counts, and broadcastChange writes the new total to the row and posts an Intent on
 * EventBus. While resumed, the dialog receives that Intent, refreshes the listener's adapter, and
 * dismisses when the Intent asks to close.
 */
package app.product.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilor.android.control.DelayBindRecyclerView;

import app.base.ClickHandler;
import app.databinding.EditBindingHolder;
import app.databinding.ListBindingHolder;
import app.databinding.BaseEditBinding;
import app.databinding.TitleBarBinding;
import app.dialog.BottomSheetDialogBase;
import androidx.viewbinding.ViewBindings;
import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.refund.DetailCallback;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import java.util.List;

public class ProductPickDialog extends BottomSheetDialogBase {
  public static final int DEFAULT_TYPE = 0;

  /**
   * Set in onCreateView only when both required children are found.
   */
  public ListBindingHolder binding = null;
  public ProductAdapter adapter = null;
  /**
   * Rows shown in the list. They must be assigned before onCreateView, which passes them to the
   * adapter.
   */
  public List<Row> rows = null;
  /**
   * Must be a DetailCallback when events arrive, since onSubscribe casts it to reach its
   * fragment's adapter.
   */
  public SelectionListener listener = null;

  @Override
  public final View onCreateView(final LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(com.ixrilor.melrozo.R.layout.clthsh_xzthcp_dialogfragment, container, false);
    // id tracks the view being looked up, so the exception below names whichever required child
    // was missing.
    int id = com.ixrilor.melrozo.R.id.grid;
    DelayBindRecyclerView gridRecycler = (DelayBindRecyclerView) ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.grid);
    if (gridRecycler != null) {
      id = com.ixrilor.melrozo.R.id.include1;
      View included = ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.include1);
      if (included != null) {
        TitleBarBinding include12 = TitleBarBinding.bind(included);
        ConstraintLayout layout = (ConstraintLayout)view;
        binding = new ListBindingHolder(layout, gridRecycler, include12, 0);
        adapter = new ProductAdapter();
        RecyclerView listView = binding.listView;
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.listView.setAdapter(adapter);
        adapter.setItems(rows,false);
        binding.itemBinding.titleText.setText("选择/确认您的商品");
        // The back view gets a ClickHandler carrying code 21 and this dialog.
        binding.itemBinding.backView.setOnClickListener(new ClickHandler(21,this));
        return binding.layoutRoot;
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the failed id into a
    // readable name for the message.
    String resName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resName));
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Registration lasts only while the dialog is resumed, so change events posted while it is
    // paused are not delivered. The isRegistered check keeps register from being called a second
    // time.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Only the change action is handled. close true comes from ConfirmClickListener and also
   * dismisses the sheet. close false comes from broadcastChange and only refreshes the listener's
   * adapter so the new totals show.
   */
  @Subscribe
  public void onSubscribe(Intent intent) {
    if (intent == null) {
      return;
    }
    if (intent.getAction().equalsIgnoreCase("com.ixrilor.melrozo.fragment.clthsh.dialog.ACTION_CLTHSH_CHANGED")) {
      boolean close = intent.getBooleanExtra("close", false);
      if (close) {
        // Without a listener the dialog still dismisses.
        if (listener != null) {
          DetailCallback callback = (DetailCallback)listener;
          callback.fragment.adapter.notifyDataSetChanged();
        }
        dismiss();
      } else {
        if (listener != null) {
          DetailCallback callback = (DetailCallback)listener;
          callback.fragment.adapter.notifyDataSetChanged();
        }
      }
    }
  }

  /**
   * Declares no methods; onSubscribe treats the instance it holds as a DetailCallback.
   */
  public interface SelectionListener {
  }

  /**
   * Each created item is a ProductViewHolder wrapped in a DelayViewHolder. The item implements
   * BindableItem, whose bind receives a row.
   */
  public static final class ProductAdapter extends DelayBindRecyclerView.DelayBindAdapter {
    @Override
    public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ProductViewHolder item = new ProductViewHolder(parent.getContext());
      return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(item);
    }
  }

  public static final class ProductViewHolder extends LinearLayout implements DelayBindRecyclerView.BindableItem {
    /**
     * Set once in the constructor. The step listeners and text watchers reach the three quantity
     * fields through its bindingRef.
     */
    public EditBindingHolder binding = null;
    /**
     * row and product stay null until bind runs, so broadcastChange and the listeners need a bound
     * item.
     */
    public Row row = null;
    public Product product = null;
    /**
     * Quantities in big, bulk and small units. setQuantity fills them from the row total, and the
     * step listeners change them by one.
     */
    public int boxCount = 0;
    public int caseCount = 0;
    public int looseCount = 0;

    public ProductViewHolder(Context context) {
      super(context);
      LayoutInflater inflater = LayoutInflater.from(context);
      // Inflated without attaching and then added, so this LinearLayout becomes the parent of the
      // item layout.
      View view = inflater.inflate(com.ixrilor.melrozo.R.layout.clthsh_xzthcp_thcp_listitem, this, false);
      addView(view);
      int id = com.ixrilor.melrozo.R.id.barrier1;
      // Each required child is checked in turn, and id is updated before each lookup so the
      // exception names the first one missing. The barrier is only checked for presence.
      if ((Barrier)ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.barrier1) != null) {
        id = com.ixrilor.melrozo.R.id.checkbox;
        CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.checkbox);
        if (checkBox != null) {
          id = com.ixrilor.melrozo.R.id.image;
          ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.image);
          if (imageView != null) {
            id = com.ixrilor.melrozo.R.id.include1;
            View included = ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.include1);
            if (included != null) {
              BaseEditBinding include12 = BaseEditBinding.bind(included);
              id = com.ixrilor.melrozo.R.id.lblCPMC;
              TextView lblCPMC = (TextView)ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.lblCPMC);
              if (lblCPMC != null) {
                id = com.ixrilor.melrozo.R.id.tvKW;
                TextView tvKW = (TextView)ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.tvKW);
                if (tvKW != null) {
                  id = com.ixrilor.melrozo.R.id.tvScrq;
                  TextView tvScrq = (TextView)ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.tvScrq);
                  if (tvScrq != null) {
                    id = com.ixrilor.melrozo.R.id.tvSqSL;
                    TextView tvSqSL = (TextView)ViewBindings.findChildViewById(view, com.ixrilor.melrozo.R.id.tvSqSL);
                    if (tvSqSL != null) {
                      ConstraintLayout layout = (ConstraintLayout)view;
                      binding = new EditBindingHolder(checkBox, imageView, include12, lblCPMC, tvKW, tvScrq, tvSqSL);
                      // Full width and wrapped height, as a RecyclerView item.
                      setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                      setBackgroundColor(Color.WHITE);
                      binding.checkBox.setOnClickListener(new ConfirmClickListener(this));
                      // The first and fourth buttons drive BoxStepListener, the second and sixth
                      // CaseStepListener, and the third and fifth LooseStepListener. Mode 0 or 1
                      // picks which branch each listener takes.
                      binding.bindingRef.firstButton.setOnClickListener(new BoxStepListener(this,0));
                      binding.bindingRef.secondButton.setOnClickListener(new CaseStepListener(this,0));
                      binding.bindingRef.thirdButton.setOnClickListener(new LooseStepListener(this,0));
                      binding.bindingRef.fourthButton.setOnClickListener(new BoxStepListener(this,1));
                      binding.bindingRef.sixthButton.setOnClickListener(new CaseStepListener(this,1));
                      binding.bindingRef.fifthButton.setOnClickListener(new LooseStepListener(this,1));
                      // Each field's watcher forwards focused edits to broadcastChange.
                      binding.bindingRef.fieldOne.addTextChangedListener(new BoxTextWatcher(this));
                      binding.bindingRef.fieldTwo.addTextChangedListener(new CaseTextWatcher(this));
                      binding.bindingRef.fieldThree.addTextChangedListener(new LooseTextWatcher(this));
                      return;
                    }
                  }
                }
              }
            }
          }
        }
      }
      String resName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // Stores the total quantity in small units on the row and notifies listeners.
    public static void broadcastChange(ProductViewHolder viewHolder) {
      // Requires a bound holder. Example: conversionRate 24, bulkRatio 6 and counts 2, 1 and 3
      // give 48 + 6 + 3 = 57.
      int valueByBoxes = viewHolder.boxCount * viewHolder.product.conversionRate.intValue();
      int valueByCases = viewHolder.caseCount * viewHolder.product.bulkRatio;
      int total = valueByBoxes + valueByCases + viewHolder.looseCount;
      // The row is updated before the event is posted, so a refresh triggered by the event runs
      // after the update.
      viewHolder.row.setTextFromResource(total,"sfsl");
      Intent intent = new Intent();
      intent.setAction("com.ixrilor.melrozo.fragment.clthsh.dialog.ACTION_CLTHSH_CHANGED");
      // close false tells ProductPickDialog to refresh without dismissing.
      intent.putExtra("close", false);
      EventBus.getDefault().post(intent);
    }

    /**
     * Fills the item from a row: name, location, date, unit names, quantities, check box and
     * photo. row and product are replaced on every call, since a reused item may receive a
     * different row.
     */
    @Override
    public final void bind(int position, Row data, boolean fullBinding) {
      binding.firstLabel.setText(data.getString("productName"));
      row = data;
      // Product is built from the row's productId. Its conversion and bulk ratios drive both
      // setQuantity and the enabled state of the unit inputs.
      product = new Product(data.getUuid("productId"));
      String time = CommonUtils.formatDay(data.getDate("ProduceDate"));
      // A formatted date of 2000-01-01 is treated as no date and leaves the label empty.
      if (time.equalsIgnoreCase("2000-01-01")) {
        binding.thirdLabel.setText("");
      } else {
        binding.thirdLabel.setText(time);
      }
      int SFSL = data.getInt("SFSL");
      String fSLStr = product.formatQuantity(SFSL);
      binding.fourthLabel.setText(fSLStr);

      binding.bindingRef.setName(product.bigUnitName);
      binding.bindingRef.setPath(product.bulkUnitName);
      binding.bindingRef.setUser(product.smallUnitName);

      // With conversionRate 1, setQuantity puts the whole total into looseCount, so both flags are
      // switched off. Otherwise setActive follows whether a bulk ratio exists.
      if (product.conversionRate.intValue() == 1) {
        binding.bindingRef.setEnabled(false);
        binding.bindingRef.setActive(false);
      } else {
        binding.bindingRef.setEnabled(true);
        if (product.bulkRatio != 0) {
          binding.bindingRef.setActive(true);
        } else {
          binding.bindingRef.setActive(false);
        }
      }

      // Must come after product is created, since setQuantity divides by its ratios.
      setQuantity(SFSL);

      // Restores the check box from the sfwc extra that ConfirmClickListener records.
      boolean sfwc = ConvertUtils.toBoolean(data.getExtra("sfwc"));
      binding.checkBox.setChecked(sfwc);

      String location = product.location;
      if (location.isEmpty()) {
        binding.secondLabel.setText("");
      } else {
        binding.secondLabel.setText("库位：" + location);
      }
      Context context = getContext();
      // A URL cached by ImageLoadCallback skips the repository. Otherwise the product photo of
      // type CPZP is requested, and the callback loads and caches it.
      if (row.getExtra("imgUrl") != null) {
        String url = row.getExtra("imgUrl").toString();
        CommonUtils.loadImage(context,binding.imageView,url);
      } else {
        AttachmentRepository repository = new AttachmentRepository();
        repository.loadAttachment(product.productId, CustomerDocType.CPZP, new ImageLoadCallback(this));
      }
    }

    // Splits a total in small units into big, bulk and small unit counts and shows them.
    private void setQuantity(int valueSFSL) {
      // boxCount and caseCount are reset first, so a product with conversionRate 1 or a zero
      // bulkRatio keeps no stale counts from an earlier row. Example: 57 with conversionRate 24
      // and bulkRatio 6 gives 57 / 24 = 2 boxes, 57 % 24 = 9, 9 / 6 = 1 case and 9 - 6 = 3 loose.
      boxCount = 0;
      caseCount = 0;
      if (product.conversionRate.intValue() != 1) {
        boxCount = valueSFSL / product.conversionRate.intValue();
        if (product.bulkRatio != 0) {
          // Rounds the remainder down to a multiple of bulkRatio, so caseCount becomes the number
          // of whole bulk units it holds.
          int remains = valueSFSL % product.conversionRate.intValue() / product.bulkRatio * product.bulkRatio;
          caseCount = remains / product.bulkRatio;
        }
        // With a zero bulkRatio, caseCount stays 0 and the whole remainder becomes looseCount.
        int leftOver = valueSFSL % product.conversionRate.intValue() - caseCount * product.bulkRatio;
        looseCount = leftOver;
      } else {
        looseCount = valueSFSL;
      }
      // Zero counts display as empty text, the same rule the step listeners follow when a count
      // drops to zero.
      if (boxCount != 0) {
        binding.bindingRef.setAddress(String.valueOf(boxCount));
      } else {
        binding.bindingRef.setAddress("");
      }
      if (caseCount != 0) {
        binding.bindingRef.setPassword(String.valueOf(caseCount));
      } else {
        binding.bindingRef.setPassword("");
      }
      if (looseCount != 0) {
        binding.bindingRef.setServer(String.valueOf(looseCount));
      } else {
        binding.bindingRef.setServer("");
      }
    }

    /**
     * load does nothing and isLoaded always returns true, so the item always reports itself as
     * loaded.
     */
    @Override
    public final void load() {
    }

    @Override
    public final boolean isLoaded() {
      return true;
    }

    /**
     * Returns the row from the last bind, or null before any bind.
     */
    public Row getDataRow() {
      return row;
    }

  }
}
