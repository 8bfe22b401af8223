/*
 * Runs one set of Robolectric tests twice, once per list screen, with each row of screens()
 * supplying what differs between the two. Four rows go into the screen's table and one into the
 * other, so every count also checks that a screen reads only its own table. Rows are read through
 * the list's adapter, and ad calls through MyApplicationTest.log().
 */
package com.tornetix.czechdutchtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import helper.AppDatabase;

/**
 * The history and favorites screens, each launched as the launcher does on rows saved in its own
 * table, with other rows saved in the other table.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ListScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        // The first value names each run in test output, since the Parameters name is "{0}"; the
        // order of values must match the constructor.
        return Arrays.asList(new Object[][]{
                {"history", HistoryActivity.class, "favorites", R.id.list_history, R.id.sv_search,
                        R.id.img_history, R.id.txt_history, R.id.txt_history_counter},
                {"favorites", FavoriteActivity.class, "history", R.id.list_favorite, R.id.sv_search_favorite,
                        R.id.img_favorite, R.id.txt_favorite, R.id.txt_favorite_counter},
        });
    }

    private final String table;
    private final Class<? extends Activity> screen;
    private final String otherTable;
    private final int listId, searchId, iconId, titleId, counterId;
    private Application app;

    public ListScreenTest(String table, Class<? extends Activity> screen, String otherTable, int listId,
                          int searchId, int iconId, int titleId, int counterId) {
        this.table = table;
        this.screen = screen;
        this.otherTable = otherTable;
        this.listId = listId;
        this.searchId = searchId;
        this.iconId = iconId;
        this.titleId = titleId;
        this.counterId = counterId;
    }

    @Before
    public void saveRows() {
        app = RuntimeEnvironment.getApplication();
        // Rows are saved one day apart in this order, so newest first is the reverse: zmrzlina,
        // pes, ahoj, dobry den. The counts below assume both tables start empty in each test.
        save(table, "dobry den", "goedendag", "2026-01-01 10:00:00");
        save(table, "ahoj", "hallo", "2026-01-02 10:00:00");
        save(table, "pes", "hond", "2026-01-03 10:00:00");
        save(table, "zmrzlina", "ijs", "2026-01-04 10:00:00");
        save(otherTable, "kocka", "kat", "2026-01-05 10:00:00");
    }

    private void save(String table, String input, String translation, String date) {
        // An explicit created_date overrides the table default, so the order does not depend on
        // the clock.
        new AppDatabase(app).getWritableDatabase().execSQL("INSERT INTO " + table
                + " (input_text, translated_text, created_date) VALUES (?, ?, ?)", new Object[]{input, translation, date});
    }

    private Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Fails unless the manifest lists this activity under the launcher intent, then starts it
        // with that same intent; setup runs it to the resumed state.
        assertTrue(entries.stream().anyMatch(entry -> entry.activityInfo.name.equals(screen.getName())));
        return Robolectric.buildActivity(screen, launcher.setClass(app, screen)).setup().get();
    }

    private static List<String> shown(ListView list) {
        List<String> inputs = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position, so rows
            // are read from the adapter without the list having laid them out.
            View row = list.getAdapter().getView(i, null, list);
            inputs.add(((TextView) row.findViewById(R.id.txt_input)).getText().toString());
        }
        return inputs;
    }

    private static String counter(Activity activity, int counterId) {
        return ((TextView) activity.findViewById(counterId)).getText().toString();
    }

    @Test
    public void opensWithEverySavedRowNewestFirst() {
        Activity activity = launch();

        ListView list = activity.findViewById(listId);
        assertEquals(Arrays.asList("zmrzlina", "pes", "ahoj", "dobry den"), shown(list));
        // Position 1 is pes, so hond checks that each translation stays with its own input.
        assertEquals("hond", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_translation)).getText().toString());
        assertEquals("4 items", counter(activity, counterId));
    }

    @Test
    public void searchFiltersByInputOrTranslationAndCloseRestores() {
        Activity activity = launch();
        SearchView search = activity.findViewById(searchId);

        search.setIconified(false);
        assertEquals(View.GONE, activity.findViewById(iconId).getVisibility());
        assertEquals(View.GONE, activity.findViewById(titleId).getVisibility());

        // Submit is false, so filtering follows the text change alone; "o" matches goedendag,
        // hallo and hond but neither zmrzlina nor ijs, leaving three rows, still newest first.
        search.setQuery("o", false);
        assertEquals(Arrays.asList("pes", "ahoj", "dobry den"), shown(activity.findViewById(listId)));
        assertEquals("3 items", counter(activity, counterId));

        search.setIconified(true); // clears the text
        search.setIconified(true); // closes the search
        assertEquals(View.VISIBLE, activity.findViewById(iconId).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(titleId).getVisibility());
        assertEquals(4, shown(activity.findViewById(listId)).size());
        assertEquals("4 items", counter(activity, counterId));
    }

    @Test
    public void sortOptionsReorderTheSearchResults() {
        Activity activity = launch();
        ((SearchView) activity.findViewById(searchId)).setQuery("o", false);
        Spinner sortBy = activity.findViewById(R.id.spinner_sort_by);

        List<List<String>> orders = new ArrayList<>();
        // Option 0 comes last because a Spinner reports a selection only when it changes; going
        // from 3 back to 0 does, and the list returns to newest first.
        for (int option : new int[]{1, 2, 3, 0}) {
            sortBy.setSelection(option);
            // Idling the main looper runs the queued selection callback before the rows are read.
            shadowOf(Looper.getMainLooper()).idle();
            orders.add(shown(activity.findViewById(listId)));
        }

        // Judged by the rows they produce, option 1 is oldest first, 2 is input A to Z, 3 is input
        // Z to A, and 0 is newest first.
        assertEquals(Arrays.asList(
                Arrays.asList("dobry den", "ahoj", "pes"),
                Arrays.asList("ahoj", "dobry den", "pes"),
                Arrays.asList("pes", "dobry den", "ahoj"),
                Arrays.asList("pes", "ahoj", "dobry den")), orders);
        assertEquals("3 items", counter(activity, counterId));
    }

    @Test
    public void clearAllAsksAndEmptiesOnlyThisTableOnOk() {
        Activity activity = launch();
        AppDatabase database = new AppDatabase(app);

        activity.findViewById(R.id.img_delete).performClick();
        // The negative button must leave the rows in place, so the count still reads 4.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4 items", counter(activity, counterId));

        activity.findViewById(R.id.img_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to clear all data?", shadowOf(dialog).getMessage().toString());
        // The positive button clears the table; idling lets any posted work finish before the
        // screen is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0 items", counter(activity, counterId));
        assertEquals(0, ((ListView) activity.findViewById(listId)).getAdapter().getCount());
        // The database is checked directly: this table is empty while the other table keeps its
        // one row.
        assertEquals(0, database.getReadableDatabase().query(table, null, null, null, null, null, null).getCount());
        assertEquals(1, database.getReadableDatabase().query(otherTable, null, null, null, null, null, null).getCount());
    }

    @Test
    public void backImageAndBackKeyCloseTheScreenWithoutAReadyAd() {
        Activity activity = launch();
        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());

        Activity other = launch();
        // The press is sent as down then up, as a real key would be, since the back action follows
        // the release.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());

        // No ad show call may appear in the log for either way of leaving.
        assertFalse(MyApplicationTest.log().stream().anyMatch(line -> line.contains("showAd")));
    }

    @Test
    public void opensWithEachAdAskedToLoad() {
        launch();

        List<String> log = MyApplicationTest.log();
        // Each line pairs an SDK's log tag with the call and the id from AdUnitIds, so a wrong id
        // fails the test.
        assertTrue(log.contains("StartAppSDK: init start-app-id"));
        assertTrue(log.contains("AppLovinSdk: MaxNativeAdLoader loadAd native-ad-unit-id"));
        assertTrue(log.contains("AppLovinSdk: MaxInterstitialAd loadAd interstitial-ad-unit-id"));
        assertTrue(log.contains("StartAppSDK: StartAppAd loadAd AUTOMATIC"));
    }

    @Test
    public void closingTheScreenReleasesItsAds() {
        // Built without the launcher intent; destroy must release the native loader and the
        // interstitial, both logged with their ids.
        Robolectric.buildActivity(screen).setup().destroy();

        List<String> log = MyApplicationTest.log();
        assertTrue(log.contains("AppLovinSdk: MaxNativeAdLoader destroy native-ad-unit-id"));
        assertTrue(log.contains("AppLovinSdk: MaxInterstitialAd destroy interstitial-ad-unit-id"));
    }
}
