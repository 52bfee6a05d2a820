/*
 * Lists finance products from a FinanceProductResponse in a RecyclerView, showing each product's
 * name, duration, short description and image. Each row gets a DialogPairClickListener built from
 * this adapter, the product and index 1. onProductClick passes a product to the registered
 * OnItemSelectedListener when one is set.
 */
package ma.ocp.athmar.demande_financement;

import app.click.DialogPairClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.bo.product.FinanceProductResponse;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.utils.Utils;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    /**
     * Implemented by the screen that hosts the list, to receive the tapped product.
     */
    public interface OnItemSelectedListener {
        void onProductSelected(ProductsList productsList);
    }
    /**
     * May be null; onProductClick then does nothing.
     */
    private OnItemSelectedListener onItemSelected;

    private FragmentActivity mContext;
    private FinanceProductResponse finProductResponse;

    /**
     * The view argument is ignored; only the product is forwarded.
     */
    public void onProductClick(ProductsList p, View view) {
        if (onItemSelected != null) {
            onItemSelected.onProductSelected(p);
        }
    }


    /**
     * Caches the row's child views so binding does not repeat the lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView productNameTextView;
        public TextView dureeTextView;
        public TextView shortDescription;
        public ImageView organismeImageView;
        public View layout;

        public MyViewHolder(View v) {
            super(v);
            layout = v;
            productNameTextView =  v.findViewById(R.id.productNameTextView);
            dureeTextView = v.findViewById(R.id.dureeTextView);
            shortDescription = v.findViewById(R.id.shortDescription);
            organismeImageView = v.findViewById(R.id.organismeImageView);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public ProductAdapter(FragmentActivity mContext, FinanceProductResponse financeProductResponse) {
        this.mContext = mContext;
        finProductResponse = financeProductResponse;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ProductAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demande_finance_product_list, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ProductAdapter.MyViewHolder holder, int position) {
        // Reads the product from the response at each bind, so the adapter shows whatever list the
        // response holds when it is asked.
        final ProductsList product = finProductResponse.getData().getProductsList().get(position);

        // A new listener is set on each bind because holders are reused for other positions.
        holder.layout.setOnClickListener(new DialogPairClickListener(this, product, 1));
        holder.productNameTextView.setText(product.getDesignation());
        holder.dureeTextView.setText(product.getDuration());
        holder.shortDescription.setText(product.getShortDescription());
        Utils.showImage(mContext,"",product.getProductImageUrl(mContext), false, holder.organismeImageView);
    }

    @Override
    public int getItemCount() {
        // Any exception along the chain, such as a null response or data, counts as zero rows, so
        // the list is simply empty.
        try {
            return finProductResponse.getData().getProductsList().size();
        } catch (Exception e) {
            return 0;
        }
    }

    public OnItemSelectedListener getOnItemSelected() {
        return onItemSelected;
    }

    /**
     * Can be set or replaced at any time; it is read only when a click arrives.
     */
    public void setOnItemSelected(OnItemSelectedListener onItemSelected) {
        this.onItemSelected = onItemSelected;
    }
}
