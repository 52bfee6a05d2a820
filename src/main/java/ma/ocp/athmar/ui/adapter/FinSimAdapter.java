/*
 * Shows saved financial simulation results as swipeable cards and lets the user delete one on the
 * server. onBindViewHolder fills each card from a FinSimResult. It resolves the card's address
 * from the result's town id against the region list, and stores the result as a tag on the delete
 * and card views. A delete goes through onDeleteClicked and removeAction, which checks
 * connectivity and asks for confirmation. callRemoveAction then sends a GraphQL delete request,
 * and only a successful reply removes the item from the shared list and refreshes the view.
 */
package ma.ocp.athmar.ui.adapter;

import app.click.DialogClickListener;
import app.click.ViewClickListener;
import helpers.ViewInflater;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureGroup;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.callback.RecycleViewCallBack;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.FinSimResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.SharePDFView;
import ma.ocp.athmar.ui.custem.SwipeRevealLayout;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class FinSimAdapter extends RecyclerView.Adapter<FinSimAdapter.MyViewHolder> {

    private static final String TAG = FinSimAdapter.class.getSimpleName();
    private FragmentActivity mContext;
    /**
     * Backing list supplied by the caller and held by reference, so the removal after a successful
     * delete also changes the caller's list.
     */
    private List<FinSimResult> mArrayList;
    private RecycleViewCallBack recycleViewCallBack;
    /**
     * Region data that AddressUtils.getAddress searches to turn a result's town id into region,
     * province and town names.
     */
    private List<Region> regionList;

    public FinSimAdapter(FragmentActivity context, List<FinSimResult> arrayList, CultureResponse cultureResponse, List<Region> regionList, RecycleViewCallBack recycleViewCallBack) {
        this.mContext = context;
        this.mArrayList = arrayList;
        this.regionList = regionList;
        this.recycleViewCallBack = recycleViewCallBack;
    }


    /**
     * Linear search over every culture group and its farmings, returning the first farming whose
     * id equals the given one by value (Integer.equals), or null when no group holds it; e.g. id 7
     * matches a farming with id 7 even when the two Integer objects differ.
     */
    public static Farming getCulture(Integer id, CultureResponse cultureResponse) {
        for (CultureGroup cultureGroup : cultureResponse.getData().getCultureGroup()) {
            for (Farming farming : cultureGroup.getFarmings()) {
                if (farming.getId().equals(id)) {
                    return farming;
                }
            }
        }
        return null;
    }

    /**
     * onBindViewHolder sets the delete view's tag to its row's FinSimResult, so this cast recovers
     * the result to remove without relying on an adapter position.
     */
    public void onDeleteClicked(View view) {
        FinSimResult finSimResult = (FinSimResult) view.getTag();
        removeAction(finSimResult);
    }

    private void onCardClicked(int position, View view) {
        // The callback is optional; with none set, a card tap does nothing.
        if (recycleViewCallBack != null)
            recycleViewCallBack.onItemClick(position);
    }

    /**
     * The pressed button is disabled before the dialog is dismissed, so it takes no further clicks
     * while the dialog closes.
     */
    private static void disableViewAndDismiss(SimpleDialog dialog, View v) {
        v.setEnabled(false);
        dialog.dismiss();
    }

    public static void dismissDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    private void removeAction(FinSimResult finSimResult) {

        // When offline, a non-cancelable notice is shown and the method returns, so neither the
        // confirmation nor the request happens until the user taps delete again.
        if (!Utils.isOnline(mContext)) {

            final SimpleDialog dialog = new SimpleDialog(mContext);

            dialog.setCancelable(false);

            dialog
                    .setDialogIcon(R.drawable.ic_network_failed)
                    .setDialogTitle(mContext.getString(R.string.app_name))
                    .setDialogMessage(mContext.getString(R.string.general_netword_error))
                    .setPositiveAction(R.string.general_ok, (v) -> disableViewAndDismiss(dialog, v))
                    .show();
            return;
        }

        final SimpleDialog dialog = new SimpleDialog(mContext);
        dialog.setDialogIcon(R.drawable.ic_dialog_delete)
                .setDialogTitle(R.string.dialog_delete_title)
                .setDialogMessage(R.string.dialog_delete_simulation_message)
                .setPositiveAction(R.string.general_yes, (v) -> {
                    // The dialog closes before the request is sent; the list changes only later,
                    // in the request's callback, and only on success.
                    disableViewAndDismiss(dialog, v);
                    callRemoveAction(finSimResult);
                })
                .setNegativeAction(R.string.general_cancel, new DialogClickListener(dialog, 1))
                .show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mArrayList == null ? 0 : mArrayList.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        FinSimResult finSimResult = mArrayList.get(position);

        // Any exception while binding, for example a result without a culture, is printed and ends
        // binding at that step. Views set before it show this row, while the rest keep what the
        // reused holder last showed.
        try {

            // Holders are reused across rows, so close(false) runs on every bind to reset the
            // swipe layout left by a previous row.
            holder.layout.close(false);

            holder.deleteView.setTag(finSimResult);
            holder.deleteView.setOnClickListener(new ViewClickListener(this, 6));

            holder.actionShareView.setFinSimResult(finSimResult);
            holder.actionShareView.setTitle(mContext.getString(R.string.fin_sim_share_title));

            holder.cardView.setTag(finSimResult);
            // The listener captures this bind's position and reports it to the callback.
            holder.cardView.setOnClickListener(v -> onCardClicked(position, v));

            Utils.showImage(mContext, finSimResult.getCulture().getUrl(), false, holder.cultureImageView);

            final String cultureName = finSimResult.getCulture().getName();

            holder.cultureTextView.setText(cultureName);
            // TextUtils.isEmpty treats null and "" alike, so an unnamed result shows its culture
            // name in both the name and culture fields.
            holder.nameTextView.setText(TextUtils.isEmpty(finSimResult.getName()) ? cultureName : finSimResult.getName());

            // GONE removes the date row from the layout when there is no creation date, while the
            // address below uses INVISIBLE and keeps its space.
            holder.txtDateCeation.setVisibility(finSimResult.getCreatedAt() != null ? View.VISIBLE : View.GONE);
            if (finSimResult.getCreatedAt() != null)
                holder.txtDateCeation.setText(mContext.getString(R.string.npk_parc_creation_date, Utils.dateToUi(finSimResult.getCreatedAt())));

            // A null parcel address means the town id was not resolved in regionList; the address
            // text is then hidden.
            AddressUtils.ParcelAddress parcelAddress = AddressUtils.getAddress(finSimResult.getTownId(), regionList);

            holder.adresseTextView.setVisibility(parcelAddress!=null ? View.VISIBLE : View.INVISIBLE);
            if (parcelAddress!=null)
                holder.adresseTextView.setText(mContext.getString(R.string.npk_result_adresse, parcelAddress.getRegion().getName(), parcelAddress.getProvince().getName(), parcelAddress.getTown().getName()));

            holder.areaTextView.setText(mContext.getString(R.string.npk_result_area, Utils.doubleToString(finSimResult.getArea().floatValue())));
            // A missing target yield shows as 0. The cast to int truncates toward zero and %,d
            // groups thousands by French locale rules, so 12500.9 becomes "12 500 MAD" with the
            // French group separator.
            float yield = finSimResult.getTargetYield() == null ? 0 : finSimResult.getTargetYield().floatValue();
            holder.txtYield.setText(String.format(Locale.FRENCH, "%,d MAD", (int) yield));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached here; RecyclerView adds it to the parent itself.
        View v = ViewInflater.inflate(parent, R.layout.item_fin_sim, parent, false);
        return new MyViewHolder(v);
    }

    private void callRemoveAction(FinSimResult finSimResult) {
        // The profile id and the stored "TOKEN" value (null if never saved) go with the request,
        // which is built for this result's id under that profile.
        int profileId = ProfileSharedPrefs.getProfileId(mContext);
        String token = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);

        ApiUtils.getAPIService(mContext)
                .graphQlRequest2(Utils.encodedhashKey(mContext), token, LocaleHelper.getLocalForServer(mContext), GraphQlRequest.getFinSimDeleteRequest(mContext, finSimResult.getId(), profileId))
                .enqueue(new Callback<ApiGenericResponse<ApiDataBooleanResponse>>() {
                    @Override
                    public void onResponse(Call<ApiGenericResponse<ApiDataBooleanResponse>> call, Response<ApiGenericResponse<ApiDataBooleanResponse>> response) {
                        Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
                        // Success needs a body and a null error message inside its result; an
                        // error message or a missing body leaves the item in place.
                        if (response.body() != null && response.body().getData().getResult().getErrorMessage() == null) {
                            // remove(Object) drops the first element equal to the result, and
                            // notifyDataSetChanged rebinds every row, since the positions after it
                            // shift.
                            mArrayList.remove(finSimResult);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiGenericResponse<ApiDataBooleanResponse>> call, Throwable t) {
                        // A network failure is only logged; the card stays and the user sees no
                        // message.
                        Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
                    }
                });
    }

    /**
     * Holds one item_fin_sim row's views, looked up once when the holder is created and reused on
     * every bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View deleteView;
        public View cardView;
        public SwipeRevealLayout layout;
        public TextView cultureTextView;
        public ImageView cultureImageView;
        public TextView nameTextView;
        public TextView areaTextView;
        public TextView adresseTextView;
        public TextView txtDateCeation;
        public TextView txtYield;
        public SharePDFView actionShareView;

        public MyViewHolder(View itemView) {
            super(itemView);

            // The inflated root itself must be a SwipeRevealLayout, or this cast throws.
            layout = (SwipeRevealLayout) itemView;
            cultureImageView = itemView.findViewById(R.id.cultureImageView);
            cultureTextView = itemView.findViewById(R.id.cultureTextView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            txtDateCeation = itemView.findViewById(R.id.dateCeationParcelleTextView);
            adresseTextView = itemView.findViewById(R.id.adresseTextView);
            areaTextView = itemView.findViewById(R.id.areaTextView);
            txtYield = itemView.findViewById(R.id.txtYield);

            deleteView = itemView.findViewById(R.id.deleteRelaliveLayout);
            actionShareView = itemView.findViewById(R.id.actionShare);

            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
