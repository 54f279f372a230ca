// Stand-in for Play Core's install manager under its obfuscated name, which no served version of
// the library has in its public API; the install-state updater only keeps it.
package com.google.android.play.core.internal;

public class b {
}
