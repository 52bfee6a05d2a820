/*
 * Shows ShortLink entries as labelled icon tiles. Each tile gets a ProductShortLinkClickListener
 * built from this adapter, the tile's link and the value 2. openLink routes a link in one of two
 * ways. A link with a fragment is opened inside MainActivity, and the dr_crops link starts that
 * module's own activity.
 */
package ma.ocp.athmar.ui.adapter;

import app.click.ProductShortLinkClickListener;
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
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.bo.ShortLink;

public class ShortLinkAdapter extends RecyclerView.Adapter<ShortLinkAdapter.MyViewHolder> {

    /**
     * Must be a MainActivity whenever openLink is given a link with a fragment, because it is cast
     * without a check.
     */
    private Context mContext;
    private List<ShortLink> mArrayList;

    public ShortLinkAdapter(Context activity, List<ShortLink> arrayList) {
        mContext = activity;
        mArrayList = arrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_short_link, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        ShortLink link = mArrayList.get(position);
        holder.labelTextView.setText(link.label);
        // Only the tile at index 6 draws its icon in the plain image view. Every other tile uses
        // the view with a background. Both branches set both visibilities so a recycled holder
        // does not keep the other mode. INVISIBLE rather than GONE keeps the hidden view's space,
        // so tile sizes stay equal.
        if (position == 6) {
            holder.shortLinkImageView.setImageResource(link.icon);
            holder.shortLinkImageView.setVisibility(View.VISIBLE);
            holder.shortLinkWhithBackgroundImageView.setVisibility(View.INVISIBLE);
        } else {
            holder.shortLinkWhithBackgroundImageView.setImageResource(link.icon);
            holder.shortLinkImageView.setVisibility(View.INVISIBLE);
            holder.shortLinkWhithBackgroundImageView.setVisibility(View.VISIBLE);

        }

        // A new listener is attached on every bind, so a recycled tile always carries the link it
        // currently shows.
        holder.layout.setOnClickListener(new ProductShortLinkClickListener(this, link, 2));

    }

    @Override
    public int getItemCount() {

        // A null list yields zero tiles instead of an exception.
        if (mArrayList == null) {
            return 0;
        }

        return mArrayList.size();
    }



    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        public ImageView shortLinkImageView, shortLinkWhithBackgroundImageView;
        public TextView labelTextView;

        public MyViewHolder(View view) {
            super(view);
            // Clicks are attached to the shortLinkParent child, not the root item view.
            layout = (View) view.findViewById(R.id.shortLinkParent);
            shortLinkImageView = (ImageView) view.findViewById(R.id.shortLinkImageView);
            labelTextView = (TextView) view.findViewById(R.id.labelTextView);
            shortLinkWhithBackgroundImageView = (ImageView) view.findViewById(R.id.shortLinkWhithBackgroundImageView);

        }
    }


    /**
     * A fragment link replaces the current screen in MainActivity, titled with the link's title
     * string resource. A link without a fragment is acted on only when its title is menu_dr_crops.
     * Any other such link does nothing.
     */
    public void openLink(ShortLink link, View view) {


            if (link.fragment != null) {
                ((MainActivity)mContext).switchFragment(link.fragment, mContext.getString(link.title), true, true);

            }else if (link.title == R.string.menu_dr_crops){
                // The fully qualified name is needed because the imported MainActivity is a
                // different class.
                mContext.startActivity(new Intent(mContext, ma.ocp.athmar.dr_crops.ui.MainActivity.class));

            }

    }

}
