/*
 * Keeps an in-memory list of FavouriteLeague items for a RecyclerView. Each row is a
 * NewLeagueViewHolder that gets the shared click listener and is filled with the league at its
 * position. Rows are added only through addAll and removed only through removeLeague, and both
 * tell the adapter which positions changed.
 */
package dk.garterex.garterex.screens.settings

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import dk.garterex.garterex.R
import dk.garterex.garterex.user.models.FavouriteLeague

internal class FavLeaguesAdapter(private var context: Context?, private var clickListener: LeagueClickListener?)
    : RecyclerView.Adapter<NewLeagueViewHolder>() {

    private var leagues: MutableList<FavouriteLeague>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewLeagueViewHolder {
        return NewLeagueViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tournament, parent, false), clickListener)
    }

    override fun getItemCount(): Int {
        return leagues?.size ?: 0
    }

    override fun onBindViewHolder(holder: NewLeagueViewHolder, position: Int) {
        holder.fill(leagues?.get(position))
    }

    fun addAll(favouriteLeagues: List<FavouriteLeague>) {
        leagues?.addAll(favouriteLeagues)
        // The list has already grown, so the new rows start at itemCount minus the batch size;
        // with 3 rows and 2 added, itemCount is 5 and the range starts at 3 with a count of 2.
        notifyItemRangeInserted(itemCount - favouriteLeagues.size, favouriteLeagues.size)
    }

    fun removeLeague(id: Int) {
        val iterator = leagues?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val league = iterator.next()
            if (league.id == id) {
                // The position is read before iterator.remove(), so it still points at the removed
                // row; the loop keeps going, so every league with that id is removed.
                val index = leagues?.indexOf(league)
                iterator.remove()
                index?.let { notifyItemRemoved(it) }
            }
        }
        notifyDataSetChanged()
    }

}
