/*
 * Builds a WebViewComponent that fills a WebViewActivity using values taken from an AppComponent.
 * The builder must be given an AppComponent before build(). On every injection the component then
 * reads getUserProfileLocalData() from it and hands the result to
 * WebViewActivity_MembersInjector.injectSetDependencies.
 */
package com.ixmemex.android.base.feature.webview.di;

import com.ixmemex.android.base.di.AppComponent;
import com.ixmemex.android.base.feature.webview.WebViewActivity;
import com.ixmemex.android.base.feature.webview.WebViewActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerWebViewComponent {
  private DaggerWebViewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public WebViewComponent build() {
      // build() throws IllegalStateException when appComponent(...) was never called;
      // appComponent(...) itself rejects null with a NullPointerException.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WebViewComponentImpl(appComponent);
    }
  }

  private static final class WebViewComponentImpl implements WebViewComponent {
    private final AppComponent appComponent;

    private final WebViewComponentImpl webViewComponentImpl = this;

    private WebViewComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
      // A null from the AppComponent fails here with a NullPointerException instead of reaching
      // the activity.
      WebViewActivity_MembersInjector.injectSetDependencies(instance, Preconditions.checkNotNullFromComponent(appComponent.getUserProfileLocalData()));
      return instance;
    }

    @Override
    public void injectWebViewDependencies(WebViewActivity webViewFragment) {
      injectWebViewActivity(webViewFragment);
    }
  }
}
