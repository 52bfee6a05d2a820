/*
 * Runs a paged onboarding guide whose background and status-bar colours blend between each page's
 * colour as the user swipes, then ends with a terms-acceptance dialog that opens account creation.
 * init() wires the pager, adapter, skip button and indicator, and builds the colour animator last.
 * The fragment's own onPageScrolled scrubs that animator, while a second, anonymous listener fades
 * the skip button. Page order is reversed for Arabic: the start page is the last index, and the
 * skip button hides on index 0 instead of the last one.
 */
package ma.ocp.athmar.ui.activity;

import app.click.FragmentClickListener;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.adapter.UserGuideAdapter;
import ma.ocp.athmar.ui.dialog.CGUDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.general.CGUWithCloseFragment;
import ma.ocp.athmar.utils.LocaleHelper;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

/**
 * Although named as an activity, this is a fragment, and it listens to its own pager so that
 * scroll progress can drive the colour blend.
 */
public class UserGuidActivity extends BaseFragment implements ViewPager.OnPageChangeListener
{

    private static final String TAG=UserGuidActivity.class.getSimpleName();

    private ViewPager mViewPager;
    private UserGuideAdapter userGuideAdapter ;

    /**
     * This animator is never started; its position is set only by onPageScrolled through
     * setCurrentPlayTime.
     */
    private ValueAnimator colorAnimation;

    /**
     * This is the layout root whose background colour the animator updates.
     */
    private ViewGroup container;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView =  inflater.inflate(R.layout.activity_user_guide, container, false);

        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void baseInit() {

    }

    private void init(){

        // Arguments must come from newInstance, since getArguments() returns null otherwise and
        // this line would throw. The flag is true when the guide is opened from the menu, which
        // shows the header and hides the skip button.
        boolean fromMenu  = getArguments().getBoolean("KEY_USER_GUIDE_FROM_MENU",false);
        if (fromMenu){
            setActionHeader(9001);
            setTitle(getString(R.string.menu_onboarding));
            updateHeaderUi();
        }
        else {
            mView.findViewById(R.id.header).setVisibility(View.GONE);
        }

        mViewPager = (ViewPager) mView.findViewById(R.id.mViewPager) ;

        userGuideAdapter = new UserGuideAdapter(mContext,fromMenu);

        // The adapter's action callback advances a page, or finishes the guide on the last page,
        // exactly as nextClick does.
        userGuideAdapter.setOnActionListener(() -> nextClick(null));

        mViewPager.setAdapter(userGuideAdapter);

        mViewPager.addOnPageChangeListener(this);

        // Arabic users start at the last index because the page order runs right to left.
        mViewPager.setCurrentItem(LocaleHelper.isArabic(mContext) ? userGuideAdapter.getCount()-1 : 0);




        container = mView.findViewById(R.id.container);

        if(fromMenu){
            mView.findViewById(R.id.skipButton).setVisibility(View.INVISIBLE);
        }



        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Hide the skip button on the last page (the first one in Arabic)
                if(!LocaleHelper.isArabic(mContext) && i == mViewPager.getAdapter().getCount()-1 || LocaleHelper.isArabic(mContext) && i == 0){

                    mView.findViewById(R.id.skipButton).animate().alpha(0.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The button stays clickable during the 300 ms fade and stops
                            // accepting taps only once it is fully transparent.
                            mView.findViewById(R.id.skipButton).setClickable(false);
                        }
                    });
                }
                else {

                    mView.findViewById(R.id.skipButton).animate().alpha(1.0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mView.findViewById(R.id.skipButton).setClickable(true);
                        }
                    });
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });



        mView.findViewById(R.id.skipButton).setOnClickListener(new FragmentClickListener(this, 9));

        buildDots();

        // This must run after the adapter and container are set, because it reads every page's
        // colour and captures container in its update listener.
        buildAnimationController();

    }



    private void buildAnimationController(){

        // For N pages the animator gets N colours, and ArgbEvaluator blends across N-1 equal
        // segments of the duration.
        int count = mViewPager.getAdapter().getCount();

        Object[] colors = new Object[count];

        for(int i=0; i < count; i++){
            colors[i] = getResources().getColor(userGuideAdapter.getItem(i).backgroundColor);
        }

        colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colors);
        // Each segment lasts 10000000000 ms, the same unit that onPageScrolled multiplies scroll
        // progress by. With 4 pages the duration is 3 units.
        colorAnimation.setDuration((mViewPager.getAdapter().getCount() - 1) * 10000000000L); // N color - 1 = animations ;)
        colorAnimation.addUpdateListener(animator -> {
            container.setBackgroundColor((Integer)animator.getAnimatedValue());
            updateStatusBarColor((Integer)animator.getAnimatedValue());
        });
    }


    private void buildDots(){
        ScrollingPagerIndicator indicator = mView.findViewById(R.id.indicator);
        indicator.attachToPager(mViewPager, new ViewPagerAttacher());
    }

    private void updateStatusBarColor(int color){
        // Clearing the translucent flag and enabling system-bar backgrounds is what lets
        // setStatusBarColor take effect on the host window.
        Window window = mContext.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public void nextClick(View view) {

        // isLast and getNext come from the adapter, so the direction of "next" follows its page
        // order.
        if(!userGuideAdapter.isLast(mViewPager.getCurrentItem())){
            mViewPager.setCurrentItem(userGuideAdapter.getNext(mViewPager.getCurrentItem()),true);
        }
        else {
            endUserGuideAction();
        }

    }



    public void endUserGuideAction(){

        CGUDialog dialog = new CGUDialog(mContext,R.style.Theme_Dialog);
        dialog.setCguDialogCallBack(new CGUDialog.CGUDialogCallBack() {
            @Override
            public void accept() {
                // Accepting the terms opens account creation and finishes the host activity, so
                // Back does not return to the guide.
                Intent intent = new Intent(mContext, CreateAccountActivity.class);
                startActivity(intent);
                mContext.finish();
            }

            @Override
            public void cguClick() {
                // Viewing the terms opens them over the dialog, and the dialog itself stays open.
                CGUWithCloseFragment.instance(mContext).show();
            }
        });
        // Being cancelable, the dialog can be dismissed with Back without starting account
        // creation.
        dialog.setCancelable(true);
        dialog.show();

    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Drive the background color animation with the scroll position
        long playTime = (long) (((position+positionOffset) - 0.2) * 10000000000L);

        Log.d(TAG, "onPageScrolled: playtime " + playTime);

        colorAnimation.setCurrentPlayTime(playTime);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The only factory that sets the arguments init() reads.
     */
    public static UserGuidActivity newInstance(boolean fromMenu){
        Bundle bundle = new Bundle();
        bundle.putBoolean("KEY_USER_GUIDE_FROM_MENU",fromMenu);
        UserGuidActivity activity = new UserGuidActivity();
        activity.setArguments(bundle);

        return activity;
    }
}
