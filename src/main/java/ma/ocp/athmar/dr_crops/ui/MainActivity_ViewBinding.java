/*
 * ButterKnife binding for MainActivity that wires the btnStart view to onStartAction through a
 * debouncing click listener; unbind removes the listener and throws if called a second time.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ma.ocp.athmar.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View btnStartView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time when the layout has no btnStart view.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
