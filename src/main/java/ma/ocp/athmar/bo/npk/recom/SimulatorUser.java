package ma.ocp.athmar.bo.npk.recom;

/**
 * An item of the "SimulatorUser" list of recom.Data. Nothing reads its fields.
 */
public class SimulatorUser {
}
