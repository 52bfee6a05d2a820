/*
 * Lists financing establishment groups from an EtablissementResponse in a RecyclerView, each row
 * showing the group's name and image. The click on each row goes to a PairClickListener that holds
 * the adapter and that row's group. selectGroup hands a chosen group to the ProductFragment
 * reached through onItemSelected. That fragment then asks the server for the group's financing
 * products.
 */
package ma.ocp.athmar.demande_financement;

import app.click.PairClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;

import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.bo.etablissement.EtablissementResponse;
import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;

public class EtablissementAdapter extends RecyclerView.Adapter<EtablissementAdapter.MyViewHolder> {
    private FragmentActivity mContext;
    /**
     * Read on every count and bind, and not replaced after construction.
     */
    private EtablissementResponse etablissementResponse;
    private OnItemSelectedListener onItemSelected;

    public EtablissementAdapter(FragmentActivity context, EtablissementResponse response) {
        mContext = context;
        etablissementResponse = response;
    }

    @Override
    public int getItemCount() {
        // Any failure while reading the list, such as a null response, data or list, yields 0
        // rows, so onBindViewHolder is not called for a broken response.
        try {
            return etablissementResponse.getData().getGroupList().size();
        } catch (Exception e) {
            return 0;
        }
    }

    public OnItemSelectedListener getOnItemSelected() {
        return onItemSelected;
    }

    public void setOnItemSelected(OnItemSelectedListener onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    /**
     * Declares no methods; selectGroup casts the stored instance to
     * ProductFragment.ProductSelectionListener to reach its fragment.
     */
    public interface OnItemSelectedListener {
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        GroupList groupList = etablissementResponse.getData().getGroupList().get(position);
        holder.etablissementNameTextView.setText(groupList.getName());

        // The image location is passed as the base_url string resource plus "/finance/", together
        // with the group's own imageUrl.
        Utils.showImage(mContext, mContext.getString(R.string.base_url) + "/finance/", groupList.getImageUrl(), false, holder.etablissementNameImageView);

        // The whole row is the click target.
        holder.layout.setOnClickListener(new PairClickListener(this, groupList, 0));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemViewLayout = ViewInflater.inflate(parent, R.layout.item_demande_finance_etablissement, parent, false);
        return new MyViewHolder(itemViewLayout);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView etablissementNameTextView;
        public ImageView etablissementNameImageView;

        public MyViewHolder(View itemViewLayout) {
            super(itemViewLayout);
            layout = itemViewLayout;
            etablissementNameTextView = (TextView) itemViewLayout.findViewById(R.id.etablissementNameTextView);
            etablissementNameImageView = (ImageView) itemViewLayout.findViewById(R.id.etablissementNameImageView);
        }
    }

    public void selectGroup(GroupList groupList, View view) {
        // Nothing happens without a listener; when one is set, it must be a
        // ProductFragment.ProductSelectionListener or the cast throws ClassCastException.
        if (onItemSelected != null) {
            // Loads the financing products of the selected group
            ProductFragment fragment = ((ProductFragment.ProductSelectionListener) onItemSelected).fragment;
            // The group is stored on the fragment before the request goes out, and the request
            // asks for the products matching groupList.getCode().
            fragment.groupList = groupList;
            fragment.serverRequest(ApiUtils.getAPIDemandeFinancement(fragment.mContext),
                    GraphQlRequest.getFinanceProductRequest(fragment.mContext, groupList.getCode()), true, 9020, false,
                    true);
        }
    }

}
