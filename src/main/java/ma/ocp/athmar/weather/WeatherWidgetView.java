/*
 * An Android compound view that shows weather in three tabs: today split into four day periods,
 * the next 24 hours, and daily maximum and minimum values. Each tab is a row of
 * WeatherWidgetItemView columns in a horizontal scroll view, with a filled line chart of the same
 * values behind them. The public init(ApiDataOpenWeatherResponse) turns the response into three
 * cached lists of Data once, then posts a build of the today tab. Later tab selections rebuild
 * from those cached lists. Each build clears the container, adds the columns, feeds the chart,
 * then posts a resize that fits the chart width and mirrors it for right-to-left locales.
 */
package ma.ocp.athmar.weather;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.tabs.TabLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.ApiDataOpenWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherCurrent;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherDaily;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherHourly;
import ma.ocp.athmar.utils.LocaleHelper;

/**
 * The constructors must run init() before any build, because every build writes into
 * containerHourly, horizontalScrollView and chart, which init() looks up from the inflated layout.
 */
public class WeatherWidgetView extends LinearLayout {

    /**
     * Hourly columns are this view's measured width divided by 6, so six hours fit on screen and
     * the rest scroll.
     */
    private static final int HOURLY_CHART_COLUMNS_TO_SHOW = 6;

    /**
     * Each daily column is one day, holding a max/min pair, and is a fifth of the measured width.
     */
    public static final int DAILY_CHART_COLUMNS_TO_SHOW = 5;

    private static final String TAG = "WeatherWidgetView";
    /**
     * The today tab has four period columns, each firstWidth / 4 wide.
     */
    private static final int TODAY_CHART_COLUMNS_TO_SHOW = 4;

    /**
     * buildLayout compares these against TabLayout.Tab.getPosition(), so they stand for the first,
     * second and third tabs.
     */
    private static final int TODAY = 0;
    private static final int HOURLY = 1;
    private static final int DAILY = 2;
    /**
     * Filled by init(ApiDataOpenWeatherResponse). The today list holds hourly entries 0 to 22, the
     * hourly list 24 entries from the current hour, and the daily list two entries per day, max
     * then min.
     */
    private List<Data> weatherTodayDataObjects;
    private List<Data> weatherHourlyDataObjects;
    private List<Data> weatherDailyDataObjects;
    private ApiDataOpenWeatherResponse weatherData;
    private LineChart chart;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout containerHourly;
    /**
     * Set from getMeasuredWidth() on the first today build that sees a nonzero width, and never
     * changed after that. The today columns and chart width stay tied to that first value.
     */
    private int firstWidth;
    /**
     * The four period views are kept so updateDayPeriod can re-bold them later; they stay null
     * until the first today build.
     */
    private WeatherWidgetItemView morningView;
    private WeatherWidgetItemView eveningView;
    private WeatherWidgetItemView afternoonView;
    private WeatherWidgetItemView nightView;

    public WeatherWidgetView(Context context) {
        this(context, null);
    }

    public WeatherWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Plots one point per list element, with the list index as x and getValueY() as y. For values
     * 12, 20 and 25 the left axis runs from 12 - 15 = -3 up to 25 + 15 = 40. This keeps the curve
     * off the top and bottom edges, since the viewport offsets are zero.
     */
    private void buildChart(List<Data> dataObject, LineChart chart) {

        List<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < dataObject.size(); i++) {
            Data data = dataObject.get(i);
            yVals.add(new Entry(i, data.getValueY()));
        }

        XAxis xAxis = chart.getXAxis();
        xAxis.setEnabled(false);

        YAxis yAxisLeft = chart.getAxisLeft();
        yAxisLeft.setAxisMinimum(getMin(dataObject) - 15);
        float maxX = getMax(dataObject) + 15;
        yAxisLeft.setAxisMaximum(maxX);


        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setEnabled(false);

        // The same left axis as above: hiding it stops it being drawn, while the minimum and
        // maximum set earlier still bound the plotted range.
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setEnabled(false);

        chart.getLegend().setForm(Legend.LegendForm.NONE);

        LineDataSet set1 = new LineDataSet(yVals, null);

        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setDrawFilled(true);
        set1.setFillDrawable(getResources().getDrawable(R.drawable.bg_weather_chart));

        set1.setColor(getResources().getColor(R.color.colorWeatherGreen));
        set1.setLineWidth(1.2f);
        set1.setDrawCircleHole(false);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);


        LineData chartData = new LineData(set1);
        // set data
        chart.setData(chartData);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.getDescription().setEnabled(false);

        // Zero offsets let the plot area fill the chart view edge to edge, with no room kept for
        // axes or legend.
        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.animateX(300);
    }

    /**
     * Columns are built in pairs: element i - 1 is a day's maximum and element i its minimum,
     * which is the order getDailyDataObjects adds them in. For 14 entries, i runs 1, 3, ..., 13,
     * giving 7 columns, and only the column at i = 13 loses its separator.
     */
    private void buildDailyLayout(LinearLayout containerHourly, int mode, List<Data> dataObject) {
        if (dataObject == null || dataObject.isEmpty())
            return;

        horizontalScrollView.setVisibility(VISIBLE);
        containerHourly.removeAllViews();
        containerHourly.invalidate();


        int size = dataObject.size();
        // each column shows a max/min pair
        for (int i = 1; i < size; i = i + 2) {
            final WeatherWidgetItemView weatherWidgetItemView = new WeatherWidgetItemView(getContext());

            Data data = dataObject.get(i - 1);
            Data data2 = dataObject.get(i);

            SimpleDateFormat sdfDateDay = new SimpleDateFormat("EEE dd", getLocaleLatinNumbers());


            // The title comes from the maximum entry's date; both entries of a pair carry the same
            // day.
            String day = sdfDateDay.format(data.getDate());
            weatherWidgetItemView.setTitle(day);

            if (data.hasValue())
                weatherWidgetItemView.setSubTitle(String.format(getLocaleLatinNumbers(), "%.0f°", data.getValueY()));
            else
                weatherWidgetItemView.setSubTitle("--");

            if (data2.hasValue())
                weatherWidgetItemView.setTxtSubTitle2(String.format(getLocaleLatinNumbers(), "%.0f°", data2.getValueY()));
            else
                weatherWidgetItemView.setTxtSubTitle2("--");

            // Precipitation and icon are taken from the maximum entry when it has a value, else
            // from the minimum. Both are read from the same day index, so they match either way.
            if (data.hasValue()) {
                setPrecipitation(weatherWidgetItemView, data);
            } else if (data2.hasValue()) {
                setPrecipitation(weatherWidgetItemView, data2);
            }


            if (data.hasValue()) {
                weatherWidgetItemView.setWeatherIcon(getWeatherIcon(data.getIconCode()));
            } else if (data2.hasValue()) {
                weatherWidgetItemView.setWeatherIcon(getWeatherIcon(data2.getIconCode()));
            }

            containerHourly.addView(weatherWidgetItemView);

            // Reads this view's measured width at build time, so column widths depend on the
            // widget having been measured first.
            weatherWidgetItemView.setColumnWidth(getMeasuredWidth() / DAILY_CHART_COLUMNS_TO_SHOW);

            if (i == size - 1) {
                weatherWidgetItemView.setSeparator(false);
            }
        }

        // The chart gets every entry, max and min alternating, so there are two points for each
        // column.
        buildChart(dataObject, chart);
        // -1 tells layoutChart to use the container's measured width.
        updateChartSize(chart, containerHourly, -1);
    }

    /**
     * Always builds 24 columns. getHourlyDataObjects returns either exactly 24 entries or an empty
     * list, and the empty case returns early above.
     */
    private void buildHourlyLayout(LinearLayout containerHourly, int mode, List<Data> dataObject) {
        if (dataObject == null || dataObject.isEmpty())
            return;

        horizontalScrollView.setVisibility(VISIBLE);
        containerHourly.removeAllViews();
        containerHourly.invalidate();


        int size = dataObject.size();
        for (int i = 0; i < 24; i++) {
            final WeatherWidgetItemView weatherWidgetItemView = new WeatherWidgetItemView(getContext());

            Data data = dataObject.get(i);

            if (data.getDate() != null) {
                SimpleDateFormat sdfDateHour = new SimpleDateFormat("HH", getLocaleLatinNumbers());
                String hour = sdfDateHour.format(data.getDate());
                weatherWidgetItemView.setTitle(hour.toLowerCase() + "H");
            } else weatherWidgetItemView.setTitle("--");

            if (data.hasValue())
                weatherWidgetItemView.setSubTitle(String.format(getLocaleLatinNumbers(), "%.0f°", data.getValueY()));
            else
                weatherWidgetItemView.setSubTitle("--");


            // Night hours already carry the "_0" suffix from getHourlyDataObjects; getWeatherIcon
            // falls back to the plain code when no night drawable exists.
            weatherWidgetItemView.setWeatherIcon(getWeatherIcon(data.getIconCode()));

            containerHourly.addView(weatherWidgetItemView);

            weatherWidgetItemView.setColumnWidth(getMeasuredWidth() / HOURLY_CHART_COLUMNS_TO_SHOW);
            if (i == size - 1) {
                weatherWidgetItemView.setSeparator(false);
            }
        }

        buildChart(dataObject, chart);
        updateChartSize(chart, containerHourly, -1);
    }

    /**
     * A mode outside 0 to 2 matches no case and leaves the current content untouched.
     */
    private void buildLayout(int mode) {
        switch (mode) {
            case TODAY:
                buildTodayLayout(containerHourly, mode, weatherTodayDataObjects);
                break;
            case HOURLY:
                buildHourlyLayout(containerHourly, mode, weatherHourlyDataObjects);
                break;
            case DAILY:
                buildDailyLayout(containerHourly, mode, weatherDailyDataObjects);
                break;
        }
    }

    /**
     * firstWidth is captured before the empty check, so even a build with no data fixes the width
     * used by later today builds.
     */
    private void buildTodayLayout(LinearLayout containerHourly, int mode, List<Data> originalList) {
        if(firstWidth == 0){
            firstWidth = getMeasuredWidth();
        }

        if (originalList == null || originalList.isEmpty())
            return;
        containerHourly.removeAllViews();
        containerHourly.invalidate();

        horizontalScrollView.setVisibility(VISIBLE);

        List<Integer> label = Arrays.asList(R.string.matin, R.string.apremidi, R.string.soir, R.string.nuit);
        // Each period's entries are appended in column order, so the chart's x positions run
        // morning to night. The night entries run 21–23 followed by 0–3.
        List<Data> targetList = new ArrayList<>();
        // Each period is in its own try block. A failure, such as an empty hour window making
        // getMedian divide by zero or get(size - 1) go out of range, only leaves that column out.
        // Its view has already been assigned to the field but is never added to the container.
        try {
            morningView = new WeatherWidgetItemView(getContext());

            // Hour windows are inclusive on HOUR_OF_DAY: morning 7–12, afternoon 13–17, evening
            // 18–20, night 21–24 plus 0–3. Hours 4–6 fall into no window.
            List<Data> subList = getPartData(originalList, 7, 12);
            targetList.addAll(subList);


            // Averaging truncates, so it can differ from the chart's float values by up to one
            // degree.
            int median = getMedian(subList);

            morningView.setSubTitle(String.format(getLocaleLatinNumbers(), "%s°", median));
            morningView.setTitle(getContext().getString(label.get(0)));

            // getIconCode takes the middle entry; for the six morning hours that is the fourth,
            // hour 10.
            String iconCode = getIconCode(subList);

            morningView.setWeatherIcon(getWeatherIcon(iconCode));

            // Only one of the four columns is bolded, because checkCurrentPeriod returns a single
            // period.
            morningView.setBoldTitle(checkCurrentPeriod() == DayPeriod.MORNING);

            morningView.setColumnWidth(firstWidth / TODAY_CHART_COLUMNS_TO_SHOW);

            containerHourly.addView(morningView);

        } catch (Exception e) {
            Log.e(TAG, " morning Error");
        }

        try {
            afternoonView = new WeatherWidgetItemView(getContext());

            List<Data> subList = getPartData(originalList, 13, 17);
            targetList.addAll(subList);

            int median = getMedian(subList);

            afternoonView.setSubTitle(String.format(getLocaleLatinNumbers(), "%s°", median));
            afternoonView.setTitle(getContext().getString(label.get(1)));

            String iconCode = getIconCode(subList);

            afternoonView.setWeatherIcon(getWeatherIcon(iconCode));

            afternoonView.setBoldTitle(checkCurrentPeriod() == DayPeriod.AFTERNOON);

            afternoonView.setColumnWidth(firstWidth / TODAY_CHART_COLUMNS_TO_SHOW);

            containerHourly.addView(afternoonView);

        } catch (Exception e) {
            Log.e(TAG, " afternoon Error");
        }
        try {
            eveningView = new WeatherWidgetItemView(getContext());

            List<Data> subList = getPartData(originalList, 18, 20);
            targetList.addAll(subList);

            int median = getMedian(subList);

            eveningView.setSubTitle(String.format(getLocaleLatinNumbers(), "%s°", median));
            eveningView.setTitle(getContext().getString(label.get(2)));

            eveningView.setBoldTitle(checkCurrentPeriod() == DayPeriod.EVENING);


            // Evening and night take the icon of their last hour with "_0" appended, so a night
            // drawable is chosen when one exists and the day icon otherwise.
            String iconCode = subList.get(subList.size() - 1).getIconCode();
            eveningView.setWeatherIcon(getWeatherIcon(iconCode + "_0"));

            eveningView.setColumnWidth(firstWidth / TODAY_CHART_COLUMNS_TO_SHOW);

            containerHourly.addView(eveningView);

        } catch (Exception e) {
            Log.e(TAG, " evening Error");
        }

        try {
            nightView = new WeatherWidgetItemView(getContext());

            List<Data> subList = getPartData(originalList, 21, 24);
            subList.addAll(getPartData(originalList, 0, 3));
            targetList.addAll(subList);

            int median = getMedian(subList);
            nightView.setSubTitle(String.format(getLocaleLatinNumbers(), "%s°", median));
            nightView.setTitle(getContext().getString(label.get(3)));

            String iconCode = subList.get(subList.size() - 1).getIconCode();
            nightView.setWeatherIcon(getWeatherIcon(iconCode + "_0"));

            nightView.setBoldTitle(checkCurrentPeriod() == DayPeriod.NIGHT);
            nightView.setColumnWidth(firstWidth / TODAY_CHART_COLUMNS_TO_SHOW);
            containerHourly.addView(nightView);

        } catch (Exception e) {
            Log.e(TAG, " night Error");
        }


        // Points are spaced by entry, not by column. Morning's six hours take more of the chart
        // width than evening's three, even though each column is a quarter of firstWidth.
        buildChart(targetList, chart);
        // The chart is sized to firstWidth so it spans the four fixed-width columns rather than
        // the container's current width.
        updateChartSize(chart, containerHourly, firstWidth);
    }

    /**
     * These bounds differ from the getPartData windows used for the columns. Hour 17 gives EVENING
     * (not < 17), hour 21 gives EVENING, hour 22 gives NIGHT, and hours 4 to 6 give NIGHT.
     */
    private DayPeriod checkCurrentPeriod() {
        DayPeriod currentPeriod;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour > 21 || hour < 7) {
            currentPeriod = DayPeriod.NIGHT;
        } else if (hour >= 7 && hour <= 12) {
            currentPeriod = DayPeriod.MORNING;
        } else if (hour > 12 && hour < 17) {
            currentPeriod = DayPeriod.AFTERNOON;
        } else {
            currentPeriod = DayPeriod.EVENING;
        }
        return currentPeriod;
    }

    /**
     * The day count comes from the maximum-temperature list; the precipitation, minimum, icon and
     * time lists are read at the same index, so each must be at least that long.
     */
    private List<Data> getDailyDataObjects() {

        OpenWeatherDaily weatherDaily = weatherData.getWeatherDaily();
        int size = weatherDaily.getTemperatureMax().size();

        List<Data> dataObjects = new ArrayList<>();

        for (int i = 0; i < size; i++) {


            Data max = new Data();
            max.setPrecipChance(weatherDaily.getPrecipChance().get(i));
            Float valueMax = weatherDaily.getTemperatureMax().get(i);
            // A missing maximum becomes 15 with hasValue false, so its column shows "--", but 15
            // still enters the chart and the getMin/getMax axis range.
            max.setValueY((valueMax == null) ? 15 : valueMax);
            max.setHasValue(valueMax != null);

            Integer code = weatherDaily.getIconCode().get(i);
            max.setIconCode((code == null) ? "na" : (code + ""));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);

            try {
                // Only digits are parsed, so the French locale does not affect the result. The
                // date falls at midnight in the default time zone, and a parse failure leaves the
                // date unset.
                Date date = simpleDateFormat.parse(weatherDaily.getTime().get(i));
                max.setDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            Data min = new Data();
            min.setPrecipChance(weatherDaily.getPrecipChance().get(i));
            Float valueMin = weatherDaily.getTemperatureMin().get(i);
            // A missing minimum becomes 0 with hasValue false, which likewise still reaches the
            // chart.
            min.setValueY((valueMin == null) ? 0 : valueMin);
            min.setHasValue(valueMin != null);

            Integer c = weatherDaily.getIconCode().get(i);
            min.setIconCode((c == null) ? "na" : (c + ""));
            SimpleDateFormat simpleDateFormat_ = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);

            try {
                Date date = simpleDateFormat_.parse(weatherDaily.getTime().get(i));
                min.setDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Max is added before min for every day; buildDailyLayout pairs entries on this order.
            dataObjects.add(max);
            dataObjects.add(min);
        }

        return dataObjects;
    }

    /**
     * Finds the hourly slot matching the current hour. For a current time of T14:37 the minutes
     * are zeroed and reformatted to T14:00, which is then matched by exact string against the
     * hourly times.
     */
    private List<Data> getHourlyDataObjects() {
        try {
            OpenWeatherHourly weatherHourly = weatherData.getWeatherHourly();
            OpenWeatherCurrent weatherCurrent = weatherData.getWeatherCurrent();


            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.FRENCH);
            Date date = simpleDateFormat1.parse(weatherCurrent.getTime());
            calendar.setTime(date);

            calendar.set(Calendar.MINUTE, 0);
            String hour = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.FRENCH).format(calendar.getTime());

            // If no hourly time matches, the window starts at index 0.
            int beginAt = 0;
            for (int i = 0; i < weatherHourly.getTime().size(); i++) {
                String time = weatherHourly.getTime().get(i);
                if (hour.equals(time)) {
                    beginAt = i;
                    break;
                }

            }
            List<Data> hourly = new ArrayList<>();

            // Fewer than beginAt + 24 hourly entries makes get(i) throw. The outer catch then
            // returns an empty list and the hourly tab builds nothing.
            for (int i = beginAt; i < beginAt + 24; i++) {
                Data data = new Data();

                Float temperature = weatherHourly.getTemperature().get(i);
                data.setValueY(temperature);
                data.setHasValue(temperature != null);

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.FRENCH);
                try {
                    Date date1 = simpleDateFormat.parse(weatherHourly.getTime().get(i));
                    data.setDate(date1);
                    int h = Integer.parseInt(new SimpleDateFormat("HH", getLocaleLatinNumbers()).format(data.getDate()));
                    // Hours 5 to 20 keep the plain code. Hours 21 to 23 and 0 to 4 get "_0": for
                    // example, 04:00 gets the suffix and 05:00 does not. A null code becomes "na"
                    // with no suffix.
                    if (h <= 20 && h >= 5) {

                        Integer code = weatherHourly.getIconCode().get(i);
                        data.setIconCode((code == null) ? "na" : (code + ""));
                    } else {
                        Integer code = weatherHourly.getIconCode().get(i);
                        data.setIconCode((code == null) ?
                                "na" :
                                (code + "_0"));
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                hourly.add(data);
            }

            return hourly;
        } catch (Exception e) {
            return new ArrayList<>();
        }

    }

    /**
     * Returns the middle entry's code: index 2 for five entries, index 3 for six. An empty or null
     * list gives "na".
     */
    private String getIconCode(List<Data> data) {
        if (data == null || data.size() == 0)
            return "na";

        String iconCode;

        if (data.size() == 1)
            iconCode = data.get(0).getIconCode();
        else {
            iconCode = data.get(data.size() / 2).getIconCode();
        }

        return iconCode;
    }

    private Locale getLocale() {
        return LocaleHelper.getLocale(getContext());
    }

    /**
     * Every number and date this view formats goes through this locale: ar-MA when the app is set
     * to Arabic, otherwise the app locale from LocaleHelper.
     */
    private Locale getLocaleLatinNumbers() {
        if (LocaleHelper.isArabic(getContext()))
            return new Locale("ar", "MA");
        else
            return getLocale();
    }

    /**
     * Starts from 0, so a list of only negative values, such as -5 and -2, yields 0 rather than
     * -2.
     */
    private float getMax(List<Data> dataObject) {
        float max = 0;
        for (Data data : dataObject) {
            if (data.getValueY() > max)
                max = data.getValueY();
        }

        return max;
    }

    /**
     * Despite the name, this returns the truncated mean: 12.6 and 13.7 sum to 26.3, and
     * 26 / 2 = 13.
     * An empty list divides by zero, which the callers' catch blocks turn into a skipped column.
     */
    private int getMedian(List<Data> data) {
        float total = 0;
        int k = 0;
        for (Data data1 : data) {
            total = total + data1.getValueY();
            k++;
        }

        // The cast applies to total before the division, so this is integer division by k.
        return (int) total / k;
    }

    /**
     * Starts from 100, so values that are all above 100 yield 100.
     */
    private float getMin(List<Data> dataObject) {
        float min = 100;
        for (Data data : dataObject) {
            if (data.getValueY() < min)
                min = data.getValueY();
        }

        return min;
    }

    /**
     * Keeps entries whose hour of day, in the default time zone, lies between the two bounds
     * inclusive, in their original order. A null list gives an empty result.
     */
    private List<Data> getPartData(List<Data> fullDataObject, int indexOfBegin, int indexOfEnd) {
        List<Data> partData = new ArrayList<>();

        if (fullDataObject == null)
            return partData;
        for (Data data : fullDataObject) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data.getDate());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if (hour >= indexOfBegin && hour <= indexOfEnd) {
                partData.add(data);
            }
        }

        return partData;
    }

    /**
     * Takes hourly entries 0 to 22 as they come, regardless of the current time. The today periods
     * are then cut from this list by hour of day.
     */
    private List<Data> getTodayDataObjects() {
        OpenWeatherHourly weatherHourly = weatherData.getWeatherHourly();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        List<Data> weatherTodayDataObjects = new ArrayList<>();

        for (int i = 0; i < 23; i++) {
            Data data = new Data();
            data.setValueY(weatherHourly.getTemperature().get(i));

            Integer code = weatherHourly.getIconCode().get(i);
            data.setIconCode((code == null) ? "na" : (code + ""));
            try {
                Date date = simpleDateFormat.parse(weatherHourly.getTime().get(i));
                data.setDate(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            weatherTodayDataObjects.add(data);

        }

        return weatherTodayDataObjects;
    }

    /**
     * Looks up a drawable named ic_weather_ plus the code and returns 0 when none exists. For
     * "3_0" it tries ic_weather_3_0, then splits on "_0" and tries ic_weather_3.
     */
    private int getWeatherIcon(String iconCode) {

        int iv = getResources().getIdentifier("ic_weather_" + iconCode, "drawable", getContext().getPackageName());

        // fall back to the icon without the night suffix
        if (iv == 0) {
            String[] array = iconCode.split("_0");
            iv = getResources().getIdentifier("ic_weather_" + array[0], "drawable", getContext().getPackageName());
        }


        return iv;
    }

    private void init() {
        // Attaching to this view makes the inflated tabs, scroll view, container and chart
        // children of this LinearLayout, so findViewById below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_weather_widget, this, true);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hourlyChartLayout);
        containerHourly = (LinearLayout) findViewById(R.id.container);

        TabLayout tabLayout = findViewById(R.id.tabs);
        final TabLayout.OnTabSelectedListener listenerTabLayout = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection rebuilds from the cached lists. Reselecting the current tab does
                // nothing.
                buildLayout(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };

        tabLayout.addOnTabSelectedListener(listenerTabLayout);
        chart = findViewById(R.id.chart);
        // An empty no-data text keeps the chart blank until buildChart supplies data.
        chart.setNoDataText("");
    }

    /**
     * A width of -1 takes the container's measured width; any other value is used as given.
     */
    private void layoutChart(LineChart mChart, int widthChart, LinearLayout containerHourly) {
        ViewGroup.LayoutParams params = mChart.getLayoutParams();
        if(widthChart  == -1){
            params.width = containerHourly.getMeasuredWidth();
        }else {
            params.width = widthChart;
        }

        mChart.setLayoutParams(params);

        // Direction comes from Locale.getDefault(), not the LocaleHelper locale. A right-to-left
        // layout rotates the chart 180 degrees about Y to mirror it and scrolls the row to its
        // right end.
        boolean isLayoutRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_LTR;

        mChart.setRotationY(isLayoutRtl ? 180 : 0);
        if (isLayoutRtl)
            horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * A null or non-positive chance clears the text and hides its icon; a chance of 40 shows
     * "40%".
     */
    private void setPrecipitation(WeatherWidgetItemView weatherWidgetItemView, Data data) {
        if (data.getPrecipChance() == null || data.getPrecipChance() <= 0) {
            weatherWidgetItemView.setTxtSubTitle3("");
            weatherWidgetItemView.setIconSubTitle3Viesibility(GONE);
        } else {
            weatherWidgetItemView.setTxtSubTitle3(String.format(getLocaleLatinNumbers(), "%d%%", data.getPrecipChance()));
            weatherWidgetItemView.setIconSubTitle3Viesibility(VISIBLE);

        }
    }

    /**
     * Runs layoutChart on a later turn of the current thread's message queue instead of inside the
     * build. The measured widths are read then, not while columns are still being added.
     */
    private void updateChartSize(LineChart chart, LinearLayout container, int widthChart) {
        new Handler().postDelayed(() -> layoutChart(chart, widthChart, container), 0);
    }

    /**
     * Before the first today build the period views are null. The first setBoldTitle then throws,
     * the exception is logged, and no column is updated.
     */
    public void updateDayPeriod(){
        try {
            morningView.setBoldTitle(checkCurrentPeriod() == DayPeriod.MORNING);
            eveningView.setBoldTitle(checkCurrentPeriod() == DayPeriod.EVENING);
            afternoonView.setBoldTitle(checkCurrentPeriod() == DayPeriod.AFTERNOON);
            nightView.setBoldTitle(checkCurrentPeriod() == DayPeriod.NIGHT);
        } catch (NullPointerException e) {
            Log.e("Weather", "Error when trying to update day period");
        }
    }

    /**
     * All three lists are built right away from the response. The today tab is built 100 ms later
     * on the calling thread's looper, whichever tab is selected.
     */
    public void init(ApiDataOpenWeatherResponse weatherData) {
        this.weatherData = weatherData;
        this.weatherTodayDataObjects = getTodayDataObjects();
        this.weatherHourlyDataObjects = getHourlyDataObjects();
        this.weatherDailyDataObjects = getDailyDataObjects();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                buildLayout(0);
            }
        }, 100);

    }

    /**
     * The current part of the day as checkCurrentPeriod reports it; the today columns compare
     * against it to pick the bold title.
     */
    public enum DayPeriod {
        MORNING,
        AFTERNOON,
        EVENING,
        NIGHT
    }
}
