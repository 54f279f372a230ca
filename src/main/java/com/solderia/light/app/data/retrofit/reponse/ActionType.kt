/*
 * Integer constants naming which screen an action opens; SOURCE retention means the annotation
 * disappears from compiled classes.
 */
package com.solderia.light.app.data.retrofit.reponse

@Retention(AnnotationRetention.SOURCE)
annotation class ActionType {
    companion object {
        const val HOME = 1 // 启动首页
        const val EDIT = 2 // 启动编辑
        const val WEB = 3 // 启动网页
        const val CASHIER = 4 // 启动收银台
        const val MATERIAL = 5 // 启动素材
        const val COURSE = 6 // 启动课程
    }
}
