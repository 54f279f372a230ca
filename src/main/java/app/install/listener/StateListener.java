package app.install.listener;

/** Listener for state updates. */

public interface StateListener<StateT> {
  /** Called with each new state while the listener is registered. */
  void onStateUpdated(StateT state);
}
