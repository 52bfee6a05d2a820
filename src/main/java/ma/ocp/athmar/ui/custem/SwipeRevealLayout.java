package ma.ocp.athmar.ui.custem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A list row whose main view slides left to reveal the view behind it (the row's actions). The
 * first child is the view behind, laid against the right edge; the second is the main view.
 */
public class SwipeRevealLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    // How far the main view is slid left of its place, 0 when closed.
    private int mainLeft;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    private View secondaryView() {
        return getChildAt(0);
    }

    private View mainView() {
        return getChildAt(1);
    }

    /**
     * Slides the main view back over the actions, smoothly when animation is true.
     */
    public void close(boolean animation) {
        if (getChildCount() < 2) {
            return;
        }
        if (animation) {
            dragHelper.smoothSlideViewTo(mainView(), getPaddingLeft(), mainView().getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            mainLeft = 0;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View secondary = secondaryView();
        int secondaryRight = right - left - getPaddingRight();
        secondary.layout(secondaryRight - secondary.getMeasuredWidth(), secondary.getTop(),
                secondaryRight, secondary.getBottom());
        View main = mainView();
        main.offsetLeftAndRight(getPaddingLeft() + mainLeft - main.getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getChildCount() >= 2 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return secondaryView().getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int start = getPaddingLeft();
            return Math.max(start - secondaryView().getWidth(), Math.min(start, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainLeft = left - getPaddingLeft();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
                // The list must not take the gesture over for its own scroll while a row slides.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = secondaryView().getWidth();
            // A fling left, or a slide past half the actions, opens; anything else closes.
            boolean open = xvel < 0 || (xvel == 0 && -mainLeft > width / 2);
            dragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? width : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }
    }
}
