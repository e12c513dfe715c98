/*
 * Builds a menu of sports score links from a fixed in-memory list and opens the chosen link in
 * Web_View. createLinks fills the shared list `regular` first, and onCreate then walks it in order
 * to build the screen. Entries with an icon go into horizontal rows, and entries with drawable id
 * -1 become full-width section title buttons, with an extra banner ad before every second title.
 * Each link view carries its list index as a tag, which onClick parses back to look up the URL.
 * Two static counters space out the ads and carry over to later instances of the activity in the
 * same process.
 */
package com.rallador.livescore;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.rallador.sportslive.JFBAdd;
import com.rallador.sportslive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener, so all link views share the onClick below and tell themselves
 * apart only by their tag.
 */
public class Score_MainActivity extends AppCompatActivity implements View.OnClickListener
{

	/**
	 * List order matters: a position in this list is the tag stored on its view, so the list must
	 * not change between onCreate and a click.
	 */
	List<dataObj> regular;
	AlertDialog.Builder builder;
	/**
	 * Counts link taps; being static, it carries over when the activity is recreated. Starting at
	 * 1, the 2nd, 4th, 6th tap and so on load an interstitial.
	 */
	public static int clickcount = 1;
	/**
	 * Counts section titles drawn; static like clickcount, so reopening the activity continues the
	 * even/odd pattern instead of starting over.
	 */
	public static int count = 1;
	JFBAdd mFbAdd;
	//Ui for banner add
	private com.facebook.ads.AdView adView;

	/**
	 * createLinks must run before the build loop, because the loop reads `regular` and would fail
	 * on a null list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.score_main);



//****************************************************************************

		// Facebook Banner add code

		//UI for the banner add

		adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.fbbanr), AdSize.BANNER_HEIGHT_50);

		// Find the Ad Container
		LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

		// Add the ad view to banner_container
		adContainer.addView(adView);

		// Request an ad
		adView.loadAd();

//******************************************************************************


		//Creating Links
		createLinks();


		//Changing some of GUI programmatically
		float dimension = 10;
		Resources resources = getResources();
		// Converts 10dp to pixels for the current screen; at a density of 2.0 this gives 20px,
		// which Math.round keeps as 20.
		float valu = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, resources.getDisplayMetrics());
		// One params object is shared by every row, so each row gets the same wrap-content size
		// and top margin.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(0, Math.round(valu), 0, 0);





		// Rows and section titles are appended to this container in list order, so the screen
		// keeps the order of createLinks.
		LinearLayout layout1 = findViewById(R.id.lay1);

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setLayoutParams(param);

		// Builds rows in one pass: link views collect in the current row until a line-break flag
		// moves it into lay1.
		for (int g = 0; g < regular.size(); g++)
		{
			// A drawable id of -1 marks a section header entry rather than a link.
			if (regular.get(g).getDrawable_id() != -1)
			{
				View view3 = layoutInflater.inflate(R.layout.sp1, null);
				// The index is stored as a string because onClick reads it back with toString and
				// Integer.parseInt.
				view3.setTag(String.valueOf(g));
				ImageView im = view3.findViewById(R.id.image1);
				im.setImageResource(regular.get(g).getDrawable_id());
				TextView txt = view3.findViewById(R.id.text1);
				txt.setText(regular.get(g).getName());
				view3.setOnClickListener(this);
				linearLayout.addView(view3);
				// A flag of 1 ends the row. A row is only attached to lay1 here, so links after
				// the last flagged entry are never shown.
				if (regular.get(g).getLin_break() == 1)
				{
					layout1.addView(linearLayout);
					// A fresh row is needed because the previous LinearLayout now has lay1 as its
					// parent and a view cannot be added twice.
					linearLayout = new LinearLayout(this);
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
					linearLayout.setLayoutParams(param);
				}
			} else
			{
				Button title = (Button) layoutInflater.inflate(R.layout.title, null);
				// Title buttons are 45dp tall with a 20dp top gap, each converted to pixels for
				// this screen.
				float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, resources.getDisplayMetrics());
				float marg = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, resources.getDisplayMetrics());
				LinearLayout.LayoutParams block = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.round(height));

				block.setMargins(0, Math.round(marg), 0, 0);
				title.setLayoutParams(block);
				title.setText("" + regular.get(g).getName());
				// Skipping count 1 and taking only even counts places an ad before the 2nd, 4th,
				// 6th title, never before the first. For example, titles 1 to 4 see counts 1, 2,
				// 3, 4 and get ads before titles 2 and 4.
				if (count != 1)
				{
					if (count % 2 == 0)
					{
						layout1.addView(getbannerad2());

					}
				}

				// Incremented whether or not an ad was added, so the even/odd spacing follows the
				// number of titles.
				count++;
				layout1.addView(title);


			}


		}
	}


	/**
	 * Releases both the layout banner and any interstitial before the activity goes away. Banners
	 * created by getbannerad2 are not tracked in a field, so this method does not destroy them.
	 */
	@Override
	public void onDestroy()
	{
		//Destroying the banner ad

		if (adView != null)
		{
			adView.destroy();
		}

		//Destroying interstitial add
		if (mFbAdd != null)
		{
			// Only the most recently created interstitial is referenced here, since each even tap
			// replaces mFbAdd.
			mFbAdd.Destroy();
		}
		super.onDestroy();
	}


	// Creating links

	public void createLinks()
	{

		// Each entry gives a display name, a URL, a drawable id (-1 for a header) and a row-break
		// flag (1 ends the current row). Rebuilding the list on each call keeps indices starting
		// at 0.
		regular = new ArrayList<>();


		//Live Score Data
		regular.add(new dataObj("Sofa Score", "https://www.sofascore.com/", R.drawable.sofa_score, 0));
		// Rows hold links up to the next flag of 1. Here the first row ends at the fourth entry
		// and holds four icons; header entries carry a flag of 1, but the builder never reads it
		// for them.
		regular.add(new dataObj("Flash Score", "https://www.flashscore.in/", R.drawable.flash_score, 0));
		regular.add(new dataObj("Live Score", "https://www.livescore.com/", R.drawable.live_score, 0));
		regular.add(new dataObj("Espn Cricinfo", "https://www.espncricinfo.com/", R.drawable.espn_cricenfo, 1));
		regular.add(new dataObj("CrickBuzz", "https://m.cricbuzz.com/", R.drawable.crickbuzz, 0));
		regular.add(new dataObj("IPL", "https://www.iplt20.com/", R.drawable.ipl, 0));
		regular.add(new dataObj("BasketBall24", "https://www.basketball24.com/", R.drawable.basketball, 0));
		regular.add(new dataObj("Tennis24", "https://www.tennis24.com/", R.drawable.teniis, 1));
		regular.add(new dataObj("BBC Sport", "https://www.bbc.com/sport/", R.drawable.bbc_sport, 0));
		regular.add(new dataObj("Golf Live", "https://www.golflive24.com", R.drawable.golf_live, 0));
		regular.add(new dataObj("SportKeeda", "https://www.sportskeeda.com/", R.drawable.sport_keeda, 1));


		//Football Link data
		regular.add(new dataObj("FOOTBALL", "", -1, 1));
		regular.add(new dataObj("All Football", "https://www.cbssports.com/soccer/", R.drawable.allfootball, 0));
		regular.add(new dataObj("Live Score", "https://www.livescore.com/#/soccer/", R.drawable.live_score, 0));
		regular.add(new dataObj("Flash Score", "https://www.flashscore.in/football/", R.drawable.flash_score, 0));
		regular.add(new dataObj("Score24", "https://www.soccer24.com/", R.drawable.score24, 1));
		regular.add(new dataObj("Goal", "https://www.goal.com/en-us/live-scores", R.drawable.goal, 0));
		regular.add(new dataObj("Fifa", "https://www.fifa.com/", R.drawable.fifa_copy, 0));
		regular.add(new dataObj("Sofa Score", "https://www.sofascore.com/", R.drawable.sofa_score, 1));


		//RUGBY Link data
		regular.add(new dataObj("RUGBY", "", -1, 1));
		regular.add(new dataObj( "Espn","https://www.espn.com/rugby/",R.drawable.espn,0));
		regular.add(new dataObj("Rugby cup","https://www.rugbyworldcup.com/2021",R.drawable.rugbyworldcup,0));
		regular.add(new dataObj( "Rugby Pass","https://www.rugbypass.com/",R.drawable.rugby_pass,0));
		regular.add(new dataObj( "Flash Score","https://www.flashscore.com/rugby-league/",R.drawable.flash_score,1));
		regular.add(new dataObj( "Live Score","https://www.livescore.in/rugby-union/",R.drawable.live_score,1));


		//Cricket Link data
		regular.add(new dataObj("CRICKET", "", -1, 1));
		regular.add(new dataObj("crickbuzz", "https://www.cricbuzz.com", R.drawable.crickbuzz, 0));
		regular.add(new dataObj("Espn Crickinfo", "https://www.espncricinfo.com", R.drawable.espn_cricenfo, 0));
		regular.add(new dataObj("Flash Score", "https://www.flashscore.in/cricket/", R.drawable.flash_score, 0));
		regular.add(new dataObj("IPL", "https://www.iplt20.com/", R.drawable.ipl, 1));
		regular.add(new dataObj("BBC", "https://www.bbc.com/sport/cricket", R.drawable.bbc_sport, 0));
		regular.add(new dataObj("ICC Cricket", "https://www.icc-cricket.com/", R.drawable.icc, 1));


		//Basketball Link data
		regular.add(new dataObj("BASKETBALL", "", -1, 1));
		regular.add(new dataObj("BasketBall24", "https://www.basketball24.com/", R.drawable.basketball, 0));
		regular.add(new dataObj( "Espn","https://www.espn.in/nba/",R.drawable.espn,0));
		regular.add(new dataObj("MSN","https://www.msn.com/en-us/Sports/basketball_nba",R.drawable.mns,0));
		regular.add(new dataObj("Fox Sports","https://www.foxsports.com/nba",R.drawable.fox_sport,1));
		regular.add(new dataObj("Sofa score", "https://www.sofascore.com/basketball", R.drawable.sofa_score, 0));
		regular.add(new dataObj("Live Score", "https://www.livescore.in/basketball/", R.drawable.live_score, 1));


		//BaseBall Link Data
		regular.add(new dataObj("BASEBALL", "", -1, 1));
		regular.add(new dataObj("MLB", "https://www.mlb.com/", R.drawable.mlb, 0));
		regular.add(new dataObj("BaseBall24", "https://www.baseball24.com/", R.drawable.basketball, 0));
		regular.add(new dataObj("MSN","https://www.msn.com/en-us/Sports/baseball_mlb",R.drawable.mns,0));
		regular.add(new dataObj( "Espn","https://www.espn.in/mlb/",R.drawable.espn,1));
		regular.add(new dataObj( "CBS Sports","https://www.cbssports.com/mlb/scoreboard/",R.drawable.cbcsports,0));
		regular.add(new dataObj( "Flash Score","https://www.flashscore.in/baseball/",R.drawable.flash_score,1));


		//Tennis Link Data
		regular.add(new dataObj("TENNIS", "",  -1, 1));
		regular.add(new dataObj("Tennis24","https://www.tennis24.com/",R.drawable.teniis,0));
		regular.add(new dataObj("Tennis World","https://www.tennisworldusa.org",R.drawable.tenisworld,0));
		regular.add(new dataObj("ATP", "https://www.atptour.com/", R.drawable.atp_tour, 0));
		regular.add(new dataObj("Live Score","https://www.livescore.in/tennis/",R.drawable.live_score,1));
		regular.add(new dataObj("Flash Score","https://www.flashscore.in/tennis/",R.drawable.flash_score,1));


		//Hockey Link Data
		regular.add(new dataObj("HOCKEY", "", -1, 1));
		regular.add(new dataObj( "Ice Hockey","https://www.icehockey24.com/",R.drawable.ice_hockey,0));
		regular.add(new dataObj("Sports Keeda","https://www.sportskeeda.com/hockey",R.drawable.sport_keeda,0));
		regular.add(new dataObj("Live Score","https://www.livescore.in/hockey/",R.drawable.live_score,0));
		regular.add(new dataObj( "FIH","https://fih.live/", R.drawable.fih,1));
		regular.add(new dataObj("Sofa Score", "https://www.sofascore.com/ice-hockey", R.drawable.sofa_score, 1));


		//Volley Ball Link Data
		regular.add(new dataObj("VOLLEYBALL", "", -1, 1));
		regular.add(new dataObj("VollyBall24","https://www.volleyball24.com/",R.drawable.volley_ball,0));
		regular.add(new dataObj("Mykhel","https://www.mykhel.com/topic/volleyball",R.drawable.my_khel,0));
		regular.add(new dataObj("Sofa Score","https://www.sofascore.com/volleyball",R.drawable.sofa_score,0));
		regular.add(new dataObj("Flash Score","https://www.flashscore.in/volleyball/",R.drawable.flash_score,1));
		regular.add(new dataObj("Live Score","https://www.livescore.in/volleyball/",R.drawable.live_score,1));


		//Table Tenis Link Data
		regular.add(new dataObj("TABLE TENNIS", "", -1, 1));
		regular.add(new dataObj("Ittf","https://www.ittf.com/",R.drawable.ittf,0));
		regular.add(new dataObj("Ultimate TT","https://www.ultimatetabletennis.in/",R.drawable.ultimate_table_tenis,0));
		regular.add(new dataObj("Sofa Score","https://www.sofascore.com/tennis",R.drawable.sofa_score,0));
		regular.add(new dataObj("Flash Score","https://www.flashscore.in/tennis/",R.drawable.flash_score,1));


		//Golf Link Data
		regular.add(new dataObj("GOLF", "", -1, 1));
		regular.add(new dataObj("Golf24","https://www.golflive24.com/",R.drawable.golf_live,0));
		regular.add(new dataObj("Espn","https://www.espn.in/golf/",R.drawable.espn,1));


	}

	@Override
	public void onClick(View v)
	{

		//Calling interstitial add
		if (clickcount % 2 == 0)
		{
			// A new ad helper is made on each even tap. This happens before the web activity
			// starts, so it runs before the user leaves this screen.
			mFbAdd = new JFBAdd();
			mFbAdd.intialise(this);
		}
		clickcount++;

		// Recovers the list index set as the tag in onCreate; views without a numeric tag would
		// throw here.
		int n = Integer.parseInt(v.getTag().toString());
		Intent inten = new Intent(this, Web_View.class);
		// Web_View reads this value under the same "url" key.
		inten.putExtra("url", regular.get(n).getLink());
		startActivity(inten);


	}


	/**
	 * Creates a vertical, full-width container holding a freshly loaded 50dp banner. It returns a
	 * new view on every call, so each section gets its own ad instance.
	 */
	public LinearLayout getbannerad2()
	{
		//UI for the banner add2

		com.facebook.ads.AdView bannerAd = new com.facebook.ads.AdView(Score_MainActivity.this, getResources().getString(R.string.fbbanr), AdSize.BANNER_HEIGHT_50);

		// Container for the ad
		LinearLayout banenr = new LinearLayout(Score_MainActivity.this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		banenr.setLayoutParams(param);
		banenr.setOrientation(LinearLayout.VERTICAL);


		// Request an ad and add it to the container
		bannerAd.loadAd();
		banenr.addView(bannerAd);
		return banenr;

	}
}
