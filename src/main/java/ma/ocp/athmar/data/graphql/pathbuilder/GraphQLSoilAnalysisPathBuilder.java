/*
 * Path builder for SoilAnalysisInput and SoilAnalysisResult; GraphPathBuilderImpl builds every
 * request from templates named by the "soil_analysis" prefix, such as
 * "soil_analysis_update.graphql" for update.
 */
package ma.ocp.athmar.data.graphql.pathbuilder;

import android.content.Context;

import ma.ocp.athmar.data.graphql.pathbuilder.generic.GraphPathBuilderImpl;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SoilAnalysisResult;

public class GraphQLSoilAnalysisPathBuilder extends GraphPathBuilderImpl<SoilAnalysisInput, SoilAnalysisResult> {
    public GraphQLSoilAnalysisPathBuilder(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "soil_analysis";
    }
}
