/*
 * Empty subclass that reuses every SoilAnalysisBase field and accessor under its own type.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

public class SoilAnalysisInput extends SoilAnalysisBase {
}
