/*
 * Styles the verification-code field by whether it has any content, reading the field's own text
 * instead of the editable passed in.
 */
package com.pribero.calendar.nlb.ui.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhoneVerifyCodeWatcher(private val editCode: EditText) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        val content = editCode.text
        // Any non-empty text, even one digit, gives bold size 20; clearing the field restores
        // normal size 16.
        if (content.length > 0) {
            editCode.textSize = 20f
            editCode.setTypeface(null, Typeface.BOLD)
        } else {
            editCode.textSize = 16f
            editCode.setTypeface(null, Typeface.NORMAL)
        }
    }
}
