/*
 * Builds Snowplow analytics payloads: self-describing events and the context entities attached to
 * them, each tied to a fixed Iglu schema URI. Most builders copy only their non-null arguments
 * into a fresh mutable map, so a missing value gives a missing key rather than a null value; a few
 * write some keys unconditionally. Event builders create a ScreenView or SelfDescribing event and
 * append entities made by the entity builders in this same class. Several methods named like
 * events return only a SelfDescribingJson payload, not an Event. getGlobalEntities reads user,
 * consent, push, display and tab state at the moment it is called, so its result reflects the
 * current state.
 */
package com.fenrevia.zeitonline.tracking

import android.content.Context
import com.fenrevia.zeitonline.cmp.ConsentManager
import com.fenrevia.zeitonline.push.PushRepository
import com.fenrevia.zeitonline.tracking.TrackingModels.ArticleData
import com.fenrevia.zeitonline.tracking.TrackingModels.AudioData
import com.fenrevia.zeitonline.tracking.TrackingModels.AudioplayerContext
import com.fenrevia.zeitonline.tracking.TrackingModels.NativeAudioPaywallEvent
import com.fenrevia.zeitonline.tracking.TrackingModels.PageData
import com.fenrevia.zeitonline.tracking.TrackingModels.TeaserData
import com.fenrevia.zeitonline.user.UserService
import com.fenrevia.zeitonline.util.DeviceUtils
import com.fenrevia.zeitonline.util.LayoutUtils
import com.fenrevia.zeitonline.util.Util
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.ScreenView
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.urbanairship.UAirship

/**
 * Holds the services that the global entity builders read on every call. The context is used only
 * for the app settings entity, and the other three services only for the user, consent purpose and
 * app settings entities; every other builder depends solely on its arguments.
 */
class SnowplowEventFactory constructor(
    private val context: Context,
    private val userService: UserService,
    private val consentManager: ConsentManager,
    private val pushRepository: PushRepository
) {
    /**
     * Builds the user entity from live UserService and Airship state, so it must run after
     * Airship's shared instance is available.
     */
    private fun prepareUserEntity(): SelfDescribingJson {
        val airshipChannelId = UAirship.shared().channel.id
        val hasPur = userService.isPurUser()
        val userSsoId = userService.getUserSsoId()
        // Logged in needs all three conditions to hold. For example, isLoggedIn() true with an SSO
        // id of 0 or null still yields the logged-out label.
        val isUserLoggedIn = userService.isLoggedIn() && userSsoId != null && userSsoId > 0
        // The two labels are the only values this schema field receives here.
        val isUserLoggedInString =
            if (isUserLoggedIn) "angemeldet"
            else "nicht angemeldet"
        val entitlements = userService.getUserEntitlements()

        val map = mutableMapOf<String, Any?>()
        // The channel id key is omitted when Airship has no channel yet, but entitlements below is
        // written even when null.
        airshipChannelId?.let { map["airship_channel_id"] = it }
        // The string template turns the Boolean into the text "true" or "false" rather than a JSON
        // boolean.
        map["has_pur"] = "$hasPur"
        map["is_logged_in"] = isUserLoggedInString
        map["entitlements"] = entitlements

        return SelfDescribingJson(
            "iglu:de.zeit/user/jsonschema/2-2-0", map
        )
    }

    /**
     * Produces one consent purpose entity per accepted purpose id that has a matching entry in
     * SnowplowStaticData.purposes. Ids without a match are dropped by mapNotNull, duplicate ids
     * give duplicate entities, and an empty accepted list gives an empty result.
     */
    private fun prepareConsentPurposeEntity(): List<SelfDescribingJson> {
        // Read once, so every purpose entity in the list carries the same has_consent value,
        // whatever the individual purpose is.
        val cmpHasAcceptedVendors = consentManager.cmpHasAcceptedVendors

        return consentManager.getAcceptedPurposeConsentIds().mapNotNull { purposeId ->
            SnowplowStaticData.purposes.firstOrNull { it.id == purposeId }?.let { purpose ->
                val map = mutableMapOf<String, Any?>()
                map["purpose_id"] = purposeId
                map["has_consent"] = cmpHasAcceptedVendors
                map["name"] = purpose.name
                map["slug"] = purpose.slug

                SelfDescribingJson("iglu:de.zeit/consent_purpose/jsonschema/1-0-1", map)
            }
        }
    }

    /**
     * Takes its context as a parameter, which shadows the constructor field; getGlobalEntities
     * passes that field in.
     */
    private fun prepareAppSettingsEntity(context: Context): SelfDescribingJson {
        val airshipPushState = UAirship.shared().pushManager.isOptIn
        val textSize = LayoutUtils.getFontScaleInPercentage()
        val colorScheme = DeviceUtils.getUserColorScheme(context)
        val versionName = Util.getCurrentApiVersion()
        // push tags
        val pushTags = pushRepository.getCachedFollowingPushTags().plus(
            pushRepository.getCachedRegularTags()
        )

        val map = mutableMapOf<String, Any?>()
        map["color_scheme"] = colorScheme
        map["font_size"] = textSize
        map["push_opt_in"] = airshipPushState
        map["push_tags"] = pushTags.joinToString(", ")
        // zappi_version is left out when no version is available, while the other four keys are
        // always written.
        versionName?.let { map["zappi_version"] = it }

        return SelfDescribingJson(
            "iglu:de.zeit/app_settings/jsonschema/1-1-1", map
        )
    }

    /**
     * Page entity shared by the screen view, bookmark filter, follow, freebie and audio player
     * builders. Called with no arguments it yields an empty data map.
     */
    fun createPageEntity(
        category: String? = null,
        screenUrl: String? = null,
        viviPageUuid: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        category?.let { map["category"] = it }
        screenUrl?.let { map["screen_url"] = it }
        viviPageUuid?.let { map["vivi_page_uuid"] = it }

        return SelfDescribingJson("iglu:de.zeit/page/jsonschema/1-3-0", map)
    }

    /**
     * The parameter order matters: getNativeAudioPaywallEvent passes its four values positionally,
     * so reordering these parameters would silently swap fields.
     */
    fun createTouchpointEntity(
        carouselNumber: String? = null,
        touchpoint: String? = null,
        touchpointLayout: String? = null,
        touchpointType: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        carouselNumber?.let { map["carousel_number"] = it }
        touchpoint?.let { map["touchpoint"] = it }
        touchpointLayout?.let { map["touchpoint_layout"] = it }
        touchpointType?.let { map["touchpoint_type"] = it }

        return SelfDescribingJson("iglu:de.zeit/touchpoint/jsonschema/1-0-0", map)
    }

    // region Entities

    fun createAudioEntity(
        access: String? = null,
        audioType: String? = null,
        audioUrl: String? = null,
        audioUuid: String? = null,
        podcastEpisode: String? = null,
        podcastEpisodeNumber: Int? = null,
        podcastSeries: String? = null,
        wallStatus: String? = null
    ): SelfDescribingJson {
        // Every field is optional; only the non-null arguments become keys.
        val map = mutableMapOf<String, Any?>()
        access?.let { map["access"] = it }
        audioType?.let { map["audio_type"] = it }
        audioUrl?.let { map["audio_url"] = it }
        audioUuid?.let { map["audio_uuid"] = it }
        podcastEpisode?.let { map["podcast_episode"] = it }
        podcastEpisodeNumber?.let { map["podcast_episode_number"] = it }
        podcastSeries?.let { map["podcast_series"] = it }
        wallStatus?.let { map["wall_status"] = it }

        return SelfDescribingJson("iglu:de.zeit/audio/jsonschema/1-0-3", map)
    }

    /**
     * Second major version of the audio schema with only a uuid and a mediasync id. The audio
     * player interaction builder uses this one, while the paywall event uses the version 1 entity
     * above.
     */
    fun createAudioEntityV2(
        audioUuid: String? = null,
        mediaSyncId: Int? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        audioUuid?.let { map["audio_uuid"] = it }
        mediaSyncId?.let { map["mediasync_id"] = it }

        return SelfDescribingJson("iglu:de.zeit/audio/jsonschema/2-0-0", map)
    }

    /**
     * autoplay and playback_mode are written only when includeStartParameters is true. The
     * remaining six keys are always written, even when the context value is null, so they appear
     * as explicit nulls.
     */
    fun createAudioplayerContextEntity(
        audioPlayerContext: AudioplayerContext,
        includeStartParameters: Boolean = false
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        if (includeStartParameters) {
            map["autoplay"] = audioPlayerContext.autoplay
            map["playback_mode"] = audioPlayerContext.playbackMode
        }
        map["carplay"] = audioPlayerContext.carplay
        map["playlist"] = audioPlayerContext.playlist
        map["filtered_by_entitlements"] = audioPlayerContext.filteredByEntitlements
        map["filtered_by_audio_type"] = audioPlayerContext.filteredByAudioType
        map["filtered_by_download_status"] = audioPlayerContext.filteredByDownloadStatus
        map["playlist_uuid"] = audioPlayerContext.playlistUuid

        return SelfDescribingJson(
            "iglu:de.zeit/audioplayer_context/jsonschema/1-1-2", map
        )
    }

    // endregion

    // region Events

    fun getScreenViewEvent(
        screenId: String,
        category: String?,
    ): Event {
        // The screen id becomes the ScreenView name.
        val event = ScreenView(screenId)
        // Without a category no page entity is attached, and when one is attached it carries only
        // the category.
        category?.let {
            val screenEntity = createPageEntity(category = it)
            event.entities.add(screenEntity)
        }

        return event
    }

    fun getScreenViewWithUrlEvent(
        screenId: String,
        url: String,
        category: String,
    ): Event {
        // Unlike getScreenViewEvent, this one always attaches a page entity carrying the category
        // and the URL.
        val event = ScreenView(screenId)
        // The comparison is exact and case-sensitive. Category "centerpage" adds vivi_page_uuid
        // equal to the screen id, while "article" or "CenterPage" leave it out, giving a two-key
        // page entity.
        val isCenterPage = category == "centerpage"
        val pageEntity = createPageEntity(category, url, if (isCenterPage) screenId else null)
        event.entities.add(pageEntity)
        return event
    }

    fun getAbTestEvent(
        abtestName: String,
        abtestVariant: String,
    ): Event {
        // Both fields are required, so the data map always has exactly these two keys.
        return SelfDescribing(
            "iglu:de.zeit/abtest_assignment/jsonschema/2-0-0", mapOf(
                "abtest_name" to abtestName,
                "abtest_variant" to abtestVariant,
            )
        )
    }

    /**
     * Combines a touchpoint interaction event with a touchpoint entity and a version 1 audio
     * entity, both taken from the nested data of the paywall model.
     */
    fun getNativeAudioPaywallEvent(data: NativeAudioPaywallEvent): Event {
        val map = mutableMapOf<String, Any?>()
        map["action_name"] = data.actionName
        val event = SelfDescribing(
            "iglu:de.zeit/touchpoint_interaction/jsonschema/1-0-0", map
        )
        // Positional arguments: their order must match createTouchpointEntity's parameter order.
        val touchpointEntity = createTouchpointEntity(
            data.eventTouchpointData.carouselNumber,
            data.eventTouchpointData.touchpoint,
            data.eventTouchpointData.touchpointLayout,
            data.eventTouchpointData.touchpointType,
        )
        event.entities.add(touchpointEntity)
        val audioEntity = createAudioEntity(
            access = data.audioEntityData.access,
            audioType = data.audioEntityData.audioType,
            audioUrl = data.audioEntityData.audioUrl,
            audioUuid = data.audioEntityData.audioUuid,
            podcastEpisode = data.audioEntityData.podcastEpisode,
            podcastEpisodeNumber = data.audioEntityData.podcastEpisodeNumber,
            podcastSeries = data.audioEntityData.podcastSeries,
            wallStatus = data.audioEntityData.wallStatus
        )
        event.entities.add(audioEntity)

        return event
    }

    /**
     * Add and remove differ only in their schema; both send just the button location.
     */
    fun getBookmarkAddEvent(
        buttonLocation: String,
    ): Event {
        return SelfDescribing(
            "iglu:de.zeit/bookmark_add/jsonschema/2-0-0", mapOf(
                "button_location" to buttonLocation,
            )
        )
    }

    fun getBookmarkRemoveEvent(
        buttonLocation: String,
    ): Event {
        return SelfDescribing(
            "iglu:de.zeit/bookmark_remove/jsonschema/2-0-0", mapOf(
                "button_location" to buttonLocation,
            )
        )
    }

    /**
     * Filter data is always sent; page context is optional.
     */
    fun getBookmarkFilterEvent(
        elementsInCategory: String,
        filterCategory: String,
        screenUrl: String?,
        pageCategory: String?
    ): Event {
        val event = SelfDescribing(
            "iglu:de.zeit/bookmark_filter/jsonschema/1-0-0", mapOf(
                "elements_in_category" to elementsInCategory,
                "filter_category" to filterCategory,
            )
        )
        // The page entity is attached only when both values are present; if either is null, the
        // event carries no entity at all.
        if (screenUrl != null && pageCategory != null) {
            val pageEntity = createPageEntity(pageCategory, screenUrl)
            event.entities.add(pageEntity)
        }

        return event
    }

    fun getBookmarkRegisterOverlayEvent(
        interactionType: String,
    ): Event {
        return SelfDescribing(
            "iglu:de.zeit/bookmark_register_overlay/jsonschema/2-2-1", mapOf(
                "interaction_type" to interactionType,
            )
        )
    }

    /**
     * Follow events always carry a page entity, and a teaser entity only when teaserData is given.
     */
    fun getFollowEvent(
        action: String,
        followingType: String,
        buttonLocation: String,
        pageData: PageData,
        teaserData: TeaserData?
    ): Event {
        val eventData = mapOf<String, Any?>(
            "action" to action,
            "following_type" to followingType,
            "button_location" to buttonLocation
        )
        val event = SelfDescribing("iglu:de.zeit/follow/jsonschema/1-0-1", eventData)
        // PageData fields may each be null, and createPageEntity then omits the corresponding
        // keys.
        val pageEntity = createPageEntity(
            category = pageData.category,
            screenUrl = pageData.screenUrl,
            viviPageUuid = pageData.viviPageUuid
        )
        event.entities.add(pageEntity)
        if (teaserData != null) {
            // Positional arguments in the order of getTeaserEntity's parameters; changing that
            // parameter order would swap teaser fields without a compile error, since all of them
            // are strings.
            val teaserEntity = getTeaserEntity(
                teaserData.areaLayout,
                teaserData.areaPosition,
                teaserData.cpPosition,
                teaserData.linkedPageUrl,
                teaserData.linkedPageUuid,
                teaserData.teaserLayout,
            )
            event.entities.add(teaserEntity)
        }
        return event
    }

    /**
     * Every field is optional. With no arguments the event is sent with an empty data map.
     */
    fun getDropMessageEvent(
        action: String? = null,
        linkUrl: String? = null,
        linkViviPageUuid: String? = null,
        modalIdentifier: String? = null,
        text: String? = null,
    ): Event {
        val map = mutableMapOf<String, Any?>()
        action?.let { map["action"] = it }
        linkUrl?.let { map["link_url"] = it }
        linkViviPageUuid?.let { map["link_vivi_page_uuid"] = it }
        modalIdentifier?.let { map["modal_identifier"] = it }
        text?.let { map["text"] = it }

        return SelfDescribing(
            "iglu:de.zeit/drop_message/jsonschema/1-0-0", map
        )
    }

    /**
     * Returns the payload, not an Event. Callers that need a trackable event must wrap it, as
     * getSearchEvent does with SelfDescribing. brand is the only key that is always set.
     */
    fun getAccountEvent(
        action: String? = null,
        brand: String,
        entryElement: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        action?.let { map["action"] = it }
        map["brand"] = brand
        entryElement?.let { map["entry_element"] = it }

        return SelfDescribingJson("iglu:de.zeit/account/jsonschema/2-0-0", map)
    }

    /**
     * Shared by the widget click and audio player interaction builders; only non-null arguments
     * become keys.
     */
    fun getArticleEntity(
        access: String? = null,
        articleUrl: String? = null,
        articleUuid: String? = null,
        freebieId: String? = null,
        wallStatus: String? = null,
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        access?.let { map["access"] = it }
        articleUrl?.let { map["article_url"] = it }
        articleUuid?.let { map["article_uuid"] = it }
        freebieId?.let { map["freebie_id"] = it }
        wallStatus?.let { map["wall_status"] = it }

        return SelfDescribingJson("iglu:de.zeit/article/jsonschema/1-3-0", map)
    }

    /**
     * type is fixed to "homescreen_widget", while id and size are written even when null, unlike
     * the optional-key pattern elsewhere.
     */
    fun getWidgetEntity(widgetId: String?, widgetSize: String?): SelfDescribingJson {
        val entityData = mapOf<String, Any?>(
            "type" to "homescreen_widget",
            "id" to widgetId,
            "size" to widgetSize
        )
        return SelfDescribingJson(
            "iglu:de.zeit/widget/jsonschema/1-0-0",
            entityData
        )
    }

    /**
     * The click itself carries no data; all of its information travels in the widget and article
     * entities attached below.
     */
    fun getWidgetClickEvent(
        articleUrl: String?, articleUuid: String?,
        widgetId: String?, widgetSize: String?
    ): Event {
        val eventData = emptyMap<String, Any?>()
        val event = SelfDescribing("iglu:de.zeit/widget_click/jsonschema/1-0-0", eventData)
        val widgetEntity = getWidgetEntity(widgetId, widgetSize)
        event.entities.add(widgetEntity)
        // Only the uuid and URL are passed, so access, freebie and wall status are never present
        // on widget clicks.
        val articleEntity = getArticleEntity(articleUuid = articleUuid, articleUrl = articleUrl)
        event.entities.add(articleEntity)
        return event
    }

    /**
     * Overload returning an Event with schema version 3. The other getNavigationEvent below takes
     * different parameters and returns a version 2 payload, so named or typed arguments decide
     * which one a call reaches.
     */
    fun getNavigationEvent(
        actionName: String, type: String,
        target: String? = null,
    ): Event {
        val data = mutableMapOf<String, Any?>()
        data["action_name"] = actionName
        data["type"] = type

        // target is written even when null, so this schema always receives the key.
        data["target"] = target
        return SelfDescribing("iglu:de.zeit/navigation/jsonschema/3-0-0", data)
    }

    /**
     * Builds an audio player interaction event whose attached entities depend on the action name.
     * There are three tiers: actions without entities, a first group that may get page, audio,
     * teaser and article entities, and a second group that may get only the audio entity.
     */
    fun getAudioplayerInteractionEvent(
        actionName: String,
        interactionMethod: String? = null,
        startingPosition: String? = null,
        pageData: PageData? = null,
        audioData: AudioData? = null,
        teaserData: TeaserData? = null,
        articleData: ArticleData? = null
    ): SelfDescribing {
        val eventData = mutableMapOf<String, Any?>()
        eventData["action_name"] = actionName
        interactionMethod?.let { eventData["interaction_method"] = it }
        startingPosition?.let { eventData["starting_position"] = it }

        val event = SelfDescribing("iglu:de.zeit/audioplayer_interaction/jsonschema/2-0-0", eventData)

        // Actions in this set return the bare event, and any supplied page, audio, teaser or
        // article data is ignored. Names matching no set fall through to the else branch below
        // with the same result.
        if (setOf(
                "queue_delete",
                "collapse",
                "queue_open",
                "audio_tab_open",
                "context_menu_button",
                "emptystate_button",
                "open",
                "close",
                "bookmark_button",
                "playlist_delete",
                "share_button"
            ).contains(
                actionName
            )
        ) {
            return event
        }

        // Each entity below is added only when its data argument is non-null. For example,
        // "audio_start" with pageData and audioData but no teaser or article data yields two
        // entities, the page entity followed by the version 2 audio entity.
        val actionGroup1 =
            setOf("audio_start", "queue_add_item", "queue_remove_item", "playrate_set")
        // For these actions only the version 2 audio entity is attached. For example,
        // "play_button" with pageData and audioData gets just the audio entity, and the page data
        // is dropped.
        val actionGroup2 = setOf(
            "forward_button",
            "play_button",
            "pause_button",
            "swipe_previous",
            "rewind_button",
            "seekbar_drag",
            "sleeptimer_set",
            "swipe_next",
            "queue_move_item"
        )

        when {
            actionName in actionGroup1 -> {
                pageData?.let {
                    event.entities.add(
                        createPageEntity(
                            category = it.category,
                            screenUrl = it.screenUrl,
                            viviPageUuid = it.viviPageUuid
                        )
                    )
                }
                audioData?.let {
                    event.entities.add(
                        createAudioEntityV2(
                            audioUuid = it.audioUuid,
                            mediaSyncId = it.mediasyncId
                        )
                    )
                }
                teaserData?.let {
                    event.entities.add(
                        getTeaserEntity(
                            areaLayout = it.areaLayout,
                            areaPosition = it.areaPosition,
                            cpPosition = it.cpPosition,
                            linkedPageUrl = it.linkedPageUrl,
                            linkedPageUuid = it.linkedPageUuid,
                            teaserLayout = it.teaserLayout,
                        )
                    )
                }
                articleData?.let {
                    event.entities.add(
                        getArticleEntity(
                            articleUuid = it.articleUuid,
                            articleUrl = it.articleUrl,
                            access = it.access,
                            freebieId = it.freebieId,
                            wallStatus = it.wallStatus,
                        )
                    )
                }
                return event
            }

            actionName in actionGroup2 -> {
                audioData?.let {
                    event.entities.add(
                        createAudioEntityV2(
                            audioUuid = it.audioUuid,
                            mediaSyncId = it.mediasyncId
                        )
                    )
                    return event
                }
                return event
            }

            else -> return event
        }
    }

    /**
     * Empty payload; only the schema identifies the attempt. It is returned as SelfDescribingJson,
     * not as an Event.
     */
    fun getBookmarkAddAttemptEvent(): SelfDescribingJson {
        return SelfDescribingJson(
            "iglu:de.zeit/bookmark_add_attempt/jsonschema/1-0-0",
            mapOf<String, Any?>()
        )
    }

    /**
     * With no icode the campaign entity has empty data.
     */
    fun getCampaignEntity(icode: String? = null): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        icode?.let { map["icode"] = it }

        return SelfDescribingJson("iglu:de.zeit/campaign/jsonschema/1-0-1", map)
    }

    /**
     * Like the bookmark attempt, this carries no fields and is returned as a payload rather than
     * an Event.
     */
    fun getConsentLayerImpressionEvent(): SelfDescribingJson {
        return SelfDescribingJson(
            "iglu:de.zeit/consent_layer_impression/jsonschema/1-0-0",
            mapOf<String, Any?>()
        )
    }

    /**
     * The element label is optional; without it the data map is empty.
     */
    fun getConsentLayerInteractionEvent(elementLabel: String? = null): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        elementLabel?.let { map["element_label"] = it }

        return SelfDescribingJson("iglu:de.zeit/consent_layer_interaction/jsonschema/1-0-0", map)
    }

    /**
     * All three fields are required, so the payload always has exactly these keys.
     */
    fun getConversionEvent(
        firstRecorded: Boolean,
        flowId: String,
        type: String
    ): SelfDescribingJson {
        return SelfDescribingJson(
            "iglu:de.zeit/conversion/jsonschema/1-1-0", mapOf(
                "first_recorded" to firstRecorded,
                "flow_id" to flowId,
                "type" to type
            )
        )
    }

    /**
     * click_element is always set, and ck4 to ck10 are added only when non-null, each under a key
     * equal to its parameter name.
     */
    fun getFallbackClicksEvent(
        clickElement: String,
        ck4: String? = null,
        ck5: String? = null,
        ck6: String? = null,
        ck7: String? = null,
        ck8: String? = null,
        ck9: String? = null,
        ck10: String? = null,
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        map["click_element"] = clickElement
        ck4?.let { map["ck4"] = it }
        ck5?.let { map["ck5"] = it }
        ck6?.let { map["ck6"] = it }
        ck7?.let { map["ck7"] = it }
        ck8?.let { map["ck8"] = it }
        ck9?.let { map["ck9"] = it }
        ck10?.let { map["ck10"] = it }

        return SelfDescribingJson("iglu:de.zeit/fallback_clicks/jsonschema/2-0-0", map)
    }

    /**
     * flow_id and position_name are required; the other three keys appear only when their values
     * are non-null.
     */
    fun getFlowEntity(
        flowId: String,
        positionName: String,
        entryElement: String? = null,
        offerId: String? = null,
        positionNumber: Int? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        map["flow_id"] = flowId
        map["position_name"] = positionName
        entryElement?.let { map["entry_element"] = it }
        offerId?.let { map["offer_id"] = it }
        positionNumber?.let { map["position_number"] = it }

        return SelfDescribingJson("iglu:de.zeit/flow/jsonschema/1-0-1", map)
    }

    /**
     * The event data always contains event_type. A page entity is attached when at least one of
     * screenUrl or viviPageUuid is given, and it never carries a category.
     */
    fun getFreebieEvent(
        eventType: String,
        freebieId: String? = null,
        freebieUsage: String? = null,
        screenUrl: String? = null,
        viviPageUuid: String? = null,
    ): SelfDescribing {
        val map = mutableMapOf<String, Any?>()
        map["event_type"] = eventType
        freebieId?.let { map["freebie_id"] = it }
        freebieUsage?.let { map["freebie_usage"] = it }

        val event = SelfDescribing("iglu:de.zeit/freebie/jsonschema/1-0-0", map)
        if (screenUrl != null || viviPageUuid != null) {
            event.entities.add(createPageEntity(screenUrl = screenUrl, viviPageUuid = viviPageUuid))
        }
        return event
    }

    /**
     * filters is stored as the list itself. An empty list is kept as a key, and only a null list
     * omits it.
     */
    fun getSearchEvent(
        filters: List<String>? = null,
        pageResults: Int? = null,
        sort: String? = null,
        term: String? = null,
        totalResults: Int? = null
    ): SelfDescribing {
        val map = mutableMapOf<String, Any?>()
        filters?.let { map["filters"] = it }
        pageResults?.let { map["page_results"] = it }
        sort?.let { map["sort"] = it }
        term?.let { map["term"] = it }
        totalResults?.let { map["total_results"] = it }

        // Wrapped in SelfDescribing, so unlike the payload-only builders this returns a trackable
        // event.
        return SelfDescribing(SelfDescribingJson("iglu:de.zeit/search/jsonschema/1-0-4", map))
    }

    fun getWidgetAddEvent(widgetLocation: String? = null): SelfDescribing {
        val map = mutableMapOf<String, Any?>()
        widgetLocation?.let { map["widget_location"] = it }

        return SelfDescribing(SelfDescribingJson("iglu:de.zeit/widget_add/jsonschema/1-0-0", map))
    }

    /**
     * Empty login payload, returned as SelfDescribingJson rather than as an Event.
     */
    fun getLoginEvent(): SelfDescribingJson {
        return SelfDescribingJson("iglu:de.zeit/login/jsonschema/1-0-0", mapOf<String, Any?>())
    }

    /**
     * Both modal fields are optional; with neither given the map is empty.
     */
    fun getModalEntity(interaction: String? = null, name: String? = null): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        interaction?.let { map["interaction"] = it }
        name?.let { map["name"] = it }

        return SelfDescribingJson("iglu:de.zeit/modal/jsonschema/1-2-0", map)
    }

    /**
     * Payload overload with schema version 2. navigation_target and navigation_type are required,
     * while interaction_method and tab_id are added only when non-null.
     */
    fun getNavigationEvent(
        interactionMethod: String? = null,
        navigationTarget: String,
        navigationType: String,
        tabId: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        interactionMethod?.let { map["interaction_method"] = it }
        map["navigation_target"] = navigationTarget
        map["navigation_type"] = navigationType
        tabId?.let { map["tab_id"] = it }

        return SelfDescribingJson("iglu:de.zeit/navigation/jsonschema/2-0-0", map)
    }

    /**
     * offer_id and payment_method are always written; the eight other order fields are optional
     * and skipped when null.
     */
    fun getOrderEvent(
        offerId: String,
        paymentMethod: String,
        orderEntryElement: String? = null,
        orderId: String? = null,
        paymentInterval: String? = null,
        product: String? = null,
        productId: String? = null,
        providerOrderId: String? = null,
        salutation: String? = null,
        subscriptionFlowId: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        map["offer_id"] = offerId
        map["payment_method"] = paymentMethod
        orderEntryElement?.let { map["order_entry_element"] = it }
        orderId?.let { map["order_id"] = it }
        paymentInterval?.let { map["payment_interval"] = it }
        product?.let { map["product"] = it }
        productId?.let { map["product_id"] = it }
        providerOrderId?.let { map["provider_order_id"] = it }
        salutation?.let { map["salutation"] = it }
        subscriptionFlowId?.let { map["subscription_flow_id"] = it }

        return SelfDescribingJson("iglu:de.zeit/order/jsonschema/5-3-0", map)
    }

    /**
     * Page numbers are taken as strings, and each of the three keys is omitted when its value is
     * null.
     */
    fun getPaginationEvent(
        initialPageNumber: String? = null,
        paginationButton: String? = null,
        targetPageNumber: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        initialPageNumber?.let { map["initial_page_number"] = it }
        paginationButton?.let { map["pagination_button"] = it }
        targetPageNumber?.let { map["target_page_number"] = it }

        return SelfDescribingJson("iglu:de.zeit/pagination/jsonschema/1-1-0", map)
    }

    /**
     * Separate from createPageEntity: it uses the screen schema and adds the pagination fields,
     * each written only when non-null.
     */
    fun getScreenEntity(
        category: String? = null,
        paginationIsFullView: Boolean? = null,
        paginationPage: Int? = null,
        paginationTotalPages: Int? = null,
        screenUrl: String? = null,
        viviPageUuid: String? = null,
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        category?.let { map["category"] = it }
        paginationIsFullView?.let { map["pagination_is_full_view"] = it }
        paginationPage?.let { map["pagination_page"] = it }
        paginationTotalPages?.let { map["pagination_total_pages"] = it }
        screenUrl?.let { map["screen_url"] = it }
        viviPageUuid?.let { map["vivi_page_uuid"] = it }

        return SelfDescribingJson("iglu:de.zeit/screen/jsonschema/1-2-0", map)
    }

    /**
     * Every field, including the event name, is optional; any subset of the eight keys may appear.
     */
    fun getSubscriptionCancellationFlowEvent(
        eventName: String? = null,
        orderId: String? = null,
        providerOrderId: String? = null,
        subscriptionCancellationDate: String? = null,
        subscriptionCancellationDateText: String? = null,
        subscriptionCancellationReason: String? = null,
        subscriptionTitle: String? = null,
        subscriptionType: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        eventName?.let { map["event_name"] = it }
        orderId?.let { map["order_id"] = it }
        providerOrderId?.let { map["provider_order_id"] = it }
        subscriptionCancellationDate?.let { map["subscription_cancellation_date"] = it }
        subscriptionCancellationDateText?.let { map["subscription_cancellation_date_text"] = it }
        subscriptionCancellationReason?.let { map["subscription_cancellation_reason"] = it }
        subscriptionTitle?.let { map["subscription_title"] = it }
        subscriptionType?.let { map["subscription_type"] = it }

        return SelfDescribingJson(
            "iglu:de.zeit/subscription_cancellation_flow/jsonschema/3-0-0",
            map
        )
    }

    /**
     * Returns a trackable SelfDescribing event built from a payload whose only field is the
     * optional action.
     */
    fun getSiteSearchEvent(action: String? = null): SelfDescribing {
        val map = mutableMapOf<String, Any?>()
        action?.let { map["action"] = it }
        return SelfDescribing(
            SelfDescribingJson(
                "iglu:de.zeit/site_search/jsonschema/4-0-0",
                map
            )
        )
    }

    /**
     * The four given values are optional. The six keys below are always present with null values,
     * so this schema receives them explicitly rather than omitting them.
     */
    fun getSearchDataEntity(
        term: String? = null,
        searchEngine: String? = null,
        totalResults: Int? = null,
        pageResults: Int? = null,
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        term?.let { map["term"] = it }
        searchEngine?.let { map["search_engine"] = it }
        totalResults?.let { map["total_results"] = it }
        pageResults?.let { map["page_results"] = it }
        map["filter"] = null
        map["is_recommended"] = null
        map["is_widget"] = null
        map["search_type"] = null
        map["sort"] = null
        map["total_source_results"] = null
        return SelfDescribingJson(
            "iglu:de.zeit/search_data/jsonschema/3-0-0",
            map
        )
    }

    /**
     * order_id is required, while the thank-you page variant is added only when given.
     */
    fun getSubscriptionFlowEvent(
        orderId: String,
        thankYouPageVariant: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        map["order_id"] = orderId
        thankYouPageVariant?.let { map["thank_you_page_variant"] = it }

        return SelfDescribingJson("iglu:de.zeit/subscription_flow/jsonschema/1-1-0", map)
    }

    /**
     * Returns an event carrying only the optional starting position; teaser context has to be
     * supplied separately with getTeaserEntity.
     */
    fun getTeaserClickEvent(startingPosition: String? = null): SelfDescribing {
        val map = mutableMapOf<String, Any?>()
        startingPosition?.let { map["starting_position"] = it }

        return SelfDescribing("iglu:de.zeit/teaser_click/jsonschema/3-0-0", map)
    }

    /**
     * Shared by the follow and audio player builders. Each of the six string fields is omitted
     * when null.
     */
    fun getTeaserEntity(
        areaLayout: String? = null,
        areaPosition: String? = null,
        cpPosition: String? = null,
        linkedPageUrl: String? = null,
        linkedPageUuid: String? = null,
        teaserLayout: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        areaLayout?.let { map["area_layout"] = it }
        areaPosition?.let { map["area_position"] = it }
        cpPosition?.let { map["cp_position"] = it }
        linkedPageUrl?.let { map["linked_page_url"] = it }
        linkedPageUuid?.let { map["linked_page_uuid"] = it }
        teaserLayout?.let { map["teaser_layout"] = it }

        return SelfDescribingJson("iglu:de.zeit/teaser/jsonschema/3-0-0", map)
    }

    /**
     * All three flags are required Booleans and are sent as JSON booleans.
     */
    fun getTestPageViewEvent(
        hasCmpStatus: Boolean,
        hasCmpSubmit: Boolean,
        isWebView: Boolean
    ): SelfDescribingJson {
        return SelfDescribingJson(
            "iglu:de.zeit/test_page_view/jsonschema/2-0-0", mapOf(
                "has_cmp_status" to hasCmpStatus,
                "has_cmp_submit" to hasCmpSubmit,
                "is_web_view" to isWebView
            )
        )
    }

    /**
     * Each topbar field is optional; with no arguments the payload is empty.
     */
    fun getTopbarClickEvent(
        linkUrl: String? = null,
        linkViviPageUuid: String? = null,
        topbarText: String? = null
    ): SelfDescribingJson {
        val map = mutableMapOf<String, Any?>()
        linkUrl?.let { map["link_url"] = it }
        linkViviPageUuid?.let { map["link_vivi_page_uuid"] = it }
        topbarText?.let { map["topbar_text"] = it }

        return SelfDescribingJson("iglu:de.zeit/topbar_click/jsonschema/1-0-0", map)
    }

    /**
     * Rebuilds all four global entities on every call, so each call reflects the current user,
     * consent, settings and tab state. The arguments are passed to GlobalEntities positionally in
     * this order: user, consent purposes, app settings, tab.
     */
    fun getGlobalEntities(): GlobalEntities {
        return GlobalEntities(
            prepareUserEntity(),
            prepareConsentPurposeEntity(),
            prepareAppSettingsEntity(context),
            prepareTabEntity()
        )
    }

    /**
     * The tab data from TabStateTracker is used as the entity's data map directly, without copying
     * or filtering keys.
     */
    private fun prepareTabEntity(): SelfDescribingJson {
        val data = TabStateTracker.getCurrentTabData()
        return SelfDescribingJson("iglu:de.zeit/tab/jsonschema/1-0-0", data)
    }

}
