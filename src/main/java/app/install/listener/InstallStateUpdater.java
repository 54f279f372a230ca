package app.install.listener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.android.play.core.splitinstall.j_2;

import java.util.HashSet;
import java.util.Set;

/**
 * Common code for managing the receiver that tracks async state updates and passes them on to
 * the registered listeners.
 */

public abstract class InstallStateUpdater<StateT> {

  private final IntentFilter intentFilter;
  /** Manages the receiver - if non-null, a currently running receiver is registered. */
  private StateBroadcastReceiver receiver = null;
  /**
   * If alwaysListen, then the receiver is not automatically deregistered when all listeners have
   * unregistered.
   */
  private volatile boolean alwaysListen = false;

  /**
   * Listeners are kept in a set, so adding the same listener twice still notifies it once.
   */
  protected final Set<StateListener<StateT>> listeners = new HashSet<>();
  private final Context context;
  public final com.google.android.play.core.internal.b playCoreManager;

  protected InstallStateUpdater(
      com.google.android.play.core.internal.b playCoreManager,
      IntentFilter intentFilter,
      Context context) {
    this.playCoreManager = playCoreManager;
    this.intentFilter = intentFilter;
    // The context returned by j_2.a, not the argument, is the one later used to register and
    // unregister the receiver.
    this.context = j_2.a(context);
  }

  /**
   * Only called from synchronized methods. The receiver is null exactly when nothing is
   * registered, so each receiver is registered once and unregistered once.
   */
  private final void updateReceiver() {
    // Check if a receiver is needed and hasn't been cleaned up - if so, recreate it.
    if ((alwaysListen || !listeners.isEmpty()) && receiver == null) {
      receiver = new StateBroadcastReceiver(this);
      context.registerReceiver(receiver, intentFilter);
    }

    // If the current receiver is unnecessary and is still registered, clean it up.
    if (!alwaysListen && listeners.isEmpty() && receiver != null) {
      context.unregisterReceiver(receiver);
      receiver = null;
    }
  }

  protected abstract void handleIntent(Context context, Intent intent);

  /**
   * Listeners run on the caller's thread with this object's lock held.
   */
  public final synchronized void notifyListeners(StateT state) {
    // Create-and-iterate over a copied collection of the listeners so a listener can remove itself
    // (or other StateListeners) during iteration.
    for (StateListener<StateT> listener : new HashSet<>(listeners)) {
      listener.onStateUpdated(state);
    }
  }

  /**
   * Sets whether the {@link StateBroadcastReceiver} should always be listening, even if no {@link
   * StateListener}s are registered.
   */
  public final synchronized void setAlwaysListen(boolean alwaysListen) {
    this.alwaysListen = alwaysListen;
    updateReceiver();
  }

  public final synchronized boolean isReceiverRegistered() {
    return receiver != null;
  }
}
