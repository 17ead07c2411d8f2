package app.allocate.print;

import app.util.UiHelper;

public final class PrintStatusObserver implements e8.d<Object> {
   public final AllocateVehicleFragment fragment;

   public PrintStatusObserver(AllocateVehicleFragment allocateVehicleFragment) {
      this.fragment = allocateVehicleFragment;
   }

   @Override
   public final void b() {
      UiHelper.dismissLoading();
   }

   @Override
   public final void m(g8.b_2 disposable) {
      UiHelper.showLoading(this.fragment.activity, "打印", "正在打印请稍等......");
   }

   @Override
   public final void n(Throwable th) {
      UiHelper.dismissLoading();
   }

   @Override
   public final void p(Object obj) {
   }
}
