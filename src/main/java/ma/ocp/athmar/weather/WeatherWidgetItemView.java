/*
 * One column of the weather widget chart. It inflates its layout into itself, caches the child
 * views once, and exposes setters for title, subtitles, icon, width, separator and subtitle icon.
 */
package ma.ocp.athmar.weather;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ma.ocp.athmar.R;

public class WeatherWidgetItemView extends LinearLayout {
    private View chartItemContainer;
    private TextView txTitle;
    private TextView txtSubTitle;
    private ImageView imgWeather;
    private View iconSubTitle3;
    private TextView txtSubTitle2;
    private TextView txtSubTitle3;
    private View separator;

    /**
     * Delegates with null attributes, so both constructors share one init.
     */
    public WeatherWidgetItemView(Context context) {
        this(context, null);
    }

    public WeatherWidgetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout. The
     * lookups that follow depend on that inflation happening first.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_weather_widget_chart_column, this, true);
        chartItemContainer = findViewById(R.id.chartItemContainer);
        txTitle = findViewById(R.id.txtTitle);
        txtSubTitle = findViewById(R.id.txtSubTitle);
        txtSubTitle2 = findViewById(R.id.txtSubTitle2);
        txtSubTitle3 = findViewById(R.id.txtSubTitle3);
        imgWeather = findViewById(R.id.imgWeather);
        separator = findViewById(R.id.separator);
        iconSubTitle3 = findViewById(R.id.iconSubTitle3);
    }

    /**
     * Bold gives a black 15sp title and normal gives a grey 13sp one. The typeface is derived from
     * the current one, so the font family is kept.
     */
    public void setBoldTitle(boolean isBold) {
        int style = isBold ? Typeface.BOLD : Typeface.NORMAL;
        txTitle.setTypeface(Typeface.create(txTitle.getTypeface(), style), style);
        txTitle.setTextColor(isBold ? Color.parseColor("#000000") : getResources().getColor(R.color.grey));
        txTitle.setTextSize(isBold ? 15f : 13f);
    }

    /**
     * Width is in pixels and applies to the inner container, not to this view itself.
     */
    public void setColumnWidth(int width) {
        ViewGroup.LayoutParams params = chartItemContainer.getLayoutParams();
        params.width = width;
        chartItemContainer.setLayoutParams(params);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setIconSubTitle3Viesibility(int visibility) {
        iconSubTitle3.setVisibility(visibility);
    }

    /**
     * INVISIBLE rather than GONE keeps the separator's space, so hidden separators do not shift
     * the column layout.
     */
    public void setSeparator(boolean visible) {
        separator.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setSubTitle(String subTitle1) {
        txtSubTitle.setText(subTitle1);
    }

    public void setTitle(String title) {
        txTitle.setText(title);
    }

    public void setTxtSubTitle2(String txt2) {
        txtSubTitle2.setText(txt2);
    }

    public void setTxtSubTitle3(String txt3) {
        txtSubTitle3.setText(txt3);
    }

    public void setWeatherIcon(int id) {
        imgWeather.setImageResource(id);
    }
}
