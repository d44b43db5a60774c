/*
 * Holds the single navigation argument of the reset-password screen, the user's email address, in
 * a raw HashMap keyed by the argument name. fromBundle and fromSavedStateHandle read the email
 * back and reject a missing or null value with IllegalArgumentException, while toBundle and
 * toSavedStateHandle write it out. The nested Builder creates an instance or copies one. Every
 * path that fills the map checks for null first, so an instance made through these methods always
 * holds a non-null email.
 */
package com.ixmemex.android.resetpwd.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ResetPwdFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; the getters cast values back to String, and the key is
   * present exactly when the argument has been set.
   */
  private final HashMap arguments = new HashMap();

  private ResetPwdFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ResetPwdFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map so later setter calls on the same Builder do not change an instance
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResetPwdFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ResetPwdFragmentArgs __result = new ResetPwdFragmentArgs();
    // Sets the class loader before reading so the Bundle can unparcel its contents with this app's
    // classes.
    bundle.setClassLoader(ResetPwdFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("userInputEmailAddress")) {
      String userInputEmailAddress;
      userInputEmailAddress = bundle.getString("userInputEmailAddress");
      // getString also returns null when the key maps to a non-String value, so this check covers
      // wrong types as well as explicit nulls.
      if (userInputEmailAddress == null) {
        throw new IllegalArgumentException("Argument \"userInputEmailAddress\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userInputEmailAddress", userInputEmailAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"userInputEmailAddress\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ResetPwdFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ResetPwdFragmentArgs __result = new ResetPwdFragmentArgs();
    if (savedStateHandle.contains("userInputEmailAddress")) {
      String userInputEmailAddress;
      // A stored value that is not a String fails here with ClassCastException at the assignment,
      // before the null check is reached.
      userInputEmailAddress = savedStateHandle.get("userInputEmailAddress");
      if (userInputEmailAddress == null) {
        throw new IllegalArgumentException("Argument \"userInputEmailAddress\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("userInputEmailAddress", userInputEmailAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"userInputEmailAddress\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUserInputEmailAddress() {
    return (String) arguments.get("userInputEmailAddress");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("userInputEmailAddress")) {
      String userInputEmailAddress = (String) arguments.get("userInputEmailAddress");
      __result.putString("userInputEmailAddress", userInputEmailAddress);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("userInputEmailAddress")) {
      String userInputEmailAddress = (String) arguments.get("userInputEmailAddress");
      __result.set("userInputEmailAddress", userInputEmailAddress);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ResetPwdFragmentArgs that = (ResetPwdFragmentArgs) object;
    // Checking key presence first stops an instance without the key from equaling one that maps it
    // to null, which the value comparison alone would treat as equal.
    if (arguments.containsKey("userInputEmailAddress") != that.arguments.containsKey("userInputEmailAddress")) {
      return false;
    }
    if (getUserInputEmailAddress() != null ? !getUserInputEmailAddress().equals(that.getUserInputEmailAddress()) : that.getUserInputEmailAddress() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 with the usual multiplier of 31; with one field the result is 31 plus the
    // email's hash, or 31 when the email is absent.
    result = 31 * result + (getUserInputEmailAddress() != null ? getUserInputEmailAddress().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ResetPwdFragmentArgs{"
        + "userInputEmailAddress=" + getUserInputEmailAddress()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ResetPwdFragmentArgs original) {
      // Copies the original's map so edits made through this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String userInputEmailAddress) {
      if (userInputEmailAddress == null) {
        throw new IllegalArgumentException("Argument \"userInputEmailAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userInputEmailAddress", userInputEmailAddress);
    }

    @NonNull
    public ResetPwdFragmentArgs build() {
      ResetPwdFragmentArgs result = new ResetPwdFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setUserInputEmailAddress(@NonNull String userInputEmailAddress) {
      if (userInputEmailAddress == null) {
        throw new IllegalArgumentException("Argument \"userInputEmailAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("userInputEmailAddress", userInputEmailAddress);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUserInputEmailAddress() {
      return (String) arguments.get("userInputEmailAddress");
    }
  }
}
