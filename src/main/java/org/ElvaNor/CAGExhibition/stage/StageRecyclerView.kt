/*
 * Paints a background under a RecyclerView's children, chosen by a BackModel: a solid colour, a
 * radial gradient, a loaded image, or a "dynamic" image. The backModel setter picks the case and
 * starts any image load, and loaded images land in drawable. dispatchDraw fits drawable into
 * drawRect, the slice of this view that lies within the available screen height. A scroll listener
 * is added to the grandparent RecyclerView on attach and removed on detach; when drawable is a
 * LayerDrawable it crossfades the two layers, and it redraws on every scroll. Word pages also clip
 * the children and draw a frame over them.
 */
package org.ElvaNor.CAGExhibition.stage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import f.r.a.s
import f.r.a.t
import module.global.functions.ChatBinder
import app.util.StatusBarUtils
import app.util.DimenUtils
import org.ElvaNor.CAGExhibition.R
import org.ElvaNor.CAGExhibition.app.App
import app.config.AppConfig
import app.stage.anim.BackModel
import app.stage.anim.StageBackgroundTarget
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

class StageRecyclerView : RecyclerView {

	/**
	 * Background painted beneath the children; null leaves only the view's background colour. It
	 * is cleared on each backModel change and refilled by a load callback or a GradientDrawable.
	 */
	var drawable: Drawable? = null

	/**
	 * dispatchDraw dereferences this with !! whenever isWordPage is true, so the setter assigns it
	 * for word pages before any draw.
	 */
	var wordDrawable: Drawable? = null

	var backModel: BackModel? = null
		set(value) {
			field = value
			// Clearing first stops the previous model's image from showing while the new one
			// loads; the colour reset on the next line is the fallback until then.
			drawable = null
			setBackgroundColor(ChatBinder.getColor(2131034497))
			if (value != null && value.isWordPage) {
				wordDrawable = ChatBinder.getDrawable(R.drawable.app_word_page_frame_light)
			}
			if (value != null) {
				// The solid case and the gradient case with no clear image return early after
				// their own layout request. The image cases only draw once their asynchronous load
				// calls back.
				when (value.bgType) {
					"solid" -> {
						setBackgroundColor(Color.parseColor(value.color))
						requestLayout()
						invalidate()
						return
					}
					"dynamic" -> {
						// Two-step load: the clear image is fetched first, and only when it is
						// ready is the blur image requested into StageBackgroundTarget, which also
						// gets this view, the clear result and the model.
						val request = ChatBinder.with(this@StageRecyclerView.context)
								.load(ChatBinder.buildImageUrl(value.clearBG!!, this@StageRecyclerView.backModel?.imagePath
										?: ""))
						request.into(object : SimpleTarget<Drawable>(ChatBinder.getListSize(), 1) {

							override fun onResourceReady(resource1: Drawable, transition: Transition<in Drawable>?) {
								val request1 = ChatBinder.with(this@StageRecyclerView.context)
										.load(ChatBinder.buildImageUrl(value.blurBG!!, this@StageRecyclerView.backModel?.imagePath
												?: ""))
								request1.into(StageBackgroundTarget(
										this@StageRecyclerView,
										resource1, ChatBinder.getListSize(), value
								))
							}

						})
						requestLayout()
						invalidate()
						return
					}
					"static", "gradient" -> {
						// A gradient with no clear image becomes a radial GradientDrawable from
						// colorStart to colorEnd, drawn over the solid colour set here; its radius
						// is set later in onMeasure.
						if (value.bgType == "gradient" && value.clearBG.isNullOrEmpty()) {
							setBackgroundColor(Color.parseColor(value.color))
							val gd = GradientDrawable()
							gd.colors = intArrayOf(Color.parseColor(backModel?.colorStart), Color.parseColor(backModel?.colorEnd))
							if (value.isWordPage) {
								gd.setGradientCenter(0.5f, 0.5f)
							} else {
								// Centre at a third of the width, and a fifth of the height on
								// phones or a third otherwise.
								gd.setGradientCenter(0.5f * 2.0f / 3.0f, 1.0f / (if (App.instance.isPhone()) 5 else 3))
							}
							gd.gradientType = GradientDrawable.RADIAL_GRADIENT
							drawable = gd
							requestLayout()
							invalidate()
							return
						}

						// Static images, and gradients that do carry an image, go through
						// buildStageImageUrl, with a flag marking the gradient case.
						val request = ChatBinder.with(this@StageRecyclerView.context)
								.load(ChatBinder.buildStageImageUrl(value.clearBG!!, this@StageRecyclerView.backModel?.imagePath
										?: "", value.bgType == "gradient"))
						// Gradient images and debug builds decode at 32 bits per pixel with alpha.
						// Other static images use RGB_565, which halves memory per pixel and drops
						// alpha.
						if (value.bgType == "gradient" || AppConfig.isDebug) {
							request.apply(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
						} else {
							request.apply(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
						}
						request.into(object : SimpleTarget<Drawable>(ChatBinder.getListSize(), 1) {

							override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
								// Discards a late result if backModel has been replaced since the
								// request started, so an older image cannot overwrite the current
								// one.
								if (this@StageRecyclerView.backModel !== value) return
								this@StageRecyclerView.drawable = resource
								requestLayout()
								invalidate()
							}

						})
					}
				}
			}
			// Reached by the image-loading path, a null model, or an unrecognised bgType.
			requestLayout()
			invalidate()
		}

	/**
	 * Filled lazily by obtainVerticalHelper and kept for later calls.
	 */
	var verticalHelper: t? = null

	/**
	 * Built the same way in every constructor; added to the grandparent RecyclerView in
	 * onAttachedToWindow.
	 */
	private val scrollListener: RecyclerView.OnScrollListener

	/**
	 * Reused on every frame, so drawing allocates no matrix.
	 */
	val drawMatrix = Matrix()
	var visibleRect = Rect()
	/**
	 * Region of this view, in its own coordinates, that lies within the available height;
	 * updateDrawRect recomputes it before each use.
	 */
	var drawRect: RectF = RectF()
	/**
	 * Source rectangle for the bottom-anchored crop in dispatchDraw.
	 */
	val drawableRect = RectF()

	constructor(context: Context) : super(context) {

		// ViewGroups set willNotDraw by default; clearing it makes the framework run this view's
		// full draw pass.
		setWillNotDraw(false)

		scrollListener = object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (backModel?.bgType == "dynamic") {
					if (drawable is LayerDrawable && height > App.instance.getAvailableHeight()) {

						if (obtainVerticalHelper(this@StageRecyclerView) != null) {
							val helper = obtainVerticalHelper(this@StageRecyclerView)!!
							// Worked case: on a phone at density 3 the header height is 336 px, so
							// a scrollY of 168 gives a rate of 127.5. Layer 1 then gets alpha 127
							// and layer 0 gets 127; any negative scrollY leaves layer 0 fully
							// opaque.
							val scrollY = helper.b(parent as View) - App.instance.getAvailableHeight()
							// The scroll offset is clamped to the header height, so outside that
							// range the layers rest fully at one end of the crossfade.
							run {
								// 按滚动距离在两层之间渐变
								val rate = scrollY.coerceIn(0, getHeaderHeight()).toFloat() / getHeaderHeight() * 255
								(drawable as LayerDrawable).getDrawable(1).alpha = rate.toInt()
								(drawable as LayerDrawable).getDrawable(0).alpha = (255 - rate).toInt()
							}
						}
					}
				}
				// Redraws for every background type, since drawRect follows the parent's position.
				invalidate()
			}
		}
	}

	/**
	 * Same setup as the single-argument constructor, used for inflation from XML.
	 */
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

		setWillNotDraw(false)

		scrollListener = object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (backModel?.bgType == "dynamic") {
					if (drawable is LayerDrawable && height > App.instance.getAvailableHeight()) {

						if (obtainVerticalHelper(this@StageRecyclerView) != null) {
							val helper = obtainVerticalHelper(this@StageRecyclerView)!!
							val scrollY = helper.b(parent as View) - App.instance.getAvailableHeight()
							run {
								// 按滚动距离在两层之间渐变
								val rate = scrollY.coerceIn(0, getHeaderHeight()).toFloat() / getHeaderHeight() * 255
								(drawable as LayerDrawable).getDrawable(1).alpha = rate.toInt()
								(drawable as LayerDrawable).getDrawable(0).alpha = (255 - rate).toInt()
							}
						}
					}
				}
				invalidate()
			}
		}
	}

	/**
	 * Same setup as the other constructors, with a default style attribute.
	 */
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

		setWillNotDraw(false)

		scrollListener = object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				if (backModel?.bgType == "dynamic") {
					if (drawable is LayerDrawable && height > App.instance.getAvailableHeight()) {

						if (obtainVerticalHelper(this@StageRecyclerView) != null) {
							val helper = obtainVerticalHelper(this@StageRecyclerView)!!
							val scrollY = helper.b(parent as View) - App.instance.getAvailableHeight()
							run {
								// 按滚动距离在两层之间渐变
								val rate = scrollY.coerceIn(0, getHeaderHeight()).toFloat() / getHeaderHeight() * 255
								(drawable as LayerDrawable).getDrawable(1).alpha = rate.toInt()
								(drawable as LayerDrawable).getDrawable(0).alpha = (255 - rate).toInt()
							}
						}
					}
				}
				invalidate()
			}
		}
	}

	// 计算当前可见区域内的绘制范围
	fun updateDrawRect() {
		val availableHeight = App.instance.getAvailableHeight()
		// A view taller than the available height gets an availableHeight-tall window. It sits at
		// the top while the parent's top is below the screen top, at the bottom once the parent's
		// bottom rises above the available height, and otherwise follows the scroll.
		if (height > availableHeight) {
			if ((parent as View).top > 0) {
				drawRect.set(0f, 0f, width.toFloat(), availableHeight.toFloat())
			} else if ((parent as View).bottom < availableHeight) {
				drawRect.set(0f, (height - availableHeight).toFloat(), width.toFloat(), height.toFloat())
			} else {
				// Example: height 3000, available 2000, parent top -400 gives a window from 400 to
				// 2400.
				drawRect.set(0f, abs((parent as View).top).toFloat(), width.toFloat(), abs((parent as View).top).toFloat() + availableHeight)
			}
		} else {
			drawRect.set(0f, 0f, width.toFloat(), height.toFloat())
		}
	}

	/**
	 * Draw order makes the layers: background first, then the children, then the word-page frame
	 * on top.
	 */
	override fun dispatchDraw(canvas: Canvas?) {
		if (drawable != null) {
			when (backModel?.bgType) {
				"static", "dynamic" -> {
					updateDrawRect()
					// 固定宽度填充
					drawable!!.setBounds(0, 0, drawable!!.intrinsicWidth, drawable!!.intrinsicHeight)
					drawMatrix.reset()
					val rate: Float
					// Both sides are positive, so this matches the test on the next condition. A
					// wider image is scaled to drawRect's height and centred across its width.
					if (drawable!!.intrinsicWidth.toFloat() / drawable!!.intrinsicHeight > drawRect.width() / drawRect.height()) {
						// 当原始图片比宽比容器还宽
						val dx: Float
						val dy: Float
						if (drawable!!.intrinsicWidth * drawRect.height() > drawRect.width() * drawable!!.intrinsicHeight) {
							// Example: a 2000x1000 image in a 1080x1920 rect gives rate 1.92, a
							// scaled width of 3840, and dx = (1080 - 3840) / 2 = -1380.
							rate = drawRect.height() / drawable!!.intrinsicHeight
							dx = (drawRect.width() - drawable!!.intrinsicWidth * rate) * 0.5f
							dy = 0.0f
						} else {
							rate = drawRect.width() / drawable!!.intrinsicWidth
							dx = 0.0f
							dy = (drawRect.height() - drawable!!.intrinsicHeight * rate) * 0.5f
						}
						drawMatrix.setScale(rate, rate)
						drawMatrix.postTranslate(dx.roundToInt().toFloat() + drawRect.left, dy.roundToInt().toFloat() + drawRect.top)
					} else {
						// A narrower image is scaled to drawRect's width, and its bottom
						// drawRect.height()/rate pixels map onto drawRect. For a 1000x3000 image
						// in 1080x1920, rate is 1.08 and the source starts at about 1222.
						rate = drawRect.width() / drawable!!.intrinsicWidth.toFloat()
						drawableRect.set(0f, drawable!!.intrinsicHeight - drawRect.height() / rate,
								drawable!!.intrinsicWidth.toFloat(),
								drawable!!.intrinsicHeight.toFloat())
						drawMatrix.setRectToRect(drawableRect, drawRect, Matrix.ScaleToFit.FILL)
					}
					// The bounds stay at the intrinsic size and the matrix does the scaling; save
					// and restore keep the matrix off the children.
					canvas?.save()
					canvas?.concat(drawMatrix)
					drawable!!.draw(canvas!!)
					canvas.restore()
				}
				"gradient" -> {
					updateDrawRect()
					// The gradient is bounded by the visible window, so its centre and radius are
					// relative to what is on screen, not to the whole view.
					drawable!!.setBounds(drawRect.left.toInt(),
							drawRect.top.toInt(),
							drawRect.right.toInt(),
							drawRect.bottom.toInt())
					drawable!!.draw(canvas!!)

				}
			}
		}
		if (backModel?.isWordPage == true) {
			updateDrawRect()
			canvas?.save()
			val padding = DimenUtils.dpToPx(if (App.instance.isPhone()) 40.0f else 56.0f)
			// The clip applies only when drawRect spans exactly the available height. The children
			// are then cut off by the padding at both ends of the visible window.
			if (drawRect.height() == App.instance.getAvailableHeight().toFloat() && canvas != null) {
				canvas.clipRect(0f, drawRect.top + padding, width.toFloat(), drawRect.bottom - padding)
			}
			super.dispatchDraw(canvas)
			canvas?.restore()
		} else {
			super.dispatchDraw(canvas)
		}

		if (backModel?.isWordPage == true) {
			// The frame is inset from the visible window, more on tablets than on phones.
			val padding = DimenUtils.dpToPx(if (App.instance.isPhone()) 4.0f else 12.0f)
			wordDrawable!!.setBounds(drawRect.left.toInt() + padding,
					drawRect.top.toInt() + padding,
					drawRect.right.toInt() - padding,
					drawRect.bottom.toInt() - padding)
			wordDrawable!!.draw(canvas!!)
		}

	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The listener goes on the grandparent RecyclerView, which scrolls this view's parent. It
		// must be removed in onDetachedFromWindow, or it stays
		// registered.
		// onDetachedFromWindow removes it whatever the background type, since that may change.
		if (parent != null && parent.parent is RecyclerView && backModel?.bgType != "solid") {
			(parent.parent as RecyclerView).addOnScrollListener(scrollListener)
		}

	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		if (parent != null && parent.parent is RecyclerView) {
			(parent.parent as RecyclerView).removeOnScrollListener(scrollListener)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		// Only the gradient radius changes here; the measured size from super stays as it is.
		// height becomes the smaller of the measured and available heights.
		var height = App.instance.getAvailableHeight()
		if (backModel?.bgType == "gradient") {
			if (backModel?.clearBG.isNullOrEmpty() && drawable is GradientDrawable) {
				val width = StatusBarUtils.getScreenWidth()
				if (this.measuredHeight < height) {
					height = this.measuredHeight
				}
				// Word pages use three quarters of the larger screen side. Otherwise the radius
				// reaches from the gradient centre to the bottom-right corner: width 1080 and
				// height 2000 on a phone give hypot(720, 1600) ≈ 1755.
				if (backModel?.isWordPage == true) {
					(drawable as GradientDrawable).setGradientRadius(3f * max(StatusBarUtils.getScreenHeight(), StatusBarUtils.getScreenWidth()) / 4)
				} else {
					(drawable as GradientDrawable).setGradientRadius(hypot(2.0 * width / 3, (1.0f - 1.0f / (if (App.instance.isPhone()) 5 else 3)).toDouble() * height).toFloat())
				}
			}
		}
	}

	companion object {

		/**
		 * Creates the helper once, from the grandparent RecyclerView's layout manager, and caches
		 * it on the view. It returns null when nothing is cached and the grandparent is not a
		 * RecyclerView. view.parent must be non-null, since it is dereferenced.
		 */
		fun obtainVerticalHelper(view: StageRecyclerView): t? {
			if (view.verticalHelper == null && view.parent.parent is RecyclerView) {
				val NBVP = view.parent.parent as RecyclerView
				val layoutManager = NBVP.layoutManager
				view.verticalHelper = s(layoutManager)
			}
			return view.verticalHelper
		}
	}

	/**
	 * The scroll distance over which the dynamic layers fully crossfade, and also the divisor
	 * there, so it must stay above zero: 112dp on phones, otherwise 180dp on compact screens and
	 * 190dp elsewhere.
	 */
	fun getHeaderHeight(): Int {
		return DimenUtils.dpToPx(if (App.instance.isPhone()) 112.0f else (if (StatusBarUtils.isCompactScreen()) 180.0f else 190.0f))
	}

}
