// Stand-in for SmartRefreshLayout 1.1.x's SmartRefreshLayout: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (its XML child). Dragging down past the header height while the content
 * is at its top starts a refresh; dragging up past the footer height while it is at its bottom
 * starts a load-more. Each stays on until finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_PULL = 1;
    public static final int STATE_RELEASE = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_LOADING = 4;
    public static final int STATE_NO_MORE = 5;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight = dp(100);
    private final int mFooterHeight = dp(60);
    private final int mTouchSlop;
    /** Content offset: > 0 shows the header, < 0 the footer. */
    private int mSpinner;
    private int mState = STATE_NONE;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mDisableContentWhenLoading;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    private float mStartY;
    private boolean mDragging;
    private boolean mPullingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first XML child is used, and it is taken as the content; the library also
        // accepts a header and a footer declared as XML children around the content.
        mContent = getChildAt(0);
        // This stub falls back to ClassicsHeader and ClassicsFooter. The library, when no default
        // creator is set, falls back to BezierRadarHeader and BallPulseFooter.
        if (mHeader == null) setRefreshHeader(new ClassicsHeader(getContext()));
        if (mFooter == null) setRefreshFooter(new ClassicsFooter(getContext()));
    }

    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) removeView(mHeader.getView());
        mHeader = header;
        addView(header.getView());
    }

    public void setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null) removeView(mFooter.getView());
        mFooter = footer;
        addView(footer.getView());
    }

    /** In dp. */
    public void setHeaderHeight(float heightDp) {
        mHeaderHeight = dp(heightDp);
        requestLayout();
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Load more as soon as a scroll brings the content to its end, without the extra pull. */
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
    }

    /** The content gets no touches while refreshing or loading. */
    public void setDisableContentWhenLoading(boolean disabled) {
        mDisableContentWhenLoading = disabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /** success only colours the header's last words in the real view; here the header just closes. */
    public void finishRefresh(boolean success) {
        if (mState == STATE_REFRESHING) reset();
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void finishLoadMore(boolean success) {
        // Here success is ignored and the footer closes at once; the library's ClassicsFooter
        // shows a failure line when success is false.
        if (mState == STATE_LOADING) reset();
    }

    /** false lets load-more run again after finishLoadMoreWithNoMoreData. */
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) mFooter.onStateChanged(noMoreData ? STATE_NO_MORE : STATE_NONE);
    }

    /** Ends the load-more and allows none until the next refresh. */
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        mNoMoreData = true;
        if (mFooter != null) mFooter.onStateChanged(STATE_NO_MORE);
    }

    private boolean canPullDown() {
        return mEnableRefresh && mRefreshListener != null && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && mLoadMoreListener != null && mContent != null
                && !mContent.canScrollVertically(1)
                && (mEnableLoadMoreWhenContentNotFull || mContent.canScrollVertically(-1));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if ((mState == STATE_REFRESHING || mState == STATE_LOADING) && mDisableContentWhenLoading) return true;
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = y;
                mStartY = y;
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && mState == STATE_NONE) {
                    float dy = y - mDownY;
                    if (dy > mTouchSlop && canPullDown() || dy < -mTouchSlop && canPullUp()) {
                        mDragging = true;
                        mPullingDown = dy > 0;
                        mDownY = y;
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mDownY = y; // the content scrolls; a pull is measured from where it stops
                    }
                }
                if (mDragging) {
                    moveSpinner(y - mDownY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                boolean handled = super.dispatchTouchEvent(e);
                if (e.getActionMasked() == MotionEvent.ACTION_UP && mEnableAutoLoadMore && mState == STATE_NONE
                        && y < mStartY - mTouchSlop && canPullUp()) {
                    startLoadMore();
                }
                return handled;
        }
        return super.dispatchTouchEvent(e);
    }

    private void moveSpinner(float dy) {
        // Here the content follows the finger one to one, with no damping or resistance; the
        // library moves it at half the finger's distance by default.
        mSpinner = (int) (mPullingDown ? Math.max(0, dy) : Math.min(0, dy));
        if (mPullingDown) {
            setState(mSpinner >= mHeaderHeight ? STATE_RELEASE : STATE_PULL);
        } else {
            setState(-mSpinner >= mFooterHeight ? STATE_RELEASE : STATE_PULL);
        }
        requestLayout();
    }

    private void release() {
        if (mState != STATE_RELEASE) {
            reset();
        } else if (mPullingDown) {
            mSpinner = mHeaderHeight;
            mNoMoreData = false;
            setState(STATE_REFRESHING);
            requestLayout();
            mRefreshListener.onRefresh(this);
        } else {
            startLoadMore();
        }
    }

    private void startLoadMore() {
        mPullingDown = false;
        mSpinner = -mFooterHeight;
        setState(STATE_LOADING);
        requestLayout();
        mLoadMoreListener.onLoadMore(this);
    }

    private void reset() {
        mSpinner = 0;
        setState(STATE_NONE);
        requestLayout();
    }

    private void setState(int state) {
        mState = state;
        if (state == STATE_NONE) {
            if (mHeader != null) mHeader.onStateChanged(state);
            if (mFooter != null) mFooter.onStateChanged(mNoMoreData ? STATE_NO_MORE : state);
        } else if (mPullingDown) {
            if (mHeader != null) mHeader.onStateChanged(state);
        } else if (mFooter != null) {
            mFooter.onStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (mContent != null) {
            measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
            width = mContent.getMeasuredWidth();
            height = mContent.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int exactWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (mContent != null) {
            int top = ((MarginLayoutParams) mContent.getLayoutParams()).topMargin;
            mContent.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - top), MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            mHeader.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            int top = ((MarginLayoutParams) mContent.getLayoutParams()).topMargin;
            mContent.layout(0, mSpinner + top, width, height + mSpinner);
        }
        if (mHeader != null) mHeader.getView().layout(0, mSpinner - mHeaderHeight, width, mSpinner);
        if (mFooter != null) mFooter.getView().layout(0, height + mSpinner, width, height + mSpinner + mFooterHeight);
    }

    /** Children carry margins: callers move the content down by its topMargin. */
    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
