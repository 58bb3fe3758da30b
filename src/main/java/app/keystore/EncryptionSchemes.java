package app.keystore;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.AesGcmKeyManager;

/**
 * The Tink key templates that StringEncryptor chooses from.
 */
final class EncryptionSchemes {

    private EncryptionSchemes() {
    }


    /** Authenticated scheme, for values. */
    enum GcmScheme {
        AES256_GCM(AesGcmKeyManager.aes256GcmTemplate());

        private final KeyTemplate keyTemplate;

        GcmScheme(KeyTemplate keyTemplate) {
            this.keyTemplate = keyTemplate;
        }

        KeyTemplate getKeyTemplate() {
            return keyTemplate;
        }
    }
}
