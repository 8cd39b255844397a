/*
 * Handles a successful registration. It uploads the push token when no client id is stored yet and
 * records whether the status was 605. It then decrypts the returned user with a public key and
 * stores its clientId.
 */
package org.ElvaNor.CAGExhibition.more

import app.more.UserSettings
import push.fcm.FcmTopicManager
import org.ElvaNor.CAGExhibition.model.RegisteredModel
import org.json.JSONObject

object StoreClientId : Function1<RegisteredModel, Unit> {
  override fun invoke(model: RegisteredModel) {
    val noClientYet = UserSettings.clientId2.isBlank()
    if (noClientYet) {
      FcmTopicManager.instance.uploadToken(null)
    }

    // Set on every success, so a later non-605 status clears the flag.
    UserSettings.disabledPref = model.status == 605

    val user = model.user
    val dst = user.decryptByPublicKey(
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDoFFTGjqqtQSd8dzmGRiZwc4vUzjIFJX/Hq4+RVoFEd5EkQGIdBsndDtrh4LxXNRAjPCfmeXDps/ysLlmAab2L1kcxp8Jjxx3ZuzHedh1p9+n8ycyTkPWGdtnU+JWGI9ETReQUmuHBza4xHaOS736VrLB09i5cjYxytkPOxXqmwIDAQAB"
    )
    val userClone = JSONObject(dst)
    UserSettings.clientIdPref = userClone.optString("clientId")
  }
}
