/*
 * Holds the state shown by a QR code screen: the QrCodeEnum state, the QR content, creation and
 * expiry time strings, and an optional error message. All fields are final, and only errorMessage
 * skips the f.s call in the main constructor. A second constructor fills in defaults selected by a
 * bit mask. equals, hashCode and toString each use all five fields in the same order.
 */
package qrcode;


import com.bumptech.glide.f;
import com.cynovia.crm.compose.ui.screens.qrcode.QrCodeEnum;


public final class QrCodeUiState {
    public final QrCodeEnum qrState;
    public final String qrContent;
    public final String creationTime;
    public final String expireTime;
    public final String errorMessage;

    public QrCodeUiState(QrCodeEnum qrState, String qrContent, String creationTime, String expireTime, String errorMessage) {
        f.s(qrState, "qrState");
        f.s(qrContent, "qrContent");
        f.s(creationTime, "creationTime");
        f.s(expireTime, "expireTime");
        this.qrState = qrState;
        this.qrContent = qrContent;
        this.creationTime = creationTime;
        this.expireTime = expireTime;
        // errorMessage is the one field not passed to f.s, and hashCode handles the case where it
        // is null.
        this.errorMessage = errorMessage;
    }

    // Each set bit in the mask makes the matching argument take its default value.
    public QrCodeUiState(QrCodeEnum qrCodeEnum, String str, String str2, String str3, String str4, int i) {
        // Bit values are 1 state, 2 content, 4 creation, 8 expiry, 16 error. For example, mask 17
        // (1 + 16) gives LOADING and a null error, while the three strings keep the values passed
        // in.
        this((i & 1) != 0 ? QrCodeEnum.LOADING : qrCodeEnum, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "" : str2, (i & 8) != 0 ? "" : str3, (i & 16) != 0 ? null : str4);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrCodeUiState)) {
            return false;
        }
        QrCodeUiState qrCodeUiState = (QrCodeUiState) other;
        // Enum constants are singletons, so comparing them by reference is enough.
        if (this.qrState != qrCodeUiState.qrState) {
            return false;
        }
        if (!f.c(this.qrContent, qrCodeUiState.qrContent)) {
            return false;
        }
        if (!f.c(this.creationTime, qrCodeUiState.creationTime)) {
            return false;
        }
        if (!f.c(this.expireTime, qrCodeUiState.expireTime)) {
            return false;
        }
        return f.c(this.errorMessage, qrCodeUiState.errorMessage);
    }

    @Override
    public final int hashCode() {
        // Folds the four non-null fields with multiplier 31, then multiplies once more so that
        // errorMessage is added last.
        int j = (((this.qrState.hashCode() * 31 + this.qrContent.hashCode()) * 31 + this.creationTime.hashCode()) * 31 + this.expireTime.hashCode()) * 31;
        String str = this.errorMessage;
        // A null errorMessage adds 0, so hashing never dereferences it.
        return j + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("QRCodeUiState(qrState=");
        sb.append(this.qrState);
        sb.append(", qrContent=");
        sb.append(this.qrContent);
        sb.append(", creationTime=");
        sb.append(this.creationTime);
        sb.append(", expireTime=");
        sb.append(this.expireTime);
        sb.append(", errorMessage=");
        sb.append(this.errorMessage);
        sb.append(")");
        return sb.toString();
    }
}
