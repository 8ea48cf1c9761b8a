/*
 * Turns the about layout into one object that holds its views, so screen code reads fields instead
 * of looking views up itself. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id, wraps the included toolbar in a ToolbarBinding and
 * hands everything to the private constructor. An instance keeps only these final references.
 */
package com.dramevia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevia.activity.R;

/**
 * Binds the about screen: its included toolbar, the version text and the two buttons.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPrivacyPolicy;

  @NonNull
  public final Button btRate;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAboutVersion;

  /**
   * Private, so only bind creates instances, and every field is non-null once an instance exists.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull Button btPrivacyPolicy,
      @NonNull Button btRate, @NonNull ToolbarBinding toolbar, @NonNull TextView tvAboutVersion) {
    this.rootView = rootView;
    this.btPrivacyPolicy = btPrivacyPolicy;
    this.btRate = btRate;
    this.toolbar = toolbar;
    this.tvAboutVersion = tvAboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself; the parent only supplies
    // layout params. A true attachToParent needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it failed on. The
    // throw below therefore names the first missing view in this order, not every missing one.
    missingId: {
      id = R.id.btPrivacyPolicy;
      Button btPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (btPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.btRate;
      Button btRate = ViewBindings.findChildViewById(rootView, id);
      if (btRate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The view found under the toolbar id is itself the toolbar, so it is passed whole to
      // ToolbarBinding.bind rather than searched inside.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvAboutVersion;
      TextView tvAboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, btPrivacyPolicy, btRate,
          binding_toolbar, tvAboutVersion);
    }
    // getResourceName turns the int into its full name, in the form package:id/btRate, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
