/*
 * Empty supertype that links FinSimInput and FinSimResult to ApiBase.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

public class FinSimBase extends ApiBase {
}
