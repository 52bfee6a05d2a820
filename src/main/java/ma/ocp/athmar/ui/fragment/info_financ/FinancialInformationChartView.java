package ma.ocp.athmar.ui.fragment.info_financ;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;

import i3.a_2;
import i3.h_2;
import i3.i_2;

import j3.j_2;
import j3.k_2;
import j3.l_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.financial_info.Historique;

import n3.e_2;

import q3.f_2;

/**
 * Line chart of a price history: one point per entry, in date order, with dates as x axis labels.
 */
public class FinancialInformationChartView extends LinearLayout {

    private static final String TAG = FinancialInformationChartView.class.getSimpleName();
    private LineChart mChart;
    /**
     * Labels are indexed by x position; they are rebuilt on every setData call and read by
     * formatXAxisLabel.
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
        mChart.getDescription().a = false;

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
        mChart.getLegend().a = false;

        mChart.setBackgroundColor(Color.TRANSPARENT);

        // animate chart
        mChart.e(300);

        h_2 xAxis = mChart.getXAxis();
        xAxis.d = f_2.d(11f);
        xAxis.e = Color.parseColor("#d0c9d6");
        xAxis.q = false;
        xAxis.r = false;
        xAxis.j = f_2.d(1f);
        xAxis.D = 2;
        xAxis.C = 75F;
        xAxis.o = 1f;
        xAxis.p = true;

        i_2 leftAxis = mChart.getAxisLeft();
        leftAxis.e = Color.parseColor("#d0c9d6"); // d0c9d6
        leftAxis.e(0f);
        leftAxis.D = Color.parseColor("#6c7b8a"); //6c7b8a
        leftAxis.q = false;
        leftAxis.p = true;

        i_2 rightAxis = mChart.getAxisRight();
        rightAxis.s = false;

        // This later call is the one in effect, so scaling ends up off despite the earlier
        // setScaleEnabled(true).
        mChart.setScaleEnabled(false);

        mChart.invalidate();
    }

    /**
     * The x value is truncated to an index, so 2.7 shows label 2. Any index outside the array, or
     * a call before setData, gives an empty label instead of throwing.
     */
    private String formatXAxisLabel(float xValue, a_2 axis) {
        try {
            return xAxisLabels[(int)xValue];
        } catch (Exception exception) {}
        return "";
    }

    /**
     * Bubble sort, oldest date first and in place. Each pass shrinks the range by one, because the
     * latest date has reached the end. A null date throws.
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
     * sorting, so labels line up with points.
     */
    public void setData(List<Historique> values) {

        ArrayList<Historique> listTemp = new ArrayList<>();
        listTemp.addAll(values);
        sortHistory(listTemp);

        ArrayList<j_2> progressValuesEntry = new ArrayList<>();

        xAxisLabels = new String[listTemp.size()];
        // Two digits each for day, month and year, separated by dashes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yy", Locale.FRENCH);
        for (int i = 0; i < listTemp.size(); i++) {
            xAxisLabels[i] = simpleDateFormat.format(listTemp.get(i).getDate());
            progressValuesEntry.add(new j_2(i, listTemp.get(i).getPrix().floatValue()));
        }
        mChart.getXAxis().f = (value, axis) -> formatXAxisLabel(value, axis);

        a_2 xAxis = mChart.getXAxis();
        // Size plus one, capped at 25 and at least 2: 3 entries give 4, 40 give 25, and 0 gives 2.
        xAxis.n = values.size() + 1 > 25 ? 25 : values.size() + 1;
        if(xAxis.n < 2) xAxis.n = 2;

        // When data already exists, the first dataset is reused and keeps its style. Only the
        // first call builds and styles a new one.
        if (mChart.getData() != null &&
                ((k_2) mChart.getData()).d() > 0) {

            l_2 set1 = (l_2) ((k_2) mChart.getData()).c(0);
            set1.p = progressValuesEntry;
            set1.m0();
            ((k_2) mChart.getData()).a();
            mChart.l();

        } else {
                // create a dataset and give it a type
            l_2 set1 = new l_2(progressValuesEntry, "DataSet 1");

            set1.l = false;
            set1.r0(2f);
            set1.l0(getResources().getColor(R.color.colorAccent));
            int colorSet = getResources().getColor(R.color.colorAccent);
            if (set1.E == null) set1.E = new ArrayList<>();
            set1.E.clear();
            set1.E.add(Integer.valueOf(colorSet));
            set1.G = f_2.d(5F);
            set1.H = f_2.d(3F);
            set1.L = true;
            set1.n_2 = f_2.d(9F);
            set1.k = false;

            set1.C = true;
            set1.i = 1f;
            set1.j = new DashPathEffect(new float[]{10.f, 5f}, 0f);


            set1.h = 15f;

            // set color of filled area
            set1.z = ContextCompat.getDrawable(getContext(), R.drawable.bg_chart_financial_info);

            ArrayList<e_2> dataSets = new ArrayList<e_2>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            k_2 data = new k_2(dataSets);

            // set data
            mChart.setData(data);
        }
    }
}
