package com.hd.lib_base.presentation.viewmodel

/**
 * 界面状态：由ViewModel中的数据和行为决定，并直接用于展示在界面
 */
interface ViewState
