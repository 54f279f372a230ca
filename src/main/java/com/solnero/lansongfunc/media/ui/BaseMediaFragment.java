/*
 * Abstract base for media fragments that adds nothing to BetterModuleFragment.
 */
package com.solnero.lansongfunc.media.ui;

import com.solnero.lansongfunc.common.base.BetterModuleFragment;

public abstract class BaseMediaFragment extends BetterModuleFragment {
}
