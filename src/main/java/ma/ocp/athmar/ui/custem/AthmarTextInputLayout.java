package ma.ocp.athmar.ui.custem;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The app's input field frame: a Material TextInputLayout showing its hint and error.
 */
public class AthmarTextInputLayout extends TextInputLayout {

    public AthmarTextInputLayout(Context context) {
        super(context);
    }

    public AthmarTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AthmarTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
