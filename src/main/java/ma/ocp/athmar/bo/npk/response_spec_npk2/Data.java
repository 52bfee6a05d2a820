package ma.ocp.athmar.bo.npk.response_spec_npk2;

import j7.a_2;
import j7.c_2;

import org.parceler.Parcel;

/**
 * This class is paired with Data$$Parcelable, which carries only the npk field.
 */
@Parcel
public class Data {

    @a_2
    @c_2("npk")
    private Npk npk;

    public Npk getNpk() {
        return npk;
    }

    public void setNpk(Npk npk) {
        this.npk = npk;
    }
}
