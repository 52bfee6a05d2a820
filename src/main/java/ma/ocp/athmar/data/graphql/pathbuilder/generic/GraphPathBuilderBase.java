/*
 * Contract for builders that turn arguments into request text for one pair of input and result
 * models, both ApiBase types, through create, delete, get, list and update.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.generic;

import ma.ocp.athmar.data.graphql.pathbuilder.model.ApiBase;

public interface GraphPathBuilderBase<Input extends ApiBase, Result extends ApiBase> {


    String create(final Input input, final Integer identifier, boolean hardResult);

    String delete(int id, int userID);


    String get(Integer id, Integer operation_id, Integer fieldId);

    String list(int operationId);

    String update(final Result result);

}
