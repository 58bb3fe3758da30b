/*
 * Makes sure a symmetric key for a given KeyGenParameterSpec exists in a KeyStore, and creates it
 * only when its alias is absent. ensureKey first passes the spec through validateSpec. It then
 * asks containsAlias whether the store named by KEYSTORE_PROVIDER already holds that alias, and
 * reaches generateKey only if it does not, so repeated calls reuse the stored key. Specs built by
 * createKeySpec fix the encrypt-plus-decrypt purposes and the 256-bit size that validateSpec later
 * demands.
 */
package app.keystore;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import app.codec.StringDecoder;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeyStoreHelper {
    /**
     * Used both as the KeyStore type in containsAlias and as the KeyGenerator provider in
     * generateKey, so the lookup and the generation go to the same store.
     */
    private static String KEYSTORE_PROVIDER = StringDecoder.decode(new byte[]{}, "");

    static final String KEY_ALIAS = StringDecoder.decode(new byte[]{}, "");

    private static final int KEY_SIZE_BITS = 256;

    static String DEFAULT_KEY_ALIAS = StringDecoder.decode(new byte[]{}, "");

    /**
     * Built during class initialization; StringEncryptor passes this spec to ensureKey to get its
     * master key alias.
     */
    @NonNull
    public static final KeyGenParameterSpec AES_KEY_SPEC = createKeySpec(StringDecoder.decode(new byte[]{}, ""));

    @NonNull
    private static KeyGenParameterSpec createKeySpec(@NonNull String keyAlias) {
        // Setting the size from KEY_SIZE_BITS and the purposes to exactly encrypt|decrypt means
        // every spec built here passes those two checks in validateSpec.
        return new KeyGenParameterSpec.Builder(keyAlias,KeyProperties.PURPOSE_ENCRYPT|KeyProperties.PURPOSE_DECRYPT)

                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE_BITS)
                .build();
    }

    /**
     * Same kind of spec as AES_KEY_SPEC, but stored under DEFAULT_KEY_ALIAS.
     */
    @NonNull
    private static KeyGenParameterSpec createDefaultKeySpec() {
        return createKeySpec(KeyStoreHelper.DEFAULT_KEY_ALIAS);
    }

    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keyGenParameterSpec)
            throws GeneralSecurityException, IOException {
        // Validation runs before the store is touched, so a bad spec throws
        // IllegalArgumentException without loading the store or creating a key.
        validateSpec(keyGenParameterSpec);
        if (!containsAlias(keyGenParameterSpec.getKeystoreAlias())) {
            generateKey(keyGenParameterSpec);
        }
        return keyGenParameterSpec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec spec) {
        // For example, a spec built with setKeySize(128) is rejected here because 128 differs from
        // 256.
        if (spec.getKeySize() != KEY_SIZE_BITS) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        }

        if (spec.getBlockModes().equals(new String[] {StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }

        // The purposes must match this combination exactly: a spec with only PURPOSE_ENCRYPT, or
        // one that also adds another purpose, is rejected.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        }

        if (spec.getEncryptionPaddings()
                .equals(new String[] {StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    private static void generateKey( @NonNull KeyGenParameterSpec paramSpec) throws GeneralSecurityException {
        // The generated key is not returned; init takes alias, size, block mode and padding from
        // the spec, and callers reach the key through the alias that ensureKey returns.
        KeyGenerator keyGenerator =
                KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), KEYSTORE_PROVIDER);
        keyGenerator.init(paramSpec);
        keyGenerator.generateKey();
    }

    private static boolean containsAlias(@NonNull String alias)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER);
        // A KeyStore must be loaded before containsAlias can be called; null passes no input
        // stream and no password.
        keyStore.load(null);
        return keyStore.containsAlias(alias);
    }
}
