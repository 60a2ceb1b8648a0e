package cn.valretra.sckit

import android.content.res.Resources

/** Whether the screen is at least 600dp wide (a tablet, or a phone in a wide window). */
fun isWideScreen(): Boolean = Resources.getSystem().configuration.screenWidthDp >= 600
