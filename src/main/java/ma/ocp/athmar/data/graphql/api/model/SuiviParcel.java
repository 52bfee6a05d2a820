/*
 * Carries ids, an array of answer ids and a name under the JSON keys set in its annotations, for
 * Gson to serialize or fill. It has no methods, so callers use the public fields directly, and any
 * field that is not set stays null.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

public class SuiviParcel {
	@SerializedName("cultureId")
	public Integer cultureId;
	@SerializedName("userId")
	public Integer userId;
	@SerializedName("regimeId")
	public Integer regimeId;
	@SerializedName("zoneId")
	public Integer zoneId;
	@SerializedName("answersId")
	public Integer[] answersId;
	@SerializedName("townId")
	public Integer townId;
	@SerializedName("name")
	public String name;
	
}
