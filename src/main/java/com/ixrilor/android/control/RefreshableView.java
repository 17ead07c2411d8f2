/*
 * Adds a pull-down header above a ListView that sits as this layout's second child. Touches on the
 * list are watched, and once the list is at its top a downward drag lowers the header by half the
 * finger distance. The header's top margin drives the states: its sign picks pull or release, and
 * updateStateView turns the state into text, arrow rotation and the progress bar. On release, one
 * of two AsyncTasks animates the margin, either to zero and the refreshing state, or back to
 * hidden and the finished state. Touch handling depends on onLayout having run first.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrilor.melrozo.R;

import app.util.UiHelper;

/**
 * 为Android中的ListView增加下拉刷新功能。 使用方法： 先在布局文件中加入一个RefreshableView控件，然后把
 * ListView放在该控件下，比如如下的写法： <RefreshableView
 * android:id="@+id/refreshable_view" android:layout_width="match_parent"
 * android:layout_height="match_parent" > <ListView
 * android:id="@+id/listview_content" android:layout_width="match_parent"
 * android:layout_height="match_parent" />
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {
    /**
     * 下拉状态
     */
    private static final int STATUS_PULL_TO_REFRESH = 0;
    /**
     * 释放立即刷新状态
     */
    private static final int STATUS_RELEASE_TO_REFRESH = 1;
    /**
     * 正在刷新状态
     */
    private static final int STATUS_REFRESHING = 2;
    /**
     * 刷新完成或未刷新状态
     */
    private static final int STATUS_REFRESH_FINISHED = 3;
    /**
     * 初始状态值
     */
    public static final int INIT_STATE = 0;
    /**
     * 在被判定为滚动之前用户手指可以移动的最大值。
     */
    public int touchSlop;
    /**
     * 下拉头的View
     */
    public View headerView;
    /**
     * 需要判断水否能下拉的ListView
     */
    public ListView listView;
    /**
     * 刷新时显示的进度条
     */
    public ProgressBar progressBar;
    /**
     * 指示下拉和释放的箭头
     */
    public ImageView arrowView;
    /**
     * 指示下拉和释放的文字描述
     */
    public TextView descriptionView;
    /**
     * 上次更新时间的文字描述
     */
    public TextView updatedAtView;
    /**
     * 下拉头的布局参数
     */
    public MarginLayoutParams headerParams;
    /**
     * 手指按下时的屏幕纵坐标
     */
    public float touchStartY;
    /**
     * 当前处理什么状态，可选值有STATUS_PULL_TO_REFRESH, STATUS_RELEASE_TO_REFRESH,
     * STATUS_REFRESHING 和 STATUS_REFRESH_FINISHED
     */
    public int state = STATUS_REFRESH_FINISHED;
    /**
     * 是否已加载过一次layout，这里onLayout中的初始化只需加载一次
     */
    public boolean initialized;
    /**
     * 当前是否可以下拉（ListView已滚动到顶部）
     */
    public boolean pulling;
    /**
     * 用于存储上次更新时间
     */
    public SharedPreferences prefs;
    /**
     * The state the header last showed after onTouch updated it; updateStateView compares against
     * it so texts and the arrow animation are only redone when the state changes.
     */
    public int lastState = STATUS_REFRESH_FINISHED;

    /**
     * Default read from the preferences when no time is stored; refreshUpdatedTime tests for -1 to
     * show the not-yet-updated text.
     */
    private final static int UNSHOWED_TIME = -1;
    /**
     * 下拉头隐藏时的顶部边距，即下拉头高度的负值
     */
    public int hiddenMargin;
    /**
     * Lowest the header may be pulled, as a top margin in pixels converted from 80 dp by
     * UiHelper.dpToPx; onTouch clamps larger margins to this value.
     */
    public int maxMargin = UiHelper.dpToPx(80.0F);

    /**
     * 下拉刷新控件的构造函数，会在运行时动态添加一个下拉头的布局。
     */
    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Source of the stored last-update time read by refreshUpdatedTime.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        headerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh, null, true);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        arrowView = (ImageView) headerView.findViewById(R.id.arrow);
        descriptionView = (TextView) headerView.findViewById(R.id.description);
        updatedAtView = (TextView) headerView.findViewById(R.id.updated_at);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Distance a finger must move down before onTouch moves the header, so small movements
        // still scroll the list.
        touchSlop = viewConfiguration.getScaledTouchSlop();

        // Runs with refreshKeyId still -1, because field initializers run before this body, so the
        // key read here is "updated_at-1".
        refreshUpdatedTime();

        setOrientation(VERTICAL);

        // Index 0 puts the header above the list; onLayout relies on this and takes child 1 as the
        // ListView.
        addView(headerView, 0);
    }

    /**
     * 提供外部我列表项ID
     */
    public int refreshKeyId = -1;

    /**
     * 根据当前ListView的滚动状态来设定 {@link #pulling} 变量的值，
     * 每次发生滚动的时候都需要调用一下该方法。
     */
    private void setIsAbleToPull(MotionEvent event) {
        // With no visible child, as with an empty list, the checks are skipped and pulling is
        // allowed.
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            // At the very top, the start point is taken only on the first event that finds the
            // list there, so the drag offset is measured from where the list reached its top, not
            // from the earlier touch-down.
            if (firstVisiblePos == 0 && firstChild.getTop() == 0) {
                if (!pulling) {
                    touchStartY = event.getRawY();
                }
            } else {
                // Once the list has scrolled away from its top, a partly pulled header is snapped
                // back to hidden and pulling is turned off so the events go to the list.
                if (headerParams.topMargin != hiddenMargin) {
                    headerParams.topMargin = hiddenMargin;
                    headerView.setLayoutParams(headerParams);
                }
                pulling = false;
                return;
            }
        }
        pulling = true;
    }

    /**
     * 旋转动画 根据当前的状态决定箭头的方向。
     */
    public final void rotateArrow() {
        // The pivot is the arrow's centre, so it turns in place.
        float rotationPivotX = arrowView.getWidth() / 2f;
        float rotationPivotY = arrowView.getHeight() / 2f;
        float fromDegree = 0f, toDegree = 0f;
        // The pull state turns the arrow from 180 back to 360 degrees and the release state from 0
        // to 180; any other state gives no rotation. With fill-after, the arrow keeps its end
        // angle.
        switch (state) {
            case STATUS_PULL_TO_REFRESH:
                fromDegree = 180f;
                toDegree = 360f;
                break;
            case STATUS_RELEASE_TO_REFRESH:
                fromDegree = 0f;
                toDegree = 180f;

                break;
        }
        RotateAnimation animation = new RotateAnimation(fromDegree, toDegree, rotationPivotX, rotationPivotY);
        animation.setDuration(100);
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 根据当前的状态来更新下拉头中的信息。
     */
    public final void updateStateView() {
        // Only acts when the state differs from lastState, which onTouch sets after calling this;
        // the refreshing task never sets lastState, so its final progress update picks up the
        // switch to refreshing.
        if ( lastState!=state ) {
            switch (state) {
                case STATUS_PULL_TO_REFRESH:
                    descriptionView.setText(getResources().getString(R.string.pull_to_refresh));
                    arrowView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    rotateArrow();
                    break;
                case STATUS_RELEASE_TO_REFRESH:
                    descriptionView.setText(getResources().getString(R.string.release_to_refresh));
                    arrowView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    rotateArrow();
                    break;
                case STATUS_REFRESHING:
                    descriptionView.setText(getResources().getString(R.string.refreshing));
                    progressBar.setVisibility(View.VISIBLE);
                    // The arrow's kept rotation is cleared before the arrow is hidden.
                    arrowView.clearAnimation();
                    arrowView.setVisibility(View.GONE);
                    break;
            }
            refreshUpdatedTime();
        }
    }

    /**
     * 刷新上次下拉刷新的时间
     */
    public final void refreshUpdatedTime() {
        // The key joins "updated_at" and refreshKeyId, so each list id keeps its own time.
        long lastUpdatedTime = prefs.getLong("updated_at"+refreshKeyId, UNSHOWED_TIME);
        long timePassed = System.currentTimeMillis() - lastUpdatedTime;
        long timeIntoFormat;
        String updateAtValue;
        if (lastUpdatedTime == -1) {
            updateAtValue = getResources().getString(R.string.not_updated_yet);
        } else if (timePassed < 0) {
            updateAtValue = getResources().getString(R.string.time_error);
        } else if (timePassed < ONE_MINUTE) {
            updateAtValue = getResources().getString(R.string.updated_just_now);
        } else if (timePassed < ONE_HOUR) {
            timeIntoFormat = timePassed / ONE_MINUTE;
            String value = timeIntoFormat + "分钟";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < ONE_DAY) {
            timeIntoFormat = timePassed / ONE_HOUR;
            String value = timeIntoFormat + "小时";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < ONE_MONTH) {
            timeIntoFormat = timePassed / ONE_DAY;
            String value = timeIntoFormat + "天";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else if (timePassed < ONE_YEAR) {
            timeIntoFormat = timePassed / ONE_MONTH;
            String value = timeIntoFormat + "个月";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        } else {
            timeIntoFormat = timePassed / ONE_YEAR;
            String value = timeIntoFormat + "年";
            updateAtValue = String.format(getResources().getString(R.string.updated_at), value);
        }
        updatedAtView.setText(updateAtValue);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The header has no height before layout, so the hidden margin is taken on the first
        // changed layout; initialized keeps this from running again.
        if (changed && !initialized) {
            hiddenMargin = -headerView.getHeight();
            headerParams = (MarginLayoutParams) headerView.getLayoutParams();
            headerParams.topMargin = hiddenMargin;
            // Child 0 is the header added in the constructor, so the ListView must be the next
            // child, or the cast fails.
            listView = (ListView) getChildAt(1);
            listView.setOnTouchListener(this);
            initialized = true;
        }
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Pulling is worked out again on every event, before the action is looked at.
        setIsAbleToPull(event);
        if ( pulling ) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offset = (int) (event.getRawY() - touchStartY);
                    // If the finger has not moved down and the header is already hidden, false is
                    // returned so the list scrolls normally.
                    if (offset <= 0  && headerParams.topMargin <= hiddenMargin) {
                        return false;
                    }
                    // Below the touch slop, which also covers any upward move while the header is
                    // partly shown, the event goes to the list as well.
                    if (offset < touchSlop) {
                        return false;
                    }
                    // The state is chosen from the margin the previous move set, before this
                    // move's margin is applied. With a 60 px header (hidden margin -60), a 100 px
                    // drag gives -60 + 50 = -10, still pull; a 200 px drag gives 40, so the next
                    // move switches to release.
                    if (state != STATUS_REFRESHING) {
                        if (headerParams.topMargin > 0) {
                            state = STATUS_RELEASE_TO_REFRESH;
                        } else {
                            state = STATUS_PULL_TO_REFRESH;
                        }
                        // 通过偏移量来缩放控件
                        int newTopMargin = hiddenMargin + (offset / 2);
                        headerParams.topMargin = newTopMargin>maxMargin?maxMargin:newTopMargin;// 保存这个缩放后的滚动，给刷新头保存成最新的ListView的位置
                        headerView.setLayoutParams(headerParams);// 给刷新头设置最新的布局
                    }
                    break;
                // Up and every other action, cancel included, end the drag. Release scrolls to the
                // refreshing position and pull scrolls back to hidden; other states start nothing.
                case MotionEvent.ACTION_UP:
                default:
                    if (state == STATUS_RELEASE_TO_REFRESH) {
                        new RefreshingScrollTask().execute();
                    } else if (state == STATUS_PULL_TO_REFRESH) {
                        new ResetScrollTask().execute();
                    }
                    break;
            }
            // 时刻记得更新下拉头中的信息
            if (state == STATUS_PULL_TO_REFRESH || state == STATUS_RELEASE_TO_REFRESH) {
                // While the header is being pulled, the list is kept from showing a pressed or
                // focused item, and returning true consumes the event so the list does not scroll
                // under the header.
                updateStateView();
                listView.setPressed(false);
                listView.setFocusable(false);
                listView.setFocusableInTouchMode(false);
                lastState = state;
                // 刷新头存在的时候，滚动内容无效
                return true;
            }
        }
        return false;
    }

    /**
     * 将下拉头滚动到顶部并进入正在刷新状态的任务
     */
    public final class RefreshingScrollTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public final Void doInBackground(Void... params) {
            // Runs off the UI thread, lowering the margin by SCROLL_SPEED pixels every 10 ms and
            // handing each step to onProgressUpdate; from 40 it publishes 20, then reaches 0 and
            // stops.
            int topMargin = headerParams.topMargin;
            while (true) {
                topMargin = topMargin - SCROLL_SPEED;
                if (topMargin <= 0) {
                    topMargin = 0;
                    break;
                }
                publishProgress(topMargin);
                sleep(10);
            }
            // The state changes only once the margin reaches 0, and the last publish of 0 lets
            // updateStateView show the refreshing views.
            state = STATUS_REFRESHING;
            publishProgress(0);
            return null;
        }

        @Override
        public final void onProgressUpdate(Integer... topMargin) {
            // Runs on the UI thread for each published margin.
            updateStateView();
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }

    }

    /**
     * 将下拉头滚回隐藏位置的任务
     */
    public final class ResetScrollTask extends AsyncTask<Void, Integer, Integer> {

        @Override
        public final void onProgressUpdate(Integer... topMargin) {
            headerParams.topMargin = topMargin[0];
            headerView.setLayoutParams(headerParams);
        }

        @Override
        public final Integer doInBackground(Void... topMargin) {
            // Steps toward hiddenMargin the same way: from -10 with a hidden margin of -60 it
            // publishes -30 and -50, then clamps -70 to -60 and returns it.
            int top = headerParams.topMargin;
            while (true) {
                top = top - SCROLL_SPEED;
                if (top <= hiddenMargin) {
                    top = hiddenMargin;
                    break;
                }
                publishProgress(top);
                sleep(10);
            }
            return top;
        }

        @Override
        public final void onPostExecute(Integer topMargin) {
            // The final margin is applied here because the loop stops before publishing it; only
            // then does the state become finished.
            headerParams.topMargin = topMargin;
            headerView.setLayoutParams(headerParams);
            state = STATUS_REFRESH_FINISHED;
        }

    }
    /**
     * Pixels the header margin moves per 10 ms step in both scroll tasks.
     */
    private final static int SCROLL_SPEED = 20;
    /**
     * 使当前线程休眠指定的毫秒数。
     */
    private void sleep(long time) {
        // An interrupt only prints its stack trace, and the calling loop goes on.
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private final static long ONE_MINUTE = 60 * 1000L;
    private final static long ONE_HOUR = 60 * ONE_MINUTE;
    private final static long ONE_DAY = 24 * ONE_HOUR;
    /**
     * Months count as 30 days and years as 12 such months, 360 days, in the relative-time text.
     */
    private final static long ONE_MONTH = 30 * ONE_DAY;
    private final static long ONE_YEAR = 12 * ONE_MONTH;

}
