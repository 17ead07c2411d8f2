/*
 * Behaves the same as PrintObserver: the loading dialog is shown with the fragment's activity when
 * subscribed and dismissed on completion or on error. The Throwable is dropped, and items passed
 * to onNext are ignored.
 */
package app.allocate.print;

import app.util.UiHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PrintStatusObserver implements Observer<Object> {
   public final AllocateVehicleFragment fragment;

   public PrintStatusObserver(AllocateVehicleFragment allocateVehicleFragment) {
      this.fragment = allocateVehicleFragment;
   }

   @Override
   public final void onComplete() {
      UiHelper.dismissLoading();
   }

   @Override
   public final void onSubscribe(Disposable disposable) {
      UiHelper.showLoading(this.fragment.mainActivity, "打印", "正在打印请稍等......");
   }

   @Override
   public final void onError(Throwable th) {
      UiHelper.dismissLoading();
   }

   @Override
   public final void onNext(Object obj) {
   }
}
