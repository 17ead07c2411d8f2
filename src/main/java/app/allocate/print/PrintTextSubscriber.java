/*
 * On each subscription, sends the stored text to the saved printer MAC as one copy, then
 * completes. An exception from printContent ends subscribe before onComplete is reached.
 */
package app.allocate.print;

import app.melrozo.config.AppConfig;
import app.util.UiHelper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class PrintTextSubscriber implements ObservableOnSubscribe<Object> {
   public final String text;

   public PrintTextSubscriber(String str) {
      this.text = str;
   }

   @Override
   public final void subscribe(ObservableEmitter<Object> emitter) {
      UiHelper.printContent(1, this.text, AppConfig.getPrinterMac(), false);
      emitter.onComplete();
   }
}
