/*
 * Builds the financing screen from a two-page ViewPager fed by DemandeFinAdapter, a segmented
 * control kept in step with it, a back button, and a floating new-request button whose visibility
 * follows a broadcast. init runs once the view exists and links the pager and the control both
 * ways. It then registers a receiver for the emptiness action that MesDemandesFragment sends after
 * loading its list. The receiver is created for each view and unregistered when the view or the
 * fragment is destroyed.
 */
package ma.ocp.athmar.demande_financement;

import app.click.FragmentClickListener;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.fragment.BaseFragment;

import segmented_control.widget.custom.android.com.segmentedcontrol.item.SegmentViewHolder;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class DemandeFinanceFragment extends BaseFragment {
    private ViewPager mViewPager;
    private SegmentedControl segmentedButtonGroup;
    private View newFloatingActionButton;
    /**
     * Set in init and nulled after unregistering, so whichever teardown callback runs second skips
     * it.
     */
    private BroadcastReceiver receiver;

    public static DemandeFinanceFragment newInstance() {
        Bundle args = new Bundle();
        DemandeFinanceFragment fragment = new DemandeFinanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater ViewInflater, ViewGroup container, Bundle savedInstanceState) {
        mView = ViewInflater.inflate(R.layout.fragment_financement, container, false);
        setActionHeader(9002);
        logEvent(getString(R.string.view_list_demande_financement), null);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        newFloatingActionButton = mView.findViewById(R.id.newFloatingActionButton);
        mViewPager = (ViewPager) mView.findViewById(R.id.mViewPager);
        segmentedButtonGroup = (SegmentedControl) mView.findViewById(R.id.SegmentedControl);

        segmentedButtonGroup.setSelectedSegment(0);
        // Segment clicks move the pager and page changes move the control; this relies on the
        // segment order matching DemandeFinAdapter's page order.
        segmentedButtonGroup.addOnSegmentClickListener(DemandeFinanceFragment.this::selectedSwitch);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
            }

            @Override
            public void onPageSelected(int pos) {
                segmentedButtonGroup.setSelectedSegment(pos);
            }

        });
        // With two pages, a limit of 2 keeps both alive, so the request list page is not rebuilt
        // and its data not requested again when the user returns to it.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new DemandeFinAdapter(getChildFragmentManager()));

        newFloatingActionButton.setOnClickListener(new FragmentClickListener(this, 0));

        receiver = new BroadcastReceiver() { // Handling the received Intents

            @Override
            public void onReceive(Context context, Intent intent) {
                // Extract data included in the Intent
                boolean isEmpty = intent.getBooleanExtra("demandeEmpty", true);
                // A missing extra counts as empty, so the button stays hidden unless the sender
                // reports that requests exist.
                if(isEmpty){
                    newFloatingActionButton.setVisibility(View.GONE);
                }else{
                    newFloatingActionButton.setVisibility(View.VISIBLE);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction( "PARAM_FINANCE_IS_EMPTY_ACTION");

        // API 33 added the export flag; RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
        // out, while older versions take no flag.
        if(Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }else{
            mContext.registerReceiver(receiver, filter);
        }
        mView.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // init registers a receiver again for every new view, so unregistering here stops
        // receivers from piling up when the view is recreated.
        if (receiver != null){
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The null check avoids a second unregister, which would throw IllegalArgumentException.
        if (receiver != null){
            mContext.unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResponse(String Result, boolean isFromCache, int requestCode) {
        super.onResponse(Result, isFromCache, requestCode);
    }

    private void selectedSwitch(SegmentViewHolder e) {
        // The segment's index is used directly as the page index.
        mViewPager.setCurrentItem(e.getAbsolutePosition());
    }

    public void openNewRequest(View view) {
        ((MainActivity) mContext).switchFragment(NewRequestFragment.newInstance(), "", true, true);
    }
}
