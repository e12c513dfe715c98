package com.rallador.sportslive.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.galdarex.home.ui.MainActivity;
import com.rallador.livescore.Score_MainActivity;
import com.rallador.mmssver.view.DashBoardActivity;
import com.rallador.mwswf.MdisplayboardActivity;
import com.rallador.sportslive.Hilit;
import com.rallador.sportslive.MixActivity;
import com.rallador.sportslive.Schedule;
import com.rallador.sportslive.webPage;

public class  ActionlistenerImplementation implements IActionListener{

    /**
     * Holds the intent from the most recent navigation and is overwritten on each match.
     */
    Intent mySuperIntent;
    @Override
    public void onClickSction(Context context, String Sender) {
        if (Sender.equalsIgnoreCase("Schedule")) {


            mySuperIntent = new Intent(context, Schedule.class);
            context.startActivity(mySuperIntent);
        }if (Sender.equalsIgnoreCase("Live1")) {


            mySuperIntent = new Intent(context, MainActivity.class);
            context.startActivity(mySuperIntent);

        }
        if (Sender.equalsIgnoreCase("serv2")) {

            mySuperIntent = new Intent(context, DashBoardActivity .class);
            context.startActivity(mySuperIntent);

        }
        if (Sender.equalsIgnoreCase("Highlights")){

            mySuperIntent = new Intent(context,Hilit.class);
            context.startActivity(mySuperIntent);
        }
        if (Sender.equalsIgnoreCase("Live2")){

            mySuperIntent = new Intent(context, MixActivity .class);
            context.startActivity(mySuperIntent);
        }
        if (Sender.equalsIgnoreCase("swftv")){

            mySuperIntent = new Intent(context, MdisplayboardActivity .class);
            context.startActivity(mySuperIntent);
        }
        if (Sender.equalsIgnoreCase("livescore")){

            mySuperIntent = new Intent(context, Score_MainActivity .class);
            context.startActivity(mySuperIntent);
        }

        if (Sender.equalsIgnoreCase("Likepage")){


            SharedPreferences ma = context.getSharedPreferences("LiveSpPref", Context.MODE_PRIVATE);


         // A value stored under "likepagelink" wins, and the literal is used only when nothing is
         // stored.
         openLink(context,ma.getString("likepagelink","https://www.crichd.com/"));
        }
    }

    public void openLink(Context context, String url){

        if (url.contains("facebook")) {
            if (isAppExist(context, "com.facebook.katana")) {

                Intent intent = new Intent(Intent.ACTION_VIEW);

                String FACEBOOK_URL = url;

                //tries to make intent with FB's URI
                Uri uri = Uri.parse("fb://facewebmodal/f?href=" + FACEBOOK_URL);
                intent.setData(uri);
                context.startActivity(intent);

            }else {


                // Same fallback as the non-Facebook branch: webPage receives the link in the
                // "webpagelink" extra.
                Bundle bundle = new Bundle();
                bundle.putString("webpagelink", url);
                Intent intent= new Intent(context,webPage.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }


        }else {



            Bundle bundle = new Bundle();
            bundle.putString("webpagelink", url);
            Intent intent= new Intent(context,webPage.class);
            intent.putExtras(bundle);
            context.startActivity(intent);


        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not installed, which becomes
     * false; any installed version counts as present.
     */
    private boolean isAppExist(Context context, String appName){


        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(appName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
