/*
 * Shows the second onboarding step. It simulates a long press on its message view and hooks the
 * add button's speaking events, iseeTextView and the close button to listener objects that hold
 * this fragment. showIseeButton reveals iseeTextView, openStep3 moves on to the third step, and
 * closeOnboarding leaves for MainActivity.
 */
package ma.ocp.athmar.ui.text_to_speech;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selection.PositionedSelectListener;

import actions.DeleteClickListener;

import app.listeners.FragmentClickHandler;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.TextToSpeechTextView;
import ma.ocp.athmar.utils.UtilsFragment;

public class TextToSpeechStep2Fragment extends BaseFragment {


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Kept in mView so the static callbacks can find views after creation.
    mView = inflater.inflate(R.layout.fragment_text_to_speech_step2, container, false);
    return mView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init();
  }

  private void init() {
    // Same header value as the first and third steps.
    setActionHeader(9001);
    mView.findViewById(R.id.iseeTextView).setOnClickListener(new DeleteClickListener(this, 23));
    TextToSpeechTextView addAnalBtn = mView.findViewById(R.id.addAnalBtn);
    addAnalBtn.setTextToSpeechListener(new PositionedSelectListener(this, 15));
    View textView = mView.findViewById(R.id.messageTextView2);
    // Starts the step by simulating a long press on the message view once the listeners above are
    // registered.
    textView.performLongClick();
    mView.findViewById(R.id.closeBtn).setOnClickListener(new FragmentClickHandler(this, 3));
  }


  /**
   * Empty arguments bundle; nothing is read back from it.
   */
  public static TextToSpeechStep2Fragment newInstance() {
    Bundle args = new Bundle();
    TextToSpeechStep2Fragment fragment = new TextToSpeechStep2Fragment();
    fragment.setArguments(args);
    return fragment;
  }

  // Called by the listeners registered in init()
  public static void showIseeButton(final TextToSpeechStep2Fragment fragment) {
    fragment.mView.findViewById(R.id.iseeTextView).setVisibility(View.VISIBLE);
  }

  public static void openStep3(final TextToSpeechStep2Fragment fragment, View v) {
    // Same switch as step 1 uses: mainContent is replaced and the view argument is ignored.
    UtilsFragment.switchFragment(fragment.mContext, TextToSpeechStep3Fragment.newInstance(), R.id.mainContent, false, false);
  }

  public static void closeOnboarding(final TextToSpeechStep2Fragment fragment, View v) {
    // Same exit as the first step: MainActivity is started, then the hosting activity is finished.
    Intent intent = new Intent(fragment.mContext, MainActivity.class);
    fragment.mContext.startActivity(intent);
    fragment.mContext.finish();
  }

}
