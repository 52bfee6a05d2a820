/*
 * Dashboard screen with a horizontal row of shortcut links to feature screens and a title taken
 * from the user's town. It also asks for the notification permission at runtime. onCreateView
 * inflates the layout and calls init, which builds seven ShortLink entries, wires the
 * RecyclerView, sets the title when region data exists and, on Android 13 and later, launches the
 * permission request. Two handlers serve a yes/no notification prompt: yes opens the system
 * notification settings, and no saves a preference. onResume registers this fragment with
 * MainActivity as its current fragment.
 */
package ma.ocp.athmar.ui.fragment;

import app.click.ProductShortLinkClickListener;
import app.click.PairClickListener;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ma.ocp.athmar.R;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.demande_financement.DemandeFinanceFragment;
import ma.ocp.athmar.ui.activity.MainActivity;
import ma.ocp.athmar.ui.adapter.ShortLinkAdapter;
import ma.ocp.athmar.ui.bo.ShortLink;
import ma.ocp.athmar.ui.custem.EqualSpacingItemDecoration;
import ma.ocp.athmar.ui.dialog.SimpleDialog;
import ma.ocp.athmar.ui.fragment.info_financ.FinancialInformationFragment;
import ma.ocp.athmar.ui.fragment.recommandation_npk.RecommNPKListFragment;
import ma.ocp.athmar.ui.fragment.simula_financ.FinSimListFragment;
import ma.ocp.athmar.ui.fragment.suiviparcel.SuiviParcelListFragment;
import ma.ocp.athmar.utils.AddressUtils;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.weather.WeatherDetailsFragment;

public class DashboardFragment extends BaseFragment {
	/**
	 * registerForActivityResult must be called before the fragment is created, or it throws
	 * IllegalStateException. A field initializer meets that rule.
	 */
	private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),
			isGranted -> onPermissionResult(isGranted)
	);

	private void init() {
		setActionHeader(9001);
		RecyclerView shortLinkRecyclerView = mView.findViewById(R.id.shortLinkRecyclerView);
		LinearLayoutManager layoutManager;

		// The order of adds is the order of the links in the row, left to right for this layout
		// manager.
		ArrayList<ShortLink> list = new ArrayList<>();

		ShortLink shortLink = new ShortLink();
		shortLink.icon = R.drawable.short_link_mes_parcelle;
		shortLink.label = R.string.menu_suivre_ma_parcelle;
		shortLink.title = R.string.suivre_ma_parcelle_title;
		shortLink.fragment = SuiviParcelListFragment.newInstance();
		list.add(shortLink);

		shortLink = new ShortLink();
		shortLink.icon = R.drawable.short_link_sim_npk;
		shortLink.label = R.string.menu_sim_npk;
		shortLink.title = R.string.npk_header;
		shortLink.fragment = RecommNPKListFragment.newInstance();
		list.add(shortLink);

		shortLink = new ShortLink();
		shortLink.icon = R.drawable.short_link_sim_fin;
		shortLink.label = R.string.menu_sim_fin;
		shortLink.title = R.string.sim_fin_header;
		shortLink.fragment = FinSimListFragment.newInstance();
		list.add(shortLink);

		shortLink = new ShortLink();
		shortLink.icon = R.drawable.menu_info_prix;
		shortLink.label = R.string.menu_info_prix;
		shortLink.title = R.string.menu_info_prix;
		shortLink.fragment = FinancialInformationFragment.newInstance();
		list.add(shortLink);

		shortLink = new ShortLink();
		shortLink.icon = R.drawable.menu_weather;
		shortLink.label = R.string.menu_weather;
		shortLink.title = R.string.menu_weather;
		shortLink.fragment = WeatherDetailsFragment.newInstance();
		list.add(shortLink);

		shortLink = new ShortLink();
		shortLink.icon = R.drawable.menu_dr_crops;
		shortLink.label = R.string.menu_dr_crops;
		shortLink.title = R.string.menu_dr_crops;
		shortLink.fragment = null;
		list.add(shortLink);


		// The seventh link, which ShortLinkAdapter draws without the round background
		shortLink = new ShortLink();
		shortLink.icon = R.drawable.ic_service_demande_financement;
		shortLink.label = R.string.menu_demande_financ;
		shortLink.title = R.string.menu_demande_financ;
		shortLink.fragment = DemandeFinanceFragment.newInstance();
		list.add(shortLink);

		ShortLinkAdapter shortLinkAdapter = new ShortLinkAdapter(mContext, list);
		layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		// 12 dp is converted to pixels for the spacing between items.
		shortLinkRecyclerView.addItemDecoration(new EqualSpacingItemDecoration(Utils.dpToPx(12), 0));
		shortLinkRecyclerView.setLayoutManager(layoutManager);
		// The list is fixed once built, so adapter changes never need to resize the RecyclerView.
		shortLinkRecyclerView.setHasFixedSize(true);
		shortLinkRecyclerView.setItemAnimator(new DefaultItemAnimator());
		shortLinkRecyclerView.setAdapter(shortLinkAdapter);

		// A null region response leaves the title unset.
		RegionResponse profil = getRegionResponse();
		AddressUtils address = AddressUtils.getInstance();

		if (profil != null) {
			address.init(profil.getData().getRegion());
			// The profile is assumed to be stored here, because getTownId is called on it without
			// a null check.
			setTitle(address.getAddress(ProfileSharedPrefs.getProfile(getContext()).getTownId()).toString());
		}
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			// The request is limited to Android 13 and later, where POST_NOTIFICATIONS is a
			// runtime permission.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				// Lancer l'invite de demande d'autorisation pour les notifications
				requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null);
			}
		}
	}

	/**
	 * Receives the RequestPermission contract's answer, true when the user granted notifications.
	 */
	private static void onPermissionResult(Boolean isGranted) {
		isGranted.booleanValue();
	}

	/**
	 * The dialog is dismissed before settings open. From API 26 the app's own notification
	 * settings screen is opened by package extra; below that, the app details screen is opened
	 * through a package: URI.
	 */
	public void onPositiveNotificationClick(SimpleDialog dialog, View view) {
		dialog.dismiss();
		Intent intent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().getPackageName());
		} else {
			intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
		}
		startActivity(intent);
	}

	public void onNegativeNotificationClick(SimpleDialog simpleDialog, View view){
		// Saves false under the key alert_notification, then closes the prompt without opening
		// settings.
		SharedPrefsUtils.saveBooleanToPrefs(requireContext(), "alert_notification", false);
		simpleDialog.dismiss();
	}

	public static DashboardFragment newInstance() {
		return new DashboardFragment();
	}

	@Override
	public void onResume() {
		super.onResume();
		((MainActivity) getActivity()).setCurrentFragment(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mView is already inflated here.
		mView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		// mView must be assigned before init(), because init reads views from it.
		mView = inflater.inflate(R.layout.fragment_dahboard, container, false);
		init();
		return mView;
	}

	@Override
	public void onPageViewed() {
		logEvent(getString(R.string.view_dashbord), null);
	}

	/**
	 * Builds a cancelable yes/no prompt. Its buttons get listeners constructed with this fragment,
	 * the dialog and the number 4.
	 */
	private void showNotificationAlert() {
		SimpleDialog dialog = new SimpleDialog(mContext);
		dialog.setCancelable(true);
		dialog.setDialogIcon(R.drawable.demande_financement_phone_call)
				.setDialogTitle("")
				.setDialogMessage("")
				.setPositiveAction(R.string.general_yes, new PairClickListener(this, dialog, 4))
				.setNegativeAction(R.string.general_no, new ProductShortLinkClickListener(this, dialog, 4))
				.show();
	}
}
