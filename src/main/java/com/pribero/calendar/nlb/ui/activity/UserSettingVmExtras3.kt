/*
 * Supplies view-model creation extras, calling the given producer when one exists and otherwise
 * falling back to the activity's default extras.
 */
package com.pribero.calendar.nlb.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class UserSettingVmExtras3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
