/*
 * Shows one level of a menu hierarchy as a list. The title and id arrive as fragment arguments,
 * the items are looked up by that id in the activity-scoped MenuViewModel, and an adapter renders
 * them. Taps come back through onItemClick, which picks a navigation event from the item's type
 * string. A nested submenu first stores its children in MenuViewModel under its id so the next
 * SubmenuFragment can find them. The header button acts as back on phones and as a menu-close
 * toggle otherwise.
 */
package com.fenrevia.zeitonline.ui.submenu

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenrevia.zeitonline.R
import com.fenrevia.zeitonline.databinding.SubmenuFragmentBinding
import com.fenrevia.zeitonline.navigation.NavigationEvent
import com.fenrevia.zeitonline.navigation.NavigationEventListener
import com.fenrevia.zeitonline.navigation.NavigationViewModel
import com.fenrevia.zeitonline.shared.Parent
import com.fenrevia.zeitonline.shared.extensions.isPhone
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData
import com.fenrevia.zeitonline.ui.mainscreens.menu.MenuViewModel

class SubmenuFragment : Fragment(), SubmenuItemRecyclerViewAdapter.OnItemClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView, and cleared in onDestroyView so the
     * destroyed view hierarchy is not kept alive.
     */
    private var _binding: SubmenuFragmentBinding? = null
    /**
     * Throws if read outside that window, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val navigationViewModel: NavigationViewModel by activityViewModels()
    private val menuViewModel: MenuViewModel by activityViewModels()

    /**
     * This is the same list the adapter receives, so adapter positions index straight into it in
     * onItemClick; it stays empty if there are no arguments.
     */
    private var submenuItems: List<StructureItemNetworkData> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SubmenuFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing is set up: no title is set, the list gets no adapter and the
        // header button gets no listener.
        arguments?.let {
            binding.offersViewTitle.text = it.getString(SUBMENU_TITLE)
            submenuItems = getItems()

            binding.submenuRecyclerView.layoutManager = LinearLayoutManager(context)
            binding.submenuRecyclerView.adapter = SubmenuItemRecyclerViewAdapter(submenuItems, this)
            setHeaderConfig()
        }
    }

    private fun getItems(): List<StructureItemNetworkData>{
        // A missing id, or an id that has no stored data in MenuViewModel, yields an empty list
        // rather than a failure.
        val id = getSubMenuId() ?: return emptyList()
        return menuViewModel.getSubmenuData(id) ?: return emptyList()
    }

    private fun getSubMenuId(): String? {
        // requireArguments throws IllegalStateException when no arguments were set, and that case
        // is mapped to null here.
        return try {
            requireArguments().getString(SUBMENU_ID)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Re-applies the header so the button matches the current isPhone result after the
     * configuration change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setHeaderConfig()
    }

    private fun setHeaderConfig() {
        // decide back button or menu toggle
        if (context?.isPhone() == true) {
            // On phones the button keeps its layout image and visibility and only forwards to the
            // activity's back dispatcher.
            binding.backArrowSubmenu.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        } else {
            // On other devices the button is turned into a visible menu icon that asks
            // NavigationViewModel to close the menus instead of going back.
            binding.backArrowSubmenu.setImageResource(R.drawable.ic_menu)
            binding.backArrowSubmenu.visibility = View.VISIBLE
            binding.backArrowSubmenu.setOnClickListener {
                navigationViewModel.dispatch(NavigationEvent.CloseMenus)
            }
        }
    }

    companion object {
        const val TAG = "SubmenuFragment"

        /**
         * These keys are shared by newInstance and by the reads in onViewCreated and getSubMenuId.
         */
        const val SUBMENU_ID = "id"
        const val SUBMENU_TITLE = "title"

        /**
         * A null title is stored as null, and the header text is then set to null.
         */
        fun newInstance(
            id: String,
            title: String?
        ): SubmenuFragment {
            return SubmenuFragment().apply {
                arguments = bundleOf(
                    SUBMENU_ID to id,
                    SUBMENU_TITLE to title
                )
            }
        }
    }

    override fun onItemClick(position: Int) {
        // The position comes from the adapter built on this same list, so it is in range as long
        // as the list is not replaced.
        val submenuItem = submenuItems[position]
        // Item types other than the three below fall through and the click does nothing.
        when(submenuItem.type) {
            "menu-item-native" -> {
                // Native items open a teaser list from the item's source, marked as opened from
                // the menu, with auth required and a back button.
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenTeaserList(
                        source = submenuItem.source,
                        authRequired = true,
                        title = submenuItem.title,
                        hasBackButton = true,
                        parent = Parent.MENU
                    )
                )
            }

            "menu-item-web" -> {
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenWebsite(
                        url = submenuItem.url,
                        webviewAuthLoggedOut = true,
                        title = submenuItem.title
                    )
                )
            }

            "menu-item-submenu" -> {
                // This must run before the dispatch, because the new SubmenuFragment reads its
                // items by this id in getItems and would otherwise show an empty list.
                menuViewModel.setSubMenuData(submenuItem.id, submenuItem.items)
                NavigationEventListener.dispatch(
                    NavigationEvent.OpenSubmenu(
                        id = submenuItem.id,
                        title = submenuItem.title,
                        items = submenuItem.items
                    )
                )
            }
        }
    }

}
