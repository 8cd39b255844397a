/*
 * Handles a tap on a group header of the stage table of contents. Tapping the group already shown
 * only dismisses the fragment. Otherwise it pauses the hosting stage activity and refreshes that
 * activity's list. Then it opens a StageActivity for the group, may finish the top activity, and
 * posts the fragment's scroll runnable after one second.
 */
package app.stage.toc

import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.home.StageTocFragment
import org.ElvaNor.CAGExhibition.stage.AbsStageActivity
import org.ElvaNor.CAGExhibition.stage.ipath
import org.ElvaNor.CAGExhibition.stage.StageActivity
import org.ElvaNor.CAGExhibition.stage.SubStageActivity

class GroupClickListener constructor(private val adapter: StageTocFragment.TocAdapter, private val holder: ViewHolder, val fragment: StageTocFragment): View.OnClickListener{
    override fun onClick(v: View?) {
        // The group is resolved from the holder's current layout position at click time, so a
        // shifted list still maps to the right group.
        val groupItem = adapter.getGroupItem(adapter.findGroupIndex(holder.layoutPosition))
        // Returning here skips the pause, the navigation and the delayed scroll.
        if (groupItem.id == adapter.currentId) {
            adapter.fragment.dismiss()
            return
        }

        val activity = fragment.activity
        // Only an AbsStageActivity host is paused, and its list is refreshed only when that
        // activity has a playlist.
        if (activity != null && activity is AbsStageActivity) {
            val stageActivity = activity as AbsStageActivity
            stageActivity.pausePlayback()

            // 刷新列表
            if (stageActivity.playlist != null) {
                val recyclerView = stageActivity.findViewById<RecyclerView>(R.id.rv_list)
                val recyclerAdapter = recyclerView.adapter
                recyclerAdapter?.notifyDataSetChanged()
            }
        }

        val context = holder.itemView.context
        // Unlike a child tap, no pageMapping extra is added, so the stage opens for the whole
        // group.
        val intent = Intent(holder.itemView.context, StageActivity::class.java)
        intent.putExtra("id", groupItem.id)
        intent.putExtra("imageType", groupItem.imageType)
        intent.putExtra("title", groupItem.title)
        intent.putExtra("years", groupItem.years)
        intent.putExtra("image", groupItem.image.ipath(adapter.tocModel.imagePath))
        context.startActivity(intent)

        // Read after startActivity: a SubStageActivity on top is always finished, and a
        // StageActivity only when its isFinish extra is true or missing.
        val currentActivity = ActivityUtils.getTopActivity()
        if (currentActivity is SubStageActivity || (currentActivity is StageActivity &&
                        currentActivity.intent.getBooleanExtra("isFinish", true))) {
            // 关闭当前页面
            currentActivity.finish()
        }

        val scrollRunnable = adapter.fragment.scrollRunnable
        // Posted one second later on the fragment's handler, whether or not a page was finished.
        adapter.fragment.handler.postDelayed(scrollRunnable, 1000L)
    }

}
