package com.pribero.calendar.nlb.widget

import android.content.Context
import java.util.Date

/**
 * 日历选择日期弹窗：与 MyDateTimeDialog 相同的年月日选择
 */
class CalendarTimeDialog(context: Context, mDate: Date) : MyDateTimeDialog(context, mDate)
