/*
 * Keeps a ScrollingPagerIndicator's dot count and current dot in step with a DiscreteScrollView.
 * attachToPager reads the pager's adapter, sets the initial count and dot, then registers two
 * listeners: an adapter data observer that resets both, and an item-changed listener that moves
 * the current dot. detachFromPager removes those same two objects, so it needs a prior successful
 * attach.
 */
package ma.ocp.athmar.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Ties a ScrollingPagerIndicator to a DiscreteScrollView: one dot per adapter item, and the
 * current dot follows the centred item.
 */
public class DiscreteScrollViewAttacher implements ScrollingPagerIndicator.PagerAttacher<DiscreteScrollView> {

    /**
     * All four are kept from attachToPager so that detachFromPager can unregister the exact
     * observer and listener instances it registered.
     */
    private DiscreteScrollView pager;
    private RecyclerView.Adapter<?> adapter;
    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> itemChangedListener;
    private RecyclerView.AdapterDataObserver dataObserver;

    @Override
    public void attachToPager(ScrollingPagerIndicator indicator, DiscreteScrollView pager) {
        this.pager = pager;
        this.adapter = pager.getAdapter();
        // The check runs before anything is registered, so a missing adapter fails without leaving
        // a listener behind.
        if (adapter == null) {
            throw new IllegalStateException("Set an adapter on the DiscreteScrollView before attaching the indicator");
        }
        // Only onChanged is overridden, so the dots are recounted on a whole-data-set change;
        // range notifications reach the library's empty defaults.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                indicator.setDotCount(adapter.getItemCount());
                indicator.setCurrentPosition(pager.getCurrentItem());
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        itemChangedListener = (viewHolder, adapterPosition) -> indicator.setCurrentPosition(adapterPosition);
        pager.addOnItemChangedListener(itemChangedListener);
        // The observer fires only on later changes, so the indicator is filled here once for the
        // data already present.
        indicator.setDotCount(adapter.getItemCount());
        indicator.setCurrentPosition(pager.getCurrentItem());
    }

    @Override
    public void detachFromPager() {
        adapter.unregisterAdapterDataObserver(dataObserver);
        pager.removeItemChangedListener(itemChangedListener);
    }
}
