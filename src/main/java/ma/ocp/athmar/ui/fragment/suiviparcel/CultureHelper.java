/*
 * Keeps one process-wide CultureResponse, stored by init. Callers can check isInitialized before
 * looking cultures up by id; getCulture scans every group's farmings in order.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

import java.util.List;

import ma.ocp.athmar.bo.npk.CultureGroup;
import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.npk.Farming;

public class CultureHelper {

    private CultureResponse cultureResponse;
    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    private static CultureHelper cultureHelper;

    private CultureHelper() {
    }

    public static CultureHelper getInstance() {
        if (cultureHelper == null) {
            cultureHelper = new CultureHelper();
        }
        return cultureHelper;
    }

    /**
     * Needs init to have been called first, since it reads cultureResponse directly. Returns the
     * first farming whose id equals cultureId, or null if none matches. A null cultureId matches
     * nothing.
     */
    public Farming getCulture(Integer cultureId) {
        for (CultureGroup cultureGroup : cultureResponse.getData().getCultureGroup()) {
            List<Farming> list = cultureGroup.getFarmings();
            for (Farming culture : list) {
                if (culture.getId().equals(cultureId)) {
                    return culture;
                }
            }
        }
        return null;
    }

    public CultureResponse getCultureResponse() {
        return cultureResponse;
    }

    /**
     * Replaces any response stored earlier.
     */
    public void init(CultureResponse cultureResponse) {
        this.cultureResponse = cultureResponse;
    }

    public boolean isInitialized() {
        return cultureResponse != null;
    }
}
