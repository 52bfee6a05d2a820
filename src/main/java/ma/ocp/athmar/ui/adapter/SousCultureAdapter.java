/*
 * Lists sub-crops (Farming) as rows that each show a name and an image. The image is loaded from
 * the base_url string resource plus "/npk/" and the item's url. Tapping a row writes the chosen
 * crop's id, name and image url into the NpkSimulatorInput passed to the constructor, then hands
 * the Farming to the registered callback. The caller must set the callback with
 * setSousCultureAdapterCallBack; until then taps do nothing.
 */
package ma.ocp.athmar.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.Farming;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.utils.Utils;

public class SousCultureAdapter extends RecyclerView.Adapter<SousCultureAdapter.MyViewHolder> {
    private List<Farming> mValues;
    private FragmentActivity mContext;
    private NpkSimulatorInput mNPK;
    private SousCultureAdapterCallBack sousCultureAdapterCallBack;
    public SousCultureAdapter(FragmentActivity context,
                              List<Farming> flist,
                              NpkSimulatorInput npkSimulatorInput) {
        mContext = context;
        mValues = flist;
        mNPK = npkSimulatorInput;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (mValues == null)
            return 0;
        return mValues.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public TextView labelTextView;
        public ImageView cultImageView;


        public MyViewHolder(View v) {
            super(v);
            layout = v.findViewById(R.id.shortLinkParent);
            labelTextView = v.findViewById(R.id.labelTextView);
            cultImageView = v.findViewById(R.id.cultureImageView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sous_culture, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Farming farming = mValues.get(position);
        holder.labelTextView.setText(farming.getName());
        // The image path is the base_url resource plus "/npk/"; the item's own url is passed
        // beside it.
        Utils.showImage(mContext, mContext.getString(R.string.base_url) + "/npk/", farming.getUrl(), false, holder.cultImageView);
        // The click handler keeps the position it was bound with.
        holder.layout.setOnClickListener(view -> onItemSelected(position, view));
    }

    private void onItemSelected(int position, View view) {
        // Without a callback the shared simulator input is left unchanged, so a tap has no effect
        // at all.
        if(sousCultureAdapterCallBack != null){
            Farming farming = mValues.get(position);
            // The input is updated before the callback runs, so the callback can read the new
            // culture from it straight away.
            mNPK.setCultureId(farming.getId());
            mNPK.setCultureName(farming.getName());
            mNPK.setCultureImage(farming.getUrl());
            sousCultureAdapterCallBack.onItemClick(farming);
        }
    }

    public interface SousCultureAdapterCallBack{
        void onItemClick(Farming farming);
    }

    public SousCultureAdapterCallBack getSousCultureAdapterCallBack() {
        return sousCultureAdapterCallBack;
    }

    public void setSousCultureAdapterCallBack(SousCultureAdapterCallBack sousCultureAdapterCallBack) {
        this.sousCultureAdapterCallBack = sousCultureAdapterCallBack;
    }
}
