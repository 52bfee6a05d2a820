/*
 * ButterKnife binding for CameraActivity. The constructor looks up each required view in the given
 * root, casts it into the activity's field and wires the five buttons to their handler methods,
 * and unbind undoes all of it. ButterKnife.bind finds this class by the activity's class name. The
 * button views are kept in fields so unbind can remove their listeners.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.otaliastudios.cameraview.CameraView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ma.ocp.athmar.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View btnTorchView;

  private View btnTakePictureView;

  private View btnGalleryView;

  private View btnRetryView;

  private View btnStartView;

  /**
   * Uses the window's decor view as the search root, the same root that CameraActivity passes to
   * ButterKnife.bind.
   */
  public CameraActivity_ViewBinding(CameraActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the layout, and castView throws when the
   * view has another type; the description strings name the field or method in that error.
   */
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    target.cameraView = Utils.castView(Utils.findRequiredView(source, R.id.cameraView, "field 'cameraView'"), R.id.cameraView, "field 'cameraView'", CameraView.class);
    target.preview = Utils.castView(Utils.findRequiredView(source, R.id.preview, "field 'preview'"), R.id.preview, "field 'preview'", ImageView.class);
    target.cameraLayout = Utils.castView(Utils.findRequiredView(source, R.id.cameraLayout, "field 'cameraLayout'"), R.id.cameraLayout, "field 'cameraLayout'", RelativeLayout.class);
    target.previewLayout = Utils.castView(Utils.findRequiredView(source, R.id.previewLayout, "field 'previewLayout'"), R.id.previewLayout, "field 'previewLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnTorch, "field 'btnTorch' and method 'onTorchAction'");
    target.btnTorch = Utils.castView(view, R.id.btnTorch, "field 'btnTorch'", ImageView.class);
    btnTorchView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTorchAction();
      }
    });
    target.pb = Utils.castView(Utils.findRequiredView(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'", ProgressBar.class);
    target.imgLogo = Utils.castView(Utils.findRequiredView(source, R.id.imgLogo, "field 'imgLogo'"), R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    // btnTakePicture has no field in the activity, only a click handler, so it is found but never
    // cast.
    view = Utils.findRequiredView(source, R.id.btnTakePicture, "method 'onTakePictureAction'");
    btnTakePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTakePictureAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGallery, "method 'onOpenGalleryAction'");
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenGalleryAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onRetryAction'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStart, "method 'onStartAction'");
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartAction();
      }
    });
  }

  @Override
  public void unbind() {
    CameraActivity target = this.target;
    // A second unbind throws because target is already null; target is cleared before the rest of
    // the cleanup so that this state is recorded first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.preview = null;
    target.cameraLayout = null;
    target.previewLayout = null;
    target.btnTorch = null;
    target.pb = null;
    target.imgLogo = null;

    // Removing the listeners makes the views drop their anonymous listeners, which reference the
    // activity.
    btnTorchView.setOnClickListener(null);
    btnTorchView = null;
    btnTakePictureView.setOnClickListener(null);
    btnTakePictureView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
