/*
 * Shows translation results. Each row shows the source language and text and the target language
 * and text, read from listData.
 */
package com.s.t.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.s.t.databinding.ItemResultBinding
import com.s.t.translator.result.TranslateResult

class ResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill or change this list directly and must notify the adapter themselves, because
     * the list has no change hooks.
     */
    val listData = ArrayList<TranslateResult>()

    override fun getItemCount(): Int = listData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ResultViewHolder).binding.apply {
            val result = listData[position]
            fromLanguage.text = result.from.language
            fromText.text = result.fromText
            toLanguage.text = result.to.language
            toText.text = result.toText
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ResultViewHolder(
            ItemResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
