/*
 * Fetches weather for one town and shows its current conditions plus a multi-day widget. After the
 * view is created, init reads an optional town id argument and sends a region request (code 9003).
 * onResponse routes that reply to onResponseRegion, which loads the regions into the shared
 * AddressUtils and resolves the town from the argument or from the saved profile. callWeather then
 * enqueues a Retrofit weather call; its callback hands the parsed body to updateUI, which fills
 * the text views and initialises the widget. A second route (code 9005) parses a generic response
 * into the result field and updates from it.
 */
package ma.ocp.athmar.weather;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import com.google.gson.reflect.TypeToken;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.bo.region.Town;
import ma.ocp.athmar.data.graphql.api.model.ApiDataOpenWeatherResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherCurrent;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherDaily;
import ma.ocp.athmar.data.graphql.api.model.OpenWeatherHourly;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import ma.ocp.athmar.ws.WSCallback;

public class WeatherFragment extends BaseFragment {
    private static final String TAG = WeatherFragment.class.getSimpleName();

    @BindView(R.id.txtTempSoil)
    public TextView txtTempSoil;
    @BindView(R.id.txtEvapo)
    public TextView txtEvapo;
    @BindView(R.id.txtHumiditySoil)
    public TextView txtHumiditySoil;
    @BindView(R.id.pluieTextView)
    public TextView pluieTextView;
    @BindView(R.id.txtTemp)
    public TextView txtTemp;
    @BindView(R.id.txtWeatherDesc)
    public TextView txtWeatherDesc;
    @BindView(R.id.txtTempUnit)
    public TextView txtTempUnit;
    @BindView(R.id.txtFeelsDesc)
    public TextView txtFeelsDesc;
    @BindView(R.id.imgWeather)
    public ImageView imgWeather;
    @BindView(R.id.weatherWidget)
    public WeatherWidgetView weatherWidget;
    /**
     * Parsed reply from the 9005 route. callWeather resets it to null, and onResponseWeather keeps
     * only the first reply that arrives after that reset.
     */
    private ApiGenericResponse<ApiDataOpenWeatherResponse> result;
    /**
     * Minus one means no town was given, so onResponseRegion falls back to the profile's town.
     */
    private int townId = -1;

    /**
     * Picks the hourly slot for the current hour and the daily slot for today by exact string
     * match, then fills the text views and the icon from those slots. Any failure, such as a parse
     * error or a missing slot, lands in the catch below and is only logged.
     */
    private void buildCurrentWeatherState(ApiDataOpenWeatherResponse data) {
        try {
            OpenWeatherCurrent current = data.getWeatherCurrent();
            OpenWeatherHourly hourly = data.getWeatherHourly();
            OpenWeatherDaily daily = data.getWeatherDaily();
            // A value other than 1 adds a "_0" suffix to the icon code; getWeatherIcon drops it
            // again when no such drawable exists.
            String ext = current.isDay().equals(Integer.valueOf(1)) ? "" : "_0";
            int index1 = -1;

            //current weather
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.FRENCH);
            calendar.setTime(dateFormat.parse(current.getTime()));
            // Truncates to the hour, so a time of 14:37 becomes the key ending in 14:00, which is
            // compared with the hourly time strings.
            calendar.set(Calendar.MINUTE, 0);
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.FRENCH);
            String hourlyDate = dateFormat.format(calendar.getTime());
            // Stays -1 when no hourly time matches, so the first get(index) below throws and no
            // view is updated.
            int index = -1;
            for (int i = 0; i < hourly.getTime().size(); i++) {
                if (hourly.getTime().get(i).equals(hourlyDate)) {
                    index = i;
                    break;
                }
            }
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
            String dailyDate = dateFormat.format(calendar.getTime());
            for (int i = 0; i < daily.getTime().size(); i++) {
                if (daily.getTime().get(i).equals(dailyDate)) {
                    index1 = i;
                    break;
                }
            }

            // intValue truncates the value, so 21.8 is shown as "21".
            txtTemp.setText(hourly.getTemperature().get(index).intValue() + "");
            txtTempUnit.setText("c°");
            txtWeatherDesc.setText(Utils.getCloudCoverPhase(getContext(), hourly.getCloudCover().get(index)));
            txtFeelsDesc.setText(getString(R.string.weather_temp_ressentie, hourly.getTemperatureFeelsLike().get(index).intValue()));
            txtHumiditySoil.setText(String.format("%s m³/m³", hourly.getSoilMoisture().get(index) + ""));
            txtEvapo.setText(getString(R.string.weather_evapo, hourly.getEvapotranspiration().get(index) + ""));
            imgWeather.setImageResource(getWeatherIcon(hourly.getIconCode().get(index) + ext));
            txtTempSoil.setText(String.format("%sc°", hourly.getSoilTemperature().get(index) + ""));
            // Either value being null shows "-". Because of short-circuiting, the daily index is
            // read only when the hourly probability is present. For example, probability 40 and
            // sum 2.5 give "40% - 2.5 mm".
            if (hourly.getPrecipitationProbability().get(index) == null
                    || daily.getPrecipitationSum().get(index1) == null) {
                pluieTextView.setText("-");
            } else {
                pluieTextView.setText(String.format(Locale.FRENCH, "%s%% - %s mm", Integer.toString(hourly.getPrecipitationProbability().get(index)), daily.getPrecipitationSum().get(index1)));
            }
        } catch (Exception e) {
            Log.e("Exception: ", e.getMessage());
        }
    }

    private void buildWeatherWidget(ApiDataOpenWeatherResponse data) {
        weatherWidget.init(data);
    }

    private void callRegionApi() {
        // Request code 9003 is routed by onResponse to onResponseRegion.
        serverRequest(ApiUtils.getAPIAuthService(mContext), GraphQlRequest.getRegionRequest(mContext), true, 9003, false, true);
    }

    private void callWeather(AddressUtils.ParcelAddress address) {
        // Clearing the cached result lets onResponseWeather accept the next 9005 reply.
        result = null;
        Town town = address.getTown();

        String lang = LocaleHelper.getLanguage(getContext());
        int userId = ProfileSharedPrefs.getProfileId(getContext());
        Log.e("USER ID", "userId : " + userId);
        String params = town.getLatitude() + "," + town.getLongitude();
        GraphQlRequest.getWeatherRequest(getContext(), lang, userId, params);

        callWeatherApiRetrofit(town.getLatitude(), town.getLongitude());
    }

    /**
     * Requests hourly and daily series for a seven-day window. The end date is today plus six
     * days, and both dates are formatted as yyyy-MM-dd, so the window counts from today through
     * the sixth day after it.
     */
    private void callWeatherApiRetrofit(Float latitude, Float longitude) {
        Calendar today = Calendar.getInstance();
        Calendar afterOneWeek = Calendar.getInstance();
        afterOneWeek.add(Calendar.DATE, 6);
        Date resultToday = today.getTime();
        Date after7Day = afterOneWeek.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.FRENCH);
        String todayStr = df.format(resultToday);
        String afterStr = df.format(after7Day);

        String hourly = "is_day";
        String hourlyParams = "temperature_2m,relative_humidity_2m,dew_point_2m," +
                "apparent_temperature,precipitation_probability,weather_code,pressure_msl," +
                "surface_pressure,cloud_cover,evapotranspiration,et0_fao_evapotranspiration," +
                "wind_speed_10m,wind_direction_10m,wind_gusts_10m,soil_temperature_0cm," +
                "soil_moisture_0_to_1cm,shortwave_radiation,direct_normal_irradiance";
        String daily = "weather_code,temperature_2m_max,temperature_2m_min,sunrise,sunset," +
                "uv_index_max,precipitation_probability_max,precipitation_sum";
        String timezone = "auto";
        String intervalModel = "best_match";

        APIInterface apiInterface = ApiUtils.getAPIWeather(mContext);
        // A failed call is only printed. A successful call casts the body; a null body makes
        // toString throw, which is caught, and the UI is then left unchanged.
        Callback cb = new Callback() {
            @Override
            public void onFailure(Call call, Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    TypeToken<ApiDataOpenWeatherResponse> tt =
                            new TypeToken<ApiDataOpenWeatherResponse>() {
                            };
                    ApiDataOpenWeatherResponse data = (ApiDataOpenWeatherResponse) response.body();
                    Log.v("Response", data.toString());
                    // The UI update runs 300 ms later through a Handler created on the thread that
                    // runs this callback.
                    new Handler().postDelayed(() -> updateUI(data), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Call tCall = apiInterface.getWeather(latitude, longitude, hourly, hourlyParams, daily, timezone, todayStr, afterStr, intervalModel);
        // The raw callback is wrapped in WSCallback and the call runs asynchronously.
        tCall.enqueue(new WSCallback<>(mContext, cb));
    }

    @Override
    public void baseInit() {
    }

    /**
     * Looks up a drawable named "ic_weather_white_" plus the code. If it is absent, the method
     * drops everything from the first "_0" onward and retries. For example, "3_0" tries
     * ic_weather_white_3_0, then ic_weather_white_3. It returns 0 when neither drawable exists.
     */
    private int getWeatherIcon(String code) {
        int resource = getResources().getIdentifier("ic_weather_white_" + code, "drawable", getContext().getPackageName());
        if (resource != 0) {
            return resource;
        }

        String[] parts = code.split("_0");
        String icon = parts[0];
        resource = getResources().getIdentifier("ic_weather_white_" + icon, "drawable", getContext().getPackageName());
        return resource;
    }

    /**
     * A fragment built with the no-argument newInstance has no arguments. The resulting exception
     * is swallowed and townId stays -1.
     */
    private void init() {
        try {
            townId = getArguments().getInt("PARAM_TOWN_ID", -1);
        } catch (Exception ignore) {
        }
        callRegionApi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_weather, container, false);
        // Binding must come before anything that touches the annotated views, including onResume
        // and updateUI.
        ButterKnife.bind(this, rootView);
        mView = rootView;
        adapteLayoutDirection();
        return mView;
    }

    @Override
    public void onResponse(String response, boolean isFromCache, int requestCode) {
        super.onResponse(response, isFromCache, requestCode);
        // Request codes other than these two are handled only by the superclass.
        switch (requestCode) {
            case 9005:
                onResponseWeather(response);
                break;
            case 9003:
                onResponseRegion(response);
                break;
        }
    }

    @Override
    public void onResume() {
        // weatherWidget is bound in onCreateView, which runs before onResume.
        weatherWidget.updateDayPeriod();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        init();
    }

    /**
     * Re-fetches the region list and then the weather for the new town. The id is kept, so later
     * region replies also use it.
     */
    public void refreshTown(int townId) {
        this.townId = townId;
        callRegionApi();
    }

    /**
     * Parses the regions and loads them into the AddressUtils singleton before resolving the
     * address. A null address means no weather request is made.
     */
    private void onResponseRegion(String str) {
        Log.d(TAG, "onResponseRegion() called with: response = [" + str + "]");
        RegionResponse dt = Utils.getGson().fromJson(str, RegionResponse.class);
        List<Region> regions = dt.getData().getRegion();
        AddressUtils addressUtils = AddressUtils.getInstance();
        addressUtils.init(regions);
        AddressUtils.ParcelAddress address;
        if (townId == -1) {
            address = addressUtils.getAddress(ProfileSharedPrefs.getProfile(getContext()).getTownId());
        } else {
            address = addressUtils.getAddress(townId);
        }

        if (address != null) {
            callWeather(address);
        }
    }

    private void onResponseWeather(String str) {
        Log.d(TAG, "onResponseWeather() called with: response = [" + str + "]");
        try {
            TypeToken<ApiGenericResponse<ApiDataOpenWeatherResponse>> tt =
                    new TypeToken<ApiGenericResponse<ApiDataOpenWeatherResponse>>() {
                    };
            // A reply that arrives while a parsed result is already held is ignored.
            if (result != null) {
                return;
            }
            result = Utils.getGson().fromJson(str, tt.getType());
            if (result != null)
                new Handler().postDelayed(this::updateFromResult, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two steps run in separate try blocks, so a failure while filling the current state does
     * not stop the widget from being initialised.
     */
    public final void updateUI(ApiDataOpenWeatherResponse data) {
        if (data == null)
            return;
        try {
            buildCurrentWeatherState(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            buildWeatherWidget(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires result to be non-null, which the 9005 route guarantees before posting this call.
     */
    private void updateFromResult() {
        updateUI(result.getData());
    }

    /**
     * Stores the id under the same key that init reads.
     */
    public static WeatherFragment newInstance(int townId) {
        WeatherFragment fragment = new WeatherFragment();
        Bundle b = new Bundle();
        b.putInt("PARAM_TOWN_ID", townId);
        fragment.setArguments(b);
        return fragment;
    }

    public static WeatherFragment newInstance() {
        return new WeatherFragment();
    }

    /**
     * Gives outside code a way to refresh the views from the held result. This is only valid once
     * result has been set.
     */
    public static void updateUiFromResult(WeatherFragment fragment) {
        fragment.updateFromResult();
    }
}
