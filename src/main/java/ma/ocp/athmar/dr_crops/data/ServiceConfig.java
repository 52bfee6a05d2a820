/*
 * Constants for the classifier service, all implicitly public, static and final: API version, key,
 * classifier id and an inclusive flag.
 */
package ma.ocp.athmar.dr_crops.data;

public interface ServiceConfig {

    final static String VERSION = "2018-03-19";
    final static String API_KEY = "YOUR_API_KEY";
    final static String CLASSIFIER_ID = "YOUR_CLASSIFIER_ID";
    final static boolean INCLUSIVE = true;
}
