/*
 * Created type handed to the SectionedRecyclerViewAdapter provider binding in
 * SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import org.kodein.di.TypeReference

internal class SectionedRecyclerViewAdapterToken2 : TypeReference<SectionedRecyclerViewAdapter>()
