/*
 * Mutable holder of five int values, all set together by the constructor and each readable and
 * replaceable afterwards through its own getter and setter.
 */
package ma.ocp.athmar.widget.model;

public class AtmarSeekBarModel {

    /**
     * Nothing checks how these values relate, so min can exceed max or moyRecom can fall outside
     * either range; any ordering must be kept by whoever builds or updates the model.
     */
    private int min, minProvince, moyRecom, max, maxProvince;

    /**
     * All five parameters are int, so passing two of them in the wrong order still compiles.
     */
    public AtmarSeekBarModel(int min, int minProvince, int moyRecom, int max, int maxProvince) {
        this.min = min;
        this.minProvince = minProvince;
        this.moyRecom = moyRecom;
        this.max = max;
        this.maxProvince = maxProvince;
    }

    public int getMax() {
        return max;
    }

    public int getMaxProvince() {
        return maxProvince;
    }

    public int getMin() {
        return min;
    }

    public int getMinProvince() {
        return minProvince;
    }

    public int getMoyRecom() {
        return moyRecom;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMaxProvince(int maxProvince) {
        this.maxProvince = maxProvince;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMinProvince(int minProvince) {
        this.minProvince = minProvince;
    }

    public void setMoyRecom(int moyRecom) {
        this.moyRecom = moyRecom;
    }
}
