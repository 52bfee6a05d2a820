/*
 * Shows a full-screen, non-cancelable dialog that lists supported diseases grouped by culture,
 * built only from a cached server response. The constructor configures the window and layout, then
 * reads the cache entry for the supported-illness request under the current server locale. If an
 * entry exists, onResponse parses the JSON and writes the grouped list as HTML into the text view.
 * The positive button gets a FragmentClickListener built from this dialog, and
 * onPositiveButtonClick dismisses it.
 */
package ma.ocp.athmar.ui.dialog;

import app.click.FragmentClickListener;
import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import ma.ocp.athmar.R;
import ma.ocp.athmar.dr_crops.model.SupportedIllnesResponse;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.CasheManager;

public class SupportedIllnessDialog extends Dialog {

    private Context mContext;
    private EditCostDialogCallBack costDialogCallBack;

    public SupportedIllnessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext=context;
        init();
    }



    private void init() {
        // The back key and outside touches do not close the dialog, so dismiss() in
        // onPositiveButtonClick is the only way this code closes it.
        setCancelable(false);
        // A window feature must be requested before setContentView, or Android throws; the order
        // of these calls matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
       setContentView(R.layout.dialog_supportted_illness);
        findViewById(R.id.btnPositive).setOnClickListener(new FragmentClickListener(this, 14));

        // Only the cached response is shown; nothing is fetched here
        String url= GraphQlRequest.getDrSupportedIlness(mContext);
        // The cache is keyed by both the request URL and the server locale. A null result means
        // nothing is cached for that pair, and the text view keeps whatever the layout gives it.
        String response=CasheManager.getInstance().getCashe(mContext,url, LocaleHelper.getLocalForServer(mContext));
        if (response!=null){
           onResponse(response);
        }

    }



    public void onPositiveButtonClick(View v) {
        dismiss();
    }

    /**
     * Any failure is swallowed by the catch below, including malformed JSON or a null data or
     * diseasesList. The text view is then left unchanged.
     */
    private void onResponse(String response) {
        try {
            SupportedIllnesResponse supportedIllnesResponse=Utils.getGson().fromJson(response,SupportedIllnesResponse.class);
            // Group disease names by culture
            HashMap<String,String> varieties=new HashMap<String,String>();
            for (SupportedIllnesResponse.Diseases bean:supportedIllnesResponse.data.diseasesList){

                // A repeated culture joins its names in response order. For example, three entries
                // for one culture named a, b and c end up as "a - b - c".
                String listVariete= varieties.get(bean.culture);
                if (listVariete==null){
                    varieties.put(bean.culture,bean.name);
                    continue;
                }
                varieties.put(bean.culture,listVariete+" - "+bean.name);
            }
            StringBuffer buffer=new StringBuffer();
            // Each culture in bold, followed by its diseases. Their order follows HashMap
            // iteration, not the response order.
            for (Map.Entry<String, String> entry : varieties.entrySet()) {
                // The separator goes before every entry but the first. For example, cultures X and
                // Y give "<b>X : </b> a - b<br/><b>Y : </b> c".
                if (!buffer.toString().equals("")){
                    buffer.append("<br/>");
                }
                buffer.append("<b>"+entry.getKey()+" : </b> "+entry.getValue());
            }
            ((TextView)findViewById(R.id.ilnessTextView)).setText(Html.fromHtml(buffer.toString()));
            ((TextView)findViewById(R.id.ilnessTextView)).setSelected(true);
        }catch (Exception e){

        }

    }

    public interface EditCostDialogCallBack {
        public void onChange();
    }
}
