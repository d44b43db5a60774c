/*
 * Describes the navigation action from the more menu to the feedback activity, carrying a string
 * app rating. The static actionNavMoreMenuToFeedbackActivity creates the action, whose arguments
 * map holds "app_rating". getArguments copies that map into a Bundle, and getActionId supplies the
 * action resource id. equals and hashCode compare the rating and the action id, so two actions
 * with the same rating are equal.
 */
package com.ixmemex.android.home.more.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixmemex.android.home.R;

import java.util.HashMap;

public class MoreFragmentDirections {
  private MoreFragmentDirections() {
  }

  public static ActionNavMoreMenuToFeedbackActivity actionNavMoreMenuToFeedbackActivity(
      String appRating) {
    return new ActionNavMoreMenuToFeedbackActivity(appRating);
  }

  public static class ActionNavMoreMenuToFeedbackActivity implements NavDirections {
    /**
     * A raw map keyed by argument name. The constructor always puts "app_rating", so the key is
     * present even when the rating is null.
     */
    private final HashMap arguments = new HashMap();

    private ActionNavMoreMenuToFeedbackActivity(String appRating) {
      this.arguments.put("app_rating", appRating);
    }

    /**
     * Overwrites the rating and returns this instance for chaining.
     */
    public ActionNavMoreMenuToFeedbackActivity setAppRating(String appRating) {
      this.arguments.put("app_rating", appRating);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // After construction this check is always true, so a null rating is stored in the Bundle as
      // a null string.
      if (arguments.containsKey("app_rating")) {
        String appRating = (String) arguments.get("app_rating");
        __result.putString("app_rating", appRating);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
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
      ActionNavMoreMenuToFeedbackActivity that = (ActionNavMoreMenuToFeedbackActivity) object;
      // Both objects always hold the key, so in practice inequality comes from the rating or the
      // action id.
      if (arguments.containsKey("app_rating") != that.arguments.containsKey("app_rating")) {
        return false;
      }
      // Null-safe comparison: two null ratings count as equal.
      if (getAppRating() != null ? !getAppRating().equals(that.getAppRating()) : that.getAppRating() != null) {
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
      // Example: a null rating adds 0, giving 31 here and then 31*31 + actionId = 961 + actionId
      // on the next line.
      result = 31 * result + (getAppRating() != null ? getAppRating().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionNavMoreMenuToFeedbackActivity(actionId=" + getActionId() + "){"
          + "appRating=" + getAppRating()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_nav_more_menu_to_feedbackActivity;
    }
  }
}
