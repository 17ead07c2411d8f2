/*
 * Forwards a click to the tvStock view in the ProductListFragment's layout, so that view's own
 * click handler runs as if it had been tapped.
 */
package app.audit;

import android.view.View;

public final class ProxyClickListener implements View.OnClickListener {
   public final ProductListFragment fragment;

   public ProxyClickListener(ProductListFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.binding.getRoot().findViewById(com.ixrilor.melrozo.R.id.tvStock).performClick();
   }
}
