/*
 * Walks the user through the questions that precede creating a followed parcel, one screen of
 * choice rows at a time, then hands the answers to SuiviParcelEditNameFragment. baseInit starts
 * the flow. Unless there is exactly one farming regime, a locally built question first asks for
 * the regime, and picking one requests that regime's questions. With exactly one regime, that
 * request goes out at once. onQAResponse parses the reply and then skips ahead, auto-answers or
 * draws the questions through buildUI. buildUI's click handlers update the shared questions list,
 * currentQuestion and regime.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.parceler.Parcels;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.ApiDataQAResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.QA;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

public class SuiviParcelPrerequisiteFragment extends BaseFragment {
    /**
     * Bound through SuiviParcelPrerequisiteFragment_ViewBinding and hidden once a question is
     * drawn.
     */
    @BindView(R.id.pb)
    public ProgressBar pb;
    private GridLayout choicesLayout;

    /**
     * Holds either the single regime question or the server's questions. The selected flags on
     * their answers carry the choices on to the next fragment.
     */
    private List<QA> questions;
    private NpkSimulatorInput mNPK;
    /**
     * Stays null until a regime is picked or baseInit takes the only one.
     */
    private Integer regime = null;
    /**
     * Index into questions of the question on screen; it starts at 0.
     */
    private int currentQuestion;

    private List<QA> buildQuestions(String response) {
        Type type = new TypeToken<ApiGenericResponse<ApiDataQAResponse>>() {
        }.getType();
        ApiDataQAResponse body = (ApiDataQAResponse) ((ApiGenericResponse) Utils.getGson().fromJson(response, type)).getData();

        return body.getQuestion();
    }

    private List<QA> buildRegimeQuestions() {
        ArrayList<QA> questionList = new ArrayList<>();

        questionList.add(0, getRegimeQA());

        return questionList;
    }

    private void buildUI(boolean isRegime) {
        // A single question is answered with its first choice automatically
        if (!isRegime && questions.size() == 1) {
            questions.get(0).getAnswers().get(0).setSelected(true);
            nextStep();
            return;
        }

        pb.setVisibility(View.GONE);
        choicesLayout.removeAllViews();

        QA q = questions.get(currentQuestion);
        if (activityContract != null) {
            activityContract.changeMessage(q.getName());

            List<QA> responses = q.getAnswers();
            for (int i = 0; i < responses.size(); i++) {
                // Passing true attaches the row to choicesLayout; because the layout was emptied
                // above, the new row sits at index i.
                LayoutInflater.from(getContext()).inflate(R.layout.suivi_parcel_choice_line, choicesLayout, true);
                View row = choicesLayout.getChildAt(i);
                QA response = responses.get(i);

                // Relative image urls are resolved against base_url followed by "/sp/".
                Utils.showImage(getContext(), response.getUrl(), false, (ImageView) row.findViewById(R.id.imgChoice), mContext.getString(R.string.base_url) + "/sp/");
                ((TextView) row.findViewById(R.id.txtChoice)).setText(response.getName());
                row.setTag(i);
                row.setSelected(response.isSelected());
                row.setOnClickListener(v -> {
                    if (isRegime) {
                        int idProfile = ProfileSharedPrefs.getProfileId(getContext());
                        regime = response.getId();
                        // The reply comes back through onResponse, and onQAResponse replaces
                        // questions with that regime's own questions.
                        serverRequest(ApiUtils.getAPISPService(mContext), GraphQlRequest.getSuiviParcelQARequest(getContext(), idProfile, mNPK.getCultureId(), response.getId()), false, REQUEST_SUIVI_PARCEL_QA, false, true);
                    } else {
                        // Only one answer per question stays selected.
                        for (QA r : responses) {
                            r.setSelected(false);
                        }

                        response.setSelected(true);

                        // With three questions and currentQuestion at 2, an answer that has a next
                        // step moves the index to 3. Since 3 is not below 3, the index goes back
                        // to 2 and the flow moves on.
                        if (response.isHasNext()) {
                            currentQuestion++;

                            if (currentQuestion < questions.size())
                                buildUI(isRegime);
                            else {
                                currentQuestion--;
                                nextStep();
                            }
                        } else {
                            // An answer without a next step ends the questions early and hands on
                            // what has been selected so far.
                            currentQuestion--;
                            nextStep();
                        }
                    }
                });
            }
        }
    }

    /**
     * Wraps the regimes as the answers of one question built on the device and flags each one, so
     * that buildUI can treat it like the server's questions.
     */
    private QA getRegimeQA() {
        List<QA> regimes = mNPK.getFarming().getRegimes();
        for (QA regim : regimes)
            regim.setRegime(true);

        QA simpleQA = new QA();
        simpleQA.setName(getString(R.string.suivi_parcel_question_culture));
        simpleQA.setAnswers(regimes);

        return simpleQA;
    }

    public static SuiviParcelPrerequisiteFragment newInstance(NpkSimulatorInput npk) {
        SuiviParcelPrerequisiteFragment fragment = new SuiviParcelPrerequisiteFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("NpkSimulatorInput", Parcels.wrap(npk));
        fragment.setArguments(bundle);

        return fragment;
    }

    private void nextStep() {
        // Replaces the content of npkContent with the name step and passes the NPK input, the
        // answered questions and the regime.
        UtilsFragment.switchFragment(mContext, SuiviParcelEditNameFragment.newInstance(mNPK, questions, regime), R.id.npkContent, false, false, false);
    }

    private void onQAResponse(String response) {
        if (activityContract != null) {
            // Clears the activity header before the server's questions are shown.
            activityContract.changeMessage("");
            activityContract.changeTitle("");
            activityContract.changeNavigationIcon(0);
        }

        questions = buildQuestions(response);

        // When the regime has no questions, the flow goes straight to the name step.
        if (questions.size() == 0)
            nextStep();
        else
            buildUI(false);
    }

    private void onRegimeQA() {
        questions = buildRegimeQuestions();
        buildUI(true);
    }

    @Override
    public void baseInit() {
        choicesLayout = mView.findViewById(R.id.choicesLayout);
        choicesLayout.removeAllViews();

        // The arguments must hold the input stored by newInstance.
        mNPK = Parcels.unwrap(getArguments().getParcelable("NpkSimulatorInput"));
        int idProfile = ProfileSharedPrefs.getProfileId(getContext());

        // With a single regime there is nothing to choose: load its questions directly
        if (mNPK.getFarming().getRegimes().size() == 1) {
            // Records the only regime so that nextStep passes it on.
            regime = mNPK.getFarming().getRegimes().get(0).getId();
            serverRequest(ApiUtils.getAPISPService(mContext), GraphQlRequest.getSuiviParcelQARequest(getContext(), idProfile, mNPK.getCultureId(), mNPK.getFarming().getRegimes().get(0).getId()), false, REQUEST_SUIVI_PARCEL_QA, false, true);
        } else
            onRegimeQA();

    }

    @Override
    public boolean hasEmbeddedBackPressed() {
        // Returning true routes back presses to onBackPressed below.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Delegates to the activity's own back handling, which leaves this step rather than going
        // to the previous question.
        if (activityContract != null)
            activityContract.superBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_suivi_parcel_prerequisite, container, false);
        // Fills pb from the inflated layout.
        ButterKnife.bind(this, mView);

        return mView;

    }

    @Override
    public void onResponse(String response, boolean isCached, int requestCode) {
        // The base class sees the reply first; only question replies are handled here.
        super.onResponse(response, isCached, requestCode);

        switch (requestCode) {
            case REQUEST_SUIVI_PARCEL_QA:
                onQAResponse(response);
                break;
        }
    }

}
