/*
 * Key type of the OnlineServiceDialog singleton binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.dialog.OnlineServiceDialog
import org.kodein.di.TypeReference

internal class OnlineServiceDialogToken : TypeReference<OnlineServiceDialog>()
