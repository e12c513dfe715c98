/*
 * Feeds a RecyclerView with match rows: onCreateViewHolder inflates the itemgame layout into a
 * MatchViewHolder, which looks up its child views once, and onBindViewHolder passes the Game at
 * each position to bind, which copies league, team and date text into those views. The row count
 * is the size of matchList, which the constructor creates empty and which only this adapter holds.
 * The OnItemClick listener given to the constructor is stored alongside the list.
 */
package com.rallador.sportslive.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.rallador.sportslive.R;
import com.rallador.sportslive.model.Game;

import java.util.ArrayList;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.MatchViewHolder> {
    /**
     * Read by position in onBindViewHolder, and its size is the row count, so it must hold an
     * entry for every position the RecyclerView asks for.
     */
    private ArrayList<Game> matchList;
    private OnItemClick listener;

    public interface OnItemClick {
        void OnClick(Game game);
    }

    public GameAdapter(OnItemClick listener) {
        this.matchList = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own layout params apply
        // while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemgame, parent, false);
        return new MatchViewHolder((view));
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        holder.bind(matchList.get(position));
    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    /**
     * Caches the row's child views so a recycled row is filled without repeating the findViewById
     * lookups.
     */
    class MatchViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView leagueName;
        AppCompatTextView teamOneName;
        AppCompatTextView teamTwoName;
        AppCompatTextView matchDate;
        AppCompatTextView matchVenue;
        ImageView leagueIcon;
        ImageView teamOneIcon;
        ImageView teamTwoIcon;
        AppCompatButton watchBtn;

        public MatchViewHolder(View itemView) {
            super(itemView);

            leagueName = itemView.findViewById(R.id.league_name);
            teamOneName = itemView.findViewById(R.id.team_one_name);
            teamTwoName = itemView.findViewById(R.id.team_two_name);
            matchDate = itemView.findViewById(R.id.date);
            leagueIcon = itemView.findViewById(R.id.league_icon);
            teamOneIcon = itemView.findViewById(R.id.team_one_ic);
            teamTwoIcon = itemView.findViewById(R.id.team_two_ic);
            watchBtn = itemView.findViewById(R.id.watch);
        }

        /**
         * All four text fields are set on every bind, so a recycled row does not keep the previous
         * game's text in them.
         */
        public void bind(Game game) {
            leagueName.setText(game.getLeagueName());
            teamOneName.setText(game.getTeamOneName());
            teamTwoName.setText(game.getTeamTwoName());
            matchDate.setText(game.getMatchDate());
        }
    }
}
