/*
 * Lists languages and marks the selected one with a visible flag. Tapping a row that is not
 * selected makes it the selection and hands it to the listener.
 */
package com.s.t.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.s.t.databinding.ItemLanguageBinding
import com.s.t.translator.language.Language

class LanguageAdapter(
    private val listData: List<Language>,
    var selected: Language,
    private val onItemClickListener: ((Language) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).binding.apply {
            val data = this@LanguageAdapter.listData[position]
            (language as AppCompatTextView).text = data.language
            // The flag shows only on the row whose language equals selected.
            flag.visibility = if (data == selected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Changing selected here does not rebind any rows, so the flags only move when the
            // caller refreshes the list.
            root.setOnClickListener {
                // A tap on the row that is already selected does nothing, so the listener fires
                // only when the selection changes.
                if (data != selected) {
                    selected = data
                    onItemClickListener?.invoke(selected)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LanguageViewHolder(
            ItemLanguageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
