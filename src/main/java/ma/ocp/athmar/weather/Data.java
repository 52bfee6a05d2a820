package ma.ocp.athmar.weather;

import java.util.Date;

/**
 * One point of the weather widget: a value (a temperature) at a date, with its weather icon code
 * and chance of rain. hasValue is false where the forecast gave no value.
 */
public class Data {

    private Date date;
    private float valueY;
    private boolean hasValue;
    private String iconCode;
    private Integer precipChance;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public float getValueY() {
        return valueY;
    }

    public void setValueY(float valueY) {
        this.valueY = valueY;
    }

    public boolean hasValue() {
        return hasValue;
    }

    public void setHasValue(boolean hasValue) {
        this.hasValue = hasValue;
    }

    public String getIconCode() {
        return iconCode;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public Integer getPrecipChance() {
        return precipChance;
    }

    public void setPrecipChance(Integer precipChance) {
        this.precipChance = precipChance;
    }
}
