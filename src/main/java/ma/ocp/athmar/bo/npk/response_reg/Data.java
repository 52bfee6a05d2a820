package ma.ocp.athmar.bo.npk.response_reg;

import j7.a_2;
import j7.c_2;

public class Data {

    /**
     * This field has no initializer, so it stays null until it is set.
     */
    @a_2
    @c_2("NpkProvince")
    private NpkProvince npkProvince;

    public NpkProvince getNpkProvince() {
        return npkProvince;
    }

    public void setNpkProvince(NpkProvince npkProvince) {
        this.npkProvince = npkProvince;
    }

}
