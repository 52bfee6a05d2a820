/*
 * Shows the user's followed parcels as swipeable rows in a RecyclerView and lets one be deleted
 * through a GraphQL request. The adapter keeps the caller's list and edits it in place. A delete
 * swipe opens a confirmation dialog, or a network-error dialog when offline. Confirming disables
 * the dialog and sends the request, and a reply with no error message removes the item and redraws
 * the list. Binding fills each row's culture, date, address, step, sowing counter and a row of
 * operation progress bars, and a tap on an open parcel reports its position to the callback.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel.adapter;

import app.click.PairClickListener;
import app.click.ViewClickListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.callback.RecycleViewCallBack;
import ma.ocp.athmar.data.graphql.api.model.ApiBooleanResult;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelStepResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.SwipeRevealLayout;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.suiviparcel.CultureHelper;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class SuiviParcelAdapter extends RecyclerView.Adapter<SuiviParcelAdapter.MyViewHolder> {
    private static final String TAG = "SuiviParcelAdapter";

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView,
                cultureTextView,
                txtDateCeation,
                adresseTextView,
                txtStepTitle,
                txtSemiCounter,
                txtSemi;
        public SwipeRevealLayout layout;
        public ImageView cultureImageView;
        public View deleteView, cardView;
        public ViewGroup progressContainer;

        public MyViewHolder(View view) {
            super(view);
            layout = (SwipeRevealLayout) view;
            cultureImageView = (ImageView) view.findViewById(R.id.cultureImageView);
            cultureTextView = (TextView) view.findViewById(R.id.cultureTextView);
            nameTextView = (TextView) view.findViewById(R.id.nameTextView);

            txtDateCeation = (TextView) view.findViewById(R.id.dateCeationParcelleTextView);
            adresseTextView = (TextView) view.findViewById(R.id.adresseTextView);
            txtStepTitle = (TextView) view.findViewById(R.id.txtStepTitle);
            txtSemiCounter = (TextView) view.findViewById(R.id.txtSemiCounter);
            txtSemi = (TextView) view.findViewById(R.id.txtSemi);
            deleteView = view.findViewById(R.id.deleteRelaliveLayout);
            cardView = view.findViewById(R.id.cardView);
            progressContainer = (ViewGroup) view.findViewById(R.id.progressContainer);
        }
    }

    /**
     * Culture catalogue handed to CultureHelper on every bind to look up the row's culture name
     * and image.
     */
    private CultureResponse cultureResponse;
    /**
     * The caller's list, held by reference, so a successful delete also removes the item from the
     * caller's copy; getItemCount treats null as empty.
     */
    private List<SuiviParcelResult> mArrayList;
    private FragmentActivity mContext;
    private RecycleViewCallBack recycleViewCallBack;
    /**
     * Confirmation dialog of the latest delete; each removeAction replaces it, and confirmRemove,
     * dismissDialog and both request callbacks act on whichever instance is stored here.
     */
    private SimpleDialog removeDialog;

    public SuiviParcelAdapter(FragmentActivity mContext, List<SuiviParcelResult> mArrayList, CultureResponse cultureResponse, RecycleViewCallBack recycleViewCallBack) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.cultureResponse = cultureResponse;
        this.recycleViewCallBack = recycleViewCallBack;

    }

    /**
     * Sends the delete for one parcel with the stored profile id and token; the list is only
     * changed later, inside the response callback.
     */
    private void callRemoveAction(final SuiviParcelResult result) {
        int profileId = ProfileSharedPrefs.getProfileId(mContext);
        String token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);

        ApiUtils.getAPISPService(mContext).graphQlRequest2(Utils.encodedhashKey(mContext), token, LocaleHelper.getLocalForServer(mContext), GraphQlRequest.getSuiviParcelDeleteRequest(mContext, result.getId(), profileId)).enqueue(new Callback<ApiGenericResponse<ApiDataBooleanResponse>>() {
            @Override
            public void onFailure(Call<ApiGenericResponse<ApiDataBooleanResponse>> call, Throwable t) {
                Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
                // The dialog is closed on a network failure too, then a toast reports the error;
                // the item stays in the list.
                if (removeDialog != null) {
                    removeDialog.dismiss();
                }
                Toast.makeText(mContext, R.string.general_netword_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ApiGenericResponse<ApiDataBooleanResponse>> call, Response<ApiGenericResponse<ApiDataBooleanResponse>> response) {
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
                // an unsuccessful response carries no body
                ApiGenericResponse<ApiDataBooleanResponse> body = response.body();
                // A null body or null data both end in a null result, which is handled as a
                // refused delete.
                ApiBooleanResult apiResult = body != null && body.getData() != null ? body.getData().getResult() : null;

                // The dialog closes whatever the outcome, but unlike onFailure no message is shown
                // when the server refuses.
                if (removeDialog != null) {
                    removeDialog.dismiss();
                }

                // Success needs a result with no error message; the item is removed by equality
                // and the whole list is redrawn, not only the one row.
                if (apiResult != null && apiResult.getErrorMessage() == null) {

                    mArrayList.remove(result);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Takes the first step as the current one; an empty step list throws.
     */
    private SuiviParcelStepResult getCurrentStep(SuiviParcelResult result) {
        return (SuiviParcelStepResult) result.getSteps().get(0);
    }

    private void removeAction(final SuiviParcelResult result) {
        // The online check runs before anything else, so when offline no confirmation dialog is
        // created and removeDialog keeps its previous value.
        if (!Utils.isOnline(mContext)) {
            final SimpleDialog dialog = new SimpleDialog(mContext);
            dialog.setCancelable(false);
            dialog.setDialogIcon(R.drawable.ic_network_failed)
                    .setDialogTitle(mContext.getString(R.string.app_name))
                    .setDialogMessage(mContext.getString(R.string.general_netword_error))
                    .setPositiveAction(R.string.general_ok, view -> {
                        // Disabling the button before dismissing makes a second quick tap do
                        // nothing.
                        view.setEnabled(false);
                        dialog.dismiss();
                    })
                    .show();
            return;
        }

        // Stored in the field so the confirm and cancel actions and the request callbacks reach
        // this same instance.
        removeDialog = new SimpleDialog(mContext);
        removeDialog.setDialogIcon(R.drawable.ic_dialog_delete)
                .setDialogTitle(R.string.dialog_delete_title)
                .setDialogMessage(R.string.dialog_delete_suivi_parcel_message)
                .setPositiveAction(R.string.general_yes, new PairClickListener(this, result, 7))
                .setNegativeAction(R.string.general_cancel, new ViewClickListener(this, 24))
                .show();
    }

    public void confirmRemove(SuiviParcelResult result, View view) {
        view.setEnabled(false);
        // The pressed button and the dialog are disabled so the request cannot be sent twice; the
        // dialog stays open until the response or failure arrives.
        removeDialog.disable();
        callRemoveAction(result);
    }

    public void dismissDialog(View view) {
        // Closes the confirmation without sending anything; the view argument is not used.
        removeDialog.dismiss();
    }

    /**
     * Looks up region, province and town from the parcel's town id and formats them into one
     * string.
     */
    private void setAddress(SuiviParcelResult result, TextView txt) {

        AddressUtils.ParcelAddress parcelAddress = AddressUtils.getInstance().getAddress(result.getTownId());

        // show location
        txt.setVisibility(parcelAddress != null ? View.VISIBLE : View.INVISIBLE);

        // With no match the view turns INVISIBLE, keeping its space, and its old text is left in
        // place but hidden.
        if (parcelAddress != null) {
            String address = mContext.getString(R.string.npk_result_adresse, parcelAddress.getRegion().getName(),
                    parcelAddress.getProvince().getName(), parcelAddress.getTown().getName());
            txt.setText(address);
        }
    }

    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Fetched outside the try block, so an out-of-range position throws instead of being
        // swallowed.
        SuiviParcelResult suiviParcelResult = mArrayList.get(position);

        // Any exception while binding is printed and swallowed. The rest of the row then keeps
        // whatever it showed before.
        try {
            // Recycled rows may still be swiped open from a previous item, so the swipe is closed
            // without animation.
            holder.layout.close(false);

            //culture
            CultureHelper cultureHelper = CultureHelper.getInstance();
            // init runs on every bind with the same culture response before the lookup.
            cultureHelper.init(cultureResponse);
            Farming curCulture = cultureHelper.getCulture(suiviParcelResult.getCultureId());
            if (curCulture != null) {
                Utils.showImage(mContext, curCulture.getUrl(), false, holder.cultureImageView);
            } else {
                // Clearing the image keeps a recycled row from showing the previous item's culture
                // picture.
                holder.cultureImageView.setImageDrawable(null);
            }
            String cultureName = curCulture != null ? curCulture.getName() : null;
            holder.cultureTextView.setText(cultureName);

            // parcel name, falling back to the culture name
            holder.nameTextView.setText(!TextUtils.isEmpty(suiviParcelResult.getName()) ? suiviParcelResult.getName() : cultureName);

            // Time creation
            if (suiviParcelResult.getCreatedAt() != null) {
                // Visibility is set in both branches because a recycled row may have had it
                // hidden.
                holder.txtDateCeation.setVisibility(View.VISIBLE);
                holder.txtDateCeation.setText(mContext.getString(R.string.npk_parc_creation_date, Utils.dateToUi(suiviParcelResult.getCreatedAt())));
            } else
                holder.txtDateCeation.setVisibility(View.GONE);

            // set address
            setAddress(suiviParcelResult, holder.adresseTextView);

            // step title
            holder.txtStepTitle.setText(suiviParcelResult.getCurrentStepName());

            // closed indicator
            if (suiviParcelResult.isClose()) {
                // For a closed parcel the before/after label is hidden and the counter shows the
                // closed text instead, visible only when the parcel has sowing.
                holder.txtSemi.setVisibility(View.GONE);
                holder.txtSemiCounter.setText(R.string.suivi_parcel_closed);
                holder.txtSemiCounter.setVisibility(suiviParcelResult.HasSowing() ? View.VISIBLE : View.INVISIBLE);
            } else {
                holder.txtSemiCounter.setVisibility(suiviParcelResult.HasSowing() ? View.VISIBLE : View.INVISIBLE);
                holder.txtSemi.setVisibility(suiviParcelResult.HasSowing() ? View.VISIBLE : View.INVISIBLE);
                // computing semi date
                Integer daysDiff = suiviParcelResult.getSemiCount();

                // Example: a count of -5 gives the before-sowing label and "5" plus the day
                // suffix; 3 gives the after-sowing label and "3"; null gives "--" plus the suffix,
                // and txtSemi keeps whatever label it had.
                String daysDiffStr = "--";

                // a negative count means days before sowing
                if (daysDiff != null) {
                    if (daysDiff < 0) {
                        // The sign only picks the label; the counter always shows the absolute
                        // number of days.
                        daysDiff = daysDiff * -1;
                        holder.txtSemi.setText(R.string.suivi_parcel_avant_semi);
                    } else holder.txtSemi.setText(R.string.suivi_parcel_apres_semi);
                    daysDiffStr = Integer.toString(daysDiff);
                }

                daysDiffStr += mContext.getString(R.string.suivi_parcel_jour);
                holder.txtSemiCounter.setText(daysDiffStr);
            }
            //Progress bar
            holder.progressContainer.removeAllViews();
            // Runs only when the operation count is known; the container was emptied above so bars
            // from a recycled row do not pile up.
            if (suiviParcelResult.getOpeCountAll() != null) {
                for (int i = 0; i < suiviParcelResult.getOpeCountAll(); i++) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    inflater.inflate(R.layout.suivi_parcel_step_progress_operation_item, holder.progressContainer, true);
                    // Each inflate appends one bar to the emptied container, so child i is the bar
                    // just added. Example: 4 operations with 2 previous gives full, full, empty,
                    // empty.
                    ProgressBar progressBar = (ProgressBar) holder.progressContainer.getChildAt(i);
                    progressBar.setMax(100);
                    progressBar.setProgress(i < suiviParcelResult.getOpeCountPrev() ? 100 : 0);
                }
            }

            // delete action
            holder.deleteView.setTag(suiviParcelResult);
            // The item is read back from the view's tag, so the click acts on the row's current
            // item rather than a value captured earlier.
            holder.deleteView.setOnClickListener(view -> removeAction((SuiviParcelResult) view.getTag()));

            // click action
            holder.cardView.setTag(suiviParcelResult);
            holder.cardView.setOnClickListener(view -> {
                SuiviParcelResult tag = (SuiviParcelResult) view.getTag();
                // Closed parcels ignore taps, and the position passed on is the one captured when
                // this row was bound.
                if (recycleViewCallBack != null && !tag.isClose()) {
                    recycleViewCallBack.onItemClick(position);
                }
            });

        } catch (Exception ex) {
            // Only the stack trace is printed; the row stays on screen as far as it was filled.
            ex.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent because RecyclerView adds the view itself; the layout's root
        // must be a SwipeRevealLayout since the holder casts it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suivi_parcel_list_item, parent, false);
        return new MyViewHolder(itemView);
    }
}
