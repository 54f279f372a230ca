/*
 * Context type that keeps one MaterialViewModel per resolving FragmentActivity.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

internal class FragmentActivityToken3 : TypeReference<FragmentActivity>()
