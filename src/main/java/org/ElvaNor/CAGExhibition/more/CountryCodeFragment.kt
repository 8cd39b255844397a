/*
 * Shows a searchable list of countries and their codes, read once from a raw JSON resource into
 * Country objects that back a filterable RecyclerView adapter. setupViews wires up the list, the
 * search view and the back button. Each query change runs the adapter's Filter, which matches name
 * or code without regard to case and swaps the adapter data. The adapter's query field is written
 * during filtering and read when results are published, so an empty query restores the full list
 * while a query with no matches shows an empty one.
 */
package org.ElvaNor.CAGExhibition.more

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import android.app.SearchManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build.VERSION.SDK_INT
import android.text.TextUtils
import android.widget.Filter
import android.widget.Filterable
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.more.CountryCodeBackListener
import app.more.CountrySelectClickListener
import app.more.StringMapTypeToken
import i.d.a.c.d0
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.android.synthetic.main.fragment_country_code.*
import kotlinx.android.synthetic.main.item_country.view.*
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.BaseListAdapter
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.base.BaseFragment
import org.ElvaNor.CAGExhibition.model.Country
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.StringWriter

class CountryCodeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_country_code
    }


    override fun onLoad() {
    }

    @JvmField var onCountrySelected: ((Country) -> Unit)? = null

    override fun setupViews() {
        toolbar.setNavigationOnClickListener(CountryCodeBackListener(this))
        // Passing countryList here is its first read, so the raw resource is parsed at this point
        // and needs an attached context.
        rv_list.adapter = adapter
        adapter.setData(countryList)
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the dragging state hides the keyboard, so settling or idle scroll states
                // leave it as it is.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    // 滚动时隐藏键盘
                    activity?.run {
                        KeyboardUtils.hideSoftInput(this)
                    }
                }
            }
        })

        // 设置样式
        val searchManager =
            activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
        search_view.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
        // Setting isIconified to false and calling onActionViewExpanded opens the field expanded
        // instead of as a search icon.
        search_view.isIconified = false
        search_view.onActionViewExpanded()
        search_view.setQueryHint(m.g.f.a.j(R.string.search_country_name_or_code))

        search_view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(query: String?): Boolean {
                // Trimmed text goes to the filter; a null query passes null, which the filter
                // treats as empty, so the whole list comes back.
                adapter.filter.filter(query?.trim()?.toString())
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                activity?.run {
                    KeyboardUtils.hideSoftInput(this)
                }
                // Returning true marks the submit as handled; all a submit does here is hide the
                // keyboard.
                return true
            }

        })
    }

    /**
     * 国家码适配器
     */
    private val adapter = object : BaseListAdapter<Any>(), Filterable {

        // Holds the lower-cased current query; performFiltering writes it and publishResults reads
        // it to tell an empty query from one with no matches.
        var query: String = ""

        override fun getLayoutId() = R.layout.item_country

        /**
         * 列表中每项边距
         */
        val portMargin = lazy { SizeUtils.dp2px(48f) }
        // Each margin is converted from dp only once, on first use: 48dp in portrait and 64dp in
        // landscape.
        val landMargin = lazy { SizeUtils.dp2px(64f) }

        override fun bindItem(holder: ViewHolder, item: Any) {
            val country = item as Country
            with(holder.itemView) {
                tv_country_name.text = country.name
                tv_country_code.text = country.code
                setOnClickListener(CountrySelectClickListener(this@CountryCodeFragment, country))

                // 平板更改留白
                if (App.getInstance().isTablet()) {
                    // Orientation is checked on every bind, and onConfigurationChanged rebinds all
                    // rows, so a rotation applies the other padding.
                    val padding: Int = if (ScreenUtils.isPortrait()) {
                        portMargin.value
                    } else {
                        landMargin.value
                    }
                    d0.j(ll_content, padding)
                    d0.j(line, padding)
                }
            }
        }

        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                return FilterResults().apply {
                    // A null or empty constraint clears query and leaves count at 0, which
                    // publishResults turns into the full list.
                    if (!TextUtils.isEmpty(constraint)) {
                        val filterList = ArrayList<Country>()
                        query = constraint.toString().toLowerCase()

                        for (country in countryList) {
                            // Matches a substring of the name or the code; for example, the query
                            // "ch" keeps every country whose lower-cased name contains "ch".
                            if (country.name.toLowerCase().contains(query)
                                || country.code.toLowerCase().contains(query)
                            ) {
                                filterList.add(country)
                            }
                        }

                        // When nothing matches, values stays unset and count stays 0; with a
                        // non-empty query, publishResults then shows an empty list.
                        if (filterList.size > 0) {
                            values = filterList
                            count = filterList.size
                        }

                    } else {
                        query = ""
                    }
                }
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults) {

                val list = if (results.count > 0) {
                    ArrayList<Any>().apply {
                        // Any entry that is not a Country is dropped while copying into the
                        // List<Any> that the adapter takes.
                        for (obj in (results.values as ArrayList<*>)) {
                            if (obj is Country) {
                                add(obj)
                            }
                        }
                    }
                } else {
                    // Falls back to the full list only when the query is empty; a non-empty query
                    // with zero matches gives an empty list.
                    if (query.isEmpty() && countryList.isNotEmpty()) {
                        countryList
                    } else {
                        ArrayList()
                    }
                }

                setData(list)
            }

        }
    }

    companion object {
        /**
         * 默认的国家码索引
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * 获取国家数据
     */
    private val countryList by lazy {
        val countryList: MutableList<Country> = ArrayList()
        // context!! throws if the fragment is not attached when the list is first read.
        val inputStream = context!!.resources.openRawResource(R.raw.country)
        val writer = StringWriter()
        val buffer = CharArray(1024)
        try {
            val reader = BufferedReader(
                InputStreamReader(inputStream, "UTF-8")
            )
            // Reads in chunks of 1024 chars until read returns -1, gathering the whole file into
            // one string.
            var n = reader.read(buffer)

            while (n != -1) {
                writer.write(buffer, 0, n)
                n = reader.read(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // On a read error the still-empty list is returned and cached by lazy, so this
            // fragment then shows no countries.
            return@lazy countryList
        } finally {
            // The stream is closed on the early return from the catch block as well.
            inputStream.close()
        }

        // The JSON is parsed as name-to-code pairs, and the list follows the map's iteration
        // order.
        val map = GsonUtils.fromJson<Map<String, String>>(
            writer.toString(), StringMapTypeToken().b
        ) as LinkedHashMap<String, String>

        // On API 19 and lower, entries with the codes 855, 856, 692 and 960 get fixed English
        // names instead of the map key; every other entry keeps its key.
        if (SDK_INT <= 19) {
            for ((key, value) in map.entries) {
                when (value) {
                    "855" -> {
                        countryList.add(Country("Cambodia", value))
                    }
                    "856" -> {
                        countryList.add(Country("Laos", value))
                    }
                    "692" -> {
                        countryList.add(Country("Marshall Islands", value))
                    }
                    "960" -> {
                        countryList.add(Country("Maldives", value))
                    }
                    else -> {
                        countryList.add(Country(key, value))
                    }
                }
            }
        } else {
            for ((key, value) in map.entries) {
                countryList.add(Country(key, value))
            }
        }

        countryList
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinding every row runs bindItem again, so the tablet padding picks up the new
        // orientation.
        rv_list.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Hides the keyboard, if an activity is present, before the view is destroyed.
        activity?.let { KeyboardUtils.hideSoftInput(it) }
        super.onDestroyView()
    }
}
