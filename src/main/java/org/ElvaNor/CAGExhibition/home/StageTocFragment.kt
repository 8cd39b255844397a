/*
 * Shows an exhibition's contents as a header row followed by each stage as an expandable group
 * whose sub-stages are child rows, with the entry whose id equals curId coloured blue.
 * onActivityCreated reads the TocModel and curId from the arguments, installs TocAdapter, expands
 * every group and, outside MainActivity, scrolls to curId's row. The adapter shifts every group
 * index by one because group 0 is a synthetic header, and hands row clicks to the header, group
 * and child click listeners. The fragment holds a Handler and a ScrollRunnable, and drops any
 * pending runnable when its view is destroyed.
 */
package org.ElvaNor.CAGExhibition.home

import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup

import carbon.widget.ExpandableRecyclerView

import i.d.a.c.d0

import kotlinx.android.synthetic.main.fragment_stage_toc.*
import kotlinx.android.synthetic.main.list_item_toc_child.view.*
import kotlinx.android.synthetic.main.list_item_toc_parent.view.*

import m.g.f.a

import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.MainActivity
import org.ElvaNor.CAGExhibition.base.FullScreenFragment
import org.ElvaNor.CAGExhibition.model.TocModel

import app.stage.toc.ChildClickListener
import app.stage.toc.GroupClickListener
import app.core.shared.toc.HeaderClickListener
import app.core.shared.toc.ScrollRunnable

/**
 * 展览目录页面（多级目录）
 */
class StageTocFragment : FullScreenFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_stage_toc

    override fun getTitleResId(): Int
        = -1

    override fun shouldAddToBackStack(): Boolean
        = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val model = arguments?.getParcelable<TocModel>("tocModel")
        val curId = arguments?.getString("curId")
        // model!! makes the tocModel argument required; without it this line throws.
        erv_toc.adapter = TocAdapter(this, model!!, curId)
        (erv_toc.adapter as TocAdapter).apply {
            // Every group is expanded first, since the row count below assumes each sub-stage
            // occupies a row.
            for (i in 0 until groupItemCount) {
                expand(i)
            }
        }
        // Counts flat rows: each stage takes one row, then one row per sub-stage. The walk starts
        // at 1, after the header at row 0.
        var index = DEFAULT_INDEX + 1
        if (activity !is MainActivity) {
            curId?.let {
                // The labelled run lets return@model leave both loops at the first match; for
                // stages A (subs a1, a2) and B, A is row 1, a1 row 2, a2 row 3 and B row 4. A null
                // subStage adds no rows, and if nothing matches no scroll happens.
                kotlin.run model@{
                    model.stageList.forEach {
                        if (it.id == curId) {
                            erv_toc.scrollToPosition(index)
                            return@model
                        }
                        index++
                        it.subStage?.run {
                            forEach {
                                if (it.id == curId) {
                                    erv_toc.scrollToPosition(index)
                                    return@model
                                }
                                index++
                            }
                        }
                    }
                }
            }
        }
    }

    val handler = Handler()

    val scrollRunnable = ScrollRunnable(this)

    /**
     * Removing the pending scrollRunnable keeps it from running after the list view is gone.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(scrollRunnable)
        super.onDestroyView()
    }

    /**
     * Group 0 is an empty header StageListBean and group g from 1 up is stageList[g - 1], so every
     * lookup subtracts one.
     */
    inner class TocAdapter(
        private val tocFragment: StageTocFragment,
        val tocModel: TocModel, val currentId: String?
    ) : ExpandableRecyclerView.Adapter<ViewHolder, TocModel.StageListBean.SubStageBean, ViewHolder, TocModel.StageListBean>() {

        /** The contents sheet the rows close or scroll (the click listeners use it). */
        @JvmField
        val fragment: StageTocFragment = tocFragment

        /**
         * The header has no children; the empty SubStageBean only fills its slot.
         */
        override fun getChildItem(group: Int, position: Int): TocModel.StageListBean.SubStageBean =
            if (group == 0) TocModel.StageListBean.SubStageBean() else tocModel.stageList[group - 1].subStage[position]

        override fun getGroupItem(position: Int): TocModel.StageListBean =
            if (position == 0) TocModel.StageListBean() else tocModel.stageList[position - 1]

        /**
         * The header and a stage whose subStage is null both count zero children.
         */
        override fun getChildItemCount(group: Int): Int =
            if (group == 0 || getGroupItem(group).subStage == null)
                0
            else
                getGroupItem(group).subStage.size

        /**
         * One extra group for the header.
         */
        override fun getGroupItemCount(): Int = tocModel.stageList.size + 1

        override fun onBindChildViewHolder(holder: ViewHolder?, group: Int, position: Int) {
            super.onBindChildViewHolder(holder, group, position)
            holder?.itemView?.tv_child_title?.apply {
                text = getChildItem(group, position).title
                // Equality with currentId also holds when both ids are null.
                val resId = if (getChildItem(group, position).id == currentId) R.color.blue else R.color.deep_grey
                setTextColor(a.m1(resId, null, 1))
            }
            holder?.itemView?.setOnClickListener(ChildClickListener(this, group, position, this@StageTocFragment, holder))
        }

        override fun onBindGroupViewHolder(holder: ViewHolder?, group: Int) {
            if (group == 0) {
                holder?.itemView?.apply {
                    tv_parent_title?.apply {
                        text = context.getString(R.string.desc_toc_title)
                        paint?.isFakeBoldText = true
                        // The header is blue inside MainActivity and deep grey elsewhere.
                        setTextColor(
                            a.m1(if (tocFragment.activity is MainActivity) R.color.blue else R.color.deep_grey, null, 1)
                        )
                    }
                }
                holder?.itemView?.setOnClickListener(HeaderClickListener(this))
            } else {
                holder?.itemView?.apply {
                    tv_parent_title?.apply {
                        text = getGroupItem(group).title
                        paint?.isFakeBoldText = true
                        setTextColor(
                            a.m1(
                                if (getGroupItem(findGroupIndex(holder.layoutPosition)).id == currentId) {
                                    R.color.blue
                                } else {
                                    R.color.deep_grey
                                },
                                null,
                                1
                            )
                        )
                    }
                }
                holder?.itemView?.setOnClickListener(GroupClickListener(this, holder, this@StageTocFragment))
            }
        }

        override fun onCreateChildViewHolder(group: ViewGroup?, viewType: Int): ViewHolder =
            ViewHolder(d0.d(group!!, R.layout.list_item_toc_child, false, 2))

        override fun onCreateGroupViewHolder(group: ViewGroup?): ViewHolder =
            ViewHolder(d0.d(group!!, R.layout.list_item_toc_parent, false, 2))

        override fun getChildItemViewType(group: Int, position: Int): Int = 1

        /**
         * Turns a flat row position into a group by walking the groups in order, each taking one
         * row for itself plus its full child count whether or not it is collapsed. With the header
         * (no children) then A with two subs, pos 0 gives 0, pos 1 gives 1 (A's row) and pos 2 and
         * 3 give 1 (its children); pos 4 gives 2. A position past the last row returns
         * groupItemCount.
         */
        fun findGroupIndex(pos: Int): Int {
            var _pos = pos
            var i = 0
            while (i < groupItemCount) {
                if (_pos <= 0) return i
                _pos--
                if (_pos < getChildItemCount(i)) return i
                _pos -= getChildItemCount(i)
                i++
            }
            return i
        }
    }
}
