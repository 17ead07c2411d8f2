/*
 * Base fragment holding two icon views, their resource ids and one shared click listener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.base.BaseFragment;

public class ImageDialogBase extends BaseFragment {
  public ImageView leftIcon;
  public ImageView rightIcon;
  public int leftIconId;
  public int rightIconId;
  public View.OnClickListener iconClickListener;
}
