package textutil;

import android.widget.TextView;

/**
 * Builds the text read aloud from the views of a screen.
 */
public final class TextAppender {

    private TextAppender() {
    }

    /**
     * Appends the view's text, then separator.
     */
    public static void appendText(TextView textView, StringBuilder builder, String separator) {
        builder.append(textView.getText().toString()).append(separator);
    }
}
