/*
 * Compound view around a line chart of price history over time. init inflates the layout and
 * styles the chart and its axes once. setData copies the history, sorts it oldest first and turns
 * each record into a point whose x is its index, keeping matching date labels in xAxisLabels for
 * the axis formatter. The first call creates and styles a single dataset; later calls replace that
 * dataset's values in place.
 */
package ma.ocp.athmar.ui.fragment.info_financ;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.financial_info.Historique;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;


public class FinancialInformationChartView extends LinearLayout {

    private static final String TAG = FinancialInformationChartView.class.getSimpleName();
    private LineChart mChart;
    /**
     * One label per point, indexed by the point's x; every setData call rebuilds it and
     * formatXAxisLabel reads it.
     */
    public String[] xAxisLabels;

    public FinancialInformationChartView(Context context) {
        this(context, null);
    }

    public FinancialInformationChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_financial_info_chart, this, true);

        mChart = (LineChart) findViewById(R.id.mChart);

        // no description text
        mChart.setNoDataText("");
        mChart.getDescription().setEnabled(false);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // set the dragging friction coefficient
        mChart.setDragDecelerationFrictionCoef(0.9F);

        // enable dragging/panning
        mChart.setDragEnabled(true);

        // set up the parameters
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);
        // enable the zoom
        mChart.setPinchZoom(true);

        // hide legend chart
        mChart.getLegend().setEnabled(false);

        mChart.setBackgroundColor(Color.TRANSPARENT);

        // animate chart
        mChart.animateX(300);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.parseColor("#d0c9d6"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(75F);
        // Granularity 1 keeps axis labels on whole x steps, which are the indices into
        // xAxisLabels.
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextColor(Color.parseColor("#d0c9d6")); // d0c9d6
        // The price axis starts at zero, so points are drawn against a zero base and not against
        // the lowest price.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setZeroLineColor(Color.parseColor("#6c7b8a")); //6c7b8a
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawLabels(false);

        // This later call overrides the earlier setScaleEnabled(true), so gesture scaling ends up
        // disabled.
        mChart.setScaleEnabled(false);

        mChart.invalidate();
    }

    /**
     * Maps an x value to its date label by truncating it to an index; an index out of range or a
     * null label array gives an empty label. Example: x 2.7 gives xAxisLabels[2].
     */
    private String formatXAxisLabel(float xValue, AxisBase axis) {
        try {
            return xAxisLabels[(int)xValue];
        } catch (Exception exception) {}
        return "";
    }

    /**
     * Bubble sort by ascending date, in place. Each pass pushes the latest remaining date to the
     * end, so n shrinks by one, and a pass without a swap stops the loop. Records with equal dates
     * keep their relative order.
     */
    private void sortHistory(List<Historique> historiqueList) {
        int n = historiqueList.size();
        boolean swapped = true;

        while (swapped) {
            swapped = false;
            for (int i = 0; i < n - 1; i++) {
                Date date1 = (Date) historiqueList.get(i).getDate();
                Date date2 = (Date) historiqueList.get(i + 1).getDate();
                if (date1.after(date2)) {
                    Historique temp = historiqueList.get(i);
                    historiqueList.set(i, historiqueList.get(i + 1));
                    historiqueList.set((i + 1), temp);
                    swapped = true;
                }
            }
            n--;
        }
    }

    /**
     * Sorts a copy, so the caller's list keeps its order. Each point's x is its index after
     * sorting, so labels line up with points. A null list is an empty history.
     */
    public void setData(List<Historique> values) {

        ArrayList<Historique> listTemp = new ArrayList<>();
        if (values != null) listTemp.addAll(values);
        sortHistory(listTemp);

        ArrayList<Entry> progressValuesEntry = new ArrayList<>();

        xAxisLabels = new String[listTemp.size()];
        // Labels are day-month-two-digit-year, for example 05-03-21.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy", Locale.FRENCH);
        for (int i = 0; i < listTemp.size(); i++) {
            xAxisLabels[i] = simpleDateFormat.format(listTemp.get(i).getDate());
            // x is the sorted position and not a time value, so points are evenly spaced whatever
            // the gap between dates.
            progressValuesEntry.add(new Entry(i, listTemp.get(i).getPrix().floatValue()));
        }
        mChart.getXAxis().setValueFormatter((value, axis) -> formatXAxisLabel(value, axis));

        AxisBase xAxis = mChart.getXAxis();
        // One more label than there are points is requested; any position outside the array
        // formats as empty through formatXAxisLabel.
        xAxis.setLabelCount(listTemp.size() + 1);

        // Reuses the dataset built by an earlier call, so its styling stays; the notify calls make
        // the chart recompute its ranges from the new entries.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(progressValuesEntry);
            set1.notifyDataSetChanged();
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
                // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(progressValuesEntry, "DataSet 1");

            set1.setDrawIcons(false);
            set1.setLineWidth(2f);
            set1.setColor(getResources().getColor(R.color.colorAccent));
            int colorSet = getResources().getColor(R.color.colorAccent);
            set1.setCircleColor(colorSet);
            set1.setCircleRadius(5F);
            set1.setCircleHoleRadius(3F);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(9F);
            set1.setDrawValues(false);

            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            // These dash settings apply to the legend form, which stays hidden.
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{10.f, 5f}, 0f));


            set1.setFormSize(15f);

            // set color of filled area
            set1.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_chart_financial_info));

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }
    }
}
