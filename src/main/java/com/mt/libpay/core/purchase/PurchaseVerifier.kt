/*
 * Verifies a Play purchase by checking its signature over originalJson with an RSA public key
 * decoded from the Base64 string that publicKeyProvider returns. verify rejects missing data
 * first, then gets the key from publicKey, which caches it after the first successful decode.
 * Every failure path ends in false rather than an exception: a throwing provider, an empty key, a
 * key that fails to parse, or an error during signature checking.
 */
package com.mt.libpay.core.purchase

import android.text.TextUtils
import android.util.Base64

import com.android.billingclient.api.Purchase
import com.mt.libpay.core.log.BillingLogger

import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

import kotlin.text.Charsets

/**
 * 购买票据验签。Google Play 用私钥签、用公钥验 `(originalJson, signature)`，
 * BASE64 公钥由 [publicKeyProvider] 注入。
 *
 * 只负责密码学校验。公钥读取失败或为空、验签抛错时都按 `false` 处理。
 */
internal class PurchaseVerifier(
    private val publicKeyProvider: () -> String,
) {

    /**
     * 采用惰性缓存 —— 避免每次 verify 都重新 BASE64 解码并生成公钥。
     *
     * 并发 verify 时可能重复解码，代价可接受。
     */
    @Volatile
    private var cachedKey: PublicKey? = null

    private fun publicKey(): PublicKey? {
        cachedKey?.let { return it }
        // A throwing provider is treated like an empty key. Nothing is cached on failure, so the
        // next verify calls the provider again.
        val encoded = runCatching { publicKeyProvider() }.getOrNull()
        if (encoded.isNullOrEmpty()) {
            BillingLogger.w("Purchase verification failed: google pay public key is empty")
            return null
        }
        return runCatching {
            val keyBytes = Base64.decode(encoded, Base64.DEFAULT)
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding for generatePublic
            // to succeed.
            KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
                .generatePublic(X509EncodedKeySpec(keyBytes))
        }.onSuccess { cachedKey = it }
            .onFailure { BillingLogger.e("generate public key failed", it) }
            .getOrNull()
    }

    fun verify(purchase: Purchase): Boolean {
        val rawData = purchase.originalJson
        val signature = purchase.signature
        if (TextUtils.isEmpty(rawData) || TextUtils.isEmpty(signature)) {
            BillingLogger.w("Purchase verification failed: missing data")
            return false
        }
        val key = publicKey() ?: return false
        return runCatching {
            val sig = Signature.getInstance(SIGNATURE_ALGORITHM)
            sig.initVerify(key)
            sig.update(rawData.toByteArray(Charsets.UTF_8))
            // The signature is also Base64; if it is malformed, decode throws and getOrElse turns
            // that into false.
            sig.verify(Base64.decode(signature, Base64.DEFAULT))
        }.getOrElse {
            BillingLogger.e("Purchase verification failed", it)
            false
        }
    }

    companion object {
        private const val KEY_FACTORY_ALGORITHM = "RSA"
        private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    }

}
