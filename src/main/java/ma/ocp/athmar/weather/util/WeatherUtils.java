/*
 * Converts numeric weather condition codes into HTML character references for icon glyphs through
 * one switch with a fallback reference.
 */
package ma.ocp.athmar.weather.util;

public class WeatherUtils {

    /**
     * Maps a weather condition code to the HTML entity of its icon glyph.
     */
    public static String iconFromCode(int code) {
        // Codes 0 through 47 each have a case, and several share a reference, for example 6, 7 and
        // 18, or 32, 34 and 36, so a reference cannot be mapped back to one code. The result is an
        // entity string that must be HTML-decoded before a text view shows the glyph. An Integer
        // argument that is null, such as an absent Condition.code, throws NullPointerException on
        // unboxing before the switch runs.
        switch (code) {
            case 0:
                return "&#xf056;";
            case 1:
                return "&#xf06d;";
            case 2:
                return "&#xf073;";
            case 3:
                return "&#xf016;";
            case 4:
                return "&#xf01e;";
            case 5:
                return "&#xf02a;";
            case 6:
            case 7:
                return "&#xf0b5;";
            case 8:
                return "&#xf076;";
            case 9:
                return "&#xf01a;";
            case 10:
                return "&#xf019;";
            // Codes 11 and 12 return the same reference as code 9 through a separate case.
            case 11:
            case 12:
                return "&#xf01a;";
            case 13:
            case 14:
                return "&#xf01b;";
            case 15:
            case 16:
                return "&#xf064;";
            case 17:
                return "&#xf015;";
            case 18:
                return "&#xf0b5;";
            case 19:
                return "&#xf063;";
            case 20:
                return "&#xf013;";
            case 21:
                return "&#xf0b6;";
            case 22:
                return "&#xf013;";
            case 23:
                return "&#xf011;";
            case 24:
                return "&#xf050;";
            case 25:
                return "&#xf076;";
            case 26:
                return "&#xf012;";
            case 27:
                return "&#xf080;";
            case 28:
                return "&#xf07d;";
            case 29:
                return "&#xf083;";
            case 30:
                return "&#xf002;";
            case 31:
                return "&#xf02e;";
            case 32:
                return "&#xf00d;";
            case 33:
                return "&#xf02e;";
            case 34:
                return "&#xf00d;";
            case 35:
                return "&#xf015;";
            case 36:
                return "&#xf00d;";
            case 37:
            case 38:
            case 39:
                return "&#xf01e;";
            case 40:
                return "&#xf008;";
            case 41:
                return "&#xf064;";
            case 42:
            case 43:
                return "&#xf076;";
            case 44:
                return "&#xf041;";
            case 45:
                return "&#xf01e;";
            case 46:
                return "&#xf01b;";
            case 47:
                return "&#xf01e;";
            // Any other value, including negatives and codes above 47, gets this fallback, so the
            // method never returns null.
            default:
                return "&#xf04b;";
        }
    }

}
