/*
 * Dialog that routes content, title, menu and lifecycle calls to a SyncConstants delegate, which
 * getDelegate creates on first use and caches in the delegate field. The constructor settles the
 * theme, stores its id on the delegate and calls the delegate's onCreate. Key events go through
 * KeyDispatcher, with a DispatchKeyForwarder so the dispatcher can reach the platform's own key
 * handling.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import collection.Registry;
import input.KeyDispatcher;

import com.ixrilor.melrozo.R;

import java.lang.ref.WeakReference;

public class BaseDialog extends Dialog implements LocationMode {
   public final DispatchKeyForwarder keyForwarder = new DispatchKeyForwarder(this);
   public SyncConstants delegate;

   public BaseDialog(Context context, int theme) {
      // A theme of 0 means the dialogTheme attribute of the context's theme is used instead.
      super(context, theme == 0 ? resolveDialogTheme(context) : theme);
      DialogDelegate dialogDelegate = this.getDelegate();
      int themeResId;
      if (theme == 0) {
         themeResId = resolveDialogTheme(context);
      } else {
         themeResId = theme;
      }

      ((SyncConstants) dialogDelegate).themeResId = themeResId;
      dialogDelegate.onCreate();
   }

   private static int resolveDialogTheme(Context context) {
      TypedValue value = new TypedValue();
      // If the attribute does not resolve, resourceId keeps TypedValue's default of 0.
      context.getTheme().resolveAttribute(R.attr.dialogTheme, value, true);
      return value.resourceId;
   }

   @Override
   public final void addContentView(View view, ViewGroup.LayoutParams params) {
      this.getDelegate().addContentView(view, params);
   }

   @Override
   public final void onModeStarted() {
   }

   @Override
   public final <T extends View> T internalFindViewById(int id) {
      return this.getDelegate().findViewById(id);
   }

   @Override
   public final void onModeFinished() {
   }

   /**
    * Creates the delegate on first use, including the call from the constructor, and returns the
    * same instance afterwards.
    */
   public final DialogDelegate getDelegate() {
      if (delegate == null) {
         // reads the shared delegate registry; the value itself is not used
         Registry<WeakReference<DialogDelegate>> registry = DialogDelegate.registry;
         delegate = new SyncConstants(this.getContext(), this.getWindow(), this, this);
      }

      return delegate;
   }

   @Override
   public final void invalidateOptionsMenu() {
      this.getDelegate().invalidateOptionsMenu();
   }

   @Override
   public final void onModeRequested() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The delegate's beforeCreate must run before the platform onCreate, and its onCreate after
      // it.
      this.getDelegate().beforeCreate();
      super.onCreate(savedInstanceState);
      this.getDelegate().onCreate();
   }

   @Override
   public final void onStop() {
      super.onStop();
      this.getDelegate().onStop();
   }

   @Override
   public final void setContentView(int layoutResId) {
      this.getDelegate().setContentView(layoutResId);
   }

   @Override
   public final void setContentView(View view) {
      this.getDelegate().setContentView(view);
   }

   @Override
   public final void setContentView(View view, ViewGroup.LayoutParams params) {
      this.getDelegate().setContentView(view, params);
   }

   @Override
   public final void setTitle(int titleId) {
      super.setTitle(titleId);
      // The resource id is resolved to text here because the delegate's setTitle is given a
      // CharSequence.
      this.getDelegate().setTitle(this.getContext().getString(titleId));
   }

   @Override
   public void setTitle(CharSequence title) {
      super.setTitle(title);
      this.getDelegate().setTitle(title);
   }

   /**
    * Calls the platform dispatchKeyEvent directly, skipping this class's override, so
    * DispatchKeyForwarder can hand events back without re-entering KeyDispatcher.
    */
   public final boolean superDispatchKeyEvent(KeyEvent event) {
      return super.dispatchKeyEvent(event);
   }

   @Override
   public final void dismiss() {
      super.dismiss();
      // The delegate is told only after the platform has dismissed the dialog.
      this.getDelegate().onDismiss();
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      View decorView = this.getWindow().getDecorView();
      return KeyDispatcher.dispatch(this.keyForwarder, decorView, this, event);
   }
}
