/*
 * Stateless static helpers used across the app: Glide image loading, Gson factories with a fixed
 * date pattern, French date and weekday formatting, dp and pixel conversion, and number
 * formatting. It also maps weather values to labels from string resources and wraps small device
 * calls such as dialing, hiding the keyboard, checking connectivity, reading the signing-key hash
 * and reading an asset file. The three showImage overloads all end in the five-argument version,
 * which builds header-carrying URLs through getGlideUrlWithHeaders when the code is not loaded
 * directly. Apart from encodedhashKey, which wraps hashKey, the helpers do not depend on one
 * another.
 */
package ma.ocp.athmar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import ma.ocp.athmar.R;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

public class Utils {

    public static boolean notGreaterThenKG(float value)
    {
        // True only strictly below one million: 999999.9 gives true and 1000000 gives false.
        return value < 1000000;

    }

    public static String notNullValue(String value)
    {
        // Substitutes "_" only for null; an empty string is returned unchanged.
        return value!= null ? value : "_";
    }

    public static boolean isAtLeastVersion(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }


    public static void showImage(Context context, String code, boolean loadDirectly, ImageView imageView) {
        // The default base is the base_url string resource followed by "/atmar/", and the
        // five-argument overload appends the code to it.
        showImage(context, code, loadDirectly, imageView, context.getString(R.string.base_url)+"/atmar/");
    }

    /**
     * baseUrl comes second here but last in the overload it forwards to.
     */
    public static void showImage(Context context, String baseUrl, String code, boolean loadDirectly, ImageView imageView) {
        showImage(context, code, loadDirectly, imageView, baseUrl);
    }


    public static void showImage(Context context, String code, boolean loadDirectly, ImageView imageView, String baseUrl)
    {
        try {
            RequestOptions requestOption = new RequestOptions();
            // The grey grain drawable is shown both while loading and on failure, and animated
            // GIFs are shown as a still image.
            requestOption.placeholder(R.drawable.ic_grain_grey);
            requestOption.error(R.drawable.ic_grain_grey);
            requestOption.fitCenter();
            requestOption.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);

            /**
             * load the code as it is, or as a url under baseUrl with request headers
             */
            if (loadDirectly) {

                RequestManager requestManager = Glide.with(context);
                // The options become the defaults of the RequestManager for this context, so they
                // apply to the load started next.
                requestManager.applyDefaultRequestOptions(requestOption);
                // With loadDirectly the code goes to Glide unchanged, so it must be something
                // Glide can load by itself, such as a full URL.
                requestManager.load(code).into(imageView);

            } else {

                RequestManager requestManager = Glide.with(context);
                requestManager.applyDefaultRequestOptions(requestOption);
                // baseUrl and code are joined with no separator, so baseUrl must end with "/" when
                // code does not start with one.
                GlideUrl glideUrlWithHeaders = Utils.getGlideUrlWithHeaders(baseUrl + code);
                RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable().load(glideUrlWithHeaders);
                requestBuilder.into(imageView);
            }


        } catch (Exception e) {
            // image loading errors are ignored
        }

    }

    public static Gson getGson(String dateFormatter) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // The pattern controls how java.util.Date fields are written and parsed; other types are
        // unaffected.
        gsonBuilder.setDateFormat(dateFormatter);
        return gsonBuilder.create();

    }

    public static Gson getGson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder.create();
    }



    public static Gson getGsonWithoutExposeAnnotation() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with Gson's @Expose annotation are written or read; every other field
        // is skipped.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        return gsonBuilder
                .create();

    }

    public static void updateStatusBarColor(Window w, int color) {
        // The flag has to be set for setStatusBarColor to take effect; both calls need API 21 or
        // newer.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(color);
    }

    public static String sayDayName(final Date date) {
        // EEEE with a French locale gives the full weekday name in French, such as "lundi"; if
        // formatting throws, for example on a null date, the empty string is returned.
        final SimpleDateFormat sdf = new SimpleDateFormat("EEEE", Locale.FRANCE);
        String DayName = "";
        try {
            DayName = sdf.format(date);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return DayName;
    }

    public static boolean validEmail(String email) {

        // Null and empty input return false before the pattern is tried.
        return !TextUtils.isEmpty(email)
                && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void calPhoneNumbver(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    public static String encodedhashKey(Context context) {
        String hashKey = hashKey(context);
        try {
            if (hashKey == null)
                hashKey = "";
            // URL-encoding turns the Base64 characters '+', '/' and '=' into %2B, %2F and %3D so
            // the key can be placed in a query string.
            hashKey = URLEncoder.encode(hashKey, "UTF-8");
        } catch (final UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return hashKey;
    }

    public static String hashKey(Context context) {
        String key = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" selects SHA-1, whose 20-byte digest Base64 turns into 28 characters; flag
                // 0 is Base64.DEFAULT, whose output ends with a newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Each signature overwrites key, so with several signatures only the hash of the
                // last one is returned.
                key = new String(Base64.encode(md.digest(), 0));
            }
        } catch (Exception e) {
            // no signature: the empty key is returned
        }
        return key;
    }

    /**
     * create popup menu and force its icons to show
     *
     * @param context             context
     * @param menuId              menu resource
     * @param view                anchor view
     * @param onMenuItemClickListener menu item click listener
     * @return the popup menu
     */
    public static PopupMenu createPopupMenu(Context context, int menuId, View view, PopupMenu.OnMenuItemClickListener onMenuItemClickListener) {
        PopupMenu popupMenu = new PopupMenu(context, view, 0);
        try {
            Field[] fields = PopupMenu.class.getDeclaredFields();
            for (Field field : fields) {
                // mPopup is a private field of the androidx PopupMenu that holds its popup helper;
                // calling setForceShowIcon(true) on it makes item icons visible. Any failure in
                // this reflection only prints the error and leaves a menu without icons.
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popupMenu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popupMenu.setOnMenuItemClickListener(onMenuItemClickListener);
        // Items are inflated into the popup's own menu after the listener is set; the returned
        // menu is not shown yet, so the caller must show it.
        popupMenu.getMenuInflater().inflate(menuId, popupMenu.getMenu());
        return popupMenu;
    }

    /**
     * hide keyboard
     *
     * @param activity activity holding the focused view
     */
    public static void hidKeyBoard(Activity activity) {
        View v = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (v != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online means an active network exists and reports itself connected; no request is made
        // to test real reachability.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * @param inputText the date which you need to convert to ui style
     * @return the date as ui style
     */
    public static String dateToUi(final Date inputText) {
        // Gives a two-digit day, month and year joined by hyphens.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yy", Locale.FRENCH);
        return outputFormat.format(inputText);
    }

    public static String dateToUiFullMonth(final Date inputText) {
        // Gives the full month name in French and a four-digit year, separated by spaces.
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.FRENCH);
        return outputFormat.format(inputText);
    }

    /**
     * convert dp to pixel
     *
     * @param dp      value
     * @param context context giving the display metrics
     * @return the value in pixels
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor: at 480 dpi it is 3, so 16 dp gives 48 px, and the
        // result is not rounded.
        return dp * (metrics.densityDpi / 160f);
    }

    public static Date timesTimpToDate(long timestamp) {
        DateFormat format = new SimpleDateFormat("MMM dd, yyyy K:mm:ss,SSS a z", Locale.ENGLISH);

        // timestamp is taken as seconds since the epoch and scaled to the milliseconds Date
        // expects, so 1 becomes 1000.
        long tmpDate = timestamp * 1000L;
        long diff = TimeZone.getDefault().getRawOffset() - format.getTimeZone().getRawOffset();
        return new Date(tmpDate - diff);
    }

    /**
     * convert dp to pixel
     *
     * @param dpValue value
     * @return the value in pixels
     */
    public static int dpToPx(int dpValue) {
        // Uses the system display density rather than the app's resources and truncates: 10 dp at
        // density 2.75 is 27.5, returned as 27.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * convert pixel to dp
     *
     * @param px value
     * @return the value in dp
     */
    public static int pxToDp(int px) {
        // Also truncates: 27 px at density 2.75 is about 9.82, returned as 9.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static String doubleToString(double value) {
        // A number instance keeps at most three fraction digits by default, so 1234.56789 becomes
        // "1 234.568", with a space for grouping and a dot as the decimal point.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        // Symbols other than the two separators set below come from the default locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');

        formatter.setDecimalFormatSymbols(symbols);

        return formatter.format(value);
    }

    public static GlideUrl getGlideUrlWithHeaders(String url) {
        LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
        // addHeader appends to an existing "From" list rather than replacing earlier values.
        headersBuilder.addHeader("From", "YOUR_FROM_HEADER_ID");
        // Every image request built from this URL carries the same fixed "From" header.
        LazyHeaders imageHeaders = headersBuilder.build();
        return new GlideUrl(url, imageHeaders);
    }

    public static String getCompassDirection(double azimuth) {
        String[] directions = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSO", "SO", "OSO", "O", "ONO", "NO", "NNO"};
        // There are sixteen sectors of 22.5 degrees, with west written "O". 45 rounds to index 2,
        // "NE"; 350 gives 15.56, which rounds to 16 and wraps through the final modulo to 0, "N".
        // The azimuth must be in degrees and not negative.
        int index = (int) Math.round(((azimuth % 360) / 22.5));
        return directions[index % 16];
    }

    public static String getCloudCoverPhase(Context context, double cloudCover) {
        String phase = "";

        // Each band includes its upper end. A value matching none, such as 120 or -5, returns "".
        if (cloudCover >= 0 && cloudCover <= 10) {
            phase = context.getString(R.string.cloud_cover_1);
        } else if (cloudCover > 10 && cloudCover <= 25) {
            phase = context.getString(R.string.cloud_cover_2);
        } else if (cloudCover > 25 && cloudCover <= 50) {
            phase = context.getString(R.string.cloud_cover_3);
        } else if (cloudCover > 50 && cloudCover <= 84) {
            // 84 still falls in the fourth band and 84.1 in the fifth.
            phase = context.getString(R.string.cloud_cover_4);
        } else if (cloudCover > 84 && cloudCover <= 100) {
            phase = context.getString(R.string.cloud_cover_5);
        }

        return phase;
    }

    public static String getUVIndexCategory(Context context, float uvIndex) {
        String category = "";

        // Lower ends are inclusive: 2.99 gives the first category and 3.0 the second; negative
        // values and NaN fail every test and get uv_indice_6.
        if (uvIndex >= 0.0f && uvIndex < 3.0f) {
            category = context.getString(R.string.uv_indice_1);
        } else if (uvIndex >= 3.0f && uvIndex < 6.0f) {
            category = context.getString(R.string.uv_indice_2);
        } else if (uvIndex >= 6.0f && uvIndex < 8.0f) {
            category = context.getString(R.string.uv_indice_3);
        } else if (uvIndex >= 8.0f && uvIndex < 11.0f) {
            category = context.getString(R.string.uv_indice_4);
        } else if (uvIndex >= 11.0f) {
            category = context.getString(R.string.uv_indice_5);
        } else {
            category = context.getString(R.string.uv_indice_6);
        }

        return category;
    }

    public static String getPressureTrend(Context context, double previousPressure, double currentPressure) {
        double difference = currentPressure - previousPressure;

        // Définissez des seuils pour déterminer si la pression est stable, montante ou descendante
        double stableThreshold = 0.1; // une différence d'au plus 0.1 (en valeur absolue) est considérée comme stable
        double risingThreshold = 0.1; // une différence de plus de +0.1 est considérée comme montante

        // With both thresholds at 0.1, a change from 1013.0 to 1013.05 is stable, to 1013.3 is
        // rising and to 1012.7 is falling.
        if (Math.abs(difference) <= stableThreshold) {
            // La pression est stable
            return context.getString(R.string.pressure_trend_stable);
        } else if (difference > risingThreshold) {
            // La pression est montante
            return context.getString(R.string.pressure_trend_rising);
        } else {
            // La pression est descendante
            return context.getString(R.string.pressure_trend_falling);
        }
    }

    public static String getStringFomAsset(Context context, String fileName) {
        StringBuilder buf = new StringBuilder();
        try {
            InputStream json = context.getAssets().open(fileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));

            String str;

            // readLine drops line endings, so the lines are joined with no separator: a file with
            // the lines "a" and "b" gives "ab".
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }


            in.close();
        } catch (IOException e) {
            // On a read error the text gathered so far is returned, which is empty if the file
            // could not be opened.
            e.printStackTrace();
        }
        return buf.toString();
    }
}
