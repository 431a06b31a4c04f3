/*
 * Shows five pages in a ViewPager driven by a row of five buttons, and highlights the button of
 * the visible page. To do this it repaints every button in the theme from the "colorChoosed"
 * preference, then fills the chosen one. The first page comes from the saved "zakerActivity"
 * preference, with a fallback read through DatabaseAdapter. It also runs a banner and two
 * interstitials: the regular one is shown as soon as it loads and is reloaded on scrolls or button
 * taps once enough time has passed. The exit one is shown on back press, after which closing or
 * failing an ad finishes the activity.
 */
package com.solrivo.free.muslim.azkar;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

/**
 * The activity is the listener of both interstitials, so the callbacks below fire for either ad
 * and use adflag to tell whether back has been pressed.
 */
@SuppressLint("NewApi")
public class MainActivity extends FragmentActivity implements MoPubInterstitial.InterstitialAdListener {
    public SharedPreferences preferences;
    private TableRow maintableRow;
    private DatabaseAdapter AdDB;
    private Button SettingzakerBut;
    private Button addzakerBut;
    private Button RecentzakerBut;
    private Button MsaaazakerBut;
    private Button ShabahzakerBut;
    public SharedPreferences.Editor editor;
    private LinearLayout mainLinearlayout;
    private Typeface face;
    private int zakerActivity;
    /**
     * Theme backgrounds picked by getcolor: index 0 for "G", 1 for "GR", 2 for any other value.
     */
    public Integer[] mColorsNmes = {R.color.backgroundcolo, R.color.backgroundcolo1, R.color.backgroundcolo2};
    private MoPubInterstitial mInterstitial;
    private MoPubInterstitial exitmInterstitial;
    private MoPubView moPubView;
    /**
     * Time in milliseconds of the last interstitial load; StartdAd measures its window from here
     * and resets it after each reload.
     */
    private long startapp;
    private long currenttime;
    /**
     * Stays 0 until onBackPressed sets it to 1; after that a loaded interstitial is not shown, and
     * closing or failing an ad ends the activity.
     */
    private int adflag = 0;
    static final String DISPLAY_MESSAGE_ACTION =
            "com.rnapps.app2.DISPLAY_MESSAGE";

    ViewPager viewpager;
    FragmentPageAdapter ft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
 

        moPubView = findViewById(R.id.adview);
        moPubView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        moPubView.loadAd();


        mInterstitial = new MoPubInterstitial(MainActivity.this, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        mInterstitial.setInterstitialAdListener(this);
        // Shown by onInterstitialLoaded as soon as it is ready.
        mInterstitial.load();

        // The exit ad is loaded only here, so it is ready at back press only if this load has
        // finished.
        exitInterstitial();


        startapp=System.currentTimeMillis();

        maintableRow = findViewById(R.id.maintableRow);
        AdDB = new DatabaseAdapter(MainActivity.this);

        SettingzakerBut = findViewById(R.id.settingzakerBut);
        addzakerBut = findViewById(R.id.AddzakerBut);
        RecentzakerBut = findViewById(R.id.recentzakerBut);
        MsaaazakerBut = findViewById(R.id.msaaazakerBut);
        ShabahzakerBut = findViewById(R.id.shabahzakerBut);

        face = Typeface.createFromAsset(getAssets(), "fonts/font29.ttf");
        SettingzakerBut.setTypeface(face);
        addzakerBut.setTypeface(face);
        RecentzakerBut.setTypeface(face);
        MsaaazakerBut.setTypeface(face);
        ShabahzakerBut.setTypeface(face);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        mainLinearlayout = findViewById(R.id.mainLinearlayout);
        // Needs preferences and all five buttons assigned above, because getcolor reads the theme
        // and repaints them.
        getcolor();

        viewpager = this.findViewById(R.id.pager);
        ft = new FragmentPageAdapter(this.getSupportFragmentManager());
        // get the start page
        zakerActivity = preferences.getInt("zakerActivity", Integer.parseInt(AdDB.getIntPreferences("zakerActivity")));
        // The saved preference wins, but its default is computed eagerly, so the database value is
        // read and parsed on every start; a non-numeric value throws NumberFormatException.
        viewpager.setAdapter(ft);
        viewpager.setCurrentItem(zakerActivity);


        // setCurrentItem runs before the listener is attached, so the start page's highlight is
        // set by hand here.
        getButtonsColor(zakerActivity);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getButtonsColor(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Fires on every scroll frame; the time check in StartdAd limits the actual
                // reloads.
                StartdAd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        SettingzakerBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getcolor clears every button back to the theme, so only the tapped one ends up
                // filled; a page change also triggers onPageSelected, which sets the same
                // highlight again.
                viewpager.setCurrentItem(0);
                getcolor();
                SettingzakerBut.setBackgroundResource(R.color.colorfill);
                StartdAd();
            }
        });
        addzakerBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
                getcolor();
                addzakerBut.setBackgroundResource(R.color.colorfill);
                StartdAd();

            }
        });

        RecentzakerBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(2);
                getcolor();
                RecentzakerBut.setBackgroundResource(R.color.colorfill);
                StartdAd();
            }
        });
        MsaaazakerBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(3);
                getcolor();
                MsaaazakerBut.setBackgroundResource(R.color.colorfill);
                StartdAd();

            }
        });

        ShabahzakerBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(4);
                getcolor();
                ShabahzakerBut.setBackgroundResource(R.color.colorfill);
                StartdAd();
            }
        });

    }


    /**
     * Maps a page index to its button, 0 to 3 in button order; any other value highlights
     * ShabahzakerBut. getcolor runs first to clear the previous highlight.
     */
    private void getButtonsColor(int zakerAP) {
        if (zakerAP == 0) {
            getcolor();
            SettingzakerBut.setBackgroundResource(R.color.colorfill);

        } else if (zakerAP == 1) {
            getcolor();
            addzakerBut.setBackgroundResource(R.color.colorfill);

        } else if (zakerAP == 2) {
            getcolor();
            RecentzakerBut.setBackgroundResource(R.color.colorfill);

        } else if (zakerAP == 3) {
            getcolor();
            MsaaazakerBut.setBackgroundResource(R.color.colorfill);

        } else {
            getcolor();
            ShabahzakerBut.setBackgroundResource(R.color.colorfill);

        }
    }

    /**
     * "G", which is also the default when the preference is unset, uses index 0 and labelback;
     * "GR" uses index 1 and labelback1; any other string uses index 2 and labelback2. This also
     * wipes any colorfill highlight.
     */
    private void getcolor() {
        String colorname = preferences.getString("colorChoosed", "G");
        if (colorname.equals("G")) {
            mainLinearlayout.setBackgroundResource(mColorsNmes[0]);
            maintableRow.setBackgroundResource(R.drawable.labelback);
            addzakerBut.setBackgroundResource(R.drawable.labelback);
            SettingzakerBut.setBackgroundResource(R.drawable.labelback);
            RecentzakerBut.setBackgroundResource(R.drawable.labelback);
            MsaaazakerBut.setBackgroundResource(R.drawable.labelback);
            ShabahzakerBut.setBackgroundResource(R.drawable.labelback);

        } else if (colorname.equals("GR")) {
            mainLinearlayout.setBackgroundResource(mColorsNmes[1]);
            maintableRow.setBackgroundResource(R.drawable.labelback1);
            addzakerBut.setBackgroundResource(R.drawable.labelback1);
            SettingzakerBut.setBackgroundResource(R.drawable.labelback1);
            RecentzakerBut.setBackgroundResource(R.drawable.labelback1);
            MsaaazakerBut.setBackgroundResource(R.drawable.labelback1);
            ShabahzakerBut.setBackgroundResource(R.drawable.labelback1);

        } else {
            mainLinearlayout.setBackgroundResource(mColorsNmes[2]);
            maintableRow.setBackgroundResource(R.drawable.labelback2);
            addzakerBut.setBackgroundResource(R.drawable.labelback2);
            SettingzakerBut.setBackgroundResource(R.drawable.labelback2);
            RecentzakerBut.setBackgroundResource(R.drawable.labelback2);
            MsaaazakerBut.setBackgroundResource(R.drawable.labelback2);
            ShabahzakerBut.setBackgroundResource(R.drawable.labelback2);
        }
    }

    @Override
    protected void onDestroy() {
        mInterstitial.destroy();
        exitmInterstitial.destroy();
        super.onDestroy();
    }


    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    /**
     * After back was pressed, closing the ad leaves the activity.
     */
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        if (adflag == 1) {
            finish();
        }
    }

    /**
     * A failure after back press also finishes, so leaving does not depend on the exit ad
     * appearing.
     */
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        if (adflag == 1) {
            finish();
        }
    }

    // Methods to implement InterstitialAdListener interface.
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Skipped once back was pressed, so a late load does not interrupt the exit.
        if (interstitial.isReady() && adflag != 1) {
            mInterstitial.show(); // show the ad if it is ready
        }
    }

    public void onInterstitialShown(MoPubInterstitial interstitial) {

    }

    public void onBackPressed() {

        // Without a ready exit ad the activity closes at once; otherwise the ad shows and its
        // dismissal finishes. adflag is set in both cases.
        if (!exitmInterstitial.isReady()) {
            finish();
        } else {
            exitmInterstitial.show();
        }
        adflag = 1;

    }


// Load a new interstitial at most once every three minutes
private  void StartdAd(){

    currenttime=System.currentTimeMillis();
    // Example: with startapp at 1,000,000 ms, a tap at 1,100,000 does nothing. A tap at 1,200,000
    // reloads and moves startapp there, so the next reload waits until 1,380,000.
    if(currenttime>=startapp+180000) {
        // Replaces the current interstitial; onInterstitialLoaded shows it once ready.
        mInterstitial = new MoPubInterstitial(MainActivity.this, "YOUR_MOPUB_EXIT_INTERSTITIAL_AD_UNIT_ID");
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();
        startapp = System.currentTimeMillis();
    }

}
//For Exit Ad
    private void exitInterstitial(){
        exitmInterstitial = new MoPubInterstitial(MainActivity.this, "YOUR_MOPUB_EXIT_INTERSTITIAL_AD_UNIT_ID");
        exitmInterstitial.setInterstitialAdListener(this);
        exitmInterstitial.load();
    }


}
