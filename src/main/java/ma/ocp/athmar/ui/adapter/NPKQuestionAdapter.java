/*
 * Presents the answers of one NPK question as tappable image cards and walks a question tree in
 * place. Tapping an answer that has a next question swaps the shared answer list for that
 * question's answers and retitles the fragment's toolbar. Tapping a leaf answer records it in the
 * shared NpkSimulatorInput, broadcasts a step change and moves SimulationActivity on to the parcel
 * information fragment.
 */
package ma.ocp.athmar.ui.adapter;

import helpers.ViewInflater;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.ui.activity.SimulationActivity;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKInfoParceFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKQuestionFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.bo.Answer;
import ma.ocp.athmar.utils.Utils;

public class NPKQuestionAdapter extends RecyclerView.Adapter<NPKQuestionAdapter.RecViewHolder> {

    private Context mContext;
    /**
     * Simulator input shared with the calling screens; a leaf answer writes its id and irrigation
     * system into it before it is passed to the next fragment.
     */
    private NpkSimulatorInput mNPK;
    /**
     * The caller's list, whose contents are replaced in place at each step of the question tree.
     */
    private List<Answer> answers;
    private RecommNPKQuestionFragment recommNPKQuestionFragment;

    public NPKQuestionAdapter(Context context, List<Answer> answers, NpkSimulatorInput npkSimulatorInput, RecommNPKQuestionFragment recommNPKQuestionFragment) {
        this.mContext = context;
        this.answers = answers;
        this.mNPK = npkSimulatorInput;
        this.recommNPKQuestionFragment = recommNPKQuestionFragment;
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    @Override
    public void onBindViewHolder(final RecViewHolder holder, final int position) {

        holder.titleTextView.setText(answers.get(position).getName());
        // The image base is the base_url resource followed by "/npk/", with the answer's URL as a
        // separate argument; the "" + concatenation turns a null URL into the text "null".
        Utils.showImage(mContext, mContext.getString(R.string.base_url)+"/npk/","" + answers.get(position).getUrl(), false, holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null next marks the answer as the last one in its branch.
                if (answers.get(position).getNext() == null) {
                    mNPK.setLastResponseID(answers.get(position).getId());
                    mNPK.setIrrigationFertiliSystem(answers.get(position).getIrrigationFertiliSystem());

                    RecommNPKInfoParceFragment recommNPKQuestionFragment = RecommNPKInfoParceFragment
                            .newInstance(mNPK);

                    // The broadcast announces the new step through its extra before the fragment
                    // switch; mContext must be a SimulationActivity, since the switch casts it.
                    Intent intent = new Intent();
                    intent.setAction("PARAM_NPK_RECOM_ACTION");
                    intent.putExtra("PARAM_NPK_STEP", 9003);
                    mContext.sendBroadcast(intent);
                    ((SimulationActivity) mContext).switchFragment((SimulationActivity) mContext, recommNPKQuestionFragment,R.id.npkContent, true, true, false);
                }else {
                    // The next answers and question are read before clear(), because
                    // answers.get(position) no longer exists afterwards; clear and addAll keep the
                    // same list object, which the caller also holds.
                    List<Answer> answers2 = answers.get(position).getNext().getAnswers();
                    recommNPKQuestionFragment.toolbar.setTitle(answers.get(position).getNext().getQuestion());
                    answers.clear();
                    answers.addAll(answers2);
                    // Every row rebinds because the whole answer set changed, which also gives
                    // each click listener its new position.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.adapter_npk_question, parent, false);
        return new RecViewHolder(v);
    }

    public class RecViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private TextView titleTextView;
        private ImageView imageView;

        public RecViewHolder(View view) {
            super(view);
            this.itemView = view;
            titleTextView = view.findViewById(R.id.txtChoice);
            imageView = view.findViewById(R.id.imgChoice);
        }
    }
}
