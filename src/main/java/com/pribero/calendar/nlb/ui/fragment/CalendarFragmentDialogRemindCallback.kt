/*
 * Records the reminder picked in a dialog into two shared references, so the code holding those
 * references sees the choice.
 */
package com.pribero.calendar.nlb.ui.fragment

import com.pribero.calendar.nlb.utils.eLog
import kotlin.jvm.internal.Ref

internal class CalendarFragmentDialogRemindCallback(
    private val checkId: Ref.IntRef, private val checkName: Ref.ObjectRef<String>
) : ((Int, String?) -> Unit) {
    override fun invoke(id: Int, name: String?) {
        eLog("选中 id=$id, name=$name")
        checkId.element = id
        // A null name is stored as an empty string, so checkName never holds null.
        checkName.element = name.orEmpty()
    }
}
