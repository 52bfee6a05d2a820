/*
 * Binds the financing requests in a RequestResponse to rows of item_demande_finance_request. Each
 * row shows the status on a colored badge, the product designation, the amount in Dhs, the
 * establishment logo and the send date. A tap hands the row's RequestList to the listener set
 * through setOnItemSelected. Rows are read by position straight from the response, and
 * getItemCount reports zero when that list cannot be reached.
 */
package ma.ocp.athmar.demande_financement;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.demande_financement.bo.request.RequestList;
import ma.ocp.athmar.demande_financement.bo.request.RequestResponse;
import ma.ocp.athmar.utils.Utils;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.MyViewHolder> {

    private FragmentActivity mContext;

    private RequestResponse requestResponse;

    // Provide a suitable constructor (depends on the kind of dataset)
    public RequestAdapter(FragmentActivity context, RequestResponse response) {
        this.mContext = context;
        this.requestResponse = response;
    }

    public void setOnItemSelected(OnItemSelectedListener onItemSelected) {
        this.onItemSelected = onItemSelected;
    }

    public OnItemSelectedListener getOnItemSelected() {
        return onItemSelected;
    }

    /**
     * Read at bind time, so only rows bound after it is set get a click handler.
     */
    private OnItemSelectedListener onItemSelected;

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = ViewInflater.inflate(parent, R.layout.item_demande_finance_request, parent, false);

        MyViewHolder vh = new MyViewHolder(layout);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, int _position) {

        final RequestList request = requestResponse.getData().getRequestList().get(_position);

        // Any failure while reading the status or parsing its color code falls back to "-" on a
        // light grey badge. This covers a null status or a malformed color. mutate gives this row
        // its own drawable, so the color change does not reach other views sharing the same
        // background.
        try{
            holder.statusTextView.setText(request.getStatus().getName());
            ((GradientDrawable) holder.statusTextView.getBackground().mutate()).setColor(Color.parseColor(request.getStatus().getColorCode()));
        }catch (Exception e){
            holder.statusTextView.setText("-");
            ((GradientDrawable) holder.statusTextView.getBackground().mutate()).setColor(Color.parseColor("#F1F1F1"));
        }

        if (request.getProduct() != null){
            holder.productNameTextView.setText(request.getProduct().getDesignation());
        }else{
            // The text is cleared so a recycled row does not keep the previous request's product
            // name.
            holder.productNameTextView.setText("");
        }

        // Example: an amount of 15000 shows as "15000 Dhs". Locale.ENGLISH keeps the digits Latin
        // whatever the device language.
        holder.amountTextView.setText(String.format(Locale.ENGLISH, "%d Dhs",request.getAmountFinancement()));

        if (onItemSelected != null) {
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSelected.onItemSelected(request);
                }
            });
        }

        // The logo path is appended to base_url plus "/finance/". Without an establishment the
        // image is cleared, so a recycled row does not keep the previous logo.
        if (request.getEstablishment() != null) {
            Utils.showImage(mContext, mContext.getString(R.string.base_url)+"/finance/", request.getEstablishment().getImageUrl(), false, holder.organismeImageView);
        }else{
            holder.organismeImageView.setImageDrawable(null);
        }

        // The date goes through Utils.dateToUi and is then inserted into the send-date string
        // resource.
        holder.sendDateTextView.setText(mContext.getString(R.string.demande_financement_list_send_date, Utils.dateToUi(request.getDateSendFinancement())));

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Any exception, such as a missing data object or request list, counts as an empty list.
        try{
            return requestResponse.getData().getRequestList().size();
        }catch (Exception e){
            return 0;
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder.
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View layout;
        public TextView productNameTextView;
        public TextView amountTextView;
        public TextView statusTextView;
        public TextView sendDateTextView;
        public ImageView organismeImageView;

        public MyViewHolder(View layout) {
            super(layout);
            this.layout = layout;

            productNameTextView = (TextView) layout.findViewById(R.id.productNameTextView);
            organismeImageView = (ImageView) layout.findViewById(R.id.organismeImageView);
            statusTextView = (TextView) layout.findViewById(R.id.statusTextView);

            amountTextView = (TextView) layout.findViewById(R.id.amountTextView);
            sendDateTextView = (TextView) layout.findViewById(R.id.sendDateTextView);

        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RequestList request);
    }
}
