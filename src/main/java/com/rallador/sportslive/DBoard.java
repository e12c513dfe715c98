/*
 * Builds a full-screen dashboard of tappable cards from a JSON config cached in the LiveSpPref
 * preferences under mmshikidata. onCreate parses that config into jobj and takes a '::'-separated
 * blocklist from it. It then calls findCountry, which looks up the device's location by IP. If the
 * country code or city matches a blocklist entry, the fgs text is hidden and
 * AppInstalled.showAppErrorDialog is called instead of building cards. Otherwise, and also when
 * the lookup fails, proceedTodashBoard inflates one dashitemm card per enabled flag into the
 * actiontem container. Most cards pass a section name to IActionListener.onClickSction; the ad
 * card and the Rate card open a market: link instead.
 */
package com.rallador.sportslive;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.rallador.mutoil.AppInstalled;
import com.rallador.sportslive.model.ActionListenerCallback;
import com.rallador.sportslive.model.ActionlistenerImplementation;
import com.rallador.sportslive.model.IActionListener;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DBoard extends AppCompatActivity {
    IActionListener actionListener;
    SharedPreferences sharedPref;
    /**
     * Set in onCreate. It stays null when the saved string is not valid JSON, and then
     * proceedTodashBoard adds no card at all, not even Rate.
     */
    JSONObject jobj;
    LinearLayout actioncontainer;
    TextView dmc;

    /**
     * findCountry stores its latest callback here, but the request listener uses the method
     * parameter of the same name, which shadows this field.
     */
    ActionListenerCallback callBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSupportActionBar() returns null when the theme has no action bar. The
        // NullPointerException is swallowed, but it also skips FLAG_KEEP_SCREEN_ON, because that
        // call comes after it.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            this.getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (NullPointerException e) {
        }

        setContentView(R.layout.dashbor_act);
        dmc=(TextView)findViewById(R.id.fgs);

        actioncontainer=(LinearLayout)findViewById(R.id.actiontem);

        actionListener=new ActionlistenerImplementation();

        sharedPref = this.getSharedPreferences("LiveSpPref",MODE_PRIVATE);

        // With nothing cached, the empty default makes the JSONObject constructor throw, so jobj
        // stays null.
        final String savedData=sharedPref.getString("mmshikidata","");
        // Fallback blocklist, used when the config can't be parsed or has no blocklist key.
        String blocklist="FR::GB::Islamabad";

        try {

            jobj=new JSONObject(savedData);
            if(jobj!=null){
                // A missing blocklist key throws here after jobj is already assigned, so the cards
                // are still built from jobj while the fallback blocklist is used.
                blocklist=jobj.getString("blocklist");;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

       // Copied into a final local so the anonymous callback can capture it.
       final String finalBlocklist = blocklist;
        findCountry(new ActionListenerCallback() {
            @Override
            public void onRsponse(String res) {
               // Every lookup failure arrives as the string error and goes straight to the
               // dashboard, so the block check only runs when a location is known.
               if(!res.equalsIgnoreCase("error")){
                   // res has the form countryCode::city
                   String[] tx = finalBlocklist.split("::");
                   // A limit of -1 keeps an empty city as the second part.
                   String[] tyy = res.split("::", -1);
                   List<String> staff = Arrays.asList(tx);

                   boolean flg=false;
                   for(int tr=0; tr<tx.length;tr++){

                       // Each entry is compared, ignoring case, with both the country code and the
                       // city. For example, res 'DE::Berlin' gives tyy ['DE','Berlin'], and the
                       // entry 'de' matches on the first part.
                       if(tx[tr].equalsIgnoreCase(tyy[0])||tx[tr].equalsIgnoreCase(tyy[1])){
                           dmc.setVisibility(View.INVISIBLE);
                           flg=true;
                           break;
                       }
                   }



                   if(flg==false){

                       proceedTodashBoard(savedData);
                   }else {

                       // A matched device gets only this call; no cards are built.
                       AppInstalled.showAppErrorDialog(DBoard.this);
                   }
               }else {
                   proceedTodashBoard(savedData);
               }
            }
        });


    }


    /**
     * Adds cards in a fixed order: Schedule, Highlights, the mtvonename TV, All Channels, Live
     * Score, the mtvname TV, the like page, the ad, then Rate. Each optional card needs its JSON
     * flag to equal "true" ignoring case, and some also need an inmtill check. Keys are read with
     * getString, so a missing key throws a JSONException, which is caught at the end. Cards added
     * before that point stay, and the rest, including Rate, are skipped.
     */
    public void proceedTodashBoard(String savedData){
        try {
            if(jobj!=null){


                if(jobj.getString("schedule").equalsIgnoreCase("true")){
                    if(inmtill.leaguestarted(this)){
                        CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                        TextView tv=child.findViewById(R.id.label);
                        tv.setText("Schedule");
                        tv.setTextColor(Color.parseColor("#20e4f0"));
                        child.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                actionListener.onClickSction(DBoard.this,"Schedule");
                            }
                        } );
                        actioncontainer.addView( child );


                    }
                }

                if(jobj.getString("highlights").equalsIgnoreCase("true")){

                    if(inmtill.leaguestarted(this)){

                        CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                        TextView tv=child.findViewById(R.id.label);
                        tv.setText("Highlights");
                        tv.setTextColor(Color.parseColor("#f08420"));
                        child.setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick( View v ) {
                                actionListener.onClickSction(DBoard.this, "Highlights");
                            }
                        } );actioncontainer.addView( child );


                    }
                }

                if(jobj.getString("livematch").equalsIgnoreCase("true")){
                    CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                    TextView tv=child.findViewById(R.id.label);
                    // The label comes from the mtvonename preference, or Favorite Tv when it is
                    // unset; a tap sends section Live2.
                    tv.setText(sharedPref.getString("mtvonename", "Favorite Tv"));
                    tv.setTextColor(Color.parseColor("#ccb912"));
                    child.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                              actionListener.onClickSction(DBoard.this,"Live2");

                        }
                    } );
                    actioncontainer.addView( child );

                }


                // && binds tighter than ||, so this reads (live1 && leaguestarted) || displayall.
                // With displayall "true" the card shows even when live1 is "false". displayall is
                // read only when the left side is false, so a missing displayall key throws only
                // in that case.
                if(jobj.getString("live1").equalsIgnoreCase("true")&&inmtill.leaguestarted(this)||jobj.getString("displayall").equalsIgnoreCase("true")){

                    CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                    TextView tv=child.findViewById(R.id.label);
                    tv.setText("All Channels");
                    tv.setTextColor(Color.parseColor("#d948f0"));
                    child.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            actionListener.onClickSction(DBoard.this,"Live1");
                        }
                    } );actioncontainer.addView( child );

                }
                // Same grouping as All Channels, but the time check is inmtill.livescorestarted.
                if(jobj.getString("livescore").equalsIgnoreCase("true")&&inmtill.livescorestarted(this)||jobj.getString("displayall").equalsIgnoreCase("true")){

                    CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                    TextView tv=child.findViewById(R.id.label);
                    tv.setText("Live Score");
                    tv.setTextColor(Color.parseColor("#48aaf0"));
                    child.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                                actionListener.onClickSction(DBoard.this, "livescore");
                        }
                    } );actioncontainer.addView( child );

                }




                if(jobj.getString("swftv").equalsIgnoreCase("true")&&inmtill.leaguestarted(this)||jobj.getString("displayall").equalsIgnoreCase("true")){

                    CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                    TextView tv=child.findViewById(R.id.label);
                    // The label comes from mtvname, with My Tv when it is unset.
                    tv.setText(sharedPref.getString("mtvname", "My Tv"));
                    tv.setTextColor(Color.parseColor("#16F2F9"));
                    child.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {
                            actionListener.onClickSction(DBoard.this,"swftv");
                        }
                    } );actioncontainer.addView( child );

                }

                // There is no displayall override here. likepagemsg and likepagelink are read only
                // when this condition holds, so they may be absent otherwise.
                if(jobj.getString("likepage").equalsIgnoreCase("true")&&inmtill.livescorestarted(this)){


                    CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                    TextView tv=child.findViewById(R.id.label);

                    final   String msg=jobj.getString("likepagemsg");
                     final String Pagelink=jobj.getString("likepagelink");
                    tv.setText(msg);
                    tv.setTextColor(Color.parseColor("#16F2F9"));
                    child.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick( View v ) {


                            // commit writes synchronously, so the link is already stored in
                            // LiveSpPref when the Likepage hand-off below runs.
                            SharedPreferences.Editor editor2 = v.getContext().getSharedPreferences("LiveSpPref", MODE_PRIVATE).edit();
                            editor2.putString("likepagelink", Pagelink);
                            editor2.commit();

                            actionListener.onClickSction(DBoard.this,"Likepage");


                        }
                    } );actioncontainer.addView( child );


                }



                if(jobj.getString("adactive").equalsIgnoreCase("true")){

                    // adpackage is read as label:::packageId. For example, 'Try Foo:::org.foo.app'
                    // labels the card 'Try Foo', and a tap opens the store page for org.foo.app,
                    // trimmed of spaces.
                    final String[] adtx=jobj.getString("adpackage").split(":::");

                    CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
                    TextView tv=child.findViewById(R.id.label);
                    tv.setText(""+adtx[0]);
                    tv.setTextColor(Color.parseColor("#ffffcc"));
                     child.setOnClickListener( new View.OnClickListener() {
                         @Override
                         public void onClick( View v ) {
                             final String appName = adtx[1].trim();
                             Intent intent = new Intent(Intent.ACTION_VIEW);
                             // The market: scheme needs an installed app that handles it.
                             // Otherwise startActivity throws ActivityNotFoundException, and a
                             // toast says so.
                             intent.setData(Uri.parse("market://details?id=" + appName));
                             try {
                                 startActivity(intent);
                             } catch (ActivityNotFoundException e) {
                                 Toast.makeText(DBoard.this, "No store app found", Toast.LENGTH_SHORT).show();
                             }
                         }
                     } );actioncontainer.addView( child );



                }



        // Added whenever jobj parsed and no earlier key was missing, whatever the flags say.
        CardView child = (CardView) this.getLayoutInflater().inflate(R.layout.dashitemm,actioncontainer,false);
        TextView tv=child.findViewById(R.id.label);
        tv.setText("Rate");
        tv.setTextColor(Color.parseColor("#e8460f"));
        child.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                final String appName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" +appName));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(DBoard.this, "No store app found", Toast.LENGTH_SHORT).show();
                    // Returning here means the thank-you toast appears only when startActivity did
                    // not throw.
                    return;
                }

                Toast.makeText(DBoard.this,"Thank you for Rating!",Toast.LENGTH_SHORT).show();
            }
        } );actioncontainer.addView( child );


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks before exiting. Yes sits in the negative slot and finishes the activity; No is the
     * positive button and only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.CustomDialogTheme);
        alert.setTitle("Exit");
        alert.setMessage("Are you sure to exit? ");
        alert.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });
        alert.setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alert.show();
    }


    /**
     * Calls callBack once, asynchronously and after onCreate has returned. It passes
     * countryCode::city, e.g. 'DE::Berlin', or the string error when the request fails, the status
     * is not success or a field is missing.
     */
    public void findCountry (ActionListenerCallback callBack){
        this.callBack=callBack;

         AndroidNetworking.get("http://ip-api.com/json")
                 .setPriority(Priority.HIGH)
                 .build()
                 .getAsJSONObject(new JSONObjectRequestListener() {
                     @Override
                     public void onResponse(JSONObject response) {

                         try {
                             String p=response.getString("status");
                             if(p.equalsIgnoreCase("success")){
                                 String mm=response.getString("countryCode")
                                         +"::"+response.getString("city");

                                 callBack.onRsponse(mm);
                             }else {
                                 callBack.onRsponse("error");
                             }


                         } catch (JSONException e) {
                             callBack.onRsponse("error");
                             e.printStackTrace();

                         }

                     }
                     @Override
                     public void onError(ANError error) {
                         callBack.onRsponse("error");
                     }
                 });

    }

}
