/*
 * Shows a list of SuiviParcelStepResult steps in a full-height bottom sheet, with one
 * StepDetailFragment per pager page, and blends the background colour as the user swipes. The
 * caller must pass the steps through setStepList before the view is created. onCreateView then
 * builds the adapter, jumps to the requested step and creates the colour animator. The animator is
 * never started: onPageScrolled moves it by setting its play time. The arrow buttons move one page
 * at a time, and onPageSelected hides whichever arrow has no page beyond it.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Arrays;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelStepResult;

public class PreviewStepsSheet extends BottomSheetDialogFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.btnPrevious)
    public ImageView btnPrevious;
    @BindView(R.id.btnNext)
    public ImageView btnNext;
    @BindView(R.id.container)
    public RelativeLayout container;

    /**
     * This animator only ever sets its play time from onPageScrolled, so its duration works as a
     * scale of 10^10 ms per page.
     */
    private ValueAnimator colorAnimation;

    private List<SuiviParcelStepResult> stepList;
    private SuiviParcelStepResult stepToShow;
    public int cultureId;
    public String title;

    // Background colour animation whose play time follows the pager scroll position
    private void buildAnimationController() {
        List<Integer> colorList = Arrays.asList(getResources().getColor(R.color.colorStep1),
                getResources().getColor(R.color.colorStep2),
                getResources().getColor(R.color.colorStep3),
                getResources().getColor(R.color.colorStep4),
                getResources().getColor(R.color.colorStep5));
        // Takes one colour per step from the five defined. A list with more than five steps makes
        // subList throw IndexOutOfBoundsException.
        List<Integer> triMap = colorList.subList(0, stepList.size());

        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), triMap.toArray());
        // Reads the adapter's page count, so the adapter must already be set. With three steps the
        // duration is 2 × 10^10 ms.
        colorAnimation.setDuration((viewPager.getAdapter().getCount() - 1) * (long) 10000000000L);
        colorAnimation.addUpdateListener(new app.listeners.AnimatorUpdateHandler(this, 0));
    }

    /**
     * Applies the animator's current ARGB value to the container. The sheet is passed in as an
     * argument because this is a static method, not an instance method.
     */
    public static void onColorAnimationUpdate(PreviewStepsSheet _this, ValueAnimator animator) {
        _this.container.setBackgroundColor((int) animator.getAnimatedValue());
    }

    private void expandFullScreen() {
        // The listener must be registered before the dialog is shown, which the fragment does
        // after onViewCreated. When the dialog shows, this forces the Material sheet container
        // into the expanded state instead of its collapsed peek height.
        getDialog().setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;

            FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    public PreviewStepsSheet() {
    }

    public static PreviewStepsSheet newInstance() {
        return new PreviewStepsSheet();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suivi_parcel_preview_steps_layout, container, false);
        ButterKnife.bind(this, view);

        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getChildFragmentManager(), stepList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);

        // indexOf compares with equals. If stepToShow is not in the list it returns -1, which
        // ViewPager clamps to the first page.
        int pos = 0;
        if (stepToShow != null) {
            pos = stepList.indexOf(stepToShow);
        }

        viewPager.setCurrentItem(pos);

        // Built after the adapter is set, because the animation duration depends on the page
        // count.
        buildAnimationController();

        return view;
    }

    /**
     * These values are kept in plain fields and read in onCreateView, so this must be called
     * before the sheet's view is created.
     */
    public void setStepList(List<SuiviParcelStepResult> stepList, SuiviParcelStepResult stepToShow, int cultureId, String title) {
        this.stepList = stepList;
        this.stepToShow = stepToShow;
        this.cultureId = cultureId;
        this.title = title;
    }

    @OnClick(R.id.btnPrevious)
    public void onPreviousClicked() {
        int currentIndex = viewPager.getCurrentItem();
        // On the first page the index stays 0, so setCurrentItem leaves the pager where it is.
        if (currentIndex > 0) {
            currentIndex--;
        }

        viewPager.setCurrentItem(currentIndex);
    }

    @OnClick(R.id.btnNext)
    public void onNextClicked() {
        int currentIndex = viewPager.getCurrentItem();
        // ViewPager clamps a request past the end to the last page.
        if (currentIndex < viewPager.getAdapter().getCount()) {
            currentIndex++;
        }
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandFullScreen();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Maps the pager position to play time, with each page worth 10^10 ms, shifted back by 0.2
        // of a page. For example, position 1 with offset 0.5 gives 1.3 × 10^10 ms.
        colorAnimation.setCurrentPlayTime((long) ((position + positionOffset - 0.2) * 10000000000L));
    }

    @Override
    public void onPageSelected(int position) {
        // INVISIBLE keeps the arrow's space, so the layout does not shift. The first page hides
        // Previous and the last page hides Next.
        btnPrevious.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        btnNext.setVisibility(position == stepList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds a StepDetailFragment for each position. Being a state adapter, it can destroy
     * off-screen pages and keep only their saved state.
     */
    public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

        public List<SuiviParcelStepResult> steps;

        public PreviewPagerAdapter(FragmentManager fm, List<SuiviParcelStepResult> steps) {
            super(fm);
            this.steps = steps;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return steps == null ? 0 : steps.size();
        }

        @Override
        public Fragment getItem(int position) {
            StepDetailFragment fragment = new StepDetailFragment();
            // The page's number, which StepDetailFragment shows (the field is not parcelled).
            steps.get(position).setStepNumber(position);
            Bundle args = new Bundle();
            // This key must match the one StepDetailFragment reads from its arguments.
            args.putParcelable("SuiviParcelStepResult", org.parceler.Parcels.wrap(steps.get(position)));
            fragment.setArguments(args);
            return fragment;
        }
    }
}
