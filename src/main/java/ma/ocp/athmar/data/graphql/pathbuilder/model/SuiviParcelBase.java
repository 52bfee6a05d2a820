/*
 * Empty subclass of ApiBase that adds no fields or behaviour of its own.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

public class SuiviParcelBase extends ApiBase {
}
