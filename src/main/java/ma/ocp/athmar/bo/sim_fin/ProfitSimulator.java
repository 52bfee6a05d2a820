/*
 * Holds the cost and income lines of a profit simulation, read from JSON through Gson and passed
 * between Android components through Parceler. Its state is five lists of Input (income, input,
 * machine, operation, labor), an error string and an InfoSimulation. The methods walk those lists:
 * initSupFee prepares each item's sub-fees, getTotalCost sums them for an area, and the two
 * getRequest methods build request text, with machine lines kept apart from the rest. Any list may
 * be null, and each method skips a null list.
 */
package ma.ocp.athmar.bo.sim_fin;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProfitSimulator {

    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("income")
    private List<Input> income = null;
    @Expose
    @SerializedName("input")
    private List<Input> input = null;
    @Expose
    @SerializedName("machine")
    private List<Input> machine = null;

    /**
     * The JSON key for this field is profitabilityUser, while the parcel code reaches it by its
     * field name.
     */
    @Expose
    @SerializedName("profitabilityUser")
    private InfoSimulation infoSimulation = null;



    @Expose
    @SerializedName("operation")
    private List<Input> operation = null;
    @Expose
    @SerializedName("labor")
    private List<Input> labor = null;


    public String getError() {
        return error;
    }

    public List<Input> getIncome() {
        return income;
    }

    public InfoSimulation getInfoSimulation() {
        return infoSimulation;
    }

    public List<Input> getInput() {
        return input;
    }

    public List<Input> getLabor() {
        return labor;
    }

    public List<Input> getMachine() {
        return machine;
    }

    public List<Input> getOperation() {
        return operation;
    }

    /**
     * Gathers what each Input returns for the request, from input, operation, labor and income in
     * that order. ArrayList.toString then brackets the elements' own toString results with comma
     * separators. machine is left out here and handled by getRequestMachineryForServer. When every
     * list is null or empty the result is "[]".
     */
    public String getRequestForServer(Context context) {
        ArrayList<Object> chaine = new ArrayList<>();
        if (input != null) {
            for (Input item : input) {
                chaine.addAll(item.getRequestForServer(context));
            }
        }
        if (operation != null) {
            for (Input item : operation) {
                chaine.addAll(item.getRequestForServer(context));
            }
        }
        if (labor != null) {
            for (Input item : labor) {
                chaine.addAll(item.getRequestForServer(context));
            }
        }
        if (income != null) {
            for (Input item : income) {
                chaine.addAll(item.getRequestForServer(context));
            }
        }
        return chaine.toString();
    }

    /**
     * Renders the same way as getRequestForServer, but uses only machine items, through their
     * getRequestMachinaryForServer.
     */
    public String getRequestMachineryForServer(Context context) {
        ArrayList<Object> chaine = new ArrayList<>();
        if (machine != null) {
            for (Input input : machine) {
                chaine.addAll(input.getRequestMachinaryForServer(context));
            }
        }
        return chaine.toString();
    }

    /**
     * Sums item costs for the given area over input, operation, labor and machine; income never
     * enters the total. For example, input costs of 10 and 5 plus a labor cost of 3 give 18.0, and
     * all-null lists give 0.0.
     */
    public double getTotalCost(double area) {
        double total = 0;
        if (input != null) {
            for (Input item : input) {
                total += item.getTotalCost(area);
            }
        }
        if (operation != null) {
            for (Input item : operation) {
                total += item.getTotalCost(area);
            }
        }
        if (labor != null) {
            for (Input item : labor) {
                total += item.getTotalCost(area);
            }
        }
        if (machine != null) {
            for (Input item : machine) {
                total += item.getTotalCost(area);
            }
        }
        return total;
    }

    /**
     * Calls initSubFees on each item of input, operation, labor and machine, then overrides some
     * sub-fee values. The first input item must have a non-empty sub-fee list after initSubFees,
     * or get(0) fails.
     */
    public void initSupFee(Context context, double rendemen, Double priceNPK) {
        if (input != null) {
            for (int i = 0; i < input.size(); i++) {
                input.get(i).initSubFees(context);
                // Only the first input item gets the yield as the dose of its first sub-fee. Its
                // cost is replaced only when priceNPK is non-null; otherwise the value left by
                // initSubFees stays.
                if (i == 0) {
                    ((SubFee) input.get(i).getSubFees().get(0)).setDose(rendemen);
                    if (priceNPK != null) {
                        ((SubFee) input.get(i).getSubFees().get(0)).setCost(priceNPK);
                    }
                }
            }
        }
        if (operation != null) {
            for (int i = 0; i < operation.size(); i++) {
                operation.get(i).initSubFees(context);

            }
        }
        if (labor != null) {
            for (int i = 0; i < labor.size(); i++) {
                labor.get(i).initSubFees(context);

            }
        }
        if (machine != null) {
            for (int i = 0; i < machine.size(); i++) {
                machine.get(i).initSubFees(context);
                // Every machine sub-fee gets dose 1.0, so SubFee.getTotalCost returns its cost
                // unchanged.
                if (machine.get(i).getSubFees() != null) {
                    for (int j = 0; j < machine.get(i).getSubFees().size(); j++) {
                        ((SubFee) machine.get(i).getSubFees().get(j)).setDose(1.0);
                    }
                }
            }
        }

    }




    public void setError(String error) {
        this.error = error;
    }

    public void setIncome(List<Input> income) {
        this.income = income;
    }

    public void setInfoSimulation(InfoSimulation infoSimulation) {
        this.infoSimulation = infoSimulation;
    }

    public void setInput(List<Input> input) {
        this.input = input;
    }

    public void setLabor(List<Input> labor) {
        this.labor = labor;
    }

    public void setMachine(List<Input> machine) {
        this.machine = machine;
    }

    public void setOperation(List<Input> operation) {
        this.operation = operation;
    }
    /**
     * Repeats the first-input step of initSupFee without calling initSubFees, so the sub-fees must
     * already exist; an empty or null input list leaves everything unchanged.
     */
    public void setnpkDoseAndCost(double rendemen, Double priceNPK) {
        if (input != null) {
            for (int i = 0; i < input.size(); i++) {
                if (i == 0) {
                    ((SubFee) input.get(i).getSubFees().get(0)).setDose(rendemen);
                    if (priceNPK != null) {
                        ((SubFee) input.get(i).getSubFees().get(0)).setCost(priceNPK);
                    }
                }
            }
        }
    }
}
