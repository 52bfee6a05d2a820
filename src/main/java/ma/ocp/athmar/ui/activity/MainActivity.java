/*
 * Hosts the app's main screens in mainContent, under a toolbar and a navigation drawer. init fills
 * the drawer header from the stored profile, builds the language popup and the drawer's
 * scale-and-slide animation, and shows the dashboard, which a service extra may then replace.
 * Every screen change goes through switchFragment, which records currentFragment and then
 * refreshes the checked menu item, the title and the toolbar end button; onBackPressed re-reads
 * the shown fragment and repeats that refresh. Drawer taps are handled after a short delay, and a
 * language change restarts the activity.
 */
package ma.ocp.athmar.ui.activity;

import app.click.FragmentClickListener;
import app.click.ViewClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

import ma.ocp.athmar.R;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.demande_financement.DemandeFinanceFragment;
import ma.ocp.athmar.ui.dialog.LegalNoticeDialog;
import ma.ocp.athmar.ui.dialog.UpdateDialog;
import ma.ocp.athmar.ui.fragment.DashboardFragment;
import ma.ocp.athmar.ui.fragment.general.AboutFragment;
import ma.ocp.athmar.ui.fragment.general.CGUFragment;
import ma.ocp.athmar.ui.fragment.general.LegalNoticeFragment;
import ma.ocp.athmar.ui.fragment.general.SettingFragment;
import ma.ocp.athmar.ui.fragment.info_financ.FinancialInformationFragment;
import ma.ocp.athmar.ui.fragment.profile.ProfileFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKListFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.FinSimListFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelListFragment;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.weather.WeatherDetailsFragment;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

	/**
	 * Scale of the content view when the drawer is fully open: at slide offset 1 the content
	 * shrinks to 70 percent.
	 */
	private static final float END_SCALE = 0.7f;

	private static final String TAG = "MainActivity";

	private static UpdateDialog updateDialog = null;
	private DrawerLayout mDrawer;
	private Toolbar toolbar;
	private TextView txtLang, txtEmail, txtName;
	private NavigationView navigationView;
	/**
	 * The fragment treated as shown. switchFragment sets it before its transaction runs, and
	 * onBackPressed reads it back from mainContent; updateHeader, updateMenu and the end button
	 * all branch on it.
	 */
	private Fragment currentFragment;
	private View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		init();
	}

	private void init() {
		mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		toolbar = (Toolbar) findViewById(R.id.headerView);
		txtLang = navigationView.findViewById(R.id.txtLang);
		txtEmail = navigationView.getHeaderView(0).findViewById(R.id.txtEmail);
		txtName = navigationView.getHeaderView(0).findViewById(R.id.txtName);

		navigationView.setNavigationItemSelectedListener(this);

		buildDrawerProfile();
		buildChangeLanguage();
		buildDrawer();
		checkHomeMenu();

		// The dashboard is committed first without a back stack entry, so it is the root even when
		// a service extra replaces it below.
		switchFragment(DashboardFragment.newInstance(), getString(R.string.menu_home), false);
		endBtnAction();

		try {
			// Without extras, getExtras returns null and the resulting exception is caught, which
			// leaves the dashboard shown; an unknown or missing service value also leaves it.
			Bundle extras = getIntent().getExtras();
			String service = extras.getString("service", null);
			if ("plot".equals(service)) {
				// Service screens replace the dashboard without stacking, so Back from one of them
				// leaves the activity.
				switchFragment(SuiviParcelListFragment.newInstance(), getString(R.string.suivre_ma_parcelle_title), false);
			} else if ("npk".equals(service)) {
				switchFragment(RecommNPKListFragment.newInstance(), getString(R.string.menu_sim_npk), false);
			} else if ("profitability".equals(service)) {
				switchFragment(FinSimListFragment.newInstance(), getString(R.string.sim_fin_header), false);
			} else if ("price".equals(service)) {
				switchFragment(FinancialInformationFragment.newInstance(), getString(R.string.menu_info_prix), false);
			} else if ("weather".equals(service)) {
				switchFragment(WeatherDetailsFragment.newInstance(), getString(R.string.menu_weather), false);
			} else if ("funding".equals(service)) {
				switchFragment(DemandeFinanceFragment.newInstance(), getString(R.string.menu_demande_financ), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void endBtnAction() {
		findViewById(R.id.endBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only the financial information screen gives this default listener an action;
				// other screens can swap it out through setActionToolbarEndBtn.
				if (currentFragment instanceof FinancialInformationFragment) {
					//Display legal information
					new LegalNoticeDialog(mContext, R.style.Theme_Dialog).show();
				}
			}
		});
	}

	private boolean handleLanguageSelection(String[] list, MenuItem item) {
		// Popup items carry their array index as id. Example: with two values, the second item has
		// id 1 and loads values[1].
		int id = item.getItemId();
		String languageToLoad = list[id];
		//ApplyOnlyWhenIsDifferent
		if (!LocaleHelper.getLanguage(this).equalsIgnoreCase(languageToLoad)) {
			// For a different language, the locale is stored, then this activity is finished and a
			// new MainActivity is started, so resources reload in that language and the new
			// instance opens on the dashboard.
			LocaleHelper.setLocale(this, languageToLoad);
			Intent intent = new Intent(this, MainActivity.class);
			finish();
			startActivity(intent);
		} else {
			mDrawer.closeDrawer(navigationView);
		}
		// Both branches report the popup click as handled.
		return true;
	}

	private void handleDrawerItem(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();

		// Stays null for nav_share and unknown ids; then no screen is switched and only the
		// checked state changes.
		Class<? extends Fragment> fragmentClass = null;

		switch (id) {
			case R.id.nav_home:
				fragmentClass = DashboardFragment.class;
				break;
			case R.id.nav_profile:
				fragmentClass = ProfileFragment.class;
				break;
			case R.id.nav_legal:
				fragmentClass = LegalNoticeFragment.class;
				break;
			case R.id.nav_general_conditions:
				fragmentClass = CGUFragment.class;
				break;
			case R.id.nav_about:
				fragmentClass = AboutFragment.class;
				break;
			case R.id.nav_setting:
				fragmentClass = SettingFragment.class;
				break;
			case R.id.nav_share:
				Intent txtIntent = new Intent();
				txtIntent.setAction(Intent.ACTION_SEND);
				// Arabic users get a fixed Arabic share text; every other language uses the
				// share_text string resource.
				if("ar".equalsIgnoreCase(LocaleHelper.getLanguage(mContext)))
					txtIntent.putExtra(Intent.EXTRA_TEXT, "\u0623\u062b\u0645\u0627\u0631 \u062a\u0637\u0628\u064a\u0642 \u0647\u0627\u062a\u0641\u064a \u0645\u062a\u0639\u062f\u062f \u0627\u0644\u062e\u062f\u0645\u0627\u062a \u0645\u0637\u0648\u0631 \u0645\u0646 \u0637\u0631\u0641 \u0645\u062c\u0645\u0648\u0639\u0629 ACME \u0644\u0645\u0648\u0627\u0643\u0628\u0629 \u0623\u0641\u0636\u0644 \u0644\u0644\u0641\u0644\u0627\u062d\u064a\u0646.\n" +
						"- \u0627\u0643\u062a\u0634\u0641 \u0645\u062c\u0645\u0648\u0639\u0629 \u0627\u0644\u062e\u062f\u0645\u0627\u062a:\n" +
						" https://video.example/watch?v=intro\n" +
						"\u062a\u0646\u0632\u064a\u0644 \u0644\u0646\u0638\u0627\u0645 Android:\n" +
						"https://store.example/android/app\n" +
						"\u062a\u0646\u0632\u064a\u0644 \u0644\u0646\u0638\u0627\u0645 iOS :\n" +
						"https://store.example/ios/app");
				else
					txtIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
				txtIntent.setType("text/plain");
				startActivity(Intent.createChooser(txtIntent,null));
				break;
			case R.id.nav_onboarding:
				fragmentClass = UserGuidActivity.class;
				break;
		}

		if (fragmentClass != null) {
			Fragment fragment = null;
			// UserGuidActivity and CGUFragment are built through newInstance(true); every other
			// class is created by reflection through its no-argument constructor.
			if (fragmentClass == UserGuidActivity.class) {
				fragment = UserGuidActivity.newInstance(true);
			} else if (fragmentClass == CGUFragment.class) {
				fragment = CGUFragment.newInstance(true);
			} else {
				try {
					fragment = fragmentClass.newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A screen opened from the dashboard is stacked, so Back returns to the dashboard.
			// From any other screen, the whole stack is popped first and the new screen is stacked
			// above what remains, unless it is the dashboard. Example: dashboard, then Profile
			// (count 1), then About: current is Profile, so the stack drops to 0 and About is
			// pushed, giving count 1 with the dashboard beneath.
			boolean addToBackStack = false;
			if (getCurrentFragment() != null)
				addToBackStack = getCurrentFragment() instanceof DashboardFragment;
			// When the current screen is not the dashboard and the stack is already empty, as
			// after a service extra, the new screen replaces it unstacked.
			if (!addToBackStack && getSupportFragmentManager().getBackStackEntryCount() > 0) {
				// Return to the dashboard first, then stack the new screen above it.
				getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				// The pop is immediate, so the stack is empty here and the new screen becomes its
				// only entry; opening the dashboard adds none.
				addToBackStack = !(fragment instanceof DashboardFragment);
			}
			switchFragment(fragment, item.getTitle(), addToBackStack);
		}

		// Mark the menu item as checked.
		item.setChecked(true);
	}

	private void buildDrawerProfile() {
		// Email is shown only when present; the name line joins first and last name with a space,
		// formatted with the app locale.
		Profile profile = ProfileSharedPrefs.getProfile(this);
		if (profile.getEmail() != null)
			txtEmail.setText(profile.getEmail());
		txtName.setText(String.format(LocaleHelper.getLocale(this), "%s %s", profile.getFirstName(), profile.getLastName()));

	}

	private void buildChangeLanguage() {
		String[] languageNames = getResources().getStringArray(R.array.languageOptions);
		String[] languageValues = getResources().getStringArray(R.array.languageOptionsValues);

		String currentLanguage = LocaleHelper.getLanguage(this).toUpperCase();

		// Matching ignores case, so upper-casing does not change the result. The arrays are read
		// in parallel, name i labelling value i, and with no match the label keeps its layout
		// text.
		for (int i = 0; i < languageValues.length; i++) {
			if (languageValues[i].equalsIgnoreCase(currentLanguage)) {
				txtLang.setText(getString(R.string.home_language, languageNames[i]));
				break;
			}
		}

		final PopupMenu popupMenu = new PopupMenu(this, txtLang, Gravity.NO_GRAVITY);
		for (int i = 0; i < languageNames.length; i++) {
			popupMenu.getMenu().add(Menu.NONE, i, Menu.NONE, languageNames[i]);
		}
		popupMenu.setOnMenuItemClickListener(item -> handleLanguageSelection(languageValues, item));

		txtLang.setOnClickListener(new ViewClickListener(popupMenu, 4));

	}

	private void buildDrawer() {
		contentView = findViewById(R.id.mainContent);

		setNavigationButtonListener();

		// Setup drawer view
		mDrawer.setScrimColor(Color.TRANSPARENT);

		// Attach the listener to the DrawerLayout Widget
		mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {

			@Override
			public void onDrawerClosed(View drawerView) {

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {

				// Scale the View based on current slide offset
				final float diffScaledOffset = slideOffset * (1 - END_SCALE);
				// The shrink grows linearly with the slide: at offset 0.5 the scale is 1 - 0.5 *
				// 0.3 = 0.85, and at 1 it is 0.7.
				final float offsetScale = 1 - diffScaledOffset;
				contentView.setScaleX(offsetScale);
				contentView.setScaleY(offsetScale);

				// Translate the View, accounting for the scaled width
				final float xOffset = drawerView.getWidth() * slideOffset;
				// Scaling about the view's centre pulls its edge in by width * shrink / 2, so that
				// amount is subtracted to keep the content against the drawer. Example: drawer 300
				// px, content 1000 px, offset 1: 300 - 1000 * 0.3 / 2 = 150, and the scaled edge
				// lands at 150 + 150 = 300.
				final float xOffsetDiff = contentView.getWidth() * diffScaledOffset / 2;
				final float xTranslation = xOffset - xOffsetDiff;
				// For a right-to-left default locale the translation is mirrored to negative x.
				boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) != View.LAYOUT_DIRECTION_LTR;
				contentView.setTranslationX(rtl ? -xTranslation : xTranslation);
			}
		});

		// Follow the layout direction of the current locale
		mDrawer.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR
				? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_RTL);

	}

	/**
	 * The same toggle as toggleDrawer, but it does nothing if init has not yet found the drawer.
	 */
	public void actionDrawer() {
		if (mDrawer != null) {
			if (mDrawer.isDrawerOpen(navigationView)) {
				mDrawer.closeDrawer(navigationView);
			} else {
				mDrawer.openDrawer(navigationView);
			}
		}
	}

	public void selectDrawerItem(final MenuItem menuItem) {
		mDrawer.closeDrawer(navigationView);

		// Choosing the item that is already checked only closes the drawer; any other item is
		// handled 300 ms later on this thread's looper.
		if (!menuItem.isChecked()) {
			new Handler().postDelayed(() -> handleDrawerItem(menuItem), 300);
		}

	}

	private void setNavigationButtonListener() {
		//Show Navigation Toggle Button
		toolbar.setNavigationIcon(R.drawable.ic_burger_menu);
		toolbar.setNavigationOnClickListener(new FragmentClickListener(this, 6));
	}

	private void checkHomeMenu() {
		// Only top-level drawer items are scanned, here and in uncheckAllMenuItems.
		for (int i = 0; i < navigationView.getMenu().size(); i++) {
			MenuItem menuItem = navigationView.getMenu().getItem(i);
			if (menuItem.getItemId() == R.id.nav_home) {
				menuItem.setChecked(true);
				break;
			}
		}
	}

	private void uncheckAllMenuItems() {
		for (int i = 0; i < navigationView.getMenu().size(); i++) {
			MenuItem menuItem = navigationView.getMenu().getItem(i);
			menuItem.setChecked(false);
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		// close drawer when item is tapped
		selectDrawerItem(menuItem);
		return true;
	}

	/**
	 * Takes a View argument and, unlike actionDrawer, assumes mDrawer is set.
	 */
	public void toggleDrawer(View view) {
		if (mDrawer.isDrawerOpen(navigationView)) {
			mDrawer.closeDrawer(navigationView);
		} else {
			mDrawer.openDrawer(navigationView);
		}
	}

	public void updateHeader() {
		// Because commit is asynchronous, a call from switchFragment sees the back stack count
		// from before that transaction. A root dashboard gets an empty title, which overrides the
		// title just set, plus the home item checked and the end button hidden.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0 && currentFragment instanceof DashboardFragment) {
			toolbar.setTitle("");
			checkHomeMenu();
			toolbar.findViewById(R.id.endBtn).setVisibility(View.GONE);
		} else {
			// Only the financial information and weather screens show the end button, each with
			// its own icon; every other screen hides it.
			if (currentFragment != null && currentFragment instanceof FinancialInformationFragment) {
				//Display legal information btn
				((ImageView) toolbar.findViewById(R.id.endBtn)).setImageResource(R.drawable.ic_info_toolbar);
				toolbar.findViewById(R.id.endBtn).setVisibility(View.VISIBLE);
			} else if (currentFragment != null && currentFragment instanceof WeatherDetailsFragment) {
				((ImageView) toolbar.findViewById(R.id.endBtn)).setImageResource(R.drawable.btn_edit_weather);
				toolbar.findViewById(R.id.endBtn).setVisibility(View.VISIBLE);
			} else
				toolbar.findViewById(R.id.endBtn).setVisibility(View.GONE);
		}

		// The navigation icon and its listener are reapplied on every header refresh.
		setNavigationButtonListener();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Reads back the fragment now in mainContent, so currentFragment, the checked item and the
		// header match the screen returned to.
		currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainContent);
		updateMenu(currentFragment);
		updateHeader();
	}

	public void switchFragment(Fragment fragment, CharSequence title, boolean addBackStack) {
		// Set directly because the committed transaction runs later, and findFragmentById would
		// still return the old fragment at this point.
		currentFragment = fragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		if (addBackStack) {
			// The class's simple name serves as both the back stack name and the fragment tag.
			fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
		}
		fragmentTransaction.replace(R.id.mainContent, fragment, fragment.getClass().getSimpleName());
		fragmentTransaction.commit();

		updateMenu(fragment);
		setCurrentTitle(title);

		updateHeader();
	}

	public void switchFragment(Fragment fragment, CharSequence title, boolean addFragment, boolean animate) {
		currentFragment = fragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// The same steps as the three-argument overload, plus enter, exit and pop animations.
		fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
		if (addFragment) {
			fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
		}
		fragmentTransaction.replace(R.id.mainContent, fragment, fragment.getClass().getSimpleName());
		fragmentTransaction.commit();

		updateMenu(fragment);
		setCurrentTitle(title);
		updateHeader();

	}

	public void switchFragment(Fragment fragment, CharSequence title, boolean addFragment, boolean animate, boolean replace) {
		currentFragment = fragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
		if (addFragment) {
			fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
		}
		fragmentTransaction.replace(R.id.mainContent, fragment, fragment.getClass().getSimpleName());
		fragmentTransaction.commit();

		updateMenu(fragment);
		setCurrentTitle(title);
		updateHeader();

	}

	public void switchFragment(Fragment fragment, int layout, CharSequence title, boolean addFragment, boolean animate) {
		currentFragment = fragment;
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
		if (addFragment) {
			fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
		}
		// Replaces into the given container instead of mainContent, while onBackPressed still
		// reads only mainContent.
		fragmentTransaction.replace(layout, fragment, fragment.getClass().getSimpleName());
		fragmentTransaction.commit();

		updateMenu(fragment);
		setCurrentTitle(title);
		updateHeader();

	}

	private void updateMenu(Fragment fragment) {
		// The dashboard checks the home item; any other fragment, or null, leaves no drawer item
		// checked.
		if (fragment != null && fragment instanceof DashboardFragment)
			checkHomeMenu();
		else uncheckAllMenuItems();
	}

	public void hideEndToolbarBtn() {
		toolbar.findViewById(R.id.endBtn).setVisibility(View.GONE);
	}

	/**
	 * Overrides the default end-button listener set in endBtnAction.
	 */
	public void setActionToolbarEndBtn(View.OnClickListener listener) {
		ImageView imgView = toolbar.findViewById(R.id.endBtn);
		imgView.setOnClickListener(listener);
	}

	/**
	 * updateHeader may hide the button again on the next screen change.
	 */
	public void showToolbarBtn(@DrawableRes int imageRes) {
		ImageView imgView = toolbar.findViewById(R.id.endBtn);
		imgView.setImageResource(imageRes);
		imgView.setVisibility(View.VISIBLE);

	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	/**
	 * Changes only the tracked field; the shown fragment, menu and header are not updated.
	 */
	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	public void setCurrentTitle(CharSequence title) {
		toolbar.setTitle(title);
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
