/*
 * Parcelable holder for one nullable integer id, nested in NpkSimulatorBase.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import org.parceler.Parcel;

@Parcel
public class Culture{
    public Integer id;
}
