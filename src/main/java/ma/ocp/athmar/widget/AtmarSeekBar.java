/*
 * Seek bar that, after its normal drawing, paints three tick marks with numeric labels at the
 * minProvince, moyRecom and maxProvince values. Each value is placed by a linear map from the
 * min..max field range onto the view width. Ticks are drawn by moving the canvas origin from one
 * tick to the next. Values come from defaults or from a model passed to the constructor. Only the
 * constructors that call init load the tick drawable and the label paint; without them nothing
 * extra is drawn.
 */
package ma.ocp.athmar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.widget.model.AtmarSeekBarModel;

public class AtmarSeekBar extends AppCompatSeekBar {

    /**
     * The text size is in pixels; each label is drawn TEXT_POSITION_X to the left of and
     * TEXT_POSITION_Y below its tick center.
     */
    public static final int TEXT_SIZE = 40;
    public static final int TEXT_POSITION_Y = 50;
    public static final int TEXT_POSITION_X = 30;
    /**
     * These defaults apply unless a model overrides them; min and max bound the scale used to
     * place ticks and are separate from the SeekBar's own getMax().
     */
    private int minProvince = 25;
    private int moyRecom = 55;
    private int maxProvince = 85;
    private int max = 95;
    private int min = 20;
    private Drawable mTickMark;
    private Paint mPaint;

    /**
     * Skips init, so mTickMark stays null and drawOwnTickMarks draws nothing.
     */
    public AtmarSeekBar(Context context) {
        super(context);
    }

    /**
     * Copies the five bounds from the model before init, so the drawing uses them instead of the
     * defaults.
     */
    public AtmarSeekBar(Context context, AtmarSeekBarModel atmarSeekBarModel) {
        super(context);
        min = atmarSeekBarModel.getMin();
        minProvince = atmarSeekBarModel.getMinProvince();
        moyRecom = atmarSeekBarModel.getMoyRecom();
        max = atmarSeekBarModel.getMax();
        maxProvince = atmarSeekBarModel.getMaxProvince();
        init(context);
    }

    public AtmarSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Also skips init, so no ticks or labels are drawn.
     */
    public AtmarSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawOwnTickMarks(Canvas canvas) {
        if (mTickMark != null) {
            // The SeekBar's own max serves only as a guard here: with a max of 0 or 1 no ticks are
            // drawn.
            final int count = getMax();
            if (count > 1) {
                final int w = mTickMark.getIntrinsicWidth();
                final int h = mTickMark.getIntrinsicHeight();
                // A negative intrinsic size means the drawable has none, so a 1 px half size is
                // used; bounds centered on the origin put the middle of each tick on the
                // translated point.
                final int half_w = w >= 0 ? w / 2 : 1;
                final int half_h = h >= 0 ? h / 2 : 1;
                mTickMark.setBounds(-half_w, -half_h, half_w, half_h);

                // Saving here lets restoreToCount undo every translate below, so later drawing is
                // not shifted.
                final int saveCount = canvas.save();

                List<Pair<Integer, Integer>> mListTexts = new ArrayList<>();
                int x1 = getXForValue(minProvince, max, min, this);
                int x2 = getXForValue(moyRecom, max, min, this);
                int x3 = getXForValue(maxProvince, max, min, this);

                mListTexts.add(new Pair<>(minProvince, x1));
                mListTexts.add(new Pair<>(moyRecom, x2));
                mListTexts.add(new Pair<>(maxProvince, x3));

                // Moves the origin to the first tick at the vertical center. Example: with a width
                // of 750 and the default bounds, the ticks fall at 105, 375 and 645, so the canvas
                // moves 105 and then 270 twice.
                canvas.translate(x1, getHeight() / 2);
                mTickMark.draw(canvas);
                canvas.drawText(minProvince + "", -TEXT_POSITION_X, TEXT_POSITION_Y, mPaint);

                for (int i = 1; i < mListTexts.size(); i++) {
                    // Translations accumulate, so only the gap from the previous tick is applied.
                    canvas.translate(mListTexts.get(i).second - mListTexts.get(i - 1).second, 0);
                    mTickMark.draw(canvas);
                    canvas.drawText(mListTexts.get(i).first.toString(), -TEXT_POSITION_X, TEXT_POSITION_Y, mPaint);
                }

                canvas.restoreToCount(saveCount);
            }
        }
    }

    private int getXForValue(int value, int max, int min, AppCompatSeekBar seekBar) {
        // The width is scaled before dividing, and max must differ from min. Example: width
        // 750, min 20, max 95 gives 10 px per unit, so value 55 gives 350 + 80 - 55 = 375.
        return seekBar.getWidth() * (value - min) / (max - min) + 80 - value;
    }

    private void init(Context context) {
        // Loads the tick drawable and a gray bold label paint; drawOwnTickMarks needs both.
        mTickMark = context.getDrawable(R.drawable.ic_tick_atmar);
        mPaint = new Paint();
        mPaint.setColor(Color.GRAY);
        mPaint.setTextSize(TEXT_SIZE);
        mPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawOwnTickMarks(canvas);
    }
}
