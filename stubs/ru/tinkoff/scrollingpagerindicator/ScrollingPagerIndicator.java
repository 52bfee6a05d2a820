// Stand-in for ScrollingPagerIndicator (ru.tinkoff.scrollingpagerindicator), which no registry serves here:
// a row of dots, one per page, the current one highlighted. An attacher keeps the count and the current page in
// step with a pager.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ScrollingPagerIndicator extends View {
    public interface PagerAttacher<T> {
        void attachToPager(ScrollingPagerIndicator indicator, T pager);

        void detachFromPager();
    }

    private int dotCount;
    private int currentPosition;
    private PagerAttacher<?> attacher;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollingPagerIndicator(Context context) {
        super(context);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void attachToPager(T pager, PagerAttacher<T> attacher) {
        if (this.attacher != null) this.attacher.detachFromPager();
        this.attacher = attacher;
        attacher.attachToPager(this, pager);
    }

    public void setDotCount(int count) {
        dotCount = count;
        setCurrentPosition(currentPosition);
    }

    public void setCurrentPosition(int position) {
        currentPosition = dotCount == 0 ? 0 : Math.max(0, Math.min(dotCount - 1, position));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dotCount == 0) return;
        float step = (float) getWidth() / dotCount;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < dotCount; i++) {
            paint.setColor(i == currentPosition ? 0xff6c7b8a : 0xffd0c9d6);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
