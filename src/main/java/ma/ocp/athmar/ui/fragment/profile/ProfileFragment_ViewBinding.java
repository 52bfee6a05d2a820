/*
 * Connects a ProfileFragment to its inflated layout. The constructor finds each text field and
 * layout by id, casts it to its declared type and stores it in the fragment's public fields. It
 * then attaches click handlers that call onChangePhone and onDeleteAccount. It keeps its own
 * references to the fragment and the two clickable views, so unbind can later null the fragment's
 * fields and detach both listeners. The constructor runs once after inflation, and unbind may run
 * at most once afterwards.
 */
package ma.ocp.athmar.ui.fragment.profile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;

public class ProfileFragment_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ProfileFragment target;

    /**
     * Holds the change-phone button found in the constructor so unbind can remove its listener.
     */
    private View view7f0a0098;
    /**
     * Holds the delete button so unbind can remove its listener as well.
     */
    private View view7f0a011d;

    public ProfileFragment_ViewBinding(final ProfileFragment fragment, View source) {
        target = fragment;

        View view;
        // findRequiredView throws if the layout has no view with this id, and castView throws if
        // the view is not of the given class. The quoted field name appears in those error
        // messages.
        fragment.lastNameTextInputEditText = Utils.castView(Utils.findRequiredView(source,
                R.id.lastNameTextInputEditText, "field 'lastNameTextInputEditText'"),
                R.id.lastNameTextInputEditText, "field 'lastNameTextInputEditText'", TextToSpeechTextInputEditText.class);
        fragment.lastNameTextInputLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.lastNameTextInputLayout, "field 'lastNameTextInputLayout'"),
                R.id.lastNameTextInputLayout, "field 'lastNameTextInputLayout'", AthmarTextInputLayout.class);
        fragment.firstNameTextInputEditText = Utils.castView(Utils.findRequiredView(source,
                R.id.firstNameTextInputEditText, "field 'firstNameTextInputEditText'"),
                R.id.firstNameTextInputEditText, "field 'firstNameTextInputEditText'", TextToSpeechTextInputEditText.class);
        fragment.firstNameTextInputLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.firstNameTextInputLayout, "field 'firstNameTextInputLayout'"),
                R.id.firstNameTextInputLayout, "field 'firstNameTextInputLayout'", AthmarTextInputLayout.class);
        fragment.emailTextInputEditText = Utils.castView(Utils.findRequiredView(source,
                R.id.emailTextInputEditText, "field 'emailTextInputEditText'"),
                R.id.emailTextInputEditText, "field 'emailTextInputEditText'", TextToSpeechTextInputEditText.class);
        fragment.emailTextInputLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.emailTextInputLayout, "field 'emailTextInputLayout'"),
                R.id.emailTextInputLayout, "field 'emailTextInputLayout'", AthmarTextInputLayout.class);
        fragment.phoneIndicativeTextInputEditText = Utils.castView(Utils.findRequiredView(source,
                R.id.phoneIndicativeTextInputEditText, "field 'phoneIndicativeTextInputEditText'"),
                R.id.phoneIndicativeTextInputEditText, "field 'phoneIndicativeTextInputEditText'", TextToSpeechTextInputEditText.class);
        fragment.phoneIndicativeTextInputLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.phoneIndicativeTextInputLayout, "field 'phoneIndicativeTextInputLayout'"),
                R.id.phoneIndicativeTextInputLayout, "field 'phoneIndicativeTextInputLayout'", AthmarTextInputLayout.class);
        fragment.phoneNumberTextInputEditText = Utils.castView(Utils.findRequiredView(source,
                R.id.phoneNumberTextInputEditText, "field 'phoneNumberTextInputEditText'"),
                R.id.phoneNumberTextInputEditText, "field 'phoneNumberTextInputEditText'", TextToSpeechTextInputEditText.class);
        fragment.phoneNumberTextInputLayout = Utils.castView(Utils.findRequiredView(source,
                R.id.phoneNumberTextInputLayout, "field 'phoneNumberTextInputLayout'"),
                R.id.phoneNumberTextInputLayout, "field 'phoneNumberTextInputLayout'", AthmarTextInputLayout.class);
        // The local view is reused for each clickable view: it is saved to its field first, then
        // given a listener.
        view = Utils.findRequiredView(source, R.id.btnChangePhone, "method 'onChangePhone'");
        view7f0a0098 = view;
        // DebouncingOnClickListener drops clicks that follow the previous one too closely, then
        // passes the view on to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onChangePhone(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteButton, "method 'onDeleteAccount'");
        view7f0a011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onDeleteAccount(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies and clears target before touching the fields, so a second call finds null and
        // throws instead of clearing twice.
        ProfileFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a layout that is gone.
        target.lastNameTextInputEditText = null;
        target.lastNameTextInputLayout = null;
        target.firstNameTextInputEditText = null;
        target.firstNameTextInputLayout = null;
        target.emailTextInputEditText = null;
        target.emailTextInputLayout = null;
        target.phoneIndicativeTextInputEditText = null;
        target.phoneIndicativeTextInputLayout = null;
        target.phoneNumberTextInputEditText = null;
        target.phoneNumberTextInputLayout = null;

        // Removing the listeners frees the anonymous classes, which capture the fragment, from the
        // views.
        view7f0a0098.setOnClickListener(null);
        view7f0a0098 = null;
        view7f0a011d.setOnClickListener(null);
        view7f0a011d = null;
    }
}
