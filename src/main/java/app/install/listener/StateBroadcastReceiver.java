/*
 * Created and registered by InstallStateUpdater whenever a listener or alwaysListen needs it, and
 * unregistered by that updater as well. Each intent it receives is passed, with its context, to
 * the updater's handleIntent.
 */
package app.install.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receiver that forwards broadcasted state updates to its updater. */
final class StateBroadcastReceiver extends BroadcastReceiver {

  final InstallStateUpdater manager;

  StateBroadcastReceiver(InstallStateUpdater manager) {
    this.manager = manager;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    manager.handleIntent(context, intent);
  }
}
