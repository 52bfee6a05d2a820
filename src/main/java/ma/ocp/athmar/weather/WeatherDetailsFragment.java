/*
 * Shows the current weather details for a town: a list of metric rows and a sun arc placed between
 * sunrise and sunset. On view creation it loads the saved profile's town, and it loads again for a
 * town returned by the change-location dialog; callWeather sends a GraphQL request and a Retrofit
 * forecast request for the town's coordinates. The Retrofit reply goes to initView, which finds
 * the current hour and day in the hourly and daily arrays, builds WeatherDetailItem rows for
 * WeatherDetailAdapter and computes the sun percentage in currentTime. updateSunProgress then
 * animates the arc toward that percentage, and onAnimatorUpdated applies each frame.
 */
package ma.ocp.athmar.weather;

import app.listeners.AnimatorUpdateHandler;
import app.listeners.FragmentClickHandler;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonSyntaxException;
import com.triggertrap.seekarc.SeekArc;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.ApiDataOpenWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherCurrent;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherDaily;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherHourly;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.ui.fragment.parcelle.DrawParcelleFragment;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.WSCallback;

/**
 * Fields below are shared between initView, which fills them on each load, and the arc animation,
 * which reads currentTime when it runs.
 */
public class WeatherDetailsFragment extends BaseFragment {


    /**
     * Kept so that a town picked in the change-location dialog can be passed to the top child
     * fragment through refreshTown.
     */
    private WeatherFragment weatherFragment;
    /**
     * Not a clock time: the share of daylight elapsed as an integer percentage, used as the end
     * value of every arc animation.
     */
    private int currentTime;
    /**
     * Parsed from the daily sunrise entry for the current day; if parsing fails the field keeps
     * its earlier value.
     */
    private Date sunRise;
    private Date sunSet;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.sunSeekArc)
    public SeekArc sunSeekArc;

    @BindView(R.id.txtSunRise)
    public TextView txtSunRise;

    @BindView(R.id.txtSunSet)
    public TextView txtSunSet;


    @BindView(R.id.pb)
    public ProgressBar pb;

    /**
     * Both are replaced on every load by initView; the adapter keeps a reference to the list it
     * was given.
     */
    public RecyclerView.Adapter adapter;
    public List<WeatherDetailItem> list = new ArrayList<>();

    public static BaseFragment newInstance() {
        return new WeatherDetailsFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new WeatherFragment is created and placed in contentWeatherTop each time the view is
        // created, and this instance is the one that later receives refreshTown.
        weatherFragment = WeatherFragment.newInstance();
        UtilsFragment.switchFragment(mContext, weatherFragment, R.id.contentWeatherTop, false);


        ImageView editBtn = toolbar.findViewById(R.id.endBtn);
        editBtn.setImageResource(R.drawable.btn_edit_weather);
        editBtn.setOnClickListener(new FragmentClickHandler(this, 4));


    }

    /**
     * Opens the change-location dialog with this fragment as target and request code 9003, the
     * code onActivityResult checks before reloading.
     */
    public void onViewClicked(View v) {
        WeatherChangeLocationFragment fragment
                = WeatherChangeLocationFragment.newInstance();

        fragment.setTargetFragment(this, 9003);
        fragment.show(getFragmentManager(), DrawParcelleFragment.class.getName());
    }

    @Override
    public void baseInit() {
        setActionHeader(9002);
        updateHeaderUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with code 9003 reloads. The town id falls back to 1 when the extra is
        // missing, and the header, the child fragment and the detail data are all refreshed for
        // that id.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9003) {
                setActionHeader(9002);
                updateHeaderUi();
                int newTownId = data.getIntExtra("PARAM_TOWN_ID", 1);
                weatherFragment.refreshTown(newTownId);
                callWeather(newTownId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before pb is used; the progress bar stays visible until initView hides
        // it after a forecast response is read.
        mView = inflater.inflate(R.layout.fragment_weather_details, container, false);
        ButterKnife.bind(this, mView);
        adapteLayoutDirection();

        pb.setVisibility(View.VISIBLE);
        setActionHeader(9002);
        // The first load uses the town id stored in the saved profile.
        callWeather(ProfileSharedPrefs.getProfile(getContext()).getTownId());

        return mView;
    }

    @Override
    public void onPageViewed() {
        logEvent(getString(R.string.view_weather), null);
    }

    @Override
    public void onResponse(String response, boolean isFromCache, int requestCode) {
        super.onResponse(response, isFromCache, requestCode);
        if (requestCode == 9005) {
            onResponseWeather(response);
        }
    }

    /**
     * Parses the reply as ApiGenericResponse<ApiDataWeatherResponse>. The loading dialog is
     * dismissed only after parsing succeeds; a JsonSyntaxException is printed and the dialog stays
     * as it was.
     */
    private void onResponseWeather(String response) {
        try {
            Type type = new TypeToken<ApiGenericResponse<ApiDataWeatherResponse>>() {
            }.getType();
            ApiGenericResponse weatherResponse = (ApiGenericResponse) Utils.getGson().fromJson(response, type);
            dismissLoadingDialog();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the town through AddressUtils and shows the address as the title, then sends two
     * requests for the same coordinates. The GraphQL one gets the language, the user id and a
     * "lat,lon" string, so latitude 33.5 and longitude -7.6 give "33.5,-7.6". The Retrofit one
     * fills the screen.
     */
    private void callWeather(Integer townId) {
        AddressUtils.ParcelAddress address = AddressUtils.getInstance().getAddress(townId);
        Town town = address.getTown();
        this.setTitle(address.toString());
        updateTitleValue();
        String language = LocaleHelper.getLanguage(getContext());
        int userId = ProfileSharedPrefs.getProfileId(getContext());
        Log.e("USER ID", "userId : " + userId);
        String position = town.getLatitude() + "," + town.getLongitude();
        GraphQlRequest.getWeatherRequest(getContext(), language, userId, position);

        callWeatherApiRetrofit(town.getLatitude(), town.getLongitude());

    }

    /**
     * Asks for a forecast window from today to seven days ahead, with both dates formatted
     * yyyy-MM-dd. Calendar.add normalizes DAY_OF_MONTH, so a window that crosses a month or year
     * end rolls over correctly.
     */
    private void callWeatherApiRetrofit(Float latitude, Float longitude) {

        Calendar calendar = Calendar.getInstance();
        Calendar modifiedCalendar = Calendar.getInstance();
        modifiedCalendar.add(Calendar.DAY_OF_MONTH, 7);
        Date currentDate = calendar.getTime();
        Date endDate = modifiedCalendar.getTime();
        String startDateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.FRENCH).format(currentDate);
        String endDateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.FRENCH).format(endDate);


        APIInterface apiInterface = ApiUtils.getAPIWeather(mContext);
        // Raw Callback: the body is cast to ApiDataOpenWeatherResponse and passed to initView. Any
        // exception while reading it or building the view, including the RuntimeException initView
        // throws on a bad time string, is caught and printed, and the screen is left as it was.
        Callback openWeatherSimpleRequestCallback = new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Type asset = new TypeToken<ApiDataOpenWeatherResponse>() {
                    }.getType();
                    ApiDataOpenWeatherResponse result = (ApiDataOpenWeatherResponse) response.body();
                    ApiDataOpenWeatherResponse restoReponse = result;
                    Log.v("Response", restoReponse.toString());
                    initView(restoReponse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, Throwable error) {
                error.printStackTrace();
            }
        };

        // These names choose which series the server returns. initView reads wind, humidity, dew
        // point, surface pressure, evapotranspiration, soil and irradiance from the hourly part,
        // and maximum and minimum temperature, sunrise, sunset and UV from the daily part, so
        // dropping a name here leaves that getter without data.
        String hourlyApi = "temperature_2m,relative_humidity_2m," +
                "dew_point_2m,apparent_temperature,precipitation_probability,weather_code," +
                "pressure_msl,surface_pressure,cloud_cover,evapotranspiration,et0_fao_evapotranspiration," +
                "wind_speed_10m,wind_direction_10m,wind_gusts_10m," +
                "soil_temperature_0cm,soil_moisture_0_to_1cm,shortwave_radiation,direct_normal_irradiance";

        String dailyApi = "weather_code" +
                ",temperature_2m_max,temperature_2m_min,sunrise,sunset,uv_index_max," +
                "precipitation_probability_max,precipitation_sum";

        Call weather = apiInterface.getWeather(latitude, longitude, "is_day"
                , hourlyApi, dailyApi, "auto", startDateFormat, endDateFormat, "best_match");
        // enqueue runs the call off the calling thread; the result is delivered through
        // WSCallback, which wraps the callback built above.
        weather.enqueue(new WSCallback(mContext, openWeatherSimpleRequestCallback));

    }


    /**
     * Builds all screen content from one forecast response. The current time string is parsed,
     * truncated to the hour and searched for by exact text in the hourly and daily time arrays to
     * get arrHourly and arrDaily. These two indexes select one value from each series for the rows
     * and choose the sunrise and sunset entries for the arc.
     */
    private void initView(ApiDataOpenWeatherResponse weatherResponse) {

        OpenWeatherCurrent weatherCurrent = weatherResponse.getWeatherCurrent();
        OpenWeatherHourly weatherHourly = weatherResponse.getWeatherHourly();
        OpenWeatherDaily weatherDaily = weatherResponse.getWeatherDaily();


        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", java.util.Locale.FRENCH);
        try {
            // A current time that does not match yyyy-MM-dd'T'HH:mm is rethrown as
            // RuntimeException, which the Retrofit callback catches.
            calendar.setTime(sdf.parse(weatherCurrent.getTime()));
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // Taken before the minutes are zeroed, so the sun arc uses the exact minute.
        Date currentLocalTime = calendar.getTime();
        // Zeroing the minutes matches the hourly entries: a current time of T14:37 becomes T14:00,
        // the form the hourly time list uses.
        calendar.set(Calendar.MINUTE, 0);

        String selCurrentHour = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", java.util.Locale.FRENCH).format(calendar.getTime());
        String selCurrentDay = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.FRENCH).format(calendar.getTime());
        int i;
        // Labeled block used as a search. A match runs break outerloop, which keeps i at the
        // matching index and skips i = -1. If the loop ends with no match, i becomes -1. For
        // example, hourly times T00:00, T01:00 and so on, with a current hour of T01:00, give
        // arrHourly 1.
        outerloop:
        {

            i = 0;
            while (i < weatherHourly.getTime().size()) {
                if (weatherHourly.getTime().get(i).equals(selCurrentHour)) {
                    break outerloop;
                }
                i++;
            }
            i = -1;
        }
        int arrHourly = i;

        // Same search over the daily dates with the yyyy-MM-dd day string, giving arrDaily or -1.
        outerloop:
        {

            i = 0;
            while (i < weatherDaily.getTime().size()) {
                if (weatherDaily.getTime().get(i).equals(selCurrentDay)) {
                    break outerloop;
                }
                i++;
            }
            i = -1;
        }
        int arrDaily = i;

        // Hidden before the rows are built, so it is already gone if a series lookup throws later.
        pb.setVisibility(View.GONE);

        // Every row reads index arrDaily from a daily series or arrHourly from an hourly one. Each
        // row key names the icon and title resources that WeatherDetailItem looks up, and for wind
        // direction the compass text also picks the end icon.
        Context ctx = getContext();
        // Clearing also empties the list the previous adapter holds, since a new list object
        // replaces it. The pressure trend compares this hour's surface pressure with the next
        // hour's, reading index arrHourly + 1.
        list.clear();
        // Mutable copy so the next refresh can clear it
        list = new ArrayList<>(Arrays.asList(
                new WeatherDetailItem(ctx, "tempminmax", String.format("%sc°", Utils.notNullValue(weatherDaily.getTemperatureMax().get(arrDaily).toString()))),
                new WeatherDetailItem(ctx, "tempminmin", String.format("%sc°", Utils.notNullValue(weatherDaily.getTemperatureMin().get(arrDaily).toString()))),

                new WeatherDetailItem(ctx, "windspeed", Utils.notNullValue(weatherHourly.getWindSpeed().get(arrHourly).toString()), "km/h "),
                new WeatherDetailItem(ctx,
                        "winddirection"
                        , Utils.notNullValue(Utils.getCompassDirection(weatherHourly.getWindDirection().get(arrHourly))), "", Utils.notNullValue(Utils.getCompassDirection(weatherHourly.getWindDirection().get(arrHourly)))),

                new WeatherDetailItem(ctx, "humidity", Utils.notNullValue(weatherHourly.getHumidity().get(arrHourly).toString()), "%"),
                new WeatherDetailItem(ctx, "dewpt", "" + weatherHourly.getDewPoint().get(arrHourly).toString(), "c°"),

                new WeatherDetailItem(ctx, "pressure", weatherHourly.getSurfacePressure().get(arrHourly).toString() + " ", getString(R.string.weather_details_pressure_unit) + " " + Utils.getPressureTrend(ctx, weatherHourly.getSurfacePressure().get(arrHourly), weatherHourly.getSurfacePressure().get(arrHourly + 1))),
                new WeatherDetailItem(ctx, "uv", weatherDaily.getUvIndex().get(arrDaily) + " ", Utils.getUVIndexCategory(ctx, weatherDaily.getUvIndex().get(arrDaily))),

                new WeatherDetailItem(ctx, "evapotranspirationref", "" + weatherHourly.getEvapotranspiration().get(arrHourly).toString(), "mm/h "),
                new WeatherDetailItem(ctx, "evapotranspirationmodel", "" + weatherHourly.getFaoEvapotranspiration().get(arrHourly).toString(), "mm/h "),

                new WeatherDetailItem(ctx, "soilmoisture", "" + weatherHourly.getSoilMoisture().get(arrHourly).toString(), "m³/m³ "),
                new WeatherDetailItem(ctx, "soiltemperature", weatherHourly.getSoilTemperature().get(arrHourly).toString() + "c°"),

                new WeatherDetailItem(ctx, "irradianceglobalhorizontal", "" + weatherHourly.getShortwaveRadiation().get(arrHourly).toString(), "watts/m² "),
                new WeatherDetailItem(ctx, "irradiancedirectnormal", "" + weatherHourly.getDirectNormalIrradiance().get(arrHourly).toString(), "watts/m² ")
        ));
        // The recycler is set up again on every load with a new adapter. Only the divider is
        // guarded, by the decoration count, so that repeated loads do not stack dividers.
        adapter = new WeatherDetailAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext,
                layoutManager.getOrientation());
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        String hourFormat = "HH";
        // Hour and minute come from currentLocalTime, the parsed time of the location, not from
        // the device clock.
        final String hour = new SimpleDateFormat(hourFormat, java.util.Locale.FRENCH).format(currentLocalTime);
        final String min = new SimpleDateFormat("mm", Locale.FRENCH).format(currentLocalTime);
        // Location-local current time in minutes since midnight: 14:30 gives 14 * 60 + 30 = 870.
        float currentHour = (Integer.parseInt(hour) * 60) + Float.parseFloat(min);
        // Sunrise and sunset use the same minute-precision pattern as the current time; on
        // ParseException the stack trace is printed and the fields keep their previous values.
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", java.util.Locale.FRENCH);
            sunRise = sdf2.parse(weatherDaily.getSunrise().get(arrDaily));
            sunSet = sdf2.parse(weatherDaily.getSunset().get(arrDaily));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // One Calendar is reused to turn both times into minutes since midnight: sunrise 06:45
        // gives 6 * 60 + 45 = 405, and sunset 19:15 gives 1155.
        Calendar sunRiseCal = Calendar.getInstance();
        sunRiseCal.setTime(sunRise);
        int sunRiseInMin = sunRiseCal.get(Calendar.MINUTE);
        int sunRiseInHour = (sunRiseCal.get(Calendar.HOUR_OF_DAY) * 60) + sunRiseInMin;

        sunRiseCal.setTime(sunSet);
        int sunSetInMin = sunRiseCal.get(Calendar.MINUTE);
        int sunSetInHour = (sunRiseCal.get(Calendar.HOUR_OF_DAY) * 60) + sunSetInMin;

        // Share of daylight elapsed, truncated by the int cast. With a current time of 870 and the
        // values above, (870 - 405) * 100 / (1155 - 405) = 46500 / 750 = 62. Before sunrise the
        // value is negative, and after sunset it is above 100.
        int currentSeek = (int) (((currentHour - sunRiseInHour) * 100) / (sunSetInHour - sunRiseInHour));
        currentTime = currentSeek;
        txtSunRise.setText(new SimpleDateFormat("HH:mm", getLocale()).format(sunRise));
        txtSunSet.setText(new SimpleDateFormat("HH:mm", getLocale()).format(sunSet));
        // The arc is reset to 0 and animated up to currentTime, so every load replays the sweep
        // from the start.
        sunSeekArc.setProgress(0);
        updateSunProgress(0);
        // Only the release of a drag matters: the arc animates back from where the user let go to
        // currentTime, and changes during the drag are ignored.
        sunSeekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekArc seekArc) {
                updateSunProgress(seekArc.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekArc seekArc) {
            }

            @Override
            public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser) {
            }

        });

    }

    /**
     * Waits 200 ms on a Handler for the calling thread's looper, then animates an int from
     * progress to currentTime over 500 ms with ease-in and ease-out. currentTime is read when the
     * delayed task runs, not when it is posted. Updates go to an AnimatorUpdateHandler built with
     * this fragment and code 1.
     */
    private void updateSunProgress(int progress) {
        Log.d("WeatherDetailsFragment", "updateSunProgress() called with: from = [" + progress + "]");
        new Handler().postDelayed(() -> {

            final ValueAnimator valueAnim = ValueAnimator.ofInt(progress, currentTime);
            valueAnim.setDuration(500);
            valueAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnim.start();
            valueAnim.addUpdateListener(new AnimatorUpdateHandler(this, 1));

        }, 200);


    }

    /**
     * Applies one animation frame: the animated Integer is turned into text, parsed back to int
     * and set as the arc progress.
     */
    public void onAnimatorUpdated(ValueAnimator valueAnimator) {
        int valSeekToAnim = Integer.parseInt(String.valueOf(valueAnimator.getAnimatedValue()));
        sunSeekArc.setProgress(valSeekToAnim);
    }

    /**
     * Adapts WeatherDetailItem rows into weather_details_item views. It holds the given list by
     * reference, so changes to that list show on the next bind.
     */
    public class WeatherDetailAdapter extends RecyclerView.Adapter {

        public List<WeatherDetailItem> items;

        public WeatherDetailAdapter(List<WeatherDetailItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_details_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Rows are bound in list order. An icon lookup that failed has already become
            // ic_weather_na in the item, so img always receives a resource id.
            WeatherDetailItem item = items.get(position);
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.img.setImageResource(item.imageRes);
            // -1 hides the end icon. The constructor stores -1 when no drawable matches.
            if (item.endImageRes == -1) {
                viewHolder.endImg.setImageDrawable(null);
                viewHolder.endImg.setVisibility(View.GONE);
            } else {
                viewHolder.endImg.setImageResource(item.endImageRes);
                viewHolder.endImg.setVisibility(View.VISIBLE);
            }
            viewHolder.txtTitle.setText(item.title);
            // Value and unit are joined with no separator, so units carry their own spacing, as in
            // initView: "12.3" + "km/h " shows "12.3km/h ". title is null when no string resource
            // matched the key.
            viewHolder.txtValue.setText(String.format(Locale.FRENCH, "%s", item.value + item.unit));
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return this.items != null ? this.items.size() : 0;
        }

        /**
         * Its public fields are filled by ButterKnife.bind in the constructor, through the
         * generated view binding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img)
            public ImageView img;
            @BindView(R.id.txtTitle)
            public TextView txtTitle;
            @BindView(R.id.imgValue)
            public ImageView imgValue;
            @BindView(R.id.txtValue)
            public TextView txtValue;
            @BindView(R.id.endImg)
            public ImageView endImg;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Inner class, so creating one needs an enclosing fragment instance. Icon, end icon and title
     * are resolved by name from the row key.
     */
    public class WeatherDetailItem {
        public int imageRes;
        public String value;
        public String unit;
        public String title;
        public int endImageRes = -1;

        /**
         * The shorter constructors delegate with empty strings for the missing unit and end-image
         * key.
         */
        public WeatherDetailItem(Context context, String key, String value) {
            this(context, key, value, "", "");
        }

        public WeatherDetailItem(Context context, String key, String value, String unit) {
            this(context, key, value, unit, "");
        }
        /**
         * Resources are looked up by name: key "humidity" finds drawable
         * ic_weather_details_humidity and string weather_details_humidity, and getIdentifier
         * returns 0 when a name is absent. A missing icon falls back to ic_weather_na, a missing
         * end icon becomes -1, which the adapter treats as hidden, and a missing title leaves
         * title null.
         */
        public WeatherDetailItem(Context context, String key, String value, String unit, String endImageKey) {
            this.value = value;
            this.unit = unit;
            Resources resources = context.getResources();
            String pkg = context.getPackageName();
            int imageResId = resources.getIdentifier("ic_weather_details_" + key.toLowerCase(), "drawable", pkg);
            int valueImageResId = resources.getIdentifier("ic_weather_details_value_" + key.toLowerCase(), "drawable", pkg);
            int endImageResId = resources.getIdentifier("ic_weather_details_end_" + endImageKey.toLowerCase(), "drawable", pkg);
            int titleResId = resources.getIdentifier("weather_details_" + key.toLowerCase(), "string", pkg);
            if (imageResId == 0) {
                imageResId = R.drawable.ic_weather_na;
            }

            this.imageRes = imageResId;
            this.endImageRes = endImageResId != 0 ? endImageResId : -1;

            if (titleResId != 0) {
                this.title = context.getString(titleResId);
            }
        }
    }
}
