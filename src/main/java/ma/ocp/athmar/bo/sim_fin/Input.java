/*
 * Holds one cost line of the financial simulation, parsed from JSON through Gson and passed
 * between screens through Parceler. Its cost is either dose times cost or, when sub fees are
 * present, the sum of the non-deleted sub fees. initSubFees turns a plain input into a single sub
 * fee copied from its own values, so both cases can be handled alike. The two request builders
 * call initSubFees first and then map each sub fee to a server payload, so building a request
 * permanently switches the input to the sub fee form.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ma.ocp.athmar.bo.AthmarObject;
import ma.ocp.athmar.utils.LocaleHelper;

import org.parceler.Parcel;

@Parcel
public class Input extends AthmarObject {

    @SerializedName("dose")
    @Expose
    private double dose;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("cost")
    @Expose
    private double cost;
    private Integer deleted;

    @SerializedName("subFees")
    @Expose
    private List<SubFee> subFees = null;

    @SerializedName("machine")
    @Expose
    private String machine;

    @SerializedName("machineAr")
    @Expose
    private String machineAr;
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Gson skips this field because it is transient, and Input$$Parcelable does not write it
     * either, so the expanded state is lost across parcelling.
     */
    private transient boolean expanded;

    public double getCost() {
        return cost;
    }


    public double getDose() {
        return dose;
    }

    public Integer getId() {
        return id;
    }

    /**
     * LocaleHelper decides which label is returned, and there is no fallback to the other language
     * when the chosen one is null.
     */
    public String getMachine(Context context) {
        if(LocaleHelper.isArabic(context)){
            return machineAr;
        }else{
            return machine;
        }

    }

    public List<RequestValueServer> getRequestForServer(Context context){
        ArrayList<RequestValueServer> requestValueServers = new ArrayList<>();
        if(subFees == null){
            initSubFees(context);
        }
        for (SubFee subFee :subFees){
            RequestValueServer requestValueServer = new RequestValueServer();
            requestValueServer.feesId = subFee.getId();
            requestValueServer.cost = subFee.getCost();
            requestValueServer.dose = subFee.getDose();
            // The server receives deleted as 1 or 0 rather than as a boolean.
            requestValueServer.deleted = subFee.isDeleted()?1:0;
            requestValueServers.add(requestValueServer);
        }
        return requestValueServers;
    }
    public List<RequestMachineryValueServer> getRequestMachinaryForServer(Context context){
        ArrayList<RequestMachineryValueServer> requestValueServers = new ArrayList<>();
        if(subFees == null){
            initSubFees(context);
        }
        for (SubFee subFee :subFees){
            RequestMachineryValueServer requestValueServer = new RequestMachineryValueServer();
            // Uses the same mapping as getRequestForServer, but sends the sub fee id as
            // machineryId and the unit instead of the dose.
            requestValueServer.machineryId = subFee.getId();
            requestValueServer.cost = subFee.getCost();
            requestValueServer.unit = subFee.getUnit();
            requestValueServer.deleted = subFee.isDeleted()?1:0;
            requestValueServers.add(requestValueServer);
        }
        return requestValueServers;
    }
    public List<SubFee> getSubFees() {
        return subFees;
    }

    /**
     * membership only matters on the sub fee path and is ignored otherwise: without sub fees, dose
     * 2 and cost 150 give 300. With sub fees, the input's own dose and cost are not used, and
     * deleted sub fees add nothing.
     */
    public double getTotalCost(double membership) {
        double totalCost = 0;
        if(subFees == null){
            totalCost+= dose * cost;
        }else{
            for (SubFee subFee: subFees){
                if(!subFee.isDeleted()) {
                    totalCost += subFee.getTotalCost(membership);
                }
            }
        }
        return totalCost;
    }

    public String getUnit() {

        return unit;
    }
    // Without sub fees, the input itself becomes its single sub fee
    public void initSubFees(Context context){
        if(subFees != null){
            return;
        }
        List<SubFee> subFeeList = new ArrayList<>();
        SubFee subFee = new SubFee();

        subFee.setDose(getDose());
        subFee.setId(getId());
        subFee.setCost(getCost());
        subFee.setUnit(getUnit());
        // An input without a name takes its label from the locale-dependent machine text.
        if(getName() == null){
            subFee.setName(getMachine(context));
        }else{
            subFee.setName(getName());
        }
        subFee.setDose(subFee.getDose());
        subFeeList.add(subFee);
        setSubFees(subFeeList);
    }
    /**
     * Returns 0 for a null or empty list. The double sum is truncated rather than rounded, so
     * 299.9 becomes 299.
     */
    public static int getTotalCost(List<Input> inputs,double membership){

        if(inputs == null){
            return 0;
        }
        double totalCost = 0 ;
        for (Input input : inputs){
            totalCost+= input.getTotalCost(membership);
        }
        return (int) totalCost;

    }

    public boolean isDeleted() {
        if(deleted == null){
            return false;
        }else if(deleted == 0){
            return false;
        }else{
            return true;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDeleted(boolean deleted) {
        if(deleted){
            this.deleted = 1;
        }else{
            this.deleted = 0;
        }

    }

    public void setDose(double dose) {
        this.dose = dose;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public void setSubFees(List<SubFee> subFees) {
        this.subFees = subFees;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
