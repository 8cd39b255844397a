/*
 * Lists one row for each entry of contactUsModel.list followed by one extra footer row that spans
 * the full width and gets a GospelHotlineClickListener. Each hotline row shows a flag image, a
 * name and its phone numbers, with size and padding chosen by device type and number count. The
 * flag is first shown from a stored key if one exists; then a coroutine on the fragment's scope
 * asks the server for the image with that key on the IO dispatcher, stores the new etag and
 * reloads on 200, or reloads with the old key on 304.
 */
package org.ElvaNor.CAGExhibition.more

import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.PreferencesDelegate
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.adapter.ViewHolder
import org.ElvaNor.CAGExhibition.api.AppClient
import org.ElvaNor.CAGExhibition.app.App
import org.ElvaNor.CAGExhibition.model.ContactUsModel
import org.ElvaNor.CAGExhibition.util.LocaleUtil
import app.exhibition.auth.ServerConfig
import app.exhibition.core.handlers.GlideApp
import app.more.DialPhoneListener
import app.more.GospelHotlineClickListener
import app.view.spacing.PaddingAdjuster

class GospelHotlineFragmentLoadDataClosure2(val contactUsModel: ContactUsModel, val fragment: GospelHotlineFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The extra item is the footer, so an empty list still gives a count of 1 with only the
     * footer.
     */
    override fun getItemCount(): Int = contactUsModel.list.size + 1

    override fun getItemViewType(position: Int): Int {

        // Example: 3 entries give itemCount 4, so positions 0–2 are type 0 and position 3 is type
        // 1.
        return if (position < itemCount - 1) {
            0
        } else {
            1
        }
    }

	
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as ViewHolder)
        // Uses the same split as getItemViewType, so the bound layout matches the inflated one.
        if (position < itemCount - 1) {
            val data = contactUsModel.list[position]
            viewHolder.itemView.run {
                val headImg = findViewById<ImageView>(R.id.iv_country)
                val imgUrl = ServerConfig.getServerUrl() + contactUsModel.flagBase + "${data.country}.png"
                if (headImg.context.isValidContext()) {
                    if (imgUrl.isEmpty()) {
                        GlideApp.with(headImg.context).load(R.drawable.bg_pic).into(headImg)
                    } else {
                        // key is a delegated property backed by PreferencesDelegate with imgUrl,
                        // an empty default and the name "image_last-modified"; the assignment on a
                        // 200 response goes through the same delegate.
                        var key by PreferencesDelegate(imgUrl, "", "image_last-modified")
                        // With a stored key the row loads at once using it as the cache signature;
                        // with none, the placeholder shows until the server answers.
                        if (key.isNotEmpty()) {
                            fragment.loadImage(headImg, key, imgUrl)
                        } else {
                            Glide.with(headImg.context).load(R.drawable.bg_pic).into(headImg)
                        }
                        fragment.launch {
                            // Any exception from the request becomes null, and the coroutine then
                            // returns at the await line, leaving the image already shown.
                            val deferResponse = async(Dispatchers.IO) {
                                try {
                                    AppClient.api.getImg(imgUrl, key)
                                } catch (e: Exception) {
                                    null
                                }
                            }
                            val response = deferResponse.await() ?: return@launch
                            val etag = response.headers().get("etag")
                            // 200 means a new image, so its etag becomes the stored key and the
                            // signature; 304 means unchanged, so the stored key is used again;
                            // other codes change nothing.
                            when (response.code()) {
                                200 -> {
                                    key = etag!!
                                    fragment.loadImage(headImg, etag, imgUrl)
                                }
                                304 -> {
                                    fragment.loadImage(headImg, key, imgUrl)
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
                findViewById<TextView>(R.id.tv_sp_name).text = data.name
                val llPhone = findViewById<LinearLayout>(R.id.ll_phone_list)
                val itemCount = data.phone.size
                // One number hides the second child of the phone list and more show it; only
                // children at indexes of data.phone are filled, so the layout needs one child per
                // number.
                if (itemCount == 1) {
                    llPhone.getChildAt(1).hide()
                } else {
                    llPhone.getChildAt(1).show()
                }
                data.phone.forEachIndexed { index, phone ->
                    llPhone.getChildAt(index).also { view ->
                        view.findViewById<TextView>(R.id.phoneTxt).also {
                            // In RTL locales the number keeps left-to-right text direction (set
                            // only on API 17 and later) and is aligned to the end.
                            if (LocaleUtil.isRtl()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    it.textDirection = View.TEXT_DIRECTION_LTR
                                }
                                it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                            }
                            it.text = phone.trim()
                        }
                        // Each number row gets its own DialPhoneListener built with the untrimmed
                        // phone string.
                        view.setOnClickListener(DialPhoneListener(phone))
                        if (App.instance.isPhone()) {
                            // On phones a single number gets a 70dp minimum height and each of
                            // several numbers gets 44dp.
                            view.minimumHeight = if (itemCount == 1) {
                                70f.dp
                            } else {
                                44f.dp
                            }
                        }
                        if (App.instance.isTablet()) {
                            // Tablet left padding: 0dp for a single number; with several, 16dp for
                            // the first and 20dp for each one after.
                            view.setPeddingLeftFloat(
                                (if (itemCount == 1) {
                                    0f
                                } else {
                                    if (index == 0) {//第一行和第二行的要求不同
                                        16f
                                    } else {
                                        20f
                                    }
                                }).dp
                            )
                            // The divider is looked up on the whole row, so it is set on each pass
                            // through the loop: 12dp for a single number, 32dp otherwise.
                            val line: View = findViewById(R.id.line)
                            line.setPeddingLeftFloat(
                                (if (itemCount == 1) {
                                    12f
                                } else {
                                    32f
                                }).dp
                            )
                        }
                    }
                }
            }
        } else {
            viewHolder.run {
                itemView.apply {
                    (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
                    val arrayListof = if (App.instance.isTablet()) arrayListOf<PaddingAdjuster>() else null
                    if (App.instance.isTablet()) {
                        // On tablets a PaddingAdjuster built with the values 80 and 260 is applied
                        // to the footer at once.
                        PaddingAdjuster(this, 80, 260).apply {
                            val adjuster = this
                            apply()
                            if (App.instance.isTablet()) {
                                arrayListof?.add(adjuster)
                            }
                        }
                    }
                    setOnClickListener(GospelHotlineClickListener(fragment))

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 inflates the hotline row layout and type 1 the footer layout; onBindViewHolder
        // relies on both being wrapped in the project ViewHolder.
        val viewLayout = when (viewType) {
            0 -> R.layout.item_common_problem
            else -> R.layout.item_contact_exhibition_hall
        }
        val view = parent.inflateId(viewLayout)
        return ViewHolder(view)
    }
}
