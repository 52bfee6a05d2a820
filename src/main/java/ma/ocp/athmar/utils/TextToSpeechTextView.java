/*
 * A TextView that reads its own text aloud on long press through TextToSpeechService and passes
 * ordinary taps on to its ancestor views. A touch listener and the long-click callback share the
 * longClicked flag. A long press sets it, a new touch-down clears it, and it is cleared again one
 * second after the finger lifts. The click listener checks the flag so the tap that ends a long
 * press is not forwarded. The listener interface comes from TextToSpeechTextInputEditText.
 */
package ma.ocp.athmar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import ma.ocp.athmar.service.TextToSpeechService;

public class TextToSpeechTextView extends AppCompatTextView implements View.OnLongClickListener  {

    private Context mContext;
    private String localTextToSpeech;
    private TextToSpeechTextInputEditText.TextToSpeechListener textToSpeechListener;
    private final Handler mHandler = new Handler();

    private int mTouchSlop;
    private ScaleGestureDetector mScaleDetector;

    private Runnable mLongPressed = new Runnable() {
        @Override public void run() {
            Log.i("TAG", "Long press!");
        }
    };

    private boolean longClicked = false;

    public TextToSpeechTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TextToSpeechTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public TextToSpeechTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init()
    {
        setLongClickable(true);
        setOnLongClickListener(this);
        setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        longClicked = false;
                        break;
                    }

                    case MotionEvent.ACTION_UP:
                        // The reset is delayed because this listener runs before the view's own
                        // touch handling, which is what delivers the click for this ACTION_UP;
                        // clearing the flag at once would let the tap that ends a long press be
                        // forwarded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                longClicked = false;
                            }
                        }, 1000);
                }
                // Returning false lets the view's own touch handling still detect taps and long
                // presses.
                return false;
            }
        });
        // forward the click event to the parents of this view
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (longClicked) {
                        return;
                    }
                    View currentView = v; // self view
                    View currentViewParent = (View) currentView.getParent();
                    if (currentViewParent != null) {

                        // click the direct parent first
                        currentViewParent.performClick();

                        // The loop condition short-circuits, so level only counts when a further
                        // parent exists; the check passes for level 0 to 199, so at most 200
                        // ancestors above the direct parent are clicked.
                        int level = 0; // initial level

                        // go up, maximum 200 parents
                        while (currentViewParent.getParent() != null && level++ < 200) {

                            try {

                                final View parent = (View) currentViewParent.getParent();
                                try {
                                    // performClick on an ancestor without a click listener
                                    // triggers no listener, so only ancestors that handle clicks
                                    // react, and every such ancestor on the way up gets the click,
                                    // not just the nearest one.
                                    parent.performClick();
                                } catch (Exception clickException) {
                                    // a failing parent click does not stop the walk up
                                }
                                currentViewParent = parent;

                            } catch (ClassCastException castException) {

                                // a parent that is not a View is skipped
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public String getLocalTextToSpeech() {
        return localTextToSpeech;
    }

    public TextToSpeechTextInputEditText.TextToSpeechListener getTextToSpeechListener() {
        return textToSpeechListener;
    }

    @Override
    public boolean onLongClick(View view) {

        longClicked = true;
        // Speaks the text currently displayed; the flag is set first so the click listener drops
        // the tap that can follow.
        TextToSpeechService.launch(mContext, this.getText().toString(), textToSpeechListener);

        // Returning false does not consume the long click, which is why a click can still arrive
        // afterwards and the flag is needed.
        return false;
    }

    public void setLocalTextToSpeech(String localTextToSpeech) {
        this.localTextToSpeech = localTextToSpeech;
    }

    public void setTextToSpeechListener(TextToSpeechTextInputEditText.TextToSpeechListener textToSpeechListener) {
        this.textToSpeechListener = textToSpeechListener;
    }
}
