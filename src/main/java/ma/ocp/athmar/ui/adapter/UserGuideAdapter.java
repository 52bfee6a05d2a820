/*
 * Pages through a fixed onboarding guide, one inflated page per entry from
 * UserGuide.getUserGuideList. In Arabic the list is reversed, so getNext moves toward lower
 * indexes and isLast treats index 0 as the end. Each page's next and sign-up buttons get a
 * ViewClickListener bound to this adapter. onClick forwards to the ActionListener's onNext when
 * one is set.
 */
package ma.ocp.athmar.ui.adapter;

import app.click.ViewClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ma.ocp.athmar.R;
import ma.ocp.athmar.utils.LocaleHelper;

public class UserGuideAdapter extends PagerAdapter {

    private List<UserGuide> mValues;
    private Context mContext;
    private ActionListener listener;

    public UserGuideAdapter(Context context, boolean fromFinancing) {
        mContext = context;
        List<UserGuide> userGuideList = UserGuide.getUserGuideList(fromFinancing);
        // Reversing puts the first guide page at the highest index, which suits right-to-left
        // paging.
        if (LocaleHelper.isArabic(mContext)) {
            Collections.reverse(userGuideList);
        }
        mValues = userGuideList;
    }

    public UserGuide getItem(int position) {
        return mValues.get(position);
    }

    /**
     * For 8 pages in Arabic, the next page after index 7 is 6; in other languages the next page
     * after 0 is 1. No bounds check is made, so callers should first check isLast.
     */
    public int getNext(int currentPosition) {
        if (LocaleHelper.isArabic(mContext))
            return currentPosition - 1;
        return currentPosition + 1;
    }

    /**
     * In Arabic the last guide page has been reversed to index 0; otherwise it sits at getCount()
     * - 1.
     */
    public boolean isLast(int position) {
        if (LocaleHelper.isArabic(mContext))
            return position == 0;
        return position == getCount() - 1;
    }

    @Override
    public int getCount() {
        if (mValues == null) {
            return 0;
        }
        return mValues.size();
    }

    public ActionListener getOnActionListener() {
        return listener;
    }

    public void setOnActionListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so a plain identity
        // check matches them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final UserGuide userGuide = mValues.get(position);

        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_user_guide, container, false);

        ImageView mImageView = layout.findViewById(R.id.mImageView);
        TextView titleTextView = layout.findViewById(R.id.titleTextView);
        TextView descTextView = layout.findViewById(R.id.descTextView);

        mImageView.setImageResource(userGuide.image);
        // Line breaks in the title become spaces, so the title shows as one line on the page.
        titleTextView.setText(mContext.getString(userGuide.title).replaceAll("\n", " "));
        descTextView.setText(mContext.getString(userGuide.description));

        View nextBtn = layout.findViewById(R.id.imgNext);

        // INVISIBLE rather than GONE keeps the layout unchanged on the last page.
        nextBtn.setVisibility(isLast(position) ? View.INVISIBLE : View.VISIBLE);
        nextBtn.setOnClickListener(new ViewClickListener(this, 7));

        View signUpBtn = layout.findViewById(R.id.btnSignUp);
        // Only entries with registration set show the sign-up button; in the built list that is
        // the financing page alone.
        signUpBtn.setVisibility(userGuide.registration ? View.VISIBLE : View.INVISIBLE);
        signUpBtn.setOnClickListener(new ViewClickListener(this, 7));

        // PagerAdapter expects instantiateItem to add the page to the container itself;
        // destroyItem removes the same view.
        container.addView(layout);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void onClick(View view) {
        if (listener != null) {
            listener.onNext();
        }
    }

    @FunctionalInterface
    public interface ActionListener {
        void onNext();
    }

    /**
     * Holds resource ids for one guide page, plus whether that page offers sign-up.
     */
    public static class UserGuide {
        public int image;
        public int title;
        public int description;
        public int backgroundColor;
        public boolean registration;

        /**
         * Builds a new list of 8 pages on every call, so reversing it in the constructor does not
         * affect any other caller.
         */
        public static List<UserGuide> getUserGuideList(boolean fromFinancing) {
            List<UserGuide> mUserGuides = new ArrayList<>();

            UserGuide userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_welcome;
            userGuide.title = R.string.user_guide_title_welcome;
            userGuide.description = R.string.user_guide_desc_welcome;
            userGuide.backgroundColor = R.color.user_guide_welcome_bg_color;
            userGuide.registration = false;
            mUserGuides.add(userGuide);

            userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_suivi_culture;
            userGuide.title = R.string.menu_suivre_ma_parcelle;
            userGuide.description = R.string.user_guide_desc_parcel;
            userGuide.backgroundColor = R.color.user_guide_suivi_parcel_bg_color;
            userGuide.registration = false;
            mUserGuides.add(userGuide);

            userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_sim_npk;
            userGuide.title = R.string.menu_sim_npk;
            userGuide.description = R.string.user_guide_desc_sim_npk;
            userGuide.backgroundColor = R.color.user_guide_sim_npk_bg_color;
            userGuide.registration = false;
            mUserGuides.add(userGuide);

            userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_sim_rent;
            userGuide.title = R.string.menu_sim_fin;
            userGuide.description = R.string.user_guide_desc_sim_rent;
            userGuide.backgroundColor = R.color.user_guide_sim_rent_bg_color;
            userGuide.registration = false;
            mUserGuides.add(userGuide);

            userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_info_marche;
            userGuide.title = R.string.menu_info_prix;
            userGuide.description = R.string.user_guide_info_marche_desc;
            userGuide.backgroundColor = R.color.user_guide_suivi_parcel_bg_color;
            userGuide.registration = false;
            mUserGuides.add(userGuide);

            userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_weather;
            userGuide.title = R.string.menu_weather;
            userGuide.description = R.string.user_guide_weather_desc;
            userGuide.backgroundColor = R.color.user_guide_suivi_parcel_bg_color;
            userGuide.registration = false;
            mUserGuides.add(userGuide);

            userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_dr_crops;
            userGuide.title = R.string.menu_dr_crops;
            userGuide.description = R.string.user_guide_desc_dr_crops;
            userGuide.backgroundColor = R.color.user_guide_dr_crops_bg_color;
            userGuide.registration = false;
            mUserGuides.add(userGuide);

            userGuide = new UserGuide();
            userGuide.image = R.drawable.user_guide_financement;
            userGuide.title = R.string.menu_demande_financ;
            userGuide.description = R.string.user_guide_desc_finance;
            userGuide.backgroundColor = R.color.user_guide_dr_crops_bg_color;
            userGuide.registration = true;
            mUserGuides.add(userGuide);

            return mUserGuides;
        }
    }
}
