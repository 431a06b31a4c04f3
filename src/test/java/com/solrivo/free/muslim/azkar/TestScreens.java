package com.solrivo.free.muslim.azkar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Opens the app's screens as the splash leaves them, and reads what they show. */
public final class TestScreens {
    private TestScreens() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** MainActivity on the given page, with the given language stored. */
    static MainActivity openMain(String lang, int page) {
        prefs().edit().putString("Lang", lang).putInt("zakerActivity", page).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the pager's page at this position. */
    static View page(MainActivity main, int position) {
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    /** Every text shown under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }

    /**
     * Waits up to five seconds for an intent that a java.util.Timer hands on: such a timer runs
     * on wall-clock time, not on Robolectric's looper.
     */
    public static Intent await(Supplier<Intent> next) throws InterruptedException {
        Intent intent = null;
        for (long deadline = System.currentTimeMillis() + 5000;
             intent == null && System.currentTimeMillis() < deadline; Thread.sleep(50)) {
            intent = next.get();
        }
        return intent;
    }

    /** The repeat interval of every scheduled alarm, in milliseconds. */
    static List<Long> alarmIntervals() {
        List<Long> intervals = new ArrayList<Long>();
        for (ShadowAlarmManager.ScheduledAlarm alarm
                : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            intervals.add(alarm.getIntervalMs());
        }
        return intervals;
    }
}
