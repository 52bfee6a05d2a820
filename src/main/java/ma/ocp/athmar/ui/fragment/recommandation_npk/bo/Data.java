/*
 * Gson root wrapper whose single field reads the JSON key "Regime", with a capital R, as the first
 * question node of the tree.
 */
package ma.ocp.athmar.ui.fragment.recommandation_npk.bo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("Regime")
    private Regime regime;

    public Regime getRegime() {
        return regime;
    }

    public void setRegime(Regime regime) {
        this.regime = regime;
    }

}
