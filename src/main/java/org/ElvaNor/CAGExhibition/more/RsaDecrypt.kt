package org.ElvaNor.CAGExhibition.more

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Opens this Base64 text, encrypted by the server with its private key, with the matching
 * [publicKey] (Base64 X.509): RSA with PKCS#1 padding, block by block. Empty text gives "".
 */
fun String.decryptByPublicKey(publicKey: String): String {
    if (isEmpty()) return ""
    val key = KeyFactory.getInstance("RSA")
        .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
    val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
    cipher.init(Cipher.DECRYPT_MODE, key)
    val data = Base64.decode(this, Base64.DEFAULT)
    val block = (key as java.security.interfaces.RSAKey).modulus.bitLength() / 8
    val out = ByteArrayOutputStream()
    var offset = 0
    while (offset < data.size) {
        val length = minOf(block, data.size - offset)
        out.write(cipher.doFinal(data, offset, length))
        offset += length
    }
    return String(out.toByteArray(), Charsets.UTF_8)
}
