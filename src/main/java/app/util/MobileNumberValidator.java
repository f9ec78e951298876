package app.util;

/**
 * Validates a mobile number before it is handed to the analytics SDK, in the style of the name
 * checks next to its callers: an error with its message, or no error with an empty message.
 */
public final class MobileNumberValidator {

    private MobileNumberValidator() {
    }

    /** A number is valid when it is non-blank and holds only digits after an optional leading "+". */
    public static ValidationResult validate(String mobile) {
        if (mobile == null || mobile.trim().isEmpty()) {
            return new ValidationResult(true, "Mobile number should not be empty");
        }
        String digits = mobile.startsWith("+") ? mobile.substring(1) : mobile;
        if (digits.isEmpty()) {
            return new ValidationResult(true, "Mobile number should not be empty");
        }
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                return new ValidationResult(true, "Mobile number should contain only digits");
            }
        }
        return new ValidationResult(false, "");
    }
}
