/*
 * Lists the recent azkar for the language in the "Lang" preference, fetched through
 * DatabaseAdapter with the key "Zaker", "ZakerEng" or "Zakerur". Each entry adds a text row plus
 * an inflated panel of three radio buttons for repetition levels 1, 2 and 3, pre-checked from the
 * stored count. A first loop builds and adds all views, and a second loop finds each panel by id
 * to attach listeners that rewrite that entry's repetition rows.
 */
package com.solrivo.free.muslim.azkar;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import java.util.ArrayList;

public class RecentListActivity extends Fragment {
    private DatabaseAdapter AdDB;
    private View view;
    private int fontsize;
    public String getcolor;
    private TextView recentZakerData;
    public String datainlist;
    private LinearLayout MyLinerLayout;
    private Typeface face;
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;
    private PopupWindow popupwindow;
    private String zakerLang;
    private RadioGroup radioGroup;
    private RadioButton highRadio;
    private RadioButton mediumRadio;
    private RadioButton lowRadio;
    private ArrayList<ArrayList<Object>> getAzkarRecent;
    private String getLang;
    private String getZakeText;
    private int NuRows;
    private TextView rowTextView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = preferences.edit();
        // Text size falls back to 23 when never set.
        fontsize = preferences.getInt("fontsize", 23);
        getcolor = preferences.getString("colorChoosed", "G");
        getLang = preferences.getString("Lang", "ar");
        // Must run before loadRecentList, which queries with zakerLang.
        zakerLang = getlangauge(getLang);
        view = inflater.inflate(R.layout.recentlistactivity, container,

                false);

        MyLinerLayout = view.getRootView().findViewById(
                R.id.rescentzakerlayout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        loadRecentList();
        face = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/font07.otf");
        // Column 1 of each returned row is the text shown; an empty result adds no rows.
        NuRows = getAzkarRecent.size();
        for (int i = 0; i < NuRows; i++) {
            getZakeText = getAzkarRecent.get(i).get(1).toString();

            rowTextView = new TextView(getActivity());
            rowTextView.setId(i);
            rowTextView.setText(getZakeText);
            rowTextView.setTextSize(fontsize);
            rowTextView.setTextColor(getResources().getColor(R.color.fontcolo));
            rowTextView.setBackgroundResource(R.drawable.labeltextback);
            rowTextView.setTypeface(face);
            rowTextView.setPadding(25, 25, 25, 25);



            // Get the LayoutInflater service
            LayoutInflater inflater2 = (LayoutInflater) getActivity().getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflate the custom layout/view
            View customView = inflater2.inflate(R.layout.repetitionpopupmenu, null);
            recentZakerData = customView.findViewById(R.id.recentZakerData);
            recentZakerData.setText(getZakeText);
            // repetition views get ids offset by 41 so getbutton can find them
            customView.setId(i+41);

            highRadio=customView.findViewById(R.id.highRep);
            mediumRadio=customView.findViewById(R.id.medomRep);
            lowRadio=customView.findViewById(R.id.lowRep);

            // Must follow the three lookups above, since changebuttonscolor paints whatever radio
            // buttons the fields hold now.
            changebuttonscolor(getcolor);

            // A count of 1 checks low and 2 checks medium; any other count, such as 0, checks
            // high. Each call opens a new DatabaseAdapter and repeats the id lookup.
            if (getzakerRepNu(getZakeText, zakerLang) == 1) {
                lowRadio.setChecked(true);
                mediumRadio.setChecked(false);
                highRadio.setChecked(false);

            } else if (getzakerRepNu(getZakeText, zakerLang) == 2) {
                lowRadio.setChecked(false);
                mediumRadio.setChecked(true);
                highRadio.setChecked(false);


            } else {
                lowRadio.setChecked(false);
                mediumRadio.setChecked(false);
                highRadio.setChecked(true);

            }



            MyLinerLayout.addView(rowTextView, params);
            MyLinerLayout.addView(customView, params);
        }

        // Runs only after every panel is added, so lookup by id can reach them.
        for (int w=0;w<NuRows;w++){
            getbutton(w+41);
        }


        return view;
    }

    /**
     * Also stores the result in the zakerLang field: "ar" gives "Zaker", "en" gives "ZakerEng",
     * and any other code gives "Zakerur".
     */
    private String getlangauge(String setLang) {
        if (setLang.equals("ar"))
            zakerLang = "Zaker";
        else if (setLang.equals("en"))
            zakerLang = "ZakerEng";
        else
            zakerLang = "Zakerur";

        return zakerLang;
    }

    public void getbutton(int buttonid){
        // Kept as finals so each listener reads its own panel's text, not the shared fields that
        // later rows overwrite.
        final View getbutton=view.getRootView().findViewById(buttonid);
        final TextView RecentZakerData = getbutton.findViewById(R.id.recentZakerData);


        radioGroup = getbutton.findViewById(R.id.radioRep);

        highRadio=getbutton.findViewById(R.id.highRep);
        mediumRadio=getbutton.findViewById(R.id.medomRep);
        lowRadio=getbutton.findViewById(R.id.lowRep);


        highRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtoRepTable(RecentZakerData.getText().toString(), 3);
            }
        });

        mediumRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtoRepTable(RecentZakerData.getText().toString(), 2);
            }
        });

        lowRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtoRepTable(RecentZakerData.getText().toString(), 1);
            }
        });

    }

    private void loadRecentList() {

        // get access to Database
        AdDB = new DatabaseAdapter(getActivity());
        getAzkarRecent = new ArrayList<>();
        getAzkarRecent.addAll(AdDB.GetRecentList(zakerLang));


    }
    /**
     * Resolves the entry's id from its text and language, calls deleterow for it, then inserts one
     * zero row per level: 3 for high, 2 for medium, 1 for any other value. Example: switching from
     * high to low leaves one inserted row.
     */
    private void addtoRepTable(String zakerdata, int reptime){
        int getid;
        AdDB = new DatabaseAdapter(getActivity());
        getid = AdDB.getNewZakerID(zakerdata, zakerLang);
        if (reptime == 3) {
            AdDB.deleterow(getid);
            for (int i = 0; i < 3; i++) {
                AdDB.insertRowRepetition(getid, 0);
            }

        } else if (reptime == 2) {
            AdDB.deleterow(getid);

            for (int i = 0; i < 2; i++) {
                AdDB.insertRowRepetition(getid, 0);
            }
        } else {
            AdDB.deleterow(getid);
            AdDB.insertRowRepetition(getid, 0);

        }

    }


    /**
     * The count is looked up by id, which is found from the displayed text.
     */
    private int getzakerRepNu(String zakerdata, String zakerLang) {
        int getid;
        AdDB = new DatabaseAdapter(getActivity());
        getid = AdDB.getNewZakerID(zakerdata, zakerLang);
        return AdDB.getZakerRepCount(getid);
    }

    /**
     * Uses the getcolor field read in onCreateView, with the same three themes as MainActivity:
     * "G" gives labelback, "GR" gives labelback1, and anything else gives labelback2.
     */
    private void changebuttonscolor(String colorname) {


        if(getcolor.equals("G")){
            highRadio.setBackgroundResource(R.drawable.labelback);
            mediumRadio.setBackgroundResource(R.drawable.labelback);
            lowRadio.setBackgroundResource(R.drawable.labelback);

        }
        else if(getcolor.equals("GR")) {
            highRadio.setBackgroundResource(R.drawable.labelback1);
            mediumRadio.setBackgroundResource(R.drawable.labelback1);
            lowRadio.setBackgroundResource(R.drawable.labelback1);

        }else {
            highRadio.setBackgroundResource(R.drawable.labelback2);
            mediumRadio.setBackgroundResource(R.drawable.labelback2);
            lowRadio.setBackgroundResource(R.drawable.labelback2);

        }
    }
}
