package app.core.shared.toc

import android.view.View
import app.stage.toc.TocAdapterClickListener
import org.ElvaNor.CAGExhibition.home.StageTocFragment

/**
 * Click on the contents' header row: goes to the home screen (see TocAdapterClickListener).
 */
class HeaderClickListener(adapter: StageTocFragment.TocAdapter) :
    View.OnClickListener by TocAdapterClickListener(adapter)
