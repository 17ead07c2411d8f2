/*
 * Binds six strings onto the TextViews of a product pre-edit row and passes work on to an included
 * ProductDetailBinding4 held in spaceBinding. Each setter stores its argument, sets one bit of
 * dirtyFlags and calls d and p. f() clears the flags under the lock and writes only the views
 * whose bits are set, or all of them when k() has set the full-rebind bit 0x80; one view is also
 * shown or hidden depending on whether its text is empty. i() and k() extend to the included
 * binding, and n() sets bit 1 when local field 0 reports field 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class ProductPreEditBinding3 extends ItemTextBindingBase {
   public static final ViewDataBinding.d INCLUDES;
   /**
    * The bits are 1 from n(), 2 from setDate, 4 from setSpec, 8 from setLocation, 0x10 from
    * setName, 0x20 from setQuantity, 0x40 from setCode and 0x80 from the full rebind in k().
    */
   public long dirtyFlags;

   static {
      INCLUDES = new ViewDataBinding.d(8);
      INCLUDES.a(0, new String[]{"product_pre_edit_include"}, new int[]{7}, new int[]{R.layout.product_pre_edit_include});
   }

   public ProductPreEditBinding3(DataBindingComponent bindingComponent, View root) {
      // No view-id map is passed, so the private constructor casts the eight slots, 0 to 7, by
      // index: slot 0 is the root ConstraintLayout and slot 7 is the included binding.
      this(bindingComponent, root, m(bindingComponent, root, 8, INCLUDES, null));
   }

   private ProductPreEditBinding3(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (ProductDetailBinding4)views[7], (TextView)views[2], (TextView)views[5], (TextView)views[1], (TextView)views[4], (TextView)views[6], (TextView)views[3]);
      this.dirtyFlags = -1L;
      ViewDataBinding containedBinding = this.spaceBinding;
      if(containedBinding != null) {
         containedBinding.q = this;
      }

      this.nameView.setTag((Object)null);
      this.specView.setTag((Object)null);
      this.dateView.setTag((Object)null);
      this.quantityView.setTag((Object)null);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      this.locationView.setTag((Object)null);
      this.extraView.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.k();
   }

   @Override
   public final void f() {
      long dirty;
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String codeValue = this.code;
      String specValue = this.spec;
      String dateValue = this.date;
      String nameValue = this.name;
      String quantityValue = this.quantity;
      String locationValue = this.location;
      long locationDirty = dirty & 0xc0L;
      // Stays 0 (View.VISIBLE) unless the location branch runs and TextEllipsis.isEmpty reports
      // the stored value as empty, in which case it becomes 8 (View.GONE).
      int locationVisibility = 0;
      if(locationDirty != 0L) {
         boolean locationEmpty = TextEllipsis.isEmpty(locationValue);
         if(locationDirty != 0L) {
            dirty |= locationEmpty ? 512L : 256L;
         }

         if(locationEmpty) {
            locationVisibility = 8;
         }
      }

      // setDate stores its value in code, so mask 0x82 writes the setDate value into nameView. In
      // the same way, the setLocation value reaches specView through 0x88 and the setName value
      // reaches dateView through 0x90.
      if((0x82L & dirty) != 0L) {
         BindingAdapters.setText(this.nameView, codeValue);
      }

      if((0x88L & dirty) != 0L) {
         BindingAdapters.setText(this.specView, dateValue);
      }

      if((0x90L & dirty) != 0L) {
         BindingAdapters.setText(this.dateView, nameValue);
      }

      if((0xa0L & dirty) != 0L) {
         BindingAdapters.setText(this.quantityView, quantityValue);
      }

      // Visibility and text change together here. After setCode, dirty is 0x40, so this block
      // writes both and no other view is touched, since 0x82, 0x88, 0x90, 0xa0 and 0x84 all miss
      // that bit.
      if((dirty & 0xc0L) != 0L) {
         this.locationView.setVisibility(locationVisibility);
         BindingAdapters.setText(this.locationView, locationValue);
      }

      if((dirty & 0x84L) != 0L) {
         BindingAdapters.setText(this.extraView, specValue);
      }

      executeBindingsOn(this.spaceBinding);
   }

   @Override
   public final boolean i() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      if(this.spaceBinding.i()) {
         return true;
      }

      return false;
   }

   @Override
   public final void k() {
      synchronized(this) {
         // Replaces all bits with 0x80, which every mask in f() includes, then resets the included
         // binding before calling p().
         this.dirtyFlags = 128L;
      }

      this.spaceBinding.k();
      this.p();
   }

   @Override
   public final boolean n(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Only localFieldId 0 together with fieldId 0 sets bit 1 and returns true; every other pair
      // returns false without touching the flags.
      if(localFieldId != 0) {
         return false;
      }

      ProductDetailBinding4 detailBinding = (ProductDetailBinding4)object;
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public final void setCode(String value) {
      this.location = value;
      synchronized(this) {
         this.dirtyFlags |= 0x40L;
      }

      this.d(3);
      this.p();
   }

   @Override
   public final void setDate(String value) {
      this.code = value;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.d(14);
      this.p();
   }

   @Override
   public final void setLocation(String value) {
      this.date = value;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.d(24);
      this.p();
   }

   @Override
   public final void setSpec(String value) {
      this.spec = value;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.d(32);
      this.p();
   }

   @Override
   public final void setName(String value) {
      this.name = value;
      synchronized(this) {
         this.dirtyFlags |= 0x10L;
      }

      this.d(62);
      this.p();
   }

   @Override
   public final void setQuantity(String value) {
      // The incoming value is stored as the quantity.
      this.quantity = value;
      synchronized(this) {
         this.dirtyFlags |= 0x20L;
      }

      this.d(67);
      this.p();
   }
}
