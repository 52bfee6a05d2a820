/*
 * Connects a PreviewStepsSheet to its inflated layout. The constructor looks up the pager, both
 * arrow buttons and the container by id, casts them into the sheet's public fields, and routes
 * arrow clicks to onPreviousClicked and onNextClicked. unbind reverses this by clearing the fields
 * and the click listeners, and it may run only once.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.Unbinder;

import ma.ocp.athmar.R;

public class PreviewStepsSheet_ViewBinding implements Unbinder {
    private PreviewStepsSheet target;

    /**
     * Kept so that unbind can still detach the click listeners after the sheet's own fields are
     * cleared.
     */
    private View btnPreviousView;
    private View btnNextView;

    public PreviewStepsSheet_ViewBinding(final PreviewStepsSheet target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the layout lacks the id, and the
        // message names the field it was meant for.
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'btnPrevious' and method 'onPreviousClicked'");
        target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", ImageView.class);
        btnPreviousView = view;
        // DebouncingOnClickListener drops taps that arrive before the main thread has run its
        // re-enable post, so a rapid double tap counts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNextClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", ImageView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClicked();
            }
        });
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PreviewStepsSheet target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.btnPrevious = null;
        target.btnNext = null;
        target.container = null;

        btnPreviousView.setOnClickListener(null);
        btnPreviousView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
