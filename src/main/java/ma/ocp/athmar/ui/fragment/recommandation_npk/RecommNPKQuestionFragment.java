/*
 * Shows one question of the NPK recommendation flow, with its possible answers in a vertical list.
 * init builds the adapter over a shared answers list and requests the question (call id 9001).
 * onResponse fills that list and sets the toolbar title. On resume and pause, the fragment
 * broadcasts step ids on PARAM_NPK_RECOM_ACTION, with the crop name on resume.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.adapter.NPKQuestionAdapter;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.bo.Answer;
import ma.ocp.athmar.ui.fragment.recommandation_npk.bo.NPKQuestionResponse;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class RecommNPKQuestionFragment extends BaseFragment {
    private RecyclerView mRecyclerView;

    private NpkSimulatorInput mNPK;

    /**
     * Created once and handed to the adapter in init. onResponse refills this same object in place
     * instead of replacing it.
     */
    private List<Answer> answers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_recomm_npk_question, container, false);
        setActionHeader(9002);
        return mView;
    }


    /**
     * Broadcasts step 9006 when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        Intent intent = new Intent();
        intent.setAction("PARAM_NPK_RECOM_ACTION");
        intent.putExtra("PARAM_NPK_STEP", 9006);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onResponse(String response, boolean isCached, int mCallId) {
        super.onResponse(response, isCached, mCallId);
        try {
            final NPKQuestionResponse questionResponse = Utils.getGson().fromJson(response, NPKQuestionResponse.class);
            setTitle(questionResponse.getData().getRegime().getQuestion());
            // Clears before adding, so a repeated or cached response replaces the answers instead
            // of duplicating them.
            answers.clear();
            answers.addAll(questionResponse.getData().getRegime().getAnswers());
            mRecyclerView.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Intent intent = new Intent();
        intent.setAction("PARAM_NPK_RECOM_ACTION");
        intent.putExtra("PARAM_NPK_STEP", 9002);
        // mNPK is set in init during onViewCreated, which runs before onResume, so the crop name
        // is available here.
        intent.putExtra("PARAM_CULTURE_NAME", mNPK.getFarming().getName());
        mContext.sendBroadcast(intent);
    }

    private void init() {
        setActionHeader(9002);
        // The input is unwrapped before the adapter is built, because the adapter receives it
        // along with this fragment.
        mNPK = Parcels.unwrap(getArguments().getParcelable("NpkSimulatorInput"));
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        NPKQuestionAdapter adapter = new NPKQuestionAdapter(mContext, answers, mNPK, this);
        mRecyclerView.setAdapter(adapter);
        serverRequest(ApiUtils.getAPINPK2(mContext),
                GraphQlRequest.getQuestionRequest(mContext), true, 9001, false, true);

        toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClickForward);
    }

    /**
     * The toolbar's back arrow defers to the activity's back handling. It is skipped when the
     * fragment is no longer attached.
     */
    private void onNavigationClickForward(View v) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Wraps the simulator input with Parceler under the key that init unwraps.
     */
    public static RecommNPKQuestionFragment newInstance(NpkSimulatorInput culture) {
        RecommNPKQuestionFragment temp = new RecommNPKQuestionFragment();

        Bundle args = new Bundle();
        args.putParcelable("NpkSimulatorInput", Parcels.wrap(culture));
        temp.setArguments(args);

        return temp;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
