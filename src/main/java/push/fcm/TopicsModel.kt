/*
 * Topic names stored as JSON by FcmTopicManager; an empty field means none.
 */
package push.fcm

data class TopicsModel(
    var lang: String = "",
    var area: String = "",
    var notificationType: String = ""
)
