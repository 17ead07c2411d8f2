/*
 * Handles hardware keys on a numeric EditText. Digit keys insert their digit after deleting any
 * selected text. The star and pound keys become a period and a minus sign, injected through
 * DialogBinding.KeyboardUtil. Other keys return false so the view's default handling applies.
 */
package app.util;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public final class KeyListener implements View.OnKeyListener {

    public final DialogBinding keyboard;
    public final EditText editText;

    public KeyListener(DialogBinding keyboard, EditText editText) {
        this.keyboard = keyboard;
        this.editText = editText;
    }

    @Override
    public boolean onKey(View arg0, final int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            // 使用 系统自带输入事件处理函数 进行数字输入（与键盘输入的数字等价）
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                int selectionStart = editText.getSelectionStart();
                DialogBinding.deleteSelection(keyboard, editText, selectionStart);

                // The digit is the offset from KEYCODE_0, so KEYCODE_7 gives "7"; append adds it
                // at the end of the text.
                editText.append(String.valueOf(keyCode - KeyEvent.KEYCODE_0));
            }

            // Digits are consumed on both press and release, so neither reaches the default
            // handler.
            return true;
        } else {
            // 星号键输入小数点，井号键输入减号
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_STAR) {
                    DialogBinding.KeyboardUtil.sendKey(KeyEvent.KEYCODE_PERIOD);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_POUND) {
                    DialogBinding.KeyboardUtil.sendKey(KeyEvent.KEYCODE_MINUS);
                    return true;
                }
            }

            return false;
        }


    }
}
