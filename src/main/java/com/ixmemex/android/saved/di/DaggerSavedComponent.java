/*
 * Builds a SavedComponent that injects a SavedFragment with a view-model factory and an app
 * navigator, both drawn from a required AppComponent. The Builder must receive the AppComponent
 * before build is called; the component then keeps it and calls its getters at each injection.
 */
package com.ixmemex.android.saved.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.saved.presentation.SavedViewModelFactory;
import com.ixmemex.android.saved.view.SavedFragment;
import com.ixmemex.android.saved.view.SavedFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSavedComponent {
  private DaggerSavedComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull throws NullPointerException at once, so a null AppComponent fails at this
      // setter instead of at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SavedComponent build() {
      // Throws IllegalStateException when appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SavedComponentImpl(appComponent);
    }
  }

  private static final class SavedComponentImpl implements SavedComponent {
    private final AppComponent appComponent;

    private final SavedComponentImpl savedComponentImpl = this;

    private SavedComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    private SavedViewModelFactory savedViewModelFactory() {
      // A new SavedViewModelFactory is made for each injection; checkNotNullFromComponent throws
      // if the AppComponent returns null profile data.
      return new SavedViewModelFactory(Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
    }

    @Override
    public void injectSavedDependencies(SavedFragment savedFragment) {
      injectSavedFragment(savedFragment);
    }

    private SavedFragment injectSavedFragment(SavedFragment instance) {
      SavedFragment_MembersInjector.injectSetDependencies(instance, savedViewModelFactory(), Preconditions.checkNotNullFromComponent(appComponent.getAppNavigator()));
      return instance;
    }
  }
}
