/*
 * Supplies a three-page pager: page 0 holds the result fragment, page 1 the NPK fragment and page
 * 2 the info fragment, all built from the same SimFinInfo. It keeps references to the result and
 * NPK fragments, so the host can push a new NPK choice into both, save, or refresh totals. Those
 * references are set when a page is created in getItem and again in instantiateItem, which also
 * sees fragments that the FragmentManager already holds.
 */
package ma.ocp.athmar.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_spec_npk2.Npk;
import ma.ocp.athmar.bo.sim_fin.ProfitSimulatorResponse;
import ma.ocp.athmar.ui.activity.SimFinInfoFragment;
import ma.ocp.athmar.ui.activity.SimFinNPKFragment;
import ma.ocp.athmar.ui.activity.SimFinResultFragment;
import ma.ocp.athmar.ui.bo.SimFinInfo;

public class SimFinResulAdapter extends FragmentPagerAdapter {

    private SimFinInfo simFinInfo;

    /**
     * Id of the simulation being edited; it is passed on only when isEdit is true.
     */
    private int simFinId;

    private ProfitSimulatorResponse profitSimulatorResponse;

    private boolean isEdit;

    private SimFinNPKFragment simFinNPKFragment;

    private SimFinResultFragment simFinResultFragment;

    public SimFinResulAdapter(FragmentManager fm, SimFinInfo simFinInfo, int simFinId, boolean isEdit, ProfitSimulatorResponse profitSimulatorResponse) {
        super(fm);
        this.simFinInfo = simFinInfo;
        this.isEdit = isEdit;
        this.simFinId = simFinId;
        this.profitSimulatorResponse = profitSimulatorResponse;
    }

    @Override
    public Fragment getItem(int position) {
        // The positions here must match getCount; any other position returns null.
        switch (position){
            case 0:
                // In edit mode the result page also gets the existing simulation id and its server
                // response; otherwise it starts from the SimFinInfo alone.
                if(isEdit)
                    simFinResultFragment =  SimFinResultFragment.newInstance(simFinId, simFinInfo, profitSimulatorResponse);
                else
                    simFinResultFragment =  SimFinResultFragment.newInstance(simFinInfo);
                return simFinResultFragment;
            case 1:
                simFinNPKFragment = SimFinNPKFragment.newInstance(simFinInfo);
                return simFinNPKFragment;
            case 2:
                return SimFinInfoFragment.newInstance(simFinInfo);
            default:
                return null;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager can hand back an existing fragment without calling getItem, so the
        // cached references are refreshed from whatever it returns.
        Object item = super.instantiateItem(container, position);
        if (item instanceof SimFinResultFragment)
            simFinResultFragment = (SimFinResultFragment) item;
        else if (item instanceof SimFinNPKFragment)
            simFinNPKFragment = (SimFinNPKFragment) item;
        return item;
    }

    /**
     * Both the NPK and result fragments must already exist, since neither reference is
     * null-checked here. The new NPK spec and province are written into each fragment's
     * SimFinInfo, the NPK page redraws, the result page recomputes dose and cost, and then the
     * totals refresh.
     */
    public void notifyDataSetChangedAftefRefrNPK(NpkProvince npkProvince, Npk npk){
        simFinNPKFragment.getSimFinInfo().setSpecNPK(npk);
        simFinNPKFragment.getSimFinInfo().setNpkProvince(npkProvince);
        simFinNPKFragment.updateUi();

        simFinResultFragment.getSimFinInfo().setSpecNPK(npk);
        simFinResultFragment.getSimFinInfo().setNpkProvince(npkProvince);

        simFinResultFragment.refreshNPKDoseAndCost();

        updateTotalUI();
    }

    /**
     * Saving is delegated to the result fragment, so page 0 must already have been instantiated.
     */
    public void saveSim(Context context){
        simFinResultFragment.save(context);
    }

    @Override
    public int getCount() {
        // Show 3 total pages.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are only "Page 0", "Page 1" and "Page 2".
        return "Page " + position;
    }

    /**
     * Safe to call before page 0 exists: it does nothing until a result fragment has been
     * captured.
     */
    public void updateTotalUI() {
        if(simFinResultFragment != null)
            simFinResultFragment.updateTotalUI();
    }

    public ProfitSimulatorResponse getProfitSimulatorResponse() {
        return profitSimulatorResponse;
    }

    public void setProfitSimulatorResponse(ProfitSimulatorResponse profitSimulatorResponse) {
        this.profitSimulatorResponse = profitSimulatorResponse;
    }

    /**
     * Replaces the captured result fragment used by saveSim, updateTotalUI and the NPK refresh.
     */
    public void setSimFinResultFragment(SimFinResultFragment simFinResultFragment) {
        this.simFinResultFragment = simFinResultFragment;
    }

    public SimFinResultFragment getSimFinResultFragment() {
        return simFinResultFragment;
    }
}
