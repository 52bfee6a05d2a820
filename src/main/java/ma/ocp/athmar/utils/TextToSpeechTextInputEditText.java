/*
 * An EditText that speaks a label aloud on long press, handing the text and an optional completion
 * listener to TextToSpeechService.launch. The spoken text is the hideLabel attribute read from XML
 * when present, otherwise the field's hint; with neither, a long press says nothing. Each
 * constructor stores the context and runs init, which registers the view as its own long-click
 * listener.
 */
package ma.ocp.athmar.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import ma.ocp.athmar.R;
import ma.ocp.athmar.service.TextToSpeechService;

import com.google.android.material.textfield.TextInputEditText;

public class TextToSpeechTextInputEditText extends TextInputEditText implements View.OnLongClickListener {

    private Context mContext;
    private TextToSpeechListener textToSpeechListener;
    private String hideLabel;

    public TextToSpeechTextInputEditText(Context context) {
        super(context);
        mContext = context;
        init(null);
    }

    public TextToSpeechTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    public TextToSpeechTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs)
    {
        setLongClickable(true);
        setOnLongClickListener(this);

        if(attrs != null)
        {
            // Only constructors that receive XML attributes read the styleable, so a view built in
            // code has no hideLabel and falls back to its hint.
            TypedArray styledAttributes = mContext.obtainStyledAttributes(
                    attrs,R.styleable.AthmarEditText,
                    0, 0);
            // first attribute of the AthmarEditText styleable
            hideLabel = styledAttributes.getString(0);
        }
    }

    public TextToSpeechListener getTextToSpeechListener() {
        return textToSpeechListener;
    }

    @Override
    public boolean onLongClick(View view) {

        if(hideLabel != null) {
            TextToSpeechService.launch(mContext, hideLabel, textToSpeechListener);
        } else if(getHint() != null){
            TextToSpeechService.launch(mContext, this.getHint().toString(), textToSpeechListener);
        }

        // Returning false leaves the long click unconsumed, so the view's usual long-press
        // handling still runs after speech starts.
        return false;
    }

    public void setTextToSpeechListener(TextToSpeechListener textToSpeechListener) {
        this.textToSpeechListener = textToSpeechListener;
    }

    public interface TextToSpeechListener {
        void onCompleted();
    }
}
