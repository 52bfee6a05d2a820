/*
 * Connects ResultScreenActivity's annotated view fields and its retryAction click handler to an
 * inflated view tree, and later releases them. The constructor looks up each required view by id,
 * checks it against the field's type and assigns it to the target's public field; the two retry
 * buttons also get click listeners that call retryAction. unbind reverses this, nulling each field
 * and detaching both listeners, and may succeed only once per binding.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.makeramen.roundedimageview.RoundedImageView;

import ma.ocp.athmar.R;

public class ResultScreenActivity_ViewBinding implements Unbinder {
    /**
     * The bound screen; unbind clears it and uses the null value to detect a second call.
     */
    private ResultScreenActivity target;
    /**
     * The two retry buttons are kept here so unbind can still remove their listeners after the
     * target's fields are nulled.
     */
    private View btnRetry1View;
    private View btnRetryView;

    public ResultScreenActivity_ViewBinding(ResultScreenActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, and castView throws if the view
        // is not of the field's type; the quoted description goes into the error message.
        target.preview = Utils.castView(Utils.findRequiredView(source, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'", RoundedImageView.class);
        target.waitLayout = Utils.castView(Utils.findRequiredView(source, R.id.waitLayout, "field 'waitLayout'"), R.id.waitLayout, "field 'waitLayout'", LinearLayout.class);
        target.resultLayout = Utils.castView(Utils.findRequiredView(source, R.id.resultLayout, "field 'resultLayout'"), R.id.resultLayout, "field 'resultLayout'", LinearLayout.class);
        target.preview2 = Utils.castView(Utils.findRequiredView(source, R.id.preview2, "field 'preview2'"), R.id.preview2, "field 'preview2'", RoundedImageView.class);
        target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.txtDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtDesc, "field 'txtDesc'"), R.id.txtDesc, "field 'txtDesc'", TextView.class);
        target.imgDesc = Utils.castView(Utils.findRequiredView(source, R.id.imgDesc, "field 'imgDesc'"), R.id.imgDesc, "field 'imgDesc'", ImageView.class);
        target.symptomesLayout = Utils.castView(Utils.findRequiredView(source, R.id.symptomesLayout, "field 'symptomesLayout'"), R.id.symptomesLayout, "field 'symptomesLayout'", LinearLayout.class);
        target.recommendationsLayout = Utils.castView(Utils.findRequiredView(source, R.id.recommendationsLayout, "field 'recommendationsLayout'"), R.id.recommendationsLayout, "field 'recommendationsLayout'", LinearLayout.class);
        target.txtProbability = Utils.castView(Utils.findRequiredView(source, R.id.txtProbability, "field 'txtProbability'"), R.id.txtProbability, "field 'txtProbability'", TextView.class);
        target.pbCriticality = Utils.castView(Utils.findRequiredView(source, R.id.pbCriticality, "field 'pbCriticality'"), R.id.pbCriticality, "field 'pbCriticality'", ProgressBar.class);
        target.pbWait = Utils.castView(Utils.findRequiredView(source, R.id.pbWait, "field 'pbWait'"), R.id.pbWait, "field 'pbWait'", ProgressBar.class);
        target.txtTitle1 = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle1, "field 'txtTitle1'"), R.id.txtTitle1, "field 'txtTitle1'", TextView.class);
        target.txtMsg = Utils.castView(Utils.findRequiredView(source, R.id.txtMsg, "field 'txtMsg'"), R.id.txtMsg, "field 'txtMsg'", TextView.class);
        View view;
        // The retry buttons are stored as plain View fields, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.btnRetry1, "field 'btnRetry1' and method 'retryAction'");
        target.btnRetry1 = view;
        btnRetry1View = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
        // double tap calls retryAction once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryAction();
            }
        });
        target.detailLayout = Utils.castView(Utils.findRequiredView(source, R.id.detailLayout, "field 'detailLayout'"), R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
        target.barChart = Utils.castView(Utils.findRequiredView(source, R.id.barChart, "field 'barChart'"), R.id.barChart, "field 'barChart'", BarChart.class);
        target.chartLayout = Utils.castView(Utils.findRequiredView(source, R.id.chartLayout, "field 'chartLayout'"), R.id.chartLayout, "field 'chartLayout'", LinearLayout.class);
        target.chartLabelsLayout = Utils.castView(Utils.findRequiredView(source, R.id.chartLabelsLayout, "field 'chartLabelsLayout'"), R.id.chartLabelsLayout, "field 'chartLabelsLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'retryAction'");
        target.btnRetry = view;
        btnRetryView = view;
        // Same debounced handler on the second button; both buttons end in retryAction.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retryAction();
            }
        });
        target.viewBarAnalysis = Utils.castView(Utils.findRequiredView(source, R.id.viewBarAnalysis, "field 'viewBarAnalysis'"), R.id.viewBarAnalysis, "field 'viewBarAnalysis'", TextView.class);
        target.cultureTextView = Utils.castView(Utils.findRequiredView(source, R.id.cultureTextView, "field 'cultureTextView'"), R.id.cultureTextView, "field 'cultureTextView'", TextView.class);
    }

    /**
     * Releases the views held by the screen; a second call finds target null and throws.
     */
    public void unbind() {
        ResultScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling drops the screen's references to the views so they are no longer held by its
        // fields.
        target.preview = null;
        target.waitLayout = null;
        target.resultLayout = null;
        target.preview2 = null;
        target.txtTitle = null;
        target.txtDesc = null;
        target.imgDesc = null;
        target.symptomesLayout = null;
        target.recommendationsLayout = null;
        target.txtProbability = null;
        target.pbCriticality = null;
        target.pbWait = null;
        target.txtTitle1 = null;
        target.txtMsg = null;
        target.btnRetry1 = null;
        target.detailLayout = null;
        target.barChart = null;
        target.chartLayout = null;
        target.chartLabelsLayout = null;
        target.btnRetry = null;
        target.viewBarAnalysis = null;
        target.cultureTextView = null;

        // Listeners are removed through the saved views because the target's fields are already
        // null at this point.
        btnRetry1View.setOnClickListener(null);
        btnRetry1View = null;
        btnRetryView.setOnClickListener(null);
        btnRetryView = null;
    }
}
