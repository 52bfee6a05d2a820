// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which no registry serves here:
// changes an item's look by its place: 0 in the centre, -1 / 1 one item to either side.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
