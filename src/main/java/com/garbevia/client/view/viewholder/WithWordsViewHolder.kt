/*
 * Shows one word as a text cell and passes that same word to WithWordsPagerViewModel.setSelectWord
 * when the text is tapped.
 */
package com.garbevia.client.view.viewholder

import android.view.View
import android.widget.TextView

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.WithWordsPagerViewModel

class WithWordsViewHolder(view: View) : BaseViewHolder(view) {

    var mTextName: TextView = view.findViewById(R.id.mTextName)!!

    fun bind(name: String, viewModel: WithWordsPagerViewModel) {
        mTextName.text = name
        mTextName.setOnClickListener{

            viewModel.setSelectWord(name)

        }
    }
}
