package app.allocate.print;

import app.melrozo.config.AppConfig;
import app.util.UiHelper;

public final class PrintTextSubscriber implements e8.b_2<Object> {
   public final String text;

   public PrintTextSubscriber(String str) {
      this.text = str;
   }

   @Override
   public final void a(n8.b_2.a_2 emitter) {
      UiHelper.printContent(1, this.text, AppConfig.getPrinterMac(), false);
      emitter.b();
   }
}
