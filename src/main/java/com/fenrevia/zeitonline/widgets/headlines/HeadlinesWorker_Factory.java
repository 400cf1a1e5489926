/*
 * Builds HeadlinesWorker instances from a context and WorkerParameters that the caller passes in
 * on each request. The factory holds no providers or state, and create returns a new factory on
 * every call.
 */
package com.fenrevia.zeitonline.widgets.headlines;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class HeadlinesWorker_Factory {
  public HeadlinesWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters);
  }

  public static HeadlinesWorker_Factory create() {
    return new HeadlinesWorker_Factory();
  }

  public static HeadlinesWorker newInstance(Context context, WorkerParameters workerParameters) {
    return new HeadlinesWorker(context, workerParameters);
  }
}
