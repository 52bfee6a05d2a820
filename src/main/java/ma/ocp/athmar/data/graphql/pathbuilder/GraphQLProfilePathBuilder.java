/*
 * Path builder for ProfileInput and ProfileResult; all requests come from GraphPathBuilderImpl,
 * which joins the "user_profile" prefix with a suffix, e.g. "user_profile_get.graphql" for get.
 */
package ma.ocp.athmar.data.graphql.pathbuilder;

import android.content.Context;

import ma.ocp.athmar.data.graphql.pathbuilder.generic.GraphPathBuilderImpl;
import ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileInput;
import ma.ocp.athmar.data.graphql.pathbuilder.model.ProfileResult;

public class GraphQLProfilePathBuilder extends GraphPathBuilderImpl<ProfileInput, ProfileResult> {
    public GraphQLProfilePathBuilder(Context context) {
        super(context);
    }

    @Override
    public String getPath() {
        return "user_profile";
    }
}
