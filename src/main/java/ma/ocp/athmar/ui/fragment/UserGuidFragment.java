/*
 * An empty class with no fields or methods.
 */
package ma.ocp.athmar.ui.fragment;

public class UserGuidFragment {
}
