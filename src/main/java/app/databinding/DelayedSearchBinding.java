/*
 * Abstract binding that exposes the search input, icon and label of the viewsub_search_voice
 * layout to subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrilor.android.control.EditTextDelayOnChanged;

public abstract class DelayedSearchBinding extends ViewDataBinding {
 public final EditTextDelayOnChanged searchInput;
 public final ImageView searchIcon;
 public final TextView searchLabel;
 public static final int NO_ID = 0;

 public DelayedSearchBinding(Object bindingComponent, View root, EditTextDelayOnChanged searchInput, ImageView searchIcon, TextView searchLabel) {
  super(0, root, bindingComponent);
  this.searchInput = searchInput;
  this.searchIcon = searchIcon;
  this.searchLabel = searchLabel;
 }

    /**
     * Passes the layout resource, parent and attachToParent to ViewDataBinding.j unchanged, with a
     * null final argument, and returns its result.
     */
    public static DelayedSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.ViewDataBinding.j(inflater, com.ixrilor.melrozo.R.layout.viewsub_search_voice, parent, attachToParent, null);
    }
}
