/*
 * Shows a captured plant photo while it is sent for disease analysis, then displays the diagnosis
 * returned by the server. onViewCreated reads the picture path from the arguments built by
 * newInstance, loads the photo into both previews, starts a scanning animation and posts the photo
 * as a base64 JPEG data URI. onResponse stops the animation, shows the retry button, parses the
 * JSON reply into drCropsResponse and either shows an error or calls showResult. showResult swaps
 * the waiting layout for the result layout and, half a second later, fills in the description,
 * image, symptoms and recommendations. The shared handler carries these delayed steps, and
 * onDestroyView clears it and stops the animation.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.makeramen.roundedimageview.RoundedImageView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.dr_crops.model.DrCropsResponse;
import ma.ocp.athmar.dr_crops.model.Image;
import ma.ocp.athmar.dr_crops.model.Model;
import ma.ocp.athmar.dr_crops.model.SearchDisease;
import ma.ocp.athmar.dr_crops.model.Symptomes;
import ma.ocp.athmar.dr_crops.utils.PicturesUtils;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class ResultScreenActivity extends BaseFragment {

    private static final String TAG = ResultScreenActivity.class.getSimpleName();

    @BindView(R.id.preview)
    public RoundedImageView preview;
    @BindView(R.id.waitLayout)
    public LinearLayout waitLayout;
    @BindView(R.id.resultLayout)
    public LinearLayout resultLayout;
    @BindView(R.id.preview2)
    public RoundedImageView preview2;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtDesc)
    public TextView txtDesc;
    @BindView(R.id.imgDesc)
    public ImageView imgDesc;
    @BindView(R.id.symptomesLayout)
    public LinearLayout symptomesLayout;
    @BindView(R.id.recommendationsLayout)
    public LinearLayout recommendationsLayout;
    @BindView(R.id.txtProbability)
    public TextView txtProbability;
    @BindView(R.id.pbCriticality)
    public ProgressBar pbCriticality;
    @BindView(R.id.pbWait)
    public ProgressBar pbWait;
    @BindView(R.id.txtTitle1)
    public TextView txtTitle1;
    @BindView(R.id.txtMsg)
    public TextView txtMsg;
    @BindView(R.id.btnRetry1)
    public View btnRetry1;
    @BindView(R.id.detailLayout)
    public LinearLayout detailLayout;
    @BindView(R.id.barChart)
    public BarChart barChart;
    @BindView(R.id.chartLayout)
    public LinearLayout chartLayout;
    @BindView(R.id.chartLabelsLayout)
    public LinearLayout chartLabelsLayout;
    @BindView(R.id.btnRetry)
    public View btnRetry;
    @BindView(R.id.viewBarAnalysis)
    public TextView viewBarAnalysis;
    @BindView(R.id.cultureTextView)
    public TextView cultureTextView;

    /**
     * Carries the delayed steps of onViewCreated (30 ms) and showResult (500 ms); onDestroyView
     * removes whatever is still queued.
     */
    private Handler handler = new Handler();
    /**
     * Parsed reply of the latest onResponse; showResult reads its disease data from here, so it
     * must be set before showResult runs.
     */
    private DrCropsResponse drCropsResponse;
    /**
     * Set from the arguments in onViewCreated and read again by the delayed preview load and by
     * callWatsonService.
     */
    private String picturePath;
    /**
     * Created by startAnalysisAnimation; onResponse and onDestroyView stop it.
     */
    private AnimatorSet analysisAnimation;

    /**
     * Plots at most the first three models as one-bar data sets and lists their names and
     * probabilities underneath. Each bar sits at x = index + 1 with height score × 100, so a score
     * of 0.42 draws a bar 42 high on a left axis starting at 0; axes, values, description, touch,
     * drag and scaling are all turned off.
     */
    private void buildChart(List<Model> models) {
        // chart list
        String[] modelNames = new String[3];

        // One entry list per model, kept in the same order as modelNames.
        final List<List<BarEntry>> modelsList = new ArrayList<>();

        // The y < 3 bound matches the size of modelNames; with fewer than three models the
        // remaining names stay null.
        for (int y = 0; y < models.size() && y < 3; y++) {
            List<BarEntry> values = new ArrayList<>();
            Model model = models.get(y);
            modelNames[y] = getValue(model.getName());
            values.add(new BarEntry(y + 1, model.getScore() * 100));
            modelsList.add(values);
        }

        barChart.getXAxis().setEnabled(false);
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setEnabled(false);
        barChart.getAxisRight().setEnabled(false);

        leftAxis.setAxisMinimum(0);
        barChart.getLegend();
        List<BarDataSet> setList = new ArrayList<>();

        for (int y = 0; y < modelsList.size(); ++y) {
            List<BarEntry> values = modelsList.get(y);
            BarDataSet barDataSet = new BarDataSet(values, modelNames[y]);
            barDataSet.setLabel(null);
            barDataSet.setDrawIcons(false);

            int baseColor = getResources().getColor(R.color.dr_crops_color_green);
            // each further bar is drawn more transparent
            int alpha = 255 / (y + 1);
            // Integer division gives alpha 255, 127 and 85 for the first three bars, while the
            // red, green and blue of the base color are kept.
            barDataSet.setColor(Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)));

            setList.add(barDataSet);
        }


        BarData data = new BarData();
        for (BarDataSet dataSet : setList) {
            if (dataSet == null) {
                continue;
            }
            data.addDataSet(dataSet);
        }

        // Bar width is in x-axis units, so a width of 1 on positions one unit apart makes
        // neighbouring bars touch.
        data.setBarWidth(1f);
        List<? extends IBarDataSet> modelsToHide = data.getDataSets();
        for (IBarDataSet model : modelsToHide) {
            model.setDrawValues(false);
        }

        barChart.setData(data);
        barChart.setTouchEnabled(false);
        barChart.setDrawGridBackground(true);
        barChart.getDescription().setEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setScaleEnabled(false);
        barChart.setGridBackgroundColor(Color.TRANSPARENT);
        barChart.invalidate();

        // Cleared first so repeated calls do not stack up label rows.
        chartLabelsLayout.removeAllViews();

        // Same three-model limit as the chart, giving one label row per bar.
        for (int y = 0; y < models.size() && y < 3; y++) {
            Model model = models.get(y);
            View timeRangeView = LayoutInflater.from(mContext).inflate(R.layout.dr_crops_layout_chart_bar_item, chartLabelsLayout, false);
            chartLabelsLayout.addView(timeRangeView);
            TextView pTxtview = timeRangeView.findViewById(R.id.txtName);
            pTxtview.setText(model.getName());
            pTxtview = timeRangeView.findViewById(R.id.txtProb);
            // The doubled percent sign prints a literal one: a probability of 87 shows as "87%".
            pTxtview.setText(String.format("%s%%", model.getProbability()));
        }
    }

    /**
     * Returns null for the ids 0 and -1 without looking them up, and null when the resource text
     * is empty; otherwise the resource string.
     */
    public String getValue(int resId) {
        if (resId == -1 || resId == 0) return null;
        String result = getResources().getString(resId);
        return result.isEmpty() ? null : result;
    }

    /**
     * Inflates the result layout into the inherited mView and binds the annotated fields;
     * startAnalysisAnimation later finds imgSearch through mView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.dr_crops_activity_result, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onPageViewed() {
        // Logs the view_result_dr_crops event with no extra data.
        logEvent(getString(R.string.view_result_dr_crops), null);
    }

    /**
     * Handles the analysis reply; the scanning bar is hidden and the animation stopped before the
     * body is parsed.
     */
    @Override
    public void onResponse(String pResult, boolean fromCache, int taskId) {
        super.onResponse(pResult, fromCache, taskId);

        viewBarAnalysis.setVisibility(View.GONE);
        // end() moves both animators to their end values before cancel(); the field must already
        // hold the set built by startAnalysisAnimation.
        analysisAnimation.end();
        analysisAnimation.cancel();
        // Runs on every reply, so btnRetry1 is shown even when a result follows.
        showErrorNoMatchFound();

        // Gson returns null for a null or empty string, which falls through to the generic
        // try-again message below.
        drCropsResponse = Utils.getGson().fromJson(pResult, DrCropsResponse.class);

        if (drCropsResponse != null && drCropsResponse.hasError())
            showError(getString(R.string.app_name), this.drCropsResponse.getErrorObject(), false);
        else if (drCropsResponse != null) {
            showResult();
        } else
            showError(getString(R.string.app_name), getString(R.string.general_error_try_again));
    }

    /**
     * Switches to the result layout at once, with the disease name set but hidden and the culture
     * shown, then after 500 ms reveals the title and fills the remaining sections. The runnable
     * captures the local searchDisease, so a later change to drCropsResponse does not alter what
     * it shows.
     */
    private void showResult() {
        waitLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // Assumes getData() and getSearchDisease() are non-null for a response without an error.
        SearchDisease searchDisease = this.drCropsResponse.getData().getSearchDisease();
        txtTitle.setText(searchDisease.getName());
        // INVISIBLE rather than GONE keeps the title's space, so the layout does not shift when it
        // appears.
        txtTitle.setVisibility(View.INVISIBLE);
        cultureTextView.setText(searchDisease.getCulture());

        handler.postDelayed(
                () -> {
                    txtTitle.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    // chartLayout is hidden again at the end of this runnable, so after it runs
                    // the chart stays gone.
                    chartLayout.setVisibility(View.VISIBLE);
                    btnRetry.setVisibility(View.VISIBLE);

                    txtDesc.setText(searchDisease.getDescription());

                    // Only the first image is displayed; with none, the image view is removed from
                    // the layout.
                    if (searchDisease.images == null || searchDisease.images.size() == 0) {
                        imgDesc.setVisibility(View.GONE);
                    } else {
                        imgDesc.setVisibility(View.VISIBLE);

                        // Loads using the base URL followed by "/crops/", passed together with the
                        // image's own imageUrl.
                        Utils.showImage(
                                mContext,
                                mContext.getString(R.string.base_url) + "/crops/",
                                searchDisease.images.get(0).imageUrl,
                                false, imgDesc
                        );
                    }

                    buildSymptomes(searchDisease.Symptomes);

                    // Cleared before refilling; a null or empty strategy list hides the whole
                    // section instead.
                    recommendationsLayout.removeAllViews();
                    if (searchDisease.Strategies != null && searchDisease.Strategies.size() > 0) {
                        // Each strategy, held as a Symptomes object, becomes one numbered line:
                        // the first shows "1", the second "2".
                        for (int i = 0; i < searchDisease.Strategies.size(); i++) {
                            Symptomes symptomes = searchDisease.Strategies.get(i);
                            View recomLine = LayoutInflater.from(mContext).inflate(R.layout.dr_crops_layout_recommendation_line, recommendationsLayout, false);
                            recommendationsLayout.addView(recomLine);
                            TextView pTitleTxtView = recomLine.findViewById(R.id.txtTitle);
                            TextView pOrderTxtView = recomLine.findViewById(R.id.txtOrder);
                            TextView pDescTxtView = recomLine.findViewById(R.id.txtRecommendation);
                            // Without a type the line's title is left unset.
                            if (symptomes.type != null) {
                                pTitleTxtView.setText(symptomes.type.name);
                            }
                            pOrderTxtView.setText(String.format("%s", i + 1));
                            pDescTxtView.setText(symptomes.description);
                        }
                    } else {
                        recommendationsLayout.setVisibility(View.GONE);
                    }

                    // Hide the chart layout.
                    chartLayout.setVisibility(View.GONE);

                }, 500);
    }


    /**
     * Returns the model with the highest score above 0, skipping null scores; on a tie the earlier
     * model wins because the comparison is strict. For scores 0.2, null, 0.7, 0.7 it returns the
     * third model, and for an empty list or scores all at or below 0 it returns null.
     */
    private Model findMost(List<Model> models) {
        Float f = 0f;
        Model result = null;
        for (Model model : models) {
            if (model.getScore() != null && model.getScore() > f) {
                f = model.getScore();
                result = model;
            }
        }
        return result;
    }

    private void showErrorNoMatchFound() {
        showError();
    }

    private void showErrorServer() {
        showError();
    }

    /**
     * Hides the heading and message views and shows btnRetry1; it sets no text.
     */
    private void showError() {
        txtTitle1.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnRetry1.setVisibility(View.VISIBLE);
    }

    /**
     * Both retry buttons go back through the host activity's back handling rather than repeating
     * the request here.
     */
    @OnClick({R.id.btnRetry1, R.id.btnRetry})
    public void retryAction() {
        getActivity().onBackPressed();
    }

    /**
     * Rebuilds the symptom list as one inflated block per entry with its type name, description
     * and a row of image icons; a null list leaves the container empty.
     */
    private void buildSymptomes(List<Symptomes> symptomes) {
        symptomesLayout.removeAllViews();
        if (symptomes == null) {
            return;
        }
        for (int i = 0; i < symptomes.size(); i++) {
            // With attachToRoot true, inflate returns the container rather than the new block, so
            // the block is fetched as the last child.
            LayoutInflater.from(mContext).inflate(R.layout.dr_crops_symptomes_layout, symptomesLayout, true);
            View symptomesLayoutView = symptomesLayout.getChildAt(symptomesLayout.getChildCount() - 1);
            if (symptomes.get(i).type != null) {
                ((TextView) symptomesLayoutView.findViewById(R.id.symptomesTitle)).setText(symptomes.get(i).type.name);
            }
            ((TextView) symptomesLayoutView.findViewById(R.id.txtSymptomsFeuilles)).setText(symptomes.get(i).description);
            LinearLayout iconsLayout = symptomesLayoutView.findViewById(R.id.iconsSymptomsFeuilles);

            List<Image> symptomImages = symptomes.get(i).images;

            // Blocks without images hide their icon row; otherwise the row is cleared first so
            // child index j matches image j.
            if (symptomImages == null || symptomImages.size()<= 0) {
                iconsLayout.setVisibility(View.GONE);
            } else {
                iconsLayout.removeAllViews();
                for (int j = 0; j < symptomImages.size(); j++) {
                    // Each inflated item is cast to ImageView below, so the item layout's root
                    // must be an ImageView.
                    LayoutInflater.from(mContext).inflate(R.layout.dr_crops_symptomes_item, iconsLayout, true);

                    Utils.showImage(
                            mContext,
                            mContext.getString(R.string.base_url) + "/crops/",
                            symptomImages.get(j).imageUrl,
                            false,
                            (ImageView) iconsLayout.getChildAt(j)
                    );
                }
            }
        }
    }

    /**
     * Sets up the header, shows only the waiting layout, and schedules the photo load and the
     * request 30 ms later.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionHeader(9002);
        setTitle(getString(R.string.header_dr_crops));
        toolbar.setNavigationIcon(R.drawable.close_blue_btn_v2);
        updateHeaderUi();
        waitLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        chartLayout.setVisibility(View.GONE);
        btnRetry.setVisibility(View.GONE);

        // Without arguments nothing is loaded or sent and the waiting layout stays up.
        if (getArguments() != null) {
            picturePath = getArguments().getString("picturePath");
            getArguments().getString("pictureName");
            // startAnalysisAnimation reads view heights, which are 0 until layout has run, so this
            // work is posted instead of run inline.
            handler.postDelayed(() -> {
                        Bitmap bitmap = PicturesUtils.getPicture(picturePath);
                        preview.setImageBitmap(bitmap);
                        preview2.setImageBitmap(bitmap);
                        startAnalysisAnimation();
                        callWatsonService();
                    },
                    30);
        }

    }

    /**
     * Drops the pending 30 ms and 500 ms runnables and stops the looping animation before the base
     * class tears the view down, so neither touches views that are gone.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        if (analysisAnimation != null) {
            analysisAnimation.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Runs two endless animations together: viewBarAnalysis slides from the top of the preview
     * down to preview height minus its own height and back, 1600 ms per pass with easing, while
     * imgSearch turns once every 800 ms at constant speed. For a 600 px preview and a 40 px bar,
     * the bar travels between 0 and 560 px.
     */
    private void startAnalysisAnimation() {
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(viewBarAnalysis, "translationY", 0f, preview.getHeight() - viewBarAnalysis.getHeight());
        animation1.setRepeatCount(ObjectAnimator.INFINITE);
        animation1.setRepeatMode(ObjectAnimator.REVERSE);
        animation1.setInterpolator(new AccelerateDecelerateInterpolator());
        animation1.setDuration(1600);

        // With a single target value, the start is read from the view's current rotation.
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(mView.findViewById(R.id.imgSearch), "rotation", 360f);
        animation2.setRepeatCount(ObjectAnimator.INFINITE);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setDuration(800);

        analysisAnimation = new AnimatorSet();
        analysisAnimation.playTogether(animation1, animation2);
        analysisAnimation.start();
    }

    private void callWatsonService() {
        // Re-reads the photo from picturePath and encodes it as a quality-100 JPEG for the request
        // body.
        Bitmap mImage = BitmapFactory.decodeFile(picturePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        mImage.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = "data:image/jpeg;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);
        encodedImage = encodedImage.replaceAll(" ", "");
        // Base64.DEFAULT breaks its output into lines, so newlines are stripped to keep the data
        // URI on one line.
        encodedImage = encodedImage.replaceAll("\n", "");
        serverRequestPost2(ApiUtils.getAPIDrCrops(mContext), GraphQlRequest.getDrCropsRequest(mContext, encodedImage), false, -1, false);
    }

    /**
     * Creates the screen with the photo path and name in its arguments; onViewCreated reads
     * picturePath back from them.
     */
    public static ResultScreenActivity newInstance(String picturePath, String pictureName) {
        Bundle args = new Bundle();
        ResultScreenActivity fragment = new ResultScreenActivity();
        args.putString("picturePath", picturePath);
        args.putString("pictureName", pictureName);
        fragment.setArguments(args);
        return fragment;
    }
}
