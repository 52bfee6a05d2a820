/*
 * Binds each annotated view field of WeatherFragment by finding its id in the inflated root and
 * casting it to the field's type, then nulls every field on unbind. One binding instance serves
 * one bind and one unbind.
 */
package ma.ocp.athmar.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ma.ocp.athmar.R;

public class WeatherFragment_ViewBinding implements Unbinder {
    private WeatherFragment target;

    /**
     * findRequiredView throws when an id is absent from the layout, and castView throws when the
     * view has the wrong type. Each one gets a description string naming the field for that error.
     */
    public WeatherFragment_ViewBinding(WeatherFragment target, View source) {
        this.target = target;

        target.txtTemp = Utils.castView(Utils.findRequiredView(source, R.id.txtTemp, "field 'txtTemp'"), R.id.txtTemp, "field 'txtTemp'", TextView.class);
        target.txtTempUnit = Utils.castView(Utils.findRequiredView(source, R.id.txtTempUnit, "field 'txtTempUnit'"), R.id.txtTempUnit, "field 'txtTempUnit'", TextView.class);
        target.imgWeather = Utils.castView(Utils.findRequiredView(source, R.id.imgWeather, "field 'imgWeather'"), R.id.imgWeather, "field 'imgWeather'", ImageView.class);
        target.txtWeatherDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtWeatherDesc, "field 'txtWeatherDesc'"), R.id.txtWeatherDesc, "field 'txtWeatherDesc'", TextView.class);
        target.txtFeelsDesc = Utils.castView(Utils.findRequiredView(source, R.id.txtFeelsDesc, "field 'txtFeelsDesc'"), R.id.txtFeelsDesc, "field 'txtFeelsDesc'", TextView.class);
        target.txtTempSoil = Utils.castView(Utils.findRequiredView(source, R.id.txtTempSoil, "field 'txtTempSoil'"), R.id.txtTempSoil, "field 'txtTempSoil'", TextView.class);
        target.pluieTextView = Utils.castView(Utils.findRequiredView(source, R.id.pluieTextView, "field 'pluieTextView'")
                , R.id.pluieTextView, "field 'pluieTextView'", TextView.class);
        target.txtHumiditySoil = Utils.castView(Utils.findRequiredView(source, R.id.txtHumiditySoil, "field 'txtHumiditySoil'")
                , R.id.txtHumiditySoil, "field 'txtHumiditySoil'", TextView.class);
        target.txtEvapo = Utils.castView(Utils.findRequiredView(source, R.id.txtEvapo, "field 'txtEvapo'"), R.id.txtEvapo, "field 'txtEvapo'", TextView.class);
        target.weatherWidget = Utils.castView(Utils.findRequiredView(source, R.id.weatherWidget, "field 'weatherWidget'")
                , R.id.weatherWidget, "field 'weatherWidget'", WeatherWidgetView.class);
    }

    /**
     * Clearing target before the fields means a second unbind finds null and throws
     * IllegalStateException instead of nulling again.
     */
    @Override
    public void unbind() {
        WeatherFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.txtTemp = null;
        target.txtTempUnit = null;
        target.imgWeather = null;
        target.txtWeatherDesc = null;
        target.txtFeelsDesc = null;
        target.txtTempSoil = null;
        target.pluieTextView = null;
        target.txtHumiditySoil = null;
        target.txtEvapo = null;
        target.weatherWidget = null;
    }
}
