/*
 * Shows Game entries as RecyclerView rows from the itemgame layout and reports taps on a row's
 * three watch buttons to an OnItemClick listener, with one interface method per button. For each
 * bound row it sets the text fields and shows the live tag and button row only for live games,
 * with one button per non-empty link. It loads the league and team icons with Glide from URLs
 * built on a string resource prefix, and then replaces the buttons' click handlers. The list comes
 * from the caller and is used as given. The listener comes from setOnItemClickListener, which has
 * to be called before a button can be tapped.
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

public class RecyclerViewGameAdapter extends RecyclerView.Adapter<RecyclerViewGameAdapter.MyViewHolder> {
    /**
     * Source of both the Glide request manager and the icon URL prefix resource.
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
     * The list is kept by reference, so the caller's later changes to it appear here once the
     * RecyclerView is notified.
     */
    public RecyclerViewGameAdapter(Context context, ArrayList<Game> gameList) {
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
        // Final so each anonymous click handler below captures this row's game.
        final Game game = gameList.get(position);

        holder.leagueName.setText(game.getLeagueName());
        holder.teamOneName.setText(game.getTeamOneName());
        holder.teamTwoName.setText(game.getTeamTwoName());
        holder.matchDate.setText(game.getMatchTime());
        holder.matchVenue.setText(game.getMatchVenue());

        // Only live games show the live tag and the button row; for other games all of these are
        // hidden.
        if (game.isLive()) {
            holder.btnlayout.setVisibility(View.VISIBLE);
            holder.imageLive.setVisibility(View.VISIBLE);

            // An empty stream string has length 0 and hides this button, and the string must be
            // non-null because its length is read. For example, a live game whose only link is the
            // first additional one shows just the middle button.
            if (game.getMatchStream().length()>0) {
                holder.watchBtn.setVisibility(View.VISIBLE);
            }else {
                holder.watchBtn.setVisibility(View.GONE);
            }

            if (game.getAdditionLink1().length()>0) {
                holder.watchBtn2.setVisibility(View.VISIBLE);
            }else {
                holder.watchBtn2.setVisibility(View.GONE);
            }

            if (game.getAdditionLink2().length()>0) {
                holder.watchBtn3.setVisibility(View.VISIBLE);
            }else {
                holder.watchBtn3.setVisibility(View.GONE);
            }
        } else {
            // Every view toggled in the live branch is set here too, because a recycled row could
            // still show the live state of a game bound to it earlier.
            holder.imageLive.setVisibility(View.GONE);

            holder.watchBtn.setVisibility(View.GONE);
            holder.watchBtn2.setVisibility(View.GONE);
            holder.watchBtn3.setVisibility(View.GONE);

            holder.btnlayout.setVisibility(View.GONE);
        }

        RequestManager manager = Glide.with(context);
        // Prefix and icon name are concatenated as they are, so a name such as team.png is
        // requested at the resource prefix followed directly by team.png.
        String leagueIconUrl = context.getResources().getString(R.string.ffgamepublic) + game.getLeagueIcon();
        String teamOneIconUrl = context.getResources().getString(R.string.ffgamepublic) + game.getTeamOneIcon();
        String teamTwoIconUrl = context.getResources().getString(R.string.ffgamepublic) + game.getTeamTwoIcon();

        // Glide.with(context) scopes these loads to that context, and loading into an ImageView
        // replaces any request left on it from the row's previous bind.
        manager.load(leagueIconUrl).into(holder.leagueIcon);
        manager.load(teamOneIconUrl).into(holder.teamOneIcon);
        manager.load(teamTwoIconUrl).into(holder.teamTwoIcon);

        // A new handler is set on each bind, so after recycling a tap reports the game now shown,
        // not the earlier one.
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
     * Looks up each row view once when the row is inflated, so later binds only set content.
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


        public MyViewHolder(final View itemView) {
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
