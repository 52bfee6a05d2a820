/*
 * Lists variants as cards with one card selected at a time, shown by a green card with white text
 * while the others are white with grey text. Taps move the selection, rebind every row, and report
 * the index to the callback given in the constructor.
 */
package ma.ocp.athmar.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import helpers.ViewInflater;

import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.financial_info.Variante;
import ma.ocp.athmar.callback.RecycleViewCallBack;

public class FarmingAdapter extends RecyclerView.Adapter<FarmingAdapter.MyViewHolder> {
	private List<Variante> varianteList;
	
	private FragmentActivity mContext;
	
	/**
	 * Starts at 0, so the first card is highlighted before any tap even if the list is empty.
	 */
	private int selectedItem = 0;
	
	/**
	 * May be null, in which case taps still move the highlight but nothing is reported.
	 */
	private RecycleViewCallBack recycleViewCallBack ;
	
	public FarmingAdapter(FragmentActivity mContext,
			List<Variante> varianteList, RecycleViewCallBack recycleViewCallBack) {
		
		this.mContext = mContext;
		
		
		this.varianteList = varianteList;

		this.recycleViewCallBack = recycleViewCallBack ;
	}

	
	
	
	@Override
	public int getItemCount() {
		if(varianteList == null)
			return 0 ;
		return varianteList.size();
	}
	
	
	
	public class MyViewHolder extends RecyclerView.ViewHolder  {

		public TextView labelTextView ;


		
		public View layout ;
		
		public CardView mCardView ; 
		

		public MyViewHolder(View view) {
			super(view);
			layout = view.findViewById(R.id.layout) ;
			labelTextView = (TextView) view.findViewById(R.id.labelTextView) ;
			
			mCardView = (CardView) view.findViewById(R.id.mCardView) ;

			
			
		}
		


	}


	   
	
	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		
		Variante varian = varianteList.get(position);
		
		
		holder.labelTextView.setText(varian.getName());
		

		
		// Every bind sets both colours so that a recycled view never keeps a previous row's
		// highlight.
		if(selectedItem == position){

			holder.mCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorGreenLite));
			holder.labelTextView.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
		}
		else
		{

			holder.mCardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));

			holder.labelTextView.setTextColor(Color.parseColor("#6c7b8a"));
		}
		
		// The click target is the card, not the layout view.
		holder.mCardView.setOnClickListener(view -> onItemClick(position, view));


	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = ViewInflater.inflate(parent, R.layout.item_farming, parent, false);
		MyViewHolder vh = new MyViewHolder(v);
		return vh;
	}

	private void onItemClick(int position, View view) {
		
		selectedItem = position ;
		
		// A full rebind is needed because the previously selected row must revert to white. For
		// example, going from item 0 to item 2 redraws row 0 white and row 2 green.
		notifyDataSetChanged();
		
		// The callback runs after the highlight update and receives only the index, not the
		// variant.
		if(recycleViewCallBack != null){
			recycleViewCallBack.onItemClick(position);
		}
	}

	 
	
	
	
}
