/*
 * Path builder for FinSimInput and FinSimResult that takes every request method from
 * GraphPathBuilderImpl; its "fin_sim" prefix picks the templates, e.g. "fin_sim_list.graphql" for
 * list.
 */
package ma.ocp.athmar.data.graphql.pathbuilder;

import android.content.Context;

import ma.ocp.athmar.data.graphql.pathbuilder.generic.GraphPathBuilderImpl;
import ma.ocp.athmar.data.graphql.pathbuilder.model.FinSimInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.FinSimResult;

public class GraphQLFinSimPathBuilder extends GraphPathBuilderImpl<FinSimInput, FinSimResult> {
    public GraphQLFinSimPathBuilder(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "fin_sim";
    }
}
