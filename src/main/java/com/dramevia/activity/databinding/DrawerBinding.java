/*
 * Gives typed access to the five LinearLayout entries of the navigation drawer layout. inflate
 * builds the view tree from R.layout.drawer without attaching it, adds it to the parent if asked,
 * then hands it to bind. bind looks up every entry by ID and throws as soon as one is absent, so a
 * constructed instance always holds five non-null children.
 */
package com.dramevia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevia.activity.R;

public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout drawerItemAbout;

  @NonNull
  public final LinearLayout drawerItemDolceGusto;

  @NonNull
  public final LinearLayout drawerItemRemoveAds;

  @NonNull
  public final LinearLayout drawerItemUsage;

  @NonNull
  public final LinearLayout drawerSettings;

  private DrawerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout drawerItemAbout,
      @NonNull LinearLayout drawerItemDolceGusto, @NonNull LinearLayout drawerItemRemoveAds,
      @NonNull LinearLayout drawerItemUsage, @NonNull LinearLayout drawerSettings) {
    this.rootView = rootView;
    this.drawerItemAbout = drawerItemAbout;
    this.drawerItemDolceGusto = drawerItemDolceGusto;
    this.drawerItemRemoveAds = drawerItemRemoveAds;
    this.drawerItemUsage = drawerItemUsage;
    this.drawerSettings = drawerSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the drawer root's layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The returned binding's root is the drawer LinearLayout, not the parent; passing true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups run in order, and the first null result skips the rest with id naming that
    // view; for example, if the first three resolve, id ends up as drawerItemUsage.
    missingId: {
      id = R.id.drawerItemAbout;
      LinearLayout drawerItemAbout = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemAbout == null) {
        break missingId;
      }

      id = R.id.drawerItemDolceGusto;
      LinearLayout drawerItemDolceGusto = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemDolceGusto == null) {
        break missingId;
      }

      id = R.id.drawerItemRemoveAds;
      LinearLayout drawerItemRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemRemoveAds == null) {
        break missingId;
      }

      id = R.id.drawerItemUsage;
      LinearLayout drawerItemUsage = ViewBindings.findChildViewById(rootView, id);
      if (drawerItemUsage == null) {
        break missingId;
      }

      id = R.id.drawerSettings;
      LinearLayout drawerSettings = ViewBindings.findChildViewById(rootView, id);
      if (drawerSettings == null) {
        break missingId;
      }

      // getRoot returns a LinearLayout, so the root view passed in must be one or this cast throws
      // ClassCastException.
      return new DrawerBinding((LinearLayout) rootView, drawerItemAbout, drawerItemDolceGusto,
          drawerItemRemoveAds, drawerItemUsage, drawerSettings);
    }
    // A missing entry surfaces here as an exception rather than as a null field, which is why
    // callers can use every public field without null checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
