/*
 * A Runnable that starts a form-encoded body for the player passed in, adding an op field of
 * CalculateTime and a helperPath field.
 */
package app.video;

import com.ixrilor.melrozo.activity.videoplay.LKVideoPlay;

import okhttp3.FormBody;

import java.io.IOException;

public final class CalculateTimeTask implements Runnable {
   public final LKVideoPlay videoPlay;

   public CalculateTimeTask(LKVideoPlay videoPlay, String name) {
      this.videoPlay = videoPlay;
   }

   @Override
   public final void run() {
      try {
         if(false) {
            throw (IOException)null;
         }
         FormBody.Builder builder = new FormBody.Builder();
         builder.add("op", "CalculateTime");
         // The player's helper is dereferenced here, so a null helper stops run with a
         // NullPointerException before helperPath is added.
         this.videoPlay.helper.getClass();
         builder.add("helperPath", null);
      } catch (IOException e) {
         e.printStackTrace();
         return;
      }
      throw null;
   }
}
