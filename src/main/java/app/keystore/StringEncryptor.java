/*
 * Encrypts and decrypts strings with a Tink Aead whose keyset is kept in SharedPreferences and
 * protected by the KeyStore master key that KeyStoreHelper ensures. getInstance lazily builds one
 * shared instance. Its constructor registers Tink's AEAD types, makes sure the master key exists,
 * then loads or creates the keyset. encrypt turns UTF-8 text into Base64 ciphertext and decrypt
 * reverses it; both sides must pass matching associated data, because the Aead authenticates it.
 */
package app.keystore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import app.codec.StringDecoder;

@RequiresApi(api = Build.VERSION_CODES.M)
public class StringEncryptor {
    private final Aead aead;
    private static final String KEYSET_PREF_FILE = StringDecoder.decode(new byte[]{}, "");
    private static final String KEYSET_NAME = StringDecoder.decode(new byte[]{}, "");
    private final String packageName;
    private static StringEncryptor instance;

    /**
     * Synchronized so concurrent first calls build at most one instance; if the constructor
     * throws, instance stays null and the next call tries again.
     */
    public static synchronized StringEncryptor getInstance(Context context)
            throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new StringEncryptor(context);
        }
        return instance;
    }

    private StringEncryptor(Context context) throws GeneralSecurityException, IOException {
        // Must run before getPrimitive(Aead.class) below, or Tink has no AEAD key manager to
        // create the primitive.
        AeadConfig.register();
        this.packageName = context.getPackageName();

        // The master key has to exist before build(), which uses this URI to decrypt an existing
        // keyset or encrypt a new one.
        String keyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.AES_KEY_SPEC);

        // The SharedPreferences file name and the keyset entry name each end in the package name.
        this.aead = new AndroidKeysetManager.Builder()
                        .withKeyTemplate(EncryptionSchemes.GcmScheme.AES256_GCM.getKeyTemplate())
                        .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                        .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + keyUri)
                        .build()
                        .getKeysetHandle().getPrimitive(Aead.class);
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
        byte[] plaintextData = plaintext.getBytes(StandardCharsets.UTF_8);
        byte[] additionalData;
        // Null and "" both become null, so they are interchangeable: text encrypted with ""
        // decrypts with null.
        if (TextUtils.isEmpty(associatedData)) {
            additionalData = null;
        } else {
            additionalData = associatedData.getBytes(StandardCharsets.UTF_8);
        }

        byte[] encrypted = this.aead.encrypt(plaintextData, additionalData);
        return Base64.encode(encrypted);
    }

    public String decrypt(String ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] ciphertextData = Base64.decode(ciphertext, Base64.DEFAULT);

        byte[] additionalData;
        if (TextUtils.isEmpty(associatedData)) {
            additionalData = null;
        } else {
            additionalData = associatedData.getBytes(StandardCharsets.UTF_8);
        }
        byte[] decrypted = this.aead.decrypt(ciphertextData, additionalData);
        ByteBuffer byteBuffer = ByteBuffer.wrap(decrypted);
        CharBuffer charBuffer = StandardCharsets.UTF_8.decode(byteBuffer);
        return charBuffer.toString();
    }
}
