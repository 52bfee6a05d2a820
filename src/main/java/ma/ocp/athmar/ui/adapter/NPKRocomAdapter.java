/*
 * Binds saved simulation results to swipeable rows, resolving each row's culture and address by id
 * against the culture catalogue and the region tree given at construction. onBindViewHolder fills
 * the fields, hides blocks whose data is absent, and passes taps on the info area to the callback
 * with the row position. A tap on the delete view goes through onDeleteClick, which reads the
 * result from the view tag, then removeAction, which shows an offline notice or a confirmation,
 * then callRemoveAction, which sends the delete request and, on success, removes the result and
 * refreshes. The list is the caller's own object, so that removal changes it for the caller too.
 */
package ma.ocp.athmar.ui.adapter;

import app.click.DialogClickListener;
import android.util.Log;
import android.view.LayoutInflater;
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
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.bo.npk2.CultureCategory;
import ma.ocp.athmar.bo.npk2.NPK2CultureResponse;
import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.callback.RecycleViewCallBack;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.SwipeRevealLayout;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class NPKRocomAdapter extends RecyclerView.Adapter<NPKRocomAdapter.MyViewHolder> {

    private static final String TAG = NPKRocomAdapter.class.getSimpleName();

    private FragmentActivity mContext;
    /**
     * Rows map one to one onto this list by position. getItemCount treats null as empty, and a
     * confirmed delete removes the entry in place.
     */
    private List<NpkSimulatorResult> mArrayList;
    private RecycleViewCallBack recycleViewCallBack;
    /**
     * getCulture searches this on every bind and reads its data without a null check, so a missing
     * payload throws inside the bind's outer catch.
     */
    private NPK2CultureResponse cultureResponse;
    private List<Region> regionList;

    public NPKRocomAdapter(FragmentActivity mContext, List<NpkSimulatorResult> mArrayList, NPK2CultureResponse cultureResponse, List<Region> regionList, RecycleViewCallBack recycleViewCallBack) {
        this.mContext = mContext;
        this.mArrayList = mArrayList;
        this.cultureResponse = cultureResponse;
        this.regionList = regionList;
        this.recycleViewCallBack = recycleViewCallBack;
    }

    /**
     * Walks every region, province and town in order and returns the first town whose id equals
     * townId, wrapped with its parent region and province. It returns null when nothing matches,
     * including when townId is null, because equals with a null argument is false. The cost grows
     * with the total number of towns and is paid on each bind.
     */
    private AddressUtils.ParcelAddress getAddress(Integer townId) {
        for (Region region : regionList) {
            for (Province pro : region.getProvinces()) {
                for (Town town : pro.getTowns()) {
                    if(town.getId().equals(townId))
                        return new AddressUtils.ParcelAddress(region, pro, town);
                }
            }
        }
        return null;
    }

    /**
     * Runs the same nested search over category, group and farming and returns the first match or
     * null. The bind turns a null result into an empty image and name.
     */
    private Farming getCulture(Integer farmignId) {

        for (CultureCategory category : cultureResponse.getData().getCultureCategory()) {
            for (CultureGroup cultureGroup : category.getCultureGroups()) {
                for (Farming farming : cultureGroup.getFarmings()) {
                    if(farming.getId().equals(farmignId))
                        return farming;
                }
            }
        }
        return null;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_npk_recom, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final NpkSimulatorResult item = mArrayList.get(position);

        // A single try covers the whole bind. If a step throws, the remaining fields of this row
        // are not set, and the exception is only printed.
        try {

            // getCulture is called once and reused for the image and the name.
            Farming culture = getCulture(item.culture.id);
            // Both branches write the image and the name, so a recycled holder never keeps the
            // culture of the row it showed before.
            if (culture != null) {
                Utils.showImage(mContext, culture.getUrl(), false, holder.cultureImageView);
                holder.cultureTextView.setText(culture.getName());
            } else {
                holder.cultureImageView.setImageDrawable(null);
                holder.cultureTextView.setText("");
            }

            holder.nameTextView.setText(item.getName());
            // A holder that was swiped open before reuse is put back in its closed state before it
            // shows the new item.
            holder.swipeRevealLayout.close(false);
            // Without a creation date the line is GONE and takes no space in the row.
            if (item.getCreatedAt() != null) {
                holder.dateCeationParcelleTextView.setVisibility(View.VISIBLE);
                holder.dateCeationParcelleTextView.setText(mContext.getString(R.string.npk_parc_creation_date, Utils.dateToUi(item.getCreatedAt())));
            } else
                holder.dateCeationParcelleTextView.setVisibility(View.GONE);

            // When no town matches, the address is made INVISIBLE rather than GONE, so it still
            // keeps its space in the layout.
            AddressUtils.ParcelAddress address = getAddress(item.getTownId());
            if (address != null) {
                holder.adresseTextView.setVisibility(View.VISIBLE);
                holder.adresseTextView.setText(mContext.getString(R.string.npk_result_adresse, address.getRegion().getName(), address.getProvince().getName(), address.getTown().getName()));
            } else
                holder.adresseTextView.setVisibility(View.INVISIBLE);

            // A failure here only skips the area text. This inner catch lets the steps below still
            // run, which the outer catch would not.
            try {
                String area = Utils.doubleToString(item.getArea());
                holder.areaTextView.setText(mContext.getString(R.string.npk_result_area, area));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The regional block is hidden with INVISIBLE and keeps its space, while the
            // soil-analysis block below uses GONE. Each value goes through %s, so it shows in its
            // toString form.
            if (item.hasReg()) {
                holder.regionRelativeLayout.setVisibility(View.VISIBLE);
                holder.formRegNTextView.setText(String.format("%s", item.getnRegional()));
                holder.formRegPTextView.setText(String.format("%s", item.getpRegional()));
                holder.formRegKTextView.setText(String.format("%s", item.getkRegional()));
            } else
                holder.regionRelativeLayout.setVisibility(View.INVISIBLE);

            if (item.hasSoilAnalysis()) {
                holder.specRelativeLayout.setVisibility(View.VISIBLE);
                holder.formSpecNTextView.setText(String.format("%s", item.getnNeed()));
                holder.formSpecPTextView.setText(String.format("%s", item.getpNeed()));
                holder.formSpecKTextView.setText(String.format("%s", item.getkNeed()));
            } else
                holder.specRelativeLayout.setVisibility(View.GONE);

            try {

                // The regional unit is used when present, otherwise the general unit. For a yield
                // Y with a null regional unit and unit U, the text is Y formatted by
                // doubleToString, a space, then U.
                String unitRegional = "";
                if (item.getUnitRegional() != null)
                    unitRegional = item.getUnitRegional();
                else
                    unitRegional = item.getUnit();

                // A null yield throws here. The catch clears the text in the view.
                holder.rendTextView.setText(String.format(Locale.FRENCH, "%s %s",
                        Utils.doubleToString(item.getYield().doubleValue()), unitRegional));
            } catch (Exception e) {
                holder.rendTextView.setText("");
                e.printStackTrace();
            }

            // The tag is rewritten on each bind, so the shared method reference below always finds
            // the item this holder now shows.
            holder.deleteView.setTag(item);
            holder.deleteView.setOnClickListener(this::onDeleteClick);

            // position is captured at bind time. A successful delete calls notifyDataSetChanged,
            // which rebinds the visible rows and so refreshes these captured positions.
            holder.infoParceRL.setOnClickListener(view -> {
                if (recycleViewCallBack != null)
                    recycleViewCallBack.onItemClick(position);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null list counts as empty, so no rows appear and no bind runs.
     */
    @Override
    public int getItemCount() {
        if (mArrayList == null)
            return 0;
        return mArrayList.size();
    }

    /**
     * Looks up each child view once per inflated row so that binds can reuse the references. Each
     * cast assumes item_npk_recom holds that id with that view type.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView nameTextView, areaTextView;
        public TextView dateCeationParcelleTextView;
        public TextView adresseTextView;
        public TextView cultureTextView;
        public ImageView cultureImageView;
        public View infoParceRL;
        public View deleteView;
        public View regionRelativeLayout;
        public View specRelativeLayout;
        public TextView formRegNTextView;
        public TextView formRegPTextView;
        public TextView formRegKTextView;
        public TextView formSpecNTextView;
        public TextView formSpecPTextView;
        public TextView formSpecKTextView;
        public TextView rendTextView;
        public SwipeRevealLayout swipeRevealLayout;

        public MyViewHolder(View view) {
            super(view);
            layout = view;
            swipeRevealLayout = (SwipeRevealLayout) view.findViewById(R.id.mSwipeRevealLayout);
            cultureImageView = (ImageView) view.findViewById(R.id.cultureImageView);
            cultureTextView = (TextView) view.findViewById(R.id.cultureTextView);
            nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            dateCeationParcelleTextView = (TextView) view.findViewById(R.id.dateCeationParcelleTextView);
            adresseTextView = (TextView) view.findViewById(R.id.adresseTextView);
            // The area text is held by the view whose id is messageTextView.
            areaTextView = (TextView) view.findViewById(R.id.messageTextView);
            regionRelativeLayout = view.findViewById(R.id.regionRelativeLayout);
            formRegNTextView = (TextView) view.findViewById(R.id.formRegNTextView);
            formRegPTextView = (TextView) view.findViewById(R.id.formRegPTextView);
            formRegKTextView = (TextView) view.findViewById(R.id.formRegKTextView);
            specRelativeLayout = view.findViewById(R.id.specRelativeLayout);
            // The soil-analysis N, P and K values go into the views with the formEng ids.
            formSpecNTextView = (TextView) view.findViewById(R.id.formEngNTextView);
            formSpecPTextView = (TextView) view.findViewById(R.id.formEngPTextView);
            formSpecKTextView = (TextView) view.findViewById(R.id.formEngKTextView);
            rendTextView = (TextView) view.findViewById(R.id.rendTextView);
            deleteView = view.findViewById(R.id.deleteRelaliveLayout);
            infoParceRL = view.findViewById(R.id.infoParceRL);

        }
    }

    /**
     * Relies on the tag set in onBindViewHolder. The cast assumes nothing else puts a different
     * tag on the delete view.
     */
    private void onDeleteClick(View view) {
        NpkSimulatorResult npkSimulator = (NpkSimulatorResult) view.getTag();

        removeAction(npkSimulator);

    }

    /**
     * When offline, only a non-cancelable notice with an OK button appears and nothing is sent.
     * When online, the confirmation's positive action must be tapped before callRemoveAction runs.
     */
    private void removeAction(final NpkSimulatorResult npkSimulatorResult) {

        if (!Utils.isOnline(mContext)) {
            SimpleDialog dialog = new SimpleDialog(mContext);
            dialog.setCancelable(false);
            dialog.setDialogIcon(R.drawable.ic_network_failed)
                    .setDialogTitle(mContext.getString(R.string.app_name))
                    .setDialogMessage(mContext.getString(R.string.general_netword_error))
                    .setPositiveAction(R.string.general_ok, OnClickListener -> {

                        dialog.dismiss();
                    })
                    .show();

        } else {

            final SimpleDialog dialog = new SimpleDialog(mContext);
            dialog.setDialogIcon(R.drawable.ic_dialog_delete)
                    .setDialogTitle(R.string.dialog_delete_title)
                    .setDialogMessage(R.string.dialog_delete_simulation_message)
                    .setPositiveAction(R.string.general_yes, OnClickListener -> {
                        // The tapped button is disabled before the dialog is dismissed, so a quick
                        // second tap cannot start a second delete request.
                        OnClickListener.setEnabled(false);
                        dialog.dismiss();
                        callRemoveAction(npkSimulatorResult);

                    })
                    .setNegativeAction(R.string.general_cancel, new DialogClickListener(dialog, 2)).show();

        }

    }

    /**
     * Disables the tapped view before dismissing, so a repeated tap during dismissal has no
     * effect.
     */
    public static void onCancelClick(SimpleDialog dialog, View v) {
        v.setEnabled(false);
        dialog.dismiss();
    }

    /**
     * Reads the profile id and the access token stored under TOKEN, which is null when none was
     * saved. It then builds the delete request for this result's id and enqueues it, so the call
     * returns at once and the outcome arrives in the callback. Retrofit on Android delivers these
     * callbacks on the main thread, where the list change and notifyDataSetChanged have to happen.
     */
    private void callRemoveAction(final NpkSimulatorResult npkSimulatorResult) {

        int agricultureProfileId = ProfileSharedPrefs.getProfileId(mContext);
        String accessToken = SharedPrefsUtils.getStringFromPrefs(mContext, "TOKEN", null);

        Call<ApiGenericResponse<ApiDataBooleanResponse>> call = ApiUtils.getAPINPK2(mContext).graphQlRequest2(Utils.encodedhashKey(mContext), accessToken,
                LocaleHelper.getLocalForServer(mContext),
                GraphQlRequest.getNPKSimDeleteRequest(mContext, npkSimulatorResult.getId(), agricultureProfileId));
        call.enqueue(new Callback<ApiGenericResponse<ApiDataBooleanResponse>>() {
            @Override
            public void onResponse(Call<ApiGenericResponse<ApiDataBooleanResponse>> call, Response<ApiGenericResponse<ApiDataBooleanResponse>> response) {
                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");

                // A delete counts as done only when a body exists and its result has no error
                // message. List.remove(Object) drops the first entry equal to the captured result.
                // A rejected call, like onFailure, leaves the row in place with only a log line.
                if (response.body() != null && response.body().getData().getResult().getErrorMessage() == null) {

                    mArrayList.remove(npkSimulatorResult);
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<ApiGenericResponse<ApiDataBooleanResponse>> call, Throwable t) {
                Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
            }
        });

    }

}
