/*
 * Gives the Dolce Gusto screen typed access to its views: the machine type radio group and
 * buttons, the beverage size seek bar and text, the level text, the donut countdown with its start
 * and cancel texts, and the ad banner frame. inflate builds the tree from the layout and passes
 * its root to bind. bind makes thirteen lookups in a fixed order, wraps the included toolbar in a
 * ToolbarBinding, and either returns a binding holding every view or throws naming the first view
 * not found.
 */
package com.dramevia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dramevia.activity.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

/**
 * Binds the Dolce Gusto timer screen: machine type, beverage size, level and countdown views.
 */
public final class ActivityDolceGustoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final DonutProgress donutProgress;

  @NonNull
  public final FrameLayout layoutTimer;

  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbManual;

  @NonNull
  public final RadioGroup rgMachineType;

  @NonNull
  public final SeekBar sbBeverageSize;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvBeverageSize;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvStart;

  /**
   * Private, so bind is the only way in, and every field is non-null once an instance exists.
   */
  private ActivityDolceGustoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull DonutProgress donutProgress, @NonNull FrameLayout layoutTimer,
      @NonNull RadioButton rbAuto, @NonNull RadioButton rbManual,
      @NonNull RadioGroup rgMachineType, @NonNull SeekBar sbBeverageSize,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvBeverageSize,
      @NonNull TextView tvCancel, @NonNull TextView tvCounter, @NonNull TextView tvLevel,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.donutProgress = donutProgress;
    this.layoutTimer = layoutTimer;
    this.rbAuto = rbAuto;
    this.rbManual = rbManual;
    this.rgMachineType = rgMachineType;
    this.sbBeverageSize = sbBeverageSize;
    this.toolbar = toolbar;
    this.tvBeverageSize = tvBeverageSize;
    this.tvCancel = tvCancel;
    this.tvCounter = tvCounter;
    this.tvLevel = tvLevel;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDolceGustoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params until it is attached, for example by
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDolceGustoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent is used only to build layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dolce_gusto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDolceGustoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id left at the id that failed, which the code
    // after the block reports. When several views are missing, only the first in this order is
    // named.
    missingId: {
      id = R.id.adBanner;
      FrameLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.donutProgress;
      // The lookup returns whatever view carries this id, and the assignment expects a
      // DonutProgress. A layout that declares another class for this id fails here with a
      // ClassCastException.
      DonutProgress donutProgress = ViewBindings.findChildViewById(rootView, id);
      if (donutProgress == null) {
        break missingId;
      }

      id = R.id.layoutTimer;
      FrameLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimer == null) {
        break missingId;
      }

      // The radio buttons are searched from the root like every other view, so they are found
      // whether or not they sit directly inside the radio group.
      id = R.id.rbAuto;
      RadioButton rbAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rbManual;
      RadioButton rbManual = ViewBindings.findChildViewById(rootView, id);
      if (rbManual == null) {
        break missingId;
      }

      id = R.id.rgMachineType;
      RadioGroup rgMachineType = ViewBindings.findChildViewById(rootView, id);
      if (rgMachineType == null) {
        break missingId;
      }

      id = R.id.sbBeverageSize;
      // The seek bar is only bound here; its range and listener are set by whoever uses the
      // binding.
      SeekBar sbBeverageSize = ViewBindings.findChildViewById(rootView, id);
      if (sbBeverageSize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The view under the toolbar id is the Toolbar itself, which ToolbarBinding.bind casts and
      // stores.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvBeverageSize;
      TextView tvBeverageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBeverageSize == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails with a ClassCastException
      // before any binding is returned.
      return new ActivityDolceGustoBinding((LinearLayout) rootView, adBanner, donutProgress,
          layoutTimer, rbAuto, rbManual, rgMachineType, sbBeverageSize, binding_toolbar,
          tvBeverageSize, tvCancel, tvCounter, tvLevel, tvStart);
    }
    // getResourceName gives the id's full name, in the form package:id/tvStart, so the exception
    // names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
