/*
 * Inflates an app layout through DataBindingUtil and checks two things: the generated binding
 * reaches into the included layouts, and a variable set on one of them shows up in its views.
 */
package com.solderia.light

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.solderia.light.databinding.ActivityWebviewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataBindingPlumbingTest {

    /**
     * Gathers the text of every TextView below view, depth first. Views that are neither groups
     * nor TextViews add nothing, and a null text is dropped.
     */
    private fun texts(view: View): List<CharSequence> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text)

    @Test
    fun rootMapperBindsAnAppLayoutWithItsIncludesAndVariables() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ActivityWebviewBinding>(
            LayoutInflater.from(context), R.layout.activity_webview, null, false
        )

        assertNotNull(binding.viewLoadingFailed.tvReload)
        binding.titleView.setTitle("Help")
        // Bindings are applied on the next frame, so without this the title would not be in the
        // views yet.
        binding.executePendingBindings()

        assertTrue(texts(binding.titleView.root).contains("Help"))
    }
}
