// Stand-in for Kotlin Android Extensions' kotlinx.android.synthetic (no longer in Kotlin): the views of
// layout item_pattachi that the callers use.
package kotlinx.android.synthetic.main.item_pattachi.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.ElvaNor.CAGExhibition.R

val View.tv_section: TextView get() = findViewById(R.id.tv_section)
val View.tv_subtitle: TextView get() = findViewById(R.id.tv_subtitle)
val View.tv_intro: TextView get() = findViewById(R.id.tv_intro)
val View.tv_intro_detail: TextView get() = findViewById(R.id.tv_intro_detail)
val View.tv_pieces: TextView get() = findViewById(R.id.tv_pieces)
val View.btn_more: TextView get() = findViewById(R.id.btn_more)
val View.btn_more_piece: TextView get() = findViewById(R.id.btn_more_piece)
val View.rv_pieces: RecyclerView get() = findViewById(R.id.rv_pieces)
