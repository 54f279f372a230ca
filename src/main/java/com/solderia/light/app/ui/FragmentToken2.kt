/*
 * Context type that keeps one DraftViewModel per resolving Fragment.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.Fragment
import org.kodein.di.TypeReference

internal class FragmentToken2 : TypeReference<Fragment>()
