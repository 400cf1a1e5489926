/*
 * Sets the audioPlayer field of an AudioListTeaserItemView for Dagger: injectMembers takes one
 * AudioPlayer from the stored provider and hands it to the static injectAudioPlayer, which writes
 * the field directly.
 */
package com.fenrevia.zeitonline.ui.mainscreens.centerpage.presentation.teaser.standardheaded.list;

import com.fenrevia.zeitonline.ui.components.audioplayer.AudioPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioListTeaserItemView_MembersInjector implements MembersInjector<AudioListTeaserItemView> {
    private final Provider<AudioPlayer> audioPlayerProvider;

    public AudioListTeaserItemView_MembersInjector(Provider<AudioPlayer> audioPlayerProvider) {
        this.audioPlayerProvider = audioPlayerProvider;
    }

    public static MembersInjector<AudioListTeaserItemView> create(Provider<AudioPlayer> audioPlayerProvider) {
        return new AudioListTeaserItemView_MembersInjector(audioPlayerProvider);
    }

    @Override
    public void injectMembers(AudioListTeaserItemView instance) {
        injectAudioPlayer(instance, audioPlayerProvider.get());
    }

    public static void injectAudioPlayer(AudioListTeaserItemView instance, AudioPlayer audioPlayer) {
        // The field is written directly, so audioPlayer must stay non-private and visible within
        // this package; any value already there is overwritten.
        instance.audioPlayer = audioPlayer;
    }
}
