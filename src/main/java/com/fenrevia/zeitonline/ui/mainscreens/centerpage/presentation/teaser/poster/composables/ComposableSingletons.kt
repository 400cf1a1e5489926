/*
 * Holds eleven composable lambdas, each rendering PosterTeaserComposable with a preset size,
 * sample content taken from previewContent or previewTinyContent, and optional action arguments
 * whose callbacks do nothing. Each lambda is stored once in a private val, so its getter returns
 * the same function instance on every call. The public getters are the only way to reach these
 * lambdas from outside the object. The lambdas share no state except the two sample content values
 * they read, and nothing here changes after initialization, so callers may use the getters in any
 * order.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.poster.composables

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenrevia.zeitonline.compose.BookmarkAction
import com.fenrevia.zeitonline.compose.CommentsAction
import com.fenrevia.zeitonline.compose.DownloadAction
import com.fenrevia.zeitonline.compose.LastAction
import com.fenrevia.zeitonline.compose.QueueAction
import com.fenrevia.zeitonline.ui.components.audioplayer.PlayerTimeState
import com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.audio.standard.DownloadState

/**
 * As a Kotlin object this is a singleton: all eleven vals are built together the first time any
 * member is accessed.
 */
public object `ComposableSingletons$PosterTeaserComposableKt` {
  /**
   * This is the small 200 by 300 dp case on tiny content, with the super title set to an empty
   * string and the accent colour replaced. It also passes contentPadding and titleFontSize
   * explicitly. No action arguments are passed, so those parameters take their defaults.
   */
  private val lambda1531922202: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(200.dp).height(300.dp),
            content = previewTinyContent.copy(accentColor = Color(0xFF004D40),
                superTitle = ""),
            contentPadding = 16.dp,
            titleFontSize = 18.sp)
      }

  /**
   * This uses the same small size, previewTinyContent unchanged and only contentPadding. It is the
   * plain small case that the other small variants add to.
   */
  private val lambda399030445: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(200.dp).height(300.dp),
            content = previewTinyContent,
            contentPadding = 16.dp)
      }

  /**
   * This small variant adds a PosterTeaserAudio built from positional values and four empty
   * lambdas, so its callbacks have no effect.
   */
  private val lambda127514849: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(200.dp).height(300.dp),
            content = previewTinyContent.copy(accentColor = Color(0xFF6A1B9A)),
            audio = PosterTeaserAudio(
               "t1",
               "12:34",
               false,
               false,
               PlayerTimeState.empty(),
               null,
               {  },
               {  },
               {  },
               {  }),
            contentPadding = 16.dp,
            titleFontSize = 18.sp)
      }

  /**
   * This is the full 360 by 640 dp size, with an empty imageUrl, a replaced accent colour and a
   * bookmark whose first argument is true.
   */
  private val lambda373986247: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent.copy(imageUrl = "",
                accentColor = Color(0xFF6A1B9A)),
            bookmark = BookmarkAction(
               true,
               {  }))
      }

  /**
   * This variant has an empty super title, a bookmark with false, a comments action carrying the string
   * "42" and LastAction.More as the trailing action. It passes no audio, download or queue
   * arguments.
   */
  private val lambda460151232: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent.copy(accentColor = Color(0xFF4E342E),
                superTitle = ""),
            bookmark = BookmarkAction(
               false,
               {  }),
            comments = CommentsAction(
               "42",
               {  }),
            last = LastAction.More(
               {  }))
      }

  /**
   * This is the most complete variant, passing audio, bookmark, download with DownloadState.NONE,
   * queue and More together. Download and queue share the id "a1", and the queue's "t1" equals the
   * audio's first value.
   */
  private val lambda627177215: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent.copy(accentColor = Color(0xFF004D40)),
            audio = PosterTeaserAudio(
               "t1",
               "12:34",
               false,
               false,
               PlayerTimeState.empty(),
               null,
               {  },
               {  },
               {  },
               {  }),
            bookmark = BookmarkAction(
               true,
               {  }),
            download = DownloadAction(
               "a1",
               false,
               DownloadState.NONE,
               null,
               {  }),
            queue = QueueAction(
               "a1",
               "t1",
               false,
               {  }),
            last = LastAction.More(
               {  }))
      }

  /**
   * Only the content changes here: a black accent colour and an empty super title, with no action
   * arguments at all.
   */
  private val lambda693312250: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent.copy(accentColor = Color.Black,
                superTitle = ""))
      }

  /**
   * This has the same action arguments as lambda460151232 but keeps the sample super title and uses
   * another accent colour, so the two differ only in content.
   */
  private val lambda916105352: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent.copy(accentColor = Color(0xFF1A237E)),
            bookmark = BookmarkAction(
               false,
               {  }),
            comments = CommentsAction(
               "42",
               {  }),
            last = LastAction.More(
               {  }))
      }

  /**
   * This replaces the title with a short string and sets text to null, giving a short-text
   * counterpart to lambda997880480.
   */
  private val lambda980994939: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent.copy(title = "Short title", text = null,
                accentColor = Color.Green))
      }

  /**
   * This is unmodified previewContent at full size, with every optional parameter left at its
   * default.
   */
  private val lambda997880480: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent)
      }

  /**
   * This has the same action set as lambda627177215, differing only by its accent colour and an empty
   * super title.
   */
  private val lambda1190756032: @Composable () -> Unit = {
          PosterTeaserComposable(
            modifier = Modifier.width(360.dp).height(640.dp),
            content = previewContent.copy(accentColor = Color(0xFF1A237E),
                superTitle = ""),
            audio = PosterTeaserAudio(
               "t1",
               "12:34",
               false,
               false,
               PlayerTimeState.empty(),
               null,
               {  },
               {  },
               {  },
               {  }),
            bookmark = BookmarkAction(
               true,
               {  }),
            download = DownloadAction(
               "a1",
               false,
               DownloadState.NONE,
               null,
               {  }),
            queue = QueueAction(
               "a1",
               "t1",
               false,
               {  }),
            last = LastAction.More(
               {  }))
      }

  /**
   * Each getter returns its stored lambda rather than building a new one. The getters are not in
   * declaration order, and nothing depends on that order.
   */
  public fun `getLambda$_1190756032$app_release`(): @Composable () -> Unit =
      lambda1190756032

  public fun `getLambda$_1531922202$app_release`(): @Composable () -> Unit =
      lambda1531922202

  public fun `getLambda$_127514849$app_release`(): @Composable () -> Unit =
      lambda127514849

  public fun `getLambda$373986247$app_release`(): @Composable () -> Unit =
      lambda373986247

  public fun `getLambda$_399030445$app_release`(): @Composable () -> Unit =
      lambda399030445

  public fun `getLambda$460151232$app_release`(): @Composable () -> Unit =
      lambda460151232

  public fun `getLambda$627177215$app_release`(): @Composable () -> Unit =
      lambda627177215

  public fun `getLambda$_693312250$app_release`(): @Composable () -> Unit =
      lambda693312250

  public fun `getLambda$_916105352$app_release`(): @Composable () -> Unit =
      lambda916105352

  public fun `getLambda$_980994939$app_release`(): @Composable () -> Unit =
      lambda980994939

  /**
   * Like the other getters, this one has no side effects beyond the object's one-time
   * initialization.
   */
  public fun `getLambda$_997880480$app_release`(): @Composable () -> Unit =
      lambda997880480
}
