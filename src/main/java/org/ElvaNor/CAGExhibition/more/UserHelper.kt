package org.ElvaNor.CAGExhibition.more

import org.ElvaNor.CAGExhibition.api.util.request

/** Registers this device anonymously with the server (see UserHelperAnonymousRegisteredClosure). */
object UserHelper {
    fun anonymousRegistered() {
        request(UserHelperAnonymousRegisteredClosure)
    }
}
