/*
 * Attaches an on-screen number keyboard to an activity and applies each key to whichever EditText
 * holds focus. The constructor inflates the keyboard layout into the activity's llCustomerKeybaord
 * container, binds the number keyboard XML and keyListener, and suppresses the system soft
 * keyboard. For most keys keyListener edits the focused field's Editable directly, calling
 * deleteSelection first so selected text is replaced. Enter and decimal point are instead handed
 * to KeyboardUtil, which injects the key event from a background thread.
 */
package app.util;

import android.app.Activity;
import android.app.Instrumentation;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixrilor.melrozo.R;

public final class DialogBinding {
    public Keyboard keyboard;
    public KeyboardView keyboardView;
    public Activity activity;
    public String emptyText = "";
    public View keyboardLayout = null;

    /**
     * Injects one key into the focused window through Instrumentation on a fresh thread per key,
     * since sendCharacterSync is a blocking call intended for use off the main thread.
     */
    public static final class KeyboardUtil implements Runnable {
        /**
         * The lock belongs to each instance and sendKey creates a new instance every time, so
         * separate key sends do not wait on one another.
         */
        public Object lock = new Object();
        public int keyCode;

        public KeyboardUtil(int keyCode) {
            this.keyCode = keyCode;
        }

        public static void sendKey(int keyCode) {
            new Thread(new KeyboardUtil(keyCode)).start();
        }

        @Override
        public void run() {
            try {
                Thread.sleep(100);

                synchronized (lock) {
                    Instrumentation inst = new Instrumentation();
                    inst.sendCharacterSync(keyCode);

                }
            } catch (Exception e) {
                // A failure is only logged and that key is dropped.
                Log.e("KeyboardUtil", e.getMessage());
            }
        }
    }

    /**
     * Orders selectionStart and the field's current selection end, so start 5 with end 2 becomes
     * the range 2..5. Removes that text and returns true. Returns false when the range is empty,
     * which keyListener uses to fall back to a one-character delete.
     */
    public static boolean deleteSelection(DialogBinding keyboard, EditText editText, int selectionStart) {
        boolean isChange = false;
        int selectionEnd = Math.max(selectionStart, editText.getSelectionEnd());
        selectionStart = Math.min(selectionStart, editText.getSelectionEnd());
        Editable editable = editText.getText();
        String selectedString = editable.subSequence(selectionStart, selectionEnd).toString();
        if (!selectedString.isEmpty()) {
            editable.replace(selectionStart, selectionEnd, "");
            isChange = true;
        }

        return isChange;
    }

    /**
     * Codes 55000 to 55007 are custom keys matched below; any other code is inserted as the
     * character with that code.
     */
    public KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Keys but 隐藏 are ignored unless an EditText has focus.
            View focusedView = activity.getWindow().getCurrentFocus();
            // CANCEL with no focused EditText has to be handled here, because the return below
            // would otherwise stop it from reaching the CANCEL branch.
            if (primaryCode == Keyboard.KEYCODE_CANCEL && !(focusedView instanceof EditText)) {
                // 隐藏键盘（无输入框有焦点时）
                keyboardView.setVisibility(View.GONE);
            }
            if (focusedView == null || !(focusedView instanceof EditText))
                return;

            final EditText editText = (EditText) focusedView;
            Editable editable = editText.getText();
            // Takes the lower end of the selection, so a selection dragged backwards still gives
            // the point where text is inserted or deleted.
            int selectionStart = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());

            if (primaryCode == Keyboard.KEYCODE_DONE) {
                // 回车按钮事件
                KeyboardUtil.sendKey(KeyEvent.KEYCODE_ENTER);
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // 隐藏键盘
                if (keyboardView.getVisibility() == View.VISIBLE) {
                    keyboardView.setVisibility(View.GONE);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // 回退按钮事件
                if (!deleteSelection(DialogBinding.this, editText, selectionStart)) {
                    // 无选中的字符，直接按一个字符删除
                    if (editable != null && selectionStart > 0) {
                        // Removes the character just before the cursor, e.g. cursor 3 in "1234"
                        // leaves "124"; at position 0 nothing is removed.
                        editable.delete(selectionStart - 1, selectionStart);
                    }
                }
            } else if (primaryCode == 55006) {
                // 清空按钮事件
                if (editable != null) editable.clear();
            } else if (primaryCode == 55002) {
                // 左移光标
                if (selectionStart > 0) {
                    // Moves from the lower end of any selection and collapses the selection to a
                    // single cursor.
                    editText.setSelection(selectionStart - 1);
                }
            } else if (primaryCode == 55003) {
                // 右移光标
                if (selectionStart < editText.length()) {
                    editText.setSelection(selectionStart + 1);
                }
            } else if (primaryCode == 55001) {
                // Home 将光标设置到最左
                editText.setSelection(0);
            } else if (primaryCode == 55004) {
                // End 将光标设置到最右
                editText.setSelection(editText.length());
            } else if (primaryCode == 55005) {
                // EditText上的焦点自动跳转到右侧控件上
                View nextFocusView = editText.focusSearch(View.FOCUS_RIGHT);
                // A missing or disabled neighbour leaves focus where it was.
                if (nextFocusView != null && nextFocusView.isEnabled()) {
                    nextFocusView.requestFocus();
                }
            } else if (primaryCode == 55000) {
                // EditText上的焦点自动跳转到左侧控件上
                View nextFocusView = editText.focusSearch(View.FOCUS_LEFT);
                if (nextFocusView != null && nextFocusView.isEnabled()) {
                    nextFocusView.requestFocus();
                }
            } else if (primaryCode == 55007) {
                // 小数点键
                KeyboardUtil.sendKey(KeyEvent.KEYCODE_NUMPAD_DOT);
            } else {
                // 当前输入框内有文本被选中时，先删除文本，再输入新的文本
                deleteSelection(DialogBinding.this, editText, selectionStart);

                // Inserts at the lower end of the former selection, so "1234" with 2..4 selected
                // and key code 57 gives "129". The (char) cast turns a key code such as 49 into
                // '1'.
                editable.insert(selectionStart, Character.toString((char) primaryCode));
            }
        }


        // The remaining callbacks are required by the interface and do nothing.
        @Override
        public void onPress(int arg0) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeUp() {

        }
    };

    public DialogBinding(Activity activity) {
        this.activity = activity;

        LayoutInflater kblayoutInflater = activity.getLayoutInflater();
        // Inflated without a parent, so the root's layout parameters come from the container it is
        // added to below.
        keyboardLayout = kblayoutInflater.inflate(R.layout.keyboard_layout, null);

        // The activity's current layout must contain this container; otherwise findViewById
        // returns null and addView throws.
        LinearLayout llc = (LinearLayout) activity.findViewById(R.id.llCustomerKeybaord);
        llc.addView(keyboardLayout);

        //关联键盘布局文件数字键盘
        keyboard = new Keyboard(activity, R.xml.keyboard_number);
        //获取键盘自定义view
        keyboardView = (KeyboardView) keyboardLayout.findViewById(R.id.keyboard_view);
        //给键盘自定义view关联键盘布局
        keyboardView.setKeyboard(keyboard);
        //设置自定义键盘能用
        keyboardView.setEnabled(true);
        //设置在预览状态下面板显示到屏幕上
        keyboardView.setPreviewEnabled(true);
        //在自定义键盘中添加键盘键按下时的监听
        keyboardView.setOnKeyboardActionListener(keyListener);

        //阻止系统自带键盘弹出，覆盖edittext默认行为
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
