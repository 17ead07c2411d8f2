/*
 * A single listener class that serves two actions, picked by the mode given at construction. Mode
 * 0 hands the cart back to the caller; any other value calls onExit, which vibrates and then takes
 * the back-key path.
 */
package app.allocation;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final TransferEditFragment fragment;

    public ClickHandler(TransferEditFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is tested, so every other mode falls through to the exit branch.
        switch (mode) {
        case 0: {
            TransferEditFragment fragment = this.fragment;
            int requestCode = TransferEditFragment.requestCode;
            fragment.returnItemsToCaller();
            return;
        }
        default: {
            TransferEditFragment fragment2 = this.fragment;
            int requestCode2 = TransferEditFragment.requestCode;
            fragment2.onExit();
            return;
        }
        }
    }
}
