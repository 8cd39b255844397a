package f.l.a

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A fragment transaction (androidx's BackStackRecord) under the name and members its callers
 * use: g(container, fragment, tag, op) with op 2 = replace, c = addToBackStack, d = commit.
 */
class a(manager: FragmentManager) {
    private val transaction = manager.beginTransaction()

    fun g(containerId: Int, fragment: Fragment, tag: String?, op: Int): a {
        if (op == 2) transaction.replace(containerId, fragment, tag) else transaction.add(containerId, fragment, tag)
        return this
    }

    fun c(name: String?): a {
        transaction.addToBackStack(name)
        return this
    }

    fun d(): Int = transaction.commit()
}
