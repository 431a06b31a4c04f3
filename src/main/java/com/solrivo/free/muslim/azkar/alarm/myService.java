package com.solrivo.free.muslim.azkar.alarm;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrivo.free.muslim.azkar.LogoaActivity;
import com.solrivo.free.muslim.azkar.R;
import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

// Service that shows the floating zaker view
@SuppressLint("ResourceAsColor")
public class myService extends Service {
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    private TextView TV,TV1,TV2;
    private WindowManager windowManager;
    private LinearLayout mainRlayout,mainRlayout2;
    private LinearLayout.LayoutParams params2;
    private Button closeicon,closeicon2;
    private ArrayList<ArrayList<Object>> getAzkarRepetition;
    private int  getRandomZaker,fontsize,getMaxNumbe,gettimeBYS,ZakerRandomId;
    private String setDialogText,getcolor,zakertype,getLang,Azkaralshabh,Azkaralmassa;
    private DatabaseAdapter AdDB;
    private Context context;
    private Typeface face;
    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // initialization() must run first because zakertype, the texts and the font it loads drive
        // the branch below.
        initialization();
        context = this;
        params2=new LinearLayout.LayoutParams(35,35);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // TYPE_PHONE draws an overlay above other apps. FLAG_NOT_FOCUSABLE lets key input go to
        // the window behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,   // not focus
                PixelFormat.TRANSLUCENT);

// set the floating view's position to the right top of screen
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        // With Gravity.RIGHT, x is measured from the right edge.
        params.x = 10; // set view's x position to 10px
        params.y = 100; // set view's y position to 100px
        // zakertype is the value AlarmReceiver stored. Any value other than "1", "2" or "3" shows
        // the random ticker, and null throws here.
        if(zakertype.equals("1")){
//---------------------------------------------- for Sabah
            mainRlayout=new LinearLayout(this);
            TV1 = new TextView(this);
            TV1.setText(Html.fromHtml("<font color='black'><b>"+Azkaralshabh+"</b></font>"));
            TV1.setTypeface(face);
            TV1.setTextSize(25);
            TV1.setGravity(Gravity.CENTER);
            TV1.setBackgroundResource(R.drawable.labaltextbackpic);
// set the close icon
            closeicon=new Button(this);
            closeicon.setBackgroundResource(R.drawable.closeicon);
            mainRlayout.addView(closeicon,params2);
            mainRlayout.addView(TV1);
            TV1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The morning view writes 4 and the evening view writes 3. The value goes to
                    // both SharedPreferences and the database before LogoaActivity opens.
                    editor.putInt("zakerActivity", 4);
                    editor.commit();
                    AdDB.updateIntPreferences("zakerActivity", 4);
                    // Stopping the service triggers onDestroy, which removes this overlay.
                    stopService(new Intent(myService.this,myService.class));
                    Intent azkarintent =new Intent(myService.this,LogoaActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service
                    // context.
                    azkarintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(azkarintent);
                }
            });
            closeicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopService(new Intent(myService.this,myService.class));
                }
            });
            windowManager.addView(mainRlayout, params);
        }else if (zakertype.equals("2")){
            // for masaa
            mainRlayout2=new LinearLayout(this);
            TV2 = new TextView(this);
            TV2.setText(Html.fromHtml("<font color='black'><b>"+Azkaralmassa+"</b></font>"));
            TV2.setTypeface(face);
            TV2.setTextSize(25);
            TV2.setGravity(Gravity.CENTER);
            TV2.setBackgroundResource(R.drawable.labaltextbackpic);
// set the close icon
            closeicon2=new Button(this);
            closeicon2.setBackgroundResource(R.drawable.closeicon);
            mainRlayout2.addView(closeicon2,params2);
            mainRlayout2.addView(TV2);
            TV2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editor.putInt("zakerActivity", 3);
                    editor.commit();
                    AdDB.updateIntPreferences("zakerActivity", 3);
                    stopService(new Intent(myService.this, myService.class));
                    Intent azkarintent =new Intent(myService.this,LogoaActivity.class);
                    azkarintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(azkarintent);
                }
            });
            closeicon2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopService(new Intent(myService.this,myService.class));
                }
            });
            windowManager.addView(mainRlayout2, params);
        } else if (zakertype.equals("3")){
            // No view is created here, so onDestroy has nothing to remove.
            AdDB.clearRecent();
            stopService(new Intent(this,myService.class));
        }
        else{
//---------------------------------------------- for normal Ticker
            if (setDialogText.equals("no")) checksetDialogText();// check if dialog text not contain text to get another random dialog text
            TV = new TextView(this);
            TV.setText(Html.fromHtml("<font color='black'><b>" + setDialogText + "</b></font>"));
            TV.setBackgroundResource(R.drawable.labelback1);
            // With the default fontsize of 23, the text size is 18.
            TV.setTextSize(fontsize - 5);
            TV.setTypeface(face);
            TV.setTextColor(getResources().getColor(R.color.fontcolo));
            // ZakerShowtime is in seconds. The default of 10 closes the overlay after 10,000 ms.
            closedialogafter(gettimeBYS * 1000L);
            insertInRecent(ZakerRandomId);
            // This replaces the background set on TV above.
            changebuttonscolor(getcolor);
            TV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopService(new Intent(myService.this, myService.class));
                }
            });
            windowManager.addView(TV, params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each branch creates at most one of these views. The null checks skip the ones that were
        // never added.
        if (TV != null) windowManager.removeView(TV);
        if (mainRlayout != null) windowManager.removeView(mainRlayout);
        if (mainRlayout2 != null) windowManager.removeView(mainRlayout2);
        if (timer != null) timer.cancel();
    }

    private void closedialogafter(long timeMs){
        // The task runs on the Timer's own thread and stops the service from there. onDestroy
        // cancels it when the overlay is closed first.
        timer = new Timer();
        timer.schedule( new TimerTask() {
            @Override
            public void run() {
                stopService(new Intent(myService.this,myService.class));

            }
        }, timeMs);

    }

    /**
     *  get variabels from DB and preferences (zaker type ,zaker that will user see it, language )
     * */
    private void initialization() {
        AdDB= new DatabaseAdapter(this);
        zakertype = AdDB.getStrPreferences("zakertype");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();
        // Defaults apply when unset: font size 23, 10 seconds shown, color "G", language "ar".
        fontsize = preferences.getInt("fontsize", 23);
        gettimeBYS=preferences.getInt("ZakerShowtime",10);
        getcolor=preferences.getString("colorChoosed","G");
        getLang=preferences.getString("Lang","ar");
         face = Typeface.createFromAsset(getAssets(),"fonts/font29.ttf");
        getAzkarRepetition = new ArrayList<ArrayList<Object>>();
        getAzkarRepetition.addAll(AdDB.GetZakerRepetition());
        getMaxNumbe=getAzkarRepetition.size();
        // randInt is inclusive at both ends. The repetition list must be non-empty, or randInt(0,
        // -1) throws.
        getRandomZaker =randInt(0,getMaxNumbe-1);
        // Column 0 of each row holds the zaker id as text.
        ZakerRandomId=Integer.parseInt(getAzkarRepetition.get(getRandomZaker).get(0).toString());
        // "ar" reads column Zaker and "en" reads ZakerEng. Every other language reads Zakerur.
        if (getLang.equals("ar")){
            setDialogText=AdDB.getZakerByID(ZakerRandomId,"Zaker");
            // The <br> splits the label over two lines when passed through Html.fromHtml.
            Azkaralshabh="\u0627\u0630\u0643\u0627\u0631  <br> \u0627\u0644\u0635\u0628\u0627\u062d";
            Azkaralmassa="\u0627\u0630\u0643\u0627\u0631  <br> \u0627\u0644\u0645\u0633\u0627\u0621";
        }else if (getLang.equals("en")){
            setDialogText=AdDB.getZakerByID(ZakerRandomId,"ZakerEng");
            Azkaralshabh="Azkar  <br> alsabah";
            Azkaralmassa="Azkar  <br> almssa";
        }else {
            setDialogText=AdDB.getZakerByID(ZakerRandomId,"Zakerur");
            Azkaralshabh="\u0627\u0630\u0643\u0627\u0631  <br> \u0635\u0628\u062d \u06a9\u06d2";
            Azkaralmassa="\u0627\u0630\u0643\u0627\u0631  <br> \u0634\u0627\u0645 \u06a9\u06d2";
        }
    }
    /**
     * @param min min number
     * @param max max number
     * @return random number between min and max
     * */
    public static int randInt(int min, int max) {
// NOTE: Usually this should be a field rather than a method
// variable so that it is not re-seeded every call.
        Random rand = new Random();
// nextInt is normally exclusive of the top value,
// so add 1 to make it inclusive
        int randomNum = rand.nextInt((max - min) + 1) + min;
        // randInt(0, 4) yields 0 to 4. If max is below min, the bound is 0 or less and nextInt
        // throws.
        return randomNum;
    }

    /**
     * insert the zaker arrays in Recent table to avoid repeat it again in short time
     * @param zakerId -> the id of zaker
     */
    public void insertInRecent(int zakerId) {
        AdDB.insertRowRecent(zakerId, 0);
    }
    /**
     *  changebuttonscolor : set dialog background according what color user choose it
     * @param colorname -> color key the string value like "G" or "GR"
     */
    private void changebuttonscolor(String colorname) {
        // This reads the field getcolor rather than colorname; the only call passes the same
        // value. "G" gives labelback, "GR" gives labelback1, and anything else gives labelback2.
        if (getcolor.equals("G")) {
            TV.setBackgroundResource(R.drawable.labelback);
        }
        else if (getcolor.equals("GR")) {
            TV.setBackgroundResource(R.drawable.labelback1);
        } else {
            TV.setBackgroundResource(R.drawable.labelback2);
        }
    }

// check dialog text if it contain actual text or not ->
// on case it store "no" it will select other random dialog texts, up to getMaxNumbe - 1 tries
    private void checksetDialogText() {
        // There are getMaxNumbe - 1 tries, so a single-row list gets none. Each language stops at
        // the first draw that has text.
        for (int i=0; i<getMaxNumbe-1;i++){
            getRandomZaker =randInt(0,getMaxNumbe-1);
            ZakerRandomId=Integer.parseInt(getAzkarRepetition.get(getRandomZaker).get(0).toString());
            if (getLang.equals("ar")) {
                setDialogText=AdDB.getZakerByID(ZakerRandomId,"Zaker");
                if (!setDialogText.equals("no"))return;
            }else if (getLang.equals("en")){
                setDialogText=AdDB.getZakerByID(ZakerRandomId,"ZakerEng");
                if (!setDialogText.equals("no"))return;
            }else {
                setDialogText=AdDB.getZakerByID(ZakerRandomId,"Zakerur");
                if (!setDialogText.equals("no"))return;
            }
        }
    }

}
