/*
 * Gives one beverage grid cell typed access to its four text views. inflate builds the cell from
 * its layout and passes the root to bind. bind looks up the color, name, quantity and type texts
 * in that order and returns them in one binding, or throws a NullPointerException naming the first
 * id not found.
 */
package com.dramevia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevia.activity.R;

/**
 * Binds one beverage grid item: its name, color swatch, type and quantity texts.
 */
public final class BeverageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBeverageColor;

  @NonNull
  public final TextView tvBeverageName;

  @NonNull
  public final TextView tvBeverageQtt;

  @NonNull
  public final TextView tvBeverageType;

  /**
   * Private, so only bind creates instances, and all four texts are non-null in every binding.
   */
  private BeverageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBeverageColor,
      @NonNull TextView tvBeverageName, @NonNull TextView tvBeverageQtt,
      @NonNull TextView tvBeverageType) {
    this.rootView = rootView;
    this.tvBeverageColor = tvBeverageColor;
    this.tvBeverageName = tvBeverageName;
    this.tvBeverageQtt = tvBeverageQtt;
    this.tvBeverageType = tvBeverageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeverageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeverageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. For a grid cell the parent is an AdapterView,
    // which accepts children only from its adapter, so attachToParent must stay false there.
    View root = inflater.inflate(R.layout.beverage_item, parent, false);
    if (attachToParent) {
      // With a GridView or other AdapterView as parent, addView throws
      // UnsupportedOperationException, and a null parent throws as well.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeverageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id left at the id that failed. Only the first missing text
    // in this order appears in the exception.
    missingId: {
      id = R.id.tvBeverageColor;
      TextView tvBeverageColor = ViewBindings.findChildViewById(rootView, id);
      if (tvBeverageColor == null) {
        break missingId;
      }

      id = R.id.tvBeverageName;
      TextView tvBeverageName = ViewBindings.findChildViewById(rootView, id);
      if (tvBeverageName == null) {
        break missingId;
      }

      id = R.id.tvBeverageQtt;
      TextView tvBeverageQtt = ViewBindings.findChildViewById(rootView, id);
      if (tvBeverageQtt == null) {
        break missingId;
      }

      id = R.id.tvBeverageType;
      TextView tvBeverageType = ViewBindings.findChildViewById(rootView, id);
      if (tvBeverageType == null) {
        break missingId;
      }

      // The cast requires the cell's root to be a LinearLayout; another root type fails with a
      // ClassCastException.
      return new BeverageItemBinding((LinearLayout) rootView, tvBeverageColor, tvBeverageName,
          tvBeverageQtt, tvBeverageType);
    }
    // The exception names the id in full, in the form package:id/tvBeverageQtt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
