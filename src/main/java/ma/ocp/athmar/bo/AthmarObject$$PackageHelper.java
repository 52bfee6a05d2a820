package ma.ocp.athmar.bo;

/**
 * Gives the generated parcelables access to the name field of AthmarObject.
 */
public class AthmarObject$$PackageHelper {
    /**
     * Reads the raw field, bypassing getName's locale choice.
     */
    public static String accessAthmarObject$FG$name(AthmarObject object) {
        return object.name;
    }

    /**
     * Stores the value as given, null included.
     */
    public static void accessAthmarObject$FS$name(AthmarObject object, String name) {
        object.name = name;
    }
}
