package com.pribero.calendar.nlb.utils

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pribero.calendar.nlb.base.singleClick
import java.net.URLDecoder

private const val TAG = "calendar_nlb"

fun eLog(msg: String) {
    Log.e(TAG, msg)
}

@JvmName("eLogText")
fun String.eLog() = eLog(this)

fun iLog(msg: String) {
    Log.i(TAG, msg)
}

/**
 * gravity 0 keeps the system position.
 */
fun Context.showToast(msg: String, gravity: Int = 0) {
    val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
    if (gravity != 0) toast.setGravity(gravity, 0, 0)
    toast.show()
}

fun showToast(context: Context, msg: String) = context.showToast(msg)

fun Context.appColor(id: Int): Int = ContextCompat.getColor(this, id)

@JvmName("appColorOf")
fun appColor(context: Context, id: Int): Int = context.appColor(id)

/**
 * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5 + 0.5 = 28 px. Int.dpToPx below does
 * not round, so 3dp at 2.75 gives 8.25.
 */
fun Context.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Float): Int = context.dpToPx(dp)

/** Uses the system density, for views that convert before they have a context at hand. */
fun Int.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density

fun Context.dpToPxSize(dp: Float): Int = dpToPx(dp)

fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    // 0 when the platform has no such dimen.
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

@JvmName("getStatusBarHeightOf")
fun getStatusBarHeight(context: Context): Int = context.getStatusBarHeight()

val Context.statusBarHeight: Int
    @JvmName("statusBarHeightOf") get() = getStatusBarHeight()

/** A null side keeps its current padding. */
fun View.padding(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    setPaddingRelative(start ?: paddingStart, top ?: paddingTop, end ?: paddingEnd, bottom ?: paddingBottom)
}

/** A null side keeps its current margin. */
fun View.margin(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    // A view whose parent gives no MarginLayoutParams is left unchanged.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.marginStart = start ?: params.marginStart
    params.topMargin = top ?: params.topMargin
    params.marginEnd = end ?: params.marginEnd
    params.bottomMargin = bottom ?: params.bottomMargin
    // Assigning layoutParams back makes the view lay out again with the new margins.
    layoutParams = params
}

fun View.setSingleClickListener(block: (View) -> Unit) = singleClick(block = block)

fun showSoftKeyboard(view: View) = showSoftKeyboard(view.context, view)

fun showSoftKeyboard(context: Context, view: View) {
    view.requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** A mainland mobile number: 11 digits starting 13-19. */
fun String.isValidPhone(): Boolean = Regex("^1[3-9]\\d{9}$").matches(this)

@JvmName("isValidPhoneOf")
fun isValidPhone(phone: String): Boolean = phone.isValidPhone()

/** 13812345678 -> 138****5678 */
fun String.phoneToEncrypt(): String = if (length < 11) this else replaceRange(3, 7, "****")

/**
 * Like the extension: characters 3 to 6 become stars, and anything shorter than 11 comes back
 * unchanged.
 */
@JvmName("phoneToEncryptOf")
fun phoneToEncrypt(phone: String): String = phone.phoneToEncrypt()

fun isJsonString(str: String): Boolean = try {
    // fastjson turns "12" or "true" into plain values, so only objects and arrays count as JSON.
    JSON.parse(str) is com.alibaba.fastjson.JSON
} catch (e: Exception) {
    false
}

fun String.isJsonObject(): Boolean = try {
    JSON.parse(this) is JSONObject
} catch (e: Exception) {
    false
}

@JvmName("isJsonObjectOf")
fun isJsonObject(str: String): Boolean = str.isJsonObject()

/** The query parameters of the link in the text, e.g. "...?memberId=7&a=b" -> {memberId=7, a=b}. */
fun String.extractQueryParams(): Map<String, String> =
    substringAfter('?', "").takeWhile { !it.isWhitespace() && it != '#' }.split('&')
        .filter { it.contains('=') }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

/**
 * Like the extension: no '?' gives an empty map, the link ends at whitespace or '#', and pairs
 * without '=' are skipped. A repeated key keeps its last value, a value keeps any later '=', and a
 * bad %-escape throws.
 */
@JvmName("extractQueryParamsOf")
fun extractQueryParams(text: String): Map<String, String> = text.extractQueryParams()
