/*
 * Header operations that fragments call on the parcel creation screen, which
 * SuiviParcelCreationActivity implements.
 */
package ma.ocp.athmar.ui.fragment.suiviparcel;

public interface SuiviParcelCreationContract {
    void changeMessage(String message);

    void changeTitle(String message);

    void hideHeader();

    void showHeader();

    void superBackPressed();

    void changeNavigationIcon(int drawable);

    void toolbarTransparentColor();

    void toolbarPrimaryColor();
}
