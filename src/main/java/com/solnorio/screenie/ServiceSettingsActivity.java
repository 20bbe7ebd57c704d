package com.solnorio.screenie;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnorio.screenie.analyticsHelpers.AnalyticsEventHelper;
import com.solnorio.screenie.inAppBillingUtils.IabHelper;
import com.solnorio.screenie.inAppBillingUtils.IabResult;
import com.solnorio.screenie.inAppBillingUtils.Inventory;
import com.solnorio.screenie.inAppBillingUtils.Purchase;
import com.solnorio.screenie.resources.SettingsConstants;
import com.solnorio.screenie.services.ScreenOffService;
import com.solnorio.screenie.services.ScreenOnService;

/**
 * Service settings activity.
 * 
 */
public class ServiceSettingsActivity extends AppCompatActivity {

	// -------------------------------------------------------------------------
	// Constants
	private static final int RC_REQUEST = 10001;
	/**
	 * One SKU both starts the purchase and looks it up in the inventory, so both sides must use
	 * the same id.
	 */
	private static final String SKU_PRO_VERSION = "com.solnorio.screenie.proversion";
	private static final String TAG_IN_APP_BILLING = "In-app billing";
	/**
	 * These tags are the only way setUpFragment finds fragments it added earlier.
	 */
	private static final String TAG_SERVICE_SETTINGS_FRAGMENT = "tag_service_settings_fragment";
	private static final String TAG_SERVICE_SETTINGS_NO_DUDE_FRAGMENT = "tag_service_settings_no_dude_fragment";

	// -------------------------------------------------------------------------
	// Views
	Toolbar toolbar;
	ImageView toolbarDrawable;
	private TextView inAppTv;
	private ImageButton inAppFab;

	// -----------------------------------------------------------------------
	// In-App Billing data (these variables will be used throughout the class)
	private IabHelper mHelper;
	private boolean mIsProVersion = false;

	// -----------------------------------------------------------------------
	// Preference fragments - this is where the UI is
	ServicesSettingsFragment servicesSettingsFragment;
	// No Dude fragment for the ones who have not bought PRO VERSION
	ServicesSettingsNoDudeFragment servicesSettingsNoDudeFragment;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so the inflated views use
		// it.
		setTheme(SettingsConstants.getAppTheme(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_settings);

		toolbar = (Toolbar) findViewById(R.id.service_settings_toolbar);
		toolbarDrawable = (ImageView) findViewById(R.id.service_settings_toolbar_drawable);
		toolbarDrawable.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// GA
				AnalyticsEventHelper.sendAnalyticsUXClickEvent(
						ServiceSettingsActivity.class.getSimpleName(), "toolbarDrawable");

				// Handler to delay the back just a bit (so animation is working)
				Handler handler =  new Handler();
				handler.postDelayed(new Runnable() {
					public void run () {
						// This calls the superclass directly and skips this class's onBackPressed,
						// so the "onBackPressed" analytics event is not sent on top of the toolbar
						// click event. The delay equals fab_animation_duration so the animation
						// can finish first.
						ServiceSettingsActivity.super.onBackPressed();
					}
				}, getApplicationContext().getResources().getInteger(
						R.integer.fab_animation_duration));
			}
		});

		// Finding "in app" TextView and "in app" FAB (Floating Action Button)
		inAppTv = (TextView) findViewById(R.id.service_settings_in_app_tv);
		inAppFab = (ImageButton) findViewById(R.id.service_settings_in_app_fab);

		// The non-pro layout shows first because mIsProVersion is still false; the pro fragment
		// appears only once the asynchronous inventory query finds a purchase of the pro SKU.
		updateUI(mIsProVersion);

		// The public key is assembled from string resources
		String keyDoNot = getResources().getString(R.string.do_not);
		String keyInvolve = getResources().getString(R.string.involve);
		String keyRasta = getResources().getString(R.string.rasta);
		String keyInYour = getResources().getString(R.string.in_your);
		String keySaySay = getResources().getString(R.string.say_say);
		String keyIrieIrie = getResources().getString(R.string.irie_irie);
		String keyIrieI = getResources().getString(R.string.irie_i);
		String firstPart = keyDoNot + keyInvolve + keyRasta;
		String secondPart = keyInYour + keySaySay;
		String thirdPart = keyIrieIrie + keyIrieI;
		String firstAndSecond = firstPart + secondPart;
		// The seven resource strings are joined in exactly this order to form the key the helper
		// verifies purchase signatures with, so reordering or dropping any part changes the key.
		String publicKey = firstAndSecond + thirdPart;

		// Create the helper, passing it our context and the public key to verify signatures with
		Log.d(TAG_IN_APP_BILLING, "Creating IAB helper");
		mHelper = new IabHelper(this, publicKey);

		// Debug logging is disabled
		mHelper.enableDebugLogging(false, TAG_IN_APP_BILLING);

		// Start setup. This is asynchronous and the specified listener will be called once setup
		// completes.
		Log.d(TAG_IN_APP_BILLING, "Starting setup");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG_IN_APP_BILLING, "Setup finished");

				// If setup fails, no inventory is queried and the user stays on the non-pro layout
				// with an error dialog.
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain(getResources().getString(R.string.problem_setting_up_in_app_billing)
							+ ": " + result);
					updateUI(false);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) {
					// onDestroy disposes the helper and sets it to null, and setup can finish
					// after that, so a null helper here means the activity is gone. The inventory
					// query is skipped.
					updateUI(false);
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				Log.d(TAG_IN_APP_BILLING, "Setup successful. Querying inventory");
				// mGotInventoryListener is a field initializer, so it already exists by the time
				// onCreate runs and setup completes.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// GA
		AnalyticsEventHelper.sendAnalyticsUXClickEvent(
				ServiceSettingsActivity.class.getSimpleName(), "onBackPressed");
	}

	/**
	 * Updates the UI
	 * 
	 * @param isProVersion
	 *            is the application installed as PRO VERSION
	 */
	private void updateUI(boolean isProVersion) {
		// Here is the Preference fragment
		View sSFragment = findViewById(R.id.service_settings_fragment);
		// Here is the "No Dude" Preference fragment
		View sSNoDFragment = findViewById(R.id.service_settings_no_dude_fragment);

		// Check if the user has the PRO VERSION
		if (isProVersion) {
			// Both fragment containers are in the layout, and exactly one of them is visible at a
			// time.
			Log.d(TAG_IN_APP_BILLING, "updateUI. User is PRO VERSION");
			// Show the Preference fragment
			sSFragment.setVisibility(View.VISIBLE);
			// Hide the "No Dude" Preference fragment
			sSNoDFragment.setVisibility(View.GONE);
			// Show the thanks text in the "In app" TextView
			inAppTv.setText(getResources().getString(R.string.in_app_purchase_thanks));
			// Deactivate the "In app" FAB and TextView
			inAppFab.setEnabled(false);
			// In the pro state the click listeners may still be attached from an earlier non-pro
			// call; disabling the FAB and text is what keeps them from opening the purchase
			// dialog.
			inAppTv.setEnabled(false);
		} else {
			Log.d(TAG_IN_APP_BILLING, "updateUI. User is NOT PRO VERSION");
			// Show the "No Dude" Preference fragment
			sSNoDFragment.setVisibility(View.VISIBLE);
			// Hide the Preference fragment
			sSFragment.setVisibility(View.GONE);
			// Make sure the "In app" FAB is enabled
			inAppFab.setEnabled(true);
			inAppTv.setEnabled(true);
			// Show the PRO VERSION static text
			inAppTv.setText(getResources().getString(R.string.in_app_purchase_no_thanks));
			// Clicks on the FAB or the TextView open the purchase dialog
			inAppFab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// GA
					AnalyticsEventHelper.sendAnalyticsUXClickEvent(
							ServiceSettingsActivity.class.getSimpleName(), "inAppFab");
					showPurchaseDialog();
				}
			});
			// The FAB and the text view both lead to the same purchase dialog.
			inAppTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// GA
					AnalyticsEventHelper.sendAnalyticsUXClickEvent(
							ServiceSettingsActivity.class.getSimpleName(), "inAppTv");
					showPurchaseDialog();
				}
			});
		}

		// Attach the Preference fragment matching the version
		setUpFragment(isProVersion);
	}

	/**
	 * Shows a dialog describing why the buyer may want to buy Screenie PRO
	 */
	private void showPurchaseDialog() {
		// Show a PRO VERSION for Screenie
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setTitle(getResources().getString(R.string.pro_version));
		alertDialogBuilder.setIcon(R.drawable.ic_phone_android_grey600_48dp);
		alertDialogBuilder.setMessage(getResources().getString(R.string.in_app_purchase_info))
				.setCancelable(true)
				.setNegativeButton(getResources().getString(R.string.view_list),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// GA
								AnalyticsEventHelper.sendAnalyticsUXClickEvent(
										ServiceSettingsActivity.class.getSimpleName(),
										"purchaseDialog market link button");
								// Open the store page of this app
								final String appPackageName = getPackageName();
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
										+ appPackageName)));
							}
						})
				.setPositiveButton(getResources().getString(R.string.proceed), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						// GA
						AnalyticsEventHelper.sendAnalyticsUXClickEvent(
								ServiceSettingsActivity.class.getSimpleName(),
								"purchaseDialog proceed button");
						// The purchase only starts once the dialog is confirmed; the negative
						// button opens the store page instead.
						buyProVersion();
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Starts in app billing flow.
	 */
	private void buyProVersion() {
		Log.d(TAG_IN_APP_BILLING, "buyProVersion");
		Log.d(TAG_IN_APP_BILLING, "Launching purchase flow for pro version.");

		// Developer payload sent with the purchase request
		final String IN_APP_PAYLOAD = "do_not_involve";

		// RC_REQUEST is the request code the purchase screen comes back with in onActivityResult,
		// where it is handed to the helper and ends in mPurchaseFinishedListener.
		mHelper.launchPurchaseFlow(this, SKU_PRO_VERSION, RC_REQUEST, mPurchaseFinishedListener,
				IN_APP_PAYLOAD);
	}

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG_IN_APP_BILLING, "Query inventory finished");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) {
				updateUI(false);
				return;
			}

			// Is it a failure?
			if (result.isFailure()) {
				complain(getResources().getString(R.string.failed_to_query_inventory) + ": "
						+ result + ". "
						+ getResources().getString(R.string.in_app_purchase_no_inventory));
				// If the inventory cannot be read, the user is treated as non-pro instead of
				// keeping an earlier state.
				updateUI(false);
				return;
			}

			Log.d(TAG_IN_APP_BILLING, "Query inventory successful");

			// Do we have the proVersion of Screenie?
			Purchase proVersionPurchase = inventory.getPurchase(SKU_PRO_VERSION);
			// Pro status depends only on whether the inventory holds a purchase for
			// SKU_PRO_VERSION. Any failure path instead leaves the user on the non-pro layout.
			mIsProVersion = (proVersionPurchase != null);

			Log.d(TAG_IN_APP_BILLING, "User is "
					+ (mIsProVersion ? "PROVERSION" : "NOT PROVERSION"));

			// Update the UI
			updateUI(mIsProVersion);

			Log.d(TAG_IN_APP_BILLING, "Initial inventory query finished"
					+ ": enabling main ui");
		}
	};

	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG_IN_APP_BILLING, "Purchase finished: " + result + ", purchase: " + purchase);

			// If we were disposed of in the meantime, quit.
			if (mHelper == null) {
				updateUI(false);
				return;
			}

			if (result.isFailure()) {
				complain(getResources().getString(R.string.error_purchasing) + ": " + result);
				// A failed or cancelled purchase shows an error and falls back to the non-pro
				// layout.
				updateUI(false);
				return;
			}

			Log.d(TAG_IN_APP_BILLING, "Purchase successful.");

			// Only a purchase of the pro SKU turns on the pro state; a successful result for any
			// other SKU changes nothing.
			if (purchase.getSku().equals(SKU_PRO_VERSION)) {
				// Successfully purchased PRO VERSION version.
				Log.d(TAG_IN_APP_BILLING, "Purchase is pro version upgrade. Congratulating user.");
				alert(getResources().getString(R.string.in_app_purchase_thanks));
				// The field is set before updateUI so later calls to updateUI(mIsProVersion) keep
				// the pro layout.
				mIsProVersion = true;
				updateUI(mIsProVersion);
			}
		}
	};

	/**
	 * Shows an error message for in-app billing purchases and a logcat output
	 * 
	 * @param message
	 *            error message
	 */
	private void complain(String message) {
		// Every billing error is logged and also shown to the user in a dialog.
		Log.e(TAG_IN_APP_BILLING, "**** complain. Error" + message);
		alert(getResources().getString(R.string.error) + ": " + message);
	}

	/**
	 * Shows an alert dialog and a logcat output
	 * 
	 * @param message
	 *            alert message
	 */
	private void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// The neutral button has no listener, so it only closes the dialog.
		bld.setNeutralButton(getResources().getString(R.string.ok), null);
		Log.d(TAG_IN_APP_BILLING, "Showing alert dialog: " + message);
		bld.create().show();
	}

	/**
	 * Sets up the Preference fragment
	 * 
	 * @param isProVersion
	 *            is the application installed as PRO VERSION - if user has not bought it then the
	 *            Preference fragment for no dudes are shown
	 */
	private void setUpFragment(boolean isProVersion) {
		Log.d(TAG_IN_APP_BILLING, "setUpFragment. mIsProVersion " + isProVersion);

		FragmentManager fm = getFragmentManager();
		if (isProVersion) {
			servicesSettingsFragment = (ServicesSettingsFragment) fm
					.findFragmentByTag(TAG_SERVICE_SETTINGS_FRAGMENT);

			// Looking the fragment up by tag first means repeated updateUI calls, or a fragment
			// the FragmentManager has restored, do not add a second copy.
			if (servicesSettingsFragment == null) {
				servicesSettingsFragment = new ServicesSettingsFragment();
				fm.beginTransaction()
						.add(servicesSettingsFragment, TAG_SERVICE_SETTINGS_FRAGMENT).commit();
			}
		} else {
			servicesSettingsNoDudeFragment = (ServicesSettingsNoDudeFragment) fm.findFragmentByTag
					(TAG_SERVICE_SETTINGS_NO_DUDE_FRAGMENT);

			if (servicesSettingsNoDudeFragment == null) {
				servicesSettingsNoDudeFragment = new ServicesSettingsNoDudeFragment();
				fm.beginTransaction()
						.add(servicesSettingsNoDudeFragment, TAG_SERVICE_SETTINGS_NO_DUDE_FRAGMENT)
						.commit();
			}
		}
	}

	/**
	 * Used in-app purchase helper for onActivityResult.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Purchase results return through here. The helper must see them first, and only results
		// it does not claim go to the default handling.
		Log.d(TAG_IN_APP_BILLING, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// If we were disposed of in the meantime, quit.
		if (mHelper == null) {
			updateUI(false);
			return;
		}

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG_IN_APP_BILLING, "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Handles destroy for helper class of In App Billing
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// very important:
		Log.d(TAG_IN_APP_BILLING, "Destroying helper.");
		if (mHelper != null) {
			mHelper.dispose();
			// Clearing the field is what the mHelper == null checks in the billing callbacks and
			// in onActivityResult test.
			mHelper = null;
		}
	}

	// ---------------------------------------------------------------------
	// Preference fragment with "hooks" to other activities.
	public static class ServicesSettingsFragment extends PreferenceFragment implements
			Preference.OnPreferenceClickListener {

		// The on/off switches
		private SwitchPreference screenOffSwitch;
		private SwitchPreference screenOffBootCompletedSwitch;
		private SwitchPreference screenOnSwitch;
		private SwitchPreference screenOnBootCompletedSwitch;

		// Hooks to settings options
		private PreferenceScreen screenOnServiceTasksHook;
		private PreferenceScreen screenOffServiceTasksHook;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.service_settings);

			// Finds the services on/off switches
			this.screenOffSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_off_service_enabled));
			// Only the two service switches get this listener. The boot switches are not wired
			// here and are only forced off by updateServicesSwitches.
			this.screenOffSwitch.setOnPreferenceClickListener(this);
			this.screenOffBootCompletedSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_off_service_boot_completed));

			this.screenOnSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_on_service_enabled));
			this.screenOnSwitch.setOnPreferenceClickListener(this);
			this.screenOnBootCompletedSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_on_service_boot_completed));

			// Finds the hooks to show tasks and also change alternatives of this feature
			screenOnServiceTasksHook = (PreferenceScreen) findPreference
					(getString(R.string.key_settings_screen_on_service_tasks_enabled_hook));
			screenOnServiceTasksHook
					.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
						@Override
						public boolean onPreferenceClick(Preference preference) {
							// GA
							AnalyticsEventHelper.sendAnalyticsUXClickEvent(ServicesSettingsFragment.class.getSimpleName(), "screenOnServiceTasksHook");
							startActivity(new Intent(getActivity(), ScreenOnServiceTasksActivity.class));
							// The tasks activity is opened here. Returning false still lets the
							// preference's default click handling run.
							return false;
						}
					});

			// Finds the hooks to show tasks and also change alternatives of this feature
			screenOffServiceTasksHook = (PreferenceScreen) findPreference
					(getString(R.string.key_settings_screen_off_service_tasks_enabled_hook));
			screenOffServiceTasksHook
					.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
						@Override
						public boolean onPreferenceClick(Preference preference) {
							// GA
							AnalyticsEventHelper.sendAnalyticsUXClickEvent(ServicesSettingsFragment.class.getSimpleName(), "screenOffServiceTasksHook");
							startActivity(new Intent(getActivity(), ScreenOffServiceTasksActivity.class));
							return false;
						}
					});

			updateServicesSwitches();
			updateScreenOnServiceTasksHook();
		}

		@Override
		public void onResume() {
			super.onResume();
			// Re-reading the settings on resume updates the summaries after returning from a tasks
			// activity that may have changed them.
			updateServicesSwitches();
			updateScreenOnServiceTasksHook();
			updateScreenOffServiceTasksHook();
		}

		/**
		 * Updates the hook "tasks enabled" show list activity
		 */
		private void updateScreenOnServiceTasksHook() {
			// The summary reflects the stored tasks setting, not the state of any switch.
			screenOnServiceTasksHook.setSummary((SettingsConstants.getScreenOnServiceTasksEnabled(getActivity()) ? getActivity()
							.getResources().getString(R.string.enabled) : getActivity()
							.getResources().getString(R.string.disabled)));
		}

		/**
		 * Updates the hook "tasks enabled" show list activity
		 */
		private void updateScreenOffServiceTasksHook() {
			screenOffServiceTasksHook.setSummary((SettingsConstants
					.getScreenOffServiceTasksEnabled(getActivity()) ? getActivity().getResources()
					.getString(R.string.enabled) : getActivity().getResources().getString(
					R.string.disabled)));
		}

		/**
		 * Updates the Switches for services
		 */
		private void updateServicesSwitches() {
			boolean screenOff = SettingsConstants.getScreenOffEnabled(getActivity());
			boolean screenOn = SettingsConstants.getScreenOnEnabled(getActivity());

			// A disabled service also turns off its boot and tasks settings
			if (!screenOff) {
				screenOffBootCompletedSwitch.setChecked(false);
				SettingsConstants.setScreenOffBootCompleted(getActivity(), false);
				SettingsConstants.setScreenOffServiceTasksEnabled(getActivity(), false);
			}
			// This same rule applies to screen on
			if (!screenOn) {
				screenOnBootCompletedSwitch.setChecked(false);
				SettingsConstants.setScreenOnBootCompleted(getActivity(), false);
				SettingsConstants.setScreenOnServiceTasksEnabled(getActivity(), false);
			}

			updateScreenOnServiceTasksHook();
			updateScreenOffServiceTasksHook();
		}

		/**
		 * Whenever a click happens with preferences
		 */
		@Override
		public boolean onPreferenceClick(Preference preference) {
			// Preference runs its own click handling before calling this listener, so the switch's
			// new state is read back here and the service is started or stopped to match it.
			boolean screenOff = SettingsConstants.getScreenOffEnabled(getActivity());
			boolean screenOn = SettingsConstants.getScreenOnEnabled(getActivity());

			if (preference == screenOffSwitch) {
				if (screenOff) {
					getActivity().startService(new Intent(getActivity(), ScreenOffService.class));
				} else {
					getActivity().stopService(new Intent(getActivity(), ScreenOffService.class));
				}
				// Updates the services switches
				updateServicesSwitches();
			} else if (preference == screenOnSwitch) {
				if (screenOn) {
					getActivity().startService(new Intent(getActivity(), ScreenOnService.class));
				} else {
					getActivity().stopService(new Intent(getActivity(), ScreenOnService.class));
				}
				// Updates the services switches
				updateServicesSwitches();
			}

			// Returning false leaves the click unconsumed, so any further default handling of the
			// preference still runs.
			return false;
		}
	}

	// -----------------------------------------------------------------------
	// Hooks disabled here - this fragment is only for those who have not bought the PRO VERSION
	public static class ServicesSettingsNoDudeFragment extends PreferenceFragment implements
			Preference.OnPreferenceClickListener {

		// The on/off switches
		private SwitchPreference screenOffSwitch;
		private SwitchPreference screenOffBootCompletedSwitch;
		private SwitchPreference screenOnSwitch;
		private SwitchPreference screenOnBootCompletedSwitch;

		// Hooks to settings options
		private PreferenceScreen screenOnServiceTasksHook;
		private PreferenceScreen screenOffServiceTasksHook;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.service_settings);

			// Finds the services on/off switches
			this.screenOffSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_off_service_enabled));
			this.screenOffSwitch.setOnPreferenceClickListener(this);
			this.screenOffBootCompletedSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_off_service_boot_completed));

			this.screenOnSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_on_service_enabled));
			this.screenOnSwitch.setOnPreferenceClickListener(this);
			this.screenOnBootCompletedSwitch = (SwitchPreference) findPreference
					(getString(R.string.key_settings_screen_on_service_boot_completed));

			// Finds the hooks to show tasks and also change alternatives of this feature
			screenOnServiceTasksHook = (PreferenceScreen) findPreference
					(getString(R.string.key_settings_screen_on_service_tasks_enabled_hook));
			// HOOKS disabled for non-pro users

			// Finds the hooks to show tasks and also change alternatives of this feature
			screenOffServiceTasksHook = (PreferenceScreen) findPreference
					(getString(R.string.key_settings_screen_off_service_tasks_enabled_hook));
			// HOOKS disabled for non-pro users

			updateServicesSwitches();

			// The tasks hooks get no click listener in this fragment and are disabled, made
			// unselectable and shown with a lock icon, so non-pro users cannot open the tasks
			// activities.
			screenOffServiceTasksHook.setEnabled(false);
			screenOffServiceTasksHook.setSelectable(false);
			screenOffServiceTasksHook.setSummary(getResources().getString(R.string.pro_version_only));
			screenOffServiceTasksHook.setIcon(R.drawable.ic_lock_grey600_24dp);
			screenOnServiceTasksHook.setEnabled(false);
			screenOnServiceTasksHook.setSelectable(false);
			screenOnServiceTasksHook.setSummary(getResources().getString(R.string.pro_version_only));
			screenOnServiceTasksHook.setIcon(R.drawable.ic_lock_grey600_24dp);
		}

		@Override
		public void onResume() {
			super.onResume();
			// Only the switch rules are reapplied on resume, because the hook summaries here stay
			// fixed at the pro-only text.
			updateServicesSwitches();
		}

		/**
		 * Updates the Switches for services
		 */
		private void updateServicesSwitches() {
			boolean screenOff = SettingsConstants.getScreenOffEnabled(getActivity());
			boolean screenOn = SettingsConstants.getScreenOnEnabled(getActivity());

			// A disabled service also turns off its boot setting
			if (!screenOff) {
				screenOffBootCompletedSwitch.setChecked(false);
				SettingsConstants.setScreenOffBootCompleted(getActivity(), false);
			}
			// This same rule applies to screen on
			if (!screenOn) {
				screenOnBootCompletedSwitch.setChecked(false);
				SettingsConstants.setScreenOnBootCompleted(getActivity(), false);
			}
		}

		/**
		 * Whenever a click happens with preferences
		 */
		@Override
		public boolean onPreferenceClick(Preference preference) {
			boolean screenOff = SettingsConstants.getScreenOffEnabled(getActivity());
			boolean screenOn = SettingsConstants.getScreenOnEnabled(getActivity());

			if (preference == screenOffSwitch) {
				if (screenOff) {
					getActivity().startService(new Intent(getActivity(), ScreenOffService.class));
				} else {
					getActivity().stopService(new Intent(getActivity(), ScreenOffService.class));
				}
				// Updates the services switches
				updateServicesSwitches();
			} else if (preference == screenOnSwitch) {
				if (screenOn) {
					getActivity().startService(new Intent(getActivity(), ScreenOnService.class));
				} else {
					getActivity().stopService(new Intent(getActivity(), ScreenOnService.class));
				}
				// Updates the services switches
				updateServicesSwitches();
			}

			return false;
		}
	}

	// End of fragments
	// ---------------------------------------------------------------------
}
