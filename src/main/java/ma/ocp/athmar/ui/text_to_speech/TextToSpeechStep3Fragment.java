/*
 * Shows the third onboarding step around a text input whose speaking events go to a listener that
 * holds this fragment. It simulates a long press on its message view at start. iseeTextView and
 * the close button are wired with one listener type and value. showIseeButton and closeOnboarding
 * are the static callbacks available to those listeners.
 */
package ma.ocp.athmar.ui.text_to_speech;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.click.ViewClickListener;

import callbacks.CultureCallback;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;

public class TextToSpeechStep3Fragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_text_to_speech_step3, container, false);
    return mView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init();
  }

  private void init() {
    setActionHeader(9001);
    ((TextToSpeechTextInputEditText) mView.findViewById(R.id.matOrgTextInputEditText)).setTextToSpeechListener(new CultureCallback(this, 12));
    // The close button below gets a listener built with exactly these arguments, so both buttons
    // are wired identically.
    mView.findViewById(R.id.iseeTextView).setOnClickListener(new ViewClickListener(this, 25));
    // Simulated right after setup, so the step starts without any user input.
    mView.findViewById(R.id.messageTextView).performLongClick();
    mView.findViewById(R.id.closeBtn).setOnClickListener(new ViewClickListener(this, 25));
  }


  /**
   * Empty arguments bundle; nothing is read back from it.
   */
  public static TextToSpeechStep3Fragment newInstance() {
    Bundle args = new Bundle();
    TextToSpeechStep3Fragment fragment = new TextToSpeechStep3Fragment();
    fragment.setArguments(args);
    return fragment;
  }


  // Called by the listeners registered in init()
  public static void showIseeButton(final TextToSpeechStep3Fragment fragment) {
    fragment.mView.findViewById(R.id.iseeTextView).setVisibility(View.VISIBLE);
  }

  public static void closeOnboarding(final TextToSpeechStep3Fragment fragment, View v) {
    // Finishes the hosting activity after starting MainActivity, ending the onboarding.
    Intent intent = new Intent(fragment.mContext, MainActivity.class);
    fragment.mContext.startActivity(intent);
    fragment.mContext.finish();
  }

}
