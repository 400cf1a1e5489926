/*
 * Builds RecommendedNewsWorker instances from a context and WorkerParameters that the caller
 * passes in on each request. The factory holds no providers or state, and create returns a new
 * factory on every call.
 */
package com.fenrevia.zeitonline.widgets.recommended;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class RecommendedNewsWorker_Factory {
  public RecommendedNewsWorker get(Context context, WorkerParameters workerParameters) {
    return newInstance(context, workerParameters);
  }

  public static RecommendedNewsWorker_Factory create() {
    return new RecommendedNewsWorker_Factory();
  }

  public static RecommendedNewsWorker newInstance(Context context, WorkerParameters workerParameters) {
    return new RecommendedNewsWorker(context, workerParameters);
  }
}
