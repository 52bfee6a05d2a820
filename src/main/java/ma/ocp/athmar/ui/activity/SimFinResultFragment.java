/*
 * Shows the result of a profit simulation: a list of cost lines plus totals for yield value,
 * result per hectare and result for the whole field, all computed from a SimFinInfo and a
 * ProfitSimulatorResponse. When created without a response (isEdit false), the fragment asks the
 * server for one under tag 9002 and builds the screen in onResponse. When created with one (isEdit
 * true), it builds the screen at once. updateUi feeds the response to a SimFinAdapter, and both
 * the adapter callback and the filter dialog rerun updateTotalUI. The bottom panel switches
 * between a detailed and a compact total, a long press reads it aloud, and the menu saves the
 * result and moves on to naming it.
 */
package ma.ocp.athmar.ui.activity;

import app.click.FragmentClickListener;
import textutil.TextAppender;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import org.parceler.Parcels;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.sim_fin.ProfitSimulatorResponse;
import ma.ocp.athmar.service.TextToSpeechService;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.adapter.SimFinAdapter;
import ma.ocp.athmar.ui.bo.SimFinInfo;
import ma.ocp.athmar.ui.dialog.SimFinFiltreDialog;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.SimFinEditNameFragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

/**
 * Affiche les details de calule des couts et rendemment.
 */
public class SimFinResultFragment extends BaseFragment {


    private SimFinInfo simFinInfo;
    private ProfitSimulatorResponse profitSimulatorResponse;
    /**
     * Total yield value from the last updateTotalUI run. save copies it into simFinInfo, so it
     * stays 0 if the totals were never computed.
     */
    private int totalrend;
    private int simFinId;
    private RecyclerView mRecyclerView;
    private TextView rendTotalTextView, rendTotal2TextView, renCulTextView, renPerHaTextView;
    private ImageView bottomVisibilityImageView;
    /**
     * True when the response came in the arguments. It chooses between the server request and an
     * immediate build, and it is passed on when saving.
     */
    private boolean isEdit;


    /**
     * Reads the arguments and binds the views, so it must run before any other method touches
     * these fields. In the non-edit path the bundle holds no response, so profitSimulatorResponse
     * stays unset until the server answers.
     */
    private void init() {


        Bundle bundle = getArguments();
        simFinInfo = (SimFinInfo) Parcels.unwrap(bundle.getParcelable("SimFinInfo"));
        profitSimulatorResponse = (ProfitSimulatorResponse) Parcels.unwrap(bundle.getParcelable("ProfitSimulatorResponse"));
        isEdit = bundle.getBoolean("PARAM_IS_EDIT", false);
        rendTotalTextView = (TextView) mView.findViewById(R.id.rendTotalTextView);
        rendTotal2TextView = (TextView) mView.findViewById(R.id.rendTotal2TextView);

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);

        renPerHaTextView = (TextView) mView.findViewById(R.id.renPerHaTextView);
        renCulTextView = (TextView) mView.findViewById(R.id.renCulTextView);

        bottomVisibilityImageView = (ImageView) mView.findViewById(R.id.bottomVisibilityImageView);

        // Rotation 0 matches the expanded state that setButtomViewVisivility(true, ...) draws.
        bottomVisibilityImageView.setRotation(0);

        mView.findViewById(R.id.filtreImageView).setOnClickListener((v) -> {
            showFiltreDialog(v);
        });

        mView.findViewById(R.id.menuBtn).setOnClickListener(new FragmentClickListener(this, 7));

        mView.findViewById(R.id.bottomView).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Collects the titles and their values in display order, so the panel is spoken as
                // it reads. The final per-hectare value is appended directly.
                StringBuilder stringBuilder = new StringBuilder();
                TextAppender.appendText((TextView) mView.findViewById(R.id.rendTotalTitle), stringBuilder, " ");
                TextAppender.appendText((TextView) mView.findViewById(R.id.rendTotalTextView), stringBuilder, " ");

                TextAppender.appendText((TextView) mView.findViewById(R.id.titleDetail1), stringBuilder, " ");
                TextAppender.appendText((TextView) mView.findViewById(R.id.renCulTextView), stringBuilder, " ");

                TextAppender.appendText((TextView) mView.findViewById(R.id.titleDetail2), stringBuilder, " ");
                stringBuilder.append(((TextView) mView.findViewById(R.id.renPerHaTextView)).getText().toString());
                TextToSpeechService.launch(mContext, stringBuilder.toString(), new TextToSpeechTextInputEditText.TextToSpeechListener() {
                    @Override
                    public void onCompleted() {

                    }
                });

                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }

    public void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(mContext, mView.findViewById(R.id.menuBtn));
        // Every item ends in save, whichever one was picked. Returning true marks the click as
        // handled.
        popupMenu.setOnMenuItemClickListener((item) -> {
            return saveFromMenu(item);
        });
        popupMenu.getMenuInflater().inflate(R.menu.menu_sim_fin_result, popupMenu.getMenu());
        popupMenu.show();
    }

    private boolean saveFromMenu(MenuItem item) {
        save(mContext);
        return true;
    }

    private void showFiltreDialog(View v) {
        // There is nothing to filter until a response exists, for example while the server request
        // is still pending.
        if (profitSimulatorResponse == null) {
            return;
        }
        // The dialog works on the first income entry, which is the same one updateTotalUI uses to
        // price the yield.
        SimFinFiltreDialog simFinFiltreDialog = new SimFinFiltreDialog(mContext, R.style.Theme_Dialog, simFinInfo, profitSimulatorResponse.getData().getProfitSimulator().getIncome().get(0));
        simFinFiltreDialog.setSimFinFiltreCallBack(new SimFinFiltreDialog.SimFinFiltreCallBack() {
            @Override
            public void onChange(boolean impact) {
                updateTotalUI();
            }
        });
        simFinFiltreDialog.setCancelable(true);
        simFinFiltreDialog.show();
    }

    private void refreshTotals() {
        updateTotalUI();
    }

    private void toggleBottomView(View v) {
        // The current visibility of the detail view is the toggle state.
        if (mView.findViewById(R.id.detailrendView).getVisibility() == View.VISIBLE) {
            setButtomViewVisivility(false, true);
        } else {
            setButtomViewVisivility(true, true);
        }
    }


    public SimFinResultFragment() {

    }

    public static SimFinResultFragment newInstance(SimFinInfo simFinInfo) {
        SimFinResultFragment myFragment = new SimFinResultFragment();

        Bundle args = new Bundle();
        args.putParcelable("SimFinInfo", Parcels.wrap(simFinInfo));
        args.putBoolean("PARAM_IS_EDIT", false);

        myFragment.setArguments(args);

        return myFragment;
    }

    public static SimFinResultFragment newInstance(int simFinId, SimFinInfo simFinInfo, ProfitSimulatorResponse profitSimulatorResponse) {
        SimFinResultFragment myFragment = new SimFinResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("SimFinInfo", Parcels.wrap(simFinInfo));
        args.putParcelable("ProfitSimulatorResponse", Parcels.wrap(profitSimulatorResponse));

        args.putBoolean("PARAM_IS_EDIT", true);

        myFragment.setArguments(args);

        return myFragment;
    }


    /**
     * true expands the panel: the details and rendTotalTextView are shown, and rendTotal2TextView
     * is made INVISIBLE so it keeps its space. false collapses the panel with GONE and shows the
     * compact total. change decides whether the arrow rotates.
     */
    private void setButtomViewVisivility(Boolean aBoolean, boolean change) {

        if (aBoolean) {
            if (change) {
                bottomVisibilityImageView.setRotation(0);
            }
            rendTotalTextView.setVisibility(View.VISIBLE);
            mView.findViewById(R.id.detailrendView).setVisibility(View.VISIBLE);
            rendTotal2TextView.setVisibility(View.INVISIBLE);

        } else {
            if (change) {
                bottomVisibilityImageView.setRotation(180);
            }
            mView.findViewById(R.id.detailrendView).setVisibility(View.GONE);
            rendTotalTextView.setVisibility(View.GONE);
            rendTotal2TextView.setVisibility(View.VISIBLE);

        }

    }

    public ProfitSimulatorResponse getProfitSimulatorResponse() {
        return profitSimulatorResponse;
    }

    public void setProfitSimulatorResponse(ProfitSimulatorResponse profitSimulatorResponse) {
        this.profitSimulatorResponse = profitSimulatorResponse;
    }

    public SimFinInfo getSimFinInfo() {
        return simFinInfo;
    }

    public void setSimFinInfo(SimFinInfo simFinInfo) {
        this.simFinInfo = simFinInfo;
    }

    /**
     * Each step truncates to int. totalCost is used as a per-hectare cost and is multiplied by the
     * area for the whole field. Yield times the first income cost gives the value per hectare,
     * divided by 10 when the crop unit is "qx/ha". For example, yield 30 at cost 400 with unit
     * qx/ha gives 12000/10 = 1200, and area 2.5 then gives totalrend 3000. With totalCost 500, the
     * per-hectare result is 700 and the field result is 3000 - 1250 = 1750. Any exception is
     * printed and leaves the texts unchanged.
     */
    public void updateTotalUI() {
        try {
            if (profitSimulatorResponse == null) {
                return;
            }
            int totalCost = (int) profitSimulatorResponse.getData().getProfitSimulator().getTotalCost(simFinInfo.getArea());
            int totalCostAnnuel = (int) (totalCost * simFinInfo.getArea());
            int rendperfeddan = (int) (simFinInfo.getYield() * profitSimulatorResponse.getData().getProfitSimulator().getIncome().get(0).getCost());
            if ("qx/ha".equalsIgnoreCase(simFinInfo.getFarming().getRdtunite())) {
                rendperfeddan = rendperfeddan / 10;

            }
            totalrend = (int) (rendperfeddan * simFinInfo.getArea());

            // Amounts are grouped by thousands with French locale separators before they are put
            // into the sim_fin_amount string.
            rendTotal2TextView.setText(getString(R.string.sim_fin_amount, String.format(Locale.FRENCH, "%,d", totalrend)));
            rendTotalTextView.setText(getString(R.string.sim_fin_amount, String.format(Locale.FRENCH, "%,d", totalrend)));
            renPerHaTextView.setText(getString(R.string.sim_fin_amount, String.format(Locale.FRENCH, "%,d", rendperfeddan - totalCost)));//par ha
            renCulTextView.setText(getString(R.string.sim_fin_amount, String.format(Locale.FRENCH, "%,d", totalrend - totalCostAnnuel)));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sim_finan_result, container, false);
        setActionHeader(9002);

        return mView;
    }

    @Override
    public void onFailure() {
        super.onFailure();


    }

    @Override
    public void onResponse(String str, boolean isFromCache, int tag) {
        super.onResponse(str, isFromCache, tag);
        switch (tag) {
            case 9002:

                try {

                    // Replaces any earlier response and rebuilds the list and totals. A failure
                    // while parsing or building is dropped here, which leaves the screen unbuilt.
                    profitSimulatorResponse = Utils.getGson().fromJson(str, ProfitSimulatorResponse.class);
                    updateUi();

                } catch (Exception e) {
                }

                break;


        }


    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run first, because the branch below reads the isEdit and simFinInfo values it
        // sets.
        init();
        // In the non-edit path this fetches a simulation for the farming id. Any irrigation system
        // containing "IRR" (in any case) is sent as "IRR_TRA", and others are sent as given. In
        // edit mode the response is already present.
        if (!isEdit)
            serverRequest(ApiUtils.getAPIService(mContext), GraphQlRequest.getRequestProfitSimulator(mContext, simFinInfo.getFarming().getId(), simFinInfo.getIrrigationFertiliSystem().toUpperCase().contains("IRR") ?
                    "IRR_TRA" : simFinInfo.getIrrigationFertiliSystem()), true, 9002, false, true);
        else

          updateUi();
    }

    private void updateUi() {

        // The specific NPK wins over the province NPK. When neither is set, dose stays 1 and the
        // formula cost stays null.
        double dose = 1;
        Double formuleCost = null;
        if (simFinInfo.getSpecNPK() != null) {

            dose = simFinInfo.getSpecNPK().getDose();
            formuleCost = simFinInfo.getSpecNPK().getFormulePrice();
        } else if (simFinInfo.getNpkProvince() != null) {
            dose = simFinInfo.getNpkProvince().getDose();
            formuleCost = simFinInfo.getNpkProvince().getFormulePrice();
        }
        // This is done before the adapter and totals are built, since both read this response.
        profitSimulatorResponse.getData().getProfitSimulator().initSupFee(mContext, dose, formuleCost);

        // The adapter callback reruns updateTotalUI whenever the adapter reports a change.
        SimFinAdapter simFinAdapter = new SimFinAdapter(profitSimulatorResponse.getData(), mContext, simFinInfo.getArea(), () -> refreshTotals());

        // Turning off change animations makes changed rows redraw in place instead of
        // cross-fading. If the animator is not a SimpleItemAnimator or is null, the exception is
        // only logged.
        try {
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        } catch (Exception e) {
            Log.w("SIM_FIN", "Animator is null");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(simFinAdapter);
        mRecyclerView.setHasFixedSize(true);

        updateTotalUI();
        // The toggle is wired only after the data is shown.
        mView.findViewById(R.id.bottomViewVisibility).setOnClickListener((v) -> {
            toggleBottomView(v);
        });
    }


    public interface SimFinreslutCallBack {
        void onChange();
    }

    /**
     * Chooses dose and cost the same way updateUi does, but updates the existing response and
     * redraws all rows. It needs updateUi to have run first, since it uses the response and the
     * adapter. Totals are not recomputed here.
     */
    public void refreshNPKDoseAndCost() {
        double dose = 1;
        Double formuleCost = null;
        if (simFinInfo.getSpecNPK() != null) {

            dose = simFinInfo.getSpecNPK().getDose();
            formuleCost = simFinInfo.getSpecNPK().getFormulePrice();
        } else if (simFinInfo.getNpkProvince() != null) {
            dose = simFinInfo.getNpkProvince().getDose();
            formuleCost = simFinInfo.getNpkProvince().getFormulePrice();
        }
        profitSimulatorResponse.getData().getProfitSimulator().setnpkDoseAndCost(dose, formuleCost);
        mRecyclerView.getAdapter().notifyDataSetChanged();

    }


    /**
     * Stores the last computed total and the server-request forms of the current lines in
     * simFinInfo. It then opens the naming screen on the back stack, passing isEdit along.
     */
    public void save(Context context) {

        simFinInfo.setTotalrend(totalrend);
        simFinInfo.setRequest(profitSimulatorResponse.getData().getProfitSimulator().getRequestForServer(context));
        simFinInfo.setRequestMachinery(profitSimulatorResponse.getData().getProfitSimulator().getRequestMachineryForServer(context));

        UtilsFragment.switchFragment(mContext, SimFinEditNameFragment.newInstance(simFinInfo, isEdit), R.id.contentParent, true, true, true);

    }


}
