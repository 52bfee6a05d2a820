/*
 * Shows culture groups in a RecyclerView, with each row holding a name and an image loaded under
 * the "/npk/" path of the base URL. A tap on a row sends its group to an optional callback
 * registered with setCultureAdapterCallBack.
 */
package ma.ocp.athmar.ui.adapter;

import helpers.ViewInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.CultureGroup;
import ma.ocp.athmar.utils.Utils;

public class CultureAdapter extends RecyclerView.Adapter<CultureAdapter.MyViewHolder> {
    /**
     * The list may be null, which yields zero items.
     */
    private List<CultureGroup> mValues;

    private FragmentActivity mContext;

    private CultureAdapterCallBack cultureAdapterCallBack;

    public CultureAdapter(FragmentActivity mContext, List<CultureGroup> mValues) {

        this.mContext = mContext;


        this.mValues = mValues;

    }

    /**
     * Returns null until setCultureAdapterCallBack is called.
     */
    public CultureAdapterCallBack getCultureAdapterCallBack() {
        return cultureAdapterCallBack;
    }

    @Override
    public int getItemCount() {
        if (mValues == null) {
            return 0;
        }
        return mValues.size();
    }


    public void setCultureAdapterCallBack(CultureAdapterCallBack cultureAdapterCallBack) {
        this.cultureAdapterCallBack = cultureAdapterCallBack;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View layout;

        public TextView labelTextView;

        public ImageView cultImageView;

        public MyViewHolder(View view) {
            super(view);
            // The clickable row is the shortLinkParent view, not the whole item view.
            layout = view.findViewById(R.id.shortLinkParent);

            labelTextView = (TextView) view.findViewById(R.id.labelTextView);
            cultImageView = view.findViewById(R.id.cultureImageView);
        }


    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {



        CultureGroup group = mValues.get(position);

        holder.labelTextView.setText(group.getName());

        // The image address is passed in two parts: base_url plus "/npk/", and the group's own
        // URL.
        Utils.showImage(mContext,mContext.getString(R.string.base_url)+"/npk/",group.getUrl(),false, holder.cultImageView);



        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored while no callback is set.
                if (cultureAdapterCallBack != null) {
                    // Looks up the group again by the position captured at bind time.
                    cultureAdapterCallBack.onItemClick(mValues.get(position));
                }
            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_culture, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }







    //---------- declare interface  -------- //

    /********
     * Implement onItemClick to receive the clicks on culture items.
     */
    public interface CultureAdapterCallBack {
        void onItemClick(CultureGroup cultureGroup);

    }
}
