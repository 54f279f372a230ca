package com.pelvovik.base;

import com.pelvovik.fragment.edit.BaseFragment;

/**
 * Base of the editor's full-page fragments (the material library): the panels' base, whose mRoot
 * and $(id) they use.
 */
public class BaseV4Fragment extends BaseFragment {
}
