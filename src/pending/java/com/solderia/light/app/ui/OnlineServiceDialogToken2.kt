package com.solderia.light.app.ui

import com.solderia.light.app.ui.dialog.OnlineServiceDialog
import j.a.a.g0

/**
 * Second token of the OnlineServiceDialog binding, created from builder.c() and builder.a().
 */
internal class OnlineServiceDialogToken2 : g0<OnlineServiceDialog>()
