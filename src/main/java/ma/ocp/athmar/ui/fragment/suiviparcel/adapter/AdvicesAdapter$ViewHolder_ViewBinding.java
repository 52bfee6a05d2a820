/*
 * Wires an AdvicesAdapter.ViewHolder to the views of one inflated advice row. The constructor
 * looks up each required view by id in the source view, casts it to the field's type and stores it
 * on the holder. It also puts debounced click listeners on the video and image layouts, which
 * forward to the holder's two preview methods. unbind undoes all of this by nulling every holder
 * field and removing both listeners. It can run only once, because a second call finds target
 * already cleared and throws.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import ma.ocp.athmar.R;

public class AdvicesAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. unbind sets it to null, and that null is also how a
     * repeated unbind is detected.
     */
    private AdvicesAdapter.ViewHolder target;

    /**
     * Kept so unbind can still reach this view to remove its click listener after the holder's own
     * field has been nulled.
     */
    private View videoLayoutView;

    private View imgAdviceLayoutView;

    public AdvicesAdapter$ViewHolder_ViewBinding(final AdvicesAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.imgBackground, "field 'imgBackground'", RoundedImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", LinearLayout.class);
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
        // findRequiredView throws if the id is missing from the layout. The message names both the
        // field and the click method, so the failure points to either binding.
        view = Utils.findRequiredView(source, R.id.videoLayout, "field 'videoLayout' and method 'previewVideoAction'");
        target.videoLayout = Utils.castView(view, R.id.videoLayout, "field 'videoLayout'", LinearLayout.class);
        videoLayoutView = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap opens one video preview, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewVideoAction(p0);
            }
        });
        target.adviceLayout = Utils.findRequiredViewAsType(source, R.id.adviceLayout, "field 'adviceLayout'", RelativeLayout.class);
        target.imgAdvice = Utils.findRequiredViewAsType(source, R.id.imgAdvice, "field 'imgAdvice'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.imgAdviceLayout, "field 'imgAdviceLayout' and method 'previewImageAction'");
        target.imgAdviceLayout = Utils.castView(view, R.id.imgAdviceLayout, "field 'imgAdviceLayout'", FrameLayout.class);
        imgAdviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previewImageAction(p0);
            }
        });
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
        target.icTitle = Utils.findRequiredViewAsType(source, R.id.icTitle, "field 'icTitle'", ImageView.class);
        target.stepTextView = Utils.findRequiredViewAsType(source, R.id.stepTextView, "field 'stepTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        AdvicesAdapter.ViewHolder target = this.target;
        // Reading the field into a local before clearing it lets the second call fail fast instead
        // of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBackground = null;
        target.txtTitle = null;
        target.titleLayout = null;
        target.txtDescription = null;
        target.videoLayout = null;
        target.adviceLayout = null;
        target.imgAdvice = null;
        target.imgAdviceLayout = null;
        target.imgEmpty = null;
        target.txtEmpty = null;
        target.icTitle = null;
        target.stepTextView = null;

        // The listeners are removed through the saved views, because the matching target fields
        // were already set to null above.
        videoLayoutView.setOnClickListener(null);
        videoLayoutView = null;
        imgAdviceLayoutView.setOnClickListener(null);
        imgAdviceLayoutView = null;
    }
}
