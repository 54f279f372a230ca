/*
 * Created type handed to the OnlineServiceDialog singleton in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.dialog.OnlineServiceDialog
import org.kodein.di.TypeReference

internal class OnlineServiceDialogToken2 : TypeReference<OnlineServiceDialog>()
