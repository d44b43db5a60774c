/*
 * Describes the navigation actions that leave the login screen: one goes to registration with no
 * arguments, and one goes to password reset carrying the email the user typed. The static methods
 * return NavDirections objects, and a navigation controller reads getActionId and getArguments
 * from them. The reset action keeps its argument in a map and copies it into a fresh Bundle under
 * the key userInputEmailAddress on every getArguments call.
 */
package com.ixmemex.android.login.view;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixmemex.android.login.R;

import java.util.HashMap;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment);
  }

  @NonNull
  public static ActionLoginFragmentToResetPwdFragment actionLoginFragmentToResetPwdFragment(
      @NonNull String userInputEmailAddress) {
    return new ActionLoginFragmentToResetPwdFragment(userInputEmailAddress);
  }

  public static class ActionLoginFragmentToResetPwdFragment implements NavDirections {
    /**
     * Map keyed by argument name. containsKey tells an argument that was never set apart from one
     * that was set, and both getArguments and equals rely on this.
     */
    private final HashMap arguments = new HashMap();

    private ActionLoginFragmentToResetPwdFragment(@NonNull String userInputEmailAddress) {
      // Null is rejected at runtime as well as by annotation, so the map never holds a null email
      // and the getter never returns null.
      if (userInputEmailAddress == null) {
        throw new IllegalArgumentException("Argument \"userInputEmailAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userInputEmailAddress", userInputEmailAddress);
    }

    @NonNull
    public ActionLoginFragmentToResetPwdFragment setUserInputEmailAddress(
        @NonNull String userInputEmailAddress) {
      if (userInputEmailAddress == null) {
        throw new IllegalArgumentException("Argument \"userInputEmailAddress\" is marked as non-null but was passed a null value.");
      }
      // Replaces the previous email and returns this, so calls can be chained.
      this.arguments.put("userInputEmailAddress", userInputEmailAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is copied only if it is present. Because the constructor always sets it, the
      // Bundle in practice always carries the email; typed text "x" becomes userInputEmailAddress
      // = "x".
      if (arguments.containsKey("userInputEmailAddress")) {
        String userInputEmailAddress = (String) arguments.get("userInputEmailAddress");
        __result.putString("userInputEmailAddress", userInputEmailAddress);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_loginFragment_to_resetPwdFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserInputEmailAddress() {
      return (String) arguments.get("userInputEmailAddress");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLoginFragmentToResetPwdFragment that = (ActionLoginFragmentToResetPwdFragment) object;
      if (arguments.containsKey("userInputEmailAddress") != that.arguments.containsKey("userInputEmailAddress")) {
        return false;
      }
      // Compares the emails without risking a null dereference. Two actions are equal only when
      // key presence, email text and action id all match.
      if (getUserInputEmailAddress() != null ? !getUserInputEmailAddress().equals(that.getUserInputEmailAddress()) : that.getUserInputEmailAddress() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the email hash, then the action id, with the multiplier 31, using the same fields
      // that equals compares so the two stay consistent.
      result = 31 * result + (getUserInputEmailAddress() != null ? getUserInputEmailAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLoginFragmentToResetPwdFragment(actionId=" + getActionId() + "){"
          + "userInputEmailAddress=" + getUserInputEmailAddress()
          + "}";
    }
  }
}
