/*
 * Fills the information card of a financial simulation from a SimFinInfo passed through arguments:
 * soil analysis values, yield, culture name and image, area and, when a town is known, the region,
 * province and town names. newInstance wraps the object with Parceler, and init unwraps it once
 * the view exists, so the fragment must be created through newInstance.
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

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;

public class SimFinInfoFragment extends BaseFragment {

    // region Initialisation en Parametres
    private void init() {
        // Remplissage des données
        Parcelable parcelable = getArguments().getParcelable("SimFinInfo");
        // Parcels.unwrap undoes the wrap done in newInstance; a null result leaves the layout's
        // default texts in place.
        SimFinInfo simFinInfo = (SimFinInfo) Parcels.unwrap(parcelable);

        if (simFinInfo == null) return;

        //region display
        TextView matOrgTextView = mView.findViewById(R.id.matOrgTextView);
        TextView phosDisTextView = mView.findViewById(R.id.phosDisTextView);
        TextView potAssTextview = mView.findViewById(R.id.potAssTextview);
        TextView rendTextview = mView.findViewById(R.id.rendTextview);


        TextView cultureTextView = mView.findViewById(R.id.cultureTextView);
        TextView areaTextView = mView.findViewById(R.id.areaTextView);
        TextView adresseTextView = mView.findViewById(R.id.adresseTextView);
        if (simFinInfo.getSoilAnalysisResult() != null) {

            // Each soil value has its own try, so a missing value, for example a null getMoSoil
            // whose floatValue throws, shows a dash only in its own field.
            try {
                matOrgTextView.setText(mContext.getString(R.string.general_value_pourc11, Utils.doubleToString(simFinInfo.getSoilAnalysisResult().getMoSoil().floatValue())));
            } catch (Exception e) {
                matOrgTextView.setText("-");
            }

            try {
                phosDisTextView.setText(getString(R.string.general_value_mg_kg, Utils.doubleToString(simFinInfo.getSoilAnalysisResult().getpSoil().floatValue())));
            } catch (Exception e) {
                phosDisTextView.setText("-");
            }

            try {
                potAssTextview.setText(getString(R.string.general_value_mg_kg, Utils.doubleToString(simFinInfo.getSoilAnalysisResult().getkSoil().floatValue())));
            } catch (Exception e) {
                potAssTextview.setText("-");
            }

        } else {
            // Without a soil analysis, all three soil fields show a dash.
            matOrgTextView.setText("-");
            phosDisTextView.setText("-");
            potAssTextview.setText("-");

        }
        // Unlike the soil values, yield and farming are read unguarded, so getFarming must not be
        // null here.
        rendTextview.setText(getString(R.string.general_value_unit, Utils.doubleToString(simFinInfo.getYield()), simFinInfo.getFarming().getRdtunite()));

        ImageView cultureImageView = mView.findViewById(R.id.cultureImageView);

        Utils.showImage(mContext, simFinInfo.getFarming().getUrl(), false, cultureImageView);
        String cultureName = simFinInfo.getFarming().getName();
        cultureTextView.setText(cultureName);
        areaTextView.setText(mContext.getString(R.string.npk_result_area, Utils.doubleToString(simFinInfo.getArea())));
        // The address is shown only when there is a town id; otherwise the view keeps its layout
        // text.
        if (simFinInfo.getTownId() != null) {
            RegionResponse regionResponse = getRegionResponse();
            // All three names come from the same region list, each lookup searching it by the town
            // id. All three must find a match, since their names are read without a null check.
            AthmarObject region = Region.getRegionByTownId(regionResponse.getData().getRegion(), simFinInfo.getTownId());
            AthmarObject province = Province.getProvinceFromRegListByTownId(regionResponse.getData().getRegion(), simFinInfo.getTownId());
            AthmarObject town = Town.getTownFromRegListByTownId(regionResponse.getData().getRegion(), simFinInfo.getTownId());
            adresseTextView.setText(getString(R.string.npk_result_adresse, region.getName(), province.getName(), town.getName()));
        }
        //endregion display
    }

    // endregion Initialisation en Parametres

    public static SimFinInfoFragment newInstance(SimFinInfo simFinInfo) {
        SimFinInfoFragment simulationFinancFragment = new SimFinInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("SimFinInfo", Parcels.wrap(simFinInfo));
        simulationFinancFragment.setArguments(args);
        return simulationFinancFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sim_finan_info, container, false);
        // Step code 9002 is the same value the RecommNPKActivity receiver maps to the culture-name
        // message.
        setActionHeader(9002);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init runs here rather than in onCreateView because it reads views through mView, which
        // onCreateView has just set.
        init();
    }

}
