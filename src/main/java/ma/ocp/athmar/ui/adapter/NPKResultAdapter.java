/*
 * Pages through up to two NPK fertiliser recommendations, one from a specific simulation response
 * and one from province data, and reads a page aloud when it is tapped. getCount and getItem
 * decide which objects become pages. instantiateItem inflates a layout matching the object's type,
 * fills it and returns the view as the page key, which isViewFromObject compares by identity and
 * destroyItem removes. Each page's click listener gathers its labels and values into one sentence
 * and passes it to TextToSpeechService.
 */
package ma.ocp.athmar.ui.adapter;

import textutil.TextAppender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.npk.response_reg.NpkProvince;
import ma.ocp.athmar.bo.npk.response_spec_npk2.ResponseSpecNPK;
import ma.ocp.athmar.service.TextToSpeechService;
import ma.ocp.athmar.utils.TextToSpeechTextInputEditText;

public class NPKResultAdapter extends PagerAdapter {

    private Context mContext;
    private ResponseSpecNPK responseSpecNPK;
    private NpkProvince npkProvince;

    public NPKResultAdapter(Context mContext, ResponseSpecNPK responseSpecNPK,  NpkProvince npkProvince) {
        this.mContext = mContext;
        this.responseSpecNPK = responseSpecNPK;
        this.npkProvince = npkProvince;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view itself, so it can be removed from
        // the container directly.
        container.removeView((View) object);
    }


    @Override
    public int getCount() {
        // Two pages appear only when both results exist and the province one has a formula.
        // Examples: both present with a formula gives 2; a province with a null formula plus a
        // spec response gives 1, and getItem then yields only the spec; only one present gives 1;
        // neither gives 0.
        if(npkProvince!= null && npkProvince.getFormula() != null &&  responseSpecNPK!=null)
            return 2;
        else if(npkProvince!= null)
            return 1;
        else if(responseSpecNPK!=null)
            return 1;
        else return 0;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by their own view, so identity is the whole test.
        return view == o;
    }

    /**
     * With two pages, position 0 is the specific response and 1 the province. With one page the
     * specific response is preferred whenever it is non-null, whatever the position. The result is
     * null when neither exists, or for positions beyond 1 in the two-page case.
     */
    public Object getItem(int position){
        if(getCount()==2)
        {
            if(position==0)
                return responseSpecNPK;
            else if(position==1)
                return npkProvince;
        }else {
            if(responseSpecNPK!=null) {
                return responseSpecNPK;
            }else if(npkProvince!=null)
                return npkProvince;
        }
        return null;
    }

    @Override
     public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        Object item = getItem(position);
        // This branch reads the npkProvince field, which is the same object getItem returned.
        if(item instanceof NpkProvince) {
            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.item_npk_res_reg, container, false);
            // An isNotFertimap of exactly 1 hides the image and uses the regional-average title;
            // any other value, including null, sets both titles to the fertimap texts.
            if (npkProvince.getIsNotFertimap() != null && npkProvince.getIsNotFertimap() == 1) {
                viewGroup.findViewById(R.id.fertiMaImageView).setVisibility(View.INVISIBLE);
                ((TextView) viewGroup.findViewById(R.id.title2TextView)).setText(R.string.npk_result_form_npk_reg_moyen);
            } else {
                ((TextView) viewGroup.findViewById(R.id.title1TextView)).setText(R.string.npk_result_form_npk_header_ferti_map);
                ((TextView) viewGroup.findViewById(R.id.title2TextView)).setText(R.string.npk_result_form_npk_ferti_map);
            }

            TextView valueNTextView = viewGroup.findViewById(R.id.valueNTextView);
            TextView valuePTextView = viewGroup.findViewById(R.id.valuePTextView);
            TextView valueKTextView = viewGroup.findViewById(R.id.valueKTextView);
            TextView valueDoseTextView = viewGroup.findViewById(R.id.valueDoseTextView);

            // The formula is read as three parts joined by "-", in N, P, K order: "14-28-14" shows
            // 14, 28 and 14. With no formula, the three values keep their layout text.
            if (npkProvince.getFormula() != null) {
                valueNTextView.setText(npkProvince.getFormula().split("-")[0]);
                valuePTextView.setText(npkProvince.getFormula().split("-")[1]);
                valueKTextView.setText(npkProvince.getFormula().split("-")[2]);
            }
            double doseConseil = npkProvince.getDose();

            // Whole doses print without decimals and other doses with one decimal, using the
            // French decimal comma: 250.0 gives "250" and 12.5 gives "12,5".
            if (doseConseil == (long) doseConseil)
                valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.0f", doseConseil), npkProvince.getUnit()));
            else
                valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.1f", doseConseil), npkProvince.getUnit()));


            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spoken text follows screen order: both titles, the N, P and K values,
                    // the dose label, then the dose value appended directly; the ". " after K
                    // separates the formula from the dose.
                    StringBuilder sb = new StringBuilder();

                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.title1TextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.title2TextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.valueNTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.valuePTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.valueKTextView), sb, ". ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.doseLabelTextView), sb, " ");
                    sb.append(((TextView) viewGroup.findViewById(R.id.valueDoseTextView)).getText().toString());

                    TextToSpeechService.launch(mContext, sb.toString(), new TextToSpeechTextInputEditText.TextToSpeechListener() {
                        @Override
                        public void onCompleted() {

                        }
                    });
                }
            });

            // PagerAdapter requires the page to be added to the container here; destroyItem later
            // removes it.
            container.addView(viewGroup);
            return viewGroup;
        }


        else  if(item instanceof ResponseSpecNPK){

            ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.item_npk_res_spec, container, false);

            TextView untFertNTextView = viewGroup.findViewById(R.id.untFertNTextView);
            TextView untFertPTextView = viewGroup.findViewById(R.id.untFertPTextView);
            TextView untFertkTextView = viewGroup.findViewById(R.id.untFertkTextView);

            TextView valueNTextView = viewGroup.findViewById(R.id.valueNTextView);
            TextView valuePTextView = viewGroup.findViewById(R.id.valuePTextView);
            TextView valueKTextView = viewGroup.findViewById(R.id.valueKTextView);

            TextView valueDoseTextView = viewGroup.findViewById(R.id.valueDoseTextView);

            // %d with the English locale prints plain digits with no grouping, e.g. 120 gives
            // "120"; the getters must return integral values, or the format throws.
            untFertNTextView.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaNeedN()));
            untFertPTextView.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaNeedP()));
            untFertkTextView.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaNeedK()));

            valueNTextView.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaN()));
            valuePTextView.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaP()));
            valueKTextView.setText(String.format(Locale.ENGLISH, "%d", responseSpecNPK.getData().getNpk().getFormulaK()));

            // For version 2 and above, the second title, the N-P-K formula row and the dose row
            // are hidden, leaving only the fields above them.
            if(responseSpecNPK.getData().getNpk().getNpkVersion()>=2){
                viewGroup.findViewById(R.id.title2TextView).setVisibility(View.GONE);
                viewGroup.findViewById(R.id.npkLL).setVisibility(View.GONE);
                viewGroup.findViewById(R.id.doseLL).setVisibility(View.GONE);
            }



            viewGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The spoken text covers the first title, then each nutrient's label, value
                    // and second text view, then the second title, the three formula values, the
                    // dose title and the dose value.
                    StringBuilder sb = new StringBuilder();

                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.title1TextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.nULLabel), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.untFertNTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.untFertN2TextView), sb, ".");

                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.pULLabel), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.untFertPTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.untFertP2TextView), sb, " ");

                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.kULLabel), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.untFertkTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.untFertK2TextView), sb, " ");

                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.title2TextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.valueNTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.valuePTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.valueKTextView), sb, " ");
                    TextAppender.appendText((TextView) viewGroup.findViewById(R.id.doseTitleTextVoiew), sb, " ");
                    sb.append(((TextView) viewGroup.findViewById(R.id.valueDoseTextView)).getText().toString());

                    TextToSpeechService.launch(mContext, sb.toString(), new TextToSpeechTextInputEditText.TextToSpeechListener() {
                        @Override
                        public void onCompleted() {

                        }
                    });
                }
            });

            // The dose is formatted as on the province page. Any exception while reading it is
            // printed and the dose keeps its layout text, while the page is still added.
            try {
                double doseConseil = responseSpecNPK.getData().getNpk().getDose();
                if (doseConseil == (long) doseConseil)
                    valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.0f", doseConseil), responseSpecNPK.getData().getNpk().getUnit()));
                else
                    valueDoseTextView.setText(mContext.getString(R.string.general_value_int_unit, String.format(Locale.FRENCH, "%.1f", doseConseil), responseSpecNPK.getData().getNpk().getUnit()));


            } catch (Exception e) {
                e.printStackTrace();
            }


            container.addView(viewGroup);
            return viewGroup;
        }
        // Reached only when getItem returns null for this position, so no page is built or added.
        return null;
    }

}
