/*
 * Binds the views of the fragment_debug layout to typed fields so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or passes an already inflated root straight to bind. bind resolves each
 * required child by its R.id in a fixed order and remembers the ID being tried. It either builds
 * the binding from all resolved views or throws a NullPointerException naming the first missing
 * ID. Each instance only holds references to views and has no static state.
 */
package com.fenrevia.zeitonline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.fenrevia.zeitonline.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding never exists with a view left unset.
 */
public final class FragmentDebugBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView. It is private and reached only through
   * getRoot, so the layout's root element must stay a ScrollView or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field from here on holds the child view that bind found for the R.id of the same
   * name. Its type is the widget class the lookup result was assigned to.
   */
  @NonNull
  public final TextView abTestActiveVariant;

  @NonNull
  public final TextView abTestActiveVersion;

  @NonNull
  public final TextView abTestTitle;

  @NonNull
  public final TextView channelId;

  @NonNull
  public final TextView channelIdTitle;

  @NonNull
  public final FrameLayout childContentContainer;

  @NonNull
  public final TextView consent;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final TextView debugButton;

  @NonNull
  public final TextView debugCMPAuthId;

  @NonNull
  public final TextView debugCMPState;

  @NonNull
  public final TextView debugEntitlements;

  @NonNull
  public final TextView debugFirstName;

  @NonNull
  public final TextView debugId;

  @NonNull
  public final TextView debugLastName;

  @NonNull
  public final TextView debugSubscriptions;

  @NonNull
  public final TextView debugUserData;

  @NonNull
  public final TextView debugUsername;

  @NonNull
  public final TextView debuggingParameters;

  @NonNull
  public final TextView debuggingParametersTitle;

  @NonNull
  public final TextView defaultApi;

  @NonNull
  public final TextView defaultApiVersion;

  @NonNull
  public final TextView deviceToken;

  @NonNull
  public final TextView deviceTokenTitle;

  @NonNull
  public final TextView installationSource;

  @NonNull
  public final TextView overwriteApi;

  /**
   * Typed as EditText rather than TextView, so callers can read input without a cast; if the
   * layout declares a different widget here, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText overwriteApiVersion;

  @NonNull
  public final TextView production;

  @NonNull
  public final EditText snowplowCollectorUrl;

  @NonNull
  public final Button snowplowCollectorUrlActivationButton;

  @NonNull
  public final TextView staging;

  @NonNull
  public final SwitchMaterial stagingSwitch;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final TextView toggleWebView;

  @NonNull
  public final TextView userLoginCookie;

  @NonNull
  public final TextView userSessionCookie;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the arguments
   * arrive in field order and are stored as given.
   */
  private FragmentDebugBinding(@NonNull ScrollView rootView, @NonNull TextView abTestActiveVariant,
      @NonNull TextView abTestActiveVersion, @NonNull TextView abTestTitle,
      @NonNull TextView channelId, @NonNull TextView channelIdTitle,
      @NonNull FrameLayout childContentContainer, @NonNull TextView consent,
      @NonNull TextView consentText, @NonNull TextView debugButton, @NonNull TextView debugCMPAuthId,
      @NonNull TextView debugCMPState, @NonNull TextView debugEntitlements,
      @NonNull TextView debugFirstName, @NonNull TextView debugId, @NonNull TextView debugLastName,
      @NonNull TextView debugSubscriptions, @NonNull TextView debugUserData,
      @NonNull TextView debugUsername, @NonNull TextView debuggingParameters,
      @NonNull TextView debuggingParametersTitle, @NonNull TextView defaultApi,
      @NonNull TextView defaultApiVersion, @NonNull TextView deviceToken,
      @NonNull TextView deviceTokenTitle, @NonNull TextView installationSource,
      @NonNull TextView overwriteApi, @NonNull EditText overwriteApiVersion,
      @NonNull TextView production, @NonNull EditText snowplowCollectorUrl,
      @NonNull Button snowplowCollectorUrlActivationButton, @NonNull TextView staging,
      @NonNull SwitchMaterial stagingSwitch, @NonNull ToggleButton toggleButton,
      @NonNull TextView toggleWebView, @NonNull TextView userLoginCookie,
      @NonNull TextView userSessionCookie) {
    // Plain reference assignments, so the fields point at the live views in the inflated tree
    // rather than at copies.
    this.rootView = rootView;
    this.abTestActiveVariant = abTestActiveVariant;
    this.abTestActiveVersion = abTestActiveVersion;
    this.abTestTitle = abTestTitle;
    this.channelId = channelId;
    this.channelIdTitle = channelIdTitle;
    this.childContentContainer = childContentContainer;
    this.consent = consent;
    this.consentText = consentText;
    this.debugButton = debugButton;
    this.debugCMPAuthId = debugCMPAuthId;
    this.debugCMPState = debugCMPState;
    this.debugEntitlements = debugEntitlements;
    this.debugFirstName = debugFirstName;
    this.debugId = debugId;
    this.debugLastName = debugLastName;
    this.debugSubscriptions = debugSubscriptions;
    this.debugUserData = debugUserData;
    this.debugUsername = debugUsername;
    this.debuggingParameters = debuggingParameters;
    this.debuggingParametersTitle = debuggingParametersTitle;
    this.defaultApi = defaultApi;
    this.defaultApiVersion = defaultApiVersion;
    this.deviceToken = deviceToken;
    this.deviceTokenTitle = deviceTokenTitle;
    this.installationSource = installationSource;
    this.overwriteApi = overwriteApi;
    this.overwriteApiVersion = overwriteApiVersion;
    this.production = production;
    this.snowplowCollectorUrl = snowplowCollectorUrl;
    this.snowplowCollectorUrlActivationButton = snowplowCollectorUrlActivationButton;
    this.staging = staging;
    this.stagingSwitch = stagingSwitch;
    this.toggleButton = toggleButton;
    this.toggleWebView = toggleWebView;
    this.userLoginCookie = userLoginCookie;
    this.userSessionCookie = userSessionCookie;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the outermost view, the one to hand to a fragment or add to a container; it is the
    // same ScrollView that was passed into bind.
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is left unattached and no parent supplies layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a given parent only serves to build the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    // Passing true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view still throws even though the root may
    // already be inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return, and control falls
    // through to the exception code after the block. The label shares its name with a later local
    // String, which Java allows because labels have their own namespace.
    missingId: {
      // Lookups run top to bottom and stop at the first null, so only the first missing view is
      // reported. For example, if consent is absent, the six lookups before it succeed, id is set
      // to R.id.consent, its check fails, and the message names consent.
      id = R.id.abTestActiveVariant;
      // findChildViewById returns null when it finds no view with this ID, and its generic return
      // type takes the type of the variable it is assigned to.
      TextView abTestActiveVariant = ViewBindings.findChildViewById(rootView, id);
      if (abTestActiveVariant == null) {
        break missingId;
      }

      id = R.id.abTestActiveVersion;
      TextView abTestActiveVersion = ViewBindings.findChildViewById(rootView, id);
      if (abTestActiveVersion == null) {
        break missingId;
      }

      id = R.id.abTestTitle;
      TextView abTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (abTestTitle == null) {
        break missingId;
      }

      id = R.id.channelId;
      TextView channelId = ViewBindings.findChildViewById(rootView, id);
      if (channelId == null) {
        break missingId;
      }

      id = R.id.channelIdTitle;
      TextView channelIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelIdTitle == null) {
        break missingId;
      }

      id = R.id.childContentContainer;
      // The only FrameLayout child; a different widget class under this ID throws
      // ClassCastException on assignment instead of reaching the missing-ID path.
      FrameLayout childContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childContentContainer == null) {
        break missingId;
      }

      id = R.id.consent;
      TextView consent = ViewBindings.findChildViewById(rootView, id);
      if (consent == null) {
        break missingId;
      }

      id = R.id.consentText;
      TextView consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.debugButton;
      TextView debugButton = ViewBindings.findChildViewById(rootView, id);
      if (debugButton == null) {
        break missingId;
      }

      id = R.id.debugCMPAuthId;
      TextView debugCMPAuthId = ViewBindings.findChildViewById(rootView, id);
      if (debugCMPAuthId == null) {
        break missingId;
      }

      id = R.id.debugCMPState;
      TextView debugCMPState = ViewBindings.findChildViewById(rootView, id);
      if (debugCMPState == null) {
        break missingId;
      }

      id = R.id.debugEntitlements;
      TextView debugEntitlements = ViewBindings.findChildViewById(rootView, id);
      if (debugEntitlements == null) {
        break missingId;
      }

      id = R.id.debugFirstName;
      TextView debugFirstName = ViewBindings.findChildViewById(rootView, id);
      if (debugFirstName == null) {
        break missingId;
      }

      id = R.id.debugId;
      TextView debugId = ViewBindings.findChildViewById(rootView, id);
      if (debugId == null) {
        break missingId;
      }

      id = R.id.debugLastName;
      TextView debugLastName = ViewBindings.findChildViewById(rootView, id);
      if (debugLastName == null) {
        break missingId;
      }

      id = R.id.debugSubscriptions;
      TextView debugSubscriptions = ViewBindings.findChildViewById(rootView, id);
      if (debugSubscriptions == null) {
        break missingId;
      }

      id = R.id.debugUserData;
      TextView debugUserData = ViewBindings.findChildViewById(rootView, id);
      if (debugUserData == null) {
        break missingId;
      }

      id = R.id.debugUsername;
      TextView debugUsername = ViewBindings.findChildViewById(rootView, id);
      if (debugUsername == null) {
        break missingId;
      }

      id = R.id.debuggingParameters;
      TextView debuggingParameters = ViewBindings.findChildViewById(rootView, id);
      if (debuggingParameters == null) {
        break missingId;
      }

      id = R.id.debuggingParametersTitle;
      TextView debuggingParametersTitle = ViewBindings.findChildViewById(rootView, id);
      if (debuggingParametersTitle == null) {
        break missingId;
      }

      id = R.id.defaultApi;
      TextView defaultApi = ViewBindings.findChildViewById(rootView, id);
      if (defaultApi == null) {
        break missingId;
      }

      id = R.id.defaultApiVersion;
      TextView defaultApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (defaultApiVersion == null) {
        break missingId;
      }

      id = R.id.deviceToken;
      TextView deviceToken = ViewBindings.findChildViewById(rootView, id);
      if (deviceToken == null) {
        break missingId;
      }

      id = R.id.deviceTokenTitle;
      TextView deviceTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTokenTitle == null) {
        break missingId;
      }

      id = R.id.installationSource;
      TextView installationSource = ViewBindings.findChildViewById(rootView, id);
      if (installationSource == null) {
        break missingId;
      }

      id = R.id.overwriteApi;
      TextView overwriteApi = ViewBindings.findChildViewById(rootView, id);
      if (overwriteApi == null) {
        break missingId;
      }

      id = R.id.overwriteApiVersion;
      EditText overwriteApiVersion = ViewBindings.findChildViewById(rootView, id);
      if (overwriteApiVersion == null) {
        break missingId;
      }

      id = R.id.production;
      TextView production = ViewBindings.findChildViewById(rootView, id);
      if (production == null) {
        break missingId;
      }

      id = R.id.snowplowCollectorUrl;
      EditText snowplowCollectorUrl = ViewBindings.findChildViewById(rootView, id);
      if (snowplowCollectorUrl == null) {
        break missingId;
      }

      id = R.id.snowplowCollectorUrlActivationButton;
      Button snowplowCollectorUrlActivationButton = ViewBindings.findChildViewById(rootView, id);
      if (snowplowCollectorUrlActivationButton == null) {
        break missingId;
      }

      id = R.id.staging;
      TextView staging = ViewBindings.findChildViewById(rootView, id);
      if (staging == null) {
        break missingId;
      }

      id = R.id.stagingSwitch;
      // The layout must declare the Material Components SwitchMaterial class, or a subclass, under
      // this ID for this typed assignment to succeed.
      SwitchMaterial stagingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (stagingSwitch == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.toggleWebView;
      TextView toggleWebView = ViewBindings.findChildViewById(rootView, id);
      if (toggleWebView == null) {
        break missingId;
      }

      id = R.id.userLoginCookie;
      TextView userLoginCookie = ViewBindings.findChildViewById(rootView, id);
      if (userLoginCookie == null) {
        break missingId;
      }

      // This is the last of the 36 required lookups. Once it passes, every child exists.
      id = R.id.userSessionCookie;
      TextView userSessionCookie = ViewBindings.findChildViewById(rootView, id);
      if (userSessionCookie == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded. The root is cast after the children, so a root
      // of the wrong type surfaces as ClassCastException, not as a missing-ID error. Most
      // arguments are TextViews, so the argument order must match the constructor exactly; a swap
      // would still compile and silently mislabel fields.
      return new FragmentDebugBinding((ScrollView) rootView, abTestActiveVariant,
          abTestActiveVersion, abTestTitle, channelId, channelIdTitle, childContentContainer,
          consent, consentText, debugButton, debugCMPAuthId, debugCMPState, debugEntitlements,
          debugFirstName, debugId, debugLastName, debugSubscriptions, debugUserData, debugUsername,
          debuggingParameters, debuggingParametersTitle, defaultApi, defaultApiVersion, deviceToken,
          deviceTokenTitle, installationSource, overwriteApi, overwriteApiVersion, production,
          snowplowCollectorUrl, snowplowCollectorUrlActivationButton, staging, stagingSwitch,
          toggleButton, toggleWebView, userLoginCookie, userSessionCookie);
    }
    // id still holds the ID of the failed lookup, so the message names it in package:type/entry
    // form, for example "com.fenrevia.zeitonline:id/consent".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block. It also propagates out of
    // both inflate methods, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
