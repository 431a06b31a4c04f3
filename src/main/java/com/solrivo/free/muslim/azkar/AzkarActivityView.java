/*
 * Shows one of two zaker lists, each entry followed by its repetition count, in the language and
 * font size held in the default shared preferences. onCreateView reads those preferences, calls
 * loadAzkar to fill both lists from DatabaseAdapter, then uses the "page" argument to pick which
 * list becomes views. Each entry becomes a text view plus a table row holding a count label, and
 * both are appended to the zakerlayout container in list order.
 */
package com.solrivo.free.muslim.azkar;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.solrivo.free.muslim.azkar.database.DatabaseAdapter;

import java.util.ArrayList;

//this activity  will contain the zaker view 
public class AzkarActivityView extends Fragment {
	private LinearLayout MyLinerLayout;
	private View view ;  
	private TextView labelTextView ; 
    private TextView rowTextView ;
    private ArrayList<ArrayList<Object>> getAzkarAlsabah ;
	private ArrayList<ArrayList<Object>> getAzkarAlmasaa ;
	private DatabaseAdapter AdDB;
	private String getZakeText , getZakeRep , getLang ;
	private int getFragmentIndex , NuRows  , fontsize ;
	private Typeface face  ; 
	private TableRow TR ;
	public SharedPreferences preferences ;
	public SharedPreferences.Editor editor ;


	@SuppressLint("NewApi")
	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) { 
		preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		editor = preferences.edit() ;
		// Defaults to 23 when unset; setTextSize below reads the value in scaled pixels.
		fontsize = preferences.getInt("fontsize",23 );
		getLang = preferences.getString("Lang", "ar"); 
		// Runs before the page index is read, so both lists are loaded whichever page this
		// fragment shows.
		loadAzkar (getLang);
		view = inflater.inflate(R.layout.azkaractivityview, container, false);
		// getArguments() is non-null only if the fragment was given a bundle, as
		// FragmentPageAdapter does with 0 for position 4 and 1 for position 3; a bundle without
		// "page" yields 0.
		getFragmentIndex = getArguments().getInt("page"); 

		face=Typeface.createFromAsset(getActivity().getAssets(), "fonts/font07.otf"); 


		MyLinerLayout =view.getRootView().findViewById(R.id.zakerlayout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT ,
				LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams params2 = new TableRow.LayoutParams(
				LayoutParams.WRAP_CONTENT,         
				LayoutParams.WRAP_CONTENT);

		// Page 0 shows the list loaded with 0 in loadAzkar; every other value shows the one loaded
		// with 1.
		if(getFragmentIndex==0)
		{
			NuRows = getAzkarAlsabah.size() ;
		}
		else
		{
			NuRows = getAzkarAlmasaa.size() ;
		}

		for(int i=0 ; i < NuRows ; i++){

			rowTextView = new TextView(getActivity());
			rowTextView.setId(i);
			
			if(getFragmentIndex==0)
			{
				// Each row from the database is read by position: index 1 holds the text and index
				// 2 the repetition count, both turned into strings.
				getZakeText = getAzkarAlsabah.get(i).get(1).toString() ;
				getZakeRep = getAzkarAlsabah.get(i).get(2).toString() ;
			}
			else
			{
				getZakeText = getAzkarAlmasaa.get(i).get(1).toString() ;
				getZakeRep = getAzkarAlmasaa.get(i).get(2).toString() ;
			}
			
			rowTextView.setText(getZakeText) ;
			rowTextView.setBackgroundResource(R.drawable.textback); 
			rowTextView.setTextColor(getResources().getColor(R.color.fontcolo));
			rowTextView.setTypeface(face);
			rowTextView.setTextSize(fontsize);
			rowTextView.setPadding(25,35,35,25); 
			
			labelTextView = new TextView(getActivity()); 
			labelTextView.setText(getZakeRep) ;
			labelTextView.setTypeface(face);
			labelTextView.setGravity(Gravity.CENTER); 
			labelTextView.setBackgroundResource(R.drawable.labaltextbackpic);
			labelTextView.setTextAppearance(getActivity(),R.style.labelTextViewStyle);

			TR = new TableRow(getActivity()); //here is the new row
			TR.setBackgroundResource(R.drawable.trtextback);
			TR.addView(labelTextView,params2); 
			TR.setPadding(35, 0, 0, 0);

			//here we add the text view and the repetition row
			MyLinerLayout.addView(rowTextView,params); 
			// Each entry adds two children in this order, so three entries leave six views: text,
			// row, text, row, text, row.
			MyLinerLayout.addView(TR,params);
		}

		return view;
	}
	//-----------------------------------------------------
	private void loadAzkar (String getzakerLang)
	{  
		// Both lists are recreated on every call, so a rebuilt view does not carry over entries
		// from an earlier one.
		AdDB = new DatabaseAdapter(getActivity()); 
		getAzkarAlsabah = new ArrayList <ArrayList <Object> >();
		getAzkarAlmasaa = new ArrayList <ArrayList <Object> >();
		// "ar" and "en" each pick their own string pair; any other language code, including an
		// unexpected one, falls to the "ZakerUr"/"UrNu" pair. The first argument 0 fills the list
		// shown for page 0, and 1 fills the other list.
		if(getzakerLang.equals("ar"))
		{
			getAzkarAlsabah.addAll(AdDB.GetShabhMasaaZaker(0,"Zaker","ArbNu")); // get the data from DB
			getAzkarAlmasaa.addAll(AdDB.GetShabhMasaaZaker(1,"Zaker","ArbNu")); // get the data from DB 
		}else if (getzakerLang.equals("en"))
		{ 
			getAzkarAlsabah.addAll(AdDB.GetShabhMasaaZaker(0,"ZakerEng","EngUn")); // get the data from DB
			getAzkarAlmasaa.addAll(AdDB.GetShabhMasaaZaker(1,"ZakerEng","EngUn")); // get the data from DB
		}
		else
		{ 
			getAzkarAlsabah.addAll(AdDB.GetShabhMasaaZaker(0,"ZakerUr","UrNu")); // get the data from DB
			getAzkarAlmasaa.addAll(AdDB.GetShabhMasaaZaker(1,"ZakerUr","UrNu")); // get the data from DB
		}

	}
}
