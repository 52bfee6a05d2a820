/*
 * Parcelable FinSimBase subtype with no fields, so its wrapper parcels only an identity key.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.model;

import org.parceler.Parcel;

@Parcel
public class FinSimInput extends FinSimBase{
}
