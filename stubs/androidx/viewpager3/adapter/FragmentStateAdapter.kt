package androidx.viewpager3.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Stand-in for the app's vendored FragmentStateAdapter (see ViewPager3): the real one of
 * ViewPager2, with createFragment under the copy's name [e].
 */
abstract class FragmentStateAdapter(activity: FragmentActivity) :
    androidx.viewpager2.adapter.FragmentStateAdapter(activity) {

    abstract fun e(position: Int): Fragment

    override fun createFragment(position: Int): Fragment = e(position)
}
