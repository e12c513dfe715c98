/*
 * Binds a list of Game objects into rows inflated from highlights_item. Each bind fills the text
 * fields, loads three icons with Glide and wires three watch buttons. The adapter only reads the
 * list it was given, so the caller owns updates and must notify the adapter after changing it.
 * Taps forward the row's Game to the OnItemClick set through setOnItemClickListener, so that
 * listener must be installed before any row can be tapped.
 */
package com.rallador.sportslive.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rallador.sportslive.R;
import com.rallador.sportslive.model.Game;

import java.util.ArrayList;

public class RecyclerViewHighLightsAdapter extends RecyclerView.Adapter<RecyclerViewHighLightsAdapter.MyViewHolder> {

    /**
     * Held by reference, so the count and contents are those of the caller's list at bind time.
     */
    private ArrayList<Game> gameList;
    /**
     * Supplies the icon URL prefix resource and scopes each Glide request.
     */
    Context context;
    private OnItemClick listener;



    public RecyclerViewHighLightsAdapter(Context context,ArrayList<Game> gameList) {
        this.context = context;
        this.gameList = gameList;

    }

    /**
     * Replaces any earlier listener; one listener serves every row.
     */
    public void setOnItemClickListener(OnItemClick listener){

        this.listener = listener;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View view = layoutInflater.inflate(R.layout.highlights_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the click handlers below capture this row's Game.
        final Game match = gameList.get(position);
        holder.leagueName.setText(match.getLeagueName());
        holder.teamOneName.setText(match.getTeamOneName());
        holder.teamTwoName.setText(match.getTeamTwoName());
        holder.matchDate.setText(match.getMatchDate());
        holder.matchVenue.setText(match.getMatchVenue());
        // Visibility is set on every bind because holders are recycled; here the live tag and the
        // second and third buttons are hidden, and only the first watch button shows.
        holder.imageLive.setVisibility(View.GONE);
        holder.watchBtn2.setVisibility(View.GONE);
        holder.watchBtn3.setVisibility(View.GONE);
        holder.watchBtn.setVisibility(View.VISIBLE);
        String sUrl;

        // Each icon URL is the ffgamepublic string resource with the Game's icon value appended,
        // so an icon value of "x.png" yields that prefix followed by x.png.
        sUrl=context.getResources().getString(R.string.ffgamepublic)+match.getLeagueIcon();
        Glide.with(context).load(sUrl).into(holder.leagueIcon);

        sUrl=context.getResources().getString(R.string.ffgamepublic)+match.getTeamOneIcon();
        Glide.with(context).load(sUrl).into(holder.teamOneIcon);

        sUrl=context.getResources().getString(R.string.ffgamepublic)+match.getTeamTwoIcon();
        Glide.with(context).load(sUrl).into(holder.teamTwoIcon);

        // Handlers pass the captured Game rather than a position, so a tap reports the match this
        // row was bound to.
        holder.watchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLink1Click(match);

            }
        });

        holder.watchBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLink2Click(match);

            }
        });

        holder.watchBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLink3Click(match);

            }
        });

    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView leagueName, teamOneName, teamTwoName, matchDate, matchVenue;
        ImageView leagueIcon, teamOneIcon, teamTwoIcon, imageLive;
        AppCompatButton watchBtn,watchBtn2,watchBtn3;
        LinearLayout btnlayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            leagueName = itemView.findViewById(R.id.league_name);
            teamOneName = itemView.findViewById(R.id.team_one_name);
            teamTwoName = itemView.findViewById(R.id.team_two_name);
            matchDate = itemView.findViewById(R.id.date);
            matchVenue = itemView.findViewById(R.id.venue1);
            leagueIcon = itemView.findViewById(R.id.league_icon);
            teamOneIcon = itemView.findViewById(R.id.team_one_ic);
            teamTwoIcon = itemView.findViewById(R.id.team_two_ic);
            imageLive = itemView.findViewById(R.id.live_tag);
            watchBtn = itemView.findViewById(R.id.watch);
            watchBtn2 = itemView.findViewById(R.id.watch2);
            watchBtn3 = itemView.findViewById(R.id.watch3);
            btnlayout = itemView.findViewById(R.id.btnlayout);

        }
    }

    /**
     * One callback per button: watchBtn calls OnLink1Click, watchBtn2 calls OnLink2Click and
     * watchBtn3 calls OnLink3Click.
     */
    public interface OnItemClick{


        void OnLink1Click(Game game);
        void OnLink2Click(Game game);
        void OnLink3Click(Game game);

    }
}
