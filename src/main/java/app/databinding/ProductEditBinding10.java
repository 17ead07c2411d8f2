/*
 * Binds product edit fields, meaning the texts and visibility of several TextViews and a top row,
 * and passes work on to an included binding held in spaceBinding. Each setter stores its argument
 * in a field, sets one bit of dirtyFlags and calls d and p. f() takes and clears the bits under
 * the lock and computes each visibility only when its bit or the full-rebind bit 0x100 is set. It
 * then writes the views and finishes with the included binding. k() sets 0x100 and resets the
 * included binding too, and n() sets bit 1 when local field 0 reports field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrilor.melrozo.R;

import adapters.BindingAdapters;
import app.util.TextEllipsis;
import androidx.databinding.DataBindingComponent;

public final class ProductEditBinding10 extends HeaderInfoBindingBase {
   public static final ViewDataBinding.d INCLUDES;
   public static final SparseIntArray VIEW_IDS;
   /**
    * The bits are 1 from n(), 2 from setSpec, 8 from setName, 0x10 from setFlagB, 0x20 from
    * setCode, 0x40 from setFlagA, 0x80 from setDate and 0x100 from the full rebind in k(). No
    * setter here sets bit 4.
    */
   public long dirtyFlags;

   static {
      INCLUDES = new ViewDataBinding.d(17);
      INCLUDES.a(6, new String[]{"product_edit_horizontal_include"}, new int[]{9}, new int[]{R.layout.product_edit_horizontal_include});
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.ivImage, 10);
      VIEW_IDS.put(R.id.iv_image_right_line, 11);
      VIEW_IDS.put(R.id.ll_pzt, 12);
      VIEW_IDS.put(R.id.ivAddNewRow, 13);
      VIEW_IDS.put(R.id.llDianJiaJinE, 14);
      VIEW_IDS.put(R.id.txtdjErr, 15);
      VIEW_IDS.put(R.id.llEditInfo, 16);
   }

   public ProductEditBinding10(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, m(bindingComponent, root, 17, INCLUDES, VIEW_IDS));
   }

   private ProductEditBinding10(DataBindingComponent bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (ImageView)views[13], (ImageView)views[10], (LinearLayout)views[7], (LinearLayout)views[14], (LinearLayout)views[12], (LinearLayout)views[6], (BaseEditBinding)views[9], (TextView)views[8], (TextView)views[2], (TextView)views[4], (TextView)views[3], (TextView)views[1], (TextView)views[5]);
      this.dirtyFlags = -1L;
      this.topRow.setTag((Object)null);
      this.infoRow.setTag((Object)null);
      ((ConstraintLayout)views[0]).setTag((Object)null);
      ViewDataBinding containedBinding = this.spaceBinding;
      if(containedBinding != null) {
         containedBinding.q = this;
      }

      this.codeView.setTag((Object)null);
      this.nameView.setTag((Object)null);
      this.specView.setTag((Object)null);
      this.dateView.setTag((Object)null);
      this.quantityView.setTag((Object)null);
      this.locationView.setTag((Object)null);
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

      String nameValue = this.name;
      String specValue = this.spec;
      Boolean flagBValue = this.flagB;
      String dateValue = this.date;
      Boolean flagAValue = this.flagA;
      String codeValue = this.code;
      long locationDirty = dirty & 0x104L;
      // In each visibility below, 8 is View.GONE and 0 is View.VISIBLE. When a view's mask is
      // clean it keeps the default 0, which is never written, because the same mask guards the
      // setVisibility call.
      int hiddenVisibility = 8;
      int locationVisibility;
      // Mask 0x104 matches only after k(), since no setter sets bit 4. With 0x100 set, every block
      // in f() runs.
      if(locationDirty != 0L) {
         // no value is bound for this flag, so it unboxes to false
         boolean shown = ViewDataBinding.q((Boolean)null);
         if(locationDirty != 0L) {
            dirty |= shown ? 16384L : 8192L;
         }

         if(!shown) {
            locationVisibility = 8;
         } else {
            locationVisibility = 0;
         }
      } else {
         locationVisibility = 0;
      }

      long dateDirty = dirty & 0x110L;
      int dateVisibility;
      if(dateDirty != 0L) {
         boolean shown = ViewDataBinding.q(flagBValue);
         if(dateDirty != 0L) {
            dirty |= shown ? 1024L : 512L;
         }

         if(!shown) {
            dateVisibility = 8;
         } else {
            dateVisibility = 0;
         }
      } else {
         dateVisibility = 0;
      }

      long topRowDirty = dirty & 0x120L;
      int topRowVisibility;
      if(topRowDirty != 0L) {
         // The value from setCode decides both this row's visibility and, further down, the text
         // of codeView. If TextEllipsis.isEmpty reports that value as empty, topRow gets 8;
         // otherwise it gets 0.
         boolean dateEmpty = TextEllipsis.isEmpty(dateValue);
         if(topRowDirty != 0L) {
            dirty |= dateEmpty ? 65536L : 32768L;
         }

         topRowVisibility = dateEmpty ? 8 : 0;
      } else {
         topRowVisibility = 0;
      }

      long nameDirty = dirty & 0x140L;
      int nameVisibility;
      if(nameDirty != 0L) {
         // After setFlagA(true) and then f(), dirty is 0x40 and this branch runs. When q gives
         // true, nameView gets 0; when it gives false, nameView gets hiddenVisibility, which is 8.
         boolean shown = ViewDataBinding.q(flagAValue);
         if(nameDirty != 0L) {
            dirty |= shown ? 4096L : 2048L;
         }

         nameVisibility = shown ? 0 : hiddenVisibility;
      } else {
         nameVisibility = 0;
      }

      long codeDirty = dirty & 0x180L;
      if((dirty & 0x120L) != 0L) {
         this.topRow.setVisibility(topRowVisibility);
         BindingAdapters.setText(this.codeView, dateValue);
      }

      if((dirty & 0x140L) != 0L) {
         this.nameView.setVisibility(nameVisibility);
      }

      // Mask 0x102 sends the value from setSpec, which is stored in name, into specView. In the
      // same way, 0x180 sends the setDate value into quantityView and 0x108 sends the setName
      // value into locationView.
      if((0x102L & dirty) != 0L) {
         BindingAdapters.setText(this.specView, nameValue);
      }

      if((dirty & 0x110L) != 0L) {
         this.dateView.setVisibility(dateVisibility);
      }

      if(codeDirty != 0L) {
         BindingAdapters.setText(this.quantityView, codeValue);
      }

      if((0x108L & dirty) != 0L) {
         BindingAdapters.setText(this.locationView, specValue);
      }

      if((dirty & 0x104L) != 0L) {
         this.locationView.setVisibility(locationVisibility);
      }

      // Called on every f() run whatever bits were set, so the included binding gets its turn even
      // when no view here was written.
      executeBindingsOn(this.spaceBinding);
   }

   @Override
   public final boolean i() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Nonzero bits here decide first; otherwise the answer comes from the included binding,
      // which is read outside the lock.
      if(this.spaceBinding.i()) {
         return true;
      }

      return false;
   }

   @Override
   public final void k() {
      synchronized(this) {
         this.dirtyFlags = 256L;
      }

      // Resetting the included binding here keeps it in step with this full rebind, and it happens
      // before p() is called.
      this.spaceBinding.k();
      this.p();
   }

   @Override
   public final boolean n(int localFieldId, int fieldId, Object object) {
      boolean changed = false;
      // Only localFieldId 0 together with fieldId 0 sets bit 1 and returns true, which makes i()
      // report pending work. Every other pair returns false and leaves the flags unchanged.
      if(localFieldId != 0) {
         return false;
      }

      BaseEditBinding editBinding = (BaseEditBinding)object;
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
      this.date = value;
      synchronized(this) {
         this.dirtyFlags |= 0x20L;
      }

      this.d(3);
      this.p();
   }

   @Override
   public final void setFlagA(Boolean value) {
      this.flagA = value;
      synchronized(this) {
         this.dirtyFlags |= 0x40L;
      }

      this.d(40);
      this.p();
   }

   @Override
   public final void setFlagB(Boolean value) {
      this.flagB = value;
      synchronized(this) {
         this.dirtyFlags |= 0x10L;
      }

      this.d(41);
      this.p();
   }

   @Override
   public final void setSpec(String value) {
      this.name = value;
      synchronized(this) {
         this.dirtyFlags |= 2L;
      }

      this.d(55);
      this.p();
   }

   @Override
   public final void setDate(String value) {
      this.code = value;
      synchronized(this) {
         this.dirtyFlags |= 0x80L;
      }

      this.d(62);
      this.p();
   }

   @Override
   public final void setName(String value) {
      this.spec = value;
      synchronized(this) {
         this.dirtyFlags |= 8L;
      }

      this.d(67);
      this.p();
   }
}
