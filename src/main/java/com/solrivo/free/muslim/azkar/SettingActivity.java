/*
 * Builds the settings screen as a fragment, where the user picks a colour theme, a language, how
 * often reminder alarms repeat, a text size and how long a reminder stays shown. onCreateView
 * first reads the current values from the default SharedPreferences and from DatabaseAdapter. It
 * then inflates the layout, checks the radio buttons that match those values and attaches a click
 * listener to each option. Most choices are saved twice: once through a DatabaseAdapter update
 * helper and once through the shared preferences editor. Theme and language choices restart
 * MainActivity, and repetition choices also set or cancel alarms through AlarmTimeSchedule.
 */
package com.solrivo.free.muslim.azkar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrivo.free.muslim.azkar.alarm.AlarmTimeSchedule;
import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import java.util.Locale;

public class SettingActivity extends Fragment {

    /**
     * Root of the inflated layout, which onCreateView returns.
     */
    private View view;
    /**
     * Typeface from the assets folder, applied to the language, repetition, size and OK buttons.
     */
    private Typeface face;
    /**
     * Set in onCreateView and again in getZakerTime; the update helpers below all write through
     * it, so they must only run after onCreateView.
     */
    private DatabaseAdapter AdDB;
    public SharedPreferences preferences;
    /**
     * Created once per onCreateView from preferences; every listener puts its value through this
     * same editor and then calls apply or commit.
     */
    public SharedPreferences.Editor editor;
    private RadioGroup radioLanguage;
    private RadioGroup radioRep;
    private Button Arabic;
    private Button English;
    private Button Urdu;
    private Button okbuttext;
    private Button norep;
    private Button exHighRep;
    private Button highRep;
    private Button mediumRep;
    private Button lowRep;
    private ImageView shareiconButton;
    private ImageView helpButton;
    private Button greenButton;
    private Button grayButton;
    private Button brownButton;
    /**
     * Theme code read once at view creation ("G" by default); changebuttonscolor reads this field
     * rather than its parameter.
     */
    private String getcolor;
    private RadioGroup radioFont;
    private Button LargBut;
    private Button mediumBut;
    private Button smallBut;
    /**
     * Stored text size; the layout offers 30, 25 and 20.
     */
    private int getzakerFont;
    /**
     * Repetition interval read from the database; 20, 30, 45 and 60 select a radio button, and any
     * other value is shown as "never".
     */
    private int getzakerRepPref;
    private EditText ZakerTimeShow;
    /**
     * Stored display duration for a reminder, defaulting to 10 when nothing has been saved.
     */
    private int getZakerTimeShow;
    private int zakertimeshow;

    /**
     * Every stored value is read before any view is set up, because the checked radio buttons and
     * the button backgrounds below depend on them.
     */
    @SuppressWarnings("static-access")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        face = Typeface.createFromAsset(getActivity().getAssets(), "fonts/font29.ttf");
        AdDB = new DatabaseAdapter(getActivity());
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        this.editor = this.preferences.edit();
        // This value comes from the database, not from preferences; getZakerTime throws
        // NumberFormatException if the stored text is not a number.
        getzakerRepPref = getZakerTime();
        getzakerFont = preferences.getInt("fontsize", 25);
        getcolor = preferences.getString("colorChoosed", "G");
        getZakerTimeShow = preferences.getInt("ZakerShowtime", 10);

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.settingactivity, container, false);
        shareiconButton = view.findViewById(R.id.shareButton);
        shareiconButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int getdata;
                String getdataformidentifier;
                // Resolves the "shareapp" string by name at runtime; if no such resource exists
                // the identifier is 0 and getString below throws Resources.NotFoundException.
                getdata = getStringIdentifier(getActivity(), "shareapp");
                getdataformidentifier = getResources().getString(getdata);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is a fixed store address for this package; the subject line is
                // the localized "shareapp" string.
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.solrivo.free.muslim.azkar");
                share.putExtra(Intent.EXTRA_SUBJECT, getdataformidentifier);
                // Wrapping the intent in a chooser asks the user which app should receive the text
                // each time.
                startActivity(Intent.createChooser(share, "Share"));
            }
        });

        helpButton = view.findViewById(R.id.helpButton);
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), HelpScreenActivity.class);
                // With CLEAR_TOP, if HelpScreenActivity is already in the task, the activities
                // above it are finished and that instance is reused.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

        greenButton = view.findViewById(R.id.greenButton);
        grayButton = view.findViewById(R.id.grayButton);
        brownButton = view.findViewById(R.id.brownButton);
        greenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The theme code goes to the database and to preferences; apply writes the
                // preferences asynchronously, unlike the commit used for language and size.
                // MainActivity is then restarted so it reads the new theme; this fragment's
                // buttons are recoloured only when its view is built again.
                updateStrPreferences("colorChoosed", "G");
                editor.putString("colorChoosed", "G");
                editor.apply();
                Intent i = new Intent(getActivity(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);


            }
        });

        grayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as the green button with the code "GR", which changebuttonscolor maps
                // to labelback1.
                updateStrPreferences("colorChoosed", "GR");
                editor.putString("colorChoosed", "GR");
                editor.apply();
                Intent i = new Intent(getActivity(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);

            }
        });

        brownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "BR" is not matched by name in changebuttonscolor; it falls into that method's
                // final branch and gets labelback2.
                updateStrPreferences("colorChoosed", "BR");
                editor.putString("colorChoosed", "BR");
                editor.apply();
                Intent i = new Intent(getActivity(), MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);


            }
        });

        // Language button
        radioLanguage = view.findViewById(R.id.radioLanguage);
        Arabic = view.findViewById(R.id.Arabic);
        English = view.findViewById(R.id.English);
        // The Urdu option is bound to the view id Jordanian; the code it stores is "ur".
        Urdu = view.findViewById(R.id.Jordanian);
        Arabic.setTypeface(face);
        English.setTypeface(face);
        Urdu.setTypeface(face);
        Arabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit is synchronous, so the new language is on disk before Language_check
                // restarts MainActivity, which may read it back.
                updateStrPreferences("Lang", "ar");
                editor.putString("Lang", "ar");
                editor.commit();
                Language_check(getActivity(), "ar");
            }
        });// Arabic.setOnClickListener
        English.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateStrPreferences("Lang", "en");
                editor.putString("Lang", "en");
                editor.commit();
                Language_check(getActivity(), "en");
            }
        });// English.setOnClickListener
        Urdu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStrPreferences("Lang", "ur");
                editor.putString("Lang", "ur");
                editor.commit();
                Language_check(getActivity(), "ur");
            }
        });// Urdu.setOnClickListener


        //get Lang
        RadioButton ArabicRB = view.findViewById(R.id.Arabic);
        RadioButton EnglishRB = view.findViewById(R.id.English);
        RadioButton UrduRB = view.findViewById(R.id.Jordanian);

        // With nothing stored the default "ar" checks Arabic; any stored value other than "ar" or
        // "en" checks the Urdu button.
        if (preferences.getString("Lang", "ar").equals("ar")) {
            ArabicRB.setChecked(true);
            EnglishRB.setChecked(false);
            UrduRB.setChecked(false);
        } else if (preferences.getString("Lang", "ar").equals("en")) {
            ArabicRB.setChecked(false);
            EnglishRB.setChecked(true);
            UrduRB.setChecked(false);
        } else {
            ArabicRB.setChecked(false);
            EnglishRB.setChecked(false);
            UrduRB.setChecked(true);
        }

        // zakr time
        ZakerTimeShow = view.findViewById(R.id.disabletime);
        okbuttext = view.findViewById(R.id.okbut);
        okbuttext.setTypeface(face);
        // Shows the saved duration as text, for example 10 when no value has been stored; the OK
        // button writes any edit back.
        ZakerTimeShow.setText(String.valueOf(getZakerTimeShow));

        radioRep = view.findViewById(R.id.radioRep);
        radioRep.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        exHighRep = view.findViewById(R.id.exHighR);
        highRep = view.findViewById(R.id.highR);
        mediumRep = view.findViewById(R.id.mediumR);
        lowRep = view.findViewById(R.id.lowR);
        norep = view.findViewById(R.id.neveR);
        exHighRep.setTypeface(face);
        highRep.setTypeface(face);
        mediumRep.setTypeface(face);
        lowRep.setTypeface(face);
        norep.setTypeface(face);


        // These are the same views held in the Button fields above. The layout declares them as
        // radio buttons, and RadioButton extends Button.
        RadioButton getRadioexHighRep = view.findViewById(R.id.exHighR);
        RadioButton getRadiohighRep = view.findViewById(R.id.highR);
        RadioButton getRadiomediumRep = view.findViewById(R.id.mediumR);
        RadioButton getRadiolowRep = view.findViewById(R.id.lowR);
        RadioButton getRadionorep = view.findViewById(R.id.neveR);

        // Only one button ends up checked. For example, a stored 45 checks mediumR, while 0 or any
        // unlisted value such as 15 falls through to "never".
        if (getzakerRepPref == 20) {
            getRadioexHighRep.setChecked(true);
            getRadiohighRep.setChecked(false);
            getRadiomediumRep.setChecked(false);
            getRadiolowRep.setChecked(false);
            getRadionorep.setChecked(false);
        } else if (getzakerRepPref == 30) {
            getRadioexHighRep.setChecked(false);
            getRadiohighRep.setChecked(true);
            getRadiomediumRep.setChecked(false);
            getRadiolowRep.setChecked(false);
            getRadionorep.setChecked(false);
        } else if (getzakerRepPref == 45) {
            getRadioexHighRep.setChecked(false);
            getRadiohighRep.setChecked(false);
            getRadiomediumRep.setChecked(true);
            getRadiolowRep.setChecked(false);
            getRadionorep.setChecked(false);
        } else if (getzakerRepPref == 60) {
            getRadioexHighRep.setChecked(false);
            getRadiohighRep.setChecked(false);
            getRadiomediumRep.setChecked(false);
            getRadiolowRep.setChecked(true);
            getRadionorep.setChecked(false);
        } else {
            getRadioexHighRep.setChecked(false);
            getRadiohighRep.setChecked(false);
            getRadiomediumRep.setChecked(false);
            getRadiolowRep.setChecked(false);
            getRadionorep.setChecked(true);

        }


        // Each repetition option turns on exactly one of the four alarms and cancels the other
        // three: alarm1 for 20, alarm2 for 30, alarm3 for 45, alarm4 for 60. "never" cancels all
        // four. Keep this pairing in step with the checks above and the values passed to
        // updateZakeTime.
        final AlarmTimeSchedule Alarmtimeset = new AlarmTimeSchedule(getActivity());
        exHighRep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateZakeTime stores the interval in the database only. The value must match
                // the checks above, or the screen will show "never" for it on the next visit.
                updateZakeTime(20);
                Alarmtimeset.setalarm1("set");
                Alarmtimeset.setalarm2("cancel");
                Alarmtimeset.setalarm3("cancel");
                Alarmtimeset.setalarm4("cancel");
            }
        });

        highRep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateZakeTime(30);
                Alarmtimeset.setalarm1("cancel");
                Alarmtimeset.setalarm2("set");
                Alarmtimeset.setalarm3("cancel");
                Alarmtimeset.setalarm4("cancel");
            }
        });

        mediumRep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateZakeTime(45);
                Alarmtimeset.setalarm1("cancel");
                Alarmtimeset.setalarm2("cancel");
                Alarmtimeset.setalarm3("set");
                Alarmtimeset.setalarm4("cancel");
            }
        });


        lowRep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateZakeTime(60);
                Alarmtimeset.setalarm1("cancel");
                Alarmtimeset.setalarm2("cancel");
                Alarmtimeset.setalarm3("cancel");
                Alarmtimeset.setalarm4("set");
            }
        });


        norep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 is what "never" stores, and on reload it reaches the final else branch above,
                // which checks neveR.
                updateZakeTime(0);
                Alarmtimeset.setalarm1("cancel");
                Alarmtimeset.setalarm2("cancel");
                Alarmtimeset.setalarm3("cancel");
                Alarmtimeset.setalarm4("cancel");
            }
        });
        // control Font button
        radioFont = view.findViewById(R.id.radioFont);
        radioFont.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });

        LargBut = view.findViewById(R.id.Larg);
        mediumBut = view.findViewById(R.id.medium);
        smallBut = view.findViewById(R.id.small);
        LargBut.setTypeface(face);
        mediumBut.setTypeface(face);
        smallBut.setTypeface(face);

        if (getzakerRepPref == 20) {
            getRadioexHighRep.setChecked(true);
            getRadiohighRep.setChecked(false);
            getRadiomediumRep.setChecked(false);
            getRadiolowRep.setChecked(false);
            getRadionorep.setChecked(false);
        }

        // Same views as LargBut, mediumBut and smallBut, fetched as RadioButton so their checked
        // state can be set.
        RadioButton getRadioLargBut = view.findViewById(R.id.Larg);
        RadioButton getRadiomediumBut = view.findViewById(R.id.medium);
        RadioButton getRadiosmallBut = view.findViewById(R.id.small);

        // The three sizes are 30, 25 and 20, and 25 is the default read at the top. Any other stored
        // value leaves the checked state as the layout inflated it.
        if (getzakerFont == 30) {

            getRadioLargBut.setChecked(true);
            getRadiomediumBut.setChecked(false);
            getRadiosmallBut.setChecked(false);
        } else if (getzakerFont == 25) {

            getRadioLargBut.setChecked(false);
            getRadiomediumBut.setChecked(true);
            getRadiosmallBut.setChecked(false);
        }

        if (getzakerFont == 20) {

            getRadioLargBut.setChecked(false);
            getRadiomediumBut.setChecked(false);
            getRadiosmallBut.setChecked(true);
        }

        LargBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size goes to the database and to preferences with a synchronous commit;
                // unlike theme and language, no activity is restarted here.
                updateIntPreferences("fontsize", 30);
                editor.putInt("fontsize", 30);
                editor.commit();
            }
        });

        mediumBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIntPreferences("fontsize", 25);
                editor.putInt("fontsize", 25);
                editor.commit();

            }
        });

        smallBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateIntPreferences("fontsize", 20);
                editor.putInt("fontsize", 20);
                editor.commit();
            }
        });//smallBut.setOnClickListener
        okbuttext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that is empty or not a number of one to nine digits only shows a dialog
                // titled with R.string.inserttime, and nothing is saved.
                if (!ZakerTimeShow.getText().toString().matches("[0-9]{1,9}")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setTitle(R.string.inserttime);
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                } else {
                    // The pattern allows at most nine digits, so the largest accepted input,
                    // 999999999, is below Integer.MAX_VALUE and parseInt cannot overflow. Leading
                    // zeros are accepted, so "007" saves 7, and "0" saves 0.
                    int timeshow = Integer.parseInt(ZakerTimeShow.getText().toString());
                    updateIntPreferences("ZakerShowtime", timeshow);
                    editor.putInt("ZakerShowtime", timeshow);
                    editor.commit();
                }//else

            }
        });

        // Runs last because it sets backgrounds on every button field assigned above; the colour
        // comes from the getcolor field read at the start.
        changebuttonscolor(getcolor);


        return view;
    }//onCreateView

    /**
     * Replaces AdDB with a fresh adapter and parses the stored repetition text, so "45" yields 45;
     * a null or non-numeric value makes parseInt throw.
     */
    private int getZakerTime() {
        AdDB = new DatabaseAdapter(getActivity());
        return Integer.parseInt(AdDB.getZakerRepTime());
    }


    /**
     * Passes the interval unchanged to the database, for example 45 for the medium option or 0 for
     * never.
     */
    private void updateZakeTime(int Time) {
        AdDB.updateZakerTime(Time);
    }

    /**
     * Writes an integer setting by name through the adapter; callers also write the same key to
     * preferences so both stores hold the same value.
     */
    private void updateIntPreferences(String itmename, int itemvalue) {
        AdDB.updateIntPreferences(itmename, itemvalue);
    }

    /**
     * String counterpart of updateIntPreferences, used for the theme code and the language code.
     */
    private void updateStrPreferences(String itmename, String itemvalue) {
        AdDB.updateStrPreferences(itmename, itemvalue);
    }


    /**
     * Sets the JVM default locale, then applies a new Configuration holding only that locale to
     * the activity's base context resources. MainActivity is restarted with CLEAR_TOP so its
     * strings load again under the new locale.
     */
    private void Language_check(Context context, String language) {
        Locale locale2 = new Locale(language);
        Locale.setDefault(locale2);
        Configuration config2 = new Configuration();
        config2.locale = locale2;
        getActivity().getBaseContext().getResources().updateConfiguration(config2, getActivity().getBaseContext().getResources().
                getDisplayMetrics());
        Intent i = new Intent(getActivity(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }


    /**
     * Gives all twelve option buttons the same background: "G" uses labelback, "GR" uses
     * labelback1, and every other code, including "BR", uses labelback2.
     */
    private void changebuttonscolor(String colorname) {
        if (getcolor.equals("G")) {
            exHighRep.setBackgroundResource(R.drawable.labelback);
            highRep.setBackgroundResource(R.drawable.labelback);
            mediumRep.setBackgroundResource(R.drawable.labelback);
            lowRep.setBackgroundResource(R.drawable.labelback);
            norep.setBackgroundResource(R.drawable.labelback);
            Arabic.setBackgroundResource(R.drawable.labelback);
            English.setBackgroundResource(R.drawable.labelback);
            Urdu.setBackgroundResource(R.drawable.labelback);
            LargBut.setBackgroundResource(R.drawable.labelback);
            mediumBut.setBackgroundResource(R.drawable.labelback);
            smallBut.setBackgroundResource(R.drawable.labelback);
            okbuttext.setBackgroundResource(R.drawable.labelback);
        } else if (getcolor.equals("GR")) {
            exHighRep.setBackgroundResource(R.drawable.labelback1);
            highRep.setBackgroundResource(R.drawable.labelback1);
            mediumRep.setBackgroundResource(R.drawable.labelback1);
            lowRep.setBackgroundResource(R.drawable.labelback1);
            norep.setBackgroundResource(R.drawable.labelback1);
            Arabic.setBackgroundResource(R.drawable.labelback1);
            English.setBackgroundResource(R.drawable.labelback1);
            Urdu.setBackgroundResource(R.drawable.labelback1);
            LargBut.setBackgroundResource(R.drawable.labelback1);
            mediumBut.setBackgroundResource(R.drawable.labelback1);
            smallBut.setBackgroundResource(R.drawable.labelback1);
            okbuttext.setBackgroundResource(R.drawable.labelback1);
        } else {
            exHighRep.setBackgroundResource(R.drawable.labelback2);
            highRep.setBackgroundResource(R.drawable.labelback2);
            mediumRep.setBackgroundResource(R.drawable.labelback2);
            lowRep.setBackgroundResource(R.drawable.labelback2);
            norep.setBackgroundResource(R.drawable.labelback2);
            Arabic.setBackgroundResource(R.drawable.labelback2);
            English.setBackgroundResource(R.drawable.labelback2);
            Urdu.setBackgroundResource(R.drawable.labelback2);
            LargBut.setBackgroundResource(R.drawable.labelback2);
            mediumBut.setBackgroundResource(R.drawable.labelback2);
            smallBut.setBackgroundResource(R.drawable.labelback2);
            okbuttext.setBackgroundResource(R.drawable.labelback2);
        }

    }

    /**
     * Looks up a string resource by name in this app's package; getIdentifier returns 0 when the
     * name is not found.
     */
    public static int getStringIdentifier(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
