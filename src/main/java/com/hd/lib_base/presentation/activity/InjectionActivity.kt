/*
 * Gives each activity a Kodein container that extends the closest parent container and is retained
 * across configuration changes. The activity itself is registered as the Kodein context. The
 * trigger is fired in onCreate after AppCompatActivity setup, so subclasses must call
 * super.onCreate before relying on injected values.
 */
package com.hd.lib_base.presentation.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.KodeinTrigger
import org.kodein.di.android.closestKodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.kcontext

abstract class InjectionActivity : AppCompatActivity(), KodeinAware {

    private val parentKodein: Kodein by closestKodein()

    /**
     * Registers this activity as the context for context-scoped bindings resolved through this
     * container.
     */
    override val kodeinContext: KodeinContext<AppCompatActivity> = kcontext<AppCompatActivity>(this)

    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
    }

    /**
     * Evaluated once, so every access returns the same trigger object.
     */
    override val kodeinTrigger: KodeinTrigger? by lazy { super.kodeinTrigger }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        kodeinTrigger?.trigger()
    }

}
