/*
 * Bare RecyclerView holder that only wraps an inflated page view, adding no fields.
 */
package com.dalvevan.lg.remote.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class Keypad4ViewHolder(view: View) : RecyclerView.ViewHolder(view)
