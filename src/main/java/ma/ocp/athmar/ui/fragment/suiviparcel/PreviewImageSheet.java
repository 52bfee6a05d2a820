/*
 * Shows one image, whose path comes from the arguments, in a bottom sheet that opens fully
 * expanded, cannot be dragged and supports pinch zoom. ButterKnife binds the image view and the
 * close button when the view is created. onViewCreated loads the image after a short delay, using
 * a prefix built from the base_url resource plus "/sp/". The image is set to default zoom, then
 * made visible one second later.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ortiz.touchview.TouchImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.Utils;

public class PreviewImageSheet extends BottomSheetDialogFragment {

    /**
     * Assigned by the generated binding during ButterKnife.bind, which is why it is public.
     */
    @BindView(R.id.img)
    public TouchImageView img;
    /**
     * A zoom of 1.0 shows the image unscaled.
     */
    public static final float DEFAULT_ZOOM = 1.0f;

    /**
     * The show listener runs once the dialog is displayed, so the sheet view exists by then. It
     * expands the sheet, blocks dragging, and sets the peek height to the full display height so
     * the sheet never shows partly collapsed.
     */
    private void expandFullScreen() {
        (getDialog())
                .setOnShowListener(
                        dialog -> {
                            View bottomSheet =
                                    (((BottomSheetDialog) dialog)).findViewById(ma.ocp.athmar.R.id.design_bottom_sheet);

                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) bottomSheet);

                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            bottomSheetBehavior.setDraggable(false);
                            bottomSheetBehavior.setPeekHeight(getHeight());
                        });
    }

    /**
     * Display height in pixels; on a 1080×2340 screen, for example, it returns 2340.
     */
    private int getHeight() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        return height;
    }

    /**
     * The path is stored under "IMG_PATH", the key that onViewCreated reads.
     */
    public static PreviewImageSheet newInstance(String img) {
        PreviewImageSheet myFragment = new PreviewImageSheet();
        Bundle args = new Bundle();
        args.putString("IMG_PATH", img);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suivi_parcel_preview_image_layout, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnClose)
    public void onViewClicked() {
        this.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        expandFullScreen();

        String path = getArguments().getString("IMG_PATH");
        // Loads after 200 ms; the context check stops the load if the fragment has been detached
        // during the wait.
        new Handler().postDelayed(
                () -> {

                    if (getContext() == null) {
                        return;
                    }
                    Utils.showImage(getContext(), path, false, img, getContext().getString(R.string.base_url) + "/sp/");

                }, 200);

        img.setZoom(DEFAULT_ZOOM);
        // Reveals the image after 1000 ms, well after the 200 ms load has started.
        new Handler().postDelayed(
                () -> {
                    img.setVisibility(View.VISIBLE);
                }, 1000);

    }

}
