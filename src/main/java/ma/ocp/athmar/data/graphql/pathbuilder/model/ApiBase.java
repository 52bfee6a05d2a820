package ma.ocp.athmar.data.graphql.pathbuilder.model;

/**
 * Common base type for the inputs and results handled by the GraphQL path builders.
 */
public class ApiBase {

}
