/*
 * Shows each TowItemStatus as a row with a radio group and writes the user's choice straight into
 * that same object. getData returns the list given to setData, so edits made through the rows can
 * be read back from it. Each bind first clears the group to the item's stored rating, then
 * attaches a listener for that item alone, because recycled holders are reused for other
 * positions.
 */
package com.bridefen.appolomovil.checklisttow.domain

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.databinding.ItemTowBinding

class TowItemsAdapter: RecyclerView.Adapter<TowItemsAdapter.ItemViewHolder>() {

    /**
     * Holds the list reference passed to setData; rating edits change its elements in place.
     */
    private var mData = listOf<TowItemStatus>()

    inner class ItemViewHolder(val binding: ItemTowBinding):RecyclerView.ViewHolder(binding.root){
        fun bind(item: TowItemStatus){
            binding.textViewName.text = item.description

            // Detaching first keeps clearCheck and check from firing the listener left by the
            // previous item, which would overwrite that item's rating, for example setting it to
            // null.
            binding.radioGroup.setOnCheckedChangeListener(null)
            binding.radioGroup.clearCheck()

            // A null rating leaves the group cleared, matching an unanswered item.
            when(item.rating){
                TowRatingType.GOOD->checkButtons(good=true)
                TowRatingType.BAD->checkButtons(bad=true)
                TowRatingType.NA->checkButtons(na=true)
                else ->checkButtons()
            }
            //Listen for user choice on radio group
            binding.radioGroup.setOnCheckedChangeListener{_,selectedId->
                when(selectedId) {
                    R.id.radioButtonGood-> item.rating = TowRatingType.GOOD
                    R.id.radioButtonBad-> item.rating = TowRatingType.BAD
                    R.id.radioButtonNA-> item.rating = TowRatingType.NA
                    else -> item.rating = null
                }
            }
        }


        private fun checkButtons(good:Boolean = false,regular:Boolean = false,bad:Boolean = false, na:Boolean= false){
            if (good){
                binding.radioGroup.check(R.id.radioButtonGood)
            }
            if (regular){
                binding.radioGroup.check(R.id.radioButtonRegular)
            }
            if (bad){
                binding.radioGroup.check(R.id.radioButtonBad)
            }
            if(na){
                binding.radioGroup.check(R.id.radioButtonNA)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding= ItemTowBinding.inflate(layoutInflater,parent,false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = mData[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return  mData.size
    }

    fun setData(towParts: List<TowItemStatus>){
        mData = towParts
        // Rebinds every visible row so each group reflects the new list's ratings.
        notifyDataSetChanged()
    }

    fun getData():List<TowItemStatus>{
        return mData
    }
}
