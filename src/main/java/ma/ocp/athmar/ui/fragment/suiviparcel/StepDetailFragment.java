/*
 * One pager page that describes a single step. It unwraps the step from its arguments, fills the
 * title, subtitle and second title, and loads the step icon with Glide. The HD icon is tried
 * first; the regular icon is loaded only when that request fails and the fragment still has an
 * activity.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Objects;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelStepResult;

import org.parceler.Parcels;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

public class StepDetailFragment extends Fragment {
    @BindView(R.id.img)
    public ImageView img;
    @BindView(R.id.txtTitle)
    public TextView txtTitle;
    @BindView(R.id.txtSubTitle)
    public TextView txtSubTitle;
    @BindView(R.id.txtDescription)
    public TextView txtDescription;
    @BindView(R.id.txtTitle1)
    public TextView txtTitle1;

    // Loads the HD icon and falls back to the regular icon when that load fails
    @SuppressLint("DefaultLocale")
    private void getStepImage(ImageView imageView, SuiviParcelStepResult step) {
        // Skips the load entirely when the fragment is not attached, since Glide is started here
        // with the activity.
        if (isAdded()) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            // Glide.with(activity) ties the request to the activity's lifecycle.
            RequestBuilder<Drawable> requestBuilder =
                    Glide
                            .with(activity)
                            .load(step.getIconHdUrl(getActivity()));
            // A custom target is used so that its failure callback can start the fallback request.
            SimpleTarget<Drawable> imageTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    Drawable drawable = (Drawable) resource;
                    imageView.setImageDrawable(drawable);
                }

                @Override
                public void onLoadFailed(Drawable placeholder) {
                    // The activity is read again because the failure arrives later, when the
                    // fragment may already be detached.
                    FragmentActivity fallbackActivity = StepDetailFragment.this.getActivity();
                    if (fallbackActivity == null) {
                        return;
                    }
                    Objects.requireNonNull(fallbackActivity,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    // The fallback loads straight into the view, with no further fallback if it
                    // also fails.
                    Glide
                            .with(fallbackActivity)
                            .load(step.getIconUrl(StepDetailFragment.this.getActivity()))
                            .into(imageView);
                }
            };
            requestBuilder.into(imageTarget);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suivi_parcel_step_page_layout, container, false);
        ButterKnife.bind(this, view);

        // Arguments are null only if the fragment was created without them. In that case the views
        // keep their inflated content.
        Bundle bundle = getArguments();
        if (bundle != null) {
            // This key must match the one PreviewPagerAdapter writes.
            SuiviParcelStepResult step = (SuiviParcelStepResult) Parcels.unwrap(bundle.getParcelable("SuiviParcelStepResult"));
            // The stored step number is zero-based, so page 0 appears as step 1 through the format
            // string.
            txtTitle.setText(String.format(getString(R.string.suivi_parcel_step_number), step.getStepNumber() + 1));
            txtSubTitle.setText(step.getName());
            txtTitle1.setText(step.getTitle());
            this.getStepImage(img, step);
        }
        return view;
    }
}
