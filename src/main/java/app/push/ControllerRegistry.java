package app.push;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraConfig;

import java.util.LinkedHashMap;

/**
 * Caches one TokenProcessor per HydraConfig key
 */
public abstract class ControllerRegistry {
    public static final LinkedHashMap controllers = new LinkedHashMap();

    public static TokenProcessor getController(com.telverix.hydra.android.sdk.e sdk) {
        StringBuilder append = new StringBuilder().append("Controller Size : ");
        LinkedHashMap linkedHashMap = controllers;
        System.out.println(append.append(linkedHashMap.size()).toString());
        HydraConfig config = (HydraConfig) sdk.a().e;
        String str = null;
        TokenProcessor sCRegistrationController = (TokenProcessor) linkedHashMap.get(config != null ? config.c : null);
        if (sCRegistrationController == null) {
            synchronized (ControllerRegistry.class) {
                HydraConfig lockedConfig = (HydraConfig) sdk.a().e;
                TokenProcessor tokenProcessor = (TokenProcessor) controllers.get(lockedConfig != null ? lockedConfig.c : null);
                sCRegistrationController = tokenProcessor;
                if (tokenProcessor == null) {
                    sCRegistrationController = new TokenProcessor(sdk);
                }
                LinkedHashMap linkedHashMap2 = controllers;
                HydraConfig keyConfig = (HydraConfig) sdk.a().e;
                if (keyConfig != null) {
                    str = keyConfig.c;
                }
                f.p(str);
                linkedHashMap2.put(str, sCRegistrationController);
            }
        }
        return sCRegistrationController;
    }
}
