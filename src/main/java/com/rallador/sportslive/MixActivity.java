/*
 * Shows a grid of live channels built from a JSON text saved earlier in the "LiveSpPref"
 * preferences under "mmshikidata", and opens a player screen for the tapped channel. onCreate
 * reads either the "size"/"link" keys or the "tempsize"/"tlink" keys, depending on
 * inmtill.leaguestarted, and closes the screen if that gives no channels. A tap goes through
 * passData, which chooses a branch by the channel's category. Each branch writes a stream link
 * into the same preferences file and starts a player activity that reads it from there. Categories
 * 2, 7, 9 and 10 first resolve the link asynchronously while the progress overlay is shown.
 */
package com.rallador.sportslive;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.galdarex.home.ui.ExoMediaPlayerHTTPActivity;
import com.rallador.mutoil.AppInstalled;
import com.rallador.mutoil.Mgwsif;
import com.rallador.mutoil.utile;
import com.rallador.sportslive.adpter.GridviewChanelAdapterNewLive;
import com.rallador.sportslive.model.LiveChanel;
import com.rallador.sportslive.model.MMCallback;
import com.rallador.sportslive.model.MswfCallback;
import com.rallador.sportslive.model.beinCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MixActivity extends AppCompatActivity {
    /**
     * Created only when at least one channel was parsed, so it stays null when the screen finishes
     * at once.
     */
    GridviewChanelAdapterNewLive MchanelAdatpter;

    /**
     * Filled once in onCreate and indexed by grid position in passData, so the adapter and this
     * list must keep the same order.
     */
    ArrayList<LiveChanel> chnnOBBJ;
    private GridView gridView;
    /**
     * Shared by every passData branch. Each branch calls commit, which writes synchronously, so
     * the value is stored before the next activity starts and reads it.
     */
    SharedPreferences.Editor editor;
    SharedPreferences mysharedPref;
    JSONObject jobj;

    ProgressBar simpleProgressBar;

    LinearLayout progressBar;
    /**
     * Set while a link extraction is pending so that further taps on category 9 are ignored. Every
     * outcome of the extraction clears it again.
     */
    boolean youtubLinkclick = false;
    public int myposition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // getSupportActionBar returns null when the theme has no action bar, and the catch lets
        // setup continue. The fullscreen flag set just before the hide call stays set.
        try {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getSupportActionBar().hide();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        } catch (NullPointerException e) {

        }
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.grid_channel2);

        mysharedPref = getSharedPreferences(
                "LiveSpPref", Context.MODE_PRIVATE);

         editor = mysharedPref.edit();
        simpleProgressBar=(ProgressBar)findViewById(R.id.simpleProgressBar);
        gridView = (GridView) findViewById(R.id.gridView1);
        progressBar=(LinearLayout) findViewById( R.id.linlaHeaderProgress) ;

        // Hidden until an asynchronous branch in passData shows it, and hidden again in that
        // branch's callback.
        progressBar.setVisibility(View.GONE);
        mysharedPref = getSharedPreferences(
                "LiveSpPref", Context.MODE_PRIVATE);
        String mmshikidata= mysharedPref.getString("mmshikidata","");
        chnnOBBJ=new ArrayList<>();
        try {
            // A missing "mmshikidata" preference gives "" here. It, bad JSON or a missing key lands
            // in the catch below, leaving whatever channels were added so far.
            jobj = new JSONObject(mmshikidata);
            // A JSONObject constructor never returns null, so this check always passes. The real
            // guard is the catch below.
            if (jobj!=null){

                // Chooses between the two key sets. Both follow the same format: a count, then
                // links numbered from 1.
                if (inmtill.leaguestarted(this)){

                    // getString throws JSONException when "size" is missing. The catch then leaves
                    // the list empty and the screen closes.
                    String sizee=jobj.getString("size");

                    if (sizee!=null&&sizee.length()>0) {
                        int size = Integer.parseInt(sizee);
                        // Keys are one-based. For example, a size of "3" reads "link1", "link2"
                        // and "link3".
                        for (int i = 0; i < size; i++) {
                            String fe = "link" + (i + 1);
                            String geturl = jobj.getString(fe);

                            // Empty entries are skipped, so the list can hold fewer channels than
                            // the stated size.
                            if (geturl!=null&&geturl.length()>0) {
                                // Each entry needs at least three ":::"-separated parts. The first
                                // three become the LiveChanel arguments and any further parts are
                                // ignored. For example, "a:::b:::c" gives a, b and c.
                                String[] urldata=geturl.split(":::");
                                chnnOBBJ.add(new LiveChanel(urldata[0],urldata[1],urldata[2]));
                            }

                        }
                    }
                }else {
                    // Used when leaguestarted is false. It has the same format as above, with
                    // "tempsize" as the count and "tlink1", "tlink2" and so on as the entries.
                    String sizee=jobj.getString("tempsize");

                    if (sizee!=null&&sizee.length()>0) {
                        int size = Integer.parseInt(sizee);
                        for (int i = 0; i < size; i++) {
                            String fe = "tlink" + (i + 1);
                            String geturl = jobj.getString(fe);



                            if (geturl!=null&&geturl.length()>0) {
                                String[] urldata=geturl.split(":::");
                                chnnOBBJ.add(new LiveChanel(urldata[0],urldata[1],urldata[2]));
                            }

                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no channels there is nothing to show, so the user gets a toast and the activity
        // finishes.
        if (chnnOBBJ.size()>0) {
            MchanelAdatpter = new GridviewChanelAdapterNewLive( this, chnnOBBJ);
            gridView.setAdapter(MchanelAdatpter);
        }else {
            Toast.makeText(this, "Problem with the server", Toast.LENGTH_SHORT).show();
            finish();
        }


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id)
            {
                myposition=position;
                // passData runs only when AppInstalled.isInstalled returns false. Otherwise its
                // dialog is shown and no channel opens.
                if (!AppInstalled.isInstalled(MixActivity.this)) {



                    passData(position);
                } else {

                    AppInstalled.showDialog(MixActivity.this);
                }




            }

        });
    }

    /**
     * Compares the category text case-insensitively against "1" to "10", and a category outside
     * that set does nothing. Most branches first check the network and show a toast when it is
     * down. Then they store the channel's URL under the preference key the target player reads,
     * and start that player. Several branches share the "chanelstreamlink" or "mlinkstream" keys,
     * so the last write wins.
     */
    void passData(int position){

        if (chnnOBBJ.size()>0)
        {


            if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("1")){

                // In category 1 the ID is written before the network check, so it is stored even
                // when the "No Internet Connection" toast appears instead.
                editor.putString("channelID", chnnOBBJ.get(position).getUrl());
                editor.commit();
                if (utile.haveNetworkConnection(this)) {

                    Intent nextIntent3 = new Intent(MixActivity.this, ExoMediaPlayerHTTPActivity.class);
                    startActivity(nextIntent3);
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("2"))
            {
                if (utile.haveNetworkConnection(this)) {

                    progressBar.setVisibility(View.VISIBLE);



                    // Category 2 gets a value from utile.initt5thop. The text "fail" signals an
                    // error, and any other result is turned by inmtill.getIntExtra into a suffix
                    // for the channel URL.
                    utile.initt5thop(this, new MMCallback() {
                        @Override
                        public void oncomplete(String tst) {
                            progressBar.setVisibility(View.GONE);

                            if (!tst.equalsIgnoreCase("fail")) {
                                // position is captured from the passData call, so the link is
                                // built for the channel that was tapped, even if another tap
                                // happens before the callback.
                                String streamlink = chnnOBBJ.get(position).getUrl() + inmtill.getIntExtra(tst);
                                editor.putString("chanelstreamlink", streamlink);
                                editor.commit();
                                Intent in = new Intent(MixActivity.this, Exo2.class);
                                startActivity(in);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(MixActivity.this, "Server not responding", Toast.LENGTH_SHORT).show();
                            }



                        }
                    });
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("3")){

                if (utile.haveNetworkConnection(this)) {

                    // Category 3 passes the URL unchanged to Exo2, through the same key that
                    // categories 2, 8 and 10 use.
                    editor.putString("chanelstreamlink", chnnOBBJ.get(position).getUrl());

                    editor.commit();

                    Intent nextIntent31 = new Intent(MixActivity.this, Exo2.class);
                    startActivity(nextIntent31);
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("4")) {


                if (utile.haveNetworkConnection(this)) {


                    // Category 4 stores the URL under "mlinkstream", which category 9 also writes,
                    // and opens Exo4.
                    editor.putString("mlinkstream", chnnOBBJ.get(position).getUrl());

                    editor.commit();
                    Intent nextIntent4 = new Intent(MixActivity.this, Exo4.class);
                    startActivity(nextIntent4);
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }  else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("5")) {


                if (utile.haveNetworkConnection(this)) {


                    // Category 5 uses its own key and opens Exo5.
                    editor.putString("mhdeaerstream", chnnOBBJ.get(position).getUrl());

                    editor.commit();
                    Intent nextIntent4 = new Intent(MixActivity.this, Exo5.class);
                    startActivity(nextIntent4);
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            } else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("6")) {
                if (utile.haveNetworkConnection(this)) {


                    // Category 6 uses its own key and opens Exo6.
                    editor.putString("chstreamlink", chnnOBBJ.get(position).getUrl());

                    editor.commit();
                    Intent nextIntent6 = new Intent(MixActivity.this, Exo6.class);
                    startActivity(nextIntent6);
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
            else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("7")) {
                if (utile.haveNetworkConnection(this)) {
                    progressBar.setVisibility(View.VISIBLE);

                    // Category 7 asks Mgwsif.getData to turn the channel URL into a playable link.
                    // The callback returns "fail" on error.
                    Mgwsif.getData(MixActivity.this, chnnOBBJ.get(position).getUrl(), new MswfCallback() {
                        @Override
                        public void oncomplete(String swflink) {
                            progressBar.setVisibility(View.GONE);
                            if (!swflink.equalsIgnoreCase("fail")) {
                                editor.putString("streamlinkswf", swflink);

                                editor.commit();
                                Intent nextIntent7;
                                nextIntent7 = new Intent(MixActivity.this, Exo7.class);
                                startActivity(nextIntent7);
                            } else {
                                Toast.makeText(MixActivity.this, "Server not responding", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });

                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("8")) {


                if (utile.haveNetworkConnection(this)) {


                    // Category 8 opens the URL in the mWebView activity instead of a player,
                    // through the shared "chanelstreamlink" key.
                    editor.putString("chanelstreamlink", chnnOBBJ.get(position).getUrl());

                    editor.commit();
                    Intent nextIntent8 = new Intent(MixActivity.this, mWebView.class);
                    startActivity(nextIntent8);
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("9")) {


                if (utile.haveNetworkConnection(this)) {
                    String URL=  chnnOBBJ.get(position).getUrl();
                    // In category 9, URLs containing "youtu" are resolved through
                    // YouTubeExtractor. Any other URL goes directly to Exo3.
                    if (URL.contains("youtu")) {
                        // A tap while an extraction is pending falls through with no toast, and
                        // the flag stays set.
                        if (!youtubLinkclick) {
                            youtubLinkclick = true;
                            try {

                                 YouTubeExtractor ytEx = new YouTubeExtractor(this) {
                                    @Override
                                    public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                                        if (ytFiles != null) {

                                            // picks an mp4 stream that has both audio and video
                                            String Dlink = "noo";
                                            // The last qualifying format wins. SparseArray keeps
                                            // its keys in ascending order, so if keys 18 and 22
                                            // both qualify, the URL of key 22 is kept.
                                            for (int i = 0; i < ytFiles.size(); i++) {
                                                int iTag = ytFiles.keyAt(i);
                                                // Both numeric checks must pass, so a format with an
                                                // audio bitrate or a height of 1 or less is skipped,
                                                // even if it is mp4.
                                                if (ytFiles.get(iTag).getFormat().getExt().equalsIgnoreCase("mp4") && ytFiles.get(iTag).getFormat().getAudioBitrate() > 1 && ytFiles.get(iTag).getFormat().getHeight() > 1) {
                                                    Dlink=ytFiles.get(iTag).getUrl();
                                                }

                                            }


                                            // "noo" is the starting value and means no format
                                            // matched.
                                            if (!Dlink.equalsIgnoreCase("noo")) {
                                                youtubLinkclick = false;

                                                editor.putString("mlinkstream", Dlink);

                                                editor.commit();

                                                Intent nextIntent3 = new Intent(MixActivity.this, Exo3.class);
                                                startActivity(nextIntent3);
                                            } else{
                                                youtubLinkclick = false;
                                                Toast.makeText(MixActivity.this, "Link does not work", Toast.LENGTH_SHORT).show();

                                            }
                                        } else {
                                            youtubLinkclick = false;
                                            Toast.makeText(MixActivity.this, "Link does not work", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                };
                                ytEx.extract(URL, true, true);
                            } catch (Exception a) {
                                youtubLinkclick = false;

                            }
                        }
                    } else {
                        // Non-matching URLs are stored as they are and opened in Exo3.
                        youtubLinkclick= false;

                        editor.putString("mlinkstream", URL);

                        editor.commit();
                        Intent nextIntent3 = new Intent(MixActivity.this, Exo3.class);
                        startActivity(nextIntent3);
                    }

                }else{
                    youtubLinkclick = false;
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }else if ((chnnOBBJ.get(position).getCategory()).equalsIgnoreCase("10"))
            {

                if (utile.haveNetworkConnection(this)) {

                    progressBar.setVisibility(View.VISIBLE);
                    // Category 10 expects the URL as "prefix::param". For example, "base::key"
                    // gives prs[0]="base" and prs[1]="key", and the final link is "base" followed
                    // by the service's result. Without "::", reading prs[1] throws.
                    final String [] prs=chnnOBBJ.get(position).getUrl().split("::");

                    utile.mservicebein(this, prs[1], new beinCallback() {
                        @Override
                        public void oncomplete(String tst) {
                            progressBar.setVisibility(View.GONE);

                            if (!tst.equalsIgnoreCase("fail")) {
                                // The result is appended to the prefix, unlike category 2, which
                                // appends to the full channel URL.
                                String streamlink = prs[0] + tst;
                                editor.putString("chanelstreamlink", streamlink);
                                editor.commit();
                                Intent in = new Intent(MixActivity.this, Exo2.class);
                                startActivity(in);
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(MixActivity.this, "Server not responding", Toast.LENGTH_SHORT).show();
                            }



                        }
                    });
                } else {
                    Toast.makeText(MixActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }

        }
        else{
            // Reached only when the channel list is empty.
            Toast.makeText(MixActivity.this, "channel can not be loaded", Toast.LENGTH_SHORT).show();
        }

    }
}
