/*
 * Compound view that inflates a layout holding a SeekBar and text labels, and maps a double range
 * onto the bar's integer progress in fixed steps. Callers set min, max, step, unit and the three
 * average values, then call invalidate, which sizes the bar, writes the max and start labels and
 * installs the change listener. Each progress change becomes min + progress * step; that value
 * goes to the optional ProgressCalBack and then to the value label, whose color shows where it
 * falls against moyMin and moyMax. A delayed updateMoyenValue then places the three average labels
 * along the measured bar width, mirrored for Arabic.
 */
package ma.ocp.athmar.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.Utils;

public class AtmarSeekBarV2 extends RelativeLayout {

    /**
     * This is 25 dp converted to pixels. It is taken off the measured bar width when placing the
     * average labels, and half of it is added to each label offset.
     */
    private final int SEEK_BAR_MARGING = Utils.dpToPx(25);
    private Context mContext;
    private SeekBar mSeekBar;
    /**
     * Holds the last value derived from progress; setValue changes it without moving the bar.
     */
    private double value;
    private double max;
    private double min;
    private String unit;
    private TextView valueTextView, minMoyTextView, maxMoyTextView, moyTextView;
    /**
     * One progress unit in value terms; it must be nonzero, since every conversion divides by it.
     */
    private double step;
    /**
     * These are the thresholds for the value label color and the positions of the three average
     * labels.
     */
    private double moyMin, moyen, moyMax;
    private ProgressCalBack progressCalBack;

    public AtmarSeekBarV2(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public AtmarSeekBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public AtmarSeekBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public AtmarSeekBarV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        init(attrs);
    }

    /**
     * Builds a two-layer drawable: an inset background, and a gradient that a ClipDrawable reveals
     * from the start edge according to its level. under is the position of the middle color stop
     * along the gradient, so it belongs between 0 and 1.
     */
    private LayerDrawable createProgressDrawable(Context context, float under) {
        InsetDrawable backgroundInsetDrawable = new InsetDrawable(context.getDrawable(R.drawable.atmar_seek_bar_background),
                0, Utils.dpToPx(6), 0, Utils.dpToPx(6));

        // The listener reuses these three colors for the value label.
        int[] colors = new int[]{
                Color.parseColor("#b94a48"),
                Color.parseColor("#f2c40f"),
                Color.parseColor("#4cc77e")
        };

        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // The gradient runs from the top-left corner to the bottom-right corner of the
                // given size, and MIRROR reflects it beyond those bounds.
                return new LinearGradient(0, 0, width, height,
                        colors,
                        new float[]{
                                0f,
                                under,
                                1f
                        },
                        Shader.TileMode.MIRROR);
            }
        };
        PaintDrawable progressBackgroundDrawable = new PaintDrawable();
        progressBackgroundDrawable.setShape(new RectShape());
        progressBackgroundDrawable.setShaderFactory(shaderFactory);
        progressBackgroundDrawable.setCornerRadius(Utils.dpToPx(20));

        // Clipping from the start edge shows the gradient only up to the current level, so the
        // colors keep fixed positions instead of stretching with progress.
        ClipDrawable progressDrawable = new ClipDrawable(progressBackgroundDrawable,
                Gravity.START,
                ClipDrawable.HORIZONTAL);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{
                backgroundInsetDrawable,
                progressDrawable
        });
        // The first layer is marked as the background layer
        layerDrawable.setId(0, android.R.id.background);
        return layerDrawable;
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this view, so the
        // findViewById calls below find them.
        inflater.inflate(R.layout.widget_seekbar, this, true);
        mSeekBar = findViewById(R.id.mSeekBar);

        valueTextView = findViewById(R.id.rdtTextView);
        minMoyTextView = findViewById(R.id.minMoyTextView);
        maxMoyTextView = findViewById(R.id.maxMoyTextView);
        moyTextView = findViewById(R.id.moyTextView);
    }

    public double getMax() {
        return max;
    }

    /**
     * This setter and the ones below only store values; the bar, labels and listener pick them up
     * on the next invalidate or updateMoyenValue.
     */
    public void setMax(double max) {
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMoyMax() {
        return moyMax;
    }

    public void setMoyMax(double moyMax) {
        this.moyMax = moyMax;
    }

    public double getMoyMin() {
        return moyMin;
    }

    public void setMoyMin(double moyMin) {
        this.moyMin = moyMin;
    }

    public TextView getMoyTextView() {
        return moyTextView;
    }

    /**
     * Replaces the label that updateMoyenValue fills and moves for moyen.
     */
    public void setMoyTextView(TextView moyTextView) {
        this.moyTextView = moyTextView;
    }

    public double getMoyen() {
        return moyen;
    }

    public void setMoyen(double moyen) {
        this.moyen = moyen;
    }

    public ProgressCalBack getProgressCalBack() {
        return progressCalBack;
    }

    /**
     * Receives each value computed in onProgressChanged; with null, no notification is sent.
     */
    public void setProgressCalBack(ProgressCalBack progressCalBack) {
        this.progressCalBack = progressCalBack;
    }

    public double getStep() {
        return step;
    }

    /**
     * When max is above min, a step of 0 makes (max - min) / step infinite, and the int cast turns
     * that into Integer.MAX_VALUE.
     */
    public void setStep(double step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getValue() {
        return value;
    }

    /**
     * Stores the number only; setProgress is what moves the bar and updates the label.
     */
    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // A whole number prints with no decimals and any other number with two. The max label uses
        // the French locale while the other labels use English, so 95.0 gives 95 and 95.5 gives
        // 95,50.
        if (max == (long) max) {
            ((TextView) findViewById(R.id.rdtMaxTextView)).setText(mContext.getString(R.string.general_value_unit, String.format(Locale.FRENCH, "%.0f", max), unit));
        } else {
            ((TextView) findViewById(R.id.rdtMaxTextView)).setText(mContext.getString(R.string.general_value_unit, String.format(Locale.FRENCH, "%.2f", max), unit));
        }

        // The bar works in integer steps: min 20, max 95 and step 0.5 give 150. A range that is
        // not a multiple of step is truncated, so the last partial step cannot be reached.
        mSeekBar.setMax((int) ((max - min) / step));

        if (min == (long) min) {
            // The value label starts at min, which matches progress 0.
            valueTextView.setText(mContext.getString(R.string.general_value_unit, String.format(Locale.ENGLISH, "%.0f", min), unit));
        } else {
            valueTextView.setText(mContext.getString(R.string.general_value_unit, String.format(Locale.ENGLISH, "%.2f", min), unit));
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Example: min 20, step 0.5 and progress 31 give 35.5, formatted as 35.50.
                value = min + progress * step;
                if (progressCalBack != null) {
                    // The callback runs before the label is updated. It also fires for changes
                    // made from code, because the from-user flag is ignored.
                    progressCalBack.onPregress(value);
                }

                if (value == (long) value) {
                    valueTextView.setText(mContext.getString(R.string.general_value_unit, String.format(Locale.ENGLISH, "%.0f", value), unit));
                } else {
                    valueTextView.setText(mContext.getString(R.string.general_value_unit, String.format(Locale.ENGLISH, "%.2f", value), unit));
                }

                // A value below moyMin takes the first gradient color, a value from moyMin up to
                // but not including moyMax takes the second, and moyMax or above takes the third.
                // If moyMax is not above moyMin, the middle band is empty.
                if (value < moyMin) {
                    valueTextView.setTextColor(Color.parseColor("#b94a48"));
                } else if (value >= moyMin && value < moyMax) {
                    valueTextView.setTextColor(Color.parseColor("#f2c40f"));
                } else {
                    valueTextView.setTextColor(Color.parseColor("#4cc77e"));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Lay out the average labels once the seek bar has been measured
        new Handler().postDelayed(() -> updateMoyenValue(), 1000);
    }

    /**
     * Moves the bar to the step at or below value1, but the label shows value1 itself.
     */
    public void setProgress(double value1) {
        // A value of 0 maps to progress 0, the min end, even when min is not 0; any other value
        // truncates to a step count. Example: min 20, step 0.5 and value1 35.7 give 31.4, so
        // progress is 31.
        if (value1 == 0) {
            mSeekBar.setProgress(0);
        } else {
            mSeekBar.setProgress((int) ((value1 - min) / step));
        }
        // The text is set after setProgress so it overwrites what the listener wrote, showing
        // 35.70 rather than the snapped 35.50; the color the listener chose stays.
        if (value1 == (long) value1) {
            valueTextView.setText(mContext.getString(R.string.general_value_unit, String.format(Locale.ENGLISH, "%.0f", value1), unit));
        } else {
            valueTextView.setText(mContext.getString(R.string.general_value_unit, String.format(Locale.ENGLISH, "%.2f", value1), unit));
        }
    }

    /**
     * Places the three average labels by turning each value into a step count and then into
     * pixels. With an unmeasured width of 0, pxStep comes out negative.
     */
    public void updateMoyenValue() {
        RelativeLayout.LayoutParams layoutParams2;
        RelativeLayout.LayoutParams layoutParams;
        int stepsCount = (int) ((max - min) / step);
        // Example: a measured width of 650, a margin of 50 and 150 steps give 4 px per step.
        double pxStep = (double) (mSeekBar.getMeasuredWidth() - SEEK_BAR_MARGING) / (double) stepsCount;

        // New params carry no layout rules, so any rules the inflated layout gave this label are
        // dropped and only the margin places it.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (LocaleHelper.isArabic(mContext)) {
            // In Arabic the offset goes into the right margin to mirror the layout. Example with 4
            // px per step, min 20, margin 50, moyMin 35: 30 steps * 4 = 120, plus 50 / 2 = 25,
            // gives 145.
            layoutParams.setMargins(0, 0, (int) ((moyMin - min) / step * pxStep) + (SEEK_BAR_MARGING / 2), 0);
        } else {
            // Left to right, the same offset goes into the left margin.
            layoutParams.setMargins((int) ((moyMin - min) / step * pxStep) + (SEEK_BAR_MARGING / 2), 0, 0, 0);
        }

        if (moyMin == (long) moyMin) {
            minMoyTextView.setText(String.format(Locale.ENGLISH, "%.0f", moyMin));
        } else {
            minMoyTextView.setText(String.format(Locale.ENGLISH, "%.2f", moyMin));
        }
        minMoyTextView.setLayoutParams(layoutParams);
        minMoyTextView.setVisibility(VISIBLE);
        // Each average label and its separator, sep1 to sep3, become visible only when this method
        // runs.
        findViewById(R.id.sep1).setVisibility(VISIBLE);

        layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (LocaleHelper.isArabic(mContext)) {
            // Example: with 4 px per step, min 20, step 0.5, a margin of 50 and moyen 55, the 70
            // steps give 280, plus 25, for 305.
            layoutParams2.setMargins(0, 0, (int) ((moyen - min) / step * pxStep) + (SEEK_BAR_MARGING / 2), 0);
        } else {
            layoutParams2.setMargins((int) ((moyen - min) / step * pxStep) + (SEEK_BAR_MARGING / 2), 0, 0, 0);
        }

        if (moyen == (long) moyen) {
            moyTextView.setText(String.format(Locale.ENGLISH, "%.0f", moyen));
        } else {
            moyTextView.setText(String.format(Locale.ENGLISH, "%.2f", moyen));
        }

        moyTextView.setLayoutParams(layoutParams2);
        moyTextView.setVisibility(VISIBLE);
        findViewById(R.id.sep2).setVisibility(VISIBLE);

        RelativeLayout.LayoutParams layoutParams3;
        layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (LocaleHelper.isArabic(mContext)) {
            layoutParams3.setMargins(0, 0, (int) ((moyMax - min) / step * pxStep) + (SEEK_BAR_MARGING / 2), 0);
        } else {
            layoutParams3.setMargins((int) ((moyMax - min) / step * pxStep) + (SEEK_BAR_MARGING / 2), 0, 0, 0);
        }

        if (moyMax == (long) moyMax) {
            maxMoyTextView.setText(String.format(Locale.ENGLISH, "%.0f", moyMax));
        } else {
            maxMoyTextView.setText(String.format(Locale.ENGLISH, "%.2f", moyMax));
        }

        maxMoyTextView.setLayoutParams(layoutParams3);
        maxMoyTextView.setVisibility(VISIBLE);
        findViewById(R.id.sep3).setVisibility(VISIBLE);
    }

    /**
     * Callback for value changes; onPregress receives min + progress * step on every progress
     * change.
     */
    public interface ProgressCalBack {
        void onPregress(double value);
    }
}
