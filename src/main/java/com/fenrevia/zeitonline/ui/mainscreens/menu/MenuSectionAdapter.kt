/*
 * Shows a menu as a RecyclerView of mixed rows: header, sections, navigation items, a search box
 * and a footer. setData supplies the MenuItem list. getItemViewType maps each element's subtype to
 * a view-type constant, and onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder casts the element back to that subtype and passes it to the holder's custom
 * view. updateSelection changes the isSelected flags of section entries in place and refreshes
 * only the section rows it touched.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.config.Config
import com.fenrevia.zeitonline.ui.mainscreens.home.domain.model.MenuItem
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuFooterView
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuHeaderView
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuItemSearchView
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuNavigationItemView
import com.fenrevia.zeitonline.ui.mainscreens.menu.listitems.MenuSectionView

class MenuSectionAdapter(val config: Config?, private val menuType: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; they must
     * stay distinct so RecyclerView reuses a holder only for rows of the same kind.
     */
    companion object {
        const val HEADER_VIEW_TYPE = 0
        const val SECTION_VIEW_TYPE = 1
        const val FOOTER_VIEW_TYPE = 2
        const val NAVIGATION_ITEM_VIEW_TYPE = 3
        const val SEARCH_BOX_VIEW_TYPE = 4
    }

    /**
     * Starts empty, so the list shows zero rows until setData is called; read by position in
     * getItemViewType and onBindViewHolder.
     */
    private var menuSectionList = emptyList<MenuItem>()

    /**
     * Any unknown code falls back to the section layout, though getItemViewType only returns the
     * five constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_VIEW_TYPE -> MenuHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.menu_header_view_holder, parent, false)
            )

            SECTION_VIEW_TYPE -> MenuSectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.menu_section_view_holder, parent, false)
            )

            FOOTER_VIEW_TYPE -> MenuFooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.menu_footer_view_holder, parent, false)
            )

            NAVIGATION_ITEM_VIEW_TYPE -> MenuNavigationItemViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.menu_nav_item_view_holder, parent, false)
            )

            SEARCH_BOX_VIEW_TYPE -> MenuSearchViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.menu_search_view_holder, parent, false)
            )

            else -> MenuSectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.menu_section_view_holder, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val element = menuSectionList[position]
        // Each cast relies on the holder having been created from the same element's subtype; an
        // element of another subtype would throw ClassCastException.
        when (holder) {
            is MenuSectionViewHolder -> {
                holder.menuSectionView.render(element as MenuItem.MenuSection, menuType)
            }

            is MenuHeaderViewHolder -> {
                // The header takes nothing from its list element, only the adapter's config, which
                // may be null.
                holder.menuHeaderView.render(config)
            }

            is MenuFooterViewHolder -> {
                val footer = element as MenuItem.Footer
                holder.menuFooterView.render(footer)
            }

            is MenuNavigationItemViewHolder -> {
                val navItem = element as MenuItem.MenuNavigationItem
                holder.menuNavigationItemView.render(navItem)
            }

            is MenuSearchViewHolder -> {
                holder.menuSearchView.render()
            }
        }
    }

    override fun getItemCount(): Int = menuSectionList.size

    /**
     * The when has no else, so it compiles only while these branches cover every MenuItem subtype;
     * a new subtype needs a constant here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val element = menuSectionList[position]
        return when (element) {
            is MenuItem.Header -> HEADER_VIEW_TYPE
            is MenuItem.Footer -> FOOTER_VIEW_TYPE
            is MenuItem.MenuSection -> SECTION_VIEW_TYPE
            is MenuItem.MenuNavigationItem -> NAVIGATION_ITEM_VIEW_TYPE
            is MenuItem.SearchBox -> SEARCH_BOX_VIEW_TYPE
        }
    }

    class MenuSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuSectionView: MenuSectionView = itemView.findViewById(R.id.menuSectionView)
    }

    class MenuHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuHeaderView: MenuHeaderView = itemView.findViewById(R.id.menuHeaderView)
    }

    class MenuFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuFooterView: MenuFooterView = itemView.findViewById(R.id.menuFooterView)
    }

    class MenuNavigationItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuNavigationItemView: MenuNavigationItemView =
            itemView.findViewById(R.id.menuNavigationItemView)
    }

    class MenuSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val menuSearchView: MenuItemSearchView = itemView.findViewById(R.id.menuSearchView)
    }

    /**
     * Stores the given list and redraws every row, since no per-item diff is computed.
     */
    fun setData(list: List<MenuItem>) {
        this.menuSectionList = list
        this.notifyDataSetChanged()
    }

    fun updateSelection(activeMenuEntryId: String) {
        menuSectionList.forEach { element ->
            when (element) {
                is MenuItem.MenuSection -> {
                    // return@forEach skips only the current entry, the one that is active and
                    // already selected. Every other entry gets isSelected set to whether its id
                    // matches, and the section row is notified after each one. Example: entries a
                    // (selected) and b, active id b: a becomes false and b true, so the row is
                    // notified twice.
                    element.items.forEach { item ->
                        if (item.id == activeMenuEntryId && item.isSelected) {
                            return@forEach
                        } else {
                            item.isSelected = item.id == activeMenuEntryId
                            val index = menuSectionList.indexOf(element)
                            // indexOf returns -1 for an absent element, which equals
                            // RecyclerView.NO_POSITION, so nothing is notified then.
                            if (index != RecyclerView.NO_POSITION) {
                                notifyItemChanged(index)
                            }
                        }
                    }
                }

                else -> {
                    //nothing
                }
            }
        }
    }
}
