/*
 * Base for dialog fragments shown as bottom sheets. The constructor picks the dialog theme. Once
 * the dialog window exists, onStart docks it to the bottom edge at full screen width, with
 * wrap-content height and a transparent background.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixrilor.melrozo.R;

import app.util.UiHelper;

public class BottomSheetDialogBase extends androidx.fragment.app.DialogFragment
{
    public BottomSheetDialogBase()
    {
        super();
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.DialogFiltWidthScreen);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = UiHelper.screenWidth();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Replaces the theme's window background, so only the inflated layout draws a background.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
