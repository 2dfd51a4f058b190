/*
 * View half of the answered list. It draws rows through a lazily built adapter, fills the header
 * text and shows errors in a dialog; every exit path finishes the hosting activity. The recycler
 * and header views are looked up in the activity's hierarchy on first access, so they must not be
 * touched before that layout is in place.
 */
package com.bridefen.appolomovil.towrequestansweredlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.BaseFragment
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest

class TowRequestAnsweredListFragment : BaseFragment<TowRequestAnsweredListContract.Presenter>(),
        TowRequestAnsweredListContract.View{

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tow_request_answered_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter may already hold data, because the presenter can call showData before this
        // view exists; the lazy adapter keeps that list until it is attached here.
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter

    }

    private val mRecyclerView: RecyclerView by lazy {
        activity?.findViewById<RecyclerView?>(R.id.recyclerViewAnswered)!!
    }

    private val mAdapter: TowRequestAnsweredListAdapter by lazy {
        TowRequestAnsweredListAdapter()
    }

    private val mHeaderText: TextView? by lazy {
        activity?.findViewById<TextView?>(R.id.textViewUsername)
    }

    override fun showSearchByDateUI() {
        activity?.finish()
    }

    /**
     * Skipped when detached; pressing accept or dismissing the dialog finishes the activity.
     */
    override fun showErrorMessage(error: String) {
        if(context != null){
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.warning)
                    .setMessage(error)
                    .setNegativeButton(R.string.accept){_, _ ->
                        activity?.finish()
                    }
                    .setOnDismissListener {
                        activity?.finish()
                    }
                    .show()
        }
    }

    override fun showData(list: List<TowRequest> ) {
        // Hands over a new list, so later changes to the caller's list do not reach the adapter.
        mAdapter.setData(list.toMutableList())
    }

    override fun showHeaderText(header: String){
        // Does nothing when the layout has no such view.
        mHeaderText?.text = header
    }

    companion object {
        fun newInstance() : TowRequestAnsweredListFragment{
            return TowRequestAnsweredListFragment()
        }
    }
}
