/*
 * Context type that keeps one MaterialPagerAdapter per resolving FragmentActivity.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import org.kodein.di.TypeReference

internal class FragmentActivityToken4 : TypeReference<FragmentActivity>()
