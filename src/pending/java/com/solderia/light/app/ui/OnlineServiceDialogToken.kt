package com.solderia.light.app.ui

import com.solderia.light.app.ui.dialog.OnlineServiceDialog
import j.a.a.g0

/**
 * First token of the OnlineServiceDialog binding, paired with OnlineServiceDialogToken2.
 */
internal class OnlineServiceDialogToken : g0<OnlineServiceDialog>()
