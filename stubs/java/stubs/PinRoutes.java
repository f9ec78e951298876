// Stand-in for the CRM gateway's payment PIN service: the public key the app encrypts PINs with
// (GET mobile/v2/api/get-key; the private half stays here), and, for the signed-in member, PIN
// creation (pin/create), the PIN check (pin/validate) and the reset after an e-mail check
// (biometric/forget-password). Each member's PIN is kept as a SHA-256 hash salted with the member's
// user id (so that it moves with a new number, StandInState.moveRecords), seeded from
// "paymentPins".pins; wrong PINs in a row are counted, and at "paymentPins".maxAttempts the PIN
// locks until it is reset. Answers are ValidatePinResponse: responseCode 300 on success, else the
// code the app routes on (1528 wrong PIN, 1530 locked now, 1526 locked, 1527 same as the old one,
// 1523 not set, 1532 already set).
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;

public final class PinRoutes {

    /** The server's key pair, made once per run. */
    private static KeyPair keys;

    /** How long a passed e-mail check allows a reset. */
    private static final long RESET_WINDOW_MILLIS = 10 * 60 * 1000L;

    private PinRoutes() {
    }

    static boolean owns(String path) {
        return path.equals("/mobile/v2/api/get-key") || path.equals("/mobile/v2/api/pin/create")
                || path.equals("/mobile/v2/api/pin/validate") || path.equals("/mobile/v2/api/biometric/forget-password");
    }

    /** Whether the member of that mobile number now has the given payment PIN. */
    public static boolean holdsPin(String mobile, String pin) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            return hash(s, StandInState.digits(mobile), pin).equals(storedHash(s, StandInState.digits(mobile)));
        }
    }

    /** The wrong PINs the member of that mobile number entered in a row. */
    public static int wrongTries(String mobile) {
        StandInState s = StandInServer.state();
        synchronized (s) {
            return s.pinFailures.getOrDefault(StandInState.digits(mobile), 0);
        }
    }

    /** Whether the member has a payment PIN (isMfaRegistered). */
    static boolean hasPin(StandInState s, String mobile) {
        return storedHash(s, mobile) != null;
    }

    static StandInServer.Reply route(StandInServer.Req req, StandInState s) {
        if (req.path.endsWith("/get-key")) {
            if (!req.method.equals("GET")) return StandInServer.notFound(req);
            JsonObject body = new JsonObject();
            body.addProperty("publicKey", Base64.getEncoder().encodeToString(keys().getPublic().getEncoded()));
            return StandInServer.json(200, body);
        }
        if (!req.method.equals("POST")) return StandInServer.notFound(req);
        String token = req.header(CrmRoutes.AUTH_HEADER);
        if (token.isEmpty()) token = StandInState.str(req.bodyObject(), "authToken");
        StandInState.AuthToken holder = CrmRoutes.holder(s, token);
        String pin = decrypt(StandInState.str(req.bodyObject(), "pin"));
        String newPin = decrypt(StandInState.str(req.bodyObject(), "newPin"));
        if (req.path.endsWith("/validate")) return validate(s, holder.mobile, pin);
        if (req.path.endsWith("/create")) return create(s, holder.mobile, pin, newPin);
        return reset(s, holder.mobile, pin, newPin);
    }

    /** The PIN checked against the member's: a wrong one counts, the last allowed one locks it. */
    private static StandInServer.Reply validate(StandInState s, String mobile, String pin) {
        String stored = storedHash(s, mobile);
        if (stored == null) return answer(1523, "No payment PIN is set");
        int max = maxAttempts(s);
        int failures = s.pinFailures.getOrDefault(mobile, 0);
        if (failures >= max) return answer(1526, "Your payment PIN is locked. Reset it to pay again.");
        if (stored.equals(hash(s, mobile, pin))) {
            s.pinFailures.remove(mobile);
            return answer(300, "PIN validated");
        }
        s.pinFailures.put(mobile, ++failures);
        if (failures >= max) return answer(1530, "Your payment PIN is locked after " + max + " wrong tries. Reset it to pay again.");
        int left = max - failures;
        return answer(1528, "Incorrect PIN. " + left + (left == 1 ? " try" : " tries") + " left.");
    }

    /** The PIN check of a pump reservation (PumpRoutes): null when it is the member's, else validate's answer. */
    static StandInServer.Reply refused(StandInState s, String mobile, String encryptedPin) {
        String pin = decrypt(encryptedPin);
        boolean right = hash(s, mobile, pin).equals(storedHash(s, mobile)) && s.pinFailures.getOrDefault(mobile, 0) < maxAttempts(s);
        StandInServer.Reply answer = validate(s, mobile, pin);
        return right ? null : answer;
    }

    /** A first PIN: both entries the same six digits, not all one digit. */
    private static StandInServer.Reply create(StandInState s, String mobile, String pin, String newPin) {
        if (hasPin(s, mobile)) return answer(1532, "A payment PIN is already set");
        if (!valid(pin) || !pin.equals(newPin)) return answer(1523, "The PIN could not be set");
        s.paymentPins.put(mobile, hash(s, mobile, pin));
        s.pinFailures.remove(mobile);
        return answer(300, "PIN created");
    }

    /** A new PIN after the member passed an e-mail check: it must differ from the old one; it unlocks. */
    private static StandInServer.Reply reset(StandInState s, String mobile, String pin, String newPin) {
        Long checked = s.emailCheckedAt.get(mobile);
        if (checked == null || s.now() - checked > RESET_WINDOW_MILLIS) return answer(1523, "Verify your e-mail first");
        if (!valid(newPin) || !newPin.equals(pin)) return answer(1523, "The PIN could not be changed");
        if (hash(s, mobile, newPin).equals(storedHash(s, mobile))) return answer(1527, "The new PIN is the same as the old one");
        s.paymentPins.put(mobile, hash(s, mobile, newPin));
        s.pinFailures.remove(mobile);
        s.emailCheckedAt.remove(mobile);
        return answer(300, "PIN changed");
    }

    private static boolean valid(String pin) {
        return pin.matches("^(?!(\\d)\\1{5})\\d{6}$");
    }

    private static StandInServer.Reply answer(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", code);
        body.addProperty("responseMessage", message);
        return StandInServer.json(200, body);
    }

    private static int maxAttempts(StandInState s) {
        JsonObject pins = s.seed.has("paymentPins") ? s.seed.getAsJsonObject("paymentPins") : new JsonObject();
        return pins.has("maxAttempts") ? pins.get("maxAttempts").getAsInt() : 3;
    }

    /** The hash of the member's PIN: set or reset here, else from the seed, else null. */
    private static String storedHash(StandInState s, String mobile) {
        if (s.paymentPins.containsKey(mobile)) return s.paymentPins.get(mobile);
        JsonObject pins = s.seed.has("paymentPins") ? s.seed.getAsJsonObject("paymentPins") : new JsonObject();
        JsonElement seeded = pins.has("pins") ? pins.getAsJsonObject("pins").get(mobile) : null;
        return seeded == null ? null : hash(s, mobile, seeded.getAsString());
    }

    /** The PIN's hash, salted with the member's user id (which stays with the member's records on a new number). */
    private static String hash(StandInState s, String mobile, String pin) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((StandInState.str(s.customers.get(mobile), "user_id") + ":" + pin).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PIN the app encrypted with the public key (RSA, PKCS#1, base64); "" when it cannot be read. */
    private static String decrypt(String encrypted) {
        if (encrypted.isEmpty()) return "";
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys().getPrivate());
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static synchronized KeyPair keys() {
        if (keys == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                keys = generator.generateKeyPair();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }
}
