/*
 * Binds the fragment's required ProgressBar field pb to the view with id pb, and unbind clears it
 * again.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ma.ocp.athmar.R;

public class SuiviParcelPrerequisiteFragment_ViewBinding implements Unbinder {
  private SuiviParcelPrerequisiteFragment target;

  public SuiviParcelPrerequisiteFragment_ViewBinding(SuiviParcelPrerequisiteFragment target,
      View source) {
    this.target = target;

    // Throws an exception naming field 'pb' if the layout has no view with that id.
    target.pb = Utils.castView(Utils.findRequiredView(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SuiviParcelPrerequisiteFragment target = this.target;
    // A second call to unbind fails because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pb = null;
  }
}
