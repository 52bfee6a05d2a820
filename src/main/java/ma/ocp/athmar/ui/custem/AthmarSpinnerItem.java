package ma.ocp.athmar.ui.custem;

/**
 * One choice of an AthmarSpinner: the id of the object it stands for, its position in the list
 * and the label shown.
 */
public class AthmarSpinnerItem {

    public int id;
    public int type;
    public int position;
    public String label;

    public AthmarSpinnerItem(int id, int type, int position, String label) {
        this.id = id;
        this.type = type;
        this.position = position;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
