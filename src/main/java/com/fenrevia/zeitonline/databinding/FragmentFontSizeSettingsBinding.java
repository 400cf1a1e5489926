/*
 * Binds the fragment_font_size_settings layout, whose root is a RelativeLayout, into typed fields
 * for its switch, slider and text views. Both inflate methods end in bind, which looks up seven
 * children in a fixed order. It stops at the first one missing and throws a NullPointerException
 * naming its ID; otherwise it builds the binding.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenrevia.zeitonline.R;

public final class FragmentFontSizeSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchMaterial fontSettingsBoldSwitch;

  @NonNull
  public final TextView fontSettingsBoldText;

  @NonNull
  public final TextView fontSettingsDescription;

  /**
   * Not a child: bind fills this field with the root itself, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout fontSize;

  @NonNull
  public final TextView fontSizePlaceHolderText;

  @NonNull
  public final TextView fontSizeSettingsActionBarText;

  /**
   * A Material Components Slider; the layout must declare this class under its ID for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final Slider fontSizeSlider;

  @NonNull
  public final RelativeLayout navigationFontSizeContainer;

  private FragmentFontSizeSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchMaterial fontSettingsBoldSwitch, @NonNull TextView fontSettingsBoldText,
      @NonNull TextView fontSettingsDescription, @NonNull RelativeLayout fontSize,
      @NonNull TextView fontSizePlaceHolderText, @NonNull TextView fontSizeSettingsActionBarText,
      @NonNull Slider fontSizeSlider, @NonNull RelativeLayout navigationFontSizeContainer) {
    this.rootView = rootView;
    this.fontSettingsBoldSwitch = fontSettingsBoldSwitch;
    this.fontSettingsBoldText = fontSettingsBoldText;
    this.fontSettingsDescription = fontSettingsDescription;
    this.fontSize = fontSize;
    this.fontSizePlaceHolderText = fontSizePlaceHolderText;
    this.fontSizeSettingsActionBarText = fontSizeSettingsActionBarText;
    this.fontSizeSlider = fontSizeSlider;
    this.navigationFontSizeContainer = navigationFontSizeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFontSizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFontSizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of the parent, which
    // bind needs; the parent only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_font_size_settings, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFontSizeSettingsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // For example, if fontSettingsDescription is absent, the first two lookups pass, id becomes
      // its ID and the exception names it. Later views are never looked up.
      id = R.id.fontSettingsBoldSwitch;
      SwitchMaterial fontSettingsBoldSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fontSettingsBoldSwitch == null) {
        break missingId;
      }

      id = R.id.fontSettingsBoldText;
      TextView fontSettingsBoldText = ViewBindings.findChildViewById(rootView, id);
      if (fontSettingsBoldText == null) {
        break missingId;
      }

      id = R.id.fontSettingsDescription;
      TextView fontSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (fontSettingsDescription == null) {
        break missingId;
      }

      // The root is cast partway through the lookups without updating id, so a root that is not a
      // RelativeLayout throws ClassCastException here, never the missing-ID error.
      RelativeLayout fontSize = (RelativeLayout) rootView;

      id = R.id.fontSizePlaceHolderText;
      TextView fontSizePlaceHolderText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizePlaceHolderText == null) {
        break missingId;
      }

      id = R.id.fontSizeSettingsActionBarText;
      TextView fontSizeSettingsActionBarText = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSettingsActionBarText == null) {
        break missingId;
      }

      id = R.id.fontSizeSlider;
      Slider fontSizeSlider = ViewBindings.findChildViewById(rootView, id);
      if (fontSizeSlider == null) {
        break missingId;
      }

      id = R.id.navigationFontSizeContainer;
      // Looked up by ID like the other children, so if it is absent, the missing-ID path reports
      // it by name.
      RelativeLayout navigationFontSizeContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationFontSizeContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several are TextViews, so a swap
      // would still compile and silently mislabel fields.
      return new FragmentFontSizeSettingsBinding((RelativeLayout) rootView,
          fontSettingsBoldSwitch, fontSettingsBoldText, fontSettingsDescription, fontSize,
          fontSizePlaceHolderText, fontSizeSettingsActionBarText, fontSizeSlider,
          navigationFontSizeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
