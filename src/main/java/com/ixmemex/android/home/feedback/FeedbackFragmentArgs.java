/*
 * Carries the fragment destination's one required "app_rating" string in the same way as
 * FeedbackActivityArgs. It is read from a Bundle or SavedStateHandle, which reject a missing key,
 * or assembled through the Builder. It converts back to either container, and it compares, hashes
 * and prints using only that entry.
 */
package com.ixmemex.android.home.feedback;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FeedbackFragmentArgs implements NavArgs {
  /**
   * Entries live in an untyped map, so each getter casts to String, and whether the key is present
   * is tracked apart from its value.
   */
  private final HashMap arguments = new HashMap();

  private FeedbackFragmentArgs() {
  }

  private FeedbackFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FeedbackFragmentArgs fromBundle(Bundle bundle) {
    FeedbackFragmentArgs __result = new FeedbackFragmentArgs();
    // The class loader is set first so any parcelled values in the Bundle resolve against this
    // app's classes.
    bundle.setClassLoader(FeedbackFragmentArgs.class.getClassLoader());
    // A missing key throws IllegalArgumentException, but a key present with a null string yields
    // args whose getAppRating() returns null.
    if (bundle.containsKey("app_rating")) {
      String appRating;
      appRating = bundle.getString("app_rating");
      __result.arguments.put("app_rating", appRating);
    } else {
      throw new IllegalArgumentException("Required argument \"app_rating\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static FeedbackFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    FeedbackFragmentArgs __result = new FeedbackFragmentArgs();
    // SavedStateHandle.contains tests only for the key, so a stored null passes and is copied as
    // null.
    if (savedStateHandle.contains("app_rating")) {
      String appRating;
      appRating = savedStateHandle.get("app_rating");
      __result.arguments.put("app_rating", appRating);
    } else {
      throw new IllegalArgumentException("Required argument \"app_rating\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getAppRating() {
    return (String) arguments.get("app_rating");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("app_rating")) {
      String appRating = (String) arguments.get("app_rating");
      __result.putString("app_rating", appRating);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Every instance produced here holds the key, so the rating, null included, is always written
    // to the new handle.
    if (arguments.containsKey("app_rating")) {
      String appRating = (String) arguments.get("app_rating");
      __result.set("app_rating", appRating);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    FeedbackFragmentArgs that = (FeedbackFragmentArgs) object;
    // Key presence is compared first, then the values; with the shown constructors both sides
    // always hold the key, so the value comparison decides.
    if (arguments.containsKey("app_rating") != that.arguments.containsKey("app_rating")) {
      return false;
    }
    if (getAppRating() != null ? !getAppRating().equals(that.getAppRating()) : that.getAppRating() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Equal ratings give equal hashes, which matches equals: for example, two args holding "4"
    // both get 31 + "4".hashCode().
    result = 31 * result + (getAppRating() != null ? getAppRating().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedbackFragmentArgs{"
        + "appRating=" + getAppRating()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starting from an existing args object copies its map, so the builder can change the rating
     * without touching that object.
     */
    public Builder(FeedbackFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String appRating) {
      this.arguments.put("app_rating", appRating);
    }

    @SuppressWarnings("unchecked")
    public FeedbackFragmentArgs build() {
      // Each build() makes a new args object with its own copy of the builder's map.
      FeedbackFragmentArgs result = new FeedbackFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setAppRating(String appRating) {
      this.arguments.put("app_rating", appRating);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    public String getAppRating() {
      return (String) arguments.get("app_rating");
    }
  }
}
