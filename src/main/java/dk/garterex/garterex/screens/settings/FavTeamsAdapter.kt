/*
 * Holds FavouriteTeam items for a RecyclerView, inflating the item_tournament layout into a
 * NewTeamViewHolder. Each holder gets the given click listener and the team at its position.
 * addAll appends a batch and removeTeam drops teams by id, and both notify the adapter of the
 * changed positions.
 */
package dk.garterex.garterex.screens.settings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import dk.garterex.garterex.R
import dk.garterex.garterex.user.models.FavouriteTeam

internal class FavTeamsAdapter(private var context: Context?, private var clickListener: TeamClickListener?)
    : RecyclerView.Adapter<NewTeamViewHolder>() {

    private var teams: MutableList<FavouriteTeam>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewTeamViewHolder {
        return NewTeamViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tournament, parent, false), clickListener)
    }

    override fun getItemCount(): Int {
        return teams?.size ?: 0
    }

    override fun onBindViewHolder(holder: NewTeamViewHolder, position: Int) {
        holder.fill(teams?.get(position))
    }

    fun addAll(favouriteTeams: List<FavouriteTeam>) {
        teams?.addAll(favouriteTeams)
        // Because teams already holds the batch, the first new position is itemCount minus the
        // batch size; 4 existing plus 3 added gives a start of 4 and a count of 3.
        notifyItemRangeInserted(itemCount - favouriteTeams.size, favouriteTeams.size)
    }

    fun removeTeam(id: Int) {
        val iterator = teams?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val team = iterator.next()
            if (team.id == id) {
                // The index is looked up before removal, so notifyItemRemoved gets the row's old
                // position; duplicate ids are all removed because the loop does not stop at the
                // first match.
                val index = teams?.indexOf(team)
                iterator.remove()
                index?.let { notifyItemRemoved(it) }
            }
        }
        notifyDataSetChanged()
    }

}
