// Stand-in for Facebook's login UI (FacebookActivity and the Facebook login page it shows), which
// can't run here. It gives the answer that UI returns to the app once a user has signed in: the
// result Intent for the login request the served LoginManager started, carrying the user's access
// token. The served CallbackManager and LoginManager then take it to the app's FacebookCallback.
package com.facebook.login;

import android.content.Intent;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import java.util.UUID;

public final class FacebookLoginStandIn {
    private FacebookLoginStandIn() {}

    /** The result of [loginIntent] (the Intent LoginManager started) after Facebook user [userId] signed in. */
    public static Intent signedIn(Intent loginIntent, String userId) {
        LoginClient.Request request = loginIntent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken token = new AccessToken("fb-" + UUID.randomUUID(), request.getApplicationId(), userId,
                request.getPermissions(), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
        return new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
    }
}
