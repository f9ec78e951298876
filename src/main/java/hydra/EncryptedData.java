/*
 * Immutable wrapper around one string, with equality, hash and text form all based on that string.
 */
package hydra;

import java.util.Objects;

public final class EncryptedData {
    public final String value;

    public EncryptedData(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The text form includes the wrapped value as it is.
        return "EncryptedData(value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; otherwise only another EncryptedData with an equal
        // value, null matching null.
        if (this != o) {
            if (o instanceof EncryptedData) {
                EncryptedData other = (EncryptedData) o;
                if (Objects.equals(this.value, other.value)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
