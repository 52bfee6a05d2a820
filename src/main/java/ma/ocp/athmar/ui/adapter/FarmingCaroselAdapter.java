/*
 * Displays products in a carousel, each with its name and an image fetched under the "/price/"
 * path of the base URL. When a product has no image object, it calls the loader's overload with a
 * null URL instead. There is no click handling.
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
import ma.ocp.athmar.bo.financial_info.product.Produit;
import ma.ocp.athmar.utils.Utils;

public class FarmingCaroselAdapter extends RecyclerView.Adapter<FarmingCaroselAdapter.MyViewHolder> {
    /**
     * A null list shows zero items.
     */
    private List<Produit> produitList;

    private FragmentActivity mContext;




    public FarmingCaroselAdapter(FragmentActivity mContext,
                          List<Produit> produitList) {

        this.mContext = mContext;


        this.produitList = produitList;

    }






    @Override
    public int getItemCount() {
        if (produitList == null)
            return 0;
        return produitList.size();
    }



    /**
     * An inner, non-static holder that keeps references to the label and image views of the
     * item_culture_carosel layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View layout;

        public TextView labelTextView;

        public ImageView cultImageView;

        public MyViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.shortLinkParent);

            labelTextView = (TextView) view.findViewById(R.id.labelTextView);
            cultImageView = view.findViewById(R.id.cultureImageView);
        }


    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        Produit product = produitList.get(position);

        holder.labelTextView.setText(product.getName());


        // Checks the image object only; a non-null image is passed as base_url plus "/price/" and
        // its URL.
        if(product.getImage()!=null)
            Utils.showImage(mContext,mContext.getString(R.string.base_url)+"/price/",product.getImage().getUrl(),false, holder.cultImageView);
        else
            Utils.showImage(mContext,null,false, holder.cultImageView);


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.item_culture_carosel, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }
}
