/*
 * A ViewGroup that holds one content view plus two FrameLayout slots, a header above it and a
 * footer below it, and moves all three by one vertical offset. The touch methods decide when a
 * drag may start: the content is at its top or bottom and nothing is running. drag turns finger
 * distance into dragOffset and informs the listeners. release chooses between starting a refresh,
 * starting a load or springing back. onLayout reads the offset through currentOffset, so every
 * state change ends in requestLayout.
 */
package com.ixrilor.android.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新、上拉加载更多的容器。布局里放一个内容控件（列表）；setHeaderView 的头部在列表顶端继续下拉时露出，
 * setFooterView 的底部在列表底端继续上拉时露出。
 * Pulling the header fully into view and letting go starts a refresh (onRefresh); it stays shown
 * until setRefreshing(false). Pushing the footer fully into view starts a load (onLoadMore) until
 * setLoadMore(false). While dragging, the listeners hear the distance and whether letting go now
 * would start the refresh or load. After showNoMoreData the footer shows the given view and a push
 * no longer loads, until resetNoMoreData.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /** 下拉刷新回调 */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /** 上拉加载回调 */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private static final float DRAG_RATE = 0.5f;

    /** 正在刷新（头部显示中） */
    public boolean refreshing;
    /** 正在加载更多（底部显示中） */
    public boolean loadingMore;
    /** 正在下载数据：刷新或加载更多进行中 */
    public boolean loading;
    /** 已无更多数据 */
    public boolean noMoreData;

    /**
     * Added in the constructor, so it is always a child and getTarget skips it.
     */
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final int touchSlop;
    /**
     * Distance that counts as enough when the header or footer has no height: 64 dp.
     */
    private final int defaultTriggerDistance;
    private View target;
    /**
     * The load-more footer kept aside by showNoMoreData while the no-more view is shown.
     */
    private View loadMoreFooter;
    private OnPullRefreshListener pullRefreshListener;
    private OnPushLoadMoreListener pushLoadMoreListener;
    /** >0 while pulling down, <0 while pushing up, 0 at rest. */
    private int dragOffset;
    private boolean pulling;
    private boolean pushing;
    /**
     * Last trigger state sent to onPullEnable or onPushEnable, so each change is reported once.
     */
    private boolean triggerReported;
    /**
     * Finger y the drag distance is measured from; startDrag moves it to where the drag began.
     */
    private float downY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        addView(headerContainer);
        addView(footerContainer);
    }

    public void setHeaderView(View child) {
        headerContainer.removeAllViews();
        if (child != null) {
            headerContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public void setFooterView(View child) {
        footerContainer.removeAllViews();
        if (child != null) {
            footerContainer.addView(child, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.pullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        this.pushLoadMoreListener = listener;
    }

    /** Shows or hides the header; showing it does not call onRefresh. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        loading = refreshing || loadingMore;
        requestLayout();
    }

    /** Shows or hides the footer; showing it does not call onLoadMore. */
    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        loading = refreshing || loadingMore;
        requestLayout();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows footer (a "no more data" line) in place of the load-more footer; pushes stop loading. */
    public void showNoMoreData(View footer) {
        if (!noMoreData) {
            // The current footer is saved only on the first call, so a second call does not save
            // the no-more view as the one to restore.
            loadMoreFooter = footerContainer.getChildCount() > 0 ? footerContainer.getChildAt(0) : null;
        }
        noMoreData = true;
        loadingMore = false;
        loading = refreshing;
        setFooterView(footer);
    }

    /** Puts the load-more footer back and lets pushes load again. */
    public void resetNoMoreData() {
        if (noMoreData) {
            noMoreData = false;
            // setFooterView removed the saved view from the container, so it can be added back;
            // with no saved view the footer stays empty.
            setFooterView(loadMoreFooter);
            loadMoreFooter = null;
        }
    }

    public boolean getNoMoreData() {
        return noMoreData;
    }

    private View getTarget() {
        if (target == null) {
            // The first child that is neither slot is the content. Because it is cached, later
            // changes to the children do not change the target.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerContainer && child != footerContainer) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private int headerTrigger() {
        int height = headerContainer.getMeasuredHeight();
        // A height of 0 (empty slot) falls back to defaultTriggerDistance, so a drag can still
        // trigger.
        return height > 0 ? height : defaultTriggerDistance;
    }

    private int footerTrigger() {
        int height = footerContainer.getMeasuredHeight();
        return height > 0 ? height : defaultTriggerDistance;
    }

    /**
     * During a drag the finger decides. Otherwise a running refresh keeps the header fully shown,
     * and a running load keeps the footer shown through a negative offset.
     */
    private int currentOffset() {
        if (pulling || pushing) {
            return dragOffset;
        }
        if (refreshing) {
            return headerContainer.getMeasuredHeight();
        }
        if (loadingMore) {
            return -footerContainer.getMeasuredHeight();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        View content = getTarget();
        if (content != null) {
            // The content fills the inner area exactly; the slots take the full inner width and
            // whatever height their child wants.
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), unspecified);
        footerContainer.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), unspecified);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int offset = currentOffset();
        View content = getTarget();
        if (content != null) {
            // Example: header 120 px and offset 80 during a pull put the content top at paddingTop
            // + 80 and the header from paddingTop - 40 to paddingTop + 80, so 80 px of it shows.
            // At offset 0 both slots lie outside the inner area.
            content.layout(left, top + offset, left + width, top + offset + height);
        }
        int headerHeight = headerContainer.getMeasuredHeight();
        headerContainer.layout(left, top + offset - headerHeight, left + width, top + offset);
        int footerHeight = footerContainer.getMeasuredHeight();
        footerContainer.layout(left, top + height + offset, left + width, top + height + offset + footerHeight);
    }

    private boolean canPull() {
        View content = getTarget();
        // canScrollVertically(-1) is false only at the content's top, so a further pull belongs to
        // this layout; a running refresh or load blocks new drags.
        return pullRefreshListener != null && !refreshing && !loadingMore
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPush() {
        View content = getTarget();
        // A push is still allowed after showNoMoreData; release then springs back without loading.
        return pushLoadMoreListener != null && !refreshing && !loadingMore
                && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                pushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Past the touch slop in an allowed direction the drag starts, and returning true
                // takes the rest of the gesture from the content.
                if (dy > touchSlop && canPull()) {
                    startDrag(true, ev.getY());
                } else if (dy < -touchSlop && canPush()) {
                    startDrag(false, ev.getY());
                }
                break;
            default:
                break;
        }
        return pulling || pushing;
    }

    private void startDrag(boolean pull, float y) {
        pulling = pull;
        pushing = !pull;
        // Measuring from the current point rather than the down point keeps the content from
        // jumping by the slop distance.
        downY = y;
        dragOffset = 0;
        triggerReported = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming DOWN when a drag could start keeps MOVE events coming when no child
                // took the touch.
                return pulling || pushing || canPull() || canPush();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && !pushing) {
                    float dy = ev.getY() - downY;
                    if (dy > touchSlop && canPull()) {
                        startDrag(true, ev.getY());
                    } else if (dy < -touchSlop && canPush()) {
                        startDrag(false, ev.getY());
                    }
                    return true;
                }
                // DRAG_RATE halves the finger distance: 200 px down gives an offset of 100.
                drag((int) ((ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void drag(int offset) {
        if (pulling) {
            // Clamping keeps a pull from turning into a push when the finger moves back past the
            // start.
            dragOffset = Math.max(0, offset);
            // Example: with a 120 px header, offset 100 reports false and 125 reports true;
            // onPullEnable fires only when this flips.
            boolean enable = dragOffset >= headerTrigger();
            pullRefreshListener.onPullDistance(dragOffset);
            if (enable != triggerReported) {
                triggerReported = enable;
                pullRefreshListener.onPullEnable(enable);
            }
        } else if (pushing) {
            dragOffset = Math.min(0, offset);
            boolean enable = -dragOffset >= footerTrigger();
            pushLoadMoreListener.onPushDistance(-dragOffset);
            if (enable != triggerReported) {
                triggerReported = enable;
                pushLoadMoreListener.onPushEnable(enable);
            }
        }
        requestLayout();
    }

    private void release(boolean up) {
        // Drag state is cleared before requestLayout, so currentOffset falls back to the refresh,
        // load or rest position.
        boolean wasPulling = pulling;
        boolean wasPushing = pushing;
        int offset = dragOffset;
        pulling = false;
        pushing = false;
        dragOffset = 0;
        // Only ACTION_UP can trigger; ACTION_CANCEL always springs back. refreshing is set before
        // onRefresh, so the listener may end it at once with setRefreshing(false).
        if (up && wasPulling && offset >= headerTrigger()) {
            refreshing = true;
            loading = true;
            requestLayout();
            pullRefreshListener.onRefresh();
        } else if (up && wasPushing && !noMoreData && -offset >= footerTrigger()) {
            loadingMore = true;
            loading = true;
            requestLayout();
            pushLoadMoreListener.onLoadMore();
        } else {
            requestLayout();
        }
    }
}
