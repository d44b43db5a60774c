/*
 * Supplies Handler objects by calling AppModule.providesHandler, which takes no inputs, so the
 * factory holds only the module. Each get() calls the module method again and throws
 * NullPointerException if it returns null.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.util.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesHandlerFactory implements Factory<Handler> {
  private final AppModule module;

  public AppModule_ProvidesHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return providesHandler(module);
  }

  public static AppModule_ProvidesHandlerFactory create(AppModule module) {
    return new AppModule_ProvidesHandlerFactory(module);
  }

  public static Handler providesHandler(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesHandler());
  }
}
