/*
 * Makes Material buttons that, when given no style, take the theme's borderlessButtonStyle; the
 * one-argument constructor passes null attributes to that path, while the three-argument one uses
 * the style it is given.
 */
package ma.ocp.athmar.ui.custem;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import ma.ocp.athmar.R;

/**
 * The app's secondary button: text only, on a transparent background.
 */
public class AthmarTransButton extends MaterialButton {

    public AthmarTransButton(Context context) {
        this(context, null);
    }

    public AthmarTransButton(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.borderlessButtonStyle);
    }

    public AthmarTransButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
