package ma.ocp.athmar.ui.fragment.recommandation_npk.bo;

import j7.a_2;
import j7.c_2;

/**
 * Top-level holder for the single root Regime of the question tree.
 */
public class Data {

    @a_2
    @c_2("Regime")
    private Regime regime;

    public Regime getRegime() {
        return regime;
    }

    public void setRegime(Regime regime) {
        this.regime = regime;
    }

}
