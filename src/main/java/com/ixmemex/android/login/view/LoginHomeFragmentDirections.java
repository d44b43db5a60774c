/*
 * Offers the two navigation actions from the login home screen, one to login and one to
 * registration. Neither carries arguments, so each is identified only by its action id.
 */
package com.ixmemex.android.login.view;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixmemex.android.login.R;

public class LoginHomeFragmentDirections {
  private LoginHomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginHomeFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginHomeFragment_to_loginFragment);
  }

  @NonNull
  public static NavDirections actionLoginHomeFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginHomeFragment_to_registerFragment);
  }
}
