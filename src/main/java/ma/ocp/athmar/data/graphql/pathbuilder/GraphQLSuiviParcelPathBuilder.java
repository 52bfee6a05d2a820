/*
 * Path builder for SuiviParcelInput and SuiviParcelResult; GraphPathBuilderImpl fills templates
 * named from the "suivi_parcel" prefix, for instance "suivi_parcel_delete.graphql" for delete.
 */
package ma.ocp.athmar.data.graphql.pathbuilder;

import android.content.Context;

import ma.ocp.athmar.data.graphql.pathbuilder.generic.GraphPathBuilderImpl;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.SuiviParcelResult;

public class GraphQLSuiviParcelPathBuilder extends GraphPathBuilderImpl<SuiviParcelInput, SuiviParcelResult> {
    public GraphQLSuiviParcelPathBuilder(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "suivi_parcel";
    }
}
