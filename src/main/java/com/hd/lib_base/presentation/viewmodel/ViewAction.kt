package com.hd.lib_base.presentation.viewmodel

/**
 * 界面行为：由UI层产生，用以修改数据模型。例如用户点击按钮，调用接口等
 */
interface ViewAction
