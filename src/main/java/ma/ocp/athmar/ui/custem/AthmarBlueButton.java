package ma.ocp.athmar.ui.custem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/**
 * The app's filled action button (the theme's primary colour, greyed out when disabled).
 */
public class AthmarBlueButton extends MaterialButton {

    public AthmarBlueButton(Context context) {
        super(context);
    }

    public AthmarBlueButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AthmarBlueButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLabel(String label) {
        setText(label);
    }

    /**
     * The colours apply per state, so a disabled button keeps its own colour.
     */
    public void setBackgroundColor(ColorStateList color) {
        setBackgroundTintList(color);
    }
}
