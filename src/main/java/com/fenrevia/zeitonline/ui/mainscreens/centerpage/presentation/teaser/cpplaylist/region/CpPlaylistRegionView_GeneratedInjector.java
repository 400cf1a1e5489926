/*
 * Declares one method through which a CpPlaylistRegionView receives its dependencies.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.cpplaylist.region;

public interface CpPlaylistRegionView_GeneratedInjector {
  void injectCpPlaylistRegionView(CpPlaylistRegionView cpPlaylistRegionView);
}
