/*
 * Holds a result row's binding and rounds binding.rootView by eight dp once at creation.
 */
package com.s.t.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.s.t.databinding.ItemResultBinding
import com.s.t.ui.corner
import com.s.t.ui.dp

class ResultViewHolder(val binding: ItemResultBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        corner(binding.rootView, dp(8))
    }

}
