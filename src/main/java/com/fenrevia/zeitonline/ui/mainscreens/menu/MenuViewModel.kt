/*
 * Keeps a cache of submenu structure items keyed by id, and lets outside code fill it through the
 * static MenuEventListener slot. Each new instance puts its own dispatch into that slot, so
 * AddSubMenuCache events reach the newest instance. onCleared resets the slot only if no newer
 * instance has replaced it.
 */
package com.fenrevia.zeitonline.ui.mainscreens.menu

import androidx.lifecycle.ViewModel
import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.model.structure.StructureItemNetworkData
import javax.inject.Inject

class MenuViewModel @Inject constructor() : ViewModel() {

    private val submenuCacheMap = mutableMapOf<String, List<StructureItemNetworkData>>()
    val submenuCache: Map<String, List<StructureItemNetworkData>> = submenuCacheMap

    /**
     * Stored once so onCleared can compare by identity, since a fresh ::dispatch would be a
     * different object; it must be declared above init, which runs in declaration order.
     */
    private val boundDispatch: (MenuEvent) -> Unit = ::dispatch

    init {
        // The shared listener points at the most recently created instance until it is cleared.
        // Events sent before any instance exists go to the no-op default.
        MenuEventListener.dispatch = boundDispatch
    }

    override fun onCleared() {
        if (MenuEventListener.dispatch === boundDispatch) {
            MenuEventListener.dispatch = {}
        }
        super.onCleared()
    }

    fun dispatch(event: MenuEvent) {
        when (event) {
            is MenuEvent.AddSubMenuCache -> {
                // Null items leave any existing entry unchanged, the same rule as setSubMenuData.
                if (event.items != null) {
                    submenuCacheMap[event.id] = event.items
                }
            }
        }
    }

    fun getSubmenuData(subMenuId: String): List<StructureItemNetworkData>? =
        submenuCacheMap[subMenuId]

    fun setSubMenuData(subMenuId: String, items: List<StructureItemNetworkData>?) {
        if (items != null) {
            submenuCacheMap[subMenuId] = items
        }
    }

    sealed class MenuEvent {
        data class AddSubMenuCache(
            val id: String,
            val items: List<StructureItemNetworkData>?,
        ) : MenuEvent()
    }

    object MenuEventListener {
        var dispatch: (MenuEvent) -> Unit = {}
    }
}
