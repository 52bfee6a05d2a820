package ma.ocp.athmar.bo.sim_fin;

import j7.a_2;
import j7.c_2;

public class Income {

    @c_2("cost")
    @a_2
    private Integer cost;

    @c_2("dose")
    @a_2
    private Integer dose;

    @c_2("id")
    @a_2
    private Integer id;

    @c_2("name")
    @a_2
    private String name;

    @c_2("nameAr")
    @a_2
    private Object nameAr;

    @c_2("subFees")
    @a_2
    private Object subFees;

    @c_2("unit")
    @a_2
    private String unit;

    public Integer getCost() {
        return cost;
    }

    public Integer getDose() {
        return dose;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getNameAr() {
        return nameAr;
    }

    public Object getSubFees() {
        return subFees;
    }

    public String getUnit() {
        return unit;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setDose(Integer dose) {
        this.dose = dose;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAr(Object nameAr) {
        this.nameAr = nameAr;
    }

    public void setSubFees(Object subFees) {
        this.subFees = subFees;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
