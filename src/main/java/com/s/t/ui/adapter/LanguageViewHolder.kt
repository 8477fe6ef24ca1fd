/*
 * Holds a language row's binding so the adapter can reach its views.
 */
package com.s.t.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.s.t.databinding.ItemLanguageBinding

class LanguageViewHolder(val binding: ItemLanguageBinding) : RecyclerView.ViewHolder(binding.root)
