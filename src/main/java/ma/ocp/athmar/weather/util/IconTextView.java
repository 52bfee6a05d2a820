/*
 * Text view that centers its text and draws it with a typeface loaded from a font file in the app
 * assets, set up the same way by both constructors.
 */
package ma.ocp.athmar.weather.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class IconTextView extends AppCompatTextView {
    private Context context;

    public IconTextView(Context context) {
        super(context);
        this.context = context;
        createView();
    }

    private void createView() {
        setGravity(Gravity.CENTER);
        // The font asset is read again for every view created, since the typeface is not cached.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "weathericons-regular-webfont.ttf"));
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        createView();
    }
}
