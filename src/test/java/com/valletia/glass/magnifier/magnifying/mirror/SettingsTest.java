/*
 * Drives the Settings activity under Robolectric the way a user would, through its preference
 * list. setUp stores a temporary photos folder as the saved choice, registers two cameras and
 * builds the activity. Each test then taps entries by title with click(), answers list dialogs
 * with choose(), and checks summaries, started intents or dialogs. Every tap is followed by idling
 * the main looper, so that posted work such as dialogs runs before the asserts. openChooser()
 * checks the request sent to FolderSelectionActivity and builds that activity from it, and
 * storedFolder() reads back what Settings saved.
 */
package com.valletia.glass.magnifier.magnifying.mirror;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valletia.glass.magnifier.magnifying.mirror.folderselectionlibrary.FolderSelectionActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A fresh directory is made for each test and removed after it, so the folder tests never see
     * another test's folders.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File photos;
    private File sub;
    private Settings settings;

    @Before
    public void setUp() throws Exception {
        // photos sits directly under the temporary root and sub is its only child: going up from
        // photos reaches the root, and item 1 of the chooser list is sub.
        photos = tmp.newFolder("photos");
        sub = tmp.newFolder("photos", "sub");
        // Committed before the activity is built, so Settings reads this path at creation;
        // openChooser() expects the same path in the chooser request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("photos_folder", photos.getPath()).commit();
        // Cameras 0 and 1 share one info object; only the count matters here, so a second entry
        // exists for choose(1) to give "Camera 2".
        Camera.CameraInfo info = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        ShadowCamera.addCameraInfo(1, info);
        settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Runs work posted during creation, so the list adapter is filled before any test reads
        // it.
        shadowOf(settings.getMainLooper()).idle();
    }

    /** Clicks the entry with this title in the settings list, as a tap does. */
    private Preference click(String title) {
        // Matches on the shown title rather than on a key, so a renamed title breaks the tests.
        ListView list = settings.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Preference preference = (Preference) adapter.getItem(i);
            // String.valueOf turns a null title into "null" instead of throwing.
            if (title.equals(String.valueOf(preference.getTitle()))) {
                // The clicked view is passed as null; the click is dispatched by position and item
                // id.
                list.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(settings.getMainLooper()).idle();
                return preference;
            }
        }
        // Fails the test at once if no entry has this title, rather than tapping nothing.
        throw new AssertionError("No entry " + title);
    }

    /** Picks the item in the list dialog the last click opened. */
    private void choose(int item) {
        // Takes whatever dialog opened last, so it must follow the click that opened a list
        // dialog; items count from 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(settings.getMainLooper()).idle();
    }

    private Activity openChooser() {
        click("Photos folder");
        // peek leaves the request queued, so a test can later take it with
        // getNextStartedActivityForResult and feed a result back to Settings.
        Intent intent = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals(FolderSelectionActivity.class.getName(), intent.getComponent().getClassName());
        // The request carries the currently stored folder in the "folder" extra, which is where
        // the chooser starts.
        assertEquals(photos.getPath(), intent.getStringExtra("folder"));
        return Robolectric.buildActivity(FolderSelectionActivity.class, intent).setup().get();
    }

    private String storedFolder() {
        // Null means no folder is stored at all.
        return PreferenceManager.getDefaultSharedPreferences(settings).getString("photos_folder", null);
    }

    /**
     * The header "Settings" and the "Extras" category fill positions 0 and 6, with the five
     * preferences between them in this order.
     */
    @Test
    public void fivePreferencesUnderSettingsHeaderInOrder() {
        ListAdapter adapter = settings.getListView().getAdapter();
        String[] titles = {"Settings", "Camera in use", "Rotation", "Maximum brightness", "High FPS", "Photos folder", "Extras"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((Preference) adapter.getItem(i)).getTitle().toString());
        }
    }

    @Test
    public void listChoicesShowInSummaries() {
        Preference rotation = click("Rotation");
        // Index 3 of the rotation list is shown as "270" followed by the degrees string; the
        // summary follows the choice.
        choose(3);
        assertEquals("270" + settings.getString(R.string.degrees), rotation.getSummary().toString());
        Preference camera = click("Camera in use");
        // Camera index 1 is labelled "Camera 2", so labels number cameras from 1.
        choose(1);
        assertEquals("Camera 2", camera.getSummary().toString());
    }

    @Test
    public void folderChosenInChooserIsStored() {
        Activity chooser = openChooser();
        ((ListView) chooser.findViewById(R.id.folderList)).performItemClick(null, 1, 1);
        // Item 1 was sub (item 0 goes up, as the next test shows), so confirming must return sub's
        // path with RESULT_OK.
        chooser.findViewById(R.id.chooseFolder).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals(sub.getPath(), result.getStringExtra("folder"));

        // Replays the chooser's result into Settings' onActivityResult; both the stored value and
        // the preference summary must change.
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals(sub.getPath(), storedFolder());
        assertEquals(sub.getPath(), settings.photosFolderPreference.getSummary().toString());
    }

    @Test
    public void chooserGoesUpAndBackReturnsNothing() {
        Activity chooser = openChooser();
        ((ListView) chooser.findViewById(R.id.folderList)).performItemClick(null, 0, 0);
        // Item 0 moved up from photos to its parent, the temporary root.
        assertEquals(tmp.getRoot().getPath(), ((TextView) chooser.findViewById(R.id.folderPath)).getText().toString());

        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(chooser).getResultCode());
        assertNull(shadowOf(chooser).getResultIntent());
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // A cancelled result with no intent must leave the stored folder as it was.
        shadowOf(settings).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals(photos.getPath(), storedFolder());
    }

    @Test
    public void contactAndMoreAppsStartTheirIntents() {
        click("Contact developer");
        // Contact starts a wrapper intent whose EXTRA_INTENT is a send intent with the recipient
        // in EXTRA_EMAIL.
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        click("More free apps");
        // More free apps starts a view intent on a store search URI.
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pub:ExampleDev", market.getDataString());
    }

    @Test
    public void aboutShowsTheVersion() {
        click("About");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The About dialog must be showing, and its message must include the version text.
        assertTrue(String.valueOf(shadowOf(dialog).getMessage()).contains("version 1.0"));
    }
}
