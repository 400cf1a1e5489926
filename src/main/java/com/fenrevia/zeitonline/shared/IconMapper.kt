/*
 * Turns a text icon id into the Android drawable resource id used to show it, and returns 0 when
 * the id is null or unknown. The single method compares its input with string constants kept in
 * the private companion object and returns the drawable of the first match. Ids come in two
 * spellings: lowercase underscore names such as "bug_report" and dotted names such as "zon.home".
 * Both are matched as exact strings. The class keeps no state, so calls may come in any order and
 * from any thread.
 */
package com.fenrevia.zeitonline.shared

import com.fenrevia.zeitonline.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked as a singleton with an injectable no-argument constructor, so a DI graph can hand out one
 * shared instance. The class has no fields, so sharing that instance has no side effects.
 */
@Singleton
class IconMapper @Inject constructor() {
    /**
     * Gets its result from one lookup with no fallback logic. Matching is exact and
     * case-sensitive: "zon.home" gives R.drawable.zon_home, but "Zon.Home", " zon.home" (leading
     * space) or null match no branch and fall through to UNKNOWN, which is 0.
     */
    fun mapIcon(id: String?): Int{
        // when checks the branches from top to bottom and takes the first equal one. If two
        // constants hold the same string, only the earlier branch can ever run, so branch order
        // matters when adding or moving entries.
        return when(id){
            ACCESSIBILITY_NEW -> R.drawable.ic_accessibility_new
            ACCOUNT_CIRCLE -> R.drawable.ic_account_circle
            ADD_BOX -> R.drawable.ic_add_box
            ADD_CIRCLE -> R.drawable.ic_add_circle
            ANNOUNCEMENT -> R.drawable.ic_announcement
            ARROW_CIRCLE_DOWN -> R.drawable.ic_arrow_circle_down
            ARTICLE -> R.drawable.ic_article
            ASSIGNMENT_IND -> R.drawable.ic_assignment_ind
            ASSIGNMENT_RETURNED -> R.drawable.ic_assignment_returned
            // Tab ids can share drawables with other ids: "audio" here and "play_circle_outline"
            // further down both return R.drawable.ic_play_circle.
            AUDIO_TAB_ID -> R.drawable.ic_play_circle
            AUTO_RENEW -> R.drawable.ic_autorenew
            BATCH_PREDICTION -> R.drawable.ic_batch_prediction
            BOOK -> R.drawable.ic_book
            BOOKMARK -> R.drawable.ic_bookmark
            BOOKMARKS ->R.drawable.ic_bookmarks
            // "bookmark_border" maps to ic_bookmark_standalone, so the drawable name does not
            // always mirror the id; check the branch itself, not the naming pattern.
            BOOKMARK_BORDER ->R.drawable.ic_bookmark_standalone
            BRIGHTNESS_1 -> R.drawable.ic_brightness_1
            BRIGHTNESS_2 -> R.drawable.ic_brightness_2
            BRIGHTNESS_3 -> R.drawable.ic_brightness_3
            BRIGHTNESS_4 -> R.drawable.ic_brightness_4
            BRIGHTNESS_5 -> R.drawable.ic_brightness_5
            BRIGHTNESS_LOW -> R.drawable.ic_brightness_low
            BUG_REPORT -> R.drawable.ic_bug_report
            BUILD -> R.drawable.ic_build
            BUSINESS_CENTER ->  R.drawable.ic_business_center
            CACHED -> R.drawable.ic_cached
            CALENDAR_TODAY ->  R.drawable.ic_calendar_today
            COMMENT ->  R.drawable.ic_comment
            CHAT_BUBBLE_OUTLINE ->  R.drawable.ic_chat_buble
            CHAT -> R.drawable.ic_chat
            CHECK_CIRCLE ->  R.drawable.ic_check_circle
            CONTACT_PAGE -> R.drawable.ic_contact_page
            CONTACT_SUPPORT -> R.drawable.ic_contact_support
            COPYRIGHT -> R.drawable.ic_copyright
            CORONAVIRUS -> R.drawable.ic_coronavirus
            DARK_MODE -> R.drawable.ic_dark_mode
            DESCRIPTION -> R.drawable.ic_description
            // DISCOVER_TAB_ID and EXPLORE both hold "explore", so this branch takes every
            // "explore" input and the EXPLORE branch below is never reached. Both name ic_explore
            // today, but a different drawable for either would only take effect here.
            DISCOVER_TAB_ID -> R.drawable.ic_explore
            EMAIL -> R.drawable.ic_email
            ERROR -> R.drawable.ic_error
            EVENT -> R.drawable.ic_event
            EXIT_TO_APP -> R.drawable.ic_exit_to_app
            EXPLORE -> R.drawable.ic_explore
            FACE -> R.drawable.ic_face
            FACT_CHECK -> R.drawable.ic_fact_check
            FAVORITE -> R.drawable.ic_favorite
            FEEDBACK -> R.drawable.ic_feedback
            FORMAT_SIZE -> R.drawable.ic_format_size
            FORUM -> R.drawable.ic_forum
            GET_APP -> R.drawable.ic_get_app
            GROUP -> R.drawable.ic_group
            // The tab ids for headlines, home and the more tab map to *_selector drawables rather
            // than to plain ic_ icons like most other branches.
            HEADLINES_TAB_ID -> R.drawable.headline_selector
            HEADSET ->  R.drawable.ic_headset
            HELP -> R.drawable.ic_help
            HELP_CENTER -> R.drawable.ic_help_center
            HISTORY -> R.drawable.ic_history
            HOME -> R.drawable.ic_home
            HOME_TAB_ID-> R.drawable.home_selector
            HOUSE -> R.drawable.ic_house
            IMPORT_CONTACTS ->  R.drawable.ic_import_contacts
            INBOX -> R.drawable.ic_inbox
            INFO -> R.drawable.ic_info
            LANGUAGE ->  R.drawable.ic_language
            LEADER_BOARD -> R.drawable.ic_leaderboard
            LIGHT_MODE -> R.drawable.ic_light_mode_new
            LINK -> R.drawable.ic_link
            LIST -> R.drawable.ic_list
            LOCAL_CAFE -> R.drawable.ic_outline_local_cafe
            LOCK -> R.drawable.ic_lock
            LOGIN -> R.drawable.ic_login
            MESSAGE -> R.drawable.ic_message
            MOOD -> R.drawable.ic_mood
            MOOD_BAD ->  R.drawable.ic_mood_bad
            MORE_TAB_ID -> R.drawable.account_selector
            MOVIE -> R.drawable.ic_movie
            NEW_RELEASE -> R.drawable.ic_new_releases
            NIGHTLIGHT -> R.drawable.ic_nightlight
            NIGHTLIGHT_ROUND -> R.drawable.ic_nightlight_round
            NOTIFICATIONS -> R.drawable.ic_notifications
            NOTIFICATIONS_ACTIVE ->   R.drawable.ic_notifications_active
            NOTIFICATIONS_OFF -> R.drawable.ic_notifications_off
            NOT_INTERESTED -> R.drawable.ic_not_interested
            OPEN_IN_BROWSER -> R.drawable.ic_open_in_browser
            PERM_DEVICE_INFORMATION -> R.drawable.ic_perm_device_information
            PERM_IDENTITY -> R.drawable.ic_perm_identity
            PERSON ->  R.drawable.ic_person
            PLAY_ARROW ->  R.drawable.ic_play_arrow
            PLAY_CIRCLE_FILLED -> R.drawable.ic_play_circle_filled
            PLAY_CIRCLE_OUTLINE -> R.drawable.ic_play_circle
            PRIVACY_TIP -> R.drawable.ic_privacy_tip
            PUBLIC -> R.drawable.ic_resource_public
            QUESTION_ANSWER -> R.drawable.ic_question_answer
            RADIO -> R.drawable.ic_radio
            REMOVE_CIRCLE -> R.drawable.ic_remove_circle
            REPLAY -> R.drawable.ic_replay
            RICE_BOWL -> R.drawable.ic_rice_bowl
            ROCKET_LAUNCH -> R.drawable.ic_outline_rocket_launch
            SCHEDULE -> R.drawable.ic_schedule
            SCHOOL -> R.drawable.ic_school
            SCIENCE -> R.drawable.ic_science
            SEARCH -> R.drawable.ic_search
            SECURITY -> R.drawable.ic_security
            SELF_IMPROVEMENT -> R.drawable.ic_self_improvement
            SETTINGS -> R.drawable.ic_settings
            SHOPPING_BAG -> R.drawable.ic_shopping_bag
            SHOPPING_CART -> R.drawable.ic_shopping_cart
            SORT -> R.drawable.ic_sort
            SPORTS_ESPORTS -> R.drawable.ic_sports_esports
            STAR -> R.drawable.ic_star
            STARS -> R.drawable.ic_stars
            STORE -> R.drawable.ic_store
            STOREFRONT -> R.drawable.ic_storefront
            SUBJECT -> R.drawable.ic_subject
            // The tab id "zplus" maps to ic_mein_abo, while the dotted "zon.zplus" further down
            // maps to zon_zplus. The two spellings are separate keys with separate drawables.
            SUBSCRIPTIONS_TAB_ID -> R.drawable.ic_mein_abo
            SUPERVISED_USER_CIRCLE -> R.drawable.ic_supervised_user_circle
            SUPPORT -> R.drawable.ic_support
            THEATERS -> R.drawable.ic_theaters
            THUMBS_UP_DOWN -> R.drawable.ic_thumbs_up_down
            THUMB_DOWN -> R.drawable.ic_thumb_down
            THUMB_UP -> R.drawable.ic_thumb_up
            TOGGLE_OFF -> R.drawable.ic_toggle_off
            TOGGLE_ON ->  R.drawable.ic_toggle_on
            TOUR -> R.drawable.ic_tour
            UNSUBSCRIBE -> R.drawable.ic_unsubscribe
            UPDATE -> R.drawable.ic_update
            VERIFIED_USER -> R.drawable.ic_verified_user
            VIEW_CAROUSEL -> R.drawable.ic_view_carousel
            WEEKEND -> R.drawable.ic_weekend
            WHATSHOT -> R.drawable.ic_whatshot
            WIDGETS -> R.drawable.ic_widgets
            WORK -> R.drawable.ic_work
            // From here on the branches use dotted ids. "logo.zeit" and "logo.zon" start with
            // "logo." rather than "zon." but are matched the same exact way.
            ZEIT_LOGO -> R.drawable.logo_zeit
            ZON_APPEARANCE ->  R.drawable.zon_apperance
            ZON_AUDIO -> R.drawable.zon_audio
            ZON_BOOKMARK -> R.drawable.zon_bookmark
            // "zon.bookmarks" maps to ic_bookmark_list rather than a zon_ drawable, while
            // "zon.bookmark" and "zon.bookmark.filled" map to zon_bookmark and
            // zon_bookmark_filled. Each dotted variant is its own key.
            ZON_BOOKMARKS -> R.drawable.ic_bookmark_list
            ZON_BOOKMARK_FILLED -> R.drawable.zon_bookmark_filled
            ZON_COMMENT -> R.drawable.zon_comment
            ZON_COMMUNITY -> R.drawable.zon_community
            ZON_DOWNLOAD -> R.drawable.zon_download_settings
            ZON_HEADLINES -> R.drawable.zon_headlines
            ZON_HOME -> R.drawable.zon_home
            ZON_LOGO -> R.drawable.logo_zon
            ZON_MAIL -> R.drawable.zon_mail
            ZON_MENU -> R.drawable.zon_menu
            ZON_NEWSPAPER -> R.drawable.zon_newspaper
            ZON_NOTIFICATION -> R.drawable.zon_notification
            ZON_PUR -> R.drawable.zon_pur
            ZON_RECOMMENDATION -> R.drawable.zon_recommendation
            ZON_SEARCH -> R.drawable.zon_search
            ZON_SPIELE -> R.drawable.zon_spiele
            ZON_SUCHE -> R.drawable.zon_suche
            ZON_TEXT_SIZE -> R.drawable.zon_text_size
            ZON_USER -> R.drawable.zon_user
            ZON_WEEKEND -> R.drawable.zon_weekend
            ZON_WIDGET -> R.drawable.zon_widget
            ZON_ZPLUS -> R.drawable.zon_zplus
            ZON_ZPLUS_BADGE -> R.drawable.zon_z_plus_badge
            ZOOM_IN -> R.drawable.ic_zoom_in
            ZOOM_OUT -> R.drawable.ic_zoom_out
            else ->  UNKNOWN
        }
    }
    /**
     * These ids are private, so code outside this class cannot reference them. Callers pass raw
     * strings that must equal these values exactly, character for character.
     */
    private companion object{
        /**
         * Returned for null or unrecognised ids. 0 is never a valid Android resource id (it equals
         * Resources.ID_NULL), so a result of 0 tells "no icon" apart from any real drawable.
         */
        const val UNKNOWN = 0
        const val ACCESSIBILITY_NEW = "accessibility_new"
        const val ACCOUNT_CIRCLE = "account_circle"
        const val ADD_BOX = "add_box"
        const val ADD_CIRCLE = "add_circle"
        const val ANNOUNCEMENT = "announcement"
        const val ARROW_CIRCLE_DOWN = "arrow_circle_down"
        const val ARTICLE = "article"
        const val ASSIGNMENT_IND = "assignment_ind"
        const val ASSIGNMENT_RETURNED = "assignment_returned"
        /**
         * Tab ids hold short strings ("audio", "news", "start", "menu", "zplus", "explore") that
         * differ from their constant names. When tracing which input selects a tab icon, look up
         * the string value, not the constant name.
         */
        const val AUDIO_TAB_ID = "audio"
        const val AUTO_RENEW = "autorenew"
        const val BATCH_PREDICTION = "batch_prediction"
        const val BOOK = "book"
        const val BOOKMARK = "bookmark"
        const val BOOKMARKS = "bookmarks"
        const val BOOKMARK_BORDER = "bookmark_border"
        const val BRIGHTNESS_1 = "brightness_1"
        const val BRIGHTNESS_2 = "brightness_2"
        const val BRIGHTNESS_3 = "brightness_3"
        const val BRIGHTNESS_4 = "brightness_4"
        const val BRIGHTNESS_5 = "brightness_5"
        const val BRIGHTNESS_LOW = "brightness_low"
        const val BUG_REPORT = "bug_report"
        const val BUILD = "build"
        const val BUSINESS_CENTER = "business_center"
        const val CACHED = "cached"
        const val CALENDAR_TODAY = "calendar_today"
        const val CHAT = "chat"
        const val CHAT_BUBBLE_OUTLINE = "chat_bubble_outline"
        const val CHECK_CIRCLE = "check_circle"
        const val COMMENT = "comment"
        const val CONTACT_PAGE = "contact_page"
        const val CONTACT_SUPPORT = "contact_support"
        const val COPYRIGHT = "copyright"
        const val CORONAVIRUS= "coronavirus"
        const val DARK_MODE = "dark_mode"
        const val DESCRIPTION = "description"
        /**
         * Same string as EXPLORE below, so only the earlier branch in mapIcon ever matches it.
         */
        const val DISCOVER_TAB_ID= "explore"
        const val EMAIL = "email"
        const val ERROR= "error"
        const val EVENT = "event"
        const val EXIT_TO_APP= "exit_to_app"
        const val EXPLORE = "explore"
        const val FACE = "face"
        const val FACT_CHECK= "fact_check"
        const val FAVORITE = "favorite"
        const val FEEDBACK= "feedback"
        const val FORMAT_SIZE= "format_size"
        const val FORUM = "forum"
        const val GET_APP = "get_app"
        const val GROUP= "group"
        /**
         * "news" is the headlines tab id and is a separate key from the dotted "zon.headlines".
         */
        const val HEADLINES_TAB_ID= "news"
        const val HEADSET= "headset"
        const val HELP = "help"
        const val HELP_CENTER = "help_center"
        const val HISTORY = "history"
        const val HOME = "home"
        /**
         * "start" is the home tab id. It is distinct from "home" and "house", which map to ic_home
         * and ic_house.
         */
        const val HOME_TAB_ID= "start"
        const val HOUSE= "house"
        const val IMPORT_CONTACTS= "import_contacts"
        const val INBOX = "inbox"
        const val INFO = "info"
        const val LANGUAGE= "language"
        const val LEADER_BOARD = "leaderboard"
        const val LIGHT_MODE= "light_mode"
        const val LINK = "link"
        const val LIST = "list"
        const val LOCAL_CAFE= "local_cafe"
        const val LOCK= "lock"
        const val LOGIN= "login"
        const val MESSAGE= "message"
        const val MOOD= "mood"
        const val MOOD_BAD= "mood_bad"
        /**
         * "menu" is the more tab id and maps to account_selector, while "zon.menu" maps to
         * zon_menu.
         */
        const val MORE_TAB_ID= "menu"
        const val MOVIE= "movie"
        const val NEW_RELEASE = "new_release"
        const val NIGHTLIGHT = "nightlight"
        const val NIGHTLIGHT_ROUND = "nightlight_round"
        const val NOTIFICATIONS = "notifications"
        const val NOTIFICATIONS_ACTIVE = "notifications_active"
        const val NOTIFICATIONS_OFF = "notifications_off"
        const val NOT_INTERESTED= "not_interested"
        const val OPEN_IN_BROWSER = "open_in_browser"
        const val PERM_DEVICE_INFORMATION = "perm_device_information"
        const val PERM_IDENTITY = "perm_identity"
        const val PERSON = "person"
        const val PLAY_ARROW = "play_arrow"
        const val PLAY_CIRCLE_FILLED = "play_circle_filled"
        const val PLAY_CIRCLE_OUTLINE = "play_circle_outline"
        const val PRIVACY_TIP = "privacy_tip"
        const val PUBLIC = "public"
        const val QUESTION_ANSWER = "question_answer"
        const val RADIO = "radio"
        const val REMOVE_CIRCLE = "remove_circle"
        const val REPLAY = "replay"
        const val RICE_BOWL = "rice_bowl"
        const val ROCKET_LAUNCH = "rocket_launch"
        const val SCHEDULE = "schedule"
        const val SCHOOL = "school"
        const val SCIENCE = "science"
        const val SEARCH = "search"
        const val SECURITY = "security"
        const val SELF_IMPROVEMENT = "self_improvement"
        const val SETTINGS = "settings"
        const val SHOPPING_BAG= "shopping_bag"
        const val SHOPPING_CART = "shopping_cart"
        const val SORT = "sort"
        const val SPORTS_ESPORTS = "sports_esports"
        const val STAR = "star"
        const val STARS = "stars"
        const val STORE = "store"
        const val STOREFRONT = "storefront"
        const val SUBJECT = "subject"
        const val SUBSCRIPTIONS_TAB_ID = "zplus"
        const val SUPERVISED_USER_CIRCLE = "supervised_user_circle"
        const val SUPPORT = "support"
        const val THEATERS = "theaters"
        const val THUMBS_UP_DOWN = "thumbs_up_down"
        const val THUMB_DOWN = "thumb_down"
        const val THUMB_UP = "thumb_up"
        const val TOGGLE_OFF = "toggle_off"
        const val TOGGLE_ON = "toggle_on"
        const val TOUR = "tour"
        const val UNSUBSCRIBE = "unsubscribe"
        const val UPDATE = "update"
        const val VERIFIED_USER = "verified_user"
        const val VIEW_CAROUSEL = "view_carousel"
        const val WEEKEND = "weekend"
        const val WHATSHOT = "whatshot"
        const val WIDGETS = "widgets"
        const val WORK  = "work"
        /**
         * The dots in these ids are literal characters. A key like "zon_home" with an underscore
         * matches nothing and returns 0.
         */
        const val ZEIT_LOGO = "logo.zeit"
        const val ZON_APPEARANCE= "zon.appearance"
        const val ZON_AUDIO= "zon.audio"
        const val ZON_BOOKMARK = "zon.bookmark"
        const val ZON_BOOKMARKS = "zon.bookmarks"
        const val ZON_BOOKMARK_FILLED = "zon.bookmark.filled"
        const val ZON_COMMENT = "zon.comment"
        const val ZON_COMMUNITY= "zon.community"
        const val ZON_DOWNLOAD= "zon.download"
        const val ZON_HEADLINES= "zon.headlines"
        const val ZON_HOME= "zon.home"
        const val ZON_LOGO= "logo.zon"
        const val ZON_MAIL= "zon.mail"
        const val ZON_MENU= "zon.menu"
        const val ZON_NEWSPAPER= "zon.newspaper"
        const val ZON_NOTIFICATION= "zon.notification"
        const val ZON_PUR= "zon.pur"
        const val ZON_RECOMMENDATION= "zon.recommendation"
        const val ZON_SEARCH = "zon.search"
        const val ZON_SPIELE= "zon.spiele"
        const val ZON_SUCHE= "zon.suche"
        const val ZON_TEXT_SIZE= "zon.text_size"
        const val ZON_USER= "zon.user"
        const val ZON_WEEKEND= "zon.weekend"
        const val ZON_WIDGET= "zon.widget"
        const val ZON_ZPLUS= "zon.zplus"
        const val ZON_ZPLUS_BADGE= "zon.zplus.badge"
        const val ZOOM_IN = "zoom_in"
        const val ZOOM_OUT = "zoom_out"
    }
}
