/*
 * Builds the settings screen's view binding by calling its static inflate(LayoutInflater) through
 * reflection, sets its root as the activity's content view, then returns it.
 */
package com.pribero.calendar.nlb.ui.activity

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pribero.calendar.nlb.databinding.ActivityUserSettingBinding

class UserSettingBindingInflater(private val activity: Activity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        // Reflectively call ActivityUserSettingBinding.inflate(inflater)
        val method = ActivityUserSettingBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        )
        // A null receiver works here because inflate is static; the cast fails if another type
        // comes back.
        val binding = method.invoke(null, inflater) as ActivityUserSettingBinding
        activity.setContentView(binding.root)
        return binding
    }
}
