/*
 * Gives typed access to the agent_option layout through inflate overloads and bind overloads, and
 * each one ends in the library with R.layout.agent_option. Overloads without a component pass
 * DataBindingUtil's default component to their deprecated partner. The constructor only forwards
 * the component, the root and the local field count, because this binding exposes no views.
 */
package app.via.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.via.library.R;

/**
 * Binding class of the agent_option layout. The layout has no views with ids, so there are no
 * view fields.
 */
public abstract class AgentOptionBinding extends ViewDataBinding {
  /**
   * The concrete binding passes 0 for the local field count, since the layout observes nothing.
   */
  protected AgentOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AgentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root is used only for the layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the real inflation for the overload above; it stays deprecated for callers that pass a
    // component.
    return ViewDataBinding.<AgentOptionBinding>inflateInternal(inflater, R.layout.agent_option, root, attachToRoot, component);
  }

  @NonNull
  public static AgentOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AgentOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is returned detached and with no parent layout params.
    return ViewDataBinding.<AgentOptionBinding>inflateInternal(inflater, R.layout.agent_option, null, false, component);
  }

  public static AgentOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AgentOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds if the view was inflated from agent_option.
    return (AgentOptionBinding)bind(component, view, R.layout.agent_option);
  }
}
