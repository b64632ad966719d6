/*
 * Supplies the activity's default view-model factory, reading it at each invoke rather than at
 * construction.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class UserSettingVmFactory4(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
