/*
 * Holds doubles for two ranges, a step and a mean, plus a unit string, all read from the farming
 * payload. Missing numbers default to 0.0 and a missing unit to null.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CultureRendement {
    @SerializedName("d_max")
    public double max;
    @SerializedName("d_min")
    public double min;
    @SerializedName("moyen")
    public double moyen;
    @SerializedName("rdtmax")
    public double rdtMax;
    @SerializedName("rdtmin")
    public double rdtMin;
    /**
     * rdtstep has no getter or setter, so code reads it through the public field.
     */
    @SerializedName("rdtstep")
    public double rdtstep;
    @SerializedName("rdtunite")
    @Expose
    public String rdtunite;

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    public double getMoyen() {
        return moyen;
    }

    public double getRdtMax() {
        return rdtMax;
    }

    public double getRdtMin() {
        return rdtMin;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMoyen(double moyen) {
        this.moyen = moyen;
    }

    public void setRdtMax(double rdtMax) {
        this.rdtMax = rdtMax;
    }

    public void setRdtMin(double rdtMin) {
        this.rdtMin = rdtMin;
    }
}
