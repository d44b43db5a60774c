package com.ixmemex.android.base.util.view.materialchips

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

fun parseColor(color: String): Int = Color.parseColor(color)

/** A chip that is filled in its colour while checked and outlined while not. */
class FilterChipsCheckboxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatCheckBox(context, attrs) {

    private var color = Color.GRAY
    private var selectedTextColor = Color.WHITE

    init {
        buttonDrawable = null
        refresh()
    }

    fun setColor(color: Int) {
        this.color = color
        refresh()
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        refresh()
    }

    fun animateCheckedAndInvoke(checked: Boolean, onDone: () -> Unit) {
        isChecked = checked
        onDone()
    }

    /** A tap doesn't flip the chip by itself: its owner decides and sets isChecked. */
    override fun toggle() {}

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        refresh()
    }

    private fun refresh() {
        background = GradientDrawable().apply {
            cornerRadius = 48f
            setStroke(3, color)
            if (isChecked) setColor(color)
        }
        setTextColor(if (isChecked) selectedTextColor else color)
    }
}
