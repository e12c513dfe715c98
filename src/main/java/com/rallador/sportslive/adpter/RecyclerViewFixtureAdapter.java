/*
 * Binds a list of Game fixtures to RecyclerView rows inflated from itemgame, and turns taps on up
 * to three watch buttons into calls on a listener set through setOnItemClickListener.
 * onBindViewHolder fills the team, league, time and venue text and toggles the live tag and button
 * row by isLive. It then builds icon URLs by prefixing each icon name with a string resource,
 * loads them through Glide, and attaches click handlers that capture the bound Game. The game list
 * is the caller's own list, held by reference. The listener must be set before any watch button is
 * tapped, because each handler calls it directly.
 */
package com.rallador.sportslive.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.rallador.sportslive.R;
import com.rallador.sportslive.model.Game;

import java.util.ArrayList;

public class RecyclerViewFixtureAdapter extends RecyclerView.Adapter<RecyclerViewFixtureAdapter.MyViewHolder> {
    /**
     * Used both to create the Glide request manager and to read the URL prefix resource in
     * onBindViewHolder.
     */
    Context context;
    private ArrayList<Game> gameList;
    private OnItemClick listener;

    public interface OnItemClick {
        void OnLink1Click(Game game);

        void OnLink2Click(Game game);

        void OnLink3Click(Game game);
    }

    /**
     * No listener is set here; setOnItemClickListener supplies it afterwards.
     */
    public RecyclerViewFixtureAdapter(Context context, ArrayList<Game> gameList) {
        this.context = context;
        this.gameList = gameList;
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.itemgame, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Declared final so the click handlers created below capture the exact game bound to this
        // row.
        final Game game = gameList.get(position);

        holder.leagueName.setText(game.getLeagueName());
        holder.teamOneName.setText(game.getTeamOneName());
        holder.teamTwoName.setText(game.getTeamTwoName());
        holder.matchDate.setText(game.getMatchTime());
        holder.matchVenue.setText(game.getMatchVenue());

        // A live match shows the live tag and a watch button for each non-empty link; other
        // fixture rows show neither.
        if (game.isLive()) {
            holder.btnlayout.setVisibility(View.VISIBLE);
            holder.imageLive.setVisibility(View.VISIBLE);
            // Each link string must be non-null because its length is read, and an empty string
            // (length 0) hides that button. For example, a live match with only a main stream
            // shows just the first button.
            holder.watchBtn.setVisibility(game.getMatchStream().length() > 0 ? View.VISIBLE : View.GONE);
            holder.watchBtn2.setVisibility(game.getAdditionLink1().length() > 0 ? View.VISIBLE : View.GONE);
            holder.watchBtn3.setVisibility(game.getAdditionLink2().length() > 0 ? View.VISIBLE : View.GONE);
        } else {
            // Both branches set every view they toggle, because a recycled row may still carry the
            // visibility left by an earlier live game.
            holder.imageLive.setVisibility(View.GONE);

            holder.watchBtn.setVisibility(View.GONE);
            holder.watchBtn2.setVisibility(View.GONE);
            holder.watchBtn3.setVisibility(View.GONE);

            holder.btnlayout.setVisibility(View.GONE);
        }

        RequestManager manager = Glide.with(context);
        // The prefix and the icon name are joined with no separator added, so any slash between
        // them has to come from the resource or the name.
        String leagueIconUrl = context.getResources().getString(R.string.ffgamepublic) + game.getLeagueIcon();
        String teamOneIconUrl = context.getResources().getString(R.string.ffgamepublic) + game.getTeamOneIcon();
        String teamTwoIconUrl = context.getResources().getString(R.string.ffgamepublic) + game.getTeamTwoIcon();

        // Glide.with(context) ties these loads to that context's lifecycle, and a new load into
        // the same ImageView replaces the request from the row's earlier bind.
        manager.load(leagueIconUrl).into(holder.leagueIcon);
        manager.load(teamOneIconUrl).into(holder.teamOneIcon);
        manager.load(teamTwoIconUrl).into(holder.teamTwoIcon);

        // The handlers are replaced on every bind, so each button reports the game now shown in
        // the row rather than one bound before recycling.
        holder.watchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLink1Click(game);
            }
        });

        holder.watchBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLink2Click(game);
            }
        });

        holder.watchBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLink3Click(game);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    /**
     * Looks up every row view this adapter touches once, when the row is inflated, so binding only
     * sets content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView leagueName;
        AppCompatTextView teamOneName;
        AppCompatTextView teamTwoName;
        AppCompatTextView matchDate;
        AppCompatTextView matchVenue;

        ImageView leagueIcon;
        ImageView teamOneIcon;
        ImageView teamTwoIcon;
        ImageView imageLive;

        AppCompatButton watchBtn;
        AppCompatButton watchBtn2;
        AppCompatButton watchBtn3;

        LinearLayout btnlayout;


        public MyViewHolder(View itemView) {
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

}
