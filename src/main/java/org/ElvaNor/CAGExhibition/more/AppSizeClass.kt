package org.ElvaNor.CAGExhibition.more

import org.ElvaNor.CAGExhibition.app.App

// App's size class (App.isTablet() ...) read as properties, as the more screens read it.

val App.isTablet: Boolean get() = isTablet()

val App.isPhone: Boolean get() = isPhone()

val App.isLargeTablet: Boolean get() = isLargeTablet()
