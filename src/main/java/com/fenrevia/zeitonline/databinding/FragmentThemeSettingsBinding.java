/*
 * Binds the theme settings screen under a RelativeLayout root to fields: light and dark
 * MaterialButtons, a SwitchMaterial with its container, several text views and layout containers.
 * inflate builds the tree from R.layout.fragment_theme_settings and delegates to bind. bind checks
 * nine children by id in order and throws on the first one missing, so every field of a built
 * instance is non-null. themeSettings is the root itself rather than a separate child, so it and
 * getRoot() are the same view.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenrevia.zeitonline.R;

public final class FragmentThemeSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the descendant with id R.id.ConstraintLayout. The field has the same simple name as its
   * type, so binding.ConstraintLayout refers to this view, not to the class.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  @NonNull
  public final TextView automaticSettingsTextView;

  @NonNull
  public final MaterialButton darkButton;

  @NonNull
  public final MaterialButton lightButton;

  @NonNull
  public final RelativeLayout navigationThemeContainer;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final RelativeLayout themeSettings;

  @NonNull
  public final TextView themeSettingsActionBarText;

  @NonNull
  public final SwitchMaterial themeSettingsSwitch;

  @NonNull
  public final TextView themeSettingsText;

  private FragmentThemeSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull TextView automaticSettingsTextView,
      @NonNull MaterialButton darkButton, @NonNull MaterialButton lightButton,
      @NonNull RelativeLayout navigationThemeContainer, @NonNull LinearLayout switchContainer,
      @NonNull RelativeLayout themeSettings, @NonNull TextView themeSettingsActionBarText,
      @NonNull SwitchMaterial themeSettingsSwitch, @NonNull TextView themeSettingsText) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.automaticSettingsTextView = automaticSettingsTextView;
    this.darkButton = darkButton;
    this.lightButton = lightButton;
    this.navigationThemeContainer = navigationThemeContainer;
    this.switchContainer = switchContainer;
    this.themeSettings = themeSettings;
    this.themeSettingsActionBarText = themeSettingsActionBarText;
    this.themeSettingsSwitch = themeSettingsSwitch;
    this.themeSettingsText = themeSettingsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_theme_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order, which decides the reported id. With darkButton and
      // themeSettingsText both absent, the message names darkButton because it is looked up
      // earlier.
      id = R.id.ConstraintLayout;
      ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout == null) {
        break missingId;
      }

      id = R.id.automaticSettingsTextView;
      TextView automaticSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (automaticSettingsTextView == null) {
        break missingId;
      }

      id = R.id.darkButton;
      MaterialButton darkButton = ViewBindings.findChildViewById(rootView, id);
      if (darkButton == null) {
        break missingId;
      }

      id = R.id.lightButton;
      MaterialButton lightButton = ViewBindings.findChildViewById(rootView, id);
      if (lightButton == null) {
        break missingId;
      }

      id = R.id.navigationThemeContainer;
      RelativeLayout navigationThemeContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationThemeContainer == null) {
        break missingId;
      }

      id = R.id.switchContainer;
      LinearLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      // Taken from the root between the switchContainer and themeSettingsActionBarText lookups,
      // with no null check. A root that is not a RelativeLayout throws ClassCastException here,
      // even if later children are also missing.
      RelativeLayout themeSettings = (RelativeLayout) rootView;

      id = R.id.themeSettingsActionBarText;
      TextView themeSettingsActionBarText = ViewBindings.findChildViewById(rootView, id);
      if (themeSettingsActionBarText == null) {
        break missingId;
      }

      id = R.id.themeSettingsSwitch;
      SwitchMaterial themeSettingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (themeSettingsSwitch == null) {
        break missingId;
      }

      id = R.id.themeSettingsText;
      TextView themeSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (themeSettingsText == null) {
        break missingId;
      }

      return new FragmentThemeSettingsBinding((RelativeLayout) rootView, ConstraintLayout,
          automaticSettingsTextView, darkButton, lightButton, navigationThemeContainer,
          switchContainer, themeSettings, themeSettingsActionBarText, themeSettingsSwitch,
          themeSettingsText);
    }
    // Reached only through a break. getResourceName turns id into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
