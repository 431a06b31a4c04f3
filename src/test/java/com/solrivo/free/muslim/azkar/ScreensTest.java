/*
 * Exercises each page of the main screen as a user would: openMain stores a language and a page,
 * the test taps that page's controls, and the results are read back both from the views through
 * texts and from the database. Pages are numbered 0 settings, 1 add, 2 recent, 3 evening and 4
 * morning. Dialogs are checked by the title of the latest alert dialog. When a setting makes the
 * app start MainActivity again, restartedMain builds the new screen from that intent.
 */
package com.solrivo.free.muslim.azkar;

import static com.solrivo.free.muslim.azkar.TestScreens.alarmIntervals;
import static com.solrivo.free.muslim.azkar.TestScreens.app;
import static com.solrivo.free.muslim.azkar.TestScreens.openMain;
import static com.solrivo.free.muslim.azkar.TestScreens.page;
import static com.solrivo.free.muslim.azkar.TestScreens.prefs;
import static com.solrivo.free.muslim.azkar.TestScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/** The jobs of the main screen's pages, run as a user taps through them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The adapter opens the same azkar.db as the app, so rows the screens write are visible here,
     * and rows inserted here are seen by screens built afterwards.
     */
    private final DatabaseAdapter db = new DatabaseAdapter(app());

    @Test
    public void morningPageShowsMorningAzkarWithTheirLabels() {
        List<String> shown = texts(page(openMain("ar", 4), 4));
        // Rows come as [id, text, label] and the page shows a text and then its label for each
        // zaker, so six texts are three azkar: index 0 is the first text, 1 its label and 5 the
        // third label.
        assertEquals(6, shown.size());
        assertEquals("أَصْبَحْنَا وَأَصْبَحَ الْمُلْكُ لِلَّهِ، وَالْحَمْدُ لِلَّهِ", shown.get(0));
        assertEquals("مرة واحدة", shown.get(1));
        assertEquals("100 مرة", shown.get(5));
    }

    @Test
    public void eveningPageShowsEveningAzkarInUrdu() {
        List<String> shown = texts(page(openMain("ur", 3), 3));
        assertEquals(6, shown.size());
        assertEquals("ہم نے شام کی اور ساری بادشاہی اللہ کی ہے، اور سب تعریف اللہ کے لیے ہے", shown.get(0));
        // Index 3 is the second zaker's label, shown in Urdu.
        assertEquals("3 بار", shown.get(3));
    }

    @Test
    public void addingAZakerStoresItWithItsRepetitionsOrAsksForText() {
        View add = page(openMain("en", 1), 1);
        EditText text = add.findViewById(R.id.Addtext);
        int rows = db.GetZakerRepetition().size();
        // Tapping add with an empty field only shows the insertZake dialog; the repetition row
        // count stays the same, so nothing was stored.
        add.findViewById(R.id.addzaker).performClick();
        assertEquals(app().getString(R.string.insertZake), title());
        assertEquals(rows, db.GetZakerRepetition().size());

        text.setText("Glory be to Allah, the Most Great");
        // High gives the zaker three repetition rows; an English screen stores the text in
        // ZakerEng and "no" in the other text columns.
        add.findViewById(R.id.highRep).performClick();
        add.findViewById(R.id.addzaker).performClick();
        int id = db.getNewZakerID("Glory be to Allah, the Most Great", "ZakerEng");
        assertEquals("no", db.getZakerByID(id, "Zaker"));
        assertEquals(3, db.getZakerRepCount(id));
        assertEquals("", text.getText().toString());
        assertEquals(app().getString(R.string.saving), title());
    }

    @Test
    public void addedZakerGoesToTheColumnOfTheLanguage() {
        // Each language is paired with the Azkar column its text must land in; with no repetition
        // button tapped, the new zaker gets one row.
        String[][] langs = {{"ar", "Zaker"}, {"ur", "Zakerur"}};
        for (String[] lang : langs) {
            View add = page(openMain(lang[0], 1), 1);
            ((EditText) add.findViewById(R.id.Addtext)).setText("zaker " + lang[0]);
            add.findViewById(R.id.addzaker).performClick();
            int id = db.getNewZakerID("zaker " + lang[0], lang[1]);
            assertEquals("zaker " + lang[0], db.getZakerByID(id, lang[1]));
            assertEquals("no", db.getZakerByID(id, "ZakerEng"));
            assertEquals(1, db.getZakerRepCount(id));
        }
    }

    @Test
    public void recentPageSetsTheRepetitionsOfAShownZaker() {
        db.insertRowRecent(2, 0);
        // An English-only zaker is put in the recent list too; its Zaker column holds "no", which
        // GetRecentList filters out on an Arabic screen, so only zaker 2's row is shown.
        db.insertNewZaker("no", "English only", "no", 0);
        db.insertRowRecent(db.getNewZakerID("English only", "ZakerEng"), 0);
        View recent = page(openMain("ar", 2), 2);
        // The zaker with no Arabic text is left out; each row holds its text and three buttons.
        assertEquals(Arrays.asList("الْحَمْدُ لِلَّهِ", "الْحَمْدُ لِلَّهِ", "High", "Medium", "Low"), texts(recent));
        View row = recent.findViewById(41);
        assertTrue(((RadioButton) row.findViewById(R.id.lowRep)).isChecked());
        // Each tap rewrites the zaker's rows instead of adding to them: high leaves 3, then medium
        // leaves 2, not 5.
        row.findViewById(R.id.highRep).performClick();
        assertEquals(3, db.getZakerRepCount(2));
        row.findViewById(R.id.medomRep).performClick();
        assertEquals(2, db.getZakerRepCount(2));
    }

    @Test
    public void themeColourIsStoredAndRepaintsTheMainScreen() {
        // Tapping the grey button stores GR both in the Settings table and in shared preferences,
        // then starts MainActivity again.
        page(openMain("en", 0), 0).findViewById(R.id.grayButton).performClick();
        assertEquals("GR", db.getStrPreferences("colorChoosed"));
        assertEquals("GR", prefs().getString("colorChoosed", null));
        MainActivity main = restartedMain();
        assertEquals(main.getResources().getColor(R.color.backgroundcolo1),
                ((ColorDrawable) main.findViewById(R.id.mainLinearlayout).getBackground()).getColor());
    }

    @Test
    public void languageIsStoredAndTheMainScreenShowsIt() {
        // Tapping the Jordanian button stores ur; the restarted screen then shows its tabs and
        // azkar in Urdu.
        page(openMain("ar", 0), 0).findViewById(R.id.Jordanian).performClick();
        assertEquals("ur", db.getStrPreferences("Lang"));
        assertEquals("ur", prefs().getString("Lang", null));
        MainActivity main = restartedMain();
        assertEquals("ترتیبات", ((TextView) main.findViewById(R.id.settingzakerBut)).getText().toString());
        main.findViewById(R.id.shabahzakerBut).performClick();
        // Runs the work the tab tap posted to the main looper before page 4 is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 4 is the third zaker's text, since texts and labels alternate.
        assertEquals("اللہ پاک ہے اپنی تعریف کے ساتھ", texts(page(main, 4)).get(4));
    }

    @Test
    public void reminderIntervalSetsItsOneAlarm() {
        View settings = page(openMain("en", 0), 0);
        // Each interval choice replaces the single alarm: exHighR is 20 minutes, 20 × 60000 =
        // 1200000 ms, mediumR is 45 minutes, 2700000 ms, and neveR stores 0 and leaves no alarm at
        // all.
        settings.findViewById(R.id.exHighR).performClick();
        assertEquals("20", db.getZakerRepTime());
        assertEquals(Arrays.asList(1200000L), alarmIntervals());
        settings.findViewById(R.id.mediumR).performClick();
        assertEquals(Arrays.asList(2700000L), alarmIntervals());
        settings.findViewById(R.id.neveR).performClick();
        assertEquals("0", db.getZakerRepTime());
        assertEquals(Arrays.asList(), alarmIntervals());
        // The settings page shows the stored choice when it is built again.
        assertTrue(((RadioButton) page(openMain("en", 0), 0).findViewById(R.id.neveR)).isChecked());
    }

    @Test
    public void fontSizeIsStoredAndUsedByTheAzkar() {
        // Larg stores 30 in the database and, as an int, in shared preferences.
        page(openMain("en", 0), 0).findViewById(R.id.Larg).performClick();
        assertEquals("30", db.getIntPreferences("fontsize"));
        assertEquals(30, prefs().getInt("fontsize", 0));
        TextView zaker = (TextView) page(openMain("en", 4), 4).findViewById(0);
        // getTextSize reports pixels, so 30 sp is 30 times the scaled density.
        assertEquals(30f * zaker.getResources().getDisplayMetrics().scaledDensity, zaker.getTextSize(), 0.01f);
    }

    @Test
    public void displayTimeIsStoredOrAskedFor() {
        View settings = page(openMain("en", 0), 0);
        EditText time = settings.findViewById(R.id.disabletime);
        // The field starts at the stored display time, 10.
        assertEquals("10", time.getText().toString());
        time.setText("");
        // An empty field shows the inserttime dialog and keeps the stored 10.
        settings.findViewById(R.id.okbut).performClick();
        assertEquals(app().getString(R.string.inserttime), title());
        assertEquals("10", db.getIntPreferences("ZakerShowtime"));
        time.setText("15");
        settings.findViewById(R.id.okbut).performClick();
        assertEquals("15", db.getIntPreferences("ZakerShowtime"));
        assertEquals(15, prefs().getInt("ZakerShowtime", 0));
        time.setText("99999999999");
        // A number beyond the int range (largest 2147483647) is not stored; 15 stays.
        settings.findViewById(R.id.okbut).performClick();
        assertEquals("15", db.getIntPreferences("ZakerShowtime"));
    }

    @Test
    public void shareSendsTheStoreLink() {
        // Share starts a chooser wrapping an ACTION_SEND intent that carries the app's store page
        // as text and shareapp as subject.
        page(openMain("en", 0), 0).findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.solrivo.free.muslim.azkar",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app().getString(R.string.shareapp), share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void helpShowsTheFourHelpTexts() {
        // BR makes the help screen use backgroundcolo2.
        prefs().edit().putString("colorChoosed", "BR").commit();
        page(openMain("en", 0), 0).findViewById(R.id.helpButton).performClick();
        Intent next = shadowOf(app()).getNextStartedActivity();
        HelpScreenActivity help = Robolectric.buildActivity(HelpScreenActivity.class, next).setup().get();
        List<String> english = texts(help.findViewById(R.id.mainlayout));
        assertEquals(Arrays.asList(app().getString(R.string.help_azkar), app().getString(R.string.help_add),
                        app().getString(R.string.help_rep), app().getString(R.string.help_settings)), english);
        assertEquals(help.getResources().getColor(R.color.backgroundcolo2),
                ((ColorDrawable) help.findViewById(R.id.mainlayout).getBackground()).getColor());
        prefs().edit().putString("Lang", "ur").commit();
        // The same intent is built again after switching to ur, so the texts must differ and
        // follow the Urdu resources.
        HelpScreenActivity urdu = Robolectric.buildActivity(HelpScreenActivity.class, next).setup().get();
        List<String> shown = texts(urdu.findViewById(R.id.mainlayout));
        assertFalse(english.equals(shown));
        assertEquals(urdu.getString(R.string.help_settings), shown.get(3));
    }

    /**
     * Title of the dialog shown most recently, which is the one the last tap opened.
     */
    private static String title() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static MainActivity restartedMain() {
        // Fails unless the next started activity is MainActivity, then builds it from that intent
        // as the restart would.
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }
}
