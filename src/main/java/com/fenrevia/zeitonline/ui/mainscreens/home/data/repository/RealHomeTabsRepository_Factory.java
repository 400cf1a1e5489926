/*
 * Builds RealHomeTabsRepository objects for Dagger from a StructureService and an Android Context.
 * get() asks both providers for a value and passes them to newInstance, which runs the
 * constructor. create is a static shorthand for this factory's constructor, and newInstance serves
 * callers that already hold both objects.
 */
package com.fenrevia.zeitonline.ui.mainscreens.home.data.repository;

import android.content.Context;

import com.fenrevia.zeitonline.ui.mainscreens.home.data.network.StructureService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealHomeTabsRepository_Factory implements Factory<RealHomeTabsRepository> {
  private final Provider<StructureService> structureServiceProvider;

  private final Provider<Context> contextProvider;

  public RealHomeTabsRepository_Factory(Provider<StructureService> structureServiceProvider,
      Provider<Context> contextProvider) {
    this.structureServiceProvider = structureServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealHomeTabsRepository get() {
    // The arguments follow the constructor's order, service first and then Context, and each call
    // returns a new repository.
    return newInstance(structureServiceProvider.get(), contextProvider.get());
  }

  public static RealHomeTabsRepository_Factory create(
      Provider<StructureService> structureServiceProvider, Provider<Context> contextProvider) {
    return new RealHomeTabsRepository_Factory(structureServiceProvider, contextProvider);
  }

  public static RealHomeTabsRepository newInstance(StructureService structureService,
      Context context) {
    return new RealHomeTabsRepository(structureService, context);
  }
}
