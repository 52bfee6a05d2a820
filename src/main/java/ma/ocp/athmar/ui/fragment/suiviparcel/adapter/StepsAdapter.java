/*
 * Shows the steps of a crop's follow-up as a row of icons in SuiviParcelFragment. Each bind loads
 * the step icon with Glide and then marks it by state. The current step shows as is, a done step
 * gets a check mark, and any other step is greyed and half transparent. The step object travels on
 * the icon's tag under the key R.string.unique_step_id. Clicking an icon opens PreviewStepsSheet
 * with the full step list, the clicked step, the culture id and the title held by the adapter.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import com.bumptech.glide.Glide;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelStepResult;
import ma.ocp.athmar.ui.fragment.suiviparcel.PreviewStepsSheet;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelFragment;

public class StepsAdapter extends RecyclerView.Adapter {
    private SuiviParcelFragment suiviParcelFragment;
    private int cultureId;
    private List<SuiviParcelStepResult> steps;
    /**
     * The context is captured once at construction, so the fragment must already be attached when
     * the adapter is built.
     */
    private Context context;
    private String title;

    //<editor-fold desc="Adapter Methods">
    public StepsAdapter(SuiviParcelFragment suiviParcelFragment,
                        List<SuiviParcelStepResult> steps,
                        int cultureId, String title) {
        this.suiviParcelFragment = suiviParcelFragment;
        this.steps = steps;
        this.cultureId = cultureId;
        this.context = suiviParcelFragment.getContext();
        this.title = title;
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SuiviParcelStepResult item = steps.get(position);
        StepsAdapter.StepViewHolder stepViewHolder = (StepsAdapter.StepViewHolder) holder;
        // The keyed setTag needs a resource id as its key, and a string resource id serves for
        // that. onStepClicked reads the tag back with the same key.
        stepViewHolder.img.setTag(R.string.unique_step_id, item);
        // Resets the check mark, colour filter and alpha on recycled holders, so an icon locked
        // earlier does not stay grey for a current or done step.
        stepViewHolder.imgChecked.setVisibility(View.INVISIBLE);
        stepViewHolder.img.clearColorFilter();
        stepViewHolder.img.setImageAlpha(255);

        getStepImage(context, stepViewHolder.img, item);

        // Being current takes precedence over being done, so a step that is both gets no check
        // mark and no lock.
        if (!item.isCurrent()) {
            if (item.isDone()) stepViewHolder.imgChecked.setVisibility(View.VISIBLE);
            else setLocked(stepViewHolder.img);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.suivi_parcel_step_layout, parent, false);
        return new StepsAdapter.StepViewHolder(view);
    }
    //</editor-fold>

    @SuppressLint("DefaultLocale")
    public static void getStepImage(Context context, ImageView img, SuiviParcelStepResult stepResult) {
        String imgUri = stepResult.getIconUrl(context);

        Glide.with(context)
                .load(imgUri)
                .into(img);
    }

    // Greys out and fades the icon of a step that is not reached yet
    public void setLocked(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // A saturation of 0 renders the icon in greyscale. The alpha of 128 out of 255 below shows
        // it at about half opacity.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        imageView.setColorFilter(filter);
        imageView.setImageAlpha(128);
    }

    /**
     * Maps the culture id to a name string. Any id not in the switch gets "cereale", the same
     * value returned for 20, 21 and 22.
     */
    public static String getCulture(int cultureId) {
        String culture = "cereale";

        switch (cultureId) {
            case 20:
            case 21:
            case 22:
                culture = "cereale";
                break;
            case 30:
                culture = "feve";
                break;
            case 31:
            case 32:
                culture = "oliv";
                break;
            case 7:
                culture = "pot";
                break;
            case 33:
                culture = "oignion";
                break;
            case 10:
                culture = "menthe";
                break;
        }

        return culture;
    }

    public class StepViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.imgChecked)
        public ImageView imgChecked;

        public StepViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.img)
        public void onStepClicked(View view) {
            // The step comes from the tag set in onBindViewHolder, so it is the item last bound to
            // this icon.
            SuiviParcelStepResult item = (SuiviParcelStepResult) view.getTag(R.string.unique_step_id);
            PreviewStepsSheet sheet = new PreviewStepsSheet();
            // The sheet receives the adapter's own list reference along with the clicked step, the
            // culture id and the title.
            sheet.setStepList(steps, item, cultureId, title);
            sheet.show(suiviParcelFragment.getChildFragmentManager(), "PreviewStepsSheet");
        }
    }
}
