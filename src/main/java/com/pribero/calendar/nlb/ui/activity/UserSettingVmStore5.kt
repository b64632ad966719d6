/*
 * Supplies the activity's view-model store, read from the activity on each invoke.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class UserSettingVmStore5(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
