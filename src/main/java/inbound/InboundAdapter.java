/*
 * Drives a list of table rows in which rows whose "type" extra is -1 show as group headers and all
 * others as editable product lines. Each product line converts between one total small-unit
 * quantity and large, mid and small unit counts. It derives amount from quantity and a
 * per-small-unit price, and writes all three back to its row through saveRow. saveRow also keeps a
 * linked copy of the row in a second table, the gwc table, adding it when quantity turns positive
 * and removing it when quantity falls to zero or below. Views talk through EventBus intents: an
 * inserted row triggers renumbering, and each save announces the edited row.
 */
package inbound;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.u0_2;

import com.ixrilor.android.control.DelayBindRecyclerView;
import com.ixrilor.android.control.LKEmpty;
import com.ixrilor.melrozo.R;

import app.melrozo.config.CustomerDocType;
import app.melrozo.config.Product;
import app.melrozo.config.ResultListener;
import app.databinding.ProductEditBaseBinding2;
import app.ui.item.GroupHeadItemView;
import app.main.MainActivity;
import app.melrozo.product.ProductEditFragment;
import app.sync.AttachmentRepository;
import app.table.Row;
import app.table.Table;
import app.util.CommonUtils;
import app.util.TextEllipsis;
import app.util.UiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;

public final class InboundAdapter extends DelayBindRecyclerView.DelayBindAdapter {

   /**
    * Handed to each product view as its gwc table and to each group header. saveRow needs it
    * non-null whenever it adds or removes a linked copy.
    */
   public Table dataTable = null;
   /**
    * Read only when a view is created, so changing it later affects new views only; recycled views
    * keep the value they were built with.
    */
   public boolean changePrice = false;
   public ResultListener addRowListener;

   public InboundAdapter() {
      this.dataTable = null;
      this.changePrice = false;

      // A product view calls this after inserting a duplicate into the table at position, where
      // position - 1 is the source row. Example: an insert at table index 3 looks up table row 2;
      // if that row sits at adapter index 5, the copy goes in at 6. A source row missing from
      // items gives indexOf -1, and the copy lands at 0.
      this.addRowListener = new ResultListener() {
         @Override
         public final void onResult(int position, Row row) {
            int index = InboundAdapter.this.items.indexOf(row.table.getRow(position - 1));
            InboundAdapter.this.items.add(index + 1, row);
            InboundAdapter.this.notifyItemInserted(index + 1);
            // Every attached product view renumbers itself on this intent, since all rows after
            // the insert have moved down one place.
            Intent intent = new Intent();
            intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
            intent.putExtra("key", "updateRowNumber");
            EventBus.getDefault().post(intent);
         }
      };
   }

   @Override
   public final DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder onCreateViewHolder(ViewGroup p, int i) {
      // The base adapter may supply its own holder; only when it returns null are the types from
      // getItemViewType built here.
      DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder = super.onCreateViewHolder(p, i);
      ViewGroup item = null;
      if(holder == null) {
         // -1 is the empty placeholder, -2 a group header, and anything else a product line.
         if(i == -1) {
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(new LKEmpty(p.getContext()));
         } else {
            if(i == -2) {
               GroupHeadItemView ghiv = new GroupHeadItemView(p.getContext());
               item = ghiv;
               ghiv.setChangePrice(this.changePrice);
            } else {
               ProductRowView prv = new ProductRowView(p.getContext(), this.changePrice);
               item = prv;
               prv.setOnAddNewRowListener(this.addRowListener);
            }
            return new DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder(item);
         }
      } else {
         return holder;
      }
   }

   @Override
   public final int getItemViewType(int position) {
      // Negative types from the base adapter are its own and pass through unchanged.
      int type = super.getItemViewType(position);
      if(type <= -1) {
         return type;
      } else {
         Row row = this.getItem(position);
         // A row without a "type" extra, or with any value other than -1, is a product line (type
         // 1).
         return row.getExtra("type") != null && ((Integer)row.getExtra("type")).intValue() == -1?-2:1;
      }
   }

   @Override
   public final boolean isLoadable(int position) {
      // Only group headers are loadable; product lines handle their own loading in load.
      return this.getItemViewType(position) == -2;
   }

   @Override
   public final void onBindViewHolder(DelayBindRecyclerView.DelayBindAdapter.DelayViewHolder holder, int index) {
      // Product lines get the table before the base bind, so saveRow already has it; headers are
      // given the table and bound to their row directly.
      if(holder.itemView instanceof ProductRowView) {
         ((ProductRowView)holder.itemView).setGwcDataTable(this.dataTable);
         super.onBindViewHolder(holder, index);
      } else if(holder.itemView instanceof GroupHeadItemView) {
         ((GroupHeadItemView)holder.itemView).dataTable = this.dataTable;
         ((GroupHeadItemView)holder.itemView).bindRow(this.getItem(index));
      }

   }
   /**
    * One product line. While editing, values live in the fields below and reach the row only
    * through saveRow.
    */
   public static final class ProductRowView extends ConstraintLayout implements DelayBindRecyclerView.BindableItem {
      /**
       * Holds the linked copies that saveRow adds and removes; set on every bind by the adapter.
       */
      public Table gwcDataTable;
      public ProductEditBaseBinding2 binding = null;
      public Row row;
      public Product product;
      public EditText priceEdit;
      public EditText amountEdit;
      public EditText largeQtyEdit;
      public EditText midQtyEdit;
      public EditText smallQtyEdit;
      public Button largeQtyPlus;
      public Button midQtyPlus;
      public Button smallQtyPlus;
      public Button largeQtyMinus;
      public Button midQtyMinus;
      public Button smallQtyMinus;
      /**
       * Total count in small units; largeQty, midQty and smallQty are its split for display and
       * input.
       */
      public int quantity;
      public BigDecimal amount;
      /**
       * Per small unit; the field shows it multiplied by the product's conversionRate.
       */
      public BigDecimal price;
      public BigDecimal largeQty;
      public BigDecimal midQty;
      public BigDecimal smallQty;
      public boolean changePrice;
      public ResultListener addRowListener;

      public ProductRowView(Context ct, boolean modify) {
         super(ct);
         this.row = null;
         this.product = null;
         this.quantity = 0;
         this.amount = BigDecimal.ZERO;
         this.price = BigDecimal.ZERO;
         this.largeQty = BigDecimal.ZERO;
         this.midQty = BigDecimal.ZERO;
         this.smallQty = BigDecimal.ZERO;
         this.changePrice = false;
         this.gwcDataTable = null;
         this.addRowListener = null;
         LayoutInflater li = LayoutInflater.from(ct);
         this.binding = DataBindingUtil.inflate(li, R.layout.list_item_caigou_ruku_chanpin_edit, this, true);
         // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
         ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
         this.setLayoutParams(layoutParams);
         // Must run before the changePrice check below, which decides whether price and amount can
         // be edited.
         this.setChangePrice(modify);
         // The binding names do not match the roles: nameEdit holds the unit price and codeEdit
         // the amount.
         this.priceEdit = this.binding.nameEdit;
         this.amountEdit = this.binding.codeEdit;
         this.largeQtyEdit = this.binding.includedBinding.fieldOne;
         this.midQtyEdit = this.binding.includedBinding.fieldTwo;
         this.smallQtyEdit = this.binding.includedBinding.fieldThree;
         View imagebtn = this.binding.arrowImage;
         this.largeQtyPlus = this.binding.includedBinding.firstButton;
         this.midQtyPlus = this.binding.includedBinding.thirdButton;
         this.smallQtyPlus = this.binding.includedBinding.secondButton;
         this.largeQtyMinus = this.binding.includedBinding.fourthButton;
         this.midQtyMinus = this.binding.includedBinding.sixthButton;
         this.smallQtyMinus = this.binding.includedBinding.fifthButton;
         // The mode picks the action. For the quantity listeners, 0 adds one, 1 subtracts one and
         // 2 opens the edit dialog. RowButtonListener uses 0 to duplicate the row, 1 and 2 for
         // small-unit plus and minus, and 3 for the dialog.
         imagebtn.setOnClickListener(new RowButtonListener(this, 0));
         this.largeQtyPlus.setOnClickListener(new LargeQtyButtonListener(this, 0));
         this.midQtyPlus.setOnClickListener(new MidQtyButtonListener(this, 0));
         this.smallQtyPlus.setOnClickListener(new RowButtonListener(this, 1));
         this.largeQtyMinus.setOnClickListener(new LargeQtyButtonListener(this, 1));
         this.midQtyMinus.setOnClickListener(new MidQtyButtonListener(this, 1));
         this.smallQtyMinus.setOnClickListener(new RowButtonListener(this, 2));
         ((MainActivity)UiHelper.currentActivity).bindKeyboard(this.largeQtyEdit);
         ((MainActivity)UiHelper.currentActivity).bindKeyboard(this.midQtyEdit);
         ((MainActivity)UiHelper.currentActivity).bindKeyboard(this.smallQtyEdit);
         this.binding.closeImage.setOnClickListener(new LargeQtyButtonListener(this, 2));
         this.binding.stockLayout.setOnClickListener(new MidQtyButtonListener(this, 2));
         this.binding.priceLayout.setOnClickListener(new RowButtonListener(this, 3));
         // Price and amount watchers exist only when editing is allowed; otherwise both fields are
         // disabled, and updatePrice and updateAmount show "**".
         if(this.changePrice) {
            ((MainActivity)UiHelper.currentActivity).bindKeyboard(this.amountEdit);
            ((MainActivity)UiHelper.currentActivity).bindKeyboard(this.priceEdit);
            this.priceEdit.addTextChangedListener(new UnitPriceWatcher(this));
            this.amountEdit.addTextChangedListener(new AmountWatcher(this));
         } else {
            this.amountEdit.setEnabled(false);
            this.priceEdit.setEnabled(false);
         }

         // Quantity watchers are always attached; every change recalculates the line through
         // recalculate.
         this.largeQtyEdit.addTextChangedListener(new LargeQtyWatcher(this));
         this.midQtyEdit.addTextChangedListener(new MidQtyWatcher(this));
         this.smallQtyEdit.addTextChangedListener(new SmallQtyWatcher(this));
      }

      @Override
      public final void bind(int position, Row row, boolean loaded) {
         this.row = row;
         // The product is reloaded from the row's ProductId on every bind, because recycled views
         // move between rows.
         this.product = new Product(row.getUuid("ProductId"));
         this.updateRowNumber();
         this.binding.setManufactureDate(TextEllipsis.ellipsize(this.product.productName, 30));
         // Lot control type 2 enables the expiry section and 3 the stock section; any other value
         // enables neither.
         this.binding.setExpiryEnabled(this.product.lotControlType == 2);
         this.binding.setStockEnabled(this.product.lotControlType == 3);
         this.updatePrice();
         this.quantity = row.getInt("Quantity");
         // A conversion rate of 1 means there is no unit split, so the unit controls are disabled.
         // Otherwise the mid-unit control is active only when bulkRatio is non-zero.
         if(1 == this.product.conversionRate.intValue()) {
            this.binding.includedBinding.setEnabled(Boolean.valueOf(false));
            this.binding.includedBinding.setActive(Boolean.valueOf(false));
         } else {
            this.binding.includedBinding.setEnabled(Boolean.valueOf(true));
            if(this.product.bulkRatio == 0) {
               this.binding.includedBinding.setActive(Boolean.valueOf(false));
            } else {
               this.binding.includedBinding.setActive(Boolean.valueOf(true));
            }
         }

         // The split must be computed before updateUnitFields writes it to the fields.
         this.bindQuantity(this.quantity);
         this.binding.includedBinding.setName(this.product.bigUnitName);
         this.binding.includedBinding.setPath(this.product.bulkUnitName);
         this.binding.includedBinding.setUser(this.product.smallUnitName);
         this.updateUnitFields();
         this.updateAmount();
         this.binding.setRemark(row.getString("bz"));
         // isLoaded always reports false, so load runs whenever the caller passes loaded as false.
         if(!loaded) {
            this.load();
         }
      }

      @Override
      public final boolean isLoaded() {
         return false;
      }

      @Override
      public final void load() {
         // A row flagged by the duplicate action blinks. The flag is cleared first, so rebinding
         // the same row does not blink it again.
         if(this.row.getExtra("newAddRow") != null && this.row.getExtra("newAddRow").toString().equalsIgnoreCase("1")) {
            this.row.putExtra((Object)null, "newAddRow");
            AlphaAnimation animation = new AlphaAnimation(0.1F, 1.0F);
            animation.setDuration(200L);
            // Fades from 10% to full opacity over 200 ms, then restarts twice more, three runs in
            // all.
            animation.setRepeatCount(2);
            animation.setRepeatMode(1);
            this.startAnimation(animation);
         }

         Context context = this.getContext();
         String imgUrl = "";
         // A cached address skips the attachment lookup; ImageLoadCallback stores the address in
         // the row for next time.
         if(this.row.getExtra("imgUrl") != null) {
            imgUrl = this.row.getExtra("imgUrl").toString();
            CommonUtils.loadImage(context, this.binding.closeImage, imgUrl);
         } else {
            AttachmentRepository ar = new AttachmentRepository();
            ar.loadAttachment(this.product.productId, CustomerDocType.CPZP,new ImageLoadCallback(this));
         }
      }

      // Splits the total small-unit quantity into large, mid and small unit counts
      public final void bindQuantity(int quantity) {
         // A rate of 1 puts the whole quantity into the small count.
         if(this.product.conversionRate.intValue() == 1) {
            this.largeQty = new BigDecimal(u0_2.f(0, ""));
            this.midQty = new BigDecimal(u0_2.f(0, ""));
            this.smallQty = new BigDecimal(u0_2.f(quantity, ""));
         } else {
            int bigunit = quantity / this.product.conversionRate.intValue();
            // The mid count exists only when bulkRatio is positive. The small count is what is
            // left after bulkRatio times the mid count is taken from the same helper result.
            int bulkunit = this.product.bulkRatio > 0?android.support.v4.media.c_2.d(this.product.conversionRate, bigunit, quantity) / this.product.bulkRatio:0;
            int unit = android.support.v4.media.c_2.d(this.product.conversionRate, bigunit, quantity) - this.product.bulkRatio * bulkunit;
            this.largeQty = new BigDecimal(u0_2.f(bigunit, ""));
            this.midQty = new BigDecimal(u0_2.f(bulkunit, ""));
            this.smallQty = new BigDecimal(u0_2.f(unit, ""));
         }

      }

      public final void updateRowNumber() {
         // One-based position in the row's table, not in the adapter's list.
         this.binding.setQuantity("" + (this.row.table.indexOfRow(this.row) + 1));
      }

      public void setOnAddNewRowListener(ResultListener listener) {
         this.addRowListener = listener;
      }

      public final void updateAmount() {
         // Reads the stored amount; the field is masked with "**" unless prices can be edited.
         this.amount = this.row.getDecimal("amount");
         if(this.changePrice) {
            this.binding.setBarcode(this.amount.toPlainString());
         } else {
            this.binding.setBarcode("**");
         }

      }

      public final void updatePrice() {
         this.price = this.row.getDecimal("price");
         // The row price is per small unit, while the shown price is per big unit, rounded half-up
         // to two places. Example: 0.5 with conversionRate 12 shows 6.00.
         BigDecimal p = this.price.multiply(this.product.conversionRate).setScale(2, 4);
         if(this.changePrice) {
            this.binding.setDefaultValue(p.toPlainString());
         } else {
            this.binding.setDefaultValue("**");
         }

         this.binding.setProductName("元/" + this.product.bigUnitName);
      }

      public final void updateUnitFields() {
         // A zero count is shown as an empty field rather than "0".
         if(this.largeQty.intValue() != 0) {
            this.binding.includedBinding.setAddress("" + this.largeQty.intValue());
         } else {
            this.binding.includedBinding.setAddress("");
         }

         if(this.midQty.intValue() != 0) {
            this.binding.includedBinding.setPassword("" + this.midQty.intValue());
         } else {
            this.binding.includedBinding.setPassword("");
         }

         if(this.smallQty.intValue() != 0) {
            this.binding.includedBinding.setServer("" + this.smallQty.intValue());
         } else {
            this.binding.includedBinding.setServer("");
         }

      }

      public final void saveRow() {
         // Quantity, amount and price go into the row and, when one is linked, its gwc copy,
         // before the copy's lifetime is decided below.
         this.row.setTextFromResource(this.quantity, "quantity");
         this.row.setString("amount", this.amount.toPlainString());
         this.row.setString("price", this.price.toPlainString());
         Row gwcRow;
         if(this.row.getExtra("EditGwcRow") != null) {
            gwcRow = (Row)this.row.getExtra("EditGwcRow");
            gwcRow.setTextFromResource(this.quantity, "quantity");
            gwcRow.setString("amount", this.amount.toPlainString());
            gwcRow.setString("price", this.price.toPlainString());
         }

         // A quantity of zero or below removes the linked copy from the gwc table and unlinks it,
         // unless the copy carries an "isNew" extra, in which case it stays linked. A positive
         // quantity with no link copies this row into the gwc table and links it.
         if(this.quantity <= 0) {
            if(this.row.getExtra("EditGwcRow") != null) {
               gwcRow = (Row)this.row.getExtra("EditGwcRow");
               if(gwcRow.getExtra("isNew") == null) {
                  this.gwcDataTable.removeRow(gwcRow);
                  this.row.putExtra((Object)null, "EditGwcRow");
               }
            }
         } else if(this.row.getExtra("EditGwcRow") == null) {
            gwcRow = this.gwcDataTable.copyRow(this.row);
            this.gwcDataTable.addRow(gwcRow);
            this.row.putExtra(gwcRow, "EditGwcRow");
         }

         UiHelper.setBackgroundByFlag(this.binding.statusText, this.quantity);

         // Announces the edit together with the row's cplbid; product views ignore this key, since
         // subscribe acts only on updateRowNumber.
         Intent intent = new Intent();
         intent.setAction("com.ixrilor.melrozo.action_new_data_row_add_finshed");
         intent.putExtra("key", "ucCGRKEdit");
         intent.putExtra("cplbid", this.row.getString("cplbid"));
         EventBus.getDefault().post(intent);
      }

      public Table getGwcDataTable() {
         return this.gwcDataTable;
      }

      public void setGwcDataTable(Table dataTable) {
         this.gwcDataTable = dataTable;
      }

      @Override
      public final void onAttachedToWindow() {
         super.onAttachedToWindow();
         // Registration follows attachment, so only views on screen get renumber events and the
         // bus holds no reference to detached views.
         if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
         }

      }

      @Override
      public final void onDetachedFromWindow() {
         super.onDetachedFromWindow();
         if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
         }

      }

      @Subscribe
      public void subscribe(Intent intent) {
         String action = intent.getAction();
         // Renumbers only for the shared action with key "updateRowNumber"; any other intent is
         // ignored.
         if(!action.equalsIgnoreCase("com.ixrilor.melrozo.action_new_data_row_add_finshed")) {
            return;
         } else if(intent.getStringExtra("key") == null) {
            return;
         } else if(!intent.getStringExtra("key").equalsIgnoreCase("updateRowNumber")) {
            return;
         }
         this.updateRowNumber();
      }

      public void setChangePrice(boolean canEdit) {
         this.changePrice = canEdit;
      }

      /**
       * Opens the full edit screen with the row itself as the draft. On save, RowRefreshListener
       * reloads this view from the row.
       */
      public static void showInboundDialog(ProductRowView rowView) {
         Product productInfo = rowView.product;
         Row row = rowView.row;
         ProductEditFragment productEditFragment = new ProductEditFragment();
         productEditFragment.productInfo = productInfo;
         productEditFragment.draft = row;

         productEditFragment.titleText = rowView.product.productName;
         productEditFragment.editable = rowView.changePrice;
         productEditFragment.subtitleText = "采购商品入库";
         productEditFragment.onSaveCallback = new RowRefreshListener(rowView);

         ((MainActivity) UiHelper.currentActivity).pushFragment(productEditFragment, false);
      }

      // Converts the large and mid unit counts to small units; both must give whole numbers
      public static void recalculate(ProductRowView rowView) {
         // The large count times conversionRate is checked first. If it fails, the mid check is
         // skipped, so only the large-unit message is shown.
         boolean largeQtyValid = true;
         BigDecimal largeQtyTemp = rowView.largeQty.multiply(rowView.product.conversionRate);
         if(!(new BigDecimal(u0_2.g(largeQtyTemp, new StringBuilder(), "")).compareTo(largeQtyTemp) == 0)) {
            rowView.binding.includedBinding.setPort("大单位数量无法转成小单位数量。");
            largeQtyValid = false;
          }

         // Starts false, so a failed large check also blocks the rebuild and save below.
         boolean midQtyValid = false;
         if(largeQtyValid) {
            BigDecimal midQtyTemp = rowView.midQty.multiply(new BigDecimal(rowView.product.bulkRatio + ""));
            midQtyValid = new BigDecimal(u0_2.g(midQtyTemp, new StringBuilder(), "")).compareTo(midQtyTemp) == 0;
            if(midQtyValid) {
               rowView.binding.includedBinding.setPort("");
            } else {
               rowView.binding.includedBinding.setPort("中单位数量无法转成小单位数量。");
            }
         }

         // Only when both checks pass is the total rebuilt and saved; otherwise quantity, amount
         // and the row stay unchanged. Example: large 2 at rate 12, mid 1 at bulkRatio 6 and small
         // 3 give 24 + 6 + 3 = 33. At a price of 0.5 the amount is 16.50. intValue drops any
         // fraction left in the sum.
         if(midQtyValid) {
            rowView.quantity = rowView.largeQty.multiply(rowView.product.conversionRate).add(rowView.midQty.multiply(new BigDecimal(rowView.product.bulkRatio + ""))).add(rowView.smallQty).intValue();
            rowView.amount = (new BigDecimal(rowView.quantity + "")).multiply(rowView.price).setScale(2, 4);
            if(rowView.changePrice) {
               rowView.binding.setBarcode(rowView.amount.toPlainString());
            } else {
               rowView.binding.setBarcode("**");
            }

            rowView.saveRow();
         }

      }
   }
}
