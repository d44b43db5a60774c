/*
 * Describes the navigation action from the search menu to the feedback activity, which carries one
 * required string argument under the key app_rating. The static factory method builds an action
 * whose argument map feeds getArguments, getAppRating, equals, hashCode and toString. Its
 * getActionId returns the fixed resource id that the navigation component uses to pick the
 * destination.
 */
package com.ixmemex.android.home.search.view;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ixmemex.android.home.R;

import java.util.HashMap;

public class SearchFragmentDirections {
  private SearchFragmentDirections() {
  }

  @NonNull
  public static ActionNavSearchMenuToFeedbackActivity actionNavSearchMenuToFeedbackActivity(
      @NonNull String appRating) {
    return new ActionNavSearchMenuToFeedbackActivity(appRating);
  }

  @SuppressWarnings("unchecked")
  public static class ActionNavSearchMenuToFeedbackActivity implements NavDirections {
    /**
     * Keyed by argument name. The constructor always stores app_rating, even when given null, so
     * the key is present in every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavSearchMenuToFeedbackActivity(@NonNull String appRating) {
      this.arguments.put("app_rating", appRating);
    }

    @NonNull
    public ActionNavSearchMenuToFeedbackActivity setAppRating(@NonNull String appRating) {
      this.arguments.put("app_rating", appRating);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Only stored keys are copied; because app_rating is always stored, the bundle always
      // carries that string, possibly null.
      if (arguments.containsKey("app_rating")) {
        String app_rating = (String) arguments.get("app_rating");
        __outBundle.putString("app_rating", app_rating);
      }
      return __outBundle;
    }

    @NonNull
    public String getAppRating() {
      return (String) arguments.get("app_rating");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNavSearchMenuToFeedbackActivity that = (ActionNavSearchMenuToFeedbackActivity) object;
      if (arguments.containsKey("app_rating") != that.arguments.containsKey("app_rating")) {
        return false;
      }
      // Null-safe comparison: two null ratings count as equal, while null versus non-null does
      // not.
      if (getAppRating() != null ? !getAppRating().equals(that.getAppRating()) : that.getAppRating() != null) {
        return false;
      }
      // Both objects are of the same class at this point, so the ids are the same constant and the
      // rating alone decides equality.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // For example, a null rating adds 0: result becomes 31, then 31*31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getAppRating() != null ? getAppRating().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavSearchMenuToFeedbackActivity(actionId=" + getActionId() + "){"
          + "appRating=" + getAppRating()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_search_menu_to_feedbackActivity;
    }
  }
}
