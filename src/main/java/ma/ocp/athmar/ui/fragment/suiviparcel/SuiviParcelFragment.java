/*
 * Shows one followed parcel with its address, culture, ordered steps, the advices for the step in
 * view, progress since sowing and the current weather, and lets the user set the sowing date, stop
 * following or close the follow-up. Loading runs as a chain: baseInit fetches regions if
 * AddressUtils is not ready, then cultures if CultureHelper is not ready, then the follow-up
 * itself, with each reply arriving through onResponse by request code. A follow-up reply fills
 * suiviParcelResult, steps and semiDate, starts the weather call and runs init, which rebuilds the
 * menu, step carousel, advice carousel and progress arc in that order. Choosing a sowing date
 * sends an update, re-fetches the follow-up and runs init again.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import app.click.DialogClickListener;
import app.click.DialogPairClickListener;
import app.listeners.SuiviParcelAnimatorHandler;
import app.listeners.FragmentClickHandler;
import app.click.ViewClickListener;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.triggertrap.seekarc.SeekArc;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.ApiBooleanResult;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataOpenWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataSuiviParcelResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherCurrent;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherHourly;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelAdviceResult;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelStepResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.adapter.AdvicesAdapter;
import ma.ocp.athmar.ui.fragment.suiviparcel.adapter.StepsAdapter;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.DiscreteScrollViewAttacher;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.WSCallback;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

/**
 * All GraphQL traffic goes through the inherited serverRequest and comes back in onResponse or
 * onFailure. Only the weather call uses a Retrofit service directly.
 */
public class SuiviParcelFragment extends BaseFragment {
    private static final String TAG = SuiviParcelFragment.class.getSimpleName();
    /**
     * This is the private PopupMenu field name and the helper method name that onCreateMenu looks
     * up by reflection. If either name does not match, the menu simply shows no icons.
     */
    private static final String POPUP_CONSTANT = "mPopup";
    private static final String POPUP_FORCE_SHOW_ICON = "setForceShowIcon";
    @BindView(R.id.headerBG)
    public ImageView header;
    @BindView(R.id.cultureTextView)
    public TextView cultureTextView;
    @BindView(R.id.adresseTextView)
    public TextView adresseTextView;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtPassedOps)
    public TextView txtPassedOps;
    @BindView(R.id.txtNextOps)
    public TextView txtNextOps;
    @BindView(R.id.txtSuiviTitle)
    public TextView txtSuiviTitle;
    @BindView(R.id.txtStepIndicator)
    public TextView txtStepIndicator;
    @BindView(R.id.menuBtn)
    public View menuBtn;
    @BindView(R.id.afterOrBefourTextView)
    public TextView afterOrBefourTextView;
    @BindView(R.id.contentParent)
    public RelativeLayout contentParent;
    @BindView(R.id.imgArrow)
    public ImageView imgArrow;
    @BindView(R.id.stepsScrolView)
    public DiscreteScrollView stepsScrolView;
    @BindView(R.id.imgWeather)
    public ImageView imgWeather;
    @BindView(R.id.indicator)
    public ScrollingPagerIndicator indicator;
    @BindView(R.id.discreteScrollView)
    public DiscreteScrollView discreteScrollView;
    @BindView(R.id.txtHumidity)
    public TextView txtHumidity;
    @BindView(R.id.txtSoilHumidity)
    public TextView txtSoilHumidity;
    @BindView(R.id.txtTemp)
    public TextView txtTemp;
    @BindView(R.id.txtTempSoil)
    public TextView txtTempSoil;
    @BindView(R.id.semiDateLayout)
    public View semiDateLayout;
    /**
     * Filled from AddressUtils when its cache is ready, otherwise from the region reply handled in
     * onResponseRegion.
     */
    public List<Region> regionList;
    public CultureResponse cultureResponse;
    private PopupMenu popupMenu;
    /**
     * Replaced from each follow-up reply before init runs. In Arabic, buildSteps reverses it in
     * place, so every index into it (carousel positions, indexOf) is in display order.
     */
    private List<SuiviParcelStepResult> steps;
    /**
     * The sowing date. Null means none is set yet, and that is the condition that opens the date
     * sheet.
     */
    private Date semiDate;
    /**
     * Also acts as a gate: onResponseSuiviParcel applies a reply only while this is null.
     * callSuiviParcelGet and fresh REQUEST_SUIVI_PARCEL_GET replies clear it.
     */
    private SuiviParcelResult suiviParcelResult;
    /**
     * The same list object is used for the whole fragment. It is cleared and refilled, never
     * reassigned, and it is the list handed to the advice adapter.
     */
    private List<SuiviParcelAdviceResult> currentAdviceList = new ArrayList<>();
    private AdvicesAdapter adviceAdapter;
    @BindView(R.id.seekDaysAfterSemi)
    public SeekArc seekDaysAfterSemi;
    @BindView(R.id.txDaysAfterSemi)
    public TextView txDaysAfterSemi;
    @BindView(R.id.currentStepIndicatorLayout)
    public LinearLayout currentStepIndicatorLayout;
    /**
     * Set by setCulture from the culture. A value of 1 makes the sowing-date sheet non-cancellable
     * and opens it automatically when no date exists. The value is also embedded in the follow-up
     * request.
     */
    private Integer cultureProcessingType = 0;
    private SimpleDialog stopSuiviDialog;
    /**
     * -1 means no advice target, and onBackPressed and onViewCreated treat 0 the same way. Any
     * other value is scrolled to after init and makes back return to MainActivity.
     */
    public Integer adviceId = -1;
    private Integer suiviParcelId = -1;
    private Integer cultureId = -1;
    /**
     * Signed day count taken from the follow-up result. While it is null, the counter stays at --.
     */
    private Integer semiCount;
    private SemiDateSheet semiDateSheet;
    /**
     * Kept so buildSteps can remove the previous listener on each rebuild. Without this, every
     * init would stack one more listener on the step carousel.
     */
    private DiscreteScrollView.OnItemChangedListener itemChangedListener;
    @BindView(R.id.stepsLayout)
    public LinearLayout stepsLayout;

    /**
     * Fragments are re-created through this no-argument constructor, so all inputs come from the
     * arguments that newInstance sets.
     */
    public SuiviParcelFragment() {
    }

    /**
     * Does nothing until init has built the menu through onCreateMenu.
     */
    @OnClick(R.id.menuBtn)
    public void onMenuClicked() {
        if (popupMenu == null) return;
        popupMenu.show();
    }

    /**
     * Builds a fresh PopupMenu anchored on menuBtn every time init runs, so each rebuilt follow-up
     * replaces the old menu. It must run before showClotureMenu, which reads items from this menu.
     */
    public void onCreateMenu() {
        popupMenu = new PopupMenu(mContext, menuBtn);
        popupMenu.setOnMenuItemClickListener(this::onPopupMenuItemSelected);
        // Force the popup menu to display the item icons
        try {
            // PopupMenu hides item icons by default. The loop finds its private helper field and
            // calls setForceShowIcon(true) on it. Any reflection failure is printed, and the menu
            // is still inflated, only without icons.
            for (Field field : popupMenu.getClass().getDeclaredFields()) {
                if (POPUP_CONSTANT.equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(POPUP_FORCE_SHOW_ICON, boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        popupMenu.getMenuInflater().inflate(R.menu.menu_suivi_parcel, popupMenu.getMenu());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills the @BindView fields. They are null until this runs, so all view work
        // happens after onCreateView.
        mView = inflater.inflate(R.layout.fragment_suivi_parcel, container, false);
        ButterKnife.bind(this, mView);
        adapteLayoutDirection();
        return mView;
    }


    /**
     * Sets up the fixed view behaviour and starts the load chain. When the fragment has no
     * arguments, nothing is loaded.
     */
    @Override
    public void baseInit() {

        mView.findViewById(R.id.previousStepsLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the sheet only when at least one operation has passed. It lists the
                // done-but-not-current steps and uses the row's tag, cast to a step, as the step
                // to focus on.
                if (getPassedOpsCount() > 0) {

                    SuiviParcelStepResult step = (SuiviParcelStepResult) v.getTag();
                    PreviewStepsSheet previewStepsSheet = new PreviewStepsSheet();
                    previewStepsSheet.setStepList(getPassedOps(), step, suiviParcelResult.getCultureId(), getString(R.string.suivi_parcel_operations_passees_one_line));
                    previewStepsSheet.show(getChildFragmentManager(), "PreviewStepsSheet");
                }
            }
        });
        // Disabling must come after setOnClickListener, because setting a listener makes a view
        // clickable again. While the row is disabled, its listener does not fire.
        preventClick(mView.findViewById(R.id.previousStepsLL));

        // Mirrors the passed row, using the steps not yet done and their operation count.
        mView.findViewById(R.id.nextStepLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getNextOpsCount() > 0) {

                    SuiviParcelStepResult step = (SuiviParcelStepResult) v.getTag();
                    PreviewStepsSheet previewStepsSheet = new PreviewStepsSheet();
                    previewStepsSheet.setStepList(getNextOps(), step, suiviParcelResult.getCultureId(), getString(R.string.suivi_parcel_operations_restantes_one_line));
                    previewStepsSheet.show(getChildFragmentManager(), "PreviewStepsSheet");
                }
            }

        });
        preventClick(mView.findViewById(R.id.nextStepLL));

        // 100 px of side padding with clipping turned off lets the neighbouring advice cards show
        // at the edges of the carousel.
        discreteScrollView.setClipToPadding(false);
        discreteScrollView.setPadding(100, 0, 100, 0);

        this.toolbarTransparentColor();

        // The close icon and back navigation both end in onBackPressed, which picks its target
        // from adviceId.
        toolbar.setNavigationIcon(R.drawable.btn_header_close);
        toolbar.setNavigationOnClickListener(this::onToolbarNavigationClicked);

        Bundle bundle = getArguments();

        // The keys match newInstance, and each one defaults to -1 when absent.
        if (bundle != null) {
            this.suiviParcelId = bundle.getInt("ID", -1);
            cultureId = bundle.getInt("ID_CULTURE", -1);
            this.adviceId = bundle.getInt("ID_ADVICE", -1);
            Log.v("ADVIDE ID", this.adviceId.toString());
            AddressUtils addressUtils = AddressUtils.getInstance();

            // setAddress and callWeather both need regions, so they are fetched first (reply code
            // 9003, continued in onResponseRegion). A ready cache skips straight to initCulture.
            if (addressUtils.isInitialized() == false) {
                serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), false, 9003, true, true);
            } else {
                regionList = addressUtils.getRegionList();
                initCulture();
            }
        }
    }

    /**
     * Moves the arrow from -10 to 10 and back to -10 over 800 ms. A repeat count of 1 plays that
     * cycle twice.
     */
    private void animateStepArrow() {
        ValueAnimator animator = ValueAnimator.ofInt(-10, 10, -10);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(800);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(1);
        animator.addUpdateListener(new SuiviParcelAnimatorHandler(this, 0));
        animator.start();
    }

    /**
     * Applies each animated value as a vertical offset in pixels. The value is parsed from its
     * string form, so it must be a whole number, which ofInt produces.
     */
    public void onStepArrowAnimationUpdated(ValueAnimator animation) {
        int animatedValue = Integer.parseInt(animation.getAnimatedValue() + "");
        imgArrow.setTranslationY(animatedValue);
    }

    /**
     * Needs suiviParcelResult to be loaded. The reply, REQUEST_SUIVI_PARCEL_CLOSE, just navigates
     * back.
     */
    private void callCloseSuiviParcelAction() {
        serverRequest(ApiUtils.getAPISPService(mContext), GraphQlRequest.getSuiviParcelCloseRequest(getContext(), suiviParcelResult.getId(), ProfileSharedPrefs.getProfileId(getContext())), REQUEST_SUIVI_PARCEL_CLOSE);
    }

    /**
     * This dialog is kept only locally. The stop-follow dialog is the one stored in a field, where
     * onFailure and the delete reply can reach it.
     */
    private void closeSuiviParcelAction() {
        SimpleDialog dialog = new SimpleDialog(mContext);

        dialog.setDialogIcon(R.drawable.ic_dialog_close)
                .setDialogTitle(R.string.general_confirm)
                .setDialogMessage(getString(R.string.dialog_message_suivi_parcel_close))
                .setPositiveAction(R.string.general_yes, new DialogPairClickListener(this, dialog, 4))
                .setNegativeAction(R.string.general_cancel, new DialogClickListener(dialog, 4))
                .show();

    }

    public static void onCloseDialogCancelClicked(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Disabling the pressed button before the request stops a double tap from sending a second
     * close request.
     */
    public void onCloseConfirmClicked(SimpleDialog dialog, View v) {
        v.setEnabled(false);
        dialog.dismiss();
        callCloseSuiviParcelAction();
    }

    private void onToolbarNavigationClicked(View v) {
        onBackPressed();
    }

    /**
     * Routes the two popup actions to their confirmation dialogs. Any other item falls back to the
     * base options handling.
     */
    public boolean onMenuItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.btnStopFollow:
                stopSuiviParcelAction();
                return true;
            case R.id.btnClose:
                closeSuiviParcelAction();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Returns the first step flagged current. If none is current, it returns the last done step in
     * the list, or null when no step is current or done. For example, done, done, pending gives
     * the second step, and done, current, done also gives the second step because the loop stops
     * there.
     */
    private SuiviParcelStepResult getCurrentStep() {
        SuiviParcelStepResult currentStep = null;
        SuiviParcelStepResult lastPassedStep = null;

        for (SuiviParcelStepResult step :
                steps) {
            if (step.isCurrent()) {
                currentStep = step;
                break;
            }
            if (step.isDone()) {
                lastPassedStep = step;
            }
        }
        if (currentStep == null) {
            currentStep = lastPassedStep;
        }
        return currentStep;
    }

    /**
     * Sums getNbrOperation over steps that are done but not current. A current step that is also
     * done counts here and in getNextOpsCount in neither; a current step that is not done counts
     * as next.
     */
    private int getPassedOpsCount() {
        int count = 0;
        for (SuiviParcelStepResult step :
                steps) {
            if (!step.isCurrent() && step.isDone()) {
                count += step.getNbrOperation();
            }
        }
        return count;
    }

    /**
     * Sums the operations of every step not yet done, including a current one that is not done.
     */
    private int getNextOpsCount() {
        int count = 0;
        for (SuiviParcelStepResult step :
                steps) {
            if (!step.isDone()) {
                count += step.getNbrOperation();
            }
        }
        return count;
    }

    /**
     * Uses the same filter as getPassedOpsCount and returns the steps in list order, which is
     * display order after any Arabic reversal.
     */
    private List<SuiviParcelStepResult> getPassedOps() {
        List<SuiviParcelStepResult> op = new ArrayList<>();
        for (SuiviParcelStepResult step :
                steps) {
            if (!step.isCurrent() && step.isDone()) {
                op.add(step);
            }
        }
        return op;
    }

    /**
     * Uses the same filter as getNextOpsCount and keeps the list order.
     */
    private List<SuiviParcelStepResult> getNextOps() {
        List<SuiviParcelStepResult> op = new ArrayList<>();
        for (SuiviParcelStepResult step :
                steps) {
            if (!step.isDone()) {
                op.add(step);
            }
        }
        return op;
    }

    /**
     * The order matters. onCreateMenu must come before buildSteps, whose showClotureMenu reads the
     * menu, and buildSteps must come before buildAdvices so the current step's index is taken from
     * the already reversed list. This method runs again after every sowing-date update.
     */
    private void init(SuiviParcelResult result) {
        Log.e("RESULT ", String.valueOf(result));
        setAddress(result.getTownId(), adresseTextView);
        setCulture(result.getCultureId());
        txtSuiviTitle.setText(result.getName());
        onCreateMenu();
        buildSteps();
        buildAdvices();
        semiCount = result.getSemiCount();
        initSemiProgress();
        // Scrolling to the requested advice is deferred by 1500 ms, until after the carousels set
        // up here. Only -1 is excluded, so an adviceId of 0 is still searched for.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adviceId != null && !adviceId.equals(-1)) {
                    scrollToAdviceByID(adviceId);
                }
            }
        }, 1500);
    }

    /**
     * Scans every advice and scrolls the carousel and its dots to each match, so with duplicate
     * ids the last match wins. Nothing happens when there is no adapter, no items or no match.
     */
    private void scrollToAdviceByID(int id) {
        if (adviceAdapter == null || adviceAdapter.getItems().isEmpty()) return;
        for (int i = 0; i < adviceAdapter.getItems().size(); i++) {
            if (adviceAdapter.getItems().get(i).getId() == id) {
                discreteScrollView.scrollToPosition(i);
                indicator.setCurrentPosition(i);
            }
        }
    }

    /**
     * In Arabic, the steps list is reversed in place so it reads right to left, and every later
     * index refers to that order.
     */
    private void buildSteps() {
        if (LocaleHelper.isArabic(mContext))
            Collections.reverse(steps);

        stepsScrolView.setAdapter(new StepsAdapter(this, steps, suiviParcelResult.getCultureId(), ""));
        stepsScrolView.setItemTransitionTimeMillis(200);
        stepsScrolView.setOverScrollEnabled(true);
        // Keeps every step laid out off screen, whatever the step count.
        stepsScrolView.setOffscreenItems(steps.size());

        // Scale transformer pivoted on the centre of both axes
        ScaleTransformer transformer = new ScaleTransformer.Builder()
                .setMinScale(0.5F)
                .setMaxScale(1.0F)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build();
        stepsScrolView.setItemTransformer(transformer);

        // Removes the listener from any previous init before adding the new one, so one page
        // change triggers exactly one update.
        if (itemChangedListener != null)
            stepsScrolView.removeItemChangedListener(itemChangedListener);
        // Runs each time the centred step changes. adapterPosition indexes the possibly reversed
        // steps list.
        itemChangedListener = (currentItemHolder, adapterPosition) -> {

            SuiviParcelStepResult step = steps.get(adapterPosition);
            txtTitle.setText(step.getName());

            // Current is checked before done, so a step flagged as both shows as current.
            if (step.isCurrent()) {
                txtStepIndicator.setText(R.string.suivi_parcel_current);
            } else if (step.isDone()) {
                txtStepIndicator.setText(R.string.suivi_parcel_passed);
            } else {
                txtStepIndicator.setText(R.string.suivi_parcel_future);

            }

            // Opens the sowing-date sheet whenever a step comes into view while no date is set and
            // an isSemi step is done or current.
            if (semiDate == null && stepSemiIsDone())
                showSemiDate();

            // Hides the day-count block when no step is an isSemi step.
            if (!hasSemi())
                mView.findViewById(R.id.nmbDay).setVisibility(View.GONE);

            animateStepArrow();
            updateAdvices(step);
        };
        stepsScrolView.addOnItemChangedListener(itemChangedListener);

        // Safe to read the menu here because init has already run onCreateMenu.
        showClotureMenu(steps);
    }

    /**
     * Writes both operation counts, then animates the arc from 0 to the passed share after an 800
     * ms delay, counts the days up, and bounces the arrow.
     */
    private void initSemiProgress() {
        txtPassedOps.setText(String.format("%s", getPassedOpsCount()));
        txtNextOps.setText(String.format("%s", getNextOpsCount()));

        seekDaysAfterSemi.setProgress(0);
        animateSemiProgress(0, 800);
        // Whenever onStopTrackingTouch fires, the arc animates from its current position back to the computed
        // percentage with no delay, so a drag by the user never sticks.
        seekDaysAfterSemi.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {

            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                animateSemiProgress(seekArc.getProgress(), 0);
            }
        });

        animateSemiProgression();
        animateStepArrow();
    }

    /**
     * Animates the arc from startValue to the passed share in percent, truncated to an integer: 3
     * passed and 9 next give 300 / 12 = 25. With no operations at all it returns at once, which
     * also avoids dividing by zero.
     */
    private void animateSemiProgress(int startValue, long delay) {
        int semiOps = getNextOpsCount() + getPassedOpsCount();
        if (semiOps == 0) return;

        ValueAnimator animator = ValueAnimator.ofInt(startValue, (100 * getPassedOpsCount()) / semiOps);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new SuiviParcelAnimatorHandler(this, 1));
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * Same string-parse approach as onStepArrowAnimationUpdated, but the value is written as arc
     * progress from 0 to 100.
     */
    public void onSemiProgressAnimationUpdated(ValueAnimator animation) {
        int animatedValue = Integer.parseInt(animation.getAnimatedValue() + "");
        seekDaysAfterSemi.setProgress(animatedValue);
    }

    /**
     * Counts from 0 toward semiCount over 800 ms, after an 800 ms delay. The counter shows --
     * until then, and stays at -- when semiCount is null.
     */
    private void animateSemiProgression() {
        txDaysAfterSemi.setText("--");
        if(semiCount == null) return;
        ValueAnimator animator = ValueAnimator.ofInt(0, semiCount);
        animator.setDuration(800);
        animator.setStartDelay(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            int animatedValue = Integer.parseInt(animation.getAnimatedValue() + "");
            // Negative values are shown as their magnitude, so -7 appears as 7, and the label
            // switches to suivi_parcel_avant_semi.
            if(animatedValue < 0){
                animatedValue *= -1;
                afterOrBefourTextView.setText(R.string.suivi_parcel_avant_semi);
            }
            txDaysAfterSemi.setText(String.format("%s", animatedValue));
        });
        animator.start();
    }

    /**
     * Looks up the drawable ic_weather_white_ followed by the name. getIdentifier returns 0 when
     * the drawable is absent; the name is then cut at its first _0 and the lookup retried, so 3_0
     * falls back to ic_weather_white_3. If both lookups miss, the result is 0.
     */
    private int getWeatherIcon(String name) {
        int resID = getResources().getIdentifier("ic_weather_white_" + name, "drawable", getContext().getPackageName());
        if (resID != 0) {
            return resID;
        } else {
            String[] iconName = name.split("_0");
            return getResources().getIdentifier("ic_weather_white_" + iconName[0], "drawable", getContext().getPackageName());
        }
    }

    /**
     * Builds the current weather row from the hourly series. The hourly index is found by matching
     * the current observation time rounded down to the hour, and that same index is read from
     * every series.
     */
    private void buildCurrentWeatherState(ApiDataOpenWeatherResponse apiDataOpenWeatherResponse) {

        try {

            OpenWeatherCurrent openWeatherCurrent = apiDataOpenWeatherResponse.getWeatherCurrent();
            OpenWeatherHourly openWeatherHourly = apiDataOpenWeatherResponse.getWeatherHourly();

            // When isDay is anything other than 1, _0 is appended to the icon name; getWeatherIcon
            // strips it again if no matching icon exists.
            String parsedTempIndex = "";
            if (openWeatherCurrent.isDay().equals(1)) parsedTempIndex = "";
            else parsedTempIndex = "_0";


            // A parse failure is rethrown as a RuntimeException and lands in the outer catch,
            // which logs it.
            Calendar tmp_cal = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.FRENCH);
            Date receivedDate = null;
            try {
                receivedDate = format.parse(openWeatherCurrent.getTime());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            tmp_cal.setTime(receivedDate);
            // Zeroing the minutes lets a time ending T14:37 match the hourly entry T14:00. Both
            // formats use the same pattern, so the strings compare directly.
            tmp_cal.set(Calendar.MINUTE, 0);
            SimpleDateFormat formatedCal = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.FRENCH);
            String current_time_str = formatedCal.format(tmp_cal.getTime());
            // If no hourly time matches, time_index stays -1, get(-1) throws, and the outer catch
            // logs it, leaving the earlier values on screen.
            int time_index = -1;
            for (int i = 0; i < openWeatherHourly.getTime().size(); i++) {
                if (openWeatherHourly.getTime().get(i).equals(current_time_str)) {
                    time_index = i;
                    break;
                }
            }
            int temp = openWeatherHourly.getTemperature().get(time_index).intValue();
            txtTemp.setText(String.format(getString(R.string.suivi_parcel_today_temp), "" + temp));
            txtHumidity.setText(String.format("%s%%", openWeatherHourly.getHumidity().get(time_index)));
            imgWeather.setImageResource(getWeatherIcon(String.valueOf(openWeatherHourly.getIconCode().get(time_index)) + parsedTempIndex));
            txtTempSoil.setText(getString(R.string.weather_temp_soil_label, Float.toString(openWeatherHourly.getSoilTemperature().get(time_index))));
            txtSoilHumidity.setText(getString(R.string.weather_soil_humidity, Float.toString(openWeatherHourly.getSoilMoisture().get(time_index))));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Loads the advices of getCurrentStep and centres the step carousel on that step. If there is
     * no current or done step, the step carousel is not moved and the advice list stays empty.
     */
    private void buildAdvices() {

        SuiviParcelStepResult currentStep = getCurrentStep();
        currentAdviceList.clear();
        if (currentStep != null) {
            stepsScrolView.scrollToPosition(steps.indexOf(currentStep));
            if (currentStep.getAdvices() != null)
                currentAdviceList.addAll(currentStep.getAdvices());
        }
        // Reversed for Arabic after filling, in the same way buildSteps reverses the steps.
        if (LocaleHelper.isArabic(mContext))
            Collections.reverse(currentAdviceList);
        adviceAdapter = new AdvicesAdapter(SuiviParcelFragment.this, currentAdviceList);
        discreteScrollView.setAdapter(adviceAdapter);
        discreteScrollView.setItemTransitionTimeMillis(100);

        // Scale transformer pivoted on the centre of both axes
        ScaleTransformer transformer = new ScaleTransformer.Builder()
                .setMinScale(0.5F)
                .setMaxScale(1.05F)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build();
        discreteScrollView.setItemTransformer(transformer);

        // The number of dots equals the advice count, and the indicator starts at 0; the advice
        // carousel itself is not scrolled here.
        indicator.attachToPager(discreteScrollView, new DiscreteScrollViewAttacher());
        indicator.setDotCount(currentAdviceList.size());
        indicator.setCurrentPosition(0);
    }

    /**
     * Refills the shared list with the given step's advices. If the result is empty, one
     * placeholder of type EMPTY is added so the carousel still shows a card.
     */
    private void updateAdvices(SuiviParcelStepResult step) {
        currentAdviceList.clear();
        if (step != null && step.getAdvices() != null) {
            currentAdviceList.addAll(step.getAdvices());
        }
        if (currentAdviceList == null || currentAdviceList.isEmpty()) {
            SuiviParcelAdviceResult emptyAdvice = new SuiviParcelAdviceResult();
            emptyAdvice.setAdviceType(SuiviParcelAdviceResult.AdviceType.EMPTY);
            currentAdviceList.add(emptyAdvice);
        }
        if (adviceAdapter != null) {
            adviceAdapter.notifyDataSetChanged();
            // Arabic starts at the last card, so with 3 advices the position is 2.
            int position = 0;
            if (LocaleHelper.isArabic(mContext)) {
                position =  (currentAdviceList.size() - 1);
            }
            discreteScrollView.scrollToPosition(position);
            indicator.setCurrentPosition(position);
        }
    }

    private void setAddress(Integer townId, TextView address) {
        AddressUtils addressUtils = AddressUtils.getInstance();
        AddressUtils.ParcelAddress parcelAddress = addressUtils.getAddress(townId);
        // INVISIBLE rather than GONE keeps the row's space when AddressUtils has no address for
        // the town.
        address.setVisibility(parcelAddress != null ? View.VISIBLE : View.INVISIBLE);

        if (parcelAddress != null) {
            address.setText(mContext.getString(R.string.npk_result_adresse,
                    parcelAddress.getRegion().getName(),
                    parcelAddress.getProvince().getName(),
                    parcelAddress.getTown().getName()
            ));
        }
    }

    /**
     * Any failure, including an unknown culture id, is printed and leaves the text and
     * cultureProcessingType unchanged.
     */
    private void setCulture(Integer cultureId) {
        try {
            Farming farming = CultureHelper.getInstance().getCulture(cultureId);
            cultureTextView.setText(farming.getName());
            cultureProcessingType = farming.getProcessingType();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a relative date-time string with seconds as the smallest unit, switching to an
     * absolute date after a week. The view is hidden entirely when the date is null.
     */
    private void setCreationDate(Date creationDate, TextView textView) {
        textView.setVisibility(creationDate != null ? View.VISIBLE : View.GONE);
        if (creationDate != null)
            textView.setText(DateUtils.getRelativeDateTimeString(mContext, creationDate.getTime(), DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0));
    }

    /**
     * The fixed English locale keeps the formatted digits independent of the device language. The
     * request goes out as REQUEST_SUIVI_PARCEL_UPDATE.
     */
    private void callSuiviParcelUpdate(Date semiDate, Integer parcelId) {
        String formated = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(semiDate);
        serverRequest(ApiUtils.getAPISPService(mContext), GraphQlRequest.getSuiviParcelUpdateeRequest(getContext(), parcelId, formated), false, REQUEST_SUIVI_PARCEL_UPDATE, true, true);
    }

    @OnClick(R.id.semiDateLayout)
    public void onSemiDateLayoutClicked() {
        // Ignored until initCallSuiviParcel has created the sheet.
        if (semiDateSheet == null) return;
        showSemiDate();
    }

    private void showSemiDate() {

        // With processing type 1 the sheet cannot be cancelled, so it closes only through a date
        // selection. semiDateSheet must already exist here.
        if (cultureProcessingType == 1) {
            semiDateSheet.setCancelable(false);
        }

        semiDateSheet.show(getChildFragmentManager(), "SemiDate");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chooses header mode 9003 for a newly created follow-up, 9002 when there is no advice
        // target (0 or -1), and 9004 otherwise. getArguments must be non-null, which newInstance
        // guarantees.
        if (getArguments().getBoolean("IS_CREATE", false)) {
            setActionHeader(9003);
        } else if (adviceId == 0 || adviceId == -1) {
            setActionHeader(9002);
        } else
            setActionHeader(9004);
        updateHeaderUi();
    }

    /**
     * These arguments are read by baseInit and onViewCreated. An adviceID of -1 or 0 means there
     * is no advice to open.
     */
    public static SuiviParcelFragment newInstance(int parcelID, boolean isCreate, int cultureID, int adviceID) {
        Bundle args = new Bundle();
        args.putInt("ID", parcelID);
        args.putInt("ID_CULTURE", cultureID);
        args.putInt("ID_ADVICE", adviceID);
        args.putBoolean("IS_CREATE", isCreate);
        SuiviParcelFragment fragment = new SuiviParcelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * semiDate is set at once, so the step listener's null check does not reopen the sheet while
     * the update is pending. The row is hidden and the sheet dismissed before the request is sent.
     */
    private void onSemiDateSelected(Date selectedDate) {
        semiDate = selectedDate;
        semiDateLayout.setVisibility(View.GONE);
        semiDateSheet.dismiss();
        callSuiviParcelUpdate(selectedDate, suiviParcelId);
    }

    @Override
    public void onResponse(String response, boolean isCache, int requestCode) {
        super.onResponse(response, isCache, requestCode);
        // The numeric codes continue the load chain (9003 regions, 9002 cultures, 9005 weather).
        // The named codes belong to the follow-up requests.
        switch (requestCode) {
            case 9002:
                onResponseCulture(response);
                break;
            case 9003:
                onResponseRegion(response);
                break;
            case 9005:
                onResponseWeather(response);
                break;
            case REQUEST_SUIVI_PARCEL_GET:
                // A fresh reply replaces the cached one delivered before it.
                if (!isCache) suiviParcelResult = null;
                onResponseSuiviParcel(response);
                break;
            case REQUEST_SUIVI_PARCEL_DELETE:
                onResponseDeleteSuiviParcel(response);
            break;
            // The update reply only supplies the id. The full follow-up is fetched again as
            // REQUEST_SUIVI_PARCEL_UPDATE_SEMI without a loading dialog, and onResponseUpdateSemi
            // rebuilds the screen.
            case REQUEST_SUIVI_PARCEL_UPDATE:
                Type suiviParcelUpdateType = new TypeToken<ApiGenericResponse<ApiDataSuiviParcelResponse>>() {
                }.getType();
                ApiGenericResponse<ApiDataSuiviParcelResponse> apiSuiviParcelUpdate = Utils.getGson().fromJson(response, suiviParcelUpdateType);

                callSuiviParcelGet(apiSuiviParcelUpdate.getData().getResult().getId(), REQUEST_SUIVI_PARCEL_UPDATE_SEMI, false, true);
                break;
            case REQUEST_SUIVI_PARCEL_UPDATE_SEMI:
                onResponseUpdateSemi(response);
                break;
            // Close succeeded, so the screen is left.
            case REQUEST_SUIVI_PARCEL_CLOSE:
                onBackPressed();
                break;
        }
    }

    private void initCallSuiviParcel() {
        // The date sheet is created once and its selection wired to onSemiDateSelected. The
        // culture from the arguments is then applied so cultureProcessingType is set before the
        // follow-up request that embeds it.
        if (semiDateSheet == null)
            semiDateSheet = new SemiDateSheet();
        semiDateSheet.setOnDateSelectedListener(this::onSemiDateSelected);

        setCulture(cultureId);
        callSuiviParcelGet(suiviParcelId, REQUEST_SUIVI_PARCEL_GET, true, true);
    }

    /**
     * Cultures come from CultureHelper's cache when it is ready, otherwise from a request answered
     * as 9002 in onResponseCulture. Both paths end in initCallSuiviParcel.
     */
    private void initCulture() {
        CultureHelper cultureHelper = CultureHelper.getInstance();
        if (cultureHelper.isInitialized()) {
            cultureResponse = cultureHelper.getCultureResponse();
            initCallSuiviParcel();
        } else {
            serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getCultureRequest(mContext), false, 9002, true, true);
        }
    }

    /**
     * Stores the reply in the shared CultureHelper, so a later initCulture finds it initialized
     * and skips the request.
     */
    private void onResponseCulture(String response) {
        cultureResponse = Utils.getGson().fromJson(response, CultureResponse.class);
        CultureHelper.getInstance().init(cultureResponse);
        initCallSuiviParcel();
    }

    /**
     * Clears the held result so that onResponseSuiviParcel accepts the next delivery; a cached
     * delivery arriving while a result is held is ignored. The request embeds cultureProcessingType, so
     * setCulture must run before this call.
     */
    private void callSuiviParcelGet(int parcelId, int requestCode, boolean withLoading, boolean loadFromCache) {
        suiviParcelResult = null;
        String graphQlStringRequest = GraphQlRequest.getSuiviParcelRequest(getContext(), parcelId, cultureProcessingType);
        serverRequest(ApiUtils.getAPISPService(mContext), graphQlStringRequest, withLoading, requestCode, loadFromCache, true);
    }

    /**
     * Ignores the reply while a result is held. onResponse clears that field for fresh replies, so
     * a cached reply and the network reply after it both render, the second replacing the first.
     */
    private void onResponseSuiviParcel(String response) {

        try {

            Type suiviParcelType = new TypeToken<ApiGenericResponse<ApiDataSuiviParcelResponse>>() {
            }.getType();

            ApiGenericResponse<ApiDataSuiviParcelResponse> apiResponse = Utils.getGson().fromJson(response, suiviParcelType);

            if (suiviParcelResult != null) {
                return;
            } else {
                suiviParcelResult = apiResponse.getData().getResult();
                if (suiviParcelResult != null) {

                    try {

                        // A weather failure, such as a town with no address, is printed and does
                        // not stop the screen from building.
                        callWeather(suiviParcelResult.getTownId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    semiDate = suiviParcelResult.getSowingDate();
                    steps = suiviParcelResult.getSteps();
                    try {
                        Log.e("My ERROR", "init suiviParcelResult");
                        // If building the screen throws, an error is shown and the fragment
                        // navigates back one second later.
                        init(suiviParcelResult);
                    } catch (Exception ex) {
                        Log.e("My ERROR", ex.getMessage());
                        ex.printStackTrace();

                        showError(getString(R.string.app_name), getString(R.string.general_error_try_again));
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onSuiviParcelErrorDismissed();
                            }
                        }, 1000);
                    }
                }
            }
        } catch (JsonSyntaxException ex) {
            Log.e("My ERROR", ex.getMessage());
            ex.printStackTrace();

        } finally {
            // Runs on every path, including the early return and a parse error. It ends the
            // loading dialog, and for processing type 1 with no sowing date it opens the date
            // sheet unless its dialog is already showing. semiDateSheet is non-null here because
            // initCallSuiviParcel creates it before sending the request.
            dismissLoadingDialogNow();
            if (semiDate == null && cultureProcessingType == 1) {
                if (semiDateSheet.getDialog() != null) {
                    if (!semiDateSheet.getDialog().isShowing()) showSemiDate();
                } else {
                    showSemiDate();
                }
            }
        }
    }


    private void onSuiviParcelErrorDismissed() {
        onBackPressed();
    }

    /**
     * True when any isSemi step is done or current. False for an empty list.
     */
    private boolean stepSemiIsDone() {
        for (SuiviParcelStepResult result :
                steps) {
            if (result.isSemi() && result.isDone()) {
                return true;
            } else if (result.isSemi() && result.isCurrent()) {
                return true;
            }
        }

        return false;
    }

    /**
     * The close item is visible only when a step whose isRecolte() is true is the current step.
     */
    private void showClotureMenu(List<SuiviParcelStepResult> steps) {
        boolean isRecolte = false;
        for (SuiviParcelStepResult step :
                steps) {
            if (step.isRecolte() && step.isCurrent()) {
                isRecolte = true;
                break;
            }
        }
        popupMenu.getMenu().findItem(R.id.btnClose).setVisible(isRecolte);
    }

    /**
     * Handles the re-fetch after a date update by replacing the result, steps and semiDate and
     * rerunning init. When semiCount was still null it is set and animated here too, and init then
     * sets it again and initSemiProgress animates it.
     */
    private void onResponseUpdateSemi(String response) {
        Type suiviParcelUpdateType = new TypeToken<ApiGenericResponse<ApiDataSuiviParcelResponse>>() {
        }.getType();
        ApiGenericResponse<ApiDataSuiviParcelResponse> apiResponse = Utils.getGson().fromJson(response, suiviParcelUpdateType);
        suiviParcelResult = apiResponse.getData().getResult();

        if(semiCount == null){
            semiCount = suiviParcelResult.getSemiCount();
            animateSemiProgression();
        }

        semiDate = suiviParcelResult.getSowingDate();
        steps = suiviParcelResult.getSteps();
        init(suiviParcelResult);
        // The wait shown by the date update (9014) ends with the rebuilt screen.
        dismissLoadingDialogNow();
    }

    /**
     * Parses the region list, primes AddressUtils with it, then continues the load chain with
     * initCulture.
     */
    private void onResponseRegion(String response) {
        RegionResponse regionResponse = Utils.getGson().fromJson(response, RegionResponse.class);
        regionList = regionResponse.getData().getRegion();
        AddressUtils addressUtils = AddressUtils.getInstance();
        addressUtils.init(regionList);
        initCulture();
    }

    /**
     * Resolves the town's coordinates through AddressUtils. A null address makes this throw, and
     * onResponseSuiviParcel catches it. The latitude and longitude go to the Retrofit call.
     */
    private void callWeather(Integer townId) {

        AddressUtils addressUtils = AddressUtils.getInstance();
        AddressUtils.ParcelAddress parcelAddress = addressUtils.getAddress(townId);
        Town currentTown = parcelAddress.getTown();
        String locality = LocaleHelper.getLanguage(getContext());
        int profile_id = ProfileSharedPrefs.getProfileId(getContext());
        String input_coord = currentTown.getLatitude() + "," + currentTown.getLongitude();
        GraphQlRequest.getWeatherRequest(getContext(), locality, profile_id, input_coord);

        callWeatherApiRetrofit(currentTown.getLatitude(), currentTown.getLongitude());
    }

    /**
     * Requests data from today through tomorrow, both formatted as yyyy-MM-dd. The response body
     * is cast to ApiDataOpenWeatherResponse and passed to buildCurrentWeatherState; failures and
     * unusable bodies are only printed.
     */
    private void callWeatherApiRetrofit(Float latitude, Float longitude) {

        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Date todayDate = today.getTime();
        Date tomorrowDate = tomorrow.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
        String todayDateString = simpleDateFormat.format(todayDate);
        String tomorrowDateString = simpleDateFormat.format(tomorrowDate);

        Callback callback = new Callback() {
            @Override
            public void onFailure(retrofit2.Call call, Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                try {
                    new TypeToken<ApiDataOpenWeatherResponse>() {
                    };
                    ApiDataOpenWeatherResponse apiDataWeatherResponse = (ApiDataOpenWeatherResponse) response.body();
                    Log.v("Response", apiDataWeatherResponse.toString());
                    buildCurrentWeatherState(apiDataWeatherResponse);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };

        APIInterface weatherService = ApiUtils.getAPIWeather(mContext);

        weatherService.getWeather(
                latitude,
                longitude,
                "is_day",
                "temperature_2m,relative_humidity_2m,dew_point_2m,apparent_temperature,precipitation_probability,weather_code,pressure_msl,surface_pressure,cloud_cover,evapotranspiration,et0_fao_evapotranspiration,wind_speed_10m,wind_direction_10m,wind_gusts_10m,soil_temperature_0cm,soil_moisture_0_to_1cm,shortwave_radiation,direct_normal_irradiance",
                "weather_code,temperature_2m_max,temperature_2m_min,sunrise,sunset,uv_index_max,precipitation_probability_max,precipitation_sum",
                "auto",
                todayDateString,
                tomorrowDateString,
                "best_match"
        ).enqueue(new WSCallback<>(mContext, callback));
    }

    /**
     * Handles a 9005 reply; a malformed body is printed and otherwise ignored.
     */
    private void onResponseWeather(String response) {
        try {
            Type weatherType = new TypeToken<ApiGenericResponse<ApiDataWeatherResponse>>() {
            }.getType();
            ApiGenericResponse<ApiDataWeatherResponse> apiResponse = Utils.getGson().fromJson(response, weatherType);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        // Acts only while the stop-follow dialog is showing: it closes the dialog and reports the
        // network error in a toast.
        if (stopSuiviDialog != null && stopSuiviDialog.isShowing()) {
            stopSuiviDialog.dismiss();
            Toast.makeText(mContext, R.string.general_netword_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the follow-up id from the loaded result and the stored profile id. The reply arrives as
     * REQUEST_SUIVI_PARCEL_DELETE.
     */
    private void callStopFollowSuiviParcelAction() {
        serverRequest(ApiUtils.getAPISPService(mContext), GraphQlRequest.getSuiviParcelDeleteRequest(getContext(), suiviParcelResult.getId(), ProfileSharedPrefs.getProfileId(getContext())), REQUEST_SUIVI_PARCEL_DELETE);
    }

    private void onResponseDeleteSuiviParcel(String response) {

        Log.d(TAG, "onResponseDeleteSuiviParcel() called with: response = [" + response + "]");
        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>() {
            }.getType();
            ApiGenericResponse<ApiDataBooleanResponse> apiResponse = Utils.getGson().fromJson(response, type);
            ApiDataBooleanResponse apiDataParcelResponse = apiResponse.getData();
            ApiBooleanResult apiBooleanResult = apiDataParcelResponse.getResult();

            // Success means a result with no error message: the dialog closes and the fragment
            // goes back 300 ms later. Any other reply leaves the dialog open in its disabled
            // state.
            if (apiBooleanResult != null && apiBooleanResult.getErrorMessage() == null) {
                stopSuiviDialog.dismiss();
                new Handler().postDelayed(this::onBackPressed, 300);
            }
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        }

    }

    private void stopSuiviParcelAction() {

        // Stored in a field so the delete reply and onFailure can dismiss it.
        stopSuiviDialog = new SimpleDialog(mContext);

        stopSuiviDialog
                .setDialogIcon(R.drawable.ic_dialog_close)
                .setDialogTitle(R.string.general_confirm)
                .setDialogMessage(R.string.dialog_message_suivi_parcel_stop_follow)
                .setPositiveAction(R.string.general_yes, new ViewClickListener(this, 23))
                .setNegativeAction(R.string.general_cancel, new FragmentClickHandler(this, 0))
                .show();

    }

    /**
     * Disables the button and the dialog until the delete reply arrives; a failed request closes
     * the dialog (onFailure).
     */
    public void onStopFollowConfirmClicked(View v) {

        v.setEnabled(false);
        stopSuiviDialog.disable();
        callStopFollowSuiviParcelAction();
    }


    public void onStopFollowCancelClicked(View v) {

        stopSuiviDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Without an advice target (0 or -1), back is handed to the activity. When opened for an
        // advice, it starts MainActivity and finishes the current activity instead.
        if (adviceId == 0 || adviceId == -1)
            getActivity().onBackPressed();
        else {
            Intent intent = new Intent(requireContext(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Handles the item and returns false whether or not it was consumed.
     */
    private boolean onPopupMenuItemSelected(MenuItem item) {
        onMenuItemSelected(item);
        return false;
    }

    @Override
    public void toolbarTransparentColor() {
        if (this.toolbar != null) {
            this.toolbar.setBackgroundResource(android.R.color.transparent);
        }
    }

    /**
     * Logs the screen-view event named by view_suivre_parcel, with no parameters.
     */
    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_suivre_parcel), null);
    }

    private void preventClick(View view) {
        view.setEnabled(false);
        view.setClickable(false);
    }

    /**
     * True if any step is an isSemi step. When none is, the step listener hides the day-count
     * block.
     */
    private boolean hasSemi() {
        for (SuiviParcelStepResult step : steps) {
            if (step.isSemi()) return true;
        }
        return false;
    }
}
