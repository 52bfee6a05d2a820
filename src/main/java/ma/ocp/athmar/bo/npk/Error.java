/*
 * Holds an error code and message that Gson maps from the code and message JSON keys and that
 * Parceler can parcel.
 */
package ma.ocp.athmar.bo.npk;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Error {


    @Expose
    @SerializedName("code")
    public Integer code;

    @Expose
    @SerializedName("message")
    public String message;


}
