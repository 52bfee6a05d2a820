/*
 * Shows an NPK fertiliser recommendation built from a specific result, a regional result, or both,
 * and lets the user save it. newInstance packs the inputs into the argument bundle. Once the view
 * exists, init unpacks them and binds the views. It shows the specific data when present and the
 * regional data otherwise, and sets up the tutorial overlay, the soil and yield summary and the
 * save button. A ViewPager then swaps the stage list and the detail texts whenever the user moves
 * between the specific and regional pages, so the stage adapter field and the detail text views
 * are shared, rewritten state.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.parceler.Parcels;

import java.util.Locale;

import ma.ocp.athmar.AthmarApplication;
import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisBase;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult;
import ma.ocp.athmar.ui.adapter.NPKResultAdapter;
import ma.ocp.athmar.ui.adapter.NPKRocomStadeAdapter;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

/**
 * init reads getArguments() without a null check, so instances must be created through
 * newInstance, whose bundle keys init reads back.
 */
public class RecommNPKResultFragment extends BaseFragment {

    /**
     * Regional recommendation. On save, its formula string is split on "-" into three integers. It
     * is also given to the pager adapter and is one of the conditions for showing the tutorial
     * overlay.
     */
    private NpkProvince responseRegional;

    private RecyclerView mRecyclerView;

    private TextView mTextViewValueDose, mTextViewDose, mTextViewValueN, mTextViewValueP, mTextViewValueK, mTextViewDescStade1;

    /**
     * Simulator input, dereferenced without null checks for culture, area, address, yield and the
     * soil analyser fallback. The save button writes the chosen formulas into it before passing it
     * on.
     */
    private NpkSimulatorInput mNPK;
    /**
     * Specific result. Whether it is null decides which data init shows first and whether the
     * recommendation block is visible.
     */
    private ResponseSpecNPK responseSpecNPK;
    /**
     * Regional stage data, read by showDetailReg and by the regional pager page.
     */
    private ResponseSpecNPK responseSpecNPKReg;

    /**
     * Selects the header action code and, through setBtnVisibility, hides the save button row.
     */
    private boolean isEdit;
    /**
     * Stage list adapter, replaced with a new instance every time a pager page is selected.
     */
    private NPKRocomStadeAdapter adapter;
    private View mRecomRLView, mRecomView;
    private TextView mRecomTextView;
    private RelativeLayout mRecomRL;
    private CardView mRecStadSpecCardView;
    /**
     * Pager adapter. A count of 1 selects the "specific" analytics strings and any other count
     * selects the "regional + specific" ones.
     */
    private NPKResultAdapter npkResultAdapter;

    /**
     * Each object is wrapped with Parceler under a fixed key. Those keys must stay identical to
     * the ones init unwraps, or init gets back nulls.
     */
    public static RecommNPKResultFragment newInstance(NpkSimulatorInput npk,
                                                      NpkProvince responseRegional,
                                                      SoilAnalysisResult mInputAnalysis,
                                                      ResponseSpecNPK responseSpecNPK,
                                                      ResponseSpecNPK responseSpecNPKReg, boolean isEdit) {
        RecommNPKResultFragment fragment = new RecommNPKResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("NpkSimulatorInput", Parcels.wrap(npk));
        args.putParcelable("NpkProvince", Parcels.wrap(responseRegional));
        args.putParcelable("SoilAnalysisResult", Parcels.wrap(mInputAnalysis));
        args.putParcelable("ResponseSpecNPK", Parcels.wrap(responseSpecNPK));
        args.putParcelable("ResponseSpecNPKReg", Parcels.wrap(responseSpecNPKReg));
        args.putBoolean("PARAM_IS_EDIT", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing until init has built the pager adapter, so an early call logs no event.
     */
    @Override
    public void onPageViewed() {
        if (npkResultAdapter != null) {
            logEvent(getString(npkResultAdapter.getCount() == 1 ? R.string.view_result_npk_specifique : R.string.view_result_npk_regional_specifique), null);
        }
    }

    /**
     * Empty public constructor that the framework needs to re-create the fragment; state comes
     * back only through the arguments bundle.
     */
    public RecommNPKResultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept on the base class field; init looks up every view through it, so it must
        // run after this method.
        mView = inflater.inflate(R.layout.fragment_recomm_npk_result, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The four views of the recommendation block always change together: visible for the specific
     * result and gone for the regional one.
     */
    private void changeVisibilityOfRecomViews(int visibility) {
        mRecomRLView.setVisibility(visibility);
        mRecomView.setVisibility(visibility);
        mRecomTextView.setVisibility(visibility);
        mRecomRL.setVisibility(visibility);
    }

    /**
     * Must run after onCreateView has set mView. The view lookups come first because the adapter
     * and detail steps below write into those views.
     */
    private void init() {
        Bundle b1 = getArguments();

        mNPK = (NpkSimulatorInput) Parcels.unwrap(b1.getParcelable("NpkSimulatorInput"));
        responseRegional = (NpkProvince) Parcels.unwrap(b1.getParcelable("NpkProvince"));
        // Unwrapped as SoilAnalysisResult but held as the base type, since only the three soil
        // getters are read.
        SoilAnalysisBase mInputAnalysis = (SoilAnalysisResult) Parcels.unwrap(b1.getParcelable("SoilAnalysisResult"));
        responseSpecNPK = (ResponseSpecNPK) Parcels.unwrap(b1.getParcelable("ResponseSpecNPK"));
        responseSpecNPKReg = (ResponseSpecNPK) Parcels.unwrap(b1.getParcelable("ResponseSpecNPKReg"));

        // Defaults to false when the key is absent.
        isEdit = b1.getBoolean("PARAM_IS_EDIT");

        mRecyclerView = mView.findViewById(R.id.mRecyclerView);
        mRecomRLView = mView.findViewById(R.id.recomRLView);
        mRecomView = mView.findViewById(R.id.recomView);
        mRecomTextView = mView.findViewById(R.id.recomTextView);
        mRecomRL = mView.findViewById(R.id.recomRL);

        mTextViewDescStade1 = mView.findViewById(R.id.descriptionStade1);
        mTextViewValueDose = mView.findViewById(R.id.valueDoseTextView);

        mTextViewDose = mView.findViewById(R.id.doseTextView);

        mTextViewValueN = mView.findViewById(R.id.valueNTextView);

        mTextViewValueP = mView.findViewById(R.id.valuePTextView);

        mTextViewValueK = mView.findViewById(R.id.valueKTextView);

        mRecStadSpecCardView = mView.findViewById(R.id.recStadSpecCardView);

        // Vertical list of the stage entries for the currently shown result.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Shown first; the branches below may hide it again when the needs list has a single entry
        // or when building the adapter throws.
        mRecStadSpecCardView.setVisibility(View.VISIBLE);

        // Any exception here, such as a null response or an empty stage list at get(0), hides the
        // stage card and leaves the list without an adapter.
        try {
            if (responseSpecNPK != null) {
                changeVisibilityOfRecomViews(View.VISIBLE);
                // Built from the first stage and the full needs list, with null as the second
                // argument.
                adapter = new NPKRocomStadeAdapter(mContext, null, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0), responseSpecNPK.getData().getNpk().getFormulaNeedNpkStade());
                mRecyclerView.setAdapter(adapter);
            }
            else {
                changeVisibilityOfRecomViews(View.GONE);
                adapter = new NPKRocomStadeAdapter(mContext, null, responseSpecNPKReg.getData().getNpk().getFormulaNpkStadeReg().get(0), responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStadeReg());
                mRecyclerView.setAdapter(adapter);
                // A needs list with exactly one entry hides the whole stage card.
                if (responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStadeReg().size() == 1)
                    mRecStadSpecCardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mRecStadSpecCardView.setVisibility(View.GONE);
            e.printStackTrace();
        }

        // Same specific/regional choice as above, now for the text details. Both detail methods
        // catch their own exceptions, so a null regional response only leaves the texts unchanged.
        if (responseSpecNPK != null) {
            changeVisibilityOfRecomViews(View.VISIBLE);
            showDetail(responseSpecNPK);
        }
        else {
            changeVisibilityOfRecomViews(View.GONE);
            showDetailReg(responseSpecNPKReg);
        }

        // 9002 when editing, 9003 otherwise. baseInit runs only after the header action has been
        // chosen.
        if (isEdit)
            setActionHeader(9002);
        else
            setActionHeader(9003);

        baseInit();

        ImageView cultureImageView = mView.findViewById(R.id.cultureImageView);
        TextView cultureTextView = mView.findViewById(R.id.cultureTextView);
        TextView adresseTextView = mView.findViewById(R.id.adresseTextView);
        TextView messageTextView = mView.findViewById(R.id.messageTextView);
        TextView matOrgTextView = mView.findViewById(R.id.matOrgTextView);
        TextView phosDisTextView = mView.findViewById(R.id.phosDisTextView);
        TextView potAssTextView = mView.findViewById(R.id.potAssTextview);
        TextView rendTextView = mView.findViewById(R.id.rendTextview);

        //Inderstood button
        mView.findViewById(R.id.inderstoodBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is saved before the overlay is hidden, so later visits, which read the
                // same key in init, do not show the overlay again.
                SharedPrefsUtils.saveBooleanToPrefs(mContext, "KEY_TUTORAL_INDERS", true);
                mView.findViewById(R.id.messageTutoTextView).setVisibility(View.GONE);
                mView.findViewById(R.id.inderstoodBtn).setVisibility(View.GONE);
                mView.findViewById(R.id.shodowView).setVisibility(View.GONE);
                mView.findViewById(R.id.tutoAnimationImageView).setVisibility(View.GONE);
            }
        });

        // Created before the tutorial check because that check reads its page count.
        npkResultAdapter = new NPKResultAdapter(mContext, responseSpecNPK, responseRegional);

        // Defaults to false, so the overlay can appear until the user has tapped the button once.
        boolean mHasClicedOnTutoUnderstood = SharedPrefsUtils.getBooleanFromPrefs(mContext, "KEY_TUTORAL_INDERS", false);

        // The ternary reduces to: flag unset and exactly two pages. With the two null checks, the
        // overlay shows only when both results exist and the user has not dismissed it. For
        // example, flag false, count 2 and both responses non-null shows it; any other case leaves
        // it as the layout sets it.
        if((!mHasClicedOnTutoUnderstood && npkResultAdapter.getCount() == 2 ? false : true) ==  false && responseSpecNPK != null && responseRegional != null){
            mView.findViewById(R.id.messageTutoTextView).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.inderstoodBtn).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.shodowView).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.tutoAnimationImageView).setVisibility(View.VISIBLE);
        }

        // Returning true consumes every touch on the shadow view, so while the overlay is up only
        // its button reacts.
        mView.findViewById(R.id.shodowView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,MotionEvent event) {
                //consume your events here
                return true;
            }

        });
        // mNPK must be non-null here; nothing guards this dereference.
        Utils.showImage(mContext, mNPK.getCultureImage(), false, cultureImageView);
        cultureTextView.setText(mNPK.getCultureName());
        // The address line is filled only when a town id is set, and then region, province and
        // town are all read.
        if (mNPK.getTownId() != null)
            adresseTextView.setText(getString(R.string.npk_result_adresse, mNPK.getRegion().getName(), mNPK.getProvince().getName(), mNPK.getTown().getName()));

        // A failure while formatting the area leaves the text view as the layout set it.
        try {
            messageTextView.setText(getString(R.string.npk_result_area, Utils.doubleToString(mNPK.getArea())));
        } catch (Exception ex) {
        }

        // Three-way source choice. If the manual analysis is missing or incomplete and an analyser
        // response exists, the analyser values are used. If all three manual values exist, those
        // are used. Otherwise dashes are shown. For example, a manual analysis with pSoil null
        // plus an analyser response takes the first branch.
        if ((mInputAnalysis == null || mInputAnalysis.getMoSoil() == null
                || mInputAnalysis.getpSoil() == null || mInputAnalysis.getkSoil() == null)
                && mNPK.getAnalyserNPKResponse() != null) {
            // Each analyser list is read at index 0 and must not be empty; a null H1 value shows
            // "-".
            matOrgTextView.setText(mContext.getString(R.string.general_value_pourc11, mNPK.getAnalyserNPKResponse().getOrganicMaterials().get(0).getH1() != null ? Utils.doubleToString(mNPK.getAnalyserNPKResponse().getOrganicMaterials().get(0).getH1()) : "-"));
            phosDisTextView.setText(getString(R.string.general_value_mg_kg, mNPK.getAnalyserNPKResponse().getpSoil().get(0).getH1() != null ? Utils.doubleToString(mNPK.getAnalyserNPKResponse().getpSoil().get(0).getH1()) : "-"));
            potAssTextView.setText(getString(R.string.general_value_mg_kg, mNPK.getAnalyserNPKResponse().getkSoil().get(0).getH1() != null ? Utils.doubleToString(mNPK.getAnalyserNPKResponse().getkSoil().get(0).getH1()) : "-"));

        } else if (mInputAnalysis != null && mInputAnalysis.getMoSoil() != null && mInputAnalysis.getpSoil() != null && mInputAnalysis.getkSoil() != null) {
            // The branch condition already guarantees non-null values, so the "-" alternatives are
            // never taken. Values are narrowed to float before formatting.
            matOrgTextView.setText(mContext.getString(R.string.general_value_pourc11, mInputAnalysis.getMoSoil() != null ? Utils.doubleToString(mInputAnalysis.getMoSoil().floatValue()) : "-"));
            phosDisTextView.setText(getString(R.string.general_value_mg_kg, mInputAnalysis.getpSoil() != null ? Utils.doubleToString(mInputAnalysis.getpSoil().floatValue()) : "-"));
            potAssTextView.setText(getString(R.string.general_value_mg_kg, mInputAnalysis.getkSoil() != null ? Utils.doubleToString(mInputAnalysis.getkSoil().floatValue()) : "-"));
        } else {
            matOrgTextView.setText("-");
            phosDisTextView.setText("-");
            potAssTextView.setText("-");
        }
        // A null farming entry or yield throws and is swallowed, leaving the yield text unset.
        try {
            String unite = mNPK.getFarming().getRdtunite();
            rendTextView.setText(getString(R.string.general_value_unit, Utils.doubleToString(mNPK.getYield()), unite));
        } catch (Exception ex) {
        }

        // INVISIBLE hides the yield row but keeps its space in the layout, whatever text was set
        // above.
        mView.findViewById(R.id.rendLL).setVisibility(View.INVISIBLE);

        ViewPager mNPKCVP = mView.findViewById(R.id.mViewPager);
        // Save button: copies the chosen formulas into mNPK, logs the event, then opens the name
        // screen.
        mView.findViewById(R.id.yesButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setN, setP and setK are each called twice, so the values kept are
                        // formulaN, formulaP, formulaK and the dose.
                        if (responseSpecNPK != null) {
                            mNPK.setN(responseSpecNPK.getData().getNpk().getFormulaNeedN());
                            mNPK.setP(responseSpecNPK.getData().getNpk().getFormulaNeedN());
                            mNPK.setK(responseSpecNPK.getData().getNpk().getFormulaNeedN());
                            mNPK.setN(responseSpecNPK.getData().getNpk().getFormulaN());
                            mNPK.setP(responseSpecNPK.getData().getNpk().getFormulaP());
                            mNPK.setK(responseSpecNPK.getData().getNpk().getFormulaK());
                            mNPK.setDose(responseSpecNPK.getData().getNpk().getDose());
                        }
                        // Skipped when there is no regional result, leaving the regional fields of
                        // mNPK unchanged.
                        if (responseRegional != null) {
                            // For a formula "14-28-14", nRegional becomes 14, pRegional 28 and
                            // kRegional 14. Fewer than three parts, or a non-numeric part, throws
                            // inside this click handler, which has no catch.
                            mNPK.setnRegional(Integer.valueOf(responseRegional.getFormula().split("-")[0]));
                            mNPK.setpRegional(Integer.valueOf(responseRegional.getFormula().split("-")[1]));
                            mNPK.setkRegional(Integer.valueOf(responseRegional.getFormula().split("-")[2]));
                            mNPK.setDoseRegional(responseRegional.getDose());
                        }
                        //Analytics
                        logEvent(getString(npkResultAdapter.getCount() == 1 ? R.string.save_npk_specifique : R.string.save_npk_regional_specifique), null);
                        // Passes the updated mNPK with both spec responses to the name-entry
                        // fragment, placed in the contentParent container.
                        UtilsFragment.switchFragmentAdd(mContext, RecommNPKEditNameFragment.newInstance(mNPK, responseSpecNPK, responseSpecNPKReg), R.id.contentParent, true, true);

                    }
                });

        // The adapter is set before the indicator is attached, so the indicator has pages to
        // count.
        mNPKCVP.setAdapter(npkResultAdapter);

        ScrollingPagerIndicator indicator = mView.findViewById(R.id.indicator);
        indicator.attachToPager(mNPKCVP, new ViewPagerAttacher());
        // ViewPager does not call onPageSelected for the initial page, so page 0 keeps the state
        // that init set up earlier.
        mNPKCVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                //set up the view format depends on type
                Object mModel = npkResultAdapter.getItem(position);
                // Regional page: the recommendation block is hidden and the stage card reset to
                // visible before the data decides whether to hide it again.
                if (mModel instanceof NpkProvince) {
                    mRecStadSpecCardView.setVisibility(View.VISIBLE);
                    changeVisibilityOfRecomViews(View.GONE);
                    // When the regional response has no Reg stage list, its non-Reg lists and
                    // showDetail are used instead. Otherwise the Reg lists are used inside the try
                    // below.
                    if (responseSpecNPKReg != null && responseSpecNPKReg.getData().getNpk().getFormulaNpkStadeReg() == null) {
                        adapter = new NPKRocomStadeAdapter(mContext, null, responseSpecNPKReg.getData().getNpk().getFormulaNpkStade().get(0), responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStade());
                        adapter.notifyDataSetChanged();
                        mRecyclerView.setAdapter(adapter);
                        showDetail(responseSpecNPKReg);
                        if (responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStade().size() == 1)
                            mRecStadSpecCardView.setVisibility(View.GONE);

                    } else {
                        // A null regional response or an empty list throws here and hides the
                        // stage card.
                        try {
                            adapter = new NPKRocomStadeAdapter(mContext, null, responseSpecNPKReg.getData().getNpk().getFormulaNpkStadeReg().get(0), responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStadeReg());
                            adapter.notifyDataSetChanged();
                            mRecyclerView.setAdapter(adapter);
                            showDetailReg(responseSpecNPKReg);
                            if (responseSpecNPKReg.getData().getNpk().getFormulaNeedNpkStadeReg().size() == 1)
                                mRecStadSpecCardView.setVisibility(View.GONE);

                        } catch (Exception e) {
                            Log.e("Crash", e.getMessage());
                            mRecStadSpecCardView.setVisibility(View.GONE);
                        }
                    }

                } else if (mModel instanceof ResponseSpecNPK) {
                    // Specific page. This path has no try, so responseSpecNPK must be non-null and
                    // have at least one stage whenever such a page exists.
                    mRecStadSpecCardView.setVisibility(View.VISIBLE);
                    changeVisibilityOfRecomViews(View.VISIBLE);
                    adapter = new NPKRocomStadeAdapter(mContext, null, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0), responseSpecNPK.getData().getNpk().getFormulaNeedNpkStade());
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setAdapter(adapter);
                    showDetail(responseSpecNPK);
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs last so the button row reflects isEdit regardless of earlier visibility changes.
        setBtnVisibility();

    }

    /**
     * Shows the save button row only outside edit mode.
     */
    private void setBtnVisibility() {
        if (isEdit)
            mView.findViewById(R.id.btnLL).setVisibility(View.GONE);
        else
            mView.findViewById(R.id.btnLL).setVisibility(View.VISIBLE);
    }


    /**
     * Uses only the first stage and its first sub-stage. Quantity is area times dose per hectare;
     * for example, area 2.5 and dose 3 give 7.5.
     */
    private void showDetail(ResponseSpecNPK responseSpecNPK) {
        try {
            mTextViewDescStade1.setText(responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getDescription());

            // An empty stage or sub-stage list throws here and the outer catch skips every text
            // below.
            double mDose = (double) responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getDose();
            double mQuantite = mNPK.getArea() * mDose;
            try {
                // Whole doses drop the decimals: 3.0 shows "3 Qx/Ha", while 2.5 shows "2,5 Qx/Ha"
                // with the French decimal comma.
                if ((double) mDose == (long) mDose)
                    mTextViewValueDose.setText(String.format(Locale.FRENCH, "%.0f Qx/Ha", (Double) mDose));
                else
                    mTextViewValueDose.setText(String.format(Locale.FRENCH, "%.1f Qx/Ha", (Double) mDose));
            } catch (Exception ex) {
                Log.e("Error Dose", ex.getMessage());
                ex.printStackTrace();
            }

            //Doses
            try {
                // Only the part of the unit before "/" follows the quantity, so a unit "Qx/Ha"
                // with quantity 7.5 gives "7,5 Qx".
                String areaString = Utils.doubleToString(mNPK.getArea());

                // For Arabic the formula is built K-P-N and whole quantities use %.0f without
                // grouping. Other languages get N-P-K, and %,d groups thousands, so 1200 prints
                // with a French group separator as "1 200".
                if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar")) {
                    String mQuantiteString = mQuantite == (long) mQuantite ? String.format(Locale.FRENCH, "%.0f %s", mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getUnit().split("/")[0]) :
                            String.format(Locale.FRENCH, "%.1f %s", mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getUnit().split("/")[0]);
                    mTextViewDose.setText(getString(R.string.npk_fert_quant_fond, areaString, mQuantiteString, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaK() +
                            "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaP() + "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaN()));
                } else {
                    // A whole quantity is cast to long so that %,d can apply grouping; a
                    // fractional one keeps a single decimal.
                    String mQuantiteString = mQuantite == (long) mQuantite ? String.format(Locale.FRENCH, "%,d %s", (long) mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getUnit().split("/")[0]) :
                            String.format(Locale.FRENCH, "%.1f %s", mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getUnit().split("/")[0]);
                    mTextViewDose.setText(getString(R.string.npk_fert_quant_fond, areaString, mQuantiteString, responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaN() +
                            "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaP() + "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaK()));
                }
            } catch (Exception ex) {
                Log.e("Error areaString", ex.getMessage());
                ex.printStackTrace();
            }

            // %d requires the N and P getters to return integer types; any other type throws and
            // is caught by the outer catch.
            mTextViewValueN.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaN()));
            mTextViewValueP.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaP()));
            // K is unboxed to double and truncated toward zero, so 14.9 shows "14".
            mTextViewValueK.setText(String.format(Locale.ENGLISH, "%d", (int) (double) responseSpecNPK.getData().getNpk().getFormulaNpkStade().get(0).getSubStade().get(0).getFormulaK()));
        } catch (Exception ex) {
            // Any failure stops the remaining updates; texts set before it keep their new values
            // and the rest keep their old ones.
            Log.e("Error Generale", ex.getMessage());
        }
    }

    /**
     * Same steps as showDetail, but reading the Reg stage list of the given response.
     */
    private void showDetailReg(ResponseSpecNPK responseSpecNPK) {
        try {
            mTextViewDescStade1.setText(responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getDescription());

            // Reads the first Reg stage and its first sub-stage; an empty list throws and is
            // caught by the outer catch.
            double mDose = (double) responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getDose();
            double mQuantite = mNPK.getArea() * mDose;
            // Logs the dose and the text still shown from the previous page, before it is
            // overwritten.
            Log.v("mDose value : ", " " + mDose);
            Log.v("mDose value 1: ", " " + mTextViewValueDose.getText().toString());

            try {
                if ((double) mDose == (long) mDose)
                    mTextViewValueDose.setText(String.format(Locale.FRENCH, "%.0f Qx/Ha", (Double) mDose));
                else
                    mTextViewValueDose.setText(String.format(Locale.FRENCH, "%.1f Qx/Ha", (Double) mDose));
                Log.v("mDose value 2: ", " " + mTextViewValueDose.getText().toString());
            } catch (Exception ex) {
                Log.e("Error Dose", ex.getMessage());
                ex.printStackTrace();
            }

            //Doses
            try {
                String areaString = Utils.doubleToString(mNPK.getArea());

                // Same language rule as showDetail: K-P-N order for Arabic and N-P-K order with
                // grouped whole quantities elsewhere.
                if (LocaleHelper.getLanguage(AthmarApplication.getContext()).equalsIgnoreCase("ar")) {
                    String mQuantiteString = mQuantite == (long) mQuantite ? String.format(Locale.FRENCH, "%.0f %s", mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getUnit().split("/")[0]) :
                            String.format(Locale.FRENCH, "%.1f %s", mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getUnit().split("/")[0]);
                    mTextViewDose.setText(getString(R.string.npk_fert_quant_fond, areaString, mQuantiteString, responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaK() +
                            "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaP() + "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaN()));
                } else {
                    String mQuantiteString = mQuantite == (long) mQuantite ? String.format(Locale.FRENCH, "%,d %s", (long) mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getUnit().split("/")[0]) :
                            String.format(Locale.FRENCH, "%.1f %s", mQuantite, responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getUnit().split("/")[0]);
                    mTextViewDose.setText(getString(R.string.npk_fert_quant_fond, areaString, mQuantiteString, responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaN() +
                            "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaP() + "-" + responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaK()));
                }
            } catch (Exception ex) {
                Log.e("Error areaString", ex.getMessage());
                ex.printStackTrace();
            }

            // The same %d and truncation rules as in showDetail apply to the Reg sub-stage values.
            mTextViewValueN.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaN()));
            mTextViewValueP.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaP()));
            mTextViewValueK.setText(String.format(Locale.ENGLISH, "%d", (int) (double) responseSpecNPK.getData().getNpk().getFormulaNpkStadeReg().get(0).getSubStade().get(0).getFormulaK()));
        } catch (Exception ex) {
            Log.e("Error Generale", ex.getMessage());
        }
    }
}
