/*
 * Fills the platform RecyclerView from each observed list: the first value creates the adapter
 * with that list, and every later value only resets the existing adapter's data.
 */
package app.more

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.more.ChatPrivacyFragment
import org.ElvaNor.CAGExhibition.more.ChatPrivacyFragmentOnActivityCreatedClosure1x1
import org.lorsavan.livechat.PlatformBean

/** 监听平台列表改变，刷新列表 */
class PlatformListObserver constructor(private val fragment: ChatPrivacyFragment): Observer<Any?> {
    override fun onChanged(t: Any?) {
        // 接收到数据刷新列表
        val list = t as List<PlatformBean>
        // fragment.view is force-unwrapped, so a value that arrives while the fragment has no view
        // throws.
        fragment.view!!.findViewById<RecyclerView>(R.id.rv_platform).let {
            // Whether the adapter is null decides between creating it and refreshing it. A list
            // that arrives first and is empty still creates the adapter.
            if (it.adapter == null) {
                // 第一次获取数据添加适配器
                it.adapter = ChatPrivacyFragmentOnActivityCreatedClosure1x1(list)
            } else {
                // 刷新列表
                (it.adapter as BaseListAdapter<PlatformBean>).setData(list)
            }
        }
    }
}
