/*
 * Builds AudioNewsWorker instances from a context and WorkerParameters that the caller passes in
 * on each request. The factory holds no providers or state, and create returns a new factory on
 * every call.
 */
package com.fenrevia.zeitonline.widgets.audio;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class AudioNewsWorker_Factory {
  public AudioNewsWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters);
  }

  public static AudioNewsWorker_Factory create() {
    return new AudioNewsWorker_Factory();
  }

  public static AudioNewsWorker newInstance(Context context, WorkerParameters workerParameters) {
    return new AudioNewsWorker(context, workerParameters);
  }
}
