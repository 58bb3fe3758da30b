package app.keystore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import codec.Base64Codec;
import config.CipherConfig;
import crypto.AuthenticatedCipher;
import keysets.KeysetManager;
import primitives.CipherFactory;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

@RequiresApi(api = Build.VERSION_CODES.M)
public class StringEncryptor {
    private final AuthenticatedCipher aead;
    private static final String KEYSET_PREF_FILE = StringDecoder.decode(new byte[]{}, "");
    private static final String KEYSET_NAME = StringDecoder.decode(new byte[]{}, "");
    private final String packageName;
    private static StringEncryptor instance;

    public static synchronized StringEncryptor getInstance(Context context)
            throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new StringEncryptor(context);
        }
        return instance;
    }

    private StringEncryptor(Context context) throws GeneralSecurityException, IOException {
        CipherConfig.register();
        this.packageName = context.getPackageName();

        String keyUri = KeyStoreHelper.ensureKey(KeyStoreHelper.AES_KEY_SPEC);
        EncryptionSchemes.SivScheme keyTemplate = EncryptionSchemes.SivScheme.AES256_SIV;

        this.aead = CipherFactory.create(
                new KeysetManager.Builder()
                        .withKeyTemplate(EncryptionSchemes.GcmScheme.AES256_GCM.getKeyTemplate())
                        .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                        .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + keyUri)
                        .build()
                        .getKeysetHandle());
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
        byte[] plaintextData = plaintext.getBytes(StandardCharsets.UTF_8);
        byte[] additionalData;
        if (TextUtils.isEmpty(associatedData)) {
            additionalData = null;
        } else {
            additionalData = associatedData.getBytes(StandardCharsets.UTF_8);
        }

        byte[] encrypted = this.aead.encrypt(plaintextData, additionalData);
        return Base64Codec.encode(encrypted);
    }

    public String decrypt(String ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] ciphertextData = Base64Codec.decode(ciphertext, android.util.Base64.DEFAULT);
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
