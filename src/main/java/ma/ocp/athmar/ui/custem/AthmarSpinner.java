package ma.ocp.athmar.ui.custem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.click.FragmentClickListener;
import ma.ocp.athmar.R;

/**
 * A labelled choice field. A tap opens the list of items; the item picked is shown, clears the
 * error and is handed to the callback. The label is the view's android:hint.
 */
public class AthmarSpinner extends LinearLayout {

    private TextView labelView;
    private TextView valueView;
    private TextView errorView;
    private List<AthmarSpinnerItem> items = new ArrayList<>();
    private AthmartSpinnetCallBack athmartSpinnetCallBack;

    public AthmarSpinner(Context context) {
        super(context);
        init(null);
    }

    public AthmarSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        labelView = new TextView(getContext());
        labelView.setId(R.id.labelSpinner);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            labelView.setText(a.getText(0));
            a.recycle();
        }
        valueView = new TextView(getContext());
        errorView = new TextView(getContext());
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        addView(labelView);
        addView(valueView);
        addView(errorView);
        setOnClickListener(new FragmentClickListener(this, 10));
    }

    /**
     * Opens the list. With no items nothing opens.
     */
    public static void onSpinnerClick(AthmarSpinner spinner, View view) {
        if (spinner.items.isEmpty()) {
            return;
        }
        String[] labels = new String[spinner.items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = spinner.items.get(i).label;
        }
        new AlertDialog.Builder(spinner.getContext())
                .setTitle(spinner.labelView.getText())
                .setItems(labels, (dialog, which) -> spinner.select(spinner.items.get(which)))
                .show();
    }

    private void select(AthmarSpinnerItem item) {
        setSelectedValue(item);
        error(null);
        if (athmartSpinnetCallBack != null) {
            athmartSpinnetCallBack.onItemSelected(item);
        }
    }

    public void setAthmartSpinnetCallBack(AthmartSpinnetCallBack athmartSpinnetCallBack) {
        this.athmartSpinnetCallBack = athmartSpinnetCallBack;
    }

    /**
     * Replaces the items. null empties the list and the selection.
     */
    public void updateValue(List<AthmarSpinnerItem> values) {
        items = values == null ? new ArrayList<>() : values;
        if (values == null) {
            setSelectedValue(null);
        }
    }

    /**
     * Shows item as the selection without calling the callback; null clears it.
     */
    public void setSelectedValue(AthmarSpinnerItem item) {
        valueView.setText(item == null ? null : item.label);
    }

    /**
     * Selects the item with this id as a pick would, so the callback runs. An unknown id changes
     * nothing.
     */
    public void setSelectedValue(int id) {
        for (AthmarSpinnerItem item : items) {
            if (item.id == id) {
                select(item);
                return;
            }
        }
    }

    /**
     * Shows message under the field; null hides it.
     */
    public void error(String message) {
        errorView.setText(message);
        errorView.setVisibility(message == null ? GONE : VISIBLE);
    }

    public interface AthmartSpinnetCallBack {
        void onItemSelected(AthmarSpinnerItem item);
    }
}
