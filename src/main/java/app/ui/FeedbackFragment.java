/*
 * Feedback screen where the user describes a problem or suggestion and submits it, optionally
 * including the database. onCreate registers the fragment with its own OnViewChangedNotifier,
 * onCreateView inflates a fresh layout, and onViewCreated fires onViewChanged, which finds views
 * through internalFindViewById and stores them in the parent's fields. Submitting runs
 * FeedbackSubmitter on a new thread and hands the result to FeedbackSubmitCallback on the main
 * thread. Text saved in AppConfig.sessionToken by the parent's onBackPressed is put back into the
 * content box when the view is next built.
 */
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
import io.reactivex.Observable;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.ixrilor.melrozo.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class FeedbackFragment extends FeedbackFragmentBase implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    public View rootView;

    public FeedbackFragment()
    {
        new HashMap<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Triggers onViewChanged once the view exists, binding the fields and listeners.
        this.lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = null;
        // A new layout is inflated each time, and onViewChanged replaces the fields bound from any
        // earlier view.
        this.rootView = inflater.inflate(R.layout.fragment_problem_suggestion, container, false);
        return this.rootView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // While super.onCreate runs, lifecycleHelper is the current notifier, so the registration
        // attaches this fragment to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        this.rootView = null;
        // Field references are dropped with the view and bound again in onViewChanged.
        this.contentInput = null;
        this.submitButton = null;
        this.includeDatabaseBox = null;
        this.phoneInput = null;
    }

    @Override
    public final <T extends View> T internalFindViewById(int id)
    {
        // Returns null while no view exists, which leaves the bound fields null and skips the
        // null-checked listeners.
        View view = this.rootView;
        if (view == null)
        {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        contentInput = finder.internalFindViewById(R.id.editText_problem_suggestionContent);
        submitButton = finder.internalFindViewById(R.id.button_problem_suggestionSubmit);
        includeDatabaseBox = finder.internalFindViewById(R.id.chkIncludeDatabase);
        phoneInput = finder.internalFindViewById(R.id.etPhone);
        EditText editText_userName = finder.internalFindViewById(R.id.etUserName);
        View textView_title_back = finder.internalFindViewById(R.id.textView_title_back);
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
                    // An empty box only shows a toast saying nothing was entered and it cannot be
                    // submitted; nothing is sent.
                    if (TextUtils.isEmpty(content))
                    {
                        UiHelper.toastOnUiThread(fragment.mainActivity, "您还没有输入任何的内容，无法提交。");
                    } else
                    {
                        // The checkbox and text are read here on the main thread and given to
                        // FeedbackSubmitter, which runs on a new thread; its result returns on the
                        // main thread to FeedbackSubmitCallback.
                        final boolean isIncludeDatabase = fragment.includeDatabaseBox.isChecked();
                        final FeedbackSubmitter feedbackSubmitter = new FeedbackSubmitter(fragment, isIncludeDatabase, content);
                        Observable.create(feedbackSubmitter)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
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
                    // Goes through the parent's onBackPressed, which stores any typed text before
                    // leaving.
                    FeedbackFragment.this.onBackPressed();
                }
            });
        }
        this.title = "意见、建议、问题描述";
        // Restores text saved on back; typing "crash on save" and pressing back makes the next
        // opening of this screen start with that text.
        if (!TextUtils.isEmpty(AppConfig.sessionToken))
        {
            contentInput.setText(AppConfig.sessionToken);
        }
    }

}
