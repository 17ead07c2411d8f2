package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.HashMap;

import app.melrozo.config.AppConfig;
import app.util.UiHelper;
import async.Task;
import binding.BindingScope;
import com.ixrilor.melrozo.R;
import looper.MainThread;
import schedulers.IoScheduler;
import views.ViewBindable;
import views.ViewFinder;

public final class FeedbackFragment extends FeedbackFragmentBase implements ViewFinder, ViewBindable
{

    /**
     * Holds this fragment's bindings, and G makes it the current scope while views are registered.
     */
    public final BindingScope lifecycleHelper = new BindingScope(1);
    public View rootView;

    public FeedbackFragment()
    {
        new HashMap<>();
    }

    @Override
    public final void R()
    {
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final View H(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = null;
        // Inflated with attachToRoot false because the caller attaches the returned view.
        this.rootView = inflater.inflate(R.layout.fragment_problem_suggestion, container, false);
        return this.rootView;
    }

    @Override
    public final void G(Bundle savedInstanceState)
    {
        BindingScope lifecycleHelper = this.lifecycleHelper;
        BindingScope previous = BindingScope.current;
        // The current scope is swapped in for registration and then put back. No try/finally
        // guards it, so if super.G throws the previous scope is not restored.
        BindingScope.current = lifecycleHelper;
        BindingScope.register(this);
        super.G(savedInstanceState);
        BindingScope.current = previous;
    }

    @Override
    public final void J()
    {
        J = true;
        // Dropping view references after the view is torn down keeps the old hierarchy from being
        // retained; later lookups return null through findViewById.
        this.rootView = null;
        this.contentInput = null;
        this.submitButton = null;
        this.includeDatabaseBox = null;
        this.phoneInput = null;
    }

    @Override
    public final <T extends View> T findViewById(int id)
    {
        View view = this.rootView;
        // Returns null until H has inflated the view or after J has cleared it, so bindViews must
        // tolerate missing views.
        if (view == null)
        {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewFinder finder)
    {
        contentInput = finder.findViewById(R.id.editText_problem_suggestionContent);
        submitButton = finder.findViewById(R.id.button_problem_suggestionSubmit);
        includeDatabaseBox = finder.findViewById(R.id.chkIncludeDatabase);
        phoneInput = finder.findViewById(R.id.etPhone);
        EditText editText_userName = finder.findViewById(R.id.etUserName);
        View textView_title_back = finder.findViewById(R.id.textView_title_back);
        // The listener is attached only when the button exists in the layout.
        View button_problem_suggestionSubmit = this.submitButton;
        if (button_problem_suggestionSubmit != null)
        {
            button_problem_suggestionSubmit.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public final void onClick(View v)
                {
                    final FeedbackFragment fragment = FeedbackFragment.this;
                    String content = fragment.contentInput.getText().toString();
                    // An empty message is refused with a toast and never submitted;
                    // whitespace-only text still counts as content.
                    if (TextUtils.isEmpty(content))
                    {
                        UiHelper.toastOnUiThread(fragment.hostActivity, "您还没有输入任何的内容，无法提交。");
                    } else
                    {
                        // Whether to attach the database is read at click time, not when the view
                        // is bound.
                        final boolean isIncludeDatabase = fragment.includeDatabaseBox.isChecked();
                        final FeedbackSubmitter feedbackSubmitter = new FeedbackSubmitter(fragment, isIncludeDatabase, content);
                        // Submission runs on the computation scheduler and the result is handled
                        // on the main thread, so the callback can touch views.
                        new Task<>(feedbackSubmitter)
                                .runOn(IoScheduler.computation)
                                .deliverOn(MainThread.scheduler())
                                .subscribe(new FeedbackSubmitCallback(fragment));
                    }
                }
            });
        }
        if (textView_title_back != null)
        {
            textView_title_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public final void onClick(View v)
                {
                    FeedbackFragment.this.goBack();
                }
            });
        }
        this.title = "意见、建议、问题描述";
        // Restores a draft saved by goBack; this must come after contentInput is bound.
        if (!TextUtils.isEmpty(AppConfig.sessionToken))
        {
            contentInput.setText(AppConfig.sessionToken);
        }
    }

}
