/*
 * Collects the area of a parcel for an NPK recommendation and passes it on to the location step.
 * The NpkSimulatorInput unwrapped from the arguments is carried through the screen. The area is
 * either typed in or filled from the parcel-drawing dialog's result, and a text watcher keeps the
 * next button enabled only while the text is a positive number. Tapping next writes the area into
 * that input and switches to RecommNPKLocationFragment with the stored coordinates. onCreateView
 * must set mView before onViewCreated runs init, and onResume and onPause broadcast the current
 * step under the PARAM_NPK_RECOM_ACTION action.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.custem.AthmarBlueButton;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.parcelle.DrawParcelleFragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.UtilsFragment;

public class RecommNPKInfoParceFragment extends BaseFragment {

    private TextToSpeechTextInputEditText areaTextInputEditText;
    private View clearImageView;
    private AthmarBlueButton nextButton;
    /**
     * Input carried between the steps; it is unwrapped in init, so it stays null until
     * onViewCreated has run.
     */
    private NpkSimulatorInput mNPK;
    /**
     * Coordinates returned by the parcel-drawing dialog; both stay 0 until that result arrives and
     * are passed on to the location step as they are.
     */
    private double latitude;
    private double longitude;

    public RecommNPKInfoParceFragment()
    {
    }

    /**
     * Accepts only text that parses as a number greater than zero: "2.5" gives true, while "0",
     * "-1", "" and "abc" give false, the last two because parseDouble throws
     * NumberFormatException, which is caught and leaves result false.
     */
    private boolean checkArea(String s)
    {
        boolean result=false;

        if (TextUtils.isEmpty(s) ) {
            result=false;
        }

        try {
            result=Double.parseDouble(s) > 0;
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return result ;
    }

    private void init()
    {
        // Reads the wrapped input stored under the same key by newInstance.
        mNPK=(NpkSimulatorInput) Parcels.unwrap(getArguments().getParcelable("NpkSimulatorInput"));
        clearImageView=mView.findViewById(R.id.clearImageView);
        areaTextInputEditText=(TextToSpeechTextInputEditText) mView.findViewById(R.id.areaTextInputEditText);
        AppCompatSeekBar softSeekBar=(AppCompatSeekBar) mView.findViewById(R.id.mSeekBar);
        RecyclerView cultureRecyclerView=(RecyclerView) mView.findViewById(R.id.cultureRecyclerView);
        nextButton=(AthmarBlueButton) mView.findViewById(R.id.bottomBtn);

        clearImageView.setOnClickListener(new ViewClickListener(this, 13));

        mView.findViewById(R.id.calculateBtn).setOnClickListener(new FragmentClickListener(this, 20));

        areaTextInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including text set by clearAreaText and
                // onActivityResult, so the button state follows the current text.
                nextButton.setEnabled(checkArea(editable.toString()));

                // The clear icon is hidden only when the field is empty; INVISIBLE keeps its space
                // in the layout.
                if ("".equals(editable.toString())) {
                    clearImageView.setVisibility(View.INVISIBLE);
                } else {
                    clearImageView.setVisibility(View.VISIBLE);
                }
            }
        });
        nextButton.setOnClickListener(this::goToLocation);
    }

    public void clearAreaText(View v)
    {
        // Emptying the field fires the watcher, which disables next and hides the clear icon.
        areaTextInputEditText.setText("");
    }

    public void openDrawParcelle(View v)
    {
        DrawParcelleFragment drawParcelleFragment=DrawParcelleFragment.newInstance();
        // The same code 9001 is what onActivityResult matches on to take the drawn area and
        // coordinates.
        drawParcelleFragment.setTargetFragment(this, 9001);
        drawParcelleFragment.show(getFragmentManager(),DrawParcelleFragment.class.getName());
    }

    private void goToLocation(View v)
    {
        // An enabled button means checkArea accepted the text, so it is parsed here only once it
        // is known to be a positive number.
        if (nextButton.isEnabled()) {
            try {
                mNPK.setArea(Double.parseDouble(areaTextInputEditText.getText().toString()));
                RecommNPKLocationFragment mRecommNPKLocationFragment = RecommNPKLocationFragment.newInstance(mNPK, latitude, longitude);
                UtilsFragment.switchFragment(mContext, mRecommNPKLocationFragment, R.id.npkContent, true, false, true);
            }
            catch (Exception e)
            {

            }
        }
    }

    public static RecommNPKInfoParceFragment newInstance(NpkSimulatorInput mNPK) {
        RecommNPKInfoParceFragment fragment = new RecommNPKInfoParceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("NpkSimulatorInput",Parcels.wrap(mNPK));
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 9001 is used; any other result is ignored after the
        // super call.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 9001:
                        double result = data.getDoubleExtra("PARAM_AREA", 0f);
                        // Locale.ENGLISH forces a '.' decimal separator, so checkArea and
                        // goToLocation can parse the text back; for example 12.3456 becomes
                        // "12.35". Setting the text also runs the watcher, which enables next for
                        // a positive area.
                        areaTextInputEditText.setText(String.format(Locale.ENGLISH, "%1$.2f", result));
                        // Missing coordinate extras fall back to 0.
                        latitude = data.getDoubleExtra("PARAM_LATITUDE",0);
                        longitude = data.getDoubleExtra("PARAM_LONGITUDE",0);
                        break;
                }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater pInflater,
                             final ViewGroup pContainer, final Bundle pSavedInstance) {

        mView = pInflater.inflate(R.layout.fragment_recomm_npk_info_parce, pContainer, false);

        setActionHeader(9002);
        return mView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Intent intent = new Intent();
        intent.setAction("PARAM_NPK_RECOM_ACTION");
        // Step 9005 is broadcast when this screen pauses, and onResume sends 9002 when it returns.
        intent.putExtra("PARAM_NPK_STEP",9005);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent();
        intent.setAction("PARAM_NPK_RECOM_ACTION");
        intent.putExtra("PARAM_NPK_STEP",9002);
        // mNPK must already be set here; init has run by now because onViewCreated comes before
        // onResume in the fragment lifecycle.
        intent.putExtra("PARAM_CULTURE_NAME",mNPK.getFarming().getName());
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init looks up its views in mView, which onCreateView assigned.
        init();
    }
}
