/*
 * Keeps one TokenProcessor per HydraConfig accountId in a static LinkedHashMap, so that repeated
 * lookups for the same account share one processor and its lock. Lookups first read the map
 * without locking, then repeat the read under the class lock before creating and storing a
 * processor.
 */
package app.push;

import com.bumptech.glide.f;
import com.telverix.hydra.android.sdk.HydraAPI;
import com.telverix.hydra.android.sdk.HydraConfig;

import java.util.LinkedHashMap;

/**
 * Caches one TokenProcessor per HydraConfig key
 */
public abstract class ControllerRegistry {
    public static final LinkedHashMap controllers = new LinkedHashMap();

    public static TokenProcessor getController(HydraAPI sdk) {
        StringBuilder append = new StringBuilder().append("Controller Size : ");
        LinkedHashMap linkedHashMap = controllers;
        System.out.println(append.append(linkedHashMap.size()).toString());
        HydraConfig config = sdk.getCoreState().getConfig();
        String str = null;
        // A null config makes the lookup use a null key.
        TokenProcessor sCRegistrationController = (TokenProcessor) linkedHashMap.get(config != null ? config.accountId : null);
        if (sCRegistrationController == null) {
            // The lookup is repeated under the class lock, so that two threads missing at once do
            // not create two processors for one account.
            synchronized (ControllerRegistry.class) {
                HydraConfig lockedConfig = sdk.getCoreState().getConfig();
                TokenProcessor tokenProcessor = (TokenProcessor) controllers.get(lockedConfig != null ? lockedConfig.accountId : null);
                sCRegistrationController = tokenProcessor;
                if (tokenProcessor == null) {
                    sCRegistrationController = new TokenProcessor(sdk);
                }
                LinkedHashMap linkedHashMap2 = controllers;
                HydraConfig keyConfig = sdk.getCoreState().getConfig();
                if (keyConfig != null) {
                    str = keyConfig.accountId;
                }
                f.p(str);
                // This put also runs when the second lookup found a processor, storing the same
                // instance again under its key.
                linkedHashMap2.put(str, sCRegistrationController);
            }
        }
        return sCRegistrationController;
    }
}
