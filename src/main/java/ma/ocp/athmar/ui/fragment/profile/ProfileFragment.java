/*
 * Shows the profile stored in ProfileSharedPrefs for editing, and reuses the fifth
 * account-creation step it extends. On each resume it reloads the stored names, email, indicative
 * and phone into the fields, then sets the header and title. The overrides of checkInputs and
 * callEditProfileAction build on the parent's versions: one adds checks on the email and the
 * names, the other copies the three editable fields into the inherited profile before handing off.
 * Two buttons leave the screen: one opens the phone-change step, the other asks for confirmation
 * before an account deletion request.
 */
package ma.ocp.athmar.ui.fragment.profile;

import app.click.PairClickListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.ui.custem.AthmarTextInputLayout;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep1Fragment;
import ma.ocp.athmar.ui.fragment.createAccount.CreateAccountStep5Fragment;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.utils.UtilsFragment;
import ma.ocp.athmar.ws.ApiUtils;

public class ProfileFragment extends CreateAccountStep5Fragment {

  public static final String TAG = "ProfileFragment";

  @BindView(R.id.lastNameTextInputEditText)
  public TextToSpeechTextInputEditText lastNameTextInputEditText;

  @BindView(R.id.lastNameTextInputLayout)
  public AthmarTextInputLayout lastNameTextInputLayout;

  @BindView(R.id.firstNameTextInputEditText)
  public TextToSpeechTextInputEditText firstNameTextInputEditText;

  @BindView(R.id.firstNameTextInputLayout)
  public AthmarTextInputLayout firstNameTextInputLayout;

  @BindView(R.id.emailTextInputEditText)
  public TextToSpeechTextInputEditText emailTextInputEditText;

  @BindView(R.id.emailTextInputLayout)
  public AthmarTextInputLayout emailTextInputLayout;

  @BindView(R.id.phoneIndicativeTextInputEditText)
  public TextToSpeechTextInputEditText phoneIndicativeTextInputEditText;

  @BindView(R.id.phoneIndicativeTextInputLayout)
  public AthmarTextInputLayout phoneIndicativeTextInputLayout;

  @BindView(R.id.phoneNumberTextInputEditText)
  public TextToSpeechTextInputEditText phoneNumberTextInputEditText;

  @BindView(R.id.phoneNumberTextInputLayout)
  public AthmarTextInputLayout phoneNumberTextInputLayout;

  /**
   * Overrides baseInit with an empty body, so this screen does no base setup through it.
   */
  @Override public void baseInit() {
  }

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_profile, container, false);

    // Binding must follow inflation because the lookups search mView; until it runs, every
    // @BindView field is null.
    ButterKnife.bind(this, mView);

    return mView;
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so values typed but not yet saved are replaced by the stored profile
    // whenever the fragment returns to the front.
    initFragment();
    setActionHeader(9001);
    // title
    setTitle(getString(R.string.menu_my_profile));
    updateHeaderUi();
  }

  private void initFragment() {
    initProfile();
  }

  private void initProfile() {
    // Fields are filled straight from the stored profile. Only the first three are copied back in
    // callEditProfileAction; the phone has its own change path through onChangePhone.
    Profile profile = ProfileSharedPrefs.getProfile(getContext());
    firstNameTextInputEditText.setText(profile.getFirstName());
    lastNameTextInputEditText.setText(profile.getLastName());
    emailTextInputEditText.setText(profile.getEmail());
    phoneIndicativeTextInputEditText.setText(profile.getIndicative());
    phoneNumberTextInputEditText.setText(profile.getTel());
  }

  @Override public void callEditProfileAction() {
    // profile is the object inherited from the parent step. The names and email are written into
    // it before the parent's call, so the parent works with the edited values. Text is taken
    // exactly as typed, without trimming.
    profile.setLastName(lastNameTextInputEditText.getText().toString());
    profile.setFirstName(firstNameTextInputEditText.getText().toString());
    profile.setEmail(emailTextInputEditText.getText().toString());
    super.callEditProfileAction();
  }

  @Override public boolean checkInputs() {
    // Starts from the parent's result and never turns a failure back into success. Every check
    // runs even after one fails, so all bad fields show their error at once. For example, an empty
    // first name with email "abc" returns false with errors on both fields. An empty email is
    // accepted; only a non-empty one must pass Utils.validEmail.
    boolean ok = super.checkInputs();
    if (!"".equals(emailTextInputEditText.getText().toString())
        && !Utils.validEmail(emailTextInputEditText.getText().toString())) {
      ok = false;
      emailTextInputEditText.setError(getString(R.string.create_account_email_error));
    }
    if (TextUtils.isEmpty(firstNameTextInputEditText.getText())) {
      ok = false;
      firstNameTextInputEditText.setError(getString(R.string.general_required_field));
    }
    if (TextUtils.isEmpty(lastNameTextInputEditText.getText())) {
      ok = false;
      lastNameTextInputEditText.setError(getString(R.string.general_required_field));
    }
    return ok;
  }

  @OnClick(R.id.btnChangePhone)
  public void onChangePhone(View view) {
    // Disabled at once so a second tap cannot push another copy of the step while the switch is
    // pending.
    view.setEnabled(false);

    Fragment fragment = CreateAccountStep1Fragment.newInstance(true);
    Bundle arguments = new Bundle();
    arguments.putBoolean("KEY_CHANGE_PHONE_PROCESS", true);
    // setArguments replaces any arguments newInstance attached, so this bundle, holding only
    // KEY_CHANGE_PHONE_PROCESS, is what the step receives.
    fragment.setArguments(arguments);
    UtilsFragment.switchFragment(mContext, fragment, R.id.mainContent, true, false);
  }

  @OnClick(R.id.deleteButton)
  public void onDeleteAccount(View view) {
    SimpleDialog simpleDialog = new SimpleDialog(mContext);
    simpleDialog.setCancelable(true);
    // Builds a confirmation dialog. Cancel closes it through hideDeleteDialog, and the delete
    // button's handler is a PairClickListener tied to this fragment and the dialog.
    simpleDialog.setDialogIcon(R.drawable.ic_dialog_delete)
        .setDialogTitle(mContext.getString(R.string.app_name))
        .setDialogMessage(mContext.getString(R.string.profile_delete_account))
        .setDialogPositiveBtnColor(ContextCompat.getColorStateList(requireContext(), R.color.colorStep5))
        .setPositiveAction(R.string.dialog_delete_title, new PairClickListener(this, simpleDialog, 5))
        .setNegativeAction(R.string.general_cancel, v -> hideDeleteDialog(simpleDialog, v)).show();

  }

  public void deleteAccount(SimpleDialog simpleDialog, View v) {
    // Disables the pressed button before sending so the request is not issued twice. The id comes
    // from ProfileSharedPrefs, the same store initProfile reads.
    v.setEnabled(false);
    int profileId = ProfileSharedPrefs.getProfileId(mContext);
    serverRequest(ApiUtils.getAPINPK2(mContext), GraphQlRequest.getDeleteAccountRequest(mContext, profileId), false, 9006, true, true);
    simpleDialog.dismiss();
  }

  /**
   * Static because it touches only its arguments. Disabling the button blocks repeat taps while
   * the dialog closes.
   */
  private static void hideDeleteDialog(SimpleDialog simpleDialog, View v) {
    v.setEnabled(false);
    simpleDialog.dismiss();
  }
}
