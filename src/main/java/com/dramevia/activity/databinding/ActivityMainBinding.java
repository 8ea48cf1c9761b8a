/*
 * Gives the main screen typed access to its views. The layout's root is a DrawerLayout holding the
 * ad banner, the included drawer and toolbar, the grid and the empty-list text. inflate builds the
 * tree and passes its root to bind, which looks up each child by id and wraps both includes in
 * their own bindings. The drawerLayout field is taken from the root itself, with no lookup.
 */
package com.dramevia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevia.activity.R;

/**
 * Binds the main screen: the drawer layout root, its included toolbar and drawer, and the grid.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final DrawerBinding drawer;

  /**
   * Refers to the same DrawerLayout as the private root, so getRoot() and this field are
   * interchangeable.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull DrawerBinding drawer, @NonNull DrawerLayout drawerLayout,
      @NonNull GridView gridView, @NonNull ToolbarBinding toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.gridView = gridView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent only supplies layout params,
    // and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves id at the id it failed on and jumps past the return to the throw, so
    // only the first missing view in this order is reported.
    missingId: {
      id = R.id.adBanner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.drawer;
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // A lookup failing inside the drawer include is raised from DrawerBinding.bind, not from
      // this method's own message below.
      DrawerBinding binding_drawer = DrawerBinding.bind(drawer);

      // The drawer layout is the root itself, so it cannot be the missing view. A root of another
      // type fails this cast with a ClassCastException before the grid is searched.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, adBanner, binding_drawer,
          drawerLayout, gridView, binding_toolbar, tvEmpty);
    }
    // The message uses the id's full resource name, in the form package:id/gridView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
