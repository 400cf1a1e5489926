/*
 * Builds MostReadNewsWorker instances from a context and WorkerParameters that the caller passes
 * in on each request. The factory holds no providers or state, and create returns a new factory on
 * every call.
 */
package com.fenrevia.zeitonline.widgets.mostread;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class MostReadNewsWorker_Factory {
  public MostReadNewsWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters);
  }

  public static MostReadNewsWorker_Factory create() {
    return new MostReadNewsWorker_Factory();
  }

  public static MostReadNewsWorker newInstance(Context context, WorkerParameters workerParameters) {
    return new MostReadNewsWorker(context, workerParameters);
  }
}
