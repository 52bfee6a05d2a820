package ma.ocp.athmar.ui.fragment.general;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import ma.ocp.athmar.R;
import ma.ocp.athmar.ui.fragment.BaseFragment;
import ma.ocp.athmar.utils.LocaleHelper;

public class WebFragment extends BaseFragment {

    public static final String TAG = WebFragment.class.getSimpleName();

    public static WebFragment newInstance() {
        Bundle bundle = new Bundle();
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initFragment(String fileName) {
        WebView webView = mView.findViewById(R.id.mWebview);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setOnTouchListener(new WebViewTouchListener()); // To not make the webview horizontally swipeable
        webView.loadUrl(new StringBuffer().append("file:///android_asset/")
                .append(fileName).append("_").append(LocaleHelper.getLanguage(mContext).toLowerCase()).append(".html").toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_cgu, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setActionHeader(9001);
    }

    public class WebViewTouchListener implements View.OnTouchListener {
        private float downX;
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Gestures with more than one pointer are consumed here, so pinch zoom never reaches
            // the WebView.
            if (event.getPointerCount() > 1) {
                //Multi touch detected
                return true;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // save the x
                    downX = event.getX();
                }
                break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // set x so that it doesn't move
                    event.setLocation(downX, event.getY());
                }
                break;
            }

            return false;
        }
    }

    @Override
    public void baseInit() {
    }
}
