/*
 * Shows one financing product, taken from the arguments built by newInstance: its image, the
 * group's logo, its designation, its HTML description and a phone number. The product and group
 * are wrapped with Parceler into the arguments bundle and unwrapped in init. init runs from
 * onViewCreated, once the inflated view is in mView. The launch button leads to NewRequestFragment
 * with the same product and group, and the phone number starts a call through Utils.
 */
package ma.ocp.athmar.demande_financement;

import app.click.ProductShortLinkClickListener;
import app.click.ProductGroupClickListener;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.parceler.Parcels;

import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.bo.etablissement.GroupList;
import ma.ocp.athmar.demande_financement.bo.product.ProductsList;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.Utils;

public class ProductDetailFragment extends BaseFragment  {

    //region unit vue elements
    private RecyclerView mRecyclerView;
    //endregion

    //region cycle de vie
    public static ProductDetailFragment newInstance(ProductsList object, GroupList organisme) {
        // The keys "ProductsList" and "GroupList" must match the ones init reads back. The objects
        // go into the bundle as Parceler wrappers, which is why Parcels.wrap is used here and
        // Parcels.unwrap on the way out.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductsList", Parcels.wrap(object));
        bundle.putParcelable("GroupList", Parcels.wrap(organisme));

        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setActionHeader(9002);

        mView = inflater.inflate(R.layout.fragment_financement_product_detail, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init looks up views through mView, so it has to run here, after onCreateView has
        // inflated and stored the layout.
        init();
    }


    private void init() {

        //get object from arguments
        ProductsList product = (ProductsList) Parcels.unwrap(getArguments().getParcelable("ProductsList"));
        GroupList groupList = (GroupList) Parcels.unwrap(getArguments().getParcelable("GroupList"));

        //set toolbar title
        toolbar.setTitle(product.getDesignation());

        //image
        Utils.showImage(mContext, "", product.getProductImageUrl(mContext), false, (ImageView) mView.findViewById(R.id.productImageView));
        // The product image is given an empty prefix, while the group logo path is appended to
        // base_url plus "/finance/".
        Utils.showImage(mContext, mContext.getString(R.string.base_url)+"/finance/", product.getGroupImageUrl(), false, (ImageView) mView.findViewById(R.id.organismeImageView));

        ((TextView) mView.findViewById(R.id.designationTextView)).setText(product.getDesignation());
        ((TextView) mView.findViewById(R.id.descriptionTextView)).setText(Html.fromHtml(product.getDescription()));

        View launchButton = mView.findViewById(R.id.launchButton);
        // Only an explicit false hides the button; a null flag leaves it visible, so a product
        // without the field can still start a request.
        if (product.getCanCreateRequest() != null &&  ! product.getCanCreateRequest()){
            launchButton.setVisibility(View.GONE);
        }else {
            launchButton.setVisibility(View.VISIBLE);
        }
        launchButton.setOnClickListener(new ProductGroupClickListener(this, product, groupList, 0));

        TextView phoneNumberTextView = ((TextView) mView.findViewById(R.id.phoneNumberTextView));
        phoneNumberTextView.setText(product.getPhoneNumber());
        phoneNumberTextView.setOnClickListener(new ProductShortLinkClickListener(this, product, 0));


    }

    public void onLaunchClick(ProductsList product, GroupList list, View v) {

        // The hosting activity is assumed to be MainActivity. The new fragment gets the product
        // and group handed over by the click listener.
        MainActivity activity = (MainActivity) mContext;
        activity.switchFragment(NewRequestFragment.newInstance(product, list), "", true, true);

    }

    public void onPhoneClick(ProductsList product, View v) {
        Utils.calPhoneNumbver(mContext, product.getPhoneNumber());
    }
    //endregion
}
