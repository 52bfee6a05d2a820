/*
 * Shows the fertilizer recommendations of a financial simulation in two cards: the regional NPK
 * formula from getNpkProvince and the specific one from getSpecNPK, each hidden when its source is
 * null. The SimFinInfo arrives through newInstance's Parceler-wrapped arguments and is unwrapped
 * in init after the view is created. Calling setSimFinInfo and then updateUi lets a holder swap
 * the data and redraw the same view.
 */
package ma.ocp.athmar.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.fragment.BaseFragment;

public class SimFinNPKFragment extends BaseFragment {
    /**
     * Read by updateUi and updateSpecUi; getSimFinInfo and setSimFinInfo expose it to the
     * fragment's holder.
     */
    private SimFinInfo simFinInfo;

    // region Initialisation en Parametres
    private void init() {
        Parcelable parcelable = getArguments().getParcelable("SimFinInfo");
        // init runs from onViewCreated, so mView is set before updateUi reads it.
        simFinInfo = (SimFinInfo) Parcels.unwrap(parcelable);

        // Remplissage des données
        updateUi();
    }
    // endregion Initialisation en Parametres

    public static SimFinNPKFragment newInstance(SimFinInfo simFinInfo) {
        SimFinNPKFragment simulationNpkFragment = new SimFinNPKFragment();
        Bundle args = new Bundle();
        args.putParcelable("SimFinInfo", Parcels.wrap(simFinInfo));
        simulationNpkFragment.setArguments(args);
        return simulationNpkFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sim_finan_npk, container, false);
        setActionHeader(9002);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * Called only from updateUi, after getSpecNPK was checked non-null; it also makes the specific
     * card visible itself.
     */
    private void updateSpecUi() {
        mView.findViewById(R.id.specCardView).setVisibility(View.VISIBLE);

        TextView untFertNTextView = mView.findViewById(R.id.untFertNTextView);
        TextView untFertPTextView = mView.findViewById(R.id.untFertPTextView);
        TextView untFertkTextView = mView.findViewById(R.id.untFertkTextView);
        TextView valueNSpecTextView = mView.findViewById(R.id.valueNSpecTextView);
        TextView valuePSpecTextView = mView.findViewById(R.id.valuePSpecTextView);
        TextView valueKSpecTextView = mView.findViewById(R.id.valueKSpecTextView);
        TextView valueDoseSpecTextView = mView.findViewById(R.id.valueDoseSpecTextView);

        // The need values come from the FormulaNeed getters whether or not all three formula
        // values are present.
        Integer besoinN = null;
        Integer besoinP = null;
        Integer besoinK = null;
        if (simFinInfo.getSpecNPK().getFormulaN() != null && simFinInfo.getSpecNPK().getFormulaP() != null && simFinInfo.getSpecNPK().getFormulaK() != null) {
            besoinN = simFinInfo.getSpecNPK().getFormulaNeedN();
            besoinP = simFinInfo.getSpecNPK().getFormulaNeedP();
            besoinK = simFinInfo.getSpecNPK().getFormulaNeedK();
        } else {
            besoinN = simFinInfo.getSpecNPK().getFormulaNeedN();
            besoinP = simFinInfo.getSpecNPK().getFormulaNeedP();
            besoinK = simFinInfo.getSpecNPK().getFormulaNeedK();
        }

        // Formatted with an English locale so the digits stay ASCII; a null Integer prints as the
        // text null under %d.
        untFertNTextView.setText(String.format(Locale.ENGLISH, "%d", besoinN));
        untFertPTextView.setText(String.format(Locale.ENGLISH, "%d", besoinP));
        untFertkTextView.setText(String.format(Locale.ENGLISH, "%d", besoinK));

        valueNSpecTextView.setText(String.format(Locale.ENGLISH, "%d", simFinInfo.getSpecNPK().getFormulaN()));
        valuePSpecTextView.setText(String.format(Locale.ENGLISH, "%d", simFinInfo.getSpecNPK().getFormulaP()));
        valueKSpecTextView.setText(String.format(Locale.ENGLISH, "%d", simFinInfo.getSpecNPK().getFormulaK()));


        double dose = simFinInfo.getSpecNPK().getDose();
        // The cast drops the fraction, so equality means the dose is whole. For example, 250.0
        // shows as 250, while 312.5 shows as 312,5 because the French locale uses a comma. %.1f
        // rounds, so 312.46 also gives 312,5.
        if (dose == (long) dose) {
            valueDoseSpecTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.0f", dose), simFinInfo.getSpecNPK().getUnit()));
        } else {
            valueDoseSpecTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.1f", dose), simFinInfo.getSpecNPK().getUnit()));
        }
    }

    public SimFinInfo getSimFinInfo() {
        return simFinInfo;
    }

    public void setSimFinInfo(SimFinInfo simFinInfo) {
        this.simFinInfo = simFinInfo;
    }

    /**
     * Public so it can redraw after setSimFinInfo, but only once mView has been inflated. With no
     * data it returns and leaves both cards as they are.
     */
    public void updateUi() {
        if (simFinInfo == null) {
            return;
        }
        //region regionalNpk
        if (simFinInfo.getNpkProvince() != null) {
            mView.findViewById(R.id.regCardView).setVisibility(View.VISIBLE);

            //region regNpkDisplay
            TextView valueNTextView = (TextView) (mView.findViewById(R.id.valueNTextView));
            TextView valuePTextView = (TextView) (mView.findViewById(R.id.valuePTextView));
            TextView valueKTextView = (TextView) (mView.findViewById(R.id.valueKTextView));
            TextView valueDoseTextView = (TextView) (mView.findViewById(R.id.valueDoseTextView));

            // Only an explicit value of 1 selects the average-formula display; null or any other
            // value takes the FertiMap branch.
            if (simFinInfo.getNpkProvince().getIsNotFertimap() != null && simFinInfo.getNpkProvince().getIsNotFertimap() == 1) {
                ImageView fertiMaImageView = (ImageView) (mView.findViewById(R.id.fertiMaImageView));
                fertiMaImageView.setVisibility(View.INVISIBLE);

                TextView title2TextView = (TextView) (mView.findViewById(R.id.title2TextView));
                title2TextView.setText(R.string.npk_result_form_npk_reg_moyen);

                TextView infoFertiMapTextView = (TextView) (mView.findViewById(R.id.infoFertiMapTextView));
                infoFertiMapTextView.setVisibility(View.GONE);
            } else {
                TextView title1TextView = (TextView) (mView.findViewById(R.id.title1TextView));
                // The (*) marker goes with the info text made visible just below.
                title1TextView.setText(getString(R.string.npk_result_form_npk_header_ferti_map) + " (*)");

                TextView title2TextView = (TextView) (mView.findViewById(R.id.title2TextView));
                title2TextView.setText(R.string.npk_result_form_npk_ferti_map);

                TextView infoFertiMapTextView = (TextView) (mView.findViewById(R.id.infoFertiMapTextView));
                infoFertiMapTextView.setVisibility(View.VISIBLE);
            }

            // The formula is a dash-separated string such as 14-28-14, giving N 14, P 28 and K 14;
            // fewer than three parts would make the index 2 lookup throw.
            valueNTextView.setText(simFinInfo.getNpkProvince().getFormula().split("-")[0]);
            valuePTextView.setText(simFinInfo.getNpkProvince().getFormula().split("-")[1]);
            valueKTextView.setText(simFinInfo.getNpkProvince().getFormula().split("-")[2]);

            // Uses the same whole-or-one-decimal rule as the specific dose.
            double dose = simFinInfo.getNpkProvince().getDose();
            if (dose == (long) dose) {
                valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.0f", dose), simFinInfo.getNpkProvince().getUnit()));
            } else {
                valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.1f", dose), simFinInfo.getNpkProvince().getUnit()));
            }

            //endregion regNpkDisplay
        } else {
            // Hidden so that a card left from earlier data does not linger when updateUi runs
            // again without a regional formula.
            mView.findViewById(R.id.regCardView).setVisibility(View.GONE);
        }
        //endregion regionalNpk
        //region specificNPKdisplay
        if (simFinInfo.getSpecNPK() != null) {
            // Set here and again inside updateSpecUi, so the card is visible either way.
            mView.findViewById(R.id.specCardView).setVisibility(View.VISIBLE);
            updateSpecUi();
        } else {
            mView.findViewById(R.id.specCardView).setVisibility(View.GONE);
        }
        //endregion specificNPKdisplay
    }

}
