/*
 * Robolectric tests that pin down the threshold behaviour of three Utils helpers behind the
 * weather detail rows: UV categories, the compass point for a wind angle, and the pressure trend
 * between two readings.
 */
package ma.ocp.athmar.weather;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.Utils;

/** The rules the weather details rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void uvCategoriesStartAt3_6_8_And11() {
        // Each value sits on either side of a boundary: below 3 is category 1, then 3, 6, 8 and 11
        // start categories 2 to 5, and −1 gives category 6.
        float[] uv = {0f, 2.9f, 3f, 5.9f, 6f, 7.9f, 8f, 10.9f, 11f, -1f};
        int[] category = {R.string.uv_indice_1, R.string.uv_indice_1, R.string.uv_indice_2, R.string.uv_indice_2, R.string.uv_indice_3,
                R.string.uv_indice_3, R.string.uv_indice_4, R.string.uv_indice_4, R.string.uv_indice_5, R.string.uv_indice_6};
        for (int i = 0; i < uv.length; i++) {
            assertEquals("uv " + uv[i], app.getString(category[i]), Utils.getUVIndexCategory(app, uv[i]));
        }
    }

    @Test
    public void windDirectionIsTheNearestOfSixteenPoints() {
        // Sixteen points are 22.5° apart, so N spans about ±11.25°: 11.2 stays N, 11.3 becomes
        // NNE, 348.8 returns to N, and 360 wraps to N. West is spelled "O".
        double[] degrees = {0, 11.2, 11.3, 90, 202.5, 270, 315, 348.7, 348.8, 360};
        String[] point = {"N", "N", "NNE", "E", "SSO", "O", "NO", "NNO", "N", "N"};
        for (int i = 0; i < degrees.length; i++) {
            assertEquals("degrees " + degrees[i], point[i], Utils.getCompassDirection(degrees[i]));
        }
    }

    @Test
    public void pressureIsStableWithinATenthOfAHectopascal() {
        // A change of ±0.05 hPa counts as stable, while +0.3 is rising and −0.3 is falling.
        assertEquals(app.getString(R.string.pressure_trend_stable), Utils.getPressureTrend(app, 1013.0, 1013.05));
        assertEquals(app.getString(R.string.pressure_trend_stable), Utils.getPressureTrend(app, 1013.0, 1012.95));
        assertEquals(app.getString(R.string.pressure_trend_rising), Utils.getPressureTrend(app, 1013.0, 1013.3));
        assertEquals(app.getString(R.string.pressure_trend_falling), Utils.getPressureTrend(app, 1013.0, 1012.7));
    }
}
