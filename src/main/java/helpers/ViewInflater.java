package helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Small view helpers shared by the adapters and fragments.
 */
public final class ViewInflater {

    private ViewInflater() {
    }

    /**
     * Inflates layout with the inflater of parent's context.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * "Page " and 2 give "Page 2".
     */
    public static String format(String prefix, int n) {
        return prefix + n;
    }

    /**
     * True when the view's text equals value.
     */
    public static boolean isTextEqual(TextView textView, String value) {
        return textView.getText().toString().equals(value);
    }
}
