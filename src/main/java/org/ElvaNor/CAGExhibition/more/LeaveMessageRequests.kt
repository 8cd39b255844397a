package org.ElvaNor.CAGExhibition.more

/** The send request of the message form, under the name LeaveMessageFragment uses. */
typealias LeaveMessageFragmentRefreshDataClosure2 = RefreshDataRequest
