/*
 * Supplies the works as media lists grouped by a string key.
 */
package com.solderia.light.app.a.c

import com.solderia.light.app.data.model.Media
import java.util.ArrayList
import java.util.LinkedHashMap

interface WorksRepository {
    /**
     * LinkedHashMap keeps the groups in insertion order.
     */
    suspend fun getWorks(): LinkedHashMap<String, ArrayList<Media>>?
}
