/*
 * Looks up the five views of one detail row by id inside the row view and stores them, cast to
 * ImageView or TextView, in the view holder's public fields. ButterKnife runs this constructor
 * when the holder's constructor calls ButterKnife.bind, so every field is set before
 * onBindViewHolder touches it. unbind later nulls those fields and drops the holder reference.
 * Only the first unbind succeeds; a second call finds target null and throws
 * IllegalStateException.
 */
package ma.ocp.athmar.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ma.ocp.athmar.R;

public class WeatherDetailsFragment$WeatherDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherDetailsFragment.WeatherDetailAdapter.ViewHolder target;

  @UiThread
  public WeatherDetailsFragment$WeatherDetailAdapter$ViewHolder_ViewBinding(
      WeatherDetailsFragment.WeatherDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the row layout, and castView throws when
    // the view has another type, so a layout mismatch fails at holder creation rather than at bind
    // time.
    target.img = Utils.castView(Utils.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'", ImageView.class);
    target.txtTitle = Utils.castView(Utils.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'"), R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.imgValue = Utils.castView(Utils.findRequiredView(source, R.id.imgValue, "field 'imgValue'"), R.id.imgValue, "field 'imgValue'", ImageView.class);
    target.txtValue = Utils.castView(Utils.findRequiredView(source, R.id.txtValue, "field 'txtValue'"), R.id.txtValue, "field 'txtValue'", TextView.class);
    target.endImg = Utils.castView(Utils.findRequiredView(source, R.id.endImg, "field 'endImg'"), R.id.endImg, "field 'endImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDetailsFragment.WeatherDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtTitle = null;
    target.imgValue = null;
    target.txtValue = null;
    target.endImg = null;
  }
}
