/*
 * Adapter through which KeyDispatcher reaches a BaseDialog's platform key handling via its
 * superDispatchKeyEvent.
 */
package app.core;

import android.view.KeyEvent;

import input.KeyDispatcher;

public final class DispatchKeyForwarder implements KeyDispatcher.Target {
   public final BaseDialog owner;

   public DispatchKeyForwarder(BaseDialog owner) {
      this.owner = owner;
   }

   @Override
   public final boolean superDispatchKeyEvent(KeyEvent event) {
      return this.owner.superDispatchKeyEvent(event);
   }
}
