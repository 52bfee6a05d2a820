/*
 * ButterKnife binding for ChooseLanguageActivity that routes clicks on the arView and frView views
 * to onChooseLanguageAction and removes those listeners on unbind.
 */
package ma.ocp.athmar.dr_crops.ui;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.activity.ChooseLanguageActivity;

public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  private View arView;

  private View frView;

  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    this.target = target;

    View view;
    // Both views call the same handler and pass the clicked view, so the handler can tell the two
    // apart from its argument.
    view = Utils.findRequiredView(source, R.id.arView, "method 'onChooseLanguageAction'");
    arView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseLanguageAction(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.frView, "method 'onChooseLanguageAction'");
    frView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChooseLanguageAction(v);
      }
    });
  }

  @Override
  public void unbind() {
    // No fields are bound, so unbind only clears the two listeners; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    arView.setOnClickListener(null);
    arView = null;
    frView.setOnClickListener(null);
    frView = null;
  }
}
