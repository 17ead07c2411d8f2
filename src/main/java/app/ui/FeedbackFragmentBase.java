/*
 * Holds the feedback screen's view fields, filled by the subclass, and keeps unsent text across
 * visits by storing it in AppConfig.sessionToken when the user goes back.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.base.BaseFragment;
import app.melrozo.config.AppConfig;

public class FeedbackFragmentBase extends BaseFragment
{
    public static final String TAG = FeedbackFragmentBase.class.getSimpleName();
    public EditText contentInput;
    public EditText phoneInput;
    public Button submitButton;
    public CheckBox includeDatabaseBox;

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed()
    {
        // 保存未提交的内容，下次打开时恢复
        String content = contentInput.getText().toString();
        // An empty box leaves any earlier saved text in place instead of clearing it.
        if (!TextUtils.isEmpty(content))
        {
            AppConfig.sessionToken = content;
        }
        super.onBackPressed();
    }

}
