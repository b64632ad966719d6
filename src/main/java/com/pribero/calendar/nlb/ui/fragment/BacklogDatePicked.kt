/*
 * Applies a date chosen in the picker. One millisecond timestamp is formatted into the fragment's
 * month key, its day key and the header label, and then initEvent runs.
 */
package com.pribero.calendar.nlb.ui.fragment

import com.pribero.calendar.nlb.databinding.FragmentBacklogBinding
import com.pribero.calendar.nlb.utils.timestampToFormat
import java.util.Date

internal class BacklogDatePicked(
    private val fragment: BacklogFragment, private val binding: FragmentBacklogBinding
) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        val timestamp = date.time.toString()

        fragment.checkYM = timestampToFormat(timestamp, "yyyy-MM")
        fragment.checkTime = timestampToFormat(timestamp, "yyyy-MM-dd")
        binding.txtTime.text = timestampToFormat(timestamp, "yyyy年MM月")

        // Called last so that it sees the updated checkYM and checkTime.
        fragment.initEvent()
    }
}
