/*
 * Builds the settings screen in code, grouping preferences under settings, extras and help
 * categories. Values live in the default SharedPreferences as strings under keys such as
 * camera_in_use, rotation, set_brightness, high_fps and photos_folder. The change listeners only
 * refresh summaries, and by returning true they let the framework store the new value. The photos
 * folder is chosen in FolderSelectionActivity, which is started with request code 0 and read back
 * in onActivityResult. The About entry works because showDialog(0) and onCreateDialog agree on
 * dialog id 0.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.valletia.glass.magnifier.magnifying.mirror.folderselectionlibrary.FolderSelectionActivity;

/**
 * Activity displaying (and allowing the user to change) some basic settings.
 */
public class Settings extends PreferenceActivity
{
	/**
	 * Application context, used for package manager lookups of the version name in the About
	 * dialog and in the contact subject.
	 */
	public Context appContext;
	public SharedPreferences sharedPreferences;
	/**
	 * Display labels for rotation values 0 to 3, filled in onCreate and reused by
	 * RotationChangeListener, so a stored rotation must be a string from "0" to "3" to index it.
	 */
	public CharSequence[] rotationNames = new CharSequence[4];
	/**
	 * Kept as a field so onActivityResult can update its summary after a folder is picked.
	 */
	public Preference photosFolderPreference;
	/**
	 * Points at this activity so the inner listeners can start activities through it.
	 */
	public Activity activity  = null;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();
		activity = this;
		
		// Build the preference screen in code
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        PreferenceScreen ps = getPreferenceManager().createPreferenceScreen(this);
        setPreferenceScreen(ps);

        // Settings header
        PreferenceCategory settingsHeader = new PreferenceCategory(this);
        settingsHeader.setTitle(R.string.settings);
        getPreferenceScreen().addPreference(settingsHeader);
        
        // Camera in use
        int numberOfCameras = Camera.getNumberOfCameras();
        // Entries and values run in parallel: index i is labelled "Camera i+1" and stores the
        // string i, so with two cameras the choices are "Camera 1"/"0" and "Camera 2"/"1".
        CharSequence[] entries = new CharSequence[numberOfCameras];
        CharSequence[] entryValues = new CharSequence[numberOfCameras];
        
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int defaultCamera = 0;
        for (int i = 0; i < numberOfCameras; i++)
        {
        	Camera.getCameraInfo(i, cameraInfo);

        	entries[i] = "Camera " + (i + 1);
        	entryValues[i] = String.valueOf(i);

        	// We will use the last front-facing camera as default
        	if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) 
        		defaultCamera = i;
        }

        // The stored value is a zero-based string index, and the front-facing default is used when
        // nothing is saved. The summary adds one, so index 1 shows "Camera 2".
        int currentCamera = Integer.valueOf(sharedPreferences.getString("camera_in_use", String.valueOf(defaultCamera)));
        ListPreference cameraPreference = new ListPreference(this);
        cameraPreference.setEntries(entries);
        cameraPreference.setEntryValues(entryValues);
        cameraPreference.setDialogTitle(R.string.camera_in_use);
        cameraPreference.setKey("camera_in_use");
        cameraPreference.setTitle(R.string.camera_in_use);
        cameraPreference.setSummary("Camera " + (currentCamera + 1));
        cameraPreference.setOnPreferenceChangeListener(new CameraChangeListener());

        // Rotation
        Resources resources = getResources();
        rotationNames[0] = "0" + resources.getString(R.string.degrees);
        rotationNames[1] = "90" + resources.getString(R.string.degrees);
        rotationNames[2] = "180" + resources.getString(R.string.degrees);
        rotationNames[3] = "270" + resources.getString(R.string.degrees);
        CharSequence[] entryValuesRotation = new CharSequence[4];
        for(int i = 0; i < 4; i++)
        {
        	entryValuesRotation[i] = String.valueOf(i);
        }

        ListPreference rotationPreference = new ListPreference(this);
        rotationPreference.setKey("rotation");
        rotationPreference.setTitle(R.string.rotation);
        rotationPreference.setEntries(rotationNames);
        rotationPreference.setEntryValues(entryValuesRotation);
        // The default and the summary fallback both use "1", which maps to rotationNames[1], the
        // 90 degree label.
        rotationPreference.setDefaultValue("1");
        rotationPreference.setSummary(rotationNames[Integer.valueOf(sharedPreferences.getString("rotation", "1"))]);
        rotationPreference.setOnPreferenceChangeListener(new RotationChangeListener());

        // Maximum brightness
        CheckBoxPreference brightness = new CheckBoxPreference(this);
        brightness.setTitle(R.string.maximum_brightness);
        brightness.setKey("set_brightness");
        brightness.setDefaultValue(true);
        brightness.setSummary(R.string.maximum_brightness_summary);

        // High FPS
        CheckBoxPreference fps = new CheckBoxPreference(this);
        fps.setTitle(R.string.high_fps);
        fps.setKey("high_fps");
        fps.setDefaultValue(true);
        fps.setSummary(R.string.high_fps_summary);

        // Photos folder
        photosFolderPreference = new Preference(this);
        photosFolderPreference.setTitle(R.string.photos_folder);
        // With no folder saved, the summary shows the external storage root followed by /Mirror.
        // PhotosFolderClickListener uses the same fallback, so the two agree.
        photosFolderPreference.setSummary(sharedPreferences.getString("photos_folder", Environment.getExternalStorageDirectory().toString() + "/Mirror"));
        photosFolderPreference.setOnPreferenceClickListener(new PhotosFolderClickListener());

        settingsHeader.addPreference(cameraPreference);
        settingsHeader.addPreference(rotationPreference);
        settingsHeader.addPreference(brightness);
        settingsHeader.addPreference(fps);
        settingsHeader.addPreference(photosFolderPreference);

        // More extras
        PreferenceCategory extrasHeader = new PreferenceCategory(this);
        extrasHeader.setTitle(R.string.extras);
        getPreferenceScreen().addPreference(extrasHeader);
        
        // More free apps
        Preference moreApps = new Preference(this);
        moreApps.setTitle(R.string.more_free_apps);
        moreApps.setOnPreferenceClickListener(new MoreAppsClickListener());
        extrasHeader.addPreference(moreApps);

        // Help
        PreferenceCategory helpHeader = new PreferenceCategory(this);
        helpHeader.setTitle(R.string.help);
        getPreferenceScreen().addPreference(helpHeader);
        
        // Contact developer
        Preference contact = new Preference(this);
        contact.setTitle(R.string.contact_dev);
        contact.setOnPreferenceClickListener(new ContactClickListener());
        helpHeader.addPreference(contact);

        // About
        Preference about = new Preference(this);
        about.setTitle(R.string.about);
        about.setOnPreferenceClickListener(new AboutClickListener());
        helpHeader.addPreference(about);
	}

	/**
	 * Stores the folder chosen in FolderSelectionActivity as photos_folder.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request code 0 matches the one used by PhotosFolderClickListener. A cancelled pick
		// returns another result code and leaves the stored folder unchanged.
		if (requestCode == 0 && resultCode == RESULT_OK)
		{
			String folder = data.getStringExtra("folder");
			// commit writes synchronously, so the new folder is saved before the summary is
			// refreshed.
			sharedPreferences.edit().putString("photos_folder", folder).commit();
			photosFolderPreference.setSummary(folder);
		}
	}

	/**
	 * Builds the "About..." dialog.
	 * 
	 * @param id The ID of the dialog to create, but there's only one.
	 */
	public Dialog onCreateDialog(int id)
	{
		// Stays null for any id other than 0, and also when the package lookup fails, in which
		// case no dialog is built.
		Dialog dialog = null;
		
		switch(id)
		{
			case 0:
				try
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// The message joins the app name with the installed versionName read from the
					// package manager.
					builder.setMessage(getString(R.string.app_name) + " version " + appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName + " - by ExampleDev.")
					     .setNeutralButton("Close", null);
					dialog = builder.create();
				}
				catch (PackageManager.NameNotFoundException exception)
				{
					exception.printStackTrace();
				}

				break;
		}

		return dialog;
	}

	/**
	 * Contains the logic behind the About button.
	 */
	public class AboutClickListener implements Preference.OnPreferenceClickListener
	{
		public boolean onPreferenceClick(Preference preference)
		{
			showDialog(0);

			// Returning false leaves the click unconsumed, so the default preference handling
			// still runs.
			return false;
		}
	}
	
	/**
	 * Contains the logic behind the Contact developer button.
	 */
	public class ContactClickListener implements Preference.OnPreferenceClickListener
	{
		public boolean onPreferenceClick(Preference preference)
		{
			PackageInfo packageInfo;
			try
			{
				// The version name is looked up first because the subject line carries it.
				packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@mail.example"});
				// The subject identifies the build and device: app name, version name, then the
				// device model and Android release in parentheses.
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, 
						getString(R.string.app_name) + " " +
						packageInfo.versionName +
						" (" + 
						android.os.Build.MODEL + 
						"/Android " + 
						android.os.Build.VERSION.RELEASE + 
						")"
						);
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
					
				// Wrapping the send intent in a chooser lets the user pick which app sends the
				// message.
				activity.startActivity(Intent.createChooser(emailIntent, getString(R.string.contact_dev)));
			}
			catch (PackageManager.NameNotFoundException exception)
			{
				exception.printStackTrace();
			}

			return false;
		}
	}
	
	/**
	 * Contains the logic behind the More freebie apps button.
	 */
	public class MoreAppsClickListener implements Preference.OnPreferenceClickListener
	{
		public boolean onPreferenceClick(Preference preference)
		{
			try
			{
				// Any failure to open the store search, such as no app handling the market scheme,
				// is caught and ignored, so the click then does nothing.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleDev")));
			}
			catch (Exception e)
			{

			}

			return false;
		}
	}
	
	/**
	 * Contains the logic behind the Photos folder button.
	 */
	public class PhotosFolderClickListener implements Preference.OnPreferenceClickListener
	{
		public boolean onPreferenceClick(Preference preference)
		{
			Intent intent = new Intent(activity, FolderSelectionActivity.class);

			// Pass current folder to the folder selection activity
			intent.putExtra("folder", sharedPreferences.getString("photos_folder", Environment.getExternalStorageDirectory().toString() + "/Mirror"));

			// Request code 0 ties the result to onActivityResult, which stores the chosen folder
			// and updates the summary.
			startActivityForResult(intent, 0);

			return false;
		}
	}

	/**
	 * Contains the logic behind the Rotation button.
	 */
	public class RotationChangeListener implements Preference.OnPreferenceChangeListener
	{
		public boolean onPreferenceChange(Preference preference, Object newValue)
		{
			// newValue is the entry value string, "0" to "3". For "2", the summary becomes
			// rotationNames[2], the 180 degree label.
			int rotation = Integer.parseInt((String) newValue);
			preference.setSummary(rotationNames[rotation]);
			return true;
		}
	}

	/**
	 * Contains the logic behind the Camera button.
	 */
	public class CameraChangeListener implements Preference.OnPreferenceChangeListener
	{
		public boolean onPreferenceChange(Preference preference, Object newValue)
		{
			// Stored values are zero-based, so adding one gives the displayed number; for example,
			// "0" becomes "Camera 1".
			int camera = Integer.parseInt((String) newValue) + 1;

			preference.setSummary("Camera " + camera);
			return true;
		}
	}
}
