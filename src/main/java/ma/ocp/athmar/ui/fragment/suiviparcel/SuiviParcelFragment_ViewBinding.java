/*
 * Connects SuiviParcelFragment's view fields to views in a root view by id, and its two click
 * handlers to the semi date layout and the menu button. The constructor looks up each required id
 * and casts it to the field's type. unbind undoes this in one pass: it clears the target and every
 * field, then detaches the click listeners. It can run only once per binding.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.triggertrap.seekarc.SeekArc;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ma.ocp.athmar.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SuiviParcelFragment_ViewBinding implements Unbinder {
    private SuiviParcelFragment target;

    /**
     * The clickable views are also kept here so unbind can remove their listeners after the
     * target's fields have been nulled.
     */
    private View viewMenuBtn;

    private View viewSemiDateLayout;

    public SuiviParcelFragment_ViewBinding(final SuiviParcelFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source and castView throws when the
        // type differs; the quoted text names the field in that error.
        target.header = Utils.castView(Utils.findRequiredView(source, R.id.headerBG, "field 'header'"), R.id.headerBG, "field 'header'", ImageView.class);
        target.stepsLayout = Utils.castView(Utils.findRequiredView(source, R.id.stepsLayout, "field 'stepsLayout'"), R.id.stepsLayout, "field 'stepsLayout'", LinearLayout.class);
        target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.discreteScrollView = Utils.castView(Utils.findRequiredView(source, R.id.discreteScrollView, "field 'discreteScrollView'"), R.id.discreteScrollView, "field 'discreteScrollView'", DiscreteScrollView.class);
        target.contentParent = Utils.castView(Utils.findRequiredView(source, R.id.contentParent, "field 'contentParent'"), R.id.contentParent, "field 'contentParent'", RelativeLayout.class);
        target.indicator = Utils.castView(Utils.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'", ScrollingPagerIndicator.class);
        // Two different ids are both bound as DiscreteScrollView, for discreteScrollView and
        // stepsScrolView.
        target.stepsScrolView = Utils.castView(Utils.findRequiredView(source, R.id.stepsScrolView, "field 'stepsScrolView'"), R.id.stepsScrolView, "field 'stepsScrolView'", DiscreteScrollView.class);
        target.currentStepIndicatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.currentStepIndicatorLayout, "field 'currentStepIndicatorLayout'"), R.id.currentStepIndicatorLayout, "field 'currentStepIndicatorLayout'", LinearLayout.class);
        target.seekDaysAfterSemi = Utils.castView(Utils.findRequiredView(source, R.id.seekDaysAfterSemi, "field 'seekDaysAfterSemi'"), R.id.seekDaysAfterSemi, "field 'seekDaysAfterSemi'", SeekArc.class);
        target.txDaysAfterSemi = Utils.castView(Utils.findRequiredView(source, R.id.txDaysAfterSemi, "field 'txDaysAfterSemi'"), R.id.txDaysAfterSemi, "field 'txDaysAfterSemi'", TextView.class);
        target.imgArrow = Utils.castView(Utils.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'"), R.id.imgArrow, "field 'imgArrow'", ImageView.class);
        target.txtStepIndicator = Utils.castView(Utils.findRequiredView(source, R.id.txtStepIndicator, "field 'txtStepIndicator'"), R.id.txtStepIndicator, "field 'txtStepIndicator'", TextView.class);
        target.txtPassedOps = Utils.castView(Utils.findRequiredView(source, R.id.txtPassedOps, "field 'txtPassedOps'"), R.id.txtPassedOps, "field 'txtPassedOps'", TextView.class);
        target.txtNextOps = Utils.castView(Utils.findRequiredView(source, R.id.txtNextOps, "field 'txtNextOps'"), R.id.txtNextOps, "field 'txtNextOps'", TextView.class);
        view = Utils.findRequiredView(source, R.id.semiDateLayout, "field 'semiDateLayout' and method 'onSemiDateLayoutClicked'");
        target.semiDateLayout = view;
        viewSemiDateLayout = view;
        // The debouncing listener collapses rapid repeated taps into one call of the target's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSemiDateLayoutClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.menuBtn, "field 'menuBtn' and method 'onMenuClicked'");
        target.menuBtn = view;
        viewMenuBtn = view;
        // Same pattern as semiDateLayout: the view is stored in the field, kept for unbind and
        // given a debounced handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClicked();
            }
        });
        target.adresseTextView = Utils.castView(Utils.findRequiredView(source, R.id.adresseTextView, "field 'adresseTextView'"), R.id.adresseTextView, "field 'adresseTextView'", TextView.class);
        target.txtTemp = Utils.castView(Utils.findRequiredView(source, R.id.txtTemp, "field 'txtTemp'"), R.id.txtTemp, "field 'txtTemp'", TextView.class);
        target.imgWeather = Utils.castView(Utils.findRequiredView(source, R.id.imgWeather, "field 'imgWeather'"), R.id.imgWeather, "field 'imgWeather'", ImageView.class);
        target.txtHumidity = Utils.castView(Utils.findRequiredView(source, R.id.txtHumidity, "field 'txtHumidity'"), R.id.txtHumidity, "field 'txtHumidity'", TextView.class);
        target.txtTempSoil = Utils.castView(Utils.findRequiredView(source, R.id.txtTempSoil, "field 'txtTempSoil'"), R.id.txtTempSoil, "field 'txtTempSoil'", TextView.class);
        target.txtSoilHumidity = Utils.castView(Utils.findRequiredView(source, R.id.txtSoilHumidity, "field 'txtSoilHumidity'"), R.id.txtSoilHumidity, "field 'txtSoilHumidity'", TextView.class);
        target.cultureTextView = Utils.castView(Utils.findRequiredView(source, R.id.cultureTextView, "field 'cultureTextView'"), R.id.cultureTextView, "field 'cultureTextView'", TextView.class);
        target.txtSuiviTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtSuiviTitle, "field 'txtSuiviTitle'"), R.id.txtSuiviTitle, "field 'txtSuiviTitle'", TextView.class);
        target.afterOrBefourTextView = Utils.castView(Utils.findRequiredView(source, R.id.afterOrBefourTextView, "field 'afterOrBefourTextView'"), R.id.afterOrBefourTextView, "field 'afterOrBefourTextView'", TextView.class);
    }

    public void unbind() {
        SuiviParcelFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first marks the binding as used even if a later step throws.
        this.target = null;

        target.header = null;
        target.stepsLayout = null;
        target.txtTitle = null;
        target.discreteScrollView = null;
        target.contentParent = null;
        target.indicator = null;
        target.stepsScrolView = null;
        target.currentStepIndicatorLayout = null;
        target.seekDaysAfterSemi = null;
        target.txDaysAfterSemi = null;
        target.imgArrow = null;
        target.txtStepIndicator = null;
        target.txtPassedOps = null;
        target.txtNextOps = null;
        target.semiDateLayout = null;
        target.menuBtn = null;
        target.adresseTextView = null;
        target.txtTemp = null;
        target.imgWeather = null;
        target.txtHumidity = null;
        target.txtTempSoil = null;
        target.txtSoilHumidity = null;
        target.cultureTextView = null;
        target.txtSuiviTitle = null;
        target.afterOrBefourTextView = null;

        // Removing the listeners drops the views' last references to the fragment, whose handlers
        // captured it.
        viewSemiDateLayout.setOnClickListener(null);
        viewSemiDateLayout = null;
        viewMenuBtn.setOnClickListener(null);
        viewMenuBtn = null;
    }
}
