/*
 * Shows the user's saved NPK simulations and opens a chosen one as a result screen. Each onResume
 * sends three server requests, for the simulation list, the culture catalogue and the regions,
 * whose answers come back through onResponse, keyed by request type, in any order. Each handler
 * stores its parsed data and calls buildList, which does nothing until all three are present and
 * then fills the RecyclerView and the count label. Clicking an item rebuilds an NpkSimulatorInput
 * and NPK response objects from that NpkSimulatorResult, using the culture and region data, and
 * switches to RecommNPKResultFragment; the launch and new buttons start RecommNPKActivity instead.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_spec_npk2.Data;
import ma.ocp.athmar.bo.npk.response_spec_npk2.Npk;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.bo.npk2.NPK2CultureResponse;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.callback.RecycleViewCallBack;
import ma.ocp.athmar.data.graphql.api.model.ApiDataNpkSimulatorResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.activity.RecommNPKActivity;
import ma.ocp.athmar.ui.adapter.NPKRocomAdapter;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class RecommNPKListFragment extends BaseFragment implements RecycleViewCallBack {

    private RecyclerView mRecyclerView;

    private NPKRocomAdapter adapter;

    private View emptyScreen;

    private View dataLayout;

    private View dataLyout;

    /**
     * Null until the list response arrives; the adapter and onItemClick both index into this same
     * list.
     */
    private List<NpkSimulatorResult> resultList;

    /**
     * Null until the culture response arrives; switchToDetail looks cultures up by id here.
     */
    private NPK2CultureResponse cultureResponse;

    /**
     * Null until the region response arrives; it is used to resolve a result's town id into
     * region, province and town.
     */
    private List<Region> regionList;

    public RecommNPKListFragment()
    {
    }

    /**
     * Called after every response; it returns early until all three fields are set, and each later
     * call with a non-empty list builds a fresh adapter from the current data.
     */
    private void buildList() {
        Log.d("", "buildList() called");

        if (cultureResponse == null || regionList == null || resultList == null) {

            Log.d("", "buildList: return");
            return;
        }
        // An empty list keeps whatever adapter is already set, and only updateUI(0) runs, which
        // shows the empty screen.
        if (resultList.size()!=0) {
            adapter = new NPKRocomAdapter(mContext, resultList, cultureResponse, regionList, this);
            // Keeps the count label and the empty screen in step when the adapter reports a full
            // data change.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateUI(adapter.getItemCount());
                }
            });
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(adapter);
            dataLayout.setVisibility(View.VISIBLE);
        }
        // Runs for both empty and non-empty lists: 0 shows the empty view, while 3 shows the list
        // with the plural label.
        updateUI(resultList.size());
    }

    private void init()
    {
        emptyScreen=mView.findViewById(R.id.emptyView);
        dataLayout=mView.findViewById(R.id.dataRelativeLayout);
        mRecyclerView=(RecyclerView) mView.findViewById(R.id.mRecyclerView);

        mView.findViewById(R.id.launchButton).setOnClickListener(new ViewClickListener(this, 14));
        mView.findViewById(R.id.newFloatingActionButton).setOnClickListener(new FragmentClickListener(this, 21));
    }

    public void onLaunchClick(View v)
    {
        nextClick();
    }

    public void onNewClick(View v)
    {
        nextClick();
    }

    public static RecommNPKListFragment newInstance() {
        return new RecommNPKListFragment();

    }

    private void onResponseCulture(String response)
    {
        Log.d("", "onResponseCulture() called with: response = [" + response + "]");

        cultureResponse = Utils.getGson().fromJson(response, NPK2CultureResponse.class);
        buildList();
    }

    private void onResponseListNPKSim(String response)
    {
        Log.d("", "onResponseListNPKSim() called with: response = [" + response + "]");

        // Any exception while parsing the body or reading its data shows the empty view.
        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataNpkSimulatorResponse>>() {
            }.getType();

            ApiGenericResponse<ApiDataNpkSimulatorResponse> responseList = Utils.getGson().fromJson(response, type);

            resultList = responseList.getData().getResultList();
            // A null list, unlike an empty one, does not wait for the other responses: the adapter
            // is removed and the empty state is shown at once.
            if (resultList==null) {
                mRecyclerView.setAdapter(null);
                updateUI(0);
            }
            else {
                buildList();
            }
        }
        catch (Exception e)
        {
            mView.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        }
    }

    private void onResponseRegion(String response)
    {
        Log.d("", "onResponseRegion() called with: response = [" + response + "]");
        regionList=Utils.getGson().fromJson(response, RegionResponse.class).getData().getRegion();
        buildList();
    }

    private void onResponseSpec(String response)
    {
        Log.d("", "onResponseSpec() called with: response = [" + response + "]");
        // Parsed the same way as the region response, and it replaces regionList.
        regionList=Utils.getGson().fromJson(response, RegionResponse.class).getData().getRegion();
        buildList();
    }

    @Override
    public void onItemClick(int pos) {
        // pos is an index into resultList, the list the adapter was built from.
        switchToDetail(resultList.get(pos));
    }


    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_list_npk), null);
    }

    @Override
    public void onResponse(String response, boolean fromCache, int requestType)
    {
        Log.d("onResponse", "fromCache = [" + fromCache + "], requestType = [" + requestType + "]");
        // Request types other than the four below are ignored.
        switch (requestType)
        {
            case 9001:
                onResponseListNPKSim(response);
                break;

            case 9002:
                onResponseCulture(response);
                break;

            case 9003:
                onResponseRegion(response);
                break;

            case 9008:
                onResponseSpec(response);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three requests have no fixed order, and buildList handles any arrival order. Because
        // they are sent on every resume, the list is fetched again each time the screen comes
        // back.
        serverRequest(ApiUtils.getAPINPK2(mContext)
                ,GraphQlRequest.listNPK(mContext,ProfileSharedPrefs.getProfileId(mContext))
                ,true,9001,false,true);

        serverRequest(ApiUtils.getAPINPK2(mContext)
                ,GraphQlRequest.getCultureNPKRequest(mContext),true,9002,false,true);

        serverRequest(ApiUtils.getAPIAuthService(mContext)
                ,GraphQlRequest.getRegionRequest(mContext),true,9003,false,true);
    }

    @Override
    public View onCreateView(final LayoutInflater pInflater,
                             final ViewGroup pContainer, final Bundle pSavedInstance) {

        mView = pInflater.inflate(R.layout.fragment_recomm_npk_list, pContainer, false);

        setActionHeader(9002);
        setTitle(getString(R.string.npk_header));
        adapteLayoutDirection();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * Requires mContext to be a MainActivity, because the final step casts it to switch fragments.
     */
    private void switchToDetail(NpkSimulatorResult result)
    {
        NpkSimulatorInput npkInput=new NpkSimulatorInput();
        npkInput.setName(result.getName());

        // A result whose culture id is not in cultureResponse has nothing to show, and opens nothing.
        Farming culture=cultureResponse.getCulture(result.culture.id);
        if (culture == null) {
            return;
        }

        npkInput.setCultureImage(culture.getUrl());
        npkInput.setCultureName(culture.getName());
        // Sets the yield unit on the Farming returned by getCulture before that object is attached
        // to the input.
        culture.setRdtunite(result.getRdtUnit());
        npkInput.setFarming(culture);
        // Region, province and town are each resolved from regionList by the same town id.
        npkInput.setRegion(Region.getRegionByTownId(regionList,result.getTownId()));
        npkInput.setProvince(Province.getProvinceFromRegListByTownId(regionList,result.getTownId()));
        npkInput.setTown(Town.getTownFromRegListByTownId(regionList,result.getTownId()));
        npkInput.setTownId(result.getTownId());
        npkInput.setArea(result.getArea());
        npkInput.setUnit(result.getUnit());
        npkInput.setUnitRegional(result.getUnitRegional());
        npkInput.setAnalyserNPKResponse(result.getAnalysis());

        ResponseSpecNPK npk=null;

        // The specific NPK response is built only when all three formula values exist; otherwise
        // npk stays null and is passed on as null.
        if (result.getN()!=null &&
            result.getP()!=null &&
            result.getK()!=null)
        {
            npk=new ResponseSpecNPK();
            npk.setData(new Data());
            npk.getData().setNpk(new Npk());
            npk.getData().getNpk().setFormulaN(result.getN());
            npk.getData().getNpk().setFormulaP(result.getP());
            npk.getData().getNpk().setFormulaK(result.getK());
            npk.getData().getNpk().setDose(result.getDose());
            npk.getData().getNpk().setUnit(result.getUnit());


            npk.getData().getNpk().setFormulaNeedN(result.getnNeed());
            npk.getData().getNpk().setFormulaNeedP(result.getpNeed());
            npk.getData().getNpk().setFormulaNeedK(result.getkNeed());
            npk.getData().getNpk().setFormulaNeedNpkStade(result.getFormulaNeedNpkStade());
            npk.getData().getNpk().setFormulaNpkStade(result.getFormulaNpkStade());
        }

        // The regional stage formulas are wrapped in a response whether or not their values are
        // present.
        ResponseSpecNPK specNPK=new ResponseSpecNPK();
        specNPK.setData(new Data());
        specNPK.getData().setNpk(new Npk());
        specNPK.getData().getNpk().setFormulaNeedNpkStadeReg(result.getformulaNeedNpkStadeReg());
        specNPK.getData().getNpk().setFormulaNpkStadeReg(result.getformulaNpkStadeReg());


        NpkProvince npkProvince = new NpkProvince();

        StringBuffer sbf = new StringBuffer();

        // Regional values are joined as integers truncated by intValue, so 12.7, 46 and 0 give
        // "12-46-0". Without nRegional the formula stays unset, while the dose, unit and flag
        // below are still copied.
        if (result.getnRegional()!=null) {
            sbf.append(Integer.toString(result.getnRegional().intValue()));
            sbf.append("-");
            sbf.append(Integer.toString(result.getpRegional().intValue()));
            sbf.append("-");
            sbf.append(Integer.toString(result.getkRegional().intValue()));

            npkProvince.setFormula(sbf.toString());
        }
        npkProvince.setDose(result.getDoseRegional());
        npkProvince.setUnit(result.getUnitRegional());
        npkProvince.setIsNotFertimap(result.getIsNotFertimap());
        npkInput.setSoilAnalysisResult(result.getAnalysisSol());
        npkInput.setYield(result.getYield());

        ((MainActivity)mContext).switchFragment(
                RecommNPKResultFragment.newInstance(npkInput,npkProvince,npkInput.getSoilAnalysisResult(),npk,specNPK,true)
                ,"",true,true);
    }

    private void updateUI(int itemCount)
    {
        // Locale.FRENCH fixes how the count's digits are formatted. A count of exactly 1 picks the
        // singular string npk_nbprecom_one, while 0 or 4 picks npk_nbprecom.
        String result=String.format(Locale.FRENCH,"%d",itemCount);
        if (itemCount == 1) {
            ((TextView) mView.findViewById(R.id.simulationSizeTextView)).setText(getString(R.string.npk_nbprecom_one, result));
        }
        else{
            ((TextView) mView.findViewById(R.id.simulationSizeTextView)).setText(getString(R.string.npk_nbprecom, result));
        }
        // The empty screen and the data layout are never visible together: a count of 0 shows only
        // the first, and any other count only the second.
        emptyScreen.setVisibility(itemCount == 0 ? View.VISIBLE : View.INVISIBLE);

        dataLayout.setVisibility(itemCount == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public void nextClick() {
        Intent i = new Intent(mContext, RecommNPKActivity.class);
        startActivity(i);
        // Called right after startActivity so that the enter and exit animations apply to that
        // transition; mContext is used as an Activity here.
        mContext.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

}
