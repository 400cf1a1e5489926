/*
 * Binds a fixed list of menu structure items to text rows and reports taps as adapter positions to
 * an OnItemClickListener. The listener resolves each position against its own reference to the
 * same list.
 */
package com.fenrevia.zeitonline.ui.submenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData

class SubmenuItemRecyclerViewAdapter(
    private val values: List<StructureItemNetworkData>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<SubmenuItemRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.submenu_fragment_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.submenuView.text = item.title
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * It is an inner class so each holder can reach the adapter's listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val submenuView: TextView = view.findViewById(R.id.submenuText)

        init {
            // Only the text view takes clicks, not the whole row.
            submenuView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is NO_POSITION while the holder is unbound or its item has been
            // removed but not yet laid out, and such clicks are dropped rather than indexing the
            // list.
            val clickedPos = adapterPosition
            if (clickedPos != RecyclerView.NO_POSITION) {
                listener.onItemClick(clickedPos)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

}
