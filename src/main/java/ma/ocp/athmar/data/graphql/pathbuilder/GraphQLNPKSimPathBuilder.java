/*
 * Path builder for NpkSimulatorInput and NpkSimulatorResult; GraphPathBuilderImpl does all the
 * work and adds suffixes to the "npk_sim" prefix, so create loads "npk_sim_create.graphql".
 */
package ma.ocp.athmar.data.graphql.pathbuilder;

import android.content.Context;

import ma.ocp.athmar.data.graphql.pathbuilder.generic.GraphPathBuilderImpl;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.NpkSimulatorResult;

public class GraphQLNPKSimPathBuilder extends GraphPathBuilderImpl<NpkSimulatorInput, NpkSimulatorResult> {
    public GraphQLNPKSimPathBuilder(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "npk_sim";
    }
}
