/*
 * Supplies the InternetConnectionHandler that NetworkModule creates from the BaseApplication.
 * get() fetches the application and delegates to the static method, which throws
 * NullPointerException if the module returns null. Both the user-profile and the commute
 * repository factories in this package consume this handler.
 */
package com.ixmemex.android.base.di;

import com.ixmemex.android.base.BaseApplication;
import com.ixmemex.android.base.os.InternetConnectionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvidesInternetConnectionHandlerFactory implements Factory<InternetConnectionHandler> {
  private final NetworkModule module;

  private final Provider<BaseApplication> baseApplicationProvider;

  public NetworkModule_ProvidesInternetConnectionHandlerFactory(NetworkModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    this.module = module;
    this.baseApplicationProvider = baseApplicationProvider;
  }

  @Override
  public InternetConnectionHandler get() {
    // Each get() calls into the module again, so whether one handler is shared depends on how the
    // graph wraps this factory.
    return providesInternetConnectionHandler(module, baseApplicationProvider.get());
  }

  public static NetworkModule_ProvidesInternetConnectionHandlerFactory create(NetworkModule module,
      Provider<BaseApplication> baseApplicationProvider) {
    return new NetworkModule_ProvidesInternetConnectionHandlerFactory(module, baseApplicationProvider);
  }

  public static InternetConnectionHandler providesInternetConnectionHandler(NetworkModule instance,
      BaseApplication baseApplication) {
    return Preconditions.checkNotNullFromProvides(instance.providesInternetConnectionHandler(baseApplication));
  }
}
