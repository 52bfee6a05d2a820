/*
 * Shows parcel follow-up advice items as RecyclerView rows inside SuiviParcelFragment, which
 * supplies the context, strings and child fragment manager. onCreateViewHolder inflates a row, and
 * the ViewHolder binds its views through ButterKnife. onBindViewHolder first resets the views that
 * an earlier item may have changed. It then fills the step counter, photo, description and video
 * button, and styles the row by advice type. The views also carry the data their click handlers
 * need: the image layout's tag holds the photo URL for the preview sheet, and the video layout's
 * tag holds the whole item for the video dialog.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel.adapter;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelAdviceResult;
import ma.ocp.athmar.service.TextToSpeechService;
import ma.ocp.athmar.ui.fragment.suiviparcel.PreviewImageSheet;
import ma.ocp.athmar.ui.fragment.suiviparcel.PreviewVideoDialog;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelFragment;
import ma.ocp.athmar.utils.Utils;

public class AdvicesAdapter extends RecyclerView.Adapter {
    /**
     * Every bind and click calls getContext, getString, getActivity or getChildFragmentManager on
     * this fragment, so the fragment must still be attached while rows are created, bound or
     * clicked.
     */
    private SuiviParcelFragment suiviParcelFragment;
    /**
     * Kept by reference, so the item count and positions always follow this same list object.
     */
    private List<SuiviParcelAdviceResult> list;

    //<editor-fold desc="Adapter Methods">
    public AdvicesAdapter(SuiviParcelFragment suiviParcelFragment,
                          List<SuiviParcelAdviceResult> list) {
        this.suiviParcelFragment = suiviParcelFragment;
        this.list = list;
    }

    /**
     * A null or empty title hides the title bar with INVISIBLE rather than GONE, so the row keeps
     * its height. The old title text stays in place but is not shown.
     */
    private void setTitle(ViewHolder holder, String title) {
        if (TextUtils.isEmpty(title)) holder.titleLayout.setVisibility(View.INVISIBLE);
        else {
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.txtTitle.setText(title);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns a fresh empty list when none is held, so callers can iterate without a null check.
     */
    public List<SuiviParcelAdviceResult> getItems() {
        return (list != null) ? list : new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SuiviParcelAdviceResult item = list.get(position);
        ViewHolder myHolder = (ViewHolder) holder;

        // Rows are recycled. ADVICE_IRRIGATION and EMPTY change gravity and visibilities, so these
        // reset values stop the next item bound to the same holder from inheriting them.
        myHolder.txtDescription.setGravity(Gravity.TOP);
        myHolder.imgEmpty.setVisibility(View.GONE);
        myHolder.txtEmpty.setVisibility(View.GONE);
        myHolder.imgBackground.setVisibility(View.INVISIBLE);
        myHolder.imgAdvice.setVisibility(View.VISIBLE);
        // The counter is one-based over the whole list. For example, position 2 in a list of 5
        // shows "3/5". Locale.FRANCE keeps the digit format independent of the device locale.
        myHolder.stepTextView.setText(
                String.format(Locale.FRANCE, "%d/%d", (position + 1), getItemCount()));
        // previewImageAction reads this tag. It is set even when the URL is empty, but the layout
        // is then hidden below.
        myHolder.imgAdviceLayout.setTag(item.getPhotoUrl(suiviParcelFragment.getContext()));

        // Long press reads the title and description aloud
        myHolder.rootView.setOnLongClickListener(view -> {
            TextToSpeechService.launch(suiviParcelFragment.getContext(),
                    myHolder.txtTitle.getText() + " " + myHolder.txtDescription.getText().toString(),
                    null);
            return false;
        });

        // By default the photo goes into the small circular imgAdvice. The base URL plus "/sp/" is
        // passed to Utils.showImage along with it.
        if (TextUtils.isEmpty(item.getPhotoUrl(suiviParcelFragment.getContext()))) myHolder.imgAdviceLayout.setVisibility(View.INVISIBLE);
        else {
            myHolder.imgAdviceLayout.setVisibility(View.VISIBLE);
            Utils.showImage(suiviParcelFragment.getContext(), item.getPhotoUrl(suiviParcelFragment.getContext()),
                    false, myHolder.imgAdvice, suiviParcelFragment.getContext().getString(R.string.base_url) + "/sp/");
        }

        // Each type chooses the title, the row background and the title icon. Types not listed
        // keep whatever the reset and the earlier bind left.
        switch (item.getAdviceType()) {
            case ADVICE:
                setTitle(myHolder, suiviParcelFragment.getString(R.string.suivi_parcel_conseil_moment));
                myHolder.adviceLayout.setBackgroundResource(R.drawable.suivi_parcel_advice_line_bg);
                myHolder.icTitle.setImageResource(R.drawable.ic_advice_hint);
                break;
            case TIP:
                setTitle(myHolder, suiviParcelFragment.getString(R.string.suivi_parcel_astuce_mois));
                myHolder.adviceLayout.setBackgroundResource(R.drawable.suivi_parcel_advice_tips_line_bg);
                myHolder.icTitle.setImageResource(R.drawable.ic_advice_hint);
                break;
            case ALERT:
                setTitle(myHolder, suiviParcelFragment.getString(R.string.suivi_parcel_alert));
                myHolder.adviceLayout.setBackgroundResource(R.drawable.suivi_parcel_advice_alert_line_bg);
                myHolder.icTitle.setImageResource(R.drawable.ic_advice_title_alert);
                break;
            case ADVICE_IRRIGATION:
                setTitle(myHolder, suiviParcelFragment.getString(R.string.suivi_parcel_conseil_irrigation));
                myHolder.icTitle.setImageResource(R.drawable.ic_advice_hint);
                // For irrigation advice the circular image is hidden, and a photo, if there is
                // one, moves to the large rounded background. imgAdviceLayout stays visible in
                // that case so that tapping still opens the preview.
                myHolder.imgAdvice.setVisibility(View.INVISIBLE);
                myHolder.txtDescription.setGravity(Gravity.BOTTOM);
                if (TextUtils.isEmpty(item.getPhotoUrl(suiviParcelFragment.getContext()))) {
                    myHolder.imgAdviceLayout.setVisibility(View.INVISIBLE);
                    myHolder.imgAdvice.setVisibility(View.INVISIBLE);
                    myHolder.imgBackground.setVisibility(View.INVISIBLE);
                }
                else {
                    myHolder.imgBackground.setVisibility(View.VISIBLE);
                    myHolder.imgAdviceLayout.setVisibility(View.VISIBLE);
                    Utils.showImage(suiviParcelFragment.getContext(), item.getPhotoUrl(suiviParcelFragment.getContext()),
                            false, myHolder.imgBackground, suiviParcelFragment.getContext().getString(R.string.base_url) + "/sp/");
                }
                myHolder.adviceLayout.setBackgroundResource(R.drawable.suivi_parcel_advice_line_bg);
                break;
            // The EMPTY type shows only the empty-state image and text and hides the title.
            case EMPTY:
                // A null title goes through setTitle, which hides the title bar.
                setTitle(myHolder, null);
                myHolder.adviceLayout.setBackgroundResource(R.drawable.suivi_parcel_advice_empty_line_bg);
                myHolder.imgEmpty.setVisibility(View.VISIBLE);
                myHolder.txtEmpty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // An empty description is hidden but keeps its space. This matters when gravity was just
        // switched to BOTTOM.
        if (TextUtils.isEmpty(item.getDescription())) myHolder.txtDescription.setVisibility(View.INVISIBLE);
        else {
            myHolder.txtDescription.setVisibility(View.VISIBLE);
            myHolder.txtDescription.setText(item.getDescription());
        }

        // The whole item is stored here so previewVideoAction can read its video id. The button is
        // removed with GONE when there is no video id.
        myHolder.videoLayout.setTag(item);
        myHolder.videoLayout.setVisibility(TextUtils.isEmpty(item.getVideoId()) ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is only used
        // to build the layout params.
        View view = LayoutInflater.from(suiviParcelFragment.getContext())
                .inflate(R.layout.suivi_parcel_advice_layout, parent, false);
        return new ViewHolder(view);
    }
    //</editor-fold>

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgBackground)
        public RoundedImageView imgBackground;
        @BindView(R.id.txtTitle)
        public TextView txtTitle;
        @BindView(R.id.titleLayout)
        public LinearLayout titleLayout;
        @BindView(R.id.txtDescription)
        public TextView txtDescription;
        @BindView(R.id.videoLayout)
        public LinearLayout videoLayout;
        @BindView(R.id.adviceLayout)
        public RelativeLayout adviceLayout;
        @BindView(R.id.imgAdvice)
        public CircleImageView imgAdvice;
        @BindView(R.id.imgAdviceLayout)
        public FrameLayout imgAdviceLayout;
        @BindView(R.id.imgEmpty)
        public ImageView imgEmpty;
        @BindView(R.id.txtEmpty)
        public TextView txtEmpty;
        @BindView(R.id.icTitle)
        public ImageView icTitle;
        @BindView(R.id.stepTextView)
        public TextView stepTextView;

        /**
         * Holds itemView so onBindViewHolder can attach the long-press listener to the whole row.
         */
        public View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            // ButterKnife fills the @BindView fields and the click handlers through the matching
            // ViewBinding class, so they are ready before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.imgAdviceLayout})
        public void previewImageAction(View view) {
            // The tag is the photo URL set during binding. The sheet is shown in the fragment's
            // child fragment manager, so it belongs to that fragment.
            PreviewImageSheet.newInstance(view.getTag().toString())
                    .show(suiviParcelFragment.getChildFragmentManager(), "PreviewImageSheet");
        }

        @OnClick({R.id.videoLayout})
        public void previewVideoAction(View view) {
            // The item is read from the clicked view's tag, not from the adapter position, so the
            // dialog gets the item this row was last bound to.
            SuiviParcelAdviceResult item = (SuiviParcelAdviceResult) view.getTag();

            PreviewVideoDialog dialog = new PreviewVideoDialog(suiviParcelFragment.getActivity());
            dialog.setVideoId(item.getVideoId());
            // Registering the dialog's YouTube player view as a lifecycle observer of the fragment
            // makes the player follow the fragment's lifecycle. Tapping outside the dialog does
            // not close it.
            suiviParcelFragment.getLifecycle().addObserver(dialog.getYouTubePlayerView());
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
