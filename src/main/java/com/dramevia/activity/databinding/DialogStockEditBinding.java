/*
 * Wraps the stock-edit dialog layout so callers reach its number picker and three text views
 * through final fields instead of repeated lookups. Either inflate overload inflates the layout
 * and passes the root to bind, which finds all four children and builds the instance. bind can
 * also be called directly on a view that is already inflated.
 */
package com.dramevia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevia.activity.R;

public final class DialogStockEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker npStockQtt;

  @NonNull
  public final TextView tvEditStockCancel;

  @NonNull
  public final TextView tvEditStockSave;

  @NonNull
  public final TextView tvStockBeverage;

  private DialogStockEditBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker npStockQtt, @NonNull TextView tvEditStockCancel,
      @NonNull TextView tvEditStockSave, @NonNull TextView tvStockBeverage) {
    this.rootView = rootView;
    this.npStockQtt = npStockQtt;
    this.tvEditStockCancel = tvEditStockCancel;
    this.tvEditStockSave = tvEditStockSave;
    this.tvStockBeverage = tvStockBeverage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStockEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStockEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so bind always gets the layout root
    // itself; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_stock_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStockEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in field order and id holds the one being tried, so the first missing
    // view (for example tv_stock_beverage, when the other three exist) leaves the block with its
    // ID still set.
    missingId: {
      id = R.id.np_stock_qtt;
      NumberPicker npStockQtt = ViewBindings.findChildViewById(rootView, id);
      if (npStockQtt == null) {
        break missingId;
      }

      id = R.id.tvEditStockCancel;
      TextView tvEditStockCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditStockCancel == null) {
        break missingId;
      }

      id = R.id.tvEditStockSave;
      TextView tvEditStockSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEditStockSave == null) {
        break missingId;
      }

      id = R.id.tv_stock_beverage;
      TextView tvStockBeverage = ViewBindings.findChildViewById(rootView, id);
      if (tvStockBeverage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other view type makes this cast throw
      // ClassCastException.
      return new DialogStockEditBinding((LinearLayout) rootView, npStockQtt, tvEditStockCancel,
          tvEditStockSave, tvStockBeverage);
    }
    // getResourceName turns the failing integer ID into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
