/*
 * Implements a pairing handshake and an encrypted remote-control command builder, plus unrelated
 * colour-packing and UI node traversal helpers. The handshake keeps its state in companion fields
 * and needs its calls in order: generateServerHello derives sharedKey from a UUID, then
 * parseClientHello checks the peer's hello against it and fills sessionKeyPrime and encryptKey.
 * The acknowledge methods then hash sessionKeyPrime. buildCommandForType and buildRemoteKeyCommand
 * wrap JSON payloads encrypted by encryptCommand with encryptKey into text frames that carry
 * sessionId. The class itself is a value provider and task continuation whose behaviour is picked
 * by the providerId passed at construction.
 */
package remote.pairing

import dramerex.au
import dramerex.bu
import android.os.Bundle
import android.text.Spanned
import android.util.Base64
import app.ads3.KeyedValue
import app.session.SessionsComponent
import app.session.SharedSessionRepository
import app.tizen.ErrorHelper
import app.ui4.Logger2
import colors.ColorDefaults
import colors.ColorErrors
import com.connectsdk.core.C
import com.connectsdk.core.Util
import com.google.android.gms.cloudmessaging.Rpc
import com.google.android.gms.internal.gtm.zzfw
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzahe
import com.google.android.gms.internal.measurement.zzahf
import com.google.android.gms.internal.measurement.zzahn
import com.google.android.gms.internal.measurement.zzaho
import com.google.android.gms.internal.measurement.zzaif
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import components.ComponentHost
import crypto.CipherHelper
import kotlin.jvm.functions.Function1
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import logging.LogHelper
import math.power.ColorModelDefaults
import math.power.ColorSpaceInfo
import math.power.ColorSpaces
import nodes.DelegatingNode
import nodes.NodeTraversal
import nodes.Observer
import nodes.TraversableNode
import nodes.TraversalAction
import nodes.TreeNode
import org.chromium.support_lib_boundary.SpeculativeLoadingConfigBoundaryInterface
import providers.ValueProvider
import states.ModeState
import vectors.NodeVector

/**
 * A single class serves several interfaces, and providerId alone selects which branch provideValue
 * runs; the shared instances are the PROVIDER_ constants in the companion.
 */
class PairingHelper(val providerId: Int) :
    ValueProvider, zzfw, SuccessContinuation<Any?, Any?>, KeyedValue,
    SpeculativeLoadingConfigBoundaryInterface {
    /**
     * Each branch reads zzfy.OooO00o_5 first and then returns a value from a different source
     * chosen by providerId.
     */
    override fun provideValue(): Any? {
        // Only ids 19 to 25 have their own branch; any other id, including 17 and 26 from the
        // companion constants, falls to the else branch.
        return when (providerId) {
            19 -> {
                zzfy.OooO00o_5
                (zzahe.Oooo0OO.Oooo0O0.Oooo0O0 as zzahf).OooO00o()
            }

            20 -> {
                zzfy.OooO00o_5
                zzags.Oooo0OO.get().OooOoOO()
            }

            21 -> {
                zzfy.OooO00o_5
                zzags.Oooo0OO.get().OoooOoO()
            }

            22 -> {
                zzfy.OooO00o_5
                zzags.Oooo0OO.get().o00ooo().toInt()
            }

            23 -> {
                zzfy.OooO00o_5
                zzags.Oooo0OO.get().OoooO()
            }

            24 -> {
                zzfy.OooO00o_5
                zzags.Oooo0OO.get().o00Ooo().toInt()
            }

            25 -> {
                zzfy.OooO00o_5
                (zzahn.Oooo0OO.Oooo0O0.Oooo0O0 as zzaho).OooO0o0()
            }

            else -> {
                zzfy.OooO00o_5
                zzaif.Oooo0OO.get().OooO0o()
            }
        }
    }

    /**
     * Turns a result Bundle into a completed Task, hiding bundles that carry the
     * "google.messenger" key.
     */
    override fun then(result: Any?): Task<Any?> {
        // The unchecked cast throws ClassCastException if the result is anything other than a
        // Bundle or null.
        val bundle = result as Bundle?
        Rpc.OooO0oo
        // A bundle holding "google.messenger" resolves to null; every other bundle, including a
        // null one, is passed through unchanged.
        return if (bundle != null && bundle.containsKey("google.messenger")) {
            Tasks.forResult<Any?>(null)
        } else Tasks.forResult<Any?>(bundle)
    }

    public override fun getMaxPrefetches(): Int {
        throw NullPointerException()
    }

    public override fun getMaxPrerenders(): Int {
        throw NullPointerException()
    }

    public override fun getPrefetchTTLSeconds(): Int {
        throw NullPointerException()
    }

    fun notImplemented() {
        throw NullPointerException()
    }

    companion object {
        /**
         * Type codes accepted by buildCommandForType: 3 builds the push registration, 2 sends a
         * text string, 1 sends a key click.
         */
        private const val ENCRYPT_TYPE_OK = 2
        private const val ENCRYPT_TYPE_REGISTER_PUSH = 3
        private const val ENCRYPT_TYPE_KEY_PRESS = 1
        private const val SOCKET_IO_COMMON_MESSAGE = "callCommon"
        private const val SOCKET_IO_REGISTER_MESSAGE = "registerPush"
        /**
         * Every outgoing frame starts with this prefix and ends with SOCKET_IO_MESSAGE_END_FRAME,
         * which closes the body string, the args object and the array.
         */
        private const val BEGIN_OF_FRAME = "5::/com.samsung.companion:"
        private const val SOCKET_IO_MESSAGE_END_FRAME = "\"}]}"
        /**
         * First 16 bytes of the SHA-1 of the UUID, set by generateServerHello and required
         * non-null by parseClientHello.
         */
        var sharedKey: ByteArray? = null
        /**
         * AES key for encryptCommand, set only when parseClientHello succeeds and reset by
         * clearEncryptKey; while it is null or empty, every command builder returns null.
         */
        var encryptKey: ByteArray? = null
        /**
         * 20-byte SHA-1 derived in parseClientHello; both acknowledge methods hash it with a
         * one-byte suffix and fail to their fallback value while it is null.
         */
        var sessionKeyPrime: ByteArray? = null
        /**
         * Inserted into frames without surrounding quotes, so it must already be a valid JSON
         * value such as a number.
         */
        var sessionId = ""
        /**
         * Filled lazily by initSharedSession; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedSessionRepository: SharedSessionRepository
        /**
         * Shared instances, one per providerId, so callers can reuse them without constructing new
         * ones.
         */
        val PROVIDER_17 = PairingHelper(17)
        val PROVIDER_19 = PairingHelper(19)
        val PROVIDER_20 = PairingHelper(20)
        val PROVIDER_21 = PairingHelper(21)
        val PROVIDER_22 = PairingHelper(22)
        val PROVIDER_23 = PairingHelper(23)
        val PROVIDER_24 = PairingHelper(24)
        val PROVIDER_25 = PairingHelper(25)
        val PROVIDER_26 = PairingHelper(26)

        /**
         * Prefixes the given version, so "1.2" becomes "afma-sdk-a-v1.2".
         */
        fun buildAfmaVersion(gmaVersion: String): String {
            return "afma-sdk-a-v$gmaVersion"
        }

        /**
         * Returns null for an empty hello, false for any length, signature or crypto failure, and
         * true only when a non-empty encryptKey was derived; on success it also replaces
         * sessionKeyPrime and encryptKey.
         */
        fun parseClientHello(string: String): Boolean? {
            if (string.isEmpty()) {
                return null
            }
            return try {
                // The hex is decoded byte by byte; a non-hex pair becomes a zero byte rather than
                // an error.
                val responseHello = hexToBytes(string)!!
                val aktypelen = ByteArray(4)
                val DH_HEADER = 15
                // At least 15 bytes are needed before the 4-byte length at offset 11 can be read.
                if (responseHello.size < 11) {
                    Logger2.logDebug(Util.T, "parseClientHello - responseHello length error!!!")
                    return false
                }
                System.arraycopy(responseHello, 7, aktypelen, 0, 4)
                if (responseHello.size < 15) {
                    Logger2.logDebug(Util.T, "parseClientHello - responseHello length error!!!")
                    return false
                }
                // The big-endian length at bytes 11 to 14 sets where every later field starts; for
                // example, a length of 16 puts M1 at 31, the signature at 159 and the flag at 179.
                System.arraycopy(responseHello, 11, aktypelen, 0, 4)
                var auTypeLen = 0
                // Builds the length from the four bytes, most significant first; bytes 00 00 01 02
                // give 258.
                for (i in 0..3) {
                    auTypeLen = auTypeLen + ((aktypelen[3 - i].toInt() and 0xFF) shl i * 8)
                }
                val M1_HEADER = DH_HEADER + auTypeLen
                // the 20-byte signature starts right after the 128-byte M1 block
                val M2_HEADER = M1_HEADER + 128
                val FLAG_OFFSET = M2_HEADER + 20
                // The buffer must hold the DH data, the 128-byte M1 block and the 20-byte
                // signature before any of them is copied.
                if (responseHello.size < FLAG_OFFSET) {
                    Logger2.logDebug(Util.T, "parseClientHello - responseHello length error!!!")
                    return false
                }
                val authDataDH = ByteArray(auTypeLen)
                System.arraycopy(responseHello, DH_HEADER, authDataDH, 0, auTypeLen)
                val authDataM1 = ByteArray(128)
                System.arraycopy(responseHello, M1_HEADER, authDataM1, 0, 128)
                var PublicKey = ByteArray(0)
                var a = 0
                // Each of the eight 16-byte slices is decrypted with a freshly initialised cipher,
                // so every slice uses the same IV instead of chaining from the previous one.
                while (a < 128) {
                    val cipher = Cipher.getInstance("AES/CBC/NoPadding")
                    val key = SecretKeySpec(hexToBytes(C.b(5)), "AES")
                    val iv = IvParameterSpec(C.c(32))
                    cipher.init(Cipher.DECRYPT_MODE, key, iv)
                    val dstCipherM1 = cipher.doFinal(Arrays.copyOfRange(authDataM1, a, a + 16))
                    val dstTemp = ByteArray(PublicKey.size + dstCipherM1.size)
                    System.arraycopy(PublicKey, 0, dstTemp, 0, PublicKey.size)
                    System.arraycopy(dstCipherM1, 0, dstTemp, PublicKey.size, dstCipherM1.size)
                    PublicKey = dstTemp
                    a += 16
                }
                // The joined 128 bytes are decrypted a second time with sharedKey, which is why
                // generateServerHello must have run first with the same UUID.
                val cipher = Cipher.getInstance("AES/CBC/NoPadding")
                val key = SecretKeySpec(sharedKey!!, "AES")
                val iv = IvParameterSpec(C.c(16))
                cipher.init(Cipher.DECRYPT_MODE, key, iv)
                val dstCipher = cipher.doFinal(PublicKey)
                val sharedSecretHex = bytesToHex(dstCipher)
                // The decrypted block is read as an unsigned big-endian number; it is raised to
                // the power taken from C.b(2) modulo the value from C.b(4).
                val PublicnewKeyint = hexToBigInteger(sharedSecretHex)!!
                val g = hexToBigInteger(C.b(2))
                val n = hexToBigInteger(C.b(4))
                // BigInteger.toByteArray can add a leading zero sign byte, which gives the leading
                // zeros trimmed next.
                val newSharedSecretHex = bytesToHex(PublicnewKeyint.modPow(g, n).toByteArray())
                // strip leading zeros while keeping an even number of hex digits
                val sKPrime = (if (newSharedSecretHex.isEmpty()) {
                    null
                } else {
                    // Counts leading '0' characters and steps back by one when the count is odd,
                    // so whole bytes stay intact: "00ab12" becomes "ab12", and "0ab1" keeps its
                    // single zero.
                    var zeroCount = 0
                    do {
                        if ('0' != newSharedSecretHex[zeroCount]) break
                        zeroCount++
                    } while (true)
                    newSharedSecretHex.substring(if (1 == zeroCount % 2) zeroCount - 1 else zeroCount)
                }).let { hexToBytes(it) }!!
                // The 20 bytes after M1 must equal the SHA-1 of the DH auth data followed by the
                // derived value; any mismatch is reported as a PIN error.
                val cipherSig = ByteArray(20)
                System.arraycopy(responseHello, M2_HEADER, cipherSig, 0, 20)
                val compareByte = ByteArray(sKPrime.size + auTypeLen)
                System.arraycopy(authDataDH, 0, compareByte, 0, auTypeLen)
                System.arraycopy(sKPrime, 0, compareByte, auTypeLen, sKPrime.size)
                val md1 = MessageDigest.getInstance("sha-1")
                md1.update(compareByte)
                val sig = md1.digest()
                Logger2.logDebug(Util.T, "parseClientHello - dataSha1: " + sig.size + " , string : " + bytesToHex(sig))
                if (sig.contentEquals(cipherSig)) {
                    Logger2.logDebug(Util.T, "parseClientHello - Pin OK :) ")
                    // After the signature, the hello must also reach past the flag position: a
                    // flag at 179 needs at least 184 bytes in total.
                    if (FLAG_OFFSET >= responseHello.size) {
                        Logger2.logDebug(
                            Util.T,
                            "parseClientHello - First flag error!!!, flagPos: " + FLAG_OFFSET + " helloData.len: " + responseHello.size
                        )
                        return false
                    }
                    Logger2.logDebug(Util.T, "parseClientHello - firstFlag: " + responseHello[FLAG_OFFSET].toInt())
                    if (FLAG_OFFSET + 4 >= responseHello.size) {
                        Logger2.logDebug(
                            Util.T,
                            "parseClientHello - Second flag error!!!, flagPos + byte_len: " + FLAG_OFFSET + "4 helloData.len: " + responseHello.size
                        )
                        return false
                    }
                    // The session key hashes, in this order, the DH auth data, the UTF-8 bytes of
                    // C.b(6), the once-decrypted block, the bytes decoded from C.b(1) and the
                    // derived value.
                    val auNonce = C.b(6).toByteArray(StandardCharsets.UTF_8)
                    val b1 = hexToBytes(C.b(1))!!
                    val auNonceLen = auNonce.size + auTypeLen + dstCipher.size + b1.size + sKPrime.size
                    val bArray = ByteArray(auNonceLen)
                    System.arraycopy(authDataDH, 0, bArray, 0, authDataDH.size)
                    System.arraycopy(auNonce, 0, bArray, authDataDH.size, auNonce.size)
                    System.arraycopy(dstCipher, 0, bArray, authDataDH.size + auNonce.size, dstCipher.size)
                    System.arraycopy(b1, 0, bArray, authDataDH.size + auNonce.size + dstCipher.size, b1.size)
                    System.arraycopy(sKPrime, 0, bArray, authDataDH.size + auNonce.size + dstCipher.size + b1.size, sKPrime.size)
                    val md = MessageDigest.getInstance("sha-1")
                    md.update(bArray)
                    sessionKeyPrime = md.digest()
                    Logger2.logDebug(Util.T, " SKPrime finalBuffer : " + sessionKeyPrime!!.size)
                    // Appending 0x00 here, 0x01 for the server acknowledgement and 0x02 for the
                    // client's gives three distinct hashes from the same session key.
                    val srcKpZero = sessionKeyPrime!!
                    val dstKpZero = ByteArray(srcKpZero.size + 1)
                    System.arraycopy(srcKpZero, 0, dstKpZero, 0, srcKpZero.size)
                    System.arraycopy(byteArrayOf(0x00), 0, dstKpZero, sessionKeyPrime!!.size, 1)
                    val md2 = MessageDigest.getInstance("sha-1")
                    md2.update(dstKpZero)
                    val sKPrimeHash = md2.digest()
                    Logger2.logDebug(Util.T, " sKPrimeHash : " + sKPrimeHash.size)
                    // Only the first 16 of the 20 hash bytes are kept, which is an AES-128 key
                    // length.
                    val newEncrytSkPrime = ByteArray(16)
                    System.arraycopy(sKPrimeHash, 0, newEncrytSkPrime, 0, 16)
                    // CipherHelper.encrypt may fail with an exception or with
                    // UnsatisfiedLinkError; either leaves encryptKey null, so the method returns
                    // false.
                    encryptKey = try {
                        CipherHelper.encrypt(
                            newEncrytSkPrime,
                            CipherHelper.toKey(hexToBytes(C.b(3)))
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        null
                    } catch (e: UnsatisfiedLinkError) {
                        e.printStackTrace()
                        null
                    }
                    if (encryptKey != null) {
                        Logger2.logDebug(
                            Util.T,
                            " ctx : " + encryptKey!!.size
                        )
                    }
                    // Success depends only on a non-empty encryptKey; sessionKeyPrime has already
                    // been replaced even when this is false.
                    encryptKey != null && encryptKey!!.size > 0
                } else {
                    Logger2.logDebug(Util.T, "parseClientHello - Pin error!!!")
                    false
                }
            } catch (e: java.lang.Exception) {
                // Any exception, including a missing sharedKey or a BigInteger failure, is logged
                // and reported as false.
                e.printStackTrace()
                false
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
                false
            }
        }

        /**
         * Returns null for a null or empty UUID, the JSON hello on success, and an empty string
         * when any step throws, so callers can tell a missing UUID apart from a failed build.
         */
        fun generateServerHello(UUID: String?): String? {
            var authData = ""
            return if (UUID.isNullOrEmpty()) {
                null
            } else try {
                // The UUID's SHA-1, cut to 16 bytes, becomes sharedKey before any cipher work, so
                // sharedKey changes even if a later step fails.
                val sh1 = MessageDigest.getInstance("sha-1")
                sh1.update(UUID.toByteArray(StandardCharsets.UTF_8))
                val tmp1 = sh1.digest()
                val keyBytes = Arrays.copyOf(tmp1, 16)
                sharedKey = keyBytes
                // Despite the variable name the mode is CBC without padding, so the data decoded
                // from C.b(1) must be a multiple of 16 bytes or doFinal throws.
                val aesECB = Cipher.getInstance("AES/CBC/NoPadding")
                val key = SecretKeySpec(keyBytes, "AES")
                val iv = IvParameterSpec(C.c(16))
                aesECB.init(Cipher.ENCRYPT_MODE, key, iv)
                val en = aesECB.doFinal(hexToBytes(C.b(1)))
                var finalEncrypt = ByteArray(0)
                var a = 0
                // Encrypts the result again in 16-byte slices, each with a new cipher and the same
                // IV; parseClientHello undoes this in the same slice-wise way.
                while (a < en.size) {
                    val aesECB_new = Cipher.getInstance("AES/CBC/NoPadding")
                    val key_new = SecretKeySpec(hexToBytes(C.b(5)), "AES")
                    val iv_new = IvParameterSpec(C.c(32))
                    aesECB_new.init(Cipher.ENCRYPT_MODE, key_new, iv_new)
                    val cut = Arrays.copyOfRange(en, a, a + 16)
                    val encrypt = aesECB_new.doFinal(cut)
                    val temp = ByteArray(finalEncrypt.size + encrypt.size)
                    System.arraycopy(finalEncrypt, 0, temp, 0, finalEncrypt.size)
                    System.arraycopy(encrypt, 0, temp, finalEncrypt.size, encrypt.size)
                    finalEncrypt = temp
                    a += 16
                }
                // The auth data is the 4-byte big-endian length of C.b(6), then its UTF-8 bytes,
                // then the twice-encrypted block.
                val auTypeBytes = intToBytes(C.b(6).length)
                val auTypeUsb = C.b(6).toByteArray(StandardCharsets.UTF_8)
                val authDataLen = auTypeBytes.size + auTypeUsb.size + finalEncrypt.size
                val authDataDH = ByteArray(authDataLen)
                System.arraycopy(auTypeBytes, 0, authDataDH, 0, auTypeBytes.size)
                System.arraycopy(auTypeUsb, 0, authDataDH, auTypeBytes.size, auTypeUsb.size)
                System.arraycopy(
                    finalEncrypt,
                    0,
                    authDataDH,
                    auTypeBytes.size + auTypeUsb.size,
                    finalEncrypt.size
                )
                // The length field written after the two id bytes is the length of C.b(6) plus
                // 132, not the computed authDataLen.
                val aid = byteArrayOf(0x01, 0x02)
                val vlen = intToBytes(C.b(6).length + 132)
                // layout: aid (2) | 5 zero bytes | length (4) | auth data | 5 zero bytes
                val authInfo = ByteArray(vlen.size + 7 + authDataLen + 5)
                System.arraycopy(aid, 0, authInfo, 0, 2)
                System.arraycopy(ByteArray(5), 0, authInfo, 2, 5)
                System.arraycopy(vlen, 0, authInfo, 7, vlen.size)
                System.arraycopy(authDataDH, 0, authInfo, vlen.size + 7, authDataLen)
                System.arraycopy(ByteArray(5), 0, authInfo, 7 + vlen.size + authDataLen, 5)
                // The hex is uppercased and placed in a fixed JSON object under
                // auth_Data.GeneratorServerHello.
                authData = "{\"auth_Data\":{\"auth_type\":\"SPC\",\"GeneratorServerHello\":\"" +
                        bytesToHex(authInfo).uppercase(Locale.getDefault()) + "\"}}"
                Logger2.logDebug(Util.T, "generateServerHello: \n\n$authData")
                authData
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Holds its initial empty string here, because the assignment is the last step
                // inside the try.
                authData
            } catch (e: UnsatisfiedLinkError) {
                e.printStackTrace()
                authData
            }
        }

        /**
         * Needs a prior successful parseClientHello; without sessionKeyPrime the forced unwrap
         * throws and an empty string is returned.
         */
        fun generateServerAcknowledge(): String {
            return try {
                Logger2.logDebug(
                    Util.T, "generateServerAcknowledge sKPrime: " + sessionKeyPrime!!.size
                )
                val srcKpOne = sessionKeyPrime!!
                val dstKpOne = ByteArray(srcKpOne.size + 1)
                System.arraycopy(srcKpOne, 0, dstKpOne, 0, srcKpOne.size)
                System.arraycopy(byteArrayOf(0x01), 0, dstKpOne, sessionKeyPrime!!.size, 1)
                val md = MessageDigest.getInstance("sha-1")
                md.update(dstKpOne)
                // SHA-1 of sessionKeyPrime followed by 0x01, as 40 hex digits placed between a
                // fixed prefix and five zero bytes.
                val publicServerAcknowledgeSig = bytesToHex(md.digest())
                val serverAcknowledge = "0103000000000000000014" +
                        publicServerAcknowledgeSig.uppercase(Locale.getDefault()) + "0000000000"
                serverAcknowledge
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * The parameter is the peer's acknowledgement string despite its name; it is compared with
         * the value expected from sessionKeyPrime followed by 0x02.
         */
        fun parseClientAcknowledge(UUID: String?): Boolean {
            return try {
                Logger2.logDebug(
                    Util.T, "parseClientAcknowledge sKPrime: " + sessionKeyPrime!!.size
                )
                val srcKpTwo = sessionKeyPrime!!
                val dstKpTwo = ByteArray(srcKpTwo.size + 1)
                System.arraycopy(srcKpTwo, 0, dstKpTwo, 0, srcKpTwo.size)
                System.arraycopy(byteArrayOf(0x02), 0, dstKpTwo, sessionKeyPrime!!.size, 1)
                val md = MessageDigest.getInstance("sha-1")
                md.update(dstKpTwo)
                // Only the prefix differs from the server acknowledgement, and the hash suffix
                // byte is 0x02 instead of 0x01.
                val clientAcknowledge = "0104000000000000000014" +
                        bytesToHex(md.digest()).uppercase(Locale.getDefault()) + "0000000000"
                // The comparison is exact and case-sensitive, so the peer's hex must be uppercase
                // to match; a null argument gives false.
                clientAcknowledge == UUID
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            }
        }

        // big-endian 4-byte encoding
        fun intToBytes(specialness: Int): ByteArray {
            val json_len = ByteArray(4)
            // Byte 3 - i takes the value shifted right by 8 * i, so 300 becomes 00 00 01 2C.
            for (i in 0..3) {
                try {
                    json_len[3 - i] =
                        (specialness shr 24 - (3 - i) * 8).toByte()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    break
                }
            }
            return json_len
        }

        /**
         * Returns null for null or empty input; an odd-length string gets a leading zero, so "abc"
         * decodes as 0x0a, 0xbc.
         */
        fun hexToBytes(s: String?): ByteArray? {
            var output: ByteArray? = null
            if (s == null || s.isEmpty()) return null
            var string_pending = s
            if (string_pending.length % 2 != 0) {
                string_pending = "0$string_pending"
            }
            output = ByteArray(string_pending.length / 2)
            var i = 0
            while (i < string_pending.length) {
                var dst = 0.toByte()
                // An invalid pair such as "zz" is logged and stored as 0, so the output length
                // always equals half the padded input length.
                try {
                    val dst_temp = string_pending.substring(i, i + 2)
                    dst = Integer.parseInt(dst_temp, 16).toByte()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                output[i / 2] = dst
                i += 2
            }
            return output
        }

        /**
         * Returns lowercase hex with two digits per byte, and an empty string for null or empty
         * input.
         */
        fun bytesToHex(bytes: ByteArray?): String {
            if (bytes == null || bytes.size == 0) {
                return ""
            }
            val sb = StringBuilder()
            for (b in bytes) {
                // Masking with 0xff avoids sign extension, so byte -1 prints as "ff" and not as a
                // negative number.
                sb.append(String.format("%02x", b.toInt() and 0xff))
            }
            return sb.toString()
        }

        /**
         * Lists bytes as unsigned decimals, so bytes 1 and -1 become "[1,255]"; this list is the
         * frame body that carries encrypted commands.
         */
        fun bytesToDecimalList(bytes: ByteArray): String {
            val sb = StringBuilder("[")
            for (i in bytes.indices) {
                sb.append(bytes[i].toInt() and 0xFF)
                if (i < bytes.size - 1) {
                    sb.append(",")
                }
            }
            sb.append("]")
            return sb.toString()
        }

        /**
         * Reads hex as an unsigned big-endian number two digits at a time from the right, scaling
         * each pair by 16 to the power of its digit offset.
         */
        fun hexToBigInteger(hex: String?): BigInteger? {
            var result: BigInteger? = null
            try {
                // Starting at zero means a null input returns zero once the forced unwrap throws
                // and is caught.
                result = BigInteger("0")
                var i = 0
                // For "01ff", the first step adds 0xff times 1 and the second adds 0x01 times 256,
                // giving 511.
                while (i < hex!!.length) {
                    result = result!!.add(
                        BigInteger("16").pow(i).multiply(
                            BigInteger(
                                hex.substring(hex.length - i - 2, hex.length - i),
                                16
                            )
                        )
                    )
                    i += 2
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Returns a full frame or null; null comes back for an unknown type or whenever
         * encryptCommand yields nothing.
         */
        fun buildCommandForType(type: Int, string: String?): String? {
            // The push registration ignores the string argument and encrypts a fixed payload.
            if (ENCRYPT_TYPE_REGISTER_PUSH == type) {
                val dtringRegisterPush = "{\"eventType\":\"EMP\",\"plugin\":\"RemoteControl\"}"
                val encryptedPush = encryptCommand(dtringRegisterPush)
                if (encryptedPush != null && encryptedPush.size > 0) {
                    // The name is registerPush here and callCommon for key commands; the body is
                    // the decimal list of the encrypted bytes.
                    return BEGIN_OF_FRAME + "{\"name\":\"" + SOCKET_IO_REGISTER_MESSAGE + "\"," +
                            "\"args\":[{\"Session_Id\":" + sessionId + ",\"body\":\"" +
                            bytesToDecimalList(encryptedPush) + SOCKET_IO_MESSAGE_END_FRAME
                }
                return null
            }
            return if (ENCRYPT_TYPE_OK == type) {
                buildRemoteKeyCommand(string, false)
            } else if (ENCRYPT_TYPE_KEY_PRESS == type) {
                buildRemoteKeyCommand(string, true)
            } else {
                null
            }
        }

        /**
         * isPresser builds a key click; otherwise a non-null key is sent as a Base64 string.
         */
        fun buildRemoteKeyCommand(key: String?, isPresser: Boolean): String? {
            // Starting from an empty string makes a null key with isPresser false encrypt to an
            // empty array, so the method returns null.
            var dtKey: String? = ""
            // The key is concatenated into the JSON as it is, so a null key appears as the text
            // null.
            if (isPresser) {
                try {
                    dtKey = "{\"method\":\"POST\",\"body\":{\"plugin\":\"RemoteControl\"," +
                            "\"param1\":\"uuid:" + C.b(6) + "\",\"param2\":\"Click\"," +
                            "\"param3\":\"" + key + "\",\"param4\":false,\"api\":\"SendRemoteKey\"," +
                            "\"version\":\"1.000\"}}"
                } catch (ule: UnsatisfiedLinkError) {
                    ule.printStackTrace()
                }
            } else if (key != null) {
                // Base64.DEFAULT inserts line breaks, which are stripped so the value stays on one
                // line inside the JSON string.
                val remote_key = Base64.encodeToString(
                    key.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT
                ).replace("\r", "").replace("\n", "")
                try {
                    dtKey = "{\"method\":\"PUT\",\"body\":{\"plugin\":\"RemoteControl\"," +
                            "\"param1\":\"uuid:" + C.b(6) + "\",\"param3\":\"base64\"," +
                            "\"param2\":\"" + remote_key + "\",\"param4\":\"\"," +
                            "\"api\":\"SendKeyString\",\"version\":\"1.000\"}}"
                } catch (ule: UnsatisfiedLinkError) {
                    ule.printStackTrace()
                    dtKey = null
                }
            }
            // If C.b(6) failed in the click branch, dtKey is still empty; in the text branch it is
            // null; either way no frame is built.
            val encryptedKey = encryptCommand(dtKey)
            var remoteKeyCommand: String? = null
            if (encryptedKey != null && encryptedKey.size > 0) {
                remoteKeyCommand =
                    (BEGIN_OF_FRAME + "{\"name\":\"" + SOCKET_IO_COMMON_MESSAGE + "\",\"" +
                            "args\":[{\"Session_Id\":" + sessionId + ",\"body\":\"" + bytesToDecimalList(
                        encryptedKey
                    )
                            + SOCKET_IO_MESSAGE_END_FRAME)
            }
            return remoteKeyCommand
        }

        /**
         * After this call every command builder returns null until parseClientHello succeeds
         * again.
         */
        fun clearEncryptKey() {
            encryptKey = null
        }

        /**
         * Returns the ECB-encrypted UTF-8 bytes of the padded text, or null when encryptKey is
         * missing or empty or any step throws.
         */
        fun encryptCommand(dtKey: String?): ByteArray? {
            LogHelper.logConcat("encryptCommand: ", dtKey, Logger2.instance, Util.T)
            try {
                if (encryptKey != null && encryptKey!!.size > 0) {
                    val aesECB = Cipher.getInstance("AES/ECB/NoPadding")
                    val aesECB_key = SecretKeySpec(encryptKey, "AES")
                    aesECB.init(Cipher.ENCRYPT_MODE, aesECB_key)
                    var dataInput = dtKey
                    val alignSz = 16
                    // A null command fails the forced unwrap here, and the catch below turns that
                    // into null.
                    val align_offset = dataInput!!.length % alignSz
                    // pad to the block size with the pad length as the pad character
                    if (align_offset != 0) {
                        // For a 20-character command the offset is 4, so 12 characters of code 12
                        // are added, giving 32; text already a multiple of 16 gets no padding.
                        val align_sz = alignSz - align_offset
                        val c = CharArray(align_sz)
                        for (idx in 0 until align_sz) {
                            c[idx] = align_sz.toChar()
                        }
                        dataInput += String(c)
                    }
                    // Padding counts characters, so only ASCII text fills whole 16-byte blocks;
                    // any other length makes NoPadding throw, and null is returned.
                    return aesECB.doFinal(dataInput.toByteArray(StandardCharsets.UTF_8))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun initAdsSdk() {
            val instance: bu = au.a
        }

        /**
         * Fetches the repository only on the first call, then applies a pending update if there is
         * one; every exception is swallowed without logging.
         */
        fun initSharedSession() {
            try {
                if (!::sharedSessionRepository.isInitialized) {
                    sharedSessionRepository =
                        ComponentHost.getInstance().getComponent(SessionsComponent::class.java)
                            .getSharedSessionRepository()
                }
                if (sharedSessionRepository.hasPendingUpdate()) {
                    sharedSessionRepository.applyPendingUpdate()
                }
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * Bit 0 means the state is at or beyond THRESHOLD and bit 1 means mode 1, so both give 3,
         * the state alone gives 1, mode 1 alone gives 2 and neither gives 0.
         */
        fun computeStateFlags(state: ModeState, mode: Int): Int {
            val reached = state.compareTo(ModeState.THRESHOLD) >= 0
            val isFirstMode = mode == 1
            if (isFirstMode && reached) {
                return 3
            }
            if (reached) {
                return 1
            }
            if (isFirstMode) {
                return 2
            }
            return 0
        }

        // returns an array of at least the given size, null-terminating a larger one
        @Suppress("UNCHECKED_CAST")
        fun ensureArraySize(size: Int, array: Array<Any?>): Array<Any?> {
            // The new array has the same component type but none of the old contents; callers must
            // fill it themselves.
            if (array.size < size) {
                return java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }
            // Putting null just past the requested size marks where the caller's data ends inside
            // a longer array.
            if (array.size > size) {
                array[size] = null
            }
            return array
        }

        /**
         * Produces the class name and an identity hash, such as "Foo@00a1b2c".
         */
        fun describeObject(obj: Any): String {
            val cls: Class<*> = obj.javaClass
            // Anonymous classes have an empty simple name, so their full name is used instead.
            val string = if (cls.isAnonymousClass) cls.name else cls.simpleName
            // The identity hash is lowercase hex zero-padded to at least seven digits and does not
            // depend on any equals or hashCode override.
            val hash = String.format("%07x", System.identityHashCode(obj))
            return "$string@$hash"
        }

        /**
         * Calls the block for each node reached upward from this one that has the same traverse
         * key and the same class, and stops as soon as the block returns false.
         */
        fun visitAncestorsInvoke(node: TraversableNode, block: Function1<TraversableNode, Boolean>) {
            val baseNode = node as androidx.compose.ui.Modifier.Node
            // The node must be attached; otherwise throwIllegalState is called before any chain is
            // read.
            if (!baseNode.Oooo0O0.OoooOOO) {
                ErrorHelper.throwIllegalState("visitAncestors called on an unattached node")
            }
            // The walk starts at the node's Oooo0O0.Oooo0oO and then follows Oooo0oO through the
            // current layout node's chain.
            var child: androidx.compose.ui.Modifier.Node? = baseNode.Oooo0O0.Oooo0oO
            var nextParent: TreeNode?
            var parent: TreeNode? = NodeTraversal.requireLayoutNode(node)
            while (parent != null) {
                // A layout node's chain is scanned only when its head carries bit 0x40000;
                // otherwise the walk moves straight on to the parent.
                if ((parent.chain.head.Oooo0o and 0x40000) != 0) {
                    while (child != null) {
                        if ((child.Oooo0o0 and 0x40000) != 0) {
                            var current: androidx.compose.ui.Modifier.Node? = child
                            var mutableVector: NodeVector? = null
                            while (current != null) {
                                // A traversable node with another key or class is passed over,
                                // because proceed stays true.
                                if (current is TraversableNode) {
                                    val ancestor: TraversableNode = current
                                    var proceed = true
                                    if (node.getTraverseKey() == ancestor.getTraverseKey()
                                        && node.javaClass == ancestor.javaClass
                                    ) {
                                        proceed = block.invoke(ancestor)
                                    }
                                    if (!proceed) {
                                        return
                                    }
                                } else if ((current.Oooo0o0 and 0x40000) != 0 && current is DelegatingNode) {
                                    // Delegating nodes are opened only through delegates carrying
                                    // bit 0x40000; the first is followed directly, and later ones
                                    // go onto a vector of capacity 16.
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.Oooo0o0 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector =
                                                        NodeVector(
                                                            arrayOfNulls<androidx.compose.ui.Modifier.Node>(
                                                                16
                                                            )
                                                        )
                                                }
                                                if (current != null) {
                                                    mutableVector.add(current)
                                                    current = null
                                                }
                                                mutableVector.add(delegate)
                                            }
                                        }
                                        delegate = delegate.Oooo0oo
                                    }
                                    // With exactly one matching delegate, the loop goes on with it
                                    // directly and skips the pop below.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // popOrNull ends the inner loop once the vector is empty or was
                                // never created.
                                current = NodeTraversal.popOrNull(mutableVector)
                            }
                        }
                        child = child.Oooo0oO
                    }
                }
                // Moving up starts the next scan at the tail of the parent's chain; a null parent
                // ends the walk.
                nextParent = parent.getParentNode()
                child = if (nextParent != null) {
                    val nwn = nextParent.chain
                    nwn?.tail
                } else {
                    null
                }
                parent = nextParent
            }
        }

        /**
         * Works like visitAncestorsInvoke but matches only on traverse key equal to type, with no
         * class check, and starts from the given Observer's node.
         */
        fun visitAncestorsUntil(
            baseNode: Observer,
            type: Any?,
            block: Function1<TraversableNode, Boolean>
        ) {
            if (!baseNode.getNode().OoooOOO) {
                ErrorHelper.throwIllegalState("visitAncestors called on an unattached node")
            }
            var child: androidx.compose.ui.Modifier.Node? = baseNode.getNode().Oooo0oO
            var nextParent: TreeNode?
            var parent: TreeNode? = NodeTraversal.requireLayoutNode(baseNode)
            while (parent != null) {
                if ((parent.chain.head.Oooo0o and 0x40000) != 0) {
                    while (child != null) {
                        if ((child.Oooo0o0 and 0x40000) != 0) {
                            var current: androidx.compose.ui.Modifier.Node? = child
                            var mutableVector: NodeVector? = null
                            while (current != null) {
                                if (current is TraversableNode) {
                                    val ancestor: TraversableNode = current
                                    var proceed = true
                                    // type is compared with equals semantics, so a null type
                                    // matches only nodes whose traverse key is null.
                                    if (type == ancestor.getTraverseKey()) {
                                        proceed = block.invoke(ancestor)
                                    }
                                    if (!proceed) {
                                        return
                                    }
                                } else if ((current.Oooo0o0 and 0x40000) != 0 && current is DelegatingNode) {
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.Oooo0o0 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector =
                                                        NodeVector(
                                                            arrayOfNulls<androidx.compose.ui.Modifier.Node>(
                                                                16
                                                            )
                                                        )
                                                }
                                                if (current != null) {
                                                    mutableVector.add(current)
                                                    current = null
                                                }
                                                mutableVector.add(delegate)
                                            }
                                        }
                                        delegate = delegate.Oooo0oo
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.popOrNull(mutableVector)
                            }
                        }
                        child = child.Oooo0oO
                    }
                }
                nextParent = parent.getParentNode()
                child = if (nextParent != null) {
                    val nwn = nextParent.chain
                    nwn?.tail
                } else {
                    null
                }
                parent = nextParent
            }
        }

        /**
         * nextSpanTransition returns the text length when no span of the type begins or ends in
         * range, so any other value means such a span exists.
         */
        fun hasSpanOfType(spanned: Spanned, type: Class<*>?): Boolean {
            // Starting at -1 lets a span that begins at index 0 still count; for plain text of
            // length 5 the call returns 5 and the result is false.
            val spanEnd = spanned.nextSpanTransition(-1, spanned.length, type)
            val length = spanned.length
            return spanEnd != length
        }

        /**
         * sRGB gives 8-bit ARGB in the upper 32 bits; any other colour space gives three
         * half-float components, 10-bit alpha and a 6-bit colour space id.
         */
        fun packColor(
            red: Float,
            green: Float,
            blue: Float,
            alpha: Float,
            colorSpace: ColorSpaceInfo
        ): Long {
            if (colorSpace.isSrgb()) {
                var cl = red
                if (red < 0.0f) {
                    cl = 0.0f
                }
                if (cl > 1.0f) {
                    cl = 1.0f
                }
                // Adding 0.5 before truncating rounds to the nearest step, so 0.5 gives 128 and
                // 1.0 gives 255.
                val cr = (cl * 255.0f + 0.5f).toInt().toLong()
                var cg = green
                if (green < 0.0f) {
                    cg = 0.0f
                }
                if (cg > 1.0f) {
                    cg = 1.0f
                }
                val cgl = (cg * 255.0f + 0.5f).toInt().toLong()
                var cb = blue
                if (blue < 0.0f) {
                    cb = 0.0f
                }
                if (cb > 1.0f) {
                    cb = 1.0f
                }
                val cbl = (cb * 255.0f + 0.5f).toInt().toLong()
                var ca = alpha
                if (alpha < 0.0f) {
                    ca = 0.0f
                }
                if (ca > 1.0f) {
                    ca = 1.0f
                }
                val cal = (ca * 255.0f + 0.5f).toInt().toLong()
                // ARGB in the upper 32 bits
                val packed = (cal shl 24 or (cr shl 16) or (cgl shl 8) or cbl) shl 32
                ColorDefaults.DEFAULT_VALUE
                // For red 1, green 0.5, blue 0 and alpha 1, the channels are 255, 128, 0 and 255,
                // giving 0xFFFF800000000000.
                return packed
            } else {
                ColorModelDefaults.DEFAULT_VALUE
                // The component count is read from the upper half of model, and only
                // three-component spaces are accepted.
                if ((colorSpace.model shr 32).toInt() != 3) {
                    ColorErrors
                        .throwIllegalArgument("Color only works with ColorSpaces with 3 components")
                }
                // The id must fit the low 6 bits of the packed value; -1 marks a space that has no
                // id.
                val colorSpaceId = colorSpace.id
                if (colorSpaceId == -1) {
                    ColorErrors
                        .throwIllegalArgument("Unknown color space, please use a color space in ColorSpaces")
                }

                // red component as a half-precision float
                val min1 = colorSpace.getMinValue(0)
                // Red is clamped to the colour space's own range for component 0 before
                // conversion, not to 0 to 1.
                val max1 = colorSpace.getMaxValue(0)
                val cl = if (red < min1) min1 else red
                val bits1 = (if (cl > max1) max1 else cl).toRawBits()
                val sign1 = bits1 ushr 31
                // Subtracting 112 moves the float exponent bias of 127 to the half bias of 15;
                // 1.0f has exponent 127, so new_exp is 15 and the half is 0x3C00.
                val exp1 = (bits1 ushr 23) and 0xff
                val mantissa1 = bits1 and 0x7fffff
                // Exponent 0xff marks infinity or NaN; NaN keeps a set top mantissa bit, so it
                // stays NaN in half form.
                val half1 = if (exp1 == 0xff) {
                    (sign1 shl 15) or (0x1f shl 10) or (if (mantissa1 != 0) 0x200 else 0)
                } else {
                    val new_exp = exp1 - 112
                    // Exponents too large for a half are given a fixed result here instead of
                    // passing through the rounding path.
                    if (new_exp >= 31) {
                        (sign1 shl 15) or (49 shl 10)
                    } else if (new_exp <= 0) {
                        // For new_exp from -10 to 0 the result is subnormal: the implicit leading
                        // 1 is added, the value is shifted down, and it is rounded on bit 12;
                        // anything smaller becomes a signed zero.
                        val outMantissa = if (new_exp >= -10) {
                            val shifted = (mantissa1 or 0x800000) shr (1 - new_exp)
                            (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        } else {
                            0
                        }
                        (sign1 shl 15) or outMantissa
                    } else {
                        val outMantissa = mantissa1 shr 13
                        // In the normal range the top 10 mantissa bits are kept and rounded up
                        // when bit 12 is set; the +1 may carry into the exponent.
                        if ((bits1 and 0x1000) != 0) {
                            (((new_exp shl 10) or outMantissa) + 1) or (sign1 shl 15)
                        } else {
                            (sign1 shl 15) or (new_exp shl 10) or outMantissa
                        }
                    }
                }
                val val1 = half1.toShort()

                // green component as a half-precision float
                val min2 = colorSpace.getMinValue(1)
                val max2 = colorSpace.getMaxValue(1)
                val cgl = if (green < min2) min2 else green
                val bits2 = (if (cgl > max2) max2 else cgl).toRawBits()
                val sign2 = bits2 ushr 31
                val exp2 = (bits2 ushr 23) and 0xff
                // Green uses the same conversion as red, with component 1's range.
                val val12 = bits2 and 0x7fffff
                val half2 = if (exp2 == 0xff) {
                    (sign2 shl 15) or (0x1f shl 10) or (if (val12 != 0) 0x200 else 0)
                } else {
                    val new_exp2 = exp2 - 112
                    if (new_exp2 >= 31) {
                        (sign2 shl 15) or (49 shl 10)
                    } else if (new_exp2 <= 0) {
                        val outMantissa = if (new_exp2 >= -10) {
                            val shifted = (val12 or 0x800000) shr (1 - new_exp2)
                            (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        } else {
                            0
                        }
                        (sign2 shl 15) or outMantissa
                    } else {
                        val outMantissa = val12 shr 13
                        if ((bits2 and 0x1000) != 0) {
                            (((new_exp2 shl 10) or outMantissa) + 1) or (sign2 shl 15)
                        } else {
                            (sign2 shl 15) or (new_exp2 shl 10) or outMantissa
                        }
                    }
                }
                val val2 = half2.toShort()

                // blue component as a half-precision float
                val min3 = colorSpace.getMinValue(2)
                val max3 = colorSpace.getMaxValue(2)
                val cbl = if (blue < min3) min3 else blue
                val bits3 = (if (cbl > max3) max3 else cbl).toRawBits()
                val sign3 = bits3 ushr 31
                val exp3 = (bits3 ushr 23) and 0xff
                val val13 = 0x7fffff and bits3
                // Blue tests the normal range before the subnormal range, but the result is the
                // same as the red and green conversions.
                val half3 = if (exp3 == 0xff) {
                    (sign3 shl 15) or (0x1f shl 10) or (if (val13 != 0) 0x200 else 0)
                } else {
                    val new_exp3 = exp3 - 112
                    if (new_exp3 >= 31) {
                        (sign3 shl 15) or (49 shl 10)
                    } else if (new_exp3 > 0) {
                        val outMantissa = val13 shr 13
                        if ((bits3 and 0x1000) != 0) {
                            (((new_exp3 shl 10) or outMantissa) + 1) or (sign3 shl 15)
                        } else {
                            (sign3 shl 15) or (new_exp3 shl 10) or outMantissa
                        }
                    } else {
                        val outMantissa = if (new_exp3 >= -10) {
                            val shifted = (val13 or 0x800000) shr (1 - new_exp3)
                            (if ((shifted and 0x1000) != 0) shifted + 8192 else shifted) shr 13
                        } else {
                            0
                        }
                        (sign3 shl 15) or outMantissa
                    }
                }
                val val3 = half3.toShort()

                val min4 = 0f
                val max4 = 1f
                val cal1 = when {
                    alpha < min4 -> min4
                    alpha > max4 -> max4
                    else -> alpha
                }
                // Alpha is clamped to 0 to 1 and scaled with rounding to 10 bits, so 1.0 gives
                // 1023 and 0.5 gives 512.
                val cal = (cal1 * 1023.0f + 0.5f).toInt().toLong() and 0x3ff

                // Masking each half to 16 bits before shifting stops a negative short's sign
                // extension from spilling into the other fields.
                val data1 = (val1.toLong() and 0xFFFFL) shl 48
                val data2 = (val2.toLong() and 0xFFFFL) shl 32
                val data3 = (val3.toLong() and 0xFFFFL) shl 16
                val data4 = colorSpaceId.toLong() and 0x3f

                // Layout from the top: red bits 48 to 63, green 32 to 47, blue 16 to 31, alpha 6
                // to 15 and id 0 to 5.
                val packed = (cal shl 6) or data1 or data2 or data3 or data4
                ColorDefaults.DEFAULT_VALUE
                return packed
            }
        }

        /**
         * Alpha is forced to 0xff and each channel is masked to 8 bits, so packRgb(255, 0, 0)
         * gives 0xFFFF000000000000.
         */
        fun packRgb(r: Int, g: Int, b: Int): Long {
            return packIntToHighBits(((r and 0xFF) shl 16) or (0xff shl 24) or ((g and 0xFF) shl 8) or (b and 0xFF))
        }

        fun packIntToHighBits(value: Int): Long {
            ColorDefaults.DEFAULT_VALUE
            // toLong sign-extends negative ARGB ints, but the 32-bit shift drops those upper
            // copies, leaving the int in the upper half and zeros below.
            return value.toLong() shl 32
        }

        /**
         * Upper 32 bits hold the float's raw bits; bit 0 is bool1 and bit 1 is bool2, so 1.0f,
         * true, false gives 0x3F80000000000001.
         */
        fun packFloatAndFlags(float: Float, bool1: Boolean, bool2: Boolean): Long {
            return (((if (bool1) 1L else 0L) or (if (bool2) 2L else 0L)) and 0xffffffffL) or
                    (float.toRawBits().toLong() shl 32)
        }

        /**
         * float2's bits are masked to 32 so a negative value cannot overwrite float1 in the upper
         * half; 1.0f and 2.0f give 0x3F80000040000000.
         */
        fun packFloatPair(float1: Float, float2: Float): Long {
            return (float1.toRawBits().toLong() shl 32) or (float2.toRawBits().toLong() and 0xffffffffL)
        }

        fun shiftToHighBits(data: Long): Long {
            ColorDefaults.DEFAULT_VALUE
            return data shl 32
        }

        fun extractHighInt(data: Long): Int {
            ColorSpaces.DEFAULT_VALUES
            // Converts the value to sRGB and returns its upper 32 bits, which in packColor's sRGB
            // layout hold the ARGB int.
            return (ColorDefaults.convert(data, ColorSpaces.SRGB) ushr 32).toInt()
        }

        fun equalsLong(data1: Long, data2: Long): Boolean {
            return data1 == data2
        }

        /**
         * Uses the same upward walk as visitAncestorsInvoke, but returns the first node with the
         * same traverse key and class, or null when the walk finds none.
         */
        fun findAncestorNode(baseNode: TraversableNode): TraversableNode? {
            val baseNodew = baseNode as androidx.compose.ui.Modifier.Node
            if (!baseNodew.Oooo0O0.OoooOOO) {
                ErrorHelper.throwIllegalState("visitAncestors called on an unattached node")
            }
            var child: androidx.compose.ui.Modifier.Node? = baseNodew.Oooo0O0.Oooo0oO
            var nextParent: TreeNode?
            var parent: TreeNode? = NodeTraversal.requireLayoutNode(baseNode)
            while (parent != null) {
                if ((parent.chain.head.Oooo0o and 0x40000) != 0) {
                    while (child != null) {
                        if ((child.Oooo0o0 and 0x40000) != 0) {
                            var current: androidx.compose.ui.Modifier.Node? = child
                            var mutableVector: NodeVector? = null
                            while (current != null) {
                                if (current is TraversableNode) {
                                    val ancestor: TraversableNode = current
                                    if ((baseNode.getTraverseKey() == ancestor.getTraverseKey()
                                                && baseNode.javaClass == ancestor.javaClass)
                                    ) {
                                        // Returning here ends the search at the first match in
                                        // walk order, with no further nodes examined.
                                        return ancestor
                                    }
                                } else if ((current.Oooo0o0 and 0x40000) != 0 && current is DelegatingNode) {
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.Oooo0o0 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector =
                                                        NodeVector(
                                                            arrayOfNulls<androidx.compose.ui.Modifier.Node>(
                                                                16
                                                            )
                                                        )
                                                }
                                                if (current != null) {
                                                    mutableVector.add(current)
                                                    current = null
                                                }
                                                mutableVector.add(delegate)
                                            }
                                        }
                                        delegate = delegate.Oooo0oo
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.popOrNull(mutableVector)
                            }
                        }
                        child = child.Oooo0oO
                    }
                }
                nextParent = parent.getParentNode()
                child = if (nextParent != null) {
                    val nwn = nextParent.chain
                    nwn?.tail
                } else {
                    null
                }
                parent = nextParent
            }
            return null
        }

        /**
         * Walks downward depth-first from the node, calling the block for descendants with the
         * same traverse key and class and acting on the TraversalAction it returns.
         */
        fun visitSubtreeIf(baseNode: TraversableNode, block: Function1<TraversableNode, TraversalAction>) {
            if (!baseNode.getNode().OoooOOO) {
                ErrorHelper.throwIllegalState("visitSubtreeIf called on an unattached node")
            }
            val stack =
                NodeVector(arrayOfNulls<androidx.compose.ui.Modifier.Node>(16))
            // When Oooo0oo is null the node's children seed the stack; otherwise the walk starts
            // from Oooo0oo.
            val selfChild = baseNode.getNode().Oooo0oo
            if (selfChild == null) {
                NodeTraversal.addChildren(stack, baseNode.getNode())
            } else {
                stack.add(selfChild)
            }
            outer@ while (stack.size != 0) {
                // Taking from the end makes the vector a stack, so the most recently added node is
                // visited first.
                val child = stack.removeAt(stack.size - 1) as androidx.compose.ui.Modifier.Node
                var nextChild: androidx.compose.ui.Modifier.Node? = child
                // A popped node's chain is scanned through Oooo0oo only when its Oooo0o carries
                // bit 0x40000; its children are pushed either way, unless the walk is cut short.
                if ((child.Oooo0o and 0x40000) != 0) {
                    while (nextChild != null) {
                        if ((nextChild.Oooo0o0 and 0x40000) != 0) {
                            var current: androidx.compose.ui.Modifier.Node? = nextChild
                            var mutableVector: NodeVector? = null
                            while (current != null) {
                                if (current is TraversableNode) {
                                    val ancestor: TraversableNode = current
                                    val result: TraversalAction
                                    if ((baseNode.getTraverseKey() == ancestor.getTraverseKey()
                                                && baseNode.javaClass == ancestor.javaClass)
                                    ) {
                                        result = block.invoke(ancestor)
                                    } else {
                                        result = TraversalAction.ContinueTraversal
                                    }
                                    // CancelTraversal ends the whole walk at once, leaving any
                                    // stacked nodes unvisited.
                                    if (result === TraversalAction.CancelTraversal) {
                                        return
                                    }
                                    // Jumping to the outer loop skips the addChildren call at its
                                    // end, so this popped node's descendants are never pushed.
                                    if (result === TraversalAction.SkipSubtreeAndContinueTraversal) {
                                        // skip this node's children
                                        continue@outer
                                    }
                                } else if ((current.Oooo0o0 and 0x40000) != 0 && current is DelegatingNode) {
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.Oooo0o0 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (mutableVector == null) {
                                                    mutableVector =
                                                        NodeVector(
                                                            arrayOfNulls<androidx.compose.ui.Modifier.Node>(
                                                                16
                                                            )
                                                        )
                                                }
                                                if (current != null) {
                                                    mutableVector.add(current)
                                                    current = null
                                                }
                                                mutableVector.add(delegate)
                                            }
                                        }
                                        delegate = delegate.Oooo0oo
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = NodeTraversal.popOrNull(mutableVector)
                            }
                        }
                        nextChild = nextChild.Oooo0oo
                    }
                }
                // Pushing children only after the chain scan means a skip or cancel result stops
                // the descent below this node.
                NodeTraversal.addChildren(stack, child)
            }
        }
    }
}
