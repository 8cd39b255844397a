package app.core.ui.more

// The about-app page's click listeners under the names AboutAppFragment imports.

/** Rate the app. */
val ScoreClickListener: android.view.View.OnClickListener = app.more.RateAppClickListener.INSTANCE

/** Terms of use. */
val TermClickListener: android.view.View.OnClickListener = app.more.TermsClickListener.INSTANCE

/** Privacy policy. */
val PrivacyClickListener: android.view.View.OnClickListener = app.more.PrivacyPolicyClickListener.INSTANCE

/** Open-source licences. */
val OpenSourceClickListener: android.view.View.OnClickListener = app.more.LicenseClickListener.INSTANCE
