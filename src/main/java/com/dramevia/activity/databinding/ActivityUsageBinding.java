/*
 * Gives the usage screen typed access to its views: the previous and next buttons around the
 * period text, the pie chart and the ad banner frame. inflate builds the tree from the layout and
 * passes its root to bind. bind looks up six children by id in a fixed order, wraps the toolbar in
 * a ToolbarBinding, and either returns a binding holding every view or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dramevia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevia.activity.R;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binds the usage screen: the period navigation, the pie chart and the ad banner.
 */
public final class ActivityUsageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final ImageButton ibUsageNext;

  @NonNull
  public final ImageButton ibUsagePrevious;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvUsagePeriod;

  @NonNull
  public final PieChart usageChart;

  /**
   * Private, so instances come only from bind, and every field is non-null once one exists.
   */
  private ActivityUsageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull ImageButton ibUsageNext, @NonNull ImageButton ibUsagePrevious,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvUsagePeriod,
      @NonNull PieChart usageChart) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.ibUsageNext = ibUsageNext;
    this.ibUsagePrevious = ibUsagePrevious;
    this.toolbar = toolbar;
    this.tvUsagePeriod = tvUsagePeriod;
    this.usageChart = usageChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the id that failed. The code after the
    // block turns that id into the message, so the report follows this order.
    missingId: {
      id = R.id.adBanner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      // The next and previous buttons are only bound here; stepping the period and redrawing the
      // chart belong to the screen that uses the binding.
      id = R.id.ibUsageNext;
      ImageButton ibUsageNext = ViewBindings.findChildViewById(rootView, id);
      if (ibUsageNext == null) {
        break missingId;
      }

      id = R.id.ibUsagePrevious;
      ImageButton ibUsagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (ibUsagePrevious == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The view under the toolbar id is itself the Toolbar, so ToolbarBinding.bind casts it
      // without searching further.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvUsagePeriod;
      TextView tvUsagePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvUsagePeriod == null) {
        break missingId;
      }

      id = R.id.usageChart;
      // The assignment expects the charting library's PieChart; a layout that declares another
      // view class for this id fails here with a ClassCastException.
      PieChart usageChart = ViewBindings.findChildViewById(rootView, id);
      if (usageChart == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws before a binding is
      // returned.
      return new ActivityUsageBinding((LinearLayout) rootView, adBanner, ibUsageNext,
          ibUsagePrevious, binding_toolbar, tvUsagePeriod, usageChart);
    }
    // getResourceName gives the full id name, in the form package:id/usageChart, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
