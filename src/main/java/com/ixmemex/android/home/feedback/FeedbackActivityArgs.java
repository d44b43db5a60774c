/*
 * Holds the single required "app_rating" string argument for a navigation destination. Instances
 * come from a Bundle or SavedStateHandle, where a missing key throws, or from the Builder. They
 * can be written back to either form. Equality, hashing and toString depend only on that one
 * entry.
 */
package com.ixmemex.android.home.feedback;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FeedbackActivityArgs implements NavArgs {
  /**
   * A raw map keeps "key present with null value" distinct from "key absent", which equals checks
   * separately from the value itself.
   */
  private final HashMap arguments = new HashMap();

  private FeedbackActivityArgs() {
  }

  private FeedbackActivityArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static FeedbackActivityArgs fromBundle(Bundle bundle) {
    FeedbackActivityArgs __result = new FeedbackActivityArgs();
    // Setting the class loader lets the Bundle unparcel its contents using this app's classes
    // before the key is read.
    bundle.setClassLoader(FeedbackActivityArgs.class.getClassLoader());
    // Only the key's presence is checked: a present key mapped to null is accepted and stored as a
    // null rating.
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
  public static FeedbackActivityArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    FeedbackActivityArgs __result = new FeedbackActivityArgs();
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
    // Both factories and both Builder constructors put the key, so every instance built by this
    // code passes this check and writes the entry, even when its value is null.
    if (arguments.containsKey("app_rating")) {
      String appRating = (String) arguments.get("app_rating");
      __result.putString("app_rating", appRating);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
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
    FeedbackActivityArgs that = (FeedbackActivityArgs) object;
    if (arguments.containsKey("app_rating") != that.arguments.containsKey("app_rating")) {
      return false;
    }
    // Null-safe comparison: two null ratings are equal, while null against "5" is not, because the
    // null branch requires the other side to be null too.
    if (getAppRating() != null ? !getAppRating().equals(that.getAppRating()) : that.getAppRating() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a rating of null hashes to 31, and any other rating hashes to 31 plus that
    // string's hashCode.
    result = 31 * result + (getAppRating() != null ? getAppRating().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FeedbackActivityArgs{"
        + "appRating=" + getAppRating()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries into this builder's own map, so later setAppRating calls leave
     * the original instance unchanged.
     */
    public Builder(FeedbackActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(String appRating) {
      this.arguments.put("app_rating", appRating);
    }

    @SuppressWarnings("unchecked")
    public FeedbackActivityArgs build() {
      // The private constructor copies the map with putAll, so changing the builder after build()
      // does not alter the returned args.
      FeedbackActivityArgs result = new FeedbackActivityArgs(arguments);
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
