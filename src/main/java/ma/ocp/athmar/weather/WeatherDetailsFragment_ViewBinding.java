/*
 * Finds the fragment's five bound views by id in the inflated root and assigns them, cast to their
 * types, to its public fields: the recycler, the sun arc, the sunrise and sunset texts and the
 * progress bar. ButterKnife runs this constructor when onCreateView calls ButterKnife.bind(this,
 * mView), which is why pb can be used right after that call. unbind nulls the fields and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package ma.ocp.athmar.weather;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.triggertrap.seekarc.SeekArc;

import butterknife.internal.Utils;

import ma.ocp.athmar.R;

public class WeatherDetailsFragment_ViewBinding implements Unbinder {
  private WeatherDetailsFragment target;

  @UiThread
  public WeatherDetailsFragment_ViewBinding(WeatherDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from fragment_weather_details or the view has a
    // different type, so a layout change fails during onCreateView.
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sunSeekArc = Utils.castView(Utils.findRequiredView(source, R.id.sunSeekArc, "field 'sunSeekArc'"), R.id.sunSeekArc, "field 'sunSeekArc'", SeekArc.class);
    target.txtSunRise = Utils.castView(Utils.findRequiredView(source, R.id.txtSunRise, "field 'txtSunRise'"), R.id.txtSunRise, "field 'txtSunRise'", TextView.class);
    target.txtSunSet = Utils.castView(Utils.findRequiredView(source, R.id.txtSunSet, "field 'txtSunSet'"), R.id.txtSunSet, "field 'txtSunSet'", TextView.class);
    target.pb = Utils.castView(Utils.findRequiredView(source, R.id.pb, "field 'pb'"), R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.sunSeekArc = null;
    target.txtSunRise = null;
    target.txtSunSet = null;
    target.pb = null;
  }
}
