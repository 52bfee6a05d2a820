/*
 * Binds PreviewImageSheet's views for ButterKnife. The constructor looks up and casts the image
 * view and connects the close button to onViewClicked. unbind reverses this and can run only once.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ortiz.touchview.TouchImageView;

import ma.ocp.athmar.R;

public class PreviewImageSheet_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    private PreviewImageSheet target;

    /**
     * Kept so that unbind can detach its click listener.
     */
    private View closeButtonView;

    public PreviewImageSheet_ViewBinding(final PreviewImageSheet target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, with a message naming the
        // field.
        target.img = Utils.castView(Utils.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'", TouchImageView.class);
        view = Utils.findRequiredView(source, R.id.btnClose, "method 'onViewClicked'");
        closeButtonView = view;
        // The debouncing listener drops rapid repeated clicks, so a double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PreviewImageSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
